/*
 * Serves a fixed list of prebuilt Views to a ViewPager. Each page is added to the container when
 * it is created and removed when it is destroyed, with the View itself acting as the page key; a
 * null list gives zero pages.
 */
package com.garvevio.qiulaile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {
    private List<View> views;

    public PagerViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return (views != null) ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same View it added.
        return (view == object);
    }

}
