/*
 * Stand-in for the slider library's renamed slide click listener interface (not the library's code).
 */
package com.daimajia.slider.library.b;

public interface f {
    void a(BaseSliderView slider);
}
