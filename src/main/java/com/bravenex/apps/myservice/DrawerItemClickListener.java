package com.bravenex.apps.myservice;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row positions must match the pager's page order, since row i shows page i and its title.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ViewPager pager;
    DrawerItemClickListener(MainActivity activity,ViewPager pager){
        this.activity=activity;
        this.pager=pager;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each handled row calls e with Gravity.START on the drawer, moves the pager and sets the
        // title; rows past 3 do nothing.
        switch (i){
            case 0:
                activity.drawerLayout.e(Gravity.START);
                pager.setCurrentItem(0);
                activity.g().a(activity.getString(R.string.app_name));
                break;
            case 1:
                activity.drawerLayout.e(Gravity.START);
                pager.setCurrentItem(1);
                activity.g().a(activity.getString(R.string.transfer));
                break;
            case 2:
                activity.drawerLayout.e(Gravity.START);
                pager.setCurrentItem(2);
                activity.g().a(activity.getString(R.string.title_activity_settings));
                break;
            case 3:
                activity.drawerLayout.e(Gravity.START);
                pager.setCurrentItem(3);
                activity.g().a(activity.getString(R.string.about));
                break;


        }
    }
}
