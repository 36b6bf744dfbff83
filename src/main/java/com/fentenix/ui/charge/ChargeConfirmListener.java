/*
 * On confirm, asks the SDK's pay hub singleton to start charging from the PayDialog's activity,
 * closes the clicked dialog, then finishes that activity.
 */
package com.fentenix.ui.charge;

import android.content.DialogInterface;

import com.fentenix.sdk.main.SdkMainPayHub;

class ChargeConfirmListener implements DialogInterface.OnClickListener {

	final PayDialog dialog;

	ChargeConfirmListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		SdkMainPayHub.getInstance().gotoCharge(this.dialog.activity);
		dialog.dismiss();
		dialog.cancel();
		this.dialog.activity.finish();
	}

}
