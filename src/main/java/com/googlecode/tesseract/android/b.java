package com.googlecode.tesseract.android;

/**
 * Holds the TessBaseAPI it came from and five int values, all set once in the constructor.
 */
public class b 
{
  final TessBaseAPI a;

	private int  b;
	private int  c;
	private int  d;
	private int  e;
	private int  f;

	
	public b(TessBaseAPI api,int b,int c,int d,int e,int f) 
	{
		this.a = api;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}
}
