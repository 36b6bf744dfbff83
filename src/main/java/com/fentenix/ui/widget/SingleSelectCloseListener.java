/*
 * Dismisses the dialog on click; the builder is kept but not read here, so no cancel listener is
 * told, unlike CloseButtonClickListener.
 */
package com.fentenix.ui.widget;

import android.view.View;

/**
 * The close icon of a SingleSelectDialog.
 */
final class SingleSelectCloseListener implements View.OnClickListener {

	final SingleSelectDialog.Builder builder;
	final SingleSelectDialog dialog;

	SingleSelectCloseListener(SingleSelectDialog.Builder builder, SingleSelectDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

}
