package com.garvevio.thirdparty.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.R;

/**
 * The pull-to-refresh library's PullToRefreshScrollView with what this app's copy of the library
 * added to it: a scroll listener, through which the pages that grow while they are scrolled
 * (EasyMatchFragment, EasySingleMatchFragment) hear of each scroll and of reaching the bottom, and
 * isHeaderShown, by which a screen ends a refresh only while its header is in sight.
 */
public class PullToRefreshScrollView extends com.handmark.pulltorefresh.library.PullToRefreshScrollView {

    /** Scroll events of the refreshable ScrollView. */
    public interface OnScrollListener {
        /** The scroll view has reached the bottom of its content. */
        void onScrolledToBottom();

        /** The scroll view has reached the top of its content. */
        void onScrolledToTop();

        /** The scroll view has scrolled. */
        void onScrolled();
    }

    private OnScrollListener onScrollListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Whether the header is in sight: the library scrolls this view up (below 0) to show it. */
    public boolean isHeaderShown() {
        return getScrollY() < 0;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                        scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                // as in the library's own scroll view: scrolling on past an end pulls the refresh
                OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
                        scrollRangeY, isTouchEvent);
                return result;
            }

            @Override
            protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                super.onScrollChanged(left, top, oldLeft, oldTop);
                dispatchScroll(this, top);
            }
        };
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    private void dispatchScroll(ScrollView scrollView, int scrollY) {
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrolled();
        View content = scrollView.getChildAt(0);
        if (scrollY == 0) {
            onScrollListener.onScrolledToTop();
        } else if (content != null && scrollY >= content.getHeight() - scrollView.getHeight()) {
            onScrollListener.onScrolledToBottom();
        }
    }
}
