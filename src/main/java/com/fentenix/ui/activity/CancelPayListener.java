/*
 * Handles a confirmed cashier cancellation. It tracks a cancel event, reports result code 2 with
 * the localized cancel text to the session singleton, destroys the pay hub singleton, finishes the
 * full pay hub activity and then closes the dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

import com.fentenix.sdk.main.SdkMainBegsession;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.EventTracker;

class CancelPayListener implements DialogInterface.OnClickListener {

    final PayHubActivity activity;

    CancelPayListener(PayHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EventTracker.track("cashier_cancel");
        String string = this.activity.getString(ResourceHelper.getStringId(this.activity, "ipay_cancel_pay"));
        SdkMainBegsession.getInstance().onPayResult(2, "", string);
        SdkMainPayHub.getInstance().onDestroy();
        this.activity.finishFullPyaHub();
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
