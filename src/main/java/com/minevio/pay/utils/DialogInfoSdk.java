package com.minevio.pay.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's info dialog: a title, text lines and one OK button, which goes to the listener.
 */
public class DialogInfoSdk extends Dialog {

    /** The help and tip kind (9): a title, a subtitle and the text. */
    public DialogInfoSdk(Context context, String title, String subtitle, String content, int type,
            DialogInterface.OnClickListener listener) {
        this(context, type, title, subtitle, content, null, listener);
    }

    /** The amount kind (10): a title, a label, the text and the value. */
    public DialogInfoSdk(Context context, int type, String title, String label, String content, String value,
            final DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        for (String line : new String[] {label, content, value}) {
            if (line != null && !line.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(line);
                layout.addView(text);
            }
        }
        Button ok = new Button(context);
        ok.setText("\u786e\u5b9a");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(DialogInfoSdk.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
