/*
 * Stand-in for the slider library's renamed slide-change animation interface (not the library's
 * code). SliderLayout calls a on the leaving slide and b on the coming one when a change starts,
 * then c on the slide that left and d on the one now shown.
 */
package com.daimajia.slider.library.a;

import android.view.View;

public interface a_2 {
    void a(View slider);

    void b(View slider);

    void c(View slider);

    void d(View slider);
}
