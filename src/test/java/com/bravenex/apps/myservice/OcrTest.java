/*
 * Runs the recharge capture path end to end. Clicking Capture on MainActivity starts
 * OCRCameraActivity for a result, the shutter hands back a generated JPEG through the DeviceCamera
 * shadow, and the recognised text comes back into the PIN field. DeviceCamera's static fields
 * carry the picture in and the previewing Camera out, so tests set picture before clicking and
 * read previewing after a surface is created. Robolectric creates no surface, so createSurface
 * fires surfaceCreated itself. Further tests cover a null picture, focus requests across a pause
 * and the flash toggle.
 */
package com.bravenex.apps.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravenex.apps.myservice.Core.ExtraViews.FocusBoxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The Recharge page's Capture, the camera screen and OCR of the shot back into the PIN field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OcrTest.DeviceCamera.class)
public class OcrTest {

    /** The device's camera: hands the jpeg callback the picture set here, and raw nothing. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Static because Robolectric makes one shadow per Camera and the test cannot reach it
         * directly; the value carries over between tests, so each test that shoots sets it first.
         */
        static byte[] picture;
        /**
         * After the camera is released and opened again, this points to the new Camera.
         */
        static Camera previewing;
        @RealObject Camera camera;

        @Implementation
        protected void startPreview() {
            // Recorded before the call to super, so the shadow's own preview state is still kept.
            previewing = camera;
            super.startPreview();
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The callbacks run synchronously in shutter, raw, jpeg order; a null shutter or raw
            // callback from the app would throw here.
            shutter.onShutter();
            raw.onPictureTaken(null, camera);
            jpeg.onPictureTaken(picture, camera);
        }
    }

    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private ShadowActivity.IntentForResult capture;
    private ActivityController<OCRCameraActivity> ocrController;
    private OCRCameraActivity ocr;

    @Before
    public void openCameraScreen() {
        // Set before any activity is built, so any check of the flash feature made during creation
        // already sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.findViewById(R.id.capture).performClick();
        capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OCRCameraActivity.class.getName(), capture.intent.getComponent().getClassName());
        // When the support library starts an activity from a fragment, it packs the fragment index
        // into the upper 16 bits, so only the low 16 bits are the code: 0x1000C & 0xffff gives 12.
        assertEquals(12, capture.requestCode & 0xffff);

        // Built from the captured intent, so the camera screen sees the extras that Capture gave
        // it.
        ocrController = Robolectric.buildActivity(OCRCameraActivity.class, capture.intent).setup();
        ocr = ocrController.get();
        createSurface();
    }

    private void createSurface() {
        SurfaceView frame = (SurfaceView) ocr.findViewById(R.id.camera_frame);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(frame).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Both checks fail unless a callback started the preview on this holder.
        assertTrue(shadowOf(DeviceCamera.previewing).isPreviewing());
        assertSame(holder, shadowOf(DeviceCamera.previewing).getPreviewDisplay());
    }

    @After
    public void tearDown() {
        // The pages are single fragment instances: free them as a closing activity would.
        mainController.pause().stop().destroy();
    }

    /** A camera-sized JPEG, four times the screen's size, with the text drawn large and dark on white inside the focus box. */
    private byte[] pictureOf(String text) throws IOException {
        // ImageCropper scales the box by picture size over screen size, which is 4 here, so the
        // text is drawn at box × 4: a 256×120 box at (32,180) becomes the crop x 128–1152, y
        // 720–1200.
        DisplayMetrics screen = ocr.getResources().getDisplayMetrics();
        Rect box = ((FocusBoxView) ocr.findViewById(R.id.focus_box)).getBox();
        BufferedImage image = new BufferedImage(screen.widthPixels * 4, screen.heightPixels * 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        // The font size is 4/5 of the box height in screen pixels, so in the crop, which is four
        // times larger, the glyphs take about a fifth of its height.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, box.height() * 4 / 5));
        int width = g.getFontMetrics().stringWidth(text);
        // Text wider than the scaled box would be cut off by the crop.
        assertTrue(width < box.width() * 4);
        // The text is centred horizontally on the scaled box centre, and its baseline sits a third
        // of the ascent below the centre so the glyphs straddle it.
        g.drawString(text, box.centerX() * 4 - width / 2, box.centerY() * 4 + g.getFontMetrics().getAscent() / 3);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void shotIsReadIntoThePinField() throws IOException, InterruptedException {
        // The spaces are not expected back: the PIN checked at the end is the twelve digits alone.
        DeviceCamera.picture = pictureOf("4711 2345 6789");
        ocr.findViewById(R.id.shutter_button).performClick();
        // The shot is read off the main thread, so the screen is still open when the click returns.
        assertFalse(ocr.isFinishing());
        // Recognition runs on another thread, so the looper is stepped until the screen finishes.
        AdsTest.await(ocr::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ocr).getResultCode());
        // The result reaches the caller in one binder transaction, which holds at most 1 MB.
        Parcel result = Parcel.obtain();
        shadowOf(ocr).getResultIntent().writeToParcel(result, 0);
        // dataSize counts every byte written, including any bitmap the intent carries.
        assertTrue(result.dataSize() < 1024 * 1024);

        // Hands the camera screen's result to MainActivity as the answer to the Capture request.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, shadowOf(ocr).getResultIntent());
        assertEquals("471123456789", ((EditText) main.findViewById(R.id.scratch_pin)).getText().toString());
        // The shot's image also reaches scratch_img as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) main.findViewById(R.id.scratch_img)).getDrawable()).getBitmap());
    }

    @Test
    public void nullPictureKeepsCameraScreenOpen() {
        // The jpeg callback then receives null bytes, and the screen must neither finish nor set a
        // result.
        DeviceCamera.picture = null;
        ocr.findViewById(R.id.shutter_button).performClick();
        assertFalse(ocr.isFinishing());
        assertNull(shadowOf(ocr).getResultIntent());
    }

    @Test
    public void focusButtonAndPreviewTapAskForFocusAcrossPause() {
        ocr.findViewById(R.id.focus_button).performClick();
        assertTrue(shadowOf(DeviceCamera.previewing).hasRequestedAutoFocus());
        // Leaving the screen releases the camera; coming back opens it again.
        ocrController.pause().resume();
        // The new Camera starts its preview only when the surface is created again, which also
        // points previewing at it, so the next check reads the new camera's focus request.
        createSurface();
        ocr.findViewById(R.id.camera_frame).performClick();
        assertTrue(shadowOf(DeviceCamera.previewing).hasRequestedAutoFocus());
    }

    @Test
    public void flashToggleSwitchesIconAndFlashMode() {
        // Each pass checks the state after one more click: off after the first click, on after the
        // second.
        for (String mode : new String[]{Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON}) {
            ocr.findViewById(R.id.flash_toggle).performClick();
            int icon = mode.equals(Camera.Parameters.FLASH_MODE_ON) ? R.drawable.ic_flash_on : R.drawable.ic_flash_off;
            // getCreatedFromResId gives the drawable resource the button's background was loaded
            // from.
            assertEquals(icon, shadowOf(ocr.findViewById(R.id.flash_toggle).getBackground()).getCreatedFromResId());
            // Reads the mode back from the camera's parameters, where CameraEngine.setFlashMode
            // writes it.
            assertEquals(mode, DeviceCamera.previewing.getParameters().getFlashMode());
        }
    }
}
