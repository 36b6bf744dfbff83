/*
 * A thin wrapper over AlertDialog.Builder: each setter forwards to the platform builder and
 * returns this, so calls chain, and show builds and displays the dialog in one step.
 */
package com.fentenix.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's message dialog with a confirm and an optional second button.
 */
public class IpayCommonDialog {

	public static class Builder {
		private final AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		/**
		 * With true, the back key or a tap outside can dismiss the dialog without either button.
		 */
		public Builder setCancelable(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		public Builder setMessage(String message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		/** Builds and shows the dialog. */
		public AlertDialog show() {
			// Returns the shown AlertDialog so the caller can dismiss it later.
			return builder.show();
		}
	}
}
