/*
 * A pager whose swipe paging can be switched off through setScanScroll; when it is off, the pager
 * neither intercepts nor consumes touches, so they go to its children or its parent instead.
 */
package com.garvevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollToggleViewPager extends NoPreloadViewPager {
    private boolean scrollEnabled = true;

    public ScrollToggleViewPager(Context context) {
        super(context);
    }

    public ScrollToggleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while disabled the base class never sees the event.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
