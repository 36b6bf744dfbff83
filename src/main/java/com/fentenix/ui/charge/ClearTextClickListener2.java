/*
 * Click handler that empties the PayDialog's main edit field by setting its text to an empty
 * string.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class ClearTextClickListener2 implements View.OnClickListener {

	final PayDialog dialog;

	ClearTextClickListener2(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.editText.setText("");
	}
}
