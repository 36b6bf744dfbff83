package com.brivirix.sdk.common.utils;

import android.content.Context;

/** Sizes for the views that the SDK builds in code. */
public class DisplayUtil {

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
