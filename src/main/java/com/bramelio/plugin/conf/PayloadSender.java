package com.bramelio.plugin.conf;

import com.bramelio.plugin.log.LogUtils;

/**
 * Stand-in: the sealed exception report would go to ServerUrlConfig.getExceptionUrl, an outside
 * host written in the code, which is never contacted here; the report is only logged as dropped.
 */
final class PayloadSender {

    static void send(String sealed) {
        LogUtils.w("异常信息未提交" + (sealed == null ? " (未加密)" : ""));
    }
}
