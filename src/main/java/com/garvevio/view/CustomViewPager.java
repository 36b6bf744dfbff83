/*
 * A ViewPager whose height follows the measured height of its current page and which ignores all
 * touch, so pages change only from code. Callers register each page view by position, then set the
 * current page to resize the pager.
 */
package com.garvevio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {
    /**
     * Keyed by page position; the size checks assume positions 0 to n-1 are all present.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int currentPage;
    private int pageHeight = 0;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void addPageView(View view, int position) {
        this.pageViews.put(position, view);
    }

    /**
     * Applies the height from the last measure pass; the cast requires a LinearLayout parent, or
     * it throws a ClassCastException.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        if (this.pageViews.size() > currentPage) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, pageHeight);
            } else {
                lp.height = pageHeight;
            }
            setLayoutParams(lp);
        }
    }

    // Sizes the pager to the measured height of the current page
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > currentPage) {
            View child = pageViews.get(currentPage);
            // An unspecified height lets the page report its full content height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = child.getMeasuredHeight();
        }
        // Forces the pager to exactly that height; it stays 0 until a page has been measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    /**
     * With both handlers returning false, swipes never change pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
