package com.fentenix.utils;

import com.fentenix.interfaces.network.protocol.schemas.PayChannelShema;

/**
 * Tells pay types apart by the Key the server gives them.
 */
public class PayKeyUtils {
    public static boolean isAlipay(String key) {
        return PayChannelShema.ALIPAY.getChannelEntry().equalsIgnoreCase(key);
    }

    public static boolean isUpPay(String key) {
        return PayChannelShema.UPPAY.getChannelEntry().equalsIgnoreCase(key);
    }

    /** The wallet and bank payments return to the order through a callback address. */
    public static boolean needsCallbackUrl(String key) {
        return isAlipay(key) || isUpPay(key);
    }
}
