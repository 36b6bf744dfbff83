/*
 * Non-cancelable progress dialog that draws its own layout with a message. One static instance is
 * tracked, and showLoading dismisses a showing one before creating and showing another. The
 * message is kept in a field and applied to the layout's text view only inside show().
 */
package com.fentenix.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;

public class LoadingDialog extends ProgressDialog {

	private String message;

	/**
	 * Shared by every showLoading and dismissCurrent call; it is set to null only after a showing
	 * dialog is dismissed.
	 */
	private static ProgressDialog currentDialog;

	public static void showLoading(Activity activity, String message) {
		dismissCurrent();
		currentDialog = new LoadingDialog(activity, ResourceHelper.getStyleId(
				activity, "custom_dialog"));

		currentDialog.setMessage(message);
		currentDialog.show();

	}

	public static void dismissCurrent() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
			currentDialog = null;
		}
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context) {
		super(context);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public void setMessageResId(int resId) {
		message = getContext().getString(resId);
	}

	public void setMessageText(String text) {
		message = text;
	}

	@Override
	public void dismiss() {
		try {
			// Exceptions thrown while closing the window are printed instead of reaching the
			// caller.
			super.dismiss();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void setMessage(CharSequence message) {

		// The text is kept here rather than passed to ProgressDialog, so it appears only through
		// show()'s own layout.
		this.message = message.toString();
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Context context = getContext();

		// The content view is set after super.show(), so it replaces the standard progress layout.
		setContentView(ResourceHelper.getLayoutId(context, "ipay_loading_dialog"));
		TextView tv = (TextView) findViewById(ResourceHelper.getViewId(
				context, "dialog_msg"));
		// A null or empty message falls back to the loading string resource.
		tv.setText(TextUtils.isEmpty(message) ? context
				.getString(ResourceHelper.getStringId(context, "ipay_common_loading"))
				: message);
	}

}
