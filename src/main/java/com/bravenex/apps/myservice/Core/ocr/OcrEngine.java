package com.bravenex.apps.myservice.Core.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads text from pictures with tess-two. The English data ships as the asset
 * tessdata/eng.traineddata and is copied once to tessdata/ in the app's files, since tess-two reads
 * it from a file.
 */
public class OcrEngine {

    static final String TAG = "DBG_" + OcrEngine.class.getName();
    private static final String LANGUAGE = "eng";
    private static OcrEngine instance;

    private final TessBaseAPI tessBaseApi = new TessBaseAPI();

    private OcrEngine(Context context) {
        File dataPath = context.getFilesDir();
        copyTrainedData(context, new File(dataPath, "tessdata"));
        tessBaseApi.init(dataPath.getAbsolutePath(), LANGUAGE);
    }

    public static synchronized OcrEngine getInstance(Context context) {
        if (instance == null) {
            instance = new OcrEngine(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The text in the bitmap, without the line breaks around it.
     */
    public synchronized String recognize(Bitmap bitmap) {
        tessBaseApi.setImage(bitmap);
        return tessBaseApi.getUTF8Text().trim();
    }

    private static void copyTrainedData(Context context, File tessdata) {
        File target = new File(tessdata, LANGUAGE + ".traineddata");
        if (target.exists()) {
            return;
        }
        tessdata.mkdirs();
        try (InputStream in = context.getAssets().open("tessdata/" + LANGUAGE + ".traineddata");
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't copy the OCR data", e);
            target.delete();
        }
    }
}
