package com.brivirix.sdk.common.utils;

import android.content.Context;

import com.brivirix.wa5.sdk.common.pay.PreferenceStore;

/** The stored tag that the managers hand CacheUtil (1 until a failed request moves it on). */
public class SharedPerferUtil {

    private static SharedPerferUtil instance;

    public static synchronized SharedPerferUtil getInstance() {
        if (instance == null) {
            instance = new SharedPerferUtil();
        }
        return instance;
    }

    public int getTag(Context context) {
        return Integer.parseInt(PreferenceStore.getString2(context, "tag", "1"));
    }

    public void setTag(Context context, int tag) {
        PreferenceStore.putString(context, "tag", String.valueOf(tag));
    }
}
