package com.minevio.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.minevio.pay.model.PayResponse;

/**
 * Shows a paid order: the pay server's text, the transaction number and the trade type (the
 * answer that OrderStatusCallback hands on carries no amount).
 */
public class PayResultActivity extends Activity {

    public static void start(PayResponse order, Context context) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResponse order = (PayResponse) getIntent().getSerializableExtra("order");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("\u652f\u4ed8\u6210\u529f\n" + order.getResultMsg()
                + "\n\u4ea4\u6613\u53f7\uff1a" + order.getTransactionId() + "\n" + order.getTradeType());
        setContentView(text);
    }
}
