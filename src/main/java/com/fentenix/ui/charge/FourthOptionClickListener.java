/*
 * Click handler that passes the PayDialog's secondOption to its second-option handler, the same
 * call ThirdOptionClickListener makes.
 */
package com.fentenix.ui.charge;

import android.view.View;

final class FourthOptionClickListener implements View.OnClickListener {

	final PayDialog dialog;

	FourthOptionClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.handleSecondOptionClick(dialog.secondOption);
	}

}
