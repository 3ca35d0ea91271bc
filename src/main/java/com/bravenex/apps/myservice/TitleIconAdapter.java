/*
 * Builds list rows from two parallel arrays, pairing each title with the icon resource at the same
 * index.
 */
package com.bravenex.apps.myservice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleIconAdapter extends ArrayAdapter {

    private Activity activity;
    private String[] titles;
    private Integer[] icons;

    public TitleIconAdapter(Activity activity, String[] titles, Integer[] icons) {
      // The titles array sets the item count, so icons needs at least as many entries as titles,
      // or getView throws.
      super(activity,R.layout.row,titles);
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Every call inflates a new row and ignores the passed view. With a null parent, the true
        // attach flag has no effect.
        View rowView = layoutInflater.inflate(R.layout.row,null,true);
        TextView titleView = (TextView)rowView.findViewById(R.id.title);
        ImageView iconView = (ImageView)rowView.findViewById(R.id.icon);
        titleView.setText(this.titles[position]);
        iconView.setImageResource(this.icons[position]);
        return rowView;
    }
}
