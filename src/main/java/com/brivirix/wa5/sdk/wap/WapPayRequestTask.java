package com.brivirix.wa5.sdk.wap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.DeviceInfoCollector;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;
import com.brivirix.wa5.sdk.WebViewManager;
import com.brivirix.wa5.sdk.common.net.HttpUtil;
import com.brivirix.wa5.sdk.common.pay.PayController;

/**
 * <p>ClassName： WapPayRequestTask
 * <p>Description：支付请求异步线程
 */

final class WapPayRequestTask extends AsyncTask {
    //上下文环境
    private final Context context;
    //关联操作对象
    final WapPayManager manager;

    /**
     * 初始化方法
     *
     * @param manager WAP支付管理器
     * @param context 上下文
     */
    WapPayRequestTask(WapPayManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(
            final Object... params) {
        // pay_way=1 and wap_types=1,5 are fixed and sdk_types is empty. The signed string ends
        // with return_url, while in requestUrl the sign parameter comes before return_url.
        String sign = SignUtil.sign("partner_id=" + manager
                        .orderInfo.getChannelId()
                        + "&app_id=" + manager
                        .orderInfo.getAppId() + "&pay_way=1&wap_types=1,5" +
                        "&sdk_types=" + "&money=" + manager
                        .orderInfo.getMoney() +
                        "&out_trade_no=" + manager
                        .orderInfo.getCpParam()
                        + "&app_name=" + manager
                        .orderInfo.getAppName()
                        + "&package_name=" + manager
                        .orderInfo.getPackageName()
                        + "&mobile_genre=Android"
                        + "&qn=" + manager.orderInfo.getQn()
                        + "&subject=" + manager
                        .orderInfo.getPricePointName()
                        + "&return_url=" + manager
                        .orderInfo.getExtra(),
                manager.orderInfo.getKey());
        // The counter is reloaded so that a failover recorded by an earlier error picks this
        // request's base URL.
        manager.retryCount = SharedPerferUtil.getInstance().getTag(context);
        String bio_url = CacheUtil.getInstance().load(context, "reqeust", manager.retryCount);
        manager.requestUrl = bio_url +
                "partner_id="
                + manager.orderInfo.getChannelId() + "&app_id=" + manager
                .orderInfo.getAppId() + "&pay_way=1&wap_types=1,5" +
                "&sdk_types=" + "&money="
                + manager.orderInfo.getMoney() + "&out_trade_no=" + manager
                .orderInfo.getCpParam() +
                "&app_name=" + manager.orderInfo
                .getAppName() + "&package_name=" + manager
                .orderInfo.getPackageName() + "&mobile_genre" +
                "=Android" + "&qn=" + manager
                .orderInfo.getQn() + "&subject=" + manager
                .orderInfo.getPricePointName() +
                "&sign=" + sign + "&return_url" +
                "=" + manager.orderInfo.getExtra();
        // The result is read from manager.result right after this call. It holds the reply, "1007"
        // after an error, or whatever value it had before if no callback has run yet.
        HttpUtil.getWithHeaders(manager.requestUrl, DeviceInfoCollector.collectDeviceInfo(context),
                new WapPayCallback(manager, context));
        return manager.result;
    }

    @Override
    protected final void onPostExecute(
            final Object result) {
        super.onPostExecute(result);
        // The loading indicator is hidden before any branch, so it goes away on every outcome.
        PayController.getInstance().dismissLoading();
        String response = (String) result;
        // A null or empty reply is reported as 1010.
        if (TextUtils.isEmpty(response)) {
            manager.notifyError("1010");
            return;
        }
        // Either scheme counts here; both checks run because the operator is a plain |.
        if (response.startsWith("https://") | response.startsWith("http://")) {
            // A URL containing heepay.jsp? goes to an external app through ACTION_VIEW instead of
            // the SDK WebView.
            if (response.contains("heepay.jsp?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(response));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The install check and the query below still run after this error, so the
                    // listener can receive 1011 followed by the query URL.
                    manager.notifyError("1011");
                }
                // Created on the main thread in onPostExecute, so the check runs there after 3000
                // ms.
                Handler handler = new Handler();
                handler.postDelayed(new WeChatInstallCheck(manager), 3000);
                manager.query(context, "YES");
            } else {
                // Any other http(s) page is shown in the SDK WebView with the manager's handler,
                // followed by the same delayed check and query.
                new WebViewManager(context, true).showWebView(response, manager.handler);
                Handler handler = new Handler();
                handler.postDelayed(new WeChatInstallRecheck(manager), 3000);
                manager.query(context, "YES");
            }
        } else if (response.startsWith("weixin://")) {
            // A business link is sent explicitly to WeChat's custom-scheme entry activity rather
            // than resolved by the system.
            if (response.startsWith("weixin://dl/business/?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(response));
                    intent.putExtra("package", "com.tencent.mm");
                    intent.putExtra("scheme", "weixin");
                    intent.setClassName("com.tencent.mm", "com.tencent.mm.plugin.base.stub" +
                            ".WXCustomSchemeEntryActivity");
                    // NEW_TASK lets the launch work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    manager.notifyError("1011");
                }
                // This branch passes "OK" instead of "YES", and uses the manager's stored context.
                manager.query(manager.context, "OK");
            } else if (response.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(response));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    manager.notifyError("1011");
                }
                manager.query(context, "YES");
            }

        } else if ("1002".equals(response)) {
            // Known codes 1002 to 1009 are forwarded unchanged; 1007 is also what WapPayCallback
            // sets on a transport error.
            manager.notifyError("1002");
        } else if ("1003".equals(response)) {
            manager.notifyError("1003");
        } else if ("1004".equals(response)) {
            manager.notifyError("1004");
        } else if ("1005".equals(response)) {
            manager.notifyError("1005");
        } else if ("1006".equals(response)) {
            manager.notifyError("1006");
        } else if ("1007".equals(response)) {
            manager.notifyError("1007");
        } else if ("1008".equals(response)) {
            manager.notifyError("1008");
        } else if ("1009".equals(response)) {
            manager.notifyError("1009");
        } else {
            // Everything else, such as an unknown code or another scheme, is reported as 1010.
            manager.notifyError("1010");
        }

    }
}
