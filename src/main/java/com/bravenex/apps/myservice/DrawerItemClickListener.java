/*
 * Handles taps on the navigation drawer's rows. Each of rows 0 to 3 closes the drawer through the
 * activity's drawerLayout field, shows the pager page with the same index, and sets the action bar
 * title for that page. These titles match the ones MainPageChangeListener sets, so a drawer tap
 * and a swipe leave the same title for a given page.
 */
package com.bravenex.apps.myservice;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ViewPager pager;
    /**
     * The activity must already have its drawerLayout and support action bar in place before any
     * row is tapped, because every handled case uses both.
     */
    DrawerItemClickListener(MainActivity activity,ViewPager pager){
        this.activity=activity;
        this.pager=pager;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each handled row closes the drawer, moves the pager and sets the
        // title; rows past 3 do nothing.
        switch (i){
            case 0:
                activity.drawerLayout.closeDrawer(Gravity.START);
                pager.setCurrentItem(0);
                activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
                break;
            case 1:
                activity.drawerLayout.closeDrawer(Gravity.START);
                pager.setCurrentItem(1);
                activity.getSupportActionBar().setTitle(activity.getString(R.string.transfer));
                break;
            case 2:
                activity.drawerLayout.closeDrawer(Gravity.START);
                pager.setCurrentItem(2);
                activity.getSupportActionBar().setTitle(activity.getString(R.string.title_activity_settings));
                break;
            case 3:
                activity.drawerLayout.closeDrawer(Gravity.START);
                pager.setCurrentItem(3);
                activity.getSupportActionBar().setTitle(activity.getString(R.string.about));
                break;


        }
    }
}
