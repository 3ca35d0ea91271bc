package com.daimajia.slider.library.SliderTypes;

import android.view.View;

import com.daimajia.slider.library.R;
import com.squareup.picasso.Callback;

class SlideImageCallback implements Callback {
    final BaseSliderView sliderView;
    final View parentView;
    final BaseSliderView baseSliderView;

    SlideImageCallback(BaseSliderView sliderView, View parentView, BaseSliderView baseSliderView) {
        this.sliderView = sliderView;
        this.parentView = parentView;
        this.baseSliderView = baseSliderView;
    }

    /**
     * Hides the loading bar only when the parent view has one.
     */
    @Override
    public void onSuccess() {
        //隐藏加载进度
        if(parentView.findViewById(R.id.loading_bar)!=null){
            parentView.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError() {
        // Passes false and the slide to the listener, and only when one was set.
        if(sliderView.mLoadListener!=null){
            sliderView.mLoadListener.onEnd(false,baseSliderView);
        }
    }
}
