package com.daimajia.slider.library.Animations;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.daimajia.slider.library.R;

/**
 * 自定义默认描述文案滑入滑出动画，你可以继承BaseAnimationInterface实现自己的动画
 */
public class DescriptionAnimation implements BaseAnimationInterface {
    @Override
    public void onPrepareCurrentItemLeaveScreen(View slider) {
        // Both hide calls look the layout up first, since a slide view may have no description
        // layout.
        if(slider.findViewById(R.id.description_layout)!=null)
            slider.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View slider) {
        if(slider.findViewById(R.id.description_layout)!=null)
            slider.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCurrentItemDisappear(View slider) {

    }

    @Override
    public void onNextItemAppear(View slider) {
        View des = slider.findViewById(R.id.description_layout);
        if(des!=null){
            // The slide ends at v; for a 40 px layout at v = 100, the values run from 140 back to
            // 100 over 500.
            float  v = ViewHelper.getY(des);
            slider.findViewById(R.id.description_layout).setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(des, "y", v + des.getHeight(), v)
                    .setDuration(500).start();
        }

    }
}
