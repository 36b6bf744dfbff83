/*
 * Same test as WeChatInstallCheck, posted 3 seconds after an http(s) page is shown in the WebView.
 * A missing WeChat package yields Result("wait", false, "1011"), and an installed one yields no
 * call.
 */
package com.brivirix.wa5.sdk.wap;

import com.brivirix.sdk.common.utils.AppInstallChecker;

/**
 * <p>
 * ClassName： WeChatInstallRecheck
 * <p>
 * Description：检查手机微信APP是否安装
 */

final class WeChatInstallRecheck implements Runnable {
    final WapPayManager manager;

    WeChatInstallRecheck(final WapPayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        boolean installed = AppInstallChecker.isInstalled(manager.context, "com.tencent.mm");
        if (!installed) {
            manager.listener.Result("wait", false, "1011");
        }
    }
}
