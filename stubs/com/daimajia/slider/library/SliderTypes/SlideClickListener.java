/*
 * Stand-in for the click listener that the slider library's BaseSliderView sets on a slide's view
 * (not the library's code): a click reaches the slide's OnSliderClickListener, when one is set.
 */
package com.daimajia.slider.library.SliderTypes;

import android.view.View;

class SlideClickListener implements View.OnClickListener {
    final BaseSliderView sliderView;
    final BaseSliderView baseSliderView;

    SlideClickListener(BaseSliderView sliderView, BaseSliderView baseSliderView) {
        this.sliderView = sliderView;
        this.baseSliderView = baseSliderView;
    }

    @Override
    public void onClick(View v) {
        if (sliderView.mOnSliderClickListener != null) {
            sliderView.mOnSliderClickListener.onSliderClick(baseSliderView);
        }
    }
}
