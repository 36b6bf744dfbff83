/*
 * A LinearLayout that follows the finger around the screen. During interception it shifts its own
 * bounds by the raw-coordinate delta of each move and clamps them to the screen size read at
 * construction. On release, a touch lasting over 200 ms that gathered more than 20 px of movement
 * on either axis is intercepted, so the gesture counts as a drag rather than a tap for the
 * children.
 */
package com.garvevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DragViewGroup extends LinearLayout {
    /**
     * Screen-relative positions from the previous event; raw coordinates stay stable while the
     * view itself moves.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Sums, on every move event, the distance from the down point, so it grows faster than the net
     * displacement.
     */
    private double dragDistanceX = 0;
    private double dragDistanceY = 0;
    private double downX = 0;
    private double downY = 0;
    private long downTime = 0;
    /**
     * Screen size in pixels, read once and used as the clamp limit.
     */
    private int screenWidth;
    private int screenHeight;

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // Moves the group with the finger inside the screen; a long drag is intercepted on release
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                dragDistanceX = 0;
                dragDistanceY = 0;
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Deltas come from raw coordinates because local coordinates shift as the view is
                // laid out at a new place.
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                dragDistanceX += Math.abs(event.getX() - downX);
                dragDistanceY += Math.abs(event.getY() - downY);
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // Each clamp keeps the width and height, e.g. width 200 and screen 1080: right
                // 1150 becomes 1080 and left 880.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                // Moves the view directly by setting its bounds instead of changing its layout
                // params.
                layout(left, top, right, bottom);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            }

            case MotionEvent.ACTION_UP:
                long spendTime = System.currentTimeMillis() - downTime;
                // For example, a touch held 300 ms with dragDistanceX 25 is intercepted; a quick
                // 150 ms touch is not, whatever the movement.
                if (spendTime > 200 && (dragDistanceX > 20 || dragDistanceY > 20)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Other cases defer to LinearLayout's default interception.
        return super.onInterceptTouchEvent(event);
    }
}
