package com.bramelio.plugin.manager.route;

import android.app.Activity;
import android.content.Intent;

import com.bramelio.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.bramelio.plugin.manager.pay.PayManager;
import com.bramelio.plugin.manager.route.impl.ReceivePayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a pay's result to the caller: to the ReceivePayResult if one is set, else as extras to the
 * result activity that setCallResultActivity named. Either way the pay is over.
 */
public final class PayRouter {
    private static final PayRouter INSTANCE = new PayRouter();

    public static PayRouter getInstance() {
        return INSTANCE;
    }

    /** A failed pay: respCode CALL_MHT_FAIL with the error's code and message. */
    public void sendError(String errorCode, String errorMsg) {
        HashMap<String, String> result = new HashMap<>();
        result.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
        result.put("errorCode", errorCode);
        result.put("respMsg", errorMsg);
        sendResult(result);
    }

    public void sendResult(Map<String, String> result) {
        PayManager manager = PayManager.getInstance();
        manager.setPaying(false);
        ReceivePayResult receiver = manager.getCallResultReceiver();
        Activity activity = manager.getCallResultActivity();
        if (receiver != null) {
            receiver.onPayResult(result);
        } else if (activity != null) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            for (Map.Entry<String, String> entry : result.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            activity.startActivity(intent);
        }
    }
}
