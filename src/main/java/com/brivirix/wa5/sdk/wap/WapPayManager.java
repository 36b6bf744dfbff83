/*
 * Singleton that holds one H5 payment flow. start stores the listener, context, order info and
 * handler, then launches WapPayRequestTask, which writes requestUrl and, through WapPayCallback,
 * result. The context kept here is also read by both WeChat install checks and by the business
 * deep-link branch of the task. query builds the signed status-query URL and notifyError sends an
 * error code, both through the listener with isSuc false.
 */
package com.brivirix.wa5.sdk.wap;

import android.content.Context;
import android.os.Handler;

import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;
import com.brivirix.wa5.sdk.common.PaInfo;

/**
 * <p>
 * ClassName： WapPayManager
 * <p>
 * Description： H5支付
 */
public class WapPayManager {
    //单例懒汉
    private static WapPayManager instance = null;
    //终端信息
    PaInfo orderInfo;
    //支付结果监听器
    PayResultListener listener;
    /**
     * Set to the full signed request URL on every run of WapPayRequestTask.
     */
    String requestUrl = null;
    String result;
    //retryCount 作为永久标签延续上一次记录
    int retryCount = 1;
    Handler handler;
    //上下文环境
    Context context;

    private WapPayManager() {
        //nothing
    }

    public static WapPayManager getInstance() {
        // Locks on the class so that concurrent first calls create only one instance.
        synchronized (WapPayManager.class) {
            if (instance == null) {
                instance = new WapPayManager();
            }
        }
        return instance;
    }

    final void query(Context context, String isFinish) {
        //拼接查询参数


        String sign = SignUtil.sign("partner_id=" + orderInfo.getChannelId()
                + "&app_id=" + orderInfo.getAppId()
                + "&out_trade_no=" + orderInfo.getCpParam(), orderInfo.getKey());
        // The persisted counter selects which cached query base URL is used.
        retryCount = SharedPerferUtil.getInstance().getTag(context);
        String temp_url = CacheUtil.getInstance().load(context, "query", retryCount);
        // Only partner, app and order number are signed; the signature is appended last.
        String queryUrl = temp_url + "partner_id=" + orderInfo.getChannelId()
                + "&app_id=" + orderInfo.getAppId() + "&out_trade_no=" + orderInfo
                .getCpParam()
                + "&sign=" + sign;
        // isFinish is passed through as given: "YES" from most branches, "OK" from the WeChat
        // business link.
        listener.Result(queryUrl, false, isFinish);
    }

    final void notifyError(String flag) {
        // A null URL with a code such as "1011" tells the listener the payment failed.
        listener.Result(null, false, flag);
    }


    /**
     * 入口方法
     *
     * @param orderInfo       终端信息集合
     * @param listener        支付返回结果
     * @param mPaActivityStub 伪Act
     */
    public void start(Context mContext, PaInfo orderInfo, PayResultListener
            listener, Handler mPaActivityStub) {
        this.listener = listener;
        // The context must be stored before the task runs, because the delayed WeChat checks read
        // it.
        this.context = mContext;
        this.orderInfo = orderInfo;
        this.handler = mPaActivityStub;
        // Runs the request off the main thread; the reply is handled later in onPostExecute.
        new WapPayRequestTask(this, mContext).execute();
    }

}
