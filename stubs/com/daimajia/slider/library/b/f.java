package com.daimajia.slider.library.b;

/**
 * Stand-in for the slider library's renamed slide click listener interface (not the library's code).
 */
public interface f {
    void a(BaseSliderView slider);
}
