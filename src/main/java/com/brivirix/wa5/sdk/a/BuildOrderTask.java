/*
 * Builds and sends the order request off the main thread, then routes the reply on the main
 * thread. doInBackground signs a fixed, ordered list of parameters taken from PayManager.config,
 * adds them to a base URL loaded from the cache under the stored tag, and calls
 * PayManager.requestOrder. onPostExecute closes the loading view and passes a non-empty reply to
 * PayManager.handleOrderResult, or reports error 1010 when the reply is empty.
 */
package com.brivirix.wa5.sdk.a;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brivirix.wa5.sdk.common.pay.PayController;
import com.brivirix.sdk.common.utils.CacheUtil;
import com.brivirix.sdk.common.utils.SharedPerferUtil;
import com.brivirix.sdk.common.utils.SignUtil;

final class BuildOrderTask extends AsyncTask {
    final PayManager manager;
    private final Context context;

    BuildOrderTask(PayManager payManager, Context context) {
        this.manager = payManager;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        // The signed string must list the same parameters, in the same order and with the same
        // values, as the query string built below, without the sign itself. Changing one without
        // the other would most likely make the signature stop matching.
        String sign = SignUtil.sign(
                "partner_id=" + manager.config.getChannelId() +
                "&app_id=" + manager.config.getAppId() +
                "&pay_way=2&wap_types=2&sdk_types=&money=" + manager.config.getMoney() +
                "&out_trade_no=" + manager.config.getCpParam() +
                "&app_name=" + manager.config.getAppName() +
                "&package_name=" + manager.config.getPackageName() +
                "&mobile_genre=Android&qn=" + manager.config.getQn() +
                "&subject=" + manager.config.getPricePointName() +
                "&return_url=" + manager.config.getExtra(), manager.config.getKey());
        // The tag picks which cached base URL is used. PayQueryCallback raises it after a failed
        // request, so the next order tries the next entry.
        manager.tag = SharedPerferUtil.getInstance().getTag(context);
        // If the cache has nothing under this key and tag, the base URL is whatever load returns,
        // and the parameters are added straight after it.
        manager.response = CacheUtil.getInstance().load(context, "reqeust", manager.tag);

        // Parameter values are added as they are, with no URL encoding, so values holding
        // characters such as & or spaces go into the URL raw.
        String orderBuilderUrl = manager.response + "partner_id=" + manager.config.getChannelId()
                + "&app_id=" + manager.config.getAppId()
                + "&pay_way=2&wap_types=2&sdk_types=&money=" + manager.config.getMoney()
                + "&out_trade_no=" + manager.config.getCpParam()
                + "&app_name=" + manager.config.getAppName()
                + "&package_name=" + manager.config.getPackageName()
                + "&mobile_genre=Android&qn=" + manager.config.getQn()
                + "&subject=" + manager.config.getPricePointName()
                + "&return_url=" + manager.config.getExtra()
                + "&sign=" + sign;
        return PayManager.requestOrder(manager, context, orderBuilderUrl);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result = (String) obj;
        // Runs on the main thread, so the loading view is dismissed and the WebView is created on
        // the UI thread.
        super.onPostExecute(result);
        PayController.getInstance().dismissLoading();
        // TextUtils.isEmpty treats null and "" alike, so both give error 1010.
        if (!TextUtils.isEmpty(result)) {
            PayManager.handleOrderResult(manager, context, result);
        } else {
            manager.sendError("1010");
        }
    }
}
