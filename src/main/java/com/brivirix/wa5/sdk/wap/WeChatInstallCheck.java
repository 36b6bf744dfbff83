/*
 * Delayed check posted after a heepay page is opened externally. If the WeChat package is not
 * installed, it reports Result("wait", false, "1011") to the WapPayManager listener; otherwise it
 * does nothing.
 */
package com.brivirix.wa5.sdk.wap;

import com.brivirix.sdk.common.utils.AppInstallChecker;

/**
 * <p>
 * ClassName： WeChatInstallCheck
 * <p>
 * Description：检查手机微信APP是否安装
 */

final class WeChatInstallCheck implements Runnable {
    final WapPayManager manager;

    WeChatInstallCheck(final WapPayManager mWapPayManager) {
        this.manager = mWapPayManager;
    }

    @Override
    public final void run() {
        boolean installed = AppInstallChecker.isInstalled(manager.context, "com.tencent.mm");
        if (!installed) {
            manager.listener.Result("wait", false, "1011");
        }
    }
}
