/*
 * Stand-in for the slider library's renamed image scale types (not the library's code).
 */
package com.daimajia.slider.library.b;

public enum g {
    Fit, CenterCrop, CenterInside
}
