/*
 * Dialog button handler that asks the pay hub to open the charge flow from the builder's activity,
 * then dismisses and cancels the dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

import com.fentenix.sdk.main.SdkMainPayHub;

class GotoChargeListener implements DialogInterface.OnClickListener
{
    final PayTypeListBuilder holder;
    GotoChargeListener(PayTypeListBuilder holder)
    {
		this.holder = holder;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	SdkMainPayHub.getInstance().gotoCharge(holder.activity);
		dialog.dismiss();
		dialog.cancel();
    }
}
