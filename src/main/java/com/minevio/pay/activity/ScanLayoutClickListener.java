/*
 * A tap on the scan area asks the camera for another autofocus; when the focus ends, CameraManager
 * sends R.id.auto_focus to the activity's decode handler 1.5 s later.
 */
package com.minevio.pay.activity;

import android.view.View;

import com.garvevio.qiulaile.R;
import com.minevio.pay.activity.zxing.camera.CameraManager;

/**
 * A tap on the scan area focuses the camera again.
 */
final class ScanLayoutClickListener implements View.OnClickListener {

    private final ScanPayActivity activity;

    ScanLayoutClickListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a decode handler there is nowhere to send the focus message, so the tap does
        // nothing.
        if (activity.getDecodeHandler() != null) {
            CameraManager.get().requestAutoFocus(activity.getDecodeHandler(), R.id.auto_focus);
        }
    }
}
