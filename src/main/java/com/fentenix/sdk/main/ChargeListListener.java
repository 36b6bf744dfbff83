package com.fentenix.sdk.main;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.RechargeInitRsp;
import com.fentenix.listener.PaymentListener;
import com.fentenix.ui.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * The recharge list reply: its types and amounts go to SessionCache and the recharge screen
 * opens (message 90303); a refused or failed request is shown as a toast (90503).
 */
class ChargeListListener implements PaymentListener {

    @Override
    public void dismissPD() {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onError(JSONObject json) {
        LoadingDialog.dismissCurrent();
        SdkMainPayHub.getInstance().tell(90503, json.optString("Msg"), null);
    }

    @Override
    public void onPostExecute(JSONObject json) {
        LoadingDialog.dismissCurrent();
        RechargeInitRsp rsp = (RechargeInitRsp) Response.decodeJson(RechargeInitRsp.class, json);
        if (rsp != null && rsp.getmHeader().RetCode == 0) {
            SessionCache.getInstance().updateFromDataResponse(rsp);
            SdkMainPayHub.getInstance().tell(90303, null, null);
        } else {
            SdkMainPayHub.getInstance().tell(90503, json.optString("Msg"), null);
        }
    }

    @Override
    public void onPreExecute() {
    }
}
