/*
 * Click handler that makes the PayDialog's main edit field focusable, also in touch mode. It
 * requests focus both ways, then asks the dialog to show the soft keyboard for that field.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class FocusEditClickListener implements View.OnClickListener {

	final PayDialog dialog;

	FocusEditClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.editText.setFocusable(true);
		this.dialog.editText.setFocusableInTouchMode(true);
		this.dialog.editText.requestFocus();
		this.dialog.editText.requestFocusFromTouch();
		this.dialog.showSoftInput(this.dialog.editText);
	}

}
