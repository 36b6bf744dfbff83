/*
 * Builds and shows a titled single-choice list dialog from a fixed layout. Builder setters only
 * store values. create() calls build(), which inflates the layout, sets the title, attaches a
 * close listener, fills a list with the items through an ArrayAdapter and checks checkedItem.
 * create() then applies cancelable and shows the dialog. The builder also holds converters between
 * full-width and half-width characters.
 */
package com.fentenix.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;

public class SingleSelectDialog extends Dialog {

	public SingleSelectDialog(Context context, int theme) {
		super(context, theme);
	}

	public SingleSelectDialog(Context context) {
		super(context, ResourceHelper.getStyleId(context, "ipay_dialog"));
	}

	public static class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private AdapterView.OnItemClickListener itemListener;
		private CharSequence[] items;

		private int checkedItem;

		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
			// This overrides the field's true default, so the dialog is not cancelable unless
			// setCancelable(true) is called.
			setCancelable(false);
		}

		/**
		 * 转半角的函数(DBC case)
		 */
		public static String toHalfWidth(String input) {
			// Null or empty input returns an empty string rather than null.
			if (TextUtils.isEmpty(input)) {
				return "";
			}
			char c[] = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				// The ideographic space U+3000 becomes an ASCII space.
				if (c[i] == '\u3000') {
					c[i] = ' ';
				} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
					c[i] = (char) (c[i] - 65248);

				}
			}
			String returnString = new String(c);
			return returnString;
		}

		/**
		 * 转全角的函数(SBC case)
		 * 
		 * @return String
		 */
		public String toFullWidth(String input) {
			// Null or empty input returns an empty string rather than null.
			if (TextUtils.isEmpty(input)) {
				return "";
			}
			char c[] = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				// An ASCII space becomes the ideographic space U+3000.
				if (c[i] == ' ') {
					c[i] = '\u3000';
				} else if (c[i] < '\177' && c[i] > ' ') {
					c[i] = (char) (c[i] + 65248);
				}
			}
			String returnString = new String(c);
			return returnString;
		}

		private SingleSelectDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final SingleSelectDialog dialog = new SingleSelectDialog(context);
			View layout = inflater.inflate(ResourceHelper.getLayoutId(
					context, "ipay_single_select_dialog"), null);

			/* 关闭键 */
			((TextView) layout.findViewById(ResourceHelper
					.getViewId(
					context, "tv_title"))).setText(title);
			layout.findViewById(
					ResourceHelper.getViewId(
							context, "iv_single_dialog_close"))
					.setOnClickListener(new SingleSelectCloseListener(this, dialog));

			// A null item array ends the build with a RuntimeException, so setItems must be called
			// before create().
			if (items != null)

			{

				ListView listView_ = (ListView) layout.findViewById(
						ResourceHelper.getViewId(context, "list"));
				ArrayAdapter<CharSequence> adapter_ = new ArrayAdapter<CharSequence>(
						context, ResourceHelper.getLayoutId(
								context, "ipay_single_select_dialog_item"),
						ResourceHelper.getViewId(context, "checked_tv"), items);

				listView_.setAdapter(adapter_);
				listView_.setOnItemClickListener(itemListener);
				// Single choice mode is set before setItemChecked so the given index is the only
				// checked row. setSelection then scrolls it into view.
				listView_.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				listView_.setItemChecked(checkedItem, true);
				listView_.setSelection(checkedItem);
			}

			else

			{
				throw new RuntimeException("Entries should not be empty");
			}

			dialog.setContentView(layout);
			return dialog;
		}

		public Builder setMessageResId(int resId) {
			message = context.getText(resId);
			// The resource text is stored after conversion to half-width characters.
			message = toHalfWidth(message.toString());
			return this;
		}

		public Builder setMessage(CharSequence message) {
			// As with the resource form, the message is stored in half-width form.
			this.message = toHalfWidth(message.toString());
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setItems(CharSequence[] items, int checkedItem,
				AdapterView.OnItemClickListener itemListener) {
			this.items = items;
			this.checkedItem = checkedItem;
			this.itemListener = itemListener;
			return this;
		}

		public SingleSelectDialog create() {
			SingleSelectDialog dialog = build();
			dialog.setCancelable(cancelable);
			dialog.show();
			return dialog;
		}

		public Builder setTitleResId(int resId) {
			title = context.getText(resId);
			return this;
		}

		public Builder setTitle(CharSequence title) {

			this.title = title;
			return this;
		}

	}

}
