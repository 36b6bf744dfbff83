/*
 * Turns each request's own fields into a JSON string, laid over the order info that PayManager
 * holds. create makes that order info once from the given device fields, adding the app id and pay
 * channel. Each build method reads it again when called, so setOrderInfo should run before the
 * first request, or requests carry only their own fields.
 */
package com.bramelio.plugin.manager.order;

import com.bramelio.plugin.manager.pay.PayManager;

import java.util.HashMap;

import org.json.JSONObject;

/** Builds the requests' JSON: the order info that PayManager holds plus each request's fields. */
public final class OrderInfoFactory {
    private static final OrderInfoFactory INSTANCE = new OrderInfoFactory();

    public static OrderInfoFactory getInstance() {
        return INSTANCE;
    }

    /** The order info: the device fields with the app id (pay tag) and the pay channel. */
    public static HashMap<String, String> create(String payTag, String payChannelType, HashMap<String, String> env) {
        // Copies env, so adding appId and payChannelType leaves the caller's map unchanged.
        HashMap<String, String> info = new HashMap<>(env);
        info.put("appId", payTag);
        info.put("payChannelType", payChannelType);
        return info;
    }

    public String buildSk001QueryData(String mhtOrderNo, String mhtOrderType) {
        return build("mhtOrderNo", mhtOrderNo, "mhtOrderType", mhtOrderType);
    }

    public String buildVoucherGetData(String mhtCharset, String mhtCurrencyType, String mhtOrderAmt, String mhtSubAppId) {
        return build("mhtCharset", mhtCharset, "mhtCurrencyType", mhtCurrencyType, "mhtOrderAmt", mhtOrderAmt,
                "mhtSubAppId", mhtSubAppId);
    }

    public String buildOrderInitData(String orderNo) {
        return build("mhtOrderNo", orderNo);
    }

    public String buildTradeQueryData(String nowPayOrderNo, String tradeTokenId) {
        return build("nowPayOrderNo", nowPayOrderNo, "tradeTokenId", tradeTokenId);
    }

    /**
     * pairs alternate key and value, for example ("mhtOrderNo", "A1"); an odd count reads one
     * index past the end and throws.
     */
    private static String build(String... pairs) {
        HashMap<String, String> data = new HashMap<>();
        if (PayManager.getInstance().getOrderInfo() != null) {
            data.putAll(PayManager.getInstance().getOrderInfo());
        }
        // The request's fields go in after the order info, so a field with the same name replaces
        // the stored one.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return new JSONObject(data).toString();
    }
}
