package com.bramelio.plugin.conf;

import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.message.MessageManager;

/** Submits a sealed exception report to the exception address (ServerUrlConfig.getExceptionUrl). */
final class PayloadSender {

    /** Sends nothing when the payload could not be sealed (null). */
    static void send(String sealed) {
        if (sealed == null) {
            LogUtils.w("异常信息未加密, 不提交");
            return;
        }
        try {
            MessageManager.post(ServerUrlConfig.getExceptionUrl(), sealed);
        } catch (Exception e) {
            LogUtils.w("异常信息提交失败: " + e);
        }
    }
}
