/*
 * Extends ViewPager with a switch that, when on, stops it from handling swipes itself and forwards
 * both touch callbacks to another ViewPager.
 */
package com.garvevio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持禁止左右滑动的ViewPager，禁止时触摸事件交给目标ViewPager处理
 *
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Both start off, so the pager behaves as a plain ViewPager until setScrollTarget is called.
     */
    private boolean noScroll = false;
    private ViewPager targetPager = null;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets both values together. With noScroll true and a null target, touches are neither
     * intercepted nor consumed, so swipes do nothing while setCurrentItem still changes pages.
     */
    public void setScrollTarget(boolean noScroll, ViewPager targetPager) {
        this.noScroll = noScroll;
        this.targetPager = targetPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            if (null != targetPager) {
                // The event is handed over with this view's coordinates unchanged.
                return targetPager.onInterceptTouchEvent(arg0);
            } else {
                return false;
            }
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            if (null != targetPager) {
                return targetPager.onTouchEvent(arg0);
            } else {
                return false;
            }
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    /**
     * These overrides only call through to ViewPager.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
