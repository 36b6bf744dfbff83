/*
 * Button handler that closes the dialog whose button was pressed, first dismissing it and then
 * cancelling it.
 */
package com.fentenix.ui.charge;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final PayDialog dialog;

	CancelDialogListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
	}
}
