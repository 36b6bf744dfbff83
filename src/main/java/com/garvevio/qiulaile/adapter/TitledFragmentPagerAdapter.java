/*
 * Supplies a pager with fragments from a list and tab titles from a parallel array; setTitles
 * swaps the titles and asks the pager to refresh.
 */
package com.garvevio.qiulaile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TitledFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles = new String[0];

    public TitledFragmentPagerAdapter(FragmentManager fm, List<Fragment> fs, String[] ts) {
        super(fm);
        fragments = fs;
        titles = ts;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    public void setTitles(String[] ts) {
        titles = ts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so the array needs at least getCount entries.
        return titles[position];
    }
}
