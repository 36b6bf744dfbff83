/*
 * Coordinates one payment order. init stores the payment config, the result listener and a
 * handler, then starts BuildOrderTask, which calls requestOrder; PayQueryCallback stores the HTTP
 * reply in result, which requestOrder returns. handleOrderResult then opens an https reply in a
 * WebView and reports the query URL, or maps any other reply to an error code that sendError posts
 * through ResultHandler. The singleton's fields are shared by all these steps, so init must run
 * before the rest.
 */
package com.brivirix.wa5.sdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brivirix.wa5.sdk.WebViewManager;
import com.brivirix.wa5.sdk.common.PaInfo;
import com.brivirix.wa5.sdk.common.net.HttpUtil;
import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.DeviceInfoCollector;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;
import com.brivirix.wa5.sdk.wap.PayResultListener;

/**
 * 支付管理类
 * java 的普通类
 */
public class PayManager {
    /**
     * Receives every outcome: the query URL from queryOrder and the error codes from
     * ResultHandler.
     */
    PayResultListener callback;
    PaInfo config;
    /**
     * Given to WebViewManager.showWebView; it is not used by this class itself.
     */
    Handler handler;
    /**
     * ResultHandler's constructor calls Handler's no-argument constructor, which binds it to the
     * Looper of the thread that first calls getInstance, and sendError messages are handled there.
     */
    private Handler messageHandler = new ResultHandler(this);
    /**
     * Written by PayQueryCallback and read back by requestOrder; it keeps the last reply across
     * orders until it is overwritten.
     */
    String result;
    String response = null;
    /**
     * The index used to look up cached base URLs; it is reloaded from preferences before each use.
     */
    int tag = 1;

    /**
     * 单例实例
     */
    private static PayManager instance;

    private PayManager() {}

    public static PayManager getInstance() {
        PayManager payManager;
        // Locking on the class makes concurrent first calls build only one instance.
        synchronized (PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }
            payManager = instance;
        }
        return payManager;
    }

    /**
     * 发起下单请求，返回请求结果
     */
    static String requestOrder(PayManager manager, Context context, String url) {
        HttpUtil.getWithHeaders(url,
                DeviceInfoCollector.collectDeviceInfo(context),
                new PayQueryCallback(manager, context));
        // Returns result as it stands when getWithHeaders returns. That is the reply or "1007"
        // only if the callback has already run, and otherwise whatever the last order left there.
        return manager.result;
    }

    final void queryOrder(Context context, String status) {
        String sign = SignUtil.sign("partner_id=" + config.getChannelId()
                + "&app_id=" + config.getAppId()
                + "&out_trade_no=" + config.getCpParam(), config.getKey());
        tag = SharedPerferUtil.getInstance().getTag(context);
        // The query base URL is loaded with the same tag as the order base URL, under a different
        // key.
        String queryBase = CacheUtil.getInstance().load(context, "query", tag);
        String queryUrl = queryBase + "partner_id=" + config.getChannelId()
                + "&app_id=" + config.getAppId()
                + "&out_trade_no=" + config.getCpParam()
                + "&sign=" + sign;
        // The query URL goes back to the caller as the first argument, and the status passed in,
        // such as "ALIFICAL" or "YES", goes as the third.
        callback.Result(queryUrl, false, status);
    }

    final void sendError(String paramString)
    {
        // Code 888 is the only message ResultHandler acts on.
        Message localMessage = new Message();
        localMessage.what = 888;
        localMessage.obj = paramString;
        this.messageHandler.sendMessage(localMessage);
    }

    /**
     * 处理下单结果：https 地址打开网页支付，其余视为错误码
     */
    static void handleOrderResult(PayManager manager, Context context, String result) {
        if (result.contains("https://")) {
            if (result.contains("//mclient.alipay.com")) {
                new WebViewManager(context, Boolean.valueOf(true)).showWebView(result, manager.handler);
                // This branch opens the page and starts the query, but it schedules no install
                // check, unlike the two branches below.
                manager.queryOrder(context, "ALIFICAL");
            } else if (result.startsWith("https://qr.alipay.com/")) {
                new WebViewManager(context, Boolean.valueOf(true)).showWebView(result, manager.handler);
                // The install check is posted through a Handler made on the current thread, which
                // must therefore have a Looper. onPostExecute runs on the main thread, so this
                // holds.
                new Handler().postDelayed(new AlipayInstallCheck(manager, context), 5000L);
                manager.queryOrder(context, "YES");
            } else {
                new WebViewManager(context, Boolean.valueOf(true)).showWebView(result, manager.handler);
                new Handler().postDelayed(new AlipayInstallFallback(manager, context), 5000L);
                manager.queryOrder(context, "YES");
            }
        } else {
            String code;
            // Codes 1002 to 1009 are passed on as they are, and anything else becomes 1010. For
            // example, "1005" gives "1005", while "500" or "error" gives "1010".
            if ("1002".equals(result)) {
                code = "1002";
            } else if ("1003".equals(result)) {
                code = "1003";
            } else if ("1004".equals(result)) {
                code = "1004";
            } else if ("1005".equals(result)) {
                code = "1005";
            } else if ("1006".equals(result)) {
                code = "1006";
            } else if ("1007".equals(result)) {
                code = "1007";
            } else if ("1008".equals(result)) {
                code = "1008";
            } else if ("1009".equals(result)) {
                code = "1009";
            } else {
                code = "1010";
            }
            manager.sendError(code);
        }
    }

    public void init(Context context, PaInfo paInfo, PayResultListener callback, Handler handler) {
        this.config = paInfo;
        this.callback = callback;
        this.handler = handler;
        // The task reads config and callback on a worker thread, so both are set before it starts.
        new BuildOrderTask(this, context).execute(new Void[0]);
    }
}
