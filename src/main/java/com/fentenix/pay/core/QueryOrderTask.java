package com.fentenix.pay.core;

import android.content.Context;

import com.fentenix.interfaces.callback.ResultListener;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.pay.request.RequestManager;

/**
 * Checks a text with the account API (its password check); the reply reaches listener.
 */
public class QueryOrderTask {
    private final String transData;
    private final ResultListener listener;

    public QueryOrderTask(Context context, String transData, ResultListener listener) {
        this.transData = transData;
        this.listener = listener;
    }

    public void execute() {
        RequestManager.getInstance().queryString(transData, PayController.forward(listener, StatusRsp.class));
    }
}
