/*
 * Dialog button handler that starts a charge through the SdkMainPayHub instance with an order
 * built from the activity's selected pay type and the stored charge amount, then dismisses and
 * cancels the dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.sdk.main.SdkMainPayHub;

class ChargeDialogClickListener implements DialogInterface.OnClickListener {
    final SelectAmountActivity activity;
    final int chargeAmount;

    ChargeDialogClickListener(SelectAmountActivity activity, int chargeAmount) {
        this.activity = activity;
        this.chargeAmount = chargeAmount;
    }

    public void onClick(DialogInterface dialog, int which) {
        SdkMainPayHub.getInstance().startCharge(this.activity, OrderBean.buildChargeOrderBean(this.activity.selectedPayType, this.chargeAmount));
        dialog.dismiss();
        dialog.cancel();
    }
}
