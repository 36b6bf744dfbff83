/*
 * Pages a fixed list of fragments through a state-saving pager adapter. The page count and each
 * page come straight from the list given to the constructor, which replaces the empty default.
 */
package com.garvevio.qiulaile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fs) {
        super(fm);
        fragments = fs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
