/*
 * Stand-in for the slider library's renamed slide click listener (not the library's code): a click
 * on a slide's view reaches the slide's f listener, when one is set.
 */
package com.daimajia.slider.library.b;

import android.view.View;

class b implements View.OnClickListener {
    final BaseSliderView a;
    final BaseSliderView b;

    b(BaseSliderView sliderView, BaseSliderView baseSliderView) {
        this.a = sliderView;
        this.b = baseSliderView;
    }

    @Override
    public void onClick(View v) {
        if (a.b != null) {
            a.b.a(b);
        }
    }
}
