/*
 * Stand-in for the slider library's renamed view ids (not the library's code): the ids that h gives
 * a slide's parts and that c and DescriptionAnimation look up.
 */
package com.daimajia.slider.library;

public final class c_2 {
    public static final int loading_bar = 0x00fe0001;
    public static final int description_layout = 0x00fe0002;

    private c_2() {
    }
}
