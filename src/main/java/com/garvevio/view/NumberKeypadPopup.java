/*
 * Shows a bottom keypad popup just above an anchor view and lets the user edit a multiplier shown
 * in a caller-owned label as digits followed by 倍. Digit keys append, the delete key drops the
 * last digit, and the four quick keys replace the value outright. After every edit the money label
 * is recomputed through CalMoneyUtils, and which calculation runs depends on the application
 * singleton's now_check (0 or 2; other values skip recalculation). The constructor both builds and
 * shows the popup, so creating an instance is enough to display it.
 */
package com.garvevio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.ChoiceListActivity;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.util.CalMoneyUtils;

import java.util.List;

public class NumberKeypadPopup extends PopupWindow implements View.OnClickListener {
	private View popupView; // 弹出窗口主菜单
	private Context context;

	private List<Integer> selectedIds;
	private List<BetTicket> choiceData;

	/**
	 * Quick-pick keys: in onClick they set the multiplier to 10, 20, 50 and 100 respectively.
	 */
	private TextView multiple1Text, multiple2Text, multiple3Text,
			multiple4Text;

	private TextView digit0Text, digit1Text, digit2Text, digit3Text,
			digit4Text, digit5Text, digit6Text, digit7Text, digit8Text,
			digit9Text;
	private LinearLayout layoutDelete, layoutFinish;

	private TextView moneyView;
	private TextView oddsView;
	/**
	 * Label edited by every key; all handlers expect its text to contain 倍, since they cut the
	 * number out with indexOf, and a missing suffix makes substring throw.
	 */
	private TextView amountText;

