/*
 * Stand-in for tess-two's TessBaseAPI, whose native libraries are Android's (not tess-two's code):
 * the members OcrEngine calls, handing the image to Debian's tesseract command.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class TessBaseAPI {
    private File tessdataDir;
    private String language;
    private File image;

    /**
     * Like tess-two, takes the folder that holds tessdata/; false when the language's data is not
     * there.
     */
    public boolean init(String datapath, String language) {
        File dir = new File(datapath, "tessdata");
        if (!new File(dir, language + ".traineddata").isFile()) {
            return false;
        }
        this.tessdataDir = dir;
        this.language = language;
        return true;
    }

    public void setImage(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, width, height, pixels, 0, width);
        try {
            if (image == null) {
                image = File.createTempFile("tess", ".png");
                image.deleteOnExit();
            }
            ImageIO.write(picture, "png", image);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write the image for tesseract", e);
        }
    }

    public String getUTF8Text() {
        try {
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout",
                    "--tessdata-dir", tessdataDir.getPath(), "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            return text;
        } catch (IOException e) {
            throw new IllegalStateException("Can't run tesseract", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
    }
}
