/*
 * Stand-in for the slider library's renamed image-load listener (not the library's code): c when a
 * slide starts loading its image, a(false, slide) when the image failed.
 */
package com.daimajia.slider.library.b;

public interface e {
    void c(BaseSliderView target);

    void a(boolean result, BaseSliderView target);
}
