package com.bramelio.plugin.manager.route.impl;

import java.util.Map;

/** The caller's receiver of a pay's result: respCode, and errorCode and respMsg when it failed. */
public interface ReceivePayResult {
    void onPayResult(Map<String, String> result);
}
