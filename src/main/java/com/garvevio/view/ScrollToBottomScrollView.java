/*
 * A ScrollView that records whether the current drag moves the finger upward and, while it does,
 * reports over-scrolls away from the top edge to a listener. onInterceptTouchEvent updates that
 * flag on each down and move event and takes over the gesture from children once the vertical
 * travel passes the touch slop. onOverScrolled then reads the flag to decide whether to call the
 * listener.
 */
package com.garvevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollToBottomScrollView extends ScrollView {

    /**
     * Set while the finger has moved up since ACTION_DOWN, that is, while the content is being
     * pushed toward its bottom; cleared on each new down event.
     */
    private boolean top = false;

    private int downX;

    private int downY;

    /**
     * System minimum drag distance, scaled for the screen density, that counts as a scroll rather
     * than a tap.
     */
    private int touchSlop;

    private OnScrollToBottomListener scrollListener;

    public ScrollToBottomScrollView(Context context) {
        super(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public ScrollToBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public ScrollToBottomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public boolean isTop() {
        return top;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setTop(false);
                // Raw coordinates are screen-relative, so they stay consistent even while the view
                // itself scrolls under the finger.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                int mMoveY = (int) event.getRawY();
                int yDistance = downY - mMoveY;
                // A positive distance means the finger went up: down at y 800 and now at 780 gives
                // 20, so the flag is set.
                if (yDistance > 0) {
                    setTop(true);
                } else {
                    setTop(false);
                }
                // With a slop of 16, that 20px move exceeds it and the gesture is taken from the
                // children; smaller moves fall through to the default handling.
                if (Math.abs(mMoveY - downY) > touchSlop) {
                    return intercept;
                }
                break;


        }
        intercept = super.onInterceptTouchEvent(event);
        return intercept;

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A scrollY of 0 means the over-scroll is at the top edge, which is ignored; only
        // over-scrolls elsewhere during an upward drag reach the listener.
        if (scrollY != 0 && scrollListener != null) {
            if (isTop()) {
                scrollListener.onScrollToBottom(clampedY);
            }
        }
    }

    public void setOnScrollToBottomLintener(
            OnScrollToBottomListener scrollToBottomListener) {
        scrollListener = scrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        public abstract void onScrollToBottom(boolean clampedY);
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
