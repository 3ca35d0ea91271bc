package com.bravenex.apps.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * The launcher's Splash opens MainActivity after 2500 ms. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensMainActivityAfterDelay() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravenex.apps.myservice");
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        assertEquals("fonts/rosemary.ttf", CalligraphyConfig.get().getFontPath());
        assertNotNull(TypefaceUtils.load(splash.getAssets(), CalligraphyConfig.get().getFontPath()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        System.out.println("Started " + main.getClass().getSimpleName() + ": title \""
                + main.getSupportActionBar().getTitle() + "\", " + pager.getAdapter().getCount() + " pages");
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        assertEquals(4, pager.getAdapter().getCount());
        controller.pause().stop().destroy();
    }
}
