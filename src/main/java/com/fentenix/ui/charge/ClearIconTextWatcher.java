/*
 * Watches the main input. Every edit hides the dialog's tip, and the clear icon is visible only
 * while the text is non-empty.
 */
package com.fentenix.ui.charge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class ClearIconTextWatcher implements TextWatcher {

	final PayDialog dialog;
	final ImageView clearIcon;

	ClearIconTextWatcher(PayDialog dialog, ImageView clearIcon) {
		this.dialog = dialog;
		this.clearIcon = clearIcon;
	}

	public void afterTextChanged(Editable s) {
		// 0 is View.VISIBLE, so the tip is hidden only when it is currently shown.
		if (this.dialog.tipView.getVisibility() == 0)
			this.dialog.tipView.setVisibility(View.GONE);
		if (s.length() < 1) {
			clearIcon.setVisibility(View.INVISIBLE);
		} else {
			clearIcon.setVisibility(View.VISIBLE);
			// The dialog is told of a change only for non-empty text; emptying the field does not
			// call it.
			this.dialog.onInputChanged();
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
