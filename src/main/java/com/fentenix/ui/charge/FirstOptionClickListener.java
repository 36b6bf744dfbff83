/*
 * Click handler that passes the PayDialog's firstOption to its first-option handler.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class FirstOptionClickListener implements View.OnClickListener {

	final PayDialog dialog;

	FirstOptionClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.handleFirstOptionClick(dialog.firstOption);
	}

}
