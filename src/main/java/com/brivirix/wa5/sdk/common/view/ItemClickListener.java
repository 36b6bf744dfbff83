package com.brivirix.wa5.sdk.common.view;

import android.view.View;

/**
 * A pay-way row of the dialog: hands the way's action number (PayController.handleAction: 2 WeChat
 * H5, 4 Alipay, 5 QQ wallet) to ViewFactory's handler.
 */
final class ItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        int code = "wx".equals(tag) ? 2 : "alipay".equals(tag) ? 4 : 5;
        ViewFactory.handler.sendEmptyMessage(code);
    }
}
