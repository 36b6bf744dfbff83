/*
 * Adds two behaviors to the pull-to-refresh layout: refreshing is allowed only while a bound
 * RecyclerView is scrolled to its top, and the spinner is stopped within eight seconds of a
 * refresh starting. bindRecyclerView installs both. Its refresh listener schedules
 * finishRefreshDelayed before calling the RefreshCallback, and finishRefreshNow can end the
 * refresh sooner.
 */
package com.garvevio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 下拉刷新控件
 */
public class SwipeToLoadLayout2 extends SwipeToLoadLayout {

    /**
     * Main-looper handler owned by this view for the eight-second timeout, so a pending timeout
     * can be found and cancelled.
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());

    public SwipeToLoadLayout2(Context context) {
        super(context);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pull-to-refresh is allowed only while the first attached child is at or below the list top
     * and the list cannot scroll further up.
     * setOnScrollListener replaces any earlier listener on the list. With a null list, the scroll
     * gate is skipped but the refresh listener is still installed.
     */
    public void bindRecyclerView(RecyclerView list, final RefreshCallback callback) {
        if (null != list) {
            list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Starts at 0, so an empty list allows refresh. Example: the first child at y
                    // 0 while the list can still scroll up by 350 px gives top -350 and turns
                    // refresh off; at the true top canScrollVertically(-1) is false and top stays
                    // at or above 0.
                    double top = 0;
                    if (recyclerView != null && recyclerView.getChildCount() != 0) {
                        top = recyclerView.getChildAt(0).getY();
                        if (top >= 0 && recyclerView.canScrollVertically(-1)) {
                            top = -recyclerView.computeVerticalScrollOffset();
                        }
                    }
                    setRefreshEnabled(top >= 0);
                }
            });
        }
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                finishRefreshDelayed();
                if (null != callback) {
                    callback.onRefresh();
                }
            }
        });
    }

    public void finishRefreshNow() {
        if (this != null) {
            // Posts to the main looper, so it can be called from any thread. It uses its own
            // handler and does not cancel the pending timeout, which later sets refreshing to
            // false again.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(false);
                        }
                    });
        }
    }

    public void finishRefreshDelayed() {
        if (this != null) {
            // Cancels any earlier timeout, so repeated refreshes restart the eight-second window
            // instead of stacking.
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(false);
                        }
                    }, 8 * 1000);
        }
    }

    public interface RefreshCallback {

        void onRefresh();

    }

}
