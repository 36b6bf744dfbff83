/*
 * Fires when a page load in WebViewManager takes too long. It stops the timer, marks the manager
 * as timed out and sends message 1 to the manager's handler.
 */
package com.brivirix.wa5.sdk;

import java.util.TimerTask;

/**
 * 超时取消类
 * java 的定时任务类
 */
final class TimeoutTask extends TimerTask {
    final WebViewManager manager;

    TimeoutTask(WebViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        WebViewManager.cancelTimer(manager);
        // Set before the message is sent, so onPageFinished, reading it later, keeps the WebView
        // hidden.
        this.manager.timedOut = true;
        this.manager.handler.sendEmptyMessage(1);
    }
}
