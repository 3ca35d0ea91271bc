package com.bravenex.apps.myservice.Core;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera and previews it on a surface; the OCR screen asks it for focus, flash and
 * the shot.
 */
@SuppressWarnings("deprecation")
public class CameraEngine implements Camera.AutoFocusCallback {

    static final String TAG = "DBG_" + CameraEngine.class.getName();

    private final SurfaceHolder surfaceHolder;
    private Camera camera;
    private boolean on;

    private CameraEngine(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * Opens the camera for a preview on the given holder; start() shows it.
     */
    public static CameraEngine create(SurfaceHolder surfaceHolder) {
        CameraEngine engine = new CameraEngine(surfaceHolder);
        engine.camera = Camera.open();
        return engine;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Previews on the holder, opening the camera again after stop().
     */
    public void start() {
        if (camera == null) {
            camera = Camera.open();
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            on = true;
        } catch (IOException e) {
            Log.e(TAG, "Can't preview on the surface", e);
        }
    }

    /**
     * Stops the preview and releases the camera for other apps.
     */
    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        on = false;
    }

    public void requestFocus() {
        camera.autoFocus(this);
    }

    public void takeShot(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback,
                         Camera.PictureCallback jpegCallback) {
        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
    }

    public void turnFlashOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_ON);
    }

    public void turnFlashOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d(TAG, "Auto focus " + (success ? "done" : "failed"));
    }
}
