/*
 * Focus handler for the clear icon. In every branch, whether focus is gained or lost and with or
 * without text, it sets the icon INVISIBLE.
 */
package com.fentenix.ui.charge;

import android.view.View;
import android.widget.ImageView;

final class FocusClearIconListener implements View.OnFocusChangeListener {

	final PayDialog dialog;
	final ImageView clearIcon;

	FocusClearIconListener(PayDialog dialog, ImageView clearIcon) {
		this.dialog = dialog;
		this.clearIcon = clearIcon;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (this.dialog.editText.getText().toString().length() > 0)
				clearIcon.setVisibility(View.INVISIBLE);
			else
				clearIcon.setVisibility(View.INVISIBLE);
		} else {
			clearIcon.setVisibility(View.INVISIBLE);
		}
	}

}
