package com.brivirix.wa5.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivirix.wa5.sdk.common.PaInfo;
import com.brivirix.wa5.sdk.common.pay.PayController;
import com.brivirix.wa5.sdk.wap.PayResultListener;
import com.brivirix.wa5.sdk.wap.WapPayManager;

/**
 * The pay screen that PayController opens with the order ("paInfo"). Its action names the way:
 * 1000200010000000 WeChat H5 (WapPayManager), 1000200100000000 QQ wallet (pay.PayManager), the
 * others Alipay (a.PayManager). The manager's query address is polled after a 30 s wait and the
 * answer goes to the caller's PaCallback.
 */
public class ThirdActivity extends Activity {

    /** The wait dialog that WaitCountdown counts down in. */
    static ProgressDialog progressDialog;

    WaitCountdown timer;
    String queryUrl;
    PaCallback callback;
    final PayResultListener payListener = new PayResultListener() {

        @Override
        public void Result(String url, boolean isSuc, String code) {
            if (url == null) {
                showResult(code);
            } else if ("wait".equals(url)) {
                // The pay app is missing: the caller hears its code while the query goes on.
                callback.onResult(code);
            } else {
                queryUrl = url;
                progressDialog = ProgressDialog.show(ThirdActivity.this, null, "请等待30秒");
                timer = new WaitCountdown(ThirdActivity.this);
                timer.start();
            }
        }

        @Override
        public void Succ() {
            callback.onResult("0");
        }

        @Override
        public void setPaCallback(PaCallback back) {
            callback = back;
        }
    };

    /** Hears the WebView's page timeout (message 1). */
    private final Handler pageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(ThirdActivity.this, "页面加载超时", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaInfo paInfo = (PaInfo) getIntent().getSerializableExtra("paInfo");
        PayController.getInstance().attachView(payListener);
        String action = paInfo.getActionCode();
        if ("1000200010000000".equals(action)) {
            WapPayManager.getInstance().start(this, paInfo, payListener, pageHandler);
        } else if ("1000200100000000".equals(action)) {
            com.brivirix.wa5.sdk.pay.PayManager.getInstance().start(this, paInfo, payListener, pageHandler);
        } else {
            com.brivirix.wa5.sdk.a.PayManager.getInstance().init(this, paInfo, payListener, pageHandler);
        }
    }

    /** The wait is over: ask the server for the result. */
    void onCountdownFinished() {
        new Thread(new QueryRunnable(this)).start();
    }

    /** Reports the query's or the order's code to the caller and closes. */
    void showResult(final String code) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                callback.onResult(code);
                finish();
            }
        });
    }
}
