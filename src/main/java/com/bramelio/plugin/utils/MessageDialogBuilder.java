package com.bramelio.plugin.utils;

import android.app.AlertDialog;
import android.content.Context;

/** The SDK's message dialog: type 0 for a wrong call, 1 for a pay that cannot start. */
public class MessageDialogBuilder {
    private final Context context;
    private String message;
    private int type;

    public MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context).setTitle(type == 1 ? "无法支付" : "提示")
                .setMessage(message).setPositiveButton("确定", null).create();
    }
}
