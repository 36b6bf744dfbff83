/*
 * Click handler that passes firstOption to the PayDialog's first-option handler, the same call
 * FirstOptionClickListener makes.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class SecondOptionClickListener implements View.OnClickListener {

	final PayDialog dialog;

	SecondOptionClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.handleFirstOptionClick(dialog.firstOption);
	}

}
