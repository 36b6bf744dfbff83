package com.brivirix.sdk.common.utils;

import android.content.Context;

import com.brivirix.wa5.sdk.common.net.HttpCallback;
import com.brivirix.wa5.sdk.common.net.HttpUtil;
import com.brivirix.wa5.sdk.common.pay.PreferenceStore;

/**
 * The pay server's addresses by kind ("init", "reqeust", "query"): one base address, from the string
 * resource brivirix_pay_url (found by name) until the init address answers another.
 */
public class CacheUtil {

    private static CacheUtil instance;

    public static synchronized CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /** The kind's address, ready for its query string; every tag names the same base. */
    public String load(Context context, String kind, int tag) {
        String base = PreferenceStore.getString2(context, "pay_base", null);
        if (base == null) {
            base = context.getString(context.getResources().getIdentifier("brivirix_pay_url", "string",
                    context.getPackageName()));
        }
        return base + kind + "?";
    }

    /** Asks the init address for the base address and keeps an http(s) answer for later loads. */
    public void save(final Context context, String initUrl) {
        HttpUtil.get(initUrl, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String base = (String) data;
                if (base.startsWith("http://") || base.startsWith("https://")) {
                    PreferenceStore.putString(context, "pay_base", base);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
