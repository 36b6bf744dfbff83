package com.bramelio.plugin.utils;

import com.bramelio.plugin.manager.route.dto.RequestParams;

public final class OrderParser {

    /**
     * Reads a "key=value&key=value" request string into RequestParams; null when a pair has an
     * empty key (an empty string, a doubled or a trailing "&"), the pairs that BaseTaskHandler
     * cannot send either.
     */
    public static RequestParams parse(String request) {
        RequestParams params = new RequestParams();
        for (String pair : request.split("&", -1)) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (key.length() == 0) {
                return null;
            }
            if (key.equals("appId")) {
                params.appId = value;
            } else if (key.equals("mhtOrderNo")) {
                params.mhtOrderNo = value;
            } else if (key.equals("mhtOrderAmt")) {
                params.mhtOrderAmt = value;
            } else if (key.equals("payChannelType")) {
                params.payChannelType = value;
            }
        }
        return params;
    }
}
