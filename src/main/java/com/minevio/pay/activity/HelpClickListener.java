package com.minevio.pay.activity;

import android.view.View;

/**
 * The title bar's help mark: shows the pay help under it.
 */
final class HelpClickListener implements View.OnClickListener {

    private final QrCodePayActivity activity;

    HelpClickListener(QrCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow = activity.popupUtils.showHelp(v);
    }
}
