/*
 * Stand-in for the slider library's SliderLayout (not the library's code): shows the added slides in
 * a support ViewPager, drops a slide whose image fails to load, runs the custom animation around each
 * slide change, and a() moves to the next slide every few seconds.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daimajia.slider.library.a.a_2;
import com.daimajia.slider.library.b.BaseSliderView;
import com.daimajia.slider.library.b.e;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout implements e {
    private static final long CYCLE_DELAY_MS = 4000;
    private final ViewPager pager;
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final SparseArray<View> slideViews = new SparseArray<>();
    private a_2 animation;
    private int shown;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = slides.get(position).getView();
            container.addView(view);
            slideViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            slideViews.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (animation != null) {
                    View leaving = slideViews.get(shown), coming = slideViews.get(position);
                    if (leaving != null) animation.a(leaving);
                    if (coming != null) animation.b(coming);
                    if (leaving != null) animation.c(leaving);
                    if (coming != null) animation.d(coming);
                }
                shown = position;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds a slide at the end; this layout hears how its image loads. */
    public void a(BaseSliderView slide) {
        slide.a(this);
        slides.add(slide);
        adapter.notifyDataSetChanged();
    }

    /** Starts moving to the next slide every CYCLE_DELAY_MS. */
    public void a() {
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY_MS);
    }

    public void setPresetTransformer(m transformer) {
        pager.setPageTransformer(false, transformer);
    }

    public void setCustomAnimation(a_2 animation) {
        this.animation = animation;
    }

    @Override
    public void c(BaseSliderView target) {
        // The slide's own loading bar shows until its image arrives.
    }

    @Override
    public void a(boolean result, BaseSliderView target) {
        if (!result && slides.remove(target)) {
            adapter.notifyDataSetChanged();
        }
    }
}
