package com.bramelio.plugin.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.handler.PayResultHandler;
import com.bramelio.plugin.handler.SyncTaskHandler;
import com.bramelio.plugin.manager.pay.PayManager;
import com.bramelio.plugin.manager.route.PayRouter;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.pay.PayPresenter;
import com.bramelio.plugin.view.DefaultLoadingView;
import com.bramelio.plugin.view.LoadingView;

/**
 * Runs the pay that PayStarter checked: sends the request string (PRE_SIGN_STR) as SK001, or the
 * order of REQUEST_PARAMS as ORDER_INIT, with the loading view (the caller's, else the default)
 * shown while it waits, and hands the reply, mapped by PayResultHandler, or the error to the caller
 * through PayRouter.
 */
public class PayMethodActivity extends Activity implements PayPresenter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestParams params = (RequestParams) getIntent().getSerializableExtra("REQUEST_PARAMS");
        String preSignStr = getIntent().getStringExtra("PRE_SIGN_STR");
        LoadingView loading = PayManager.getInstance().getLoadingView();
        if (loading == null) {
            loading = new DefaultLoadingView(this);
        }
        SyncTaskHandler handler = new SyncTaskHandler(this, loading);
        if (preSignStr != null) {
            handler.sendSk001Request(preSignStr);
        } else {
            handler.sendOrderInit(params.mhtOrderNo);
        }
    }

    /** The first outcome ends the pay; a later one is dropped. */
    @Override
    public void handleTaskMessage(TaskMessage message) {
        if (isFinishing()) {
            return;
        }
        if (message.reply == null) {
            PayRouter.getInstance().sendError(message.errorCode, message.errorMsg);
        } else {
            PayRouter.getInstance().sendResult(PayResultHandler.mapResultStatus(message.reply));
        }
        finish();
    }
}
