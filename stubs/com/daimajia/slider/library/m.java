/*
 * Stand-in for the slider library's renamed preset transformers (not the library's code): Fade, the
 * only one MainActivity uses, keeps the pages in place and cross-fades them.
 */
package com.daimajia.slider.library;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum m implements ViewPager.PageTransformer {
    Fade;

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
