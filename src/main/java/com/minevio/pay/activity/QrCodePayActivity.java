/*
 * Shows a QR code for the payment order passed in the "order" extra, then polls until the order is
 * paid or the code runs out. onCreate formats the amount, picks labels and logo by the order's
 * sign, draws the code and starts an OrderPollTimer. Each timer tick calls pollOrderStatus, and
 * OrderStatusCallback then updates the state views or opens the result screen. The timer is
 * cancelled in onStop and replaced in onRestart by one with the same end time; onDestroy cancels
 * it for good. Pressing back asks for confirmation before leaving.
 */
package com.minevio.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.minevio.pay.MainApplication;
import com.minevio.pay.lib.Resourcemap;
import com.minevio.pay.model.PayResponse;
import com.minevio.pay.qrcode.MaxCardManager;
import com.minevio.pay.request.PayService;
import com.minevio.pay.utils.DialogInfoSdk;
import com.minevio.pay.utils.DialogUtil;
import com.minevio.pay.utils.MyPopupWindowUtils;

import java.text.NumberFormat;

public class QrCodePayActivity extends Activity {
	private RelativeLayout helpLayout;
	private RelativeLayout backLayout;
	ImageView stateIcon;
	RelativeLayout stateLayout;
	TextView stateText;
	Handler handler;
	long timeoutSeconds = 5;
	/**
	 * onDestroy removes any pending post of this task from handler.
	 */
	Runnable timeoutTask = new QrTimeoutTask(this);
	/**
	 * Read by the poll timer and by OrderStatusCallback; ticks skip polling while it is null.
	 */
	PayResponse orderInfo;
	/**
	 * While non-null, onRestart does not start polling again.
	 */
	DialogInfoSdk dialog;
	private TextView infoText;
	RelativeLayout titleBar;
	private TextView titleBarText;
	/**
	 * Cleared by OrderStatusCallback just before it opens the result screen, so that navigation
	 * happens once.
	 */
	boolean canNavigate = true;
	/**
	 * The order travels as a serializable extra under "order", which onCreate reads back.
	 */
	public static void start(PayResponse order, Context context) {
		Intent i = new Intent();
		i.putExtra("order", order);
		i.setClass(context, QrCodePayActivity.class);
		context.startActivity(i);
	}

	/**
	 * Passes both strings unchanged to queryOrderStatus; OrderPollTimer supplies orderInfo's
	 * getFeeType and getErrCode as these arguments.
	 */
	static void pollOrderStatus(QrCodePayActivity activity, String first, String second) {
		PayService.getInstance().queryOrderStatus(first, second, new OrderStatusCallback(activity));
	}

	protected View findView(int id) {
		return this.findViewById(id);
	}

	public QrCodePayActivity() {

	}

	private TextView titleText;
	private OrderPollTimer countDownTimer;

	public void queryOrder(String ordId) {
		PayService.getInstance().sendRedPack(ordId, new QueryOrderCallback(QrCodePayActivity.this));
	}

	private ImageView qrImage;
	MyPopupWindowUtils popupUtils;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(Resourcemap.getLayout_qrcode());
		// The lines below dereference orderInfo without a check, so the "order" extra must be
		// present.
		orderInfo = (PayResponse) getIntent().getSerializableExtra("order");
		popupUtils = new MyPopupWindowUtils(this, null);
		handler = new Handler();
		titleText = (TextView) findView(Resourcemap.getLayout_tv_money());
		qrImage = (ImageView) findView(Resourcemap.getLayout_img());
		stateText = (TextView) findView(Resourcemap.getLayout_wx_state_info());
		findView(Resourcemap.getLayout_tv_pay_info());
		findView(Resourcemap.getLayout_tv_pay_tel());
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(2);// 设置小数位数
		// getAppId is parsed and divided by 100 with at least two decimals shown: "1200" becomes
		// 12.0 and displays as ￥12.00.
		titleText.setText("￥"+ format.format(Double.parseDouble(orderInfo.getAppId()) / 100)); // 显示扫码支付金额
		stateIcon = (ImageView) findView(Resourcemap.getLayout_iv_imgstate());
		backLayout = (RelativeLayout) findView(Resourcemap.getLayout_lay_back());
		stateLayout = (RelativeLayout) findView(Resourcemap.getLayout_ll_state());
		titleBarText = (TextView) findView(Resourcemap.getLayout_pay_title());
		infoText = (TextView) findView( Resourcemap.getById_pay_tv_info());
		helpLayout = (RelativeLayout) findView( Resourcemap.getById_pay_help_ico());
		titleBar = (RelativeLayout) findView(Resourcemap.getById_pay_lay_titlebar());
		// The default is the wxscan logo; the QQ and ZFB sign values swap in their own logo, title
		// and state text and hide infoText.
		int imageInt = Resourcemap.getDrawable_wxscan_logo();
		if (orderInfo.getSign().equals(MainApplication.QQ_SACN_TYPE)) {
			stateText.setText(getResources().getString(Resourcemap.getString_pay_rcode_info()));
			imageInt = Resourcemap.getDrawable_qqscan_logo();
			titleBarText.setText(getResources().getString(Resourcemap.getById_pay_title_qq()));
			infoText.setVisibility(View.GONE);
		} else if(orderInfo.getSign().equals(MainApplication.ZFB_SCAN_TYPE)){
			stateText.setText(getResources().getString(Resourcemap.getString_pay_zfb_rcode_info()));
			imageInt = Resourcemap.getDrawable_zfbscan_logo();
			titleBarText.setText(getResources().getString(Resourcemap.getById_pay_title_zfb()));
			infoText.setVisibility(View.GONE);
		}
		try {
			// The 430×430 code carries getResultMsg, with the chosen logo passed in; the timer
			// starts only if the bitmap was built, so a WriterException leaves no polling.
			Bitmap qrcode = MaxCardManager.getInstance().create2DCode(this, orderInfo.getResultMsg(), 430, 430,imageInt);
			qrImage.setImageBitmap(qrcode);
			countDownTimer = new OrderPollTimer(this);
			countDownTimer.start();
		} catch (WriterException e) {
			e.printStackTrace();
		}
		backLayout.setOnClickListener(new BackClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the time-out task so it cannot run against a destroyed activity.
		handler.removeCallbacks(timeoutTask);
		// Also cancelled in onStop; onRestart polls again for what is left of the code's two
		// minutes.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		// The back key is consumed and a confirmation dialog is shown instead; leaving is left to
		// QrExitConfirmListener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handle = true;
			DialogUtil.showDialog(
					getResources().getString(Resourcemap.getById_title_prompt()),
					getResources().getString(Resourcemap.getById_pay_unFinished()),
					getResources().getString(Resourcemap.getById_pay_str_btnCancel()),
					getResources().getString(Resourcemap.getById_pay_str_btnOk()), QrCodePayActivity.this,
					new QrExitConfirmListener(this), new QrExitCancelListener()).show();

		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Not after the code ran out (dialog); one that ran out while hidden shows its time-out now.
		if (countDownTimer != null && dialog == null) {
			// A CountDownTimer's length is fixed when it is built, so a fresh one is made from the
			// old end instead of restarting the cancelled one.
			countDownTimer = new OrderPollTimer(this, countDownTimer.end);
			countDownTimer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only cancelled, not cleared, so that onRestart can still read its end time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

}
