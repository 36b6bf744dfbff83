/*
 * Process-wide singleton that holds the state of one payment-order flow. start stores the order
 * info, listener and handler, then launches PayRequestTask, which fills requestResult and
 * resultCode through PayCallback. query and notifyError are the two ways the finished task reports
 * back, both through the listener's Result with isSuc false. start must run before either of them,
 * because both read the fields it sets.
 */
package com.brivirix.wa5.sdk.pay;

import android.content.Context;
import android.os.Handler;

import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;
import com.brivirix.wa5.sdk.common.PaInfo;
import com.brivirix.wa5.sdk.wap.PayResultListener;

/**
 * <p>
 * ClassName： PayManager
 * <p>
 * Description：vas相关Manager
 */
public class PayManager {

    private static PayManager instance;
    //终端信息
    PaInfo orderInfo;
    //支付结果监听器
    private PayResultListener listener;
    String requestResult = null;
    /**
     * Written by PayCallback: the raw server reply on success, or "1007" on error.
     */
    String resultCode;
    //retryCount 作为永久标签延续上一次记录
    int retryCount = 1;
    Handler handler;


    private PayManager() {
        //nothing
    }

    public static PayManager getInstance() {
        // Locks on the class so that concurrent first calls create only one instance.
        synchronized (PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }
        }
        return instance;
    }

    final void query(Context context, String flag) {
        // Only partner, app and order number are signed with the order key. The same three fields,
        // followed by the signature, are appended to the query base URL.
        String sign = SignUtil.sign("partner_id=" + orderInfo.getChannelId()
                +
                "&app_id=" + orderInfo.getAppId()
                +
                "&out_trade_no=" + orderInfo.getCpParam(), orderInfo
                .getKey());
        retryCount = SharedPerferUtil.getInstance().getTag(context);
        // The base URL comes from the cache under the persisted retry counter, the same index the
        // order request uses.
        String webUrl = CacheUtil.getInstance().load(context, "query", retryCount);
        String queryUrl = webUrl +
                "partner_id=" + orderInfo.getChannelId()
                +
                "&app_id=" + orderInfo.getAppId()
                +
                "&out_trade_no=" + orderInfo.getCpParam()
                +
                "&sign=" + sign;
        // The listener receives the query URL and is not fetched here. flag is passed through
        // unchanged; PayRequestTask always passes "YES".
        listener.Result(queryUrl, false, flag);
    }

    final void notifyError(String flag) {
        // A null URL marks failure, and flag carries the error code, for example "1041" or "1010".
        listener.Result(null, false, flag);
    }


    /**
     * 入口方法
     *
     * @param context         Context
     * @param orderInfo       终端信息集合
     * @param listener        支付返回结果
     * @param mPaActivityStub 伪Act
     */
    public void start(Context context, PaInfo orderInfo, PayResultListener
            listener, Handler mPaActivityStub) {
        this.orderInfo = orderInfo;
        this.listener = listener;
        this.handler = mPaActivityStub;
        // Runs the request off the main thread; the reply is handled later in onPostExecute.
        new PayRequestTask(this, context).execute();
    }

}
