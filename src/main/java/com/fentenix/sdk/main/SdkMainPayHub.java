package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Handler;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.QueryChargeListReq;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.LoadingDialog;

/**
 * The cashier's requests to the pay server: pay and charge orders and the recharge list. Their
 * outcomes reach the screen in front through the handler it set (PayBaseActivity's messages).
 */
public class SdkMainPayHub {
    private static SdkMainPayHub instance;

    private Handler handler;

    public static synchronized SdkMainPayHub getInstance() {
        if (instance == null) {
            instance = new SdkMainPayHub();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Tells the screen in front (none after onDestroy); appResp goes in the "AppResp" data. */
    void tell(int what, String desc, String appResp) {
        if (handler != null) {
            handler.sendMessage(MessageCreate.createMessage(what, desc, appResp));
        }
    }

    /** Asks for the recharge types and amounts; the recharge screen opens with them. */
    public void gotoCharge(Activity activity) {
        showLoading(activity);
        HttpReqTask.getInstance().queryRechargeList(new QueryChargeListReq(), new ChargeListListener());
    }

    /** position is the chosen row of the cashier's list. */
    public void startPay(Activity activity, OrderBean order, int position) {
        showLoading(activity);
        HttpReqTask.getInstance().pay(order, new PayOrderListener(activity, order));
    }

    /** The order is marked a charge: it goes to the recharge endpoint with its amount. */
    public void startCharge(Activity activity, OrderBean order) {
        order.setCharge(true);
        showLoading(activity);
        HttpReqTask.getInstance().pay(order, new PayOrderListener(activity, order));
    }

    private static void showLoading(Activity activity) {
        LoadingDialog.showLoading(activity, activity.getString(ResourceHelper.getStringId(activity, "ipay_common_loading")));
    }

    /** Ends the cashier's requests: later replies reach no screen. */
    public void onDestroy() {
        handler = null;
        UpdateConfigInfo.getInstance().destroy();
        HubFactory.getInstance().destroy();
        instance = null;
    }
}
