package com.garvevio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Base of ScrollToggleViewPager. The support ViewPager already builds pages only when they come
 * next to the shown one (one page each side, its smallest off-screen limit).
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
