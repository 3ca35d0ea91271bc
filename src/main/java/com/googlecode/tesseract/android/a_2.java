package com.googlecode.tesseract.android;

/**
 * Single-method callback that receives one b.
 */
public interface a_2
{   
	 void a(b values);
}
