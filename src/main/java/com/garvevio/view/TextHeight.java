/*
 * A TextView whose height is measured without the parent's height limit, so it grows to fit all of
 * its text.
 */
package com.garvevio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextHeight extends TextView {


    public TextHeight(Context context) {
        this(context, null);
    }

    public TextHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold lets the text lay out every line;
        // the width spec is passed on unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
