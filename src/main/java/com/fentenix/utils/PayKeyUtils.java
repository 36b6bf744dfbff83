package com.fentenix.utils;

import android.content.Context;

import com.fentenix.interfaces.network.protocol.schemas.PayChannelShema;
import com.fentenix.ui.resource.ResourceHelper;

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

    /** Paying from the account's balance (virtual coins). */
    public static boolean isBalanceKey(String key) {
        return PayChannelShema.BALANCE.getChannelEntry().equalsIgnoreCase(key);
    }

    /** The card kind whose cards come in fixed amounts, picked by the price. */
    public static boolean isPrimaryCardKey(String key) {
        return PayChannelShema.PHONECARD.getChannelEntry().equalsIgnoreCase(key);
    }

    public static boolean isSecondaryCardKey(String key) {
        return PayChannelShema.GAMECARD.getChannelEntry().equalsIgnoreCase(key);
    }

    /** The bundled icon of a pay type (drawable ipay_icon_KEY), 0 when there is none. */
    public static int getIconResId(Context context, String key) {
        return key == null ? 0 : ResourceHelper.getDrawableId(context, "ipay_icon_" + key.toLowerCase());
    }

    /** The wallet and bank payments return to the order through a callback address. */
    public static boolean needsCallbackUrl(String key) {
        return isAlipay(key) || isUpPay(key);
    }
}
