package com.daimajia.slider.library.b;

import android.view.View;

import com.daimajia.slider.library.c_2;
import com.squareup.picasso.Callback;

class c implements Callback {
    final BaseSliderView c;
    final View a;
    final BaseSliderView b;

    c(BaseSliderView sliderView, View parentView, BaseSliderView baseSliderView) {
        this.c = sliderView;
        this.a = parentView;
        this.b = baseSliderView;
    }

    /**
     * Hides the loading bar only when the parent view has one.
     */
    @Override
    public void onSuccess() {
        //隐藏加载进度
        if(a.findViewById(c_2.loading_bar)!=null){
            a.findViewById(c_2.loading_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError() {
        // Passes false and the slide to the listener, and only when one was set.
        if(c.j!=null){
            c.j.a(false,b);
        }
    }
}
