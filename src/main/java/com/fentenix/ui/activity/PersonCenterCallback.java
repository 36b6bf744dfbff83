/*
 * Handles a network reply for PersonCenterActivity. A non-null response updates the account
 * through SdkMainAccount; then a 90100 message is posted to the activity's handler and the account
 * info is refreshed, whether or not there was a response. A JSON status reply toasts its message
 * when it is not empty.
 */
package com.fentenix.ui.activity;

import android.text.TextUtils;

import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.sdk.main.SdkMainAccount;
import com.fentenix.utils.ToastUtils;

import org.json.JSONObject;

class PersonCenterCallback implements ResultListener
{
    final PersonCenterActivity activity;
    PersonCenterCallback(PersonCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response)
    {
        if (response != null)
        {
            SdkMainAccount.getInstance().updateAccount(activity, response);
        }
        // sendToTarget only queues the message, so refreshAccountInfo is called first and the
        // 90100 handling follows later on the handler's looper.
        activity.handler.obtainMessage(90100).sendToTarget();
        activity.refreshAccountInfo();
    }

    @Override
    public void onJsonResponse(JSONObject json)
    {
        StatusRsp rsp = (StatusRsp) Response.decodeJson(StatusRsp.class, json);
        if(rsp != null && !TextUtils.isEmpty(rsp.getMsg())){
            ToastUtils.showToast(activity, rsp.getMsg());
        }
    }
}
