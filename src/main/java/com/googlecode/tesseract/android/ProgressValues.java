package com.googlecode.tesseract.android;

/**
 * Holds the TessBaseAPI it came from, the percent of the OCR run done and the bounding box of the
 * text being read, all set once in the constructor.
 */
public class ProgressValues 
{
  final TessBaseAPI api;

	private int  percent;
	private int  left;
	private int  right;
	private int  top;
	private int  bottom;

	
	public ProgressValues(TessBaseAPI api,int percent,int left,int right,int top,int bottom) 
	{
		this.api = api;
		this.percent = percent;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
}
