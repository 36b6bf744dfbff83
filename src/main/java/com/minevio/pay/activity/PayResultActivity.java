package com.minevio.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.minevio.pay.model.PayResponse;
import com.minevio.pay.utils.MoneyUtil;

/**
 * Shows a paid order: amount, order and transaction numbers and the trade type.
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
        text.setText("\u652f\u4ed8\u6210\u529f\n\uffe5" + MoneyUtil.format(Long.parseLong(order.getAppId()))
                + "\n\u8ba2\u5355\u53f7\uff1a" + order.getFeeType() + "\n\u4ea4\u6613\u53f7\uff1a" + order.getTransactionId()
                + "\n" + order.getTradeType());
        setContentView(text);
    }
}
