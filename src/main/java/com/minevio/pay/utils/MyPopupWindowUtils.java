package com.minevio.pay.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minevio.pay.lib.Resourcemap;

/**
 * The help popup of the pay screens.
 */
public class MyPopupWindowUtils {

    private final Activity activity;
    private final PopupWindow.OnDismissListener dismissListener;

    /** The listener, if not null, hears when the popup closes. */
    public MyPopupWindowUtils(Activity activity, PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    /** Shows the pay help under the anchor; a tap outside closes it. */
    public PopupWindow showHelp(View anchor) {
        TextView text = new TextView(activity);
        text.setText(Resourcemap.getString_pay_help());
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 24, 24, 24);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(dismissListener);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
