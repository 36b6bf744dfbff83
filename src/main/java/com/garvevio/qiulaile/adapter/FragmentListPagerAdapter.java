/*
 * Supplies pages to a ViewPager from a list of fragments. setFragments can replace the whole list,
 * and fragments that stay in the list are not destroyed.
 */
package com.garvevio.qiulaile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fs) {
		super(fm);
		fragments = fs;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// pages still in the list are kept, never destroyed
		if (!fragments.contains(object)) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void setFragments(List<Fragment> fs) {
		fragments = fs;
		notifyDataSetChanged();
	}

	/**
	 * Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a list passed
	 * to setFragments takes effect at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
