/*
 * Click handler that passes secondOption to the PayDialog's second-option handler, the same call
 * FourthOptionClickListener makes.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class ThirdOptionClickListener implements View.OnClickListener {

	final PayDialog dialog;

	ThirdOptionClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.handleSecondOptionClick(dialog.secondOption);
	}

}
