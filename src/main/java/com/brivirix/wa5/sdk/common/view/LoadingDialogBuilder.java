/*
 * Builds a new TimedDialog on each call, holding a spinner and the text "加载中..." in a padded white
 * row. Showing the dialog and closing it are left to the caller.
 */
package com.brivirix.wa5.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivirix.sdk.common.utils.DisplayUtil;

/** Builds the loading dialog shown while an order is on its way. */
public class LoadingDialogBuilder {

    private final Context context;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public TimedDialog createDialog() {
        TimedDialog dialog = new TimedDialog(context);
        LinearLayout box = new LinearLayout(context);
        // The same padding value is used on all four sides.
        int padding = DisplayUtil.dp(context, 15);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(Color.WHITE);
        // A LinearLayout is horizontal by default, so the spinner sits left of the text.
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setText("加载中...");
        box.addView(text);
        dialog.setContentView(box);
        return dialog;
    }
}
