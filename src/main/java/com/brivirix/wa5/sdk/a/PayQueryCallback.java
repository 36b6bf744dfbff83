/*
 * Receives the HTTP reply to an order request and stores it in PayManager.result. On failure it
 * moves the shared tag on to the next cached base URL, up to 3, or after that saves the cache
 * entry loaded under the "init" key with index 4. In both failure cases it sets the result to code
 * 1007.
 */
package com.brivirix.wa5.sdk.a;

import android.content.Context;

import com.brivirix.wa5.sdk.common.net.HttpCallback;
import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.SharedPerferUtil;

final class PayQueryCallback implements HttpCallback {
    final PayManager manager;
    private final Context context;

    PayQueryCallback(PayManager payManager, Context context) {
        this.manager = payManager;
        this.context = context;
    }

    @Override
    public final void onError(Exception paramException) {
        paramException.printStackTrace();
        // Starting from 1, failures move the tag to 2 and then 3, and a third failure takes the
        // else branch. The tag is saved to preferences so the next order reads it.
        if (manager.tag < 3) {
            manager.tag += 1;
            SharedPerferUtil.getInstance().setTag(context, manager.tag);
        } else {
            CacheUtil localCacheUtil = CacheUtil.getInstance();
            Context localContext = this.context;
            // The tag is not reset here, so every later failure takes this branch again.
            localCacheUtil.save(localContext, CacheUtil.getInstance().load(localContext, "init", 4));
        }
        // 1007 is one of the codes handleOrderResult passes on unchanged.
        manager.result = "1007";
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast assumes HttpUtil delivers the body as a String, and any other type throws
        // ClassCastException.
        manager.result = (String) response;
    }
}
