package com.bravenex.apps.myservice.Core.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * Cuts the focus box's part out of the camera's picture.
 */
@SuppressWarnings("deprecation")
public class ImageCropper {

    /**
     * Decodes the JPEG and returns the part under the box. The box is in screen coordinates, so it
     * is scaled by the picture's size over the screen's; the picture carries its own size, so the
     * camera is not asked.
     */
    public static Bitmap cropBitmap(Context context, Camera camera, byte[] jpeg, Rect box) {
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        float scaleX = (float) picture.getWidth() / screen.widthPixels;
        float scaleY = (float) picture.getHeight() / screen.heightPixels;
        int left = clamp(Math.round(box.left * scaleX), picture.getWidth() - 1);
        int top = clamp(Math.round(box.top * scaleY), picture.getHeight() - 1);
        int right = clamp(Math.round(box.right * scaleX), picture.getWidth());
        int bottom = clamp(Math.round(box.bottom * scaleY), picture.getHeight());
        return Bitmap.createBitmap(picture, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
