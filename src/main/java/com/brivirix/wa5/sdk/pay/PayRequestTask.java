/*
 * Sends the signed payment-order request for PayManager in the background, then acts on the server
 * reply on the main thread. doInBackground signs the order fields with the order key, appends them
 * to a cached base URL and calls HttpUtil with collected device info as headers. It then returns
 * whatever PayCallback left in manager.resultCode. onPostExecute hides the loading view and does
 * one of two things: it opens a QQ wallet deep link or an https page and starts the status query,
 * or it maps the reply to an error code sent through notifyError.
 */
package com.brivirix.wa5.sdk.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.DeviceInfoCollector;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;
import com.brivirix.wa5.sdk.WebViewManager;
import com.brivirix.wa5.sdk.common.net.HttpUtil;
import com.brivirix.wa5.sdk.common.pay.PayController;

/**
 * <p>
 * ClassName： PayRequestTask
 * <p>
 * Description：支付请求异步线程
 */

final class PayRequestTask extends AsyncTask {
    //上下文环境
    private final Context context;
    //关联操作对象
    final PayManager manager;

    /**
     * 初始化方法
     *
     * @param manager 支付管理器
     * @param context 上下文
     */
    PayRequestTask(PayManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        // The signed string holds the same parameters, in the same order, as the query part of
        // httpUrl below, minus sign. pay_way=3 and wap_types=6 are fixed, and sdk_types is always
        // empty.
        String sign = SignUtil.sign("partner_id=" + manager
                        .orderInfo.getChannelId()
                        + "&app_id=" + manager
                        .orderInfo.getAppId() + "&pay_way=3&wap_types=6" +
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
        // The counter is reloaded so that a failover recorded by an earlier PayCallback error
        // picks the base URL for this request.
        manager.retryCount = SharedPerferUtil.getInstance().getTag(context);
        manager.requestResult = CacheUtil.getInstance().load(context, "reqeust", manager.retryCount);
        // Nothing is inserted between the cached base URL and "partner_id=", so the cached value
        // has to carry its own query separator.
        String httpUrl =
                manager.requestResult +
                        "partner_id=" + manager.orderInfo.getChannelId()
                        + "&app_id=" + manager.orderInfo.getAppId()
                        + "&pay_way=3&wap_types=6&sdk_types=" + "&money=" + manager.orderInfo
                        .getMoney() +
                        "&out_trade_no=" + manager.orderInfo.getCpParam()
                        + "&app_name=" + manager.orderInfo.getAppName()
                        + "&package_name=" + manager.orderInfo.
                        getPackageName()
                        + "&mobile_genre=Android"
                        + "&qn=" + manager.orderInfo.getQn()
                        + "&subject=" + manager.orderInfo.getPricePointName()
                        + "&return_url=" + manager.orderInfo.getExtra()
                        + "&sign=" + sign;
        // The returned value is read from manager.resultCode right after this call. It is
        // therefore whatever PayCallback stored by the time getWithHeaders returns: the server
        // reply, "1007" after an error, or null if neither callback ran yet.
        HttpUtil
                .getWithHeaders(httpUrl, DeviceInfoCollector.collectDeviceInfo(context), new
                        PayCallback
                        (manager, context));
        return manager.resultCode;
    }

    @Override
    protected final void onPostExecute(
            final Object result) {
        super.onPostExecute(result);
        // The loading indicator is hidden before any branch, so it goes away on every outcome,
        // including errors.
        PayController.getInstance().dismissLoading();
        String response = (String) result;
        // A null or empty reply is reported as 1010 without trying to open anything.
        if (TextUtils.isEmpty(response)) {
            manager.notifyError("1010");
            return;
        }
        // A QQ wallet deep link is opened with ACTION_VIEW. If no app can handle it, 1041 is
        // reported and no query starts.
        if (response.startsWith("mqqapi://tenpay/")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(response));
                context.startActivity(intent);
                Toast.makeText(context, "稍等``````", Toast.LENGTH_LONG).show();
                // The query URL is handed over immediately after the launch; startActivity does
                // not wait for the payment to finish.
                manager.query(context, "YES");
            } catch (ActivityNotFoundException e) {
                manager.notifyError("1041");
            }
        } else if (response.startsWith("https://")) {
            // An https reply is shown in the SDK WebView together with the manager's handler, and
            // the query starts at once as well.
            new WebViewManager(context, true).showWebView(response, manager.handler);
            manager.query(context, "YES");
        } else if ("1002".equals(response)) {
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
            manager.notifyError("1010");
        }
    }

}
