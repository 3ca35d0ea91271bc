package com.bravenex.apps.myservice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.bravenex.apps.myservice.Core.CameraEngine;
import com.bravenex.apps.myservice.Core.ExtraViews.FocusBoxView;
import com.bravenex.apps.myservice.Core.imaging.ImageCropper;
import com.bravenex.apps.myservice.Core.ocr.OcrEngine;

/**
 * Uses android.hardware.Camera, which is deprecated; the warnings are suppressed for the whole
 * class.
 */
@SuppressWarnings("deprecation")
public class OCRCameraActivity extends Activity implements Camera.PictureCallback, Camera.ShutterCallback,
        SurfaceHolder.Callback, View.OnClickListener {

    // Debugging
    static final String TAG = "DBG_" + OCRCameraActivity.class.getName();

    Button shutterButton;
    Button focusButton;
    Button flashButton;
    FocusBoxView focusBox;
    SurfaceView cameraFrame;
    CameraEngine cameraEngine;
    /**
     * Starts true, so the first flash tap turns the flash off.
     */
    boolean flashOn = true;

	@Override
	public void onClick(View v) {

        // Each control acts only while the engine exists and is on, so taps before the surface is
        // created do nothing.
        if (v == shutterButton) {
            if (cameraEngine != null && cameraEngine.isOn()) {
                cameraEngine.takeShot(this, this, this);
            }
        }
        if (v == focusButton) {
            if (cameraEngine != null && cameraEngine.isOn()) {
                cameraEngine.requestFocus();
            }
        }
        if (v == flashButton) {
            if (cameraEngine != null && cameraEngine.isOn()) {
                if (flashOn) {
                    cameraEngine.turnFlashOff();
                    flashButton.setBackgroundResource(R.drawable.ic_flash_off);
                    flashOn  = false;
                } else {
                    cameraEngine.turnFlashOn();
                    flashButton.setBackgroundResource(R.drawable.ic_flash_on);
                    flashOn  = true;
                }
            }
        }
        // A tap on the preview requests focus, the same as the focus button.
        if (v == cameraFrame) {
            if (cameraEngine != null && cameraEngine.isOn()) {
                cameraEngine.requestFocus();
            }
        }

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrcamera);
	}


	@Override
	protected void onPause() {
        // The engine is stopped but kept, so surfaceCreated can start it again after resume.
        super.onPause();
        // Release the camera engine
        if (cameraEngine != null && cameraEngine.isOn()) {
            cameraEngine.stop();
        }
        // Remove the callback for the surface holder
        cameraFrame.getHolder().removeCallback(this);
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onPictureTaken(final byte[] data, final Camera camera) {
        Log.d(TAG, "Picture taken");
        // Null data returns without setResult or finish, so the camera screen stays open.
        if (data == null) {
            Log.d(TAG, "Got null data");
            return;
        } else {
            // The preview has stopped, so no second shot is taken while this one is read.
            shutterButton.setEnabled(false);
            // Cropping and recognition take seconds, so they run off the main thread.
            new AsyncTask<Void, Void, Intent>() {
                @Override
                protected Intent doInBackground(Void... params) {
                    // build the bitmap for the focus box area
                    Bitmap initialBitmap = ImageCropper.cropBitmap(OCRCameraActivity.this, camera, data, focusBox.getBox());
                    Log.d(TAG, "Got bitmap");
                    Log.d(TAG, "Initialization of TessBaseApi");
                    OcrEngine ocr = OcrEngine.getInstance(OCRCameraActivity.this);
                    // Recognition gets a mutable ARGB_8888 copy, and the same copy is saved for the
                    // result.
                    Bitmap finalBitmap = initialBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    String recognizedText = ocr.recognize(finalBitmap);
                    Intent responseBlock = new Intent();
                    responseBlock.putExtra("text", recognizedText);
                    // The result carries the picture's path: the bitmap itself is too large for it.
                    File imageFile = new File(getCacheDir(), "scratch.png");
                    try (OutputStream out = new FileOutputStream(imageFile)) {
                        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (IOException e) {
                        Log.e(TAG, "Can't save the picture", e);
                    }
                    responseBlock.putExtra("img", imageFile.getPath());
                    return responseBlock;
                }

                @Override
                protected void onPostExecute(Intent responseBlock) {
                    // When hosted in a parent activity, the result is set on the parent so it
                    // reaches the caller.
                    if (getParent() == null) {
                        setResult(Activity.RESULT_OK, responseBlock);
                    } else {
                        getParent().setResult(Activity.RESULT_OK, responseBlock);
                    }
                    finish();
                }
            }.execute();
        }

    }
	

	@Override
	protected void onResume() {
        super.onResume();
        // keep ui variables for later
        cameraFrame = (SurfaceView) findViewById(R.id.camera_frame);
        shutterButton = (Button) findViewById(R.id.shutter_button);
        focusBox = (FocusBoxView) findViewById(R.id.focus_box);
        focusButton = (Button) findViewById(R.id.focus_button);
        flashButton = (Button) findViewById(R.id.flash_toggle);
        // assign button listeners
        shutterButton.setOnClickListener(this);
        focusButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        // Devices without a flash lose the toggle; flashOn then stays true but is never read.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setEnabled(false);
            flashButton.setVisibility( View.GONE);
        }
        SurfaceHolder holder = cameraFrame.getHolder();
        // add the callback to know when the surface if ready so to start
        // camera
        holder.addCallback(this);
        // Push buffers are needed for camera preview on old Android versions; newer ones ignore
        // this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // register the same callback for touch events
        cameraFrame.setOnClickListener(this);
    }

	@Override
	public void onShutter() {
    }


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "Surface Created - starting camera");
        // start an existing engine that is off
        if (cameraEngine != null && !cameraEngine.isOn()) {
            cameraEngine.start();
        }
        if (cameraEngine != null && cameraEngine.isOn()) {
            Log.d(TAG, "Camera engine already on");
        } else {
            cameraEngine = CameraEngine.create(holder);
            cameraEngine.start();
            Log.d(TAG, "Camera engine started");
        }
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	
	

}
