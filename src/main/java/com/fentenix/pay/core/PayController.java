package com.fentenix.pay.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentenix.interfaces.account.SessionInfo;
import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.LoginRsp;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.pay.request.RequestManager;
import com.fentenix.ui.resource.ResourceHelper;

import org.json.JSONObject;

/**
 * Opens the account screens the cashier offers: log in or switch account (94) and change password
 * (60). Each is a form of two fields; it goes out through the account API (RequestManager), and
 * the reply reaches the result listener: a decoded reply through onResponse, a failed one as JSON
 * through onJsonResponse.
 */
public class PayController {
    private static final int TYPE_CHANGE_PASSWORD = 60;

    private static PayController instance;

    private AlertDialog form;
    private ResultListener listener;

    public static synchronized PayController getInstance() {
        if (instance == null) {
            instance = new PayController();
        }
        return instance;
    }

    /** name tags the caller ("login_ui", "switch_account_ui" or an order); the form is the same. */
    public void startPay(Activity activity, final int type, String name, ResultListener listener) {
        this.listener = listener;
        final boolean login = type != TYPE_CHANGE_PASSWORD;
        final EditText first = field(activity, login ? "ipay_account_name_hint" : "ipay_old_password_hint", !login);
        final EditText second = field(activity, login ? "ipay_password_hint" : "ipay_new_password_hint", true);
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(first);
        fields.addView(second);
        form = new AlertDialog.Builder(activity)
                .setTitle(ResourceHelper.getStringId(activity, login ? "ipay_ui_title_bar_normal_log" : "ipay_person_center_change_password"))
                .setView(fields)
                .setNegativeButton(ResourceHelper.getStringId(activity, "ipay_common_alert_dialog_cancel"), null)
                .setPositiveButton(ResourceHelper.getStringId(activity, "ipay_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit(login, first.getText().toString(), second.getText().toString());
                    }
                })
                .show();
    }

    private static EditText field(Activity activity, String hint, boolean password) {
        EditText field = new EditText(activity);
        field.setHint(ResourceHelper.getStringId(activity, hint));
        field.setSingleLine(true);
        if (password) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return field;
    }

    /**
     * A reply with Code 0 reaches the listener held when it comes, decoded as replyClass; any other
     * reply, or a failed request, as JSON. A null listener drops it.
     */
    static RequestManager.ResponseCallback forward(final ResultListener fixed, final Class<?> replyClass) {
        return new RequestManager.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                ResultListener target = fixed != null ? fixed : getInstance().listener;
                if (target == null) {
                    return;
                }
                Response reply = Response.decodeJson(replyClass, json);
                if (reply != null && reply.getmHeader().RetCode == 0) {
                    target.onResponse(reply);
                } else {
                    target.onJsonResponse(json);
                }
            }

            @Override
            public void onFailure(JSONObject json) {
                ResultListener target = fixed != null ? fixed : getInstance().listener;
                if (target != null) {
                    target.onJsonResponse(json);
                }
            }
        };
    }

    private void submit(boolean login, String first, String second) {
        RequestManager.ResponseCallback callback = forward(null, login ? LoginRsp.class : StatusRsp.class);
        if (login) {
            SessionInfo info = new SessionInfo();
            info.setClientId(first);
            info.setServerId(second);
            RequestManager.getInstance().sendEncrypted(info, callback);
        } else {
            // SetPasswordReq takes the new password first, then the old one.
            RequestManager.getInstance().sendPair(second, first, callback);
        }
    }

    /** The reply of the open form goes to listener from now on. */
    void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Closes an open form; a reply still under way is dropped. */
    public void release() {
        if (form != null && form.isShowing()) {
            form.dismiss();
        }
        form = null;
        listener = null;
    }
}
