package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Small working replacement for the SwipeToLoadLayout library (com.github.Aspsine, not served
 * here): pull to refresh, handed on to the support library's SwipeRefreshLayout, which shows the
 * spinner and calls the OnRefreshListener when the content is pulled down.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** Whether pulling down starts a refresh. */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
