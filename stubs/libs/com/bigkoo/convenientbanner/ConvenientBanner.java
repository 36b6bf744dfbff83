/*
 * Pages are built by the holder creator only when the pager asks for them; the indicator row is
 * rebuilt from the data size and the current page whenever a page is chosen; and one task re-posts
 * itself to turn pages for as long as turning stays on.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the ConvenientBanner library (com.bigkoo:convenientbanner, not
 * served here): a ViewPager whose pages the holder creator makes from the data, a row of page
 * indicators at the bottom, and turning to the next page (after the last, the first) at a fixed
 * interval.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Unlike the library, which also offers left and centred alignment, this stub offers only
     * right alignment.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        private final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private List<T> data = new ArrayList<T>();
    private int[] indicatorIds;
    private long turningTime;
    private boolean turning;

    /**
     * Unlike the library, this stub does not pause turning on a touch, and a swipe past the last
     * page does not wrap round; only this task wraps.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicators();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        viewPager.setAdapter(new PageAdapter());
        showIndicators();
        return this;
    }

    /** The images of an indicator: [0] for the other pages, [1] for the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        showIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(align.rule);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public void startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private void showIndicators() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            indicatorLayout.addView(indicator);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = holderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
