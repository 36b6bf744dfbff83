/*
 * Handles both forms of a login reply for a pay activity. A Response updates the stored account
 * when it is not null, and message 90100 is posted to the owner's handler in either case. A JSON
 * reply is decoded as a status. Codes 5515 and 5521 go to the handler with their message as the
 * object. Any other code with a message is shown as a toast. A reply that cannot be decoded shows
 * the localized login failure text.
 */
package com.fentenix.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.sdk.main.SdkMainAccount;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.ToastUtils;

import org.json.JSONObject;

class LoginResponseCallback implements ResultListener {

    final PayBaseActivity owner;
    final Activity activity;

    LoginResponseCallback(PayBaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        if (response != null) {
            SdkMainAccount.getInstance().updateAccount(activity, response);
        }
        owner.handler.obtainMessage(90100).sendToTarget();
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        StatusRsp rsp = (StatusRsp) Response.decodeJson(StatusRsp.class, json);
        if (rsp != null) {
            int code = rsp.getCode();
            String msg = rsp.getMsg();
            // The status code doubles as the message's what value, so the handler tells these two
            // cases apart by number.
            if (code == 5515 || code == 5521) {
                owner.handler.obtainMessage(code, msg).sendToTarget();
            } else if (!TextUtils.isEmpty(rsp.getMsg())) {
                ToastUtils.showToast(this.activity, rsp.getMsg());
            }
        } else {
            ToastUtils.showToast(
                    this.activity,
                    this.activity.getString(ResourceHelper.getStringId(this.activity, "ipay_login_fail"))
            );
        }
    }
}
