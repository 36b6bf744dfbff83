/*
 * Holds a type, id, title and content captured at creation. On click it hands them to the
 * PayDialog's confirmed-action handler, then dismisses and cancels the clicked dialog.
 */
package com.fentenix.ui.charge;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {

	final PayDialog dialog;
	final String type;
	final int id;
	final String title;
	final String content;

	ConfirmActionListener(PayDialog dialog, String type, int id, String title,
			String content) {
		this.dialog = dialog;
		this.type = type;
		this.id = id;
		this.title = title;
		this.content = content;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.handleConfirmedAction(type, id, title, content);
		dialog.dismiss();
		dialog.cancel();

	}
}
