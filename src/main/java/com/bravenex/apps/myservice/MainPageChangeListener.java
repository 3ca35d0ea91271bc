/*
 * Keeps the action bar title in step with the page the pager shows, using the same four titles the
 * drawer sets. The scrolling callbacks do nothing.
 */
package com.bravenex.apps.myservice;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener{
    final MainActivity activity;
    MainPageChangeListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    // updates the title to match the shown page
    @Override
    public void onPageSelected(int i) {
        // Any page outside 0 to 3 leaves the title unchanged. The four cases follow the order of
        // the pages MainPagerAdapter returns.
        switch (i){
            case 0:
                activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
                break;
            case 1:
                activity.getSupportActionBar().setTitle(activity.getString(R.string.transfer));
                break;
            case 2:
                activity.getSupportActionBar().setTitle(activity.getString(R.string.title_activity_settings));
                break;
            case 3:
                activity.getSupportActionBar().setTitle(activity.getString(R.string.about));
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
