/*
 * Receives the pay server's reply to an order sent by SdkMainPayHub and, once the order is
 * accepted, also serves as the QueryCallback of the result poll, so one object sees both stages
 * for the same order. The order's isCharge flag picks the path at each stage. Charge outcomes
 * become messages to the hub's handler. A refused pay order instead reports to SdkMainBegsession,
 * tears the hub down and closes the cashier activity.
 */
package com.fentenix.sdk.main;

import android.app.Activity;

import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.callback.QueryCallback;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.PayOrderRsp;
import com.fentenix.interfaces.network.protocol.response.PayResultRsp;
import com.fentenix.interfaces.query.PayResultQuery;
import com.fentenix.interfaces.query.RechargeResultQuery;
import com.fentenix.listener.PaymentListener;
import com.fentenix.ui.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * The reply to a pay or charge order. An accepted order (Code 0) is polled for its result: paid
 * ends the cashier with the AppResp (90500), a paid charge refreshes the balance (90300), any
 * other result is shown (90503). A refused or failed pay order ends the cashier with the server's
 * code and message; a refused charge is shown.
 */
class PayOrderListener implements PaymentListener, QueryCallback {
    private final Activity activity;
    private final OrderBean order;

    PayOrderListener(Activity activity, OrderBean order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void dismissPD() {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onError(JSONObject json) {
        LoadingDialog.dismissCurrent();
        // A failed request and a refused reply share refused(); a JSON without Code gives -1 as
        // the code.
        refused(json.optInt("Code", -1), json.optString("Msg"));
    }

    @Override
    public void onPostExecute(JSONObject json) {
        LoadingDialog.dismissCurrent();
        PayOrderRsp rsp = (PayOrderRsp) Response.decodeJson(PayOrderRsp.class, json);
        // A reply that fails to decode counts as refused, with the code and message read from the
        // raw JSON rather than from a decoded header.
        if (rsp == null || rsp.getmHeader().RetCode != 0) {
            refused(json.optInt("Code", -1), json.optString("Msg"));
        } else if (order.isCharge()) {
            // The accepted reply's ID and TT start the poll with this as its callback:
            // RechargeResultQuery.queryPayResult2 for a charge, PayResultQuery.queryPayResult3 for
            // a pay order.
            new RechargeResultQuery(activity).queryPayResult2(rsp.ID, rsp.TT, this);
        } else {
            new PayResultQuery(activity).queryPayResult3(rsp.ID, rsp.TT, this);
        }
    }

    private void refused(int code, String msg) {
        if (order.isCharge()) {
            SdkMainPayHub.getInstance().tell(90503, msg, null);
        } else {
            SdkMainBegsession.getInstance().onPayResult(code, "", msg);
            // onDestroy clears the hub's handler and instance, so later tell calls from this
            // listener reach a fresh hub with no handler and show nothing.
            SdkMainPayHub.getInstance().onDestroy();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).finishFullPyaHub();
            }
        }
    }

    @Override
    public void onSuccess(PayResultRsp response) {
        if (order.isCharge()) {
            SdkMainPayHub.getInstance().tell(90300, null, null);
        } else {
            SdkMainPayHub.getInstance().tell(90500, response.getmHeader().ErrMsg, response.getAppResp());
        }
    }

    @Override
    public void onFail(PayResultRsp response) {
        // The poll may fail without a response; the message is then empty.
        SdkMainPayHub.getInstance().tell(90503, response == null ? "" : response.getmHeader().ErrMsg, null);
    }

    @Override
    public void onCancelQuery() {
    }

    @Override
    public void onPreExecute() {
    }
}
