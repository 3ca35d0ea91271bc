/*
 * Stand-in for the slider library's renamed default slide (not the library's code): an image with a
 * loading bar over it, bound through BaseSliderView.a(View, ImageView).
 */
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daimajia.slider.library.c_2;

public class h extends BaseSliderView {

    public h(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout v = new FrameLayout(getContext());
        ImageView target = new ImageView(getContext());
        v.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar loadingBar = new ProgressBar(getContext());
        loadingBar.setId(c_2.loading_bar);
        v.addView(loadingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        a(v, target);
        return v;
    }
}
