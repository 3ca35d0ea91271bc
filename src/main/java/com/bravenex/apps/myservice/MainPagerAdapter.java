/*
 * Supplies the four main pages to the pager, returning the shared instance of each fragment by
 * position.
 */
package com.bravenex.apps.myservice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private static int pageCount = 4;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position){
	Fragment frag;
		// Positions 0 to 3 map to recharge, transfer, settings and about. With getCount at 4, the
		// pager only asks for those positions, so it never reaches the null default.
		switch (position) {
			case 0:
				 frag = RechargeFragment.getInstance();
				break;
			case 1:
				 frag = Transfer.getInstance();
				break;
			case 2:
				frag= Settings.getInstance();
				break;
			case 3:
				frag=AboutFragment.getInstance();
				break;
			default:
				frag=null;
		}
		return frag;
	}

	@Override
	public int getCount() {
		return pageCount;

	}

}
