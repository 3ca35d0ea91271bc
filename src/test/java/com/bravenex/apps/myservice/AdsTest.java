/*
 * Exercises the ad slider on MainActivity and the AdsDetails screen against a local AdServer that
 * offers one ad with id "42" and a small PNG as its image. A fresh server is started before each
 * test and stopped after it. The slider test waits for the ad to arrive and its image to load,
 * then clicks the slide and checks the details intent it starts. The details tests check what the
 * WebView loads, that the id reaches the server, that the toolbar closes the screen and that other
 * schemes are refused. The static await helper is also used by OcrTest.
 */
package com.bravenex.apps.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import adserver.AdServer;

/**
 * The ad slider fed by the ad server stand-in, and the ad's details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The ad page the server announces; the slide's details intent and the WebView must both carry
     * it unchanged.
     */
    private static final String AD_URL = "http://adserver.example/ad.html";
    private AdServer server;

    @Before
    public void startAdServer() throws IOException {
        // A new BufferedImage starts with all pixels zero, so the file holds a plain black 40×20
        // PNG, and deleteOnExit removes it when the JVM ends.
        File image = File.createTempFile("adimage", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
        // "42" and the image's file URI are what the tests expect back, as the details intent's id
        // and as the slide's loaded image.
        server = new AdServer(80, AD_URL, "42", image.toURI().toString());
    }

    @After
    public void stopAdServer() {
        server.stop();
    }

    /** Lets background work and the main looper run until the condition holds, 10 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The sleep gives background threads real time, while idleFor moves the paused main
        // looper's clock 20 ms so that posted callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so a timeout fails here rather than
        // at a later assertion.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adFromServerShowsInSliderAndOpensDetails() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        await(() -> slider.getVisibility() == View.VISIBLE);
        ViewPagerEx slides = (ViewPagerEx) slider.findViewById(R.id.daimajia_slider_viewpager);
        // getRealCount counts the served ads rather than the adapter's repeated virtual pages, so
        // one ad gives 1.
        assertEquals(1, ((InfinitePagerAdapter) slides.getAdapter()).getRealCount());
        // SlideImageCallback.onSuccess makes the loading bar INVISIBLE, so this waits for the
        // image load; the child count is checked first because no page may be laid out yet.
        await(() -> slides.getChildCount() > 0
                && slides.getChildAt(0).findViewById(R.id.loading_bar).getVisibility() == View.INVISIBLE);
        View slide = slides.getChildAt(0);
        assertNotNull(((ImageView) slide.findViewById(R.id.daimajia_slider_image)).getDrawable());

        slide.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(AdsDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("42", details.getStringExtra("id"));
        assertEquals(AD_URL, details.getStringExtra("url"));
        controller.pause().stop().destroy();
    }

    private AdsDetails details(String url) {
        Intent intent = new Intent().putExtra("id", "42").putExtra("url", url);
        return Robolectric.buildActivity(AdsDetails.class, intent).setup().get();
    }

    @Test
    public void detailsLoadAdReportItsIdAndCloseFromToolbar() throws InterruptedException {
        AdsDetails details = details(AD_URL);
        assertEquals(AD_URL, shadowOf((WebView) details.findViewById(R.id.web)).getLastLoadedUrl());
        // The id report travels over the network, so it is polled rather than checked at once.
        await(() -> server.receivedIds().contains("42"));

        Toolbar toolbar = (Toolbar) details.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsLoadNothingButHttpOrHttps() {
        AdsDetails details = details("file:///etc/passwd");
        // No loaded URL means the non-http(s) address was never handed to the WebView.
        assertNull(shadowOf((WebView) details.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
