package com.garvevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout. It draws the selected-tab indicator under the tab the
 * pager shows and slides it towards the next tab while the pager is dragged.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DP = 3;

    private final int indicatorThickness;
    private final Paint indicatorPaint = new Paint();

    private int selectedPosition;
    private float selectionOffset;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorThickness = (int) (INDICATOR_THICKNESS_DP * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer; tab i then uses colors[i % colors.length].
     */
    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    /**
     * @param position tab the pager is on
     * @param positionOffset share of the way to the next tab, 0 to 1
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int childCount = getChildCount();
        if (childCount == 0 || selectedPosition >= childCount) {
            return;
        }

        View selectedTab = getChildAt(selectedPosition);
        int left = selectedTab.getLeft();
        int right = selectedTab.getRight();
        // While dragging, the indicator moves its share of the way to the next tab.
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View nextTab = getChildAt(selectedPosition + 1);
            left = (int) (selectionOffset * nextTab.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * nextTab.getRight() + (1f - selectionOffset) * right);
        }

        if (customTabColorizer != null) {
            indicatorPaint.setColor(customTabColorizer.getIndicatorColor(selectedPosition));
        } else {
            indicatorPaint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
        }
        final int height = getHeight();
        canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
    }
}
