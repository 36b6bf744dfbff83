package com.fentenix.utils;

/**
 * Tells pay types apart by the Key the server gives them.
 */
public class PayKeyUtils {
    public static final String KEY_ALIPAY = "alipay";
    public static final String KEY_UPPAY = "uppay";

    public static boolean isAlipay(String key) {
        return KEY_ALIPAY.equalsIgnoreCase(key);
    }

    public static boolean isUpPay(String key) {
        return KEY_UPPAY.equalsIgnoreCase(key);
    }

    /** The wallet and bank payments return to the order through a callback address. */
    public static boolean needsCallbackUrl(String key) {
        return isAlipay(key) || isUpPay(key);
    }
}
