/*
 * A ListView that measures itself tall enough to hold all of its rows instead of a bounded height,
 * so it does not scroll on its own.
 */
package com.garvevio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

public class HeightListview extends ListView {

    public HeightListview(Context context) {
        super(context);
    }

    public HeightListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeightListview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits; with AT_MOST, ListView measures every row and reports their total
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
