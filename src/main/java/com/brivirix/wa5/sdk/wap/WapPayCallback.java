/*
 * Receives the outcome of the H5 payment request and stores it in WapPayManager.result, which
 * WapPayRequestTask returns right after the request call. On failure it raises the persisted retry
 * counter, which chooses the cached base URL for the next request or query.
 */
package com.brivirix.wa5.sdk.wap;

import android.content.Context;

import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.wa5.sdk.common.net.HttpCallback;

/**
 * <p>ClassName： WapPayCallback
 * <p>Description：通讯回调。
 */

final class WapPayCallback implements HttpCallback {
    final WapPayManager manager;
    //上下文环境
    private final Context context;

    /**
     * 初始化方法
     *
     * @param manager WAP支付管理器
     * @param context 上下文
     */
    WapPayCallback(final WapPayManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onError(final Exception e) {
        e.printStackTrace();
        // The counter goes no higher than 3. Once it is there, each further error saves the cached
        // "init" entry for index 4 instead of counting up.
        if (manager.retryCount < 3) {
            manager.retryCount++;
            SharedPerferUtil.getInstance().setTag(context, manager.retryCount);
        } else {
            CacheUtil.getInstance().save(context, CacheUtil.getInstance().load(context, "init", 4));
        }
        // Transport errors reach onPostExecute as code 1007.
        manager.result = "1007";
    }

    @Override
    public final void onSuccess(final Object result) {
        // On success the raw server reply is stored and later checked by onPostExecute for URL
        // prefixes or error codes.
        manager.result = (String) result;
    }

}
