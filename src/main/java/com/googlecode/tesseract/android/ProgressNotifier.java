package com.googlecode.tesseract.android;

/**
 * Hears the progress of an OCR run as ProgressValues.
 */
public interface ProgressNotifier
{   
	 void onProgressValues(ProgressValues values);
}
