package com.daimajia.slider.library.b;

/**
 * Stand-in for the slider library's renamed image scale types (not the library's code).
 */
public enum g {
    Fit, CenterCrop, CenterInside
}
