/*
 * Handles the negative button of the recharge retry dialog: it tells the caller's QueryCallback,
 * if set, that querying was cancelled, then closes the dialog, leaving the owner's state
 * untouched.
 */
package com.fentenix.interfaces.query;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final RechargeQueryCallback queryCallback;

	CancelClickListener(RechargeQueryCallback cCallback) {
		queryCallback = cCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (queryCallback.callback != null) {
			queryCallback.callback.onCancelQuery();
		}
		dialog.dismiss();
		dialog.cancel();
	}
}
