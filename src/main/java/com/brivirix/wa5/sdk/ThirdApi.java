package com.brivirix.wa5.sdk;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's entry. Each call runs on its own thread (with a looper) through PayController, which
 * opens ThirdActivity for the chosen way; the result code reaches the caller's PaCallback. The order
 * holds appId, channelId, key, qn, pricePointName, pricePointDec, money (in fen), cpParam, appName
 * and packageName (one left out goes as "", and the server answers its error code); returnUrl may be
 * null.
 */
public class ThirdApi {

    private static final String[] ORDER_FIELDS = {"appId", "channelId", "key", "qn", "pricePointName",
            "pricePointDec", "money", "cpParam", "appName", "packageName"};

    private static ThirdApi instance;

    /** The return URL of the order that the pay-way dialog carries. */
    String payInfo;

    public static synchronized ThirdApi getInstance() {
        if (instance == null) {
            instance = new ThirdApi();
        }
        return instance;
    }

    /** WeChat H5 pay (action 1000200010000000). */
    public void weChatPay(Context context, HashMap<String, String> order, PaCallback callback,
            boolean showLoading, String returnUrl) {
        start(context, new PayInitRunnable(this, context, filled(order), callback, showLoading, returnUrl));
    }

    /** Alipay (action 1000200020000000). */
    public void aliPay(Context context, HashMap<String, String> order, PaCallback callback,
            boolean showLoading, String returnUrl) {
        start(context, new PayOrderRunnable(this, context, filled(order), callback, showLoading, returnUrl));
    }

    /** Alipay without a return URL (action 1000200090000000, the one the dialog's Alipay row takes). */
    public void aliPay(Context context, HashMap<String, String> order, PaCallback callback,
            boolean showLoading) {
        start(context, new PayCloseRunnable(this, context, filled(order), callback, showLoading));
    }

    /** QQ wallet pay (action 1000200100000000). */
    public void qqPay(Context context, HashMap<String, String> order, PaCallback callback,
            boolean showLoading, String returnUrl) {
        start(context, new PayQueryRunnable(this, context, filled(order), callback, showLoading, returnUrl));
    }

    /** The dialog that shows the price and lets the user choose WeChat, Alipay or QQ wallet. */
    public void showPayDialog(Context context, HashMap<String, String> order, PaCallback callback,
            boolean showLoading, String returnUrl) {
        payInfo = returnUrl;
        start(context, new PayRefundRunnable(this, context, filled(order), callback, showLoading));
    }

    private static HashMap<String, String> filled(HashMap<String, String> order) {
        HashMap<String, String> filled = new HashMap<String, String>(order);
        for (String field : ORDER_FIELDS) {
            if (filled.get(field) == null) {
                filled.put(field, "");
            }
        }
        return filled;
    }

    private void start(Context context, Runnable job) {
        new Thread(new DeviceInfoLoader(this, context)).start();
        new Thread(job).start();
    }
}
