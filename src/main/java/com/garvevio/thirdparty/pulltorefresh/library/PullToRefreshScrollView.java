package com.garvevio.thirdparty.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * The pull-to-refresh library's PullToRefreshScrollView with what this app's copy of the library
 * added to it: a scroll listener, through which the pages that grow while they are scrolled
 * (EasyMatchFragment, EasySingleMatchFragment) hear of each scroll and of reaching the bottom, and
 * isHeaderShown, by which a screen ends a refresh only while its header is in sight.
 */
public class PullToRefreshScrollView extends com.handmark.pulltorefresh.library.PullToRefreshScrollView {

    /** Scroll events of the refreshable ScrollView. */
    public interface b_2 {
        /** The scroll view has reached the bottom of its content. */
        void a();

        /** The scroll view has reached the top of its content. */
        void b();

        /** The scroll view has scrolled. */
        void c();
    }

    private b_2 onScrollListener;
    private int lastScrollY;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        dispatchScroll();
                    }
                });
    }

    public void setOnScrollListener(b_2 listener) {
        onScrollListener = listener;
    }

    /** Whether the header is in sight: the library scrolls this view up (below 0) to show it. */
    public boolean isHeaderShown() {
        return getScrollY() < 0;
    }

    private void dispatchScroll() {
        ScrollView scrollView = getRefreshableView();
        int scrollY = scrollView.getScrollY();
        // The tree observer reports every scroll in the window: only this view's moves count.
        if (onScrollListener == null || scrollY == lastScrollY) {
            return;
        }
        lastScrollY = scrollY;
        onScrollListener.c();
        View content = scrollView.getChildAt(0);
        if (scrollY == 0) {
            onScrollListener.b();
        } else if (content != null && scrollY >= content.getHeight() - scrollView.getHeight()) {
            onScrollListener.a();
        }
    }
}
