/*
 * Builds the list of payment methods. creator returns a vertical layout holding three BaseView
 * rows, each with an icon, a label and a tag, with a gray divider after each row, and all rows
 * share one static click listener. The event handler sits in a static field that
 * PaymentDialogBuilder sets before it builds the dialog.
 */
package com.brivirix.wa5.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.brivirix.wa5.sdk.common.event.IThirdEngineEvent;
import com.brivirix.sdk.common.log.Logger;
import com.brivirix.sdk.common.log.LoggerFactory;
import com.brivirix.sdk.common.utils.DisplayUtil;
import com.brivirix.sdk.common.utils.ResourceUtil;

/**
 * 视图工厂
 */
public class ViewFactory {

	private static Logger logger = LoggerFactory.getInstance(ViewFactory.class.getSimpleName());

	public static final String ADV_PIC = "zpay/";

	/**
	 * Static and shared by every list; the last setPaEngineEvent call wins.
	 */
	static IThirdEngineEvent engineEvent;

	// 方法入口
	static Handler handler = new MessageHandler();

	// 引擎点击
	private static View.OnClickListener itemClickListener = new ItemClickListener();

	/**
	 * Each call builds new views, so every returned layout can have only one parent.
	 */
	public static View creator(Context context) {
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER);

		// setIcon runs before setContent, so the icon sits left of the label in the horizontal
		// row.
		BaseView wxView = new BaseView(context, null);
		wxView.setIcon(ResourceUtil.loadDrawable(context, ADV_PIC
				+ "zpay_wx.png"));
		wxView.setContent("微信支付");
		// All three rows share itemClickListener, so their tags "wx", "alipay" and "qqpa" are what
		// tells them apart.
		wxView.setTag("wx");
		wxView.setOnClickListener(itemClickListener);
		// Every row, including the last, is followed by a 1 dp divider.
		item.addView(wxView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 分隔线
		item.addView(DividerFactory.create(context, Color.GRAY),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						DisplayUtil.dp(context, 1)));

		BaseView alipayView = new BaseView(context, null);
		alipayView.setIcon(ResourceUtil.loadDrawable(context, ADV_PIC
				+ "zpay_alipay.png"));
		alipayView.setContent("支付宝支付");
		alipayView.setTag("alipay");
		alipayView.setOnClickListener(itemClickListener);
		item.addView(alipayView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 分隔线
		item.addView(DividerFactory.create(context, Color.GRAY),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						DisplayUtil.dp(context, 1)));

		BaseView qqpaView = new BaseView(context, null);
		qqpaView.setIcon(ResourceUtil.loadDrawable(context, ADV_PIC + "zpay_qq.png"));
		qqpaView.setContent("QQ 钱包");
		qqpaView.setTag("qqpa");
		qqpaView.setOnClickListener(itemClickListener);
		item.addView(qqpaView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 分隔线
		item.addView(DividerFactory.create(context, Color.GRAY),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						DisplayUtil.dp(context, 1)));

		return item;
	}

	/**
	 * PaymentDialogBuilder.createDialog calls this before it constructs the dialog.
	 */
	public static void setPaEngineEvent(IThirdEngineEvent paEngineEvent) {
		ViewFactory.engineEvent = paEngineEvent;
	}
	
	

}