	public NumberKeypadPopup(Context context, LinearLayout view,
			TextView multiView, TextView moneyView, TextView zdyOddsView,
			List<Integer> selectedIds) {
		// 设置宽高
		super(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.amountText = multiView;
		this.selectedIds = selectedIds;
		this.moneyView = moneyView;
		this.oddsView = zdyOddsView;

		choiceData = ZuCaiApp.getInstance().getChoiceData();

		// 得到主菜单视图
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.num_pop_bottom, null);

		bindViews();

		// 先测量视图，用于计算弹出位置
		popupView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		// 把主菜单视图设置为PopupWindow视图
		setContentView(popupView);

		// 得到可以获取焦点。
		setFocusable(true);
		// 点击外面可dismiss
		setOutsideTouchable(true);

		// A non-null background is what lets a PopupWindow react to outside touches and the back
		// key on older platform versions, so the outside-dismiss set above depends on it.
		this.setBackgroundDrawable(new BitmapDrawable());

		// The cast requires the caller to pass an Activity as context; any other Context throws
		// ClassCastException here.
		final Activity activity = (Activity) context;
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.getWindow().getAttributes();
			}
		});

		// The content was measured before being set, so getMeasuredHeight is already valid;
		// without that measure the height would be 0 and the popup would cover the anchor.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int xPos = 0;
		// The popup's bottom edge lands on the anchor's top edge: an anchor at screen y 1500 with
		// a 400px-tall keypad gives y 1100.
		int yPos = location[1] - this.getContentView().getMeasuredHeight();

		// Gravity 0 places the popup by absolute x/y from the top-left corner, so it spans the
		// screen width starting at x 0.
		showAtLocation(view, 0, xPos, yPos);

	}

	/**
	 * Appends one digit to the number before 倍, first replacing a lone "0" so no leading zero
	 * appears: "0倍" plus "5" gives "5倍", "12倍" plus "3" gives "123倍".
	 */
	private void appendDigit(String digit) {
		String multiple = amountText.getText().toString();
		String multiQianMa = multiple
				.substring(0, multiple.indexOf("倍"));
		// Only an exact "0" is replaced; a value such as "10" keeps its zero and becomes "105"
		// when 5 is pressed.
		if (multiQianMa.equals("0")) {
			multiple = "";
		} else {
			multiple = multiQianMa;
		}

		multiple += digit + "倍";
		// The label is updated before the calculation runs, because CalMoneyUtils reads the
		// multiplier back from this same view.
		amountText.setText(multiple);

		// 计算金额
		if (ZuCaiApp.getInstance().now_check == 0)
			CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
					oddsView);
		else if (ZuCaiApp.getInstance().now_check == 2)
			CalMoneyUtils.callRjMoneyByOthers(amountText,
					oddsView, moneyView, null);
	}

	private void bindViews() {
		layoutFinish = (LinearLayout) popupView
				.findViewById(R.id.id_layout_finish);
		layoutFinish.setOnClickListener(this);

		layoutDelete = (LinearLayout) popupView
				.findViewById(R.id.id_layout_delete);
		layoutDelete.setOnClickListener(this);

		multiple1Text = (TextView) popupView.findViewById(R.id.id_txt_multiple1);
		multiple1Text.setOnClickListener(this);

		multiple2Text = (TextView) popupView.findViewById(R.id.id_txt_multiple2);
		multiple2Text.setOnClickListener(this);

		multiple3Text = (TextView) popupView.findViewById(R.id.id_txt_multiple3);
		multiple3Text.setOnClickListener(this);

		multiple4Text = (TextView) popupView.findViewById(R.id.id_txt_multiple4);
		multiple4Text.setOnClickListener(this);

		digit0Text = (TextView) popupView.findViewById(R.id.id_txt_0);
		digit0Text.setOnClickListener(this);

		digit1Text = (TextView) popupView.findViewById(R.id.id_txt_1);
		digit1Text.setOnClickListener(this);

		digit2Text = (TextView) popupView.findViewById(R.id.id_txt_2);
		digit2Text.setOnClickListener(this);

		digit3Text = (TextView) popupView.findViewById(R.id.id_txt_3);
		digit3Text.setOnClickListener(this);

		digit4Text = (TextView) popupView.findViewById(R.id.id_txt_4);
		digit4Text.setOnClickListener(this);

		digit5Text = (TextView) popupView.findViewById(R.id.id_txt_5);
		digit5Text.setOnClickListener(this);

		digit6Text = (TextView) popupView.findViewById(R.id.id_txt_6);
		digit6Text.setOnClickListener(this);

		digit7Text = (TextView) popupView.findViewById(R.id.id_txt_7);
		digit7Text.setOnClickListener(this);

		digit8Text = (TextView) popupView.findViewById(R.id.id_txt_8);
		digit8Text.setOnClickListener(this);

		digit9Text = (TextView) popupView.findViewById(R.id.id_txt_9);
		digit9Text.setOnClickListener(this);

	}

	public View getPopupView() {
		return popupView;
	}


	@Override
	public void onClick(View v) {
		// Every key that changes the multiplier is followed by the same now_check-based
		// recalculation, so the money label always tracks the text.
		switch (v.getId()) {
		case R.id.id_btn_sure:
			context.startActivity(new Intent(context, ChoiceListActivity.class));
			break;
		case R.id.id_txt_multiple1:
			// Quick picks overwrite rather than append, so pressing a digit right after "10倍"
			// gives "101倍".
			amountText.setText("10倍");
			if (ZuCaiApp.getInstance().now_check == 0)
				CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
						oddsView);
			else if (ZuCaiApp.getInstance().now_check == 2)
				CalMoneyUtils.callRjMoneyByOthers(amountText,
						oddsView, moneyView, null);
			break;
		case R.id.id_txt_multiple2:
			amountText.setText("20倍");
			if (ZuCaiApp.getInstance().now_check == 0)
				CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
						oddsView);
			else if (ZuCaiApp.getInstance().now_check == 2)
				CalMoneyUtils.callRjMoneyByOthers(amountText,
						oddsView, moneyView, null);
			break;
		case R.id.id_txt_multiple3:
			amountText.setText("50倍");
			if (ZuCaiApp.getInstance().now_check == 0)
				CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
						oddsView);
			else if (ZuCaiApp.getInstance().now_check == 2)
				CalMoneyUtils.callRjMoneyByOthers(amountText,
						oddsView, moneyView, null);
			break;
		case R.id.id_txt_multiple4:
			amountText.setText("100倍");
			if (ZuCaiApp.getInstance().now_check == 0)
				CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
						oddsView);
			else if (ZuCaiApp.getInstance().now_check == 2)
				CalMoneyUtils.callRjMoneyByOthers(amountText,
						oddsView, moneyView, null);
			break;
		case R.id.id_txt_1:
			appendDigit("1");
			break;
		case R.id.id_txt_2:
			appendDigit("2");
			break;
		case R.id.id_txt_3:
			appendDigit("3");
			break;
		case R.id.id_txt_4:
			appendDigit("4");
			break;
		case R.id.id_txt_5:
			appendDigit("5");
			break;
		case R.id.id_txt_6:
			appendDigit("6");
			break;
		case R.id.id_txt_7:
			appendDigit("7");
			break;
		case R.id.id_txt_8:
			appendDigit("8");
			break;
		case R.id.id_txt_9:
			appendDigit("9");
			break;
		case R.id.id_txt_0:
			appendDigit("0");
			break;
		case R.id.id_layout_delete:
			// Deletes the last digit; a single remaining digit becomes "0" instead of an empty
			// value: "123倍" gives "12倍", "5倍" gives "0倍".
			String multiple = amountText.getText().toString();
			String multiPostifxMa = multiple.substring(0,
					multiple.indexOf("倍"));
			if (multiPostifxMa.length() == 1) {
				multiPostifxMa = "0";
				amountText.setText(multiPostifxMa + "倍");
			} else {
				multiPostifxMa = multiPostifxMa.substring(0,
						multiPostifxMa.length() - 1);
				amountText.setText(multiPostifxMa + "倍");
			}

			// 计算金额
			if (ZuCaiApp.getInstance().now_check == 0)
				CalMoneyUtils.calMoneyByOthers(amountText, moneyView,
						oddsView);
			else if (ZuCaiApp.getInstance().now_check == 2)
				CalMoneyUtils.callRjMoneyByOthers(amountText,
						oddsView, moneyView, null);
			break;

		// Finish only closes the popup; the multiplier and money labels keep whatever the last key
		// produced.
		case R.id.id_layout_finish:
			dismiss();
			break;
		}
	}
}
