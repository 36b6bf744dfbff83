/*
 * Handles account-related network replies for PersonCenterActivity. A session reply updates the
 * account through SdkMainAccount. A pay-types reply caches the pay types and account in
 * SessionCache, and for a locked account hides recharge and password change and refreshes the
 * balance. Other outcomes post 90100 to the activity's handler. A JSON status reply toasts its
 * message when there is one.
 */
package com.fentenix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.PayTypesRsp;
import com.fentenix.interfaces.network.protocol.response.SessionRsp;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.sdk.main.SdkMainAccount;
import com.fentenix.utils.ToastUtils;

import org.json.JSONObject;

class PersonCenterAccountCallback implements ResultListener
{
    final PersonCenterActivity activity;
    PersonCenterAccountCallback(PersonCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response)
    {
        if (response != null)
        {
            if (response instanceof SessionRsp)
            {
                SdkMainAccount.getInstance().updateAccount(activity, response);
            }
            else if (response instanceof PayTypesRsp)
            {
                final PayTypesRsp rsp = (PayTypesRsp) response;
                SessionCache.getInstance().setPayTypes(rsp.getPayTypes());
                AccountSchema account = rsp.getAccount();
                SessionCache.getInstance().setAccount(account);
                // A null account, or any status other than "LOCK", falls through to the 90100 post
                // below.
                if (account == null || !"LOCK".equals(account.Status)) {// 账号未被锁定
                } else {
                    // INVISIBLE keeps the recharge view's space in the layout, while GONE removes
                    // the password view entirely.
                    activity.rechargeView.setVisibility(View.INVISIBLE);
                    activity.changePasswordView.setVisibility(View.GONE);
                    activity.refreshBalance();
                    // The locked path returns before the 90100 post, so refreshData is not
                    // triggered for it.
                    return;
                }
            }
        }
        // Reached for a null response, a session reply, an unlocked pay-types reply or any other
        // response type.
        activity.handler.obtainMessage(90100).sendToTarget();
    }

    @Override
    public void onJsonResponse(JSONObject json)
    {
        // Only a decoded status with a non-empty message gives a toast; anything else is ignored
        // without a message.
        StatusRsp rsp = (StatusRsp) Response.decodeJson(StatusRsp.class, json);
        if(rsp != null && !TextUtils.isEmpty(rsp.getMsg())){
            ToastUtils.showToast(activity, rsp.getMsg());
        }
    }
}
