/*
 * Small static helpers that branch on whether a string is empty, using TextUtils.isEmpty, which
 * treats null and "" alike.
 */
package com.garvevio.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewHelper {

    public interface EmptyCheckCallback {
        void onEmpty();
        void onNotEmpty();
    }

    /**
     * Empty values hide the view with GONE and also clear any old text.
     */
    public static void setTextOrHide(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    public static void checkNotEmpty(EmptyCheckCallback callback, String value) {
        if (!TextUtils.isEmpty(value)) {
            callback.onNotEmpty();
        } else {
            callback.onEmpty();
        }
    }
}
