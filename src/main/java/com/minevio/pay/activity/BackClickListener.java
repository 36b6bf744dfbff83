package com.minevio.pay.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back arrow: asks the same as the back key.
 */
final class BackClickListener implements View.OnClickListener {

    private final QrCodePayActivity activity;

    BackClickListener(QrCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
