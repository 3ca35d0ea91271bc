package com.daimajia.slider.library.a;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.daimajia.slider.library.c_2;

/**
 * 自定义默认描述文案滑入滑出动画，你可以继承a_2实现自己的动画
 */
public class DescriptionAnimation implements a_2 {
    @Override
    public void a(View slider) {
        // Both hide calls look the layout up first, since a slide view may have no description
        // layout.
        if(slider.findViewById(c_2.description_layout)!=null)
            slider.findViewById(c_2.description_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void b(View slider) {
        if(slider.findViewById(c_2.description_layout)!=null)
            slider.findViewById(c_2.description_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(View slider) {

    }

    @Override
    public void d(View slider) {
        View des = slider.findViewById(c_2.description_layout);
        if(des!=null){
            // The slide ends at v; for a 40 px layout at v = 100, the values run from 140 back to
            // 100 over 500.
            float  v = ViewHelper.getY(des);
            slider.findViewById(c_2.description_layout).setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(des, "y", v + des.getHeight(), v)
                    .setDuration(500).start();
        }

    }
}
