package com.fentenix.ui.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * The close icon of a CommonAlertDialog: closes it and tells the cancel listener, if any.
 */
final class CloseButtonClickListener implements View.OnClickListener {

	final CommonAlertDialog.Builder builder;
	final CommonAlertDialog dialog;

	CloseButtonClickListener(CommonAlertDialog.Builder builder, CommonAlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (builder.cancelListener != null)
			builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
