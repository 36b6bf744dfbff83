/*
 * Applies the main field's focus steps to the second edit field: enable focus, request it, then
 * show the soft keyboard.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class FocusSecondEditClickListener implements View.OnClickListener {
	final PayDialog dialog;

	FocusSecondEditClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Focus is enabled first because requestFocus has no effect on a view that cannot take
		// focus.
		this.dialog.secondEditText.setFocusable(true);
		this.dialog.secondEditText.setFocusableInTouchMode(true);
		this.dialog.secondEditText.requestFocus();
		this.dialog.secondEditText.requestFocusFromTouch();
		this.dialog.showSoftInput(this.dialog.secondEditText);
	}

}
