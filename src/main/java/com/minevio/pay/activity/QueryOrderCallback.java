/*
 * Shows the red packet query's outcome on the QR screen as a long toast, either a failure's
 * message or whether a result came back.
 */
package com.minevio.pay.activity;

import android.widget.Toast;

import com.minevio.pay.thread.ResultCallback;

/**
 * Tells on the QR screen whether the red packet was sent.
 */
final class QueryOrderCallback extends ResultCallback {

    private final QrCodePayActivity activity;

    QueryOrderCallback(QrCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(activity, String.valueOf(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void b(Object result) {
        // The text depends only on whether result is null, not on its contents.
        Toast.makeText(activity, result != null ? "\u7ea2\u5305\u5df2\u53d1\u9001" : "\u7ea2\u5305\u672a\u53d1\u9001",
                Toast.LENGTH_LONG).show();
    }
}
