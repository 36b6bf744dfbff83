/*
 * Sends the PayParams through RequestManager's queryBean when execute is called, and hands the
 * reply, read as a StatusRsp by PayController.forward, to the listener given at construction; the
 * context argument is not kept.
 */
package com.fentenix.pay.core;

import android.content.Context;

import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.pay.request.RequestManager;

/**
 * Sends params to the account API's register request; the reply reaches listener.
 */
public class RechargeTask {
    private final PayParams params;
    private final ResultListener listener;

    public RechargeTask(Context context, PayParams params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void execute() {
        RequestManager.getInstance().queryBean(params, PayController.forward(listener, StatusRsp.class));
    }
}
