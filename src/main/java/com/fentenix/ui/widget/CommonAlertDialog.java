/*
 * Builds and shows a dialog from a fixed layout holding a confirm button, a close icon and a
 * message text. Builder setters only store values. create() calls build(), which inflates the
 * layout, looks up views through ResourceHelper by name, applies text and attaches listeners
 * holding the builder and the new dialog. create() then applies cancelable and shows the dialog.
 * The confirm listener is read from the builder at click time, so setting it after create() still
 * takes effect.
 */
package com.fentenix.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;

public class CommonAlertDialog extends Dialog {

	public CommonAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public CommonAlertDialog(Context context) {
		// The one-argument form resolves its style by name through ResourceHelper.
		super(context, ResourceHelper.getStyleId(context, "ipay_dialog"));
	}

	public static class Builder {

		private Context context;
		private CharSequence confirmText;
		private CharSequence message;
		private TextView messageView;
		private Button confirmButton;
		private ImageView closeButton;
		private boolean cancelable = true;
		DialogInterface.OnClickListener confirmListener;
		DialogInterface.OnClickListener cancelListener;

		public Builder(Context context) {
			this.context = context;
			// This overrides the field's true default, so the dialog is not cancelable unless
			// setCancelable(true) is called.
			setCancelable(false);
		}

		private CommonAlertDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CommonAlertDialog dialog = new CommonAlertDialog(context);
			View layout = inflater.inflate(ResourceHelper.getLayoutId(
					context, "ipay_layout_common_alert_dialog"), null);

			/* 确认键 */
			confirmButton = (Button) layout.findViewById(ResourceHelper.getViewId(
					context, "btn_dialog_confirm"));
			// Null or empty text keeps the button label from the layout.
			if (!TextUtils.isEmpty(confirmText)) {
				confirmButton.setText(confirmText);
			}
			// The listener gets the builder, not the listener itself, so it sees the builder's
			// current confirmListener when clicked.
			confirmButton.setOnClickListener(new ConfirmButtonClickListener(this, dialog));

			/* 关闭按钮 */
			closeButton = (ImageView) layout.findViewById(ResourceHelper.getViewId(
					context, "iv_close"));
			closeButton.setOnClickListener(new CloseButtonClickListener(this, dialog));

			/* 内容 */
			messageView = (TextView) layout.findViewById(ResourceHelper.getViewId(
					context, "tv_msg"));
			// The scrolling movement method lets a long message scroll inside the view. With no
			// message, the layout's own text stays.
			if(!TextUtils.isEmpty(message)){
				messageView.setText(message);
				messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
			}
			dialog.setContentView(layout);
			return dialog;
		}

		public Builder setConfirmListener(
				DialogInterface.OnClickListener confirmListener) {
			this.confirmListener = confirmListener;

			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public CommonAlertDialog create() {
			CommonAlertDialog dialog = build();
			dialog.setCancelable(cancelable);
			dialog.show();
			return dialog;
		}

		public Builder setCancelListener(
				DialogInterface.OnClickListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		public Builder setConfirmText(String confirmText) {
			this.confirmText = confirmText;
			return this;
		}

	}

}
