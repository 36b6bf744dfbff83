/*
 * Sends a GET request to the activity's queryUrl on a worker thread that has its own Looper, and
 * QueryCallback handles the reply.
 */
package com.brivirix.wa5.sdk;

import android.os.Looper;

import com.brivirix.wa5.sdk.common.net.HttpUtil;

/**
 * 查询请求线程类
 * java 的线程类
 */
final class QueryRunnable implements Runnable {
    final ThirdActivity activity;

    /**
     * 查询请求线程类 启动构造函数
     */
    QueryRunnable(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // queryUrl is read when run executes, so it must be set on the activity before the thread
        // starts.
        HttpUtil.get(activity.queryUrl, new QueryCallback(this));
        // Blocks this thread until its Looper is quit.
        Looper.loop();
    }
}
