/*
 * Handles the positive button of the recharge retry dialog by restoring the full retry count and
 * posting message 3, which makes RechargeHandler restart the whole query.
 */
package com.fentenix.interfaces.query;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {

	final RechargeQueryCallback queryCallback;

	ContinueClickListener(RechargeQueryCallback cCallback) {
		queryCallback = cCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		queryCallback.owner.remainingRetries = queryCallback.owner.maxRetries;
		queryCallback.owner.handler.sendEmptyMessage(3);
		dialog.dismiss();
		dialog.cancel();
	}
}
