/*
 * Forwards a confirm-button click to the builder's confirm listener, if one is set, passing the
 * dialog and BUTTON1. The dialog itself is not closed here.
 */
package com.fentenix.ui.widget;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmButtonClickListener implements View.OnClickListener {

	final CommonAlertDialog.Builder builder;
	final CommonAlertDialog dialog;

	ConfirmButtonClickListener(CommonAlertDialog.Builder builder, CommonAlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (builder.confirmListener != null)
			builder.confirmListener.onClick(dialog, DialogInterface.BUTTON1);
	}

}
