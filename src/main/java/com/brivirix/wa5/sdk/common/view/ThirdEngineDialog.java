/*
 * A dialog with no title that cannot be cancelled. Its constructor builds the payment layout
 * pieces: the root, a title bar with a close button, a price bar, an empty content container and a
 * footer, all stored in static fields. PaymentDialogBuilder then sets the price, fills the
 * container and adds the pieces to root. The fields are shared by all instances, so building a new
 * dialog replaces the views any earlier instance refers to.
 */
package com.brivirix.wa5.sdk.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.wa5.sdk.common.event.IThirdEngineEvent;
import com.brivirix.sdk.common.log.Logger;
import com.brivirix.sdk.common.log.LoggerFactory;
import com.brivirix.sdk.common.utils.DisplayUtil;
import com.brivirix.sdk.common.utils.ResourceUtil;

/**
 * 其他第三方支付引擎对话框
 */
public class ThirdEngineDialog extends Dialog {

	private static Logger logger = LoggerFactory.getInstance(ThirdEngineDialog.class
			.getSimpleName());

	// 广告选项图片路径
	public static final String ADV_PIC = "zpay/";

	/**
	 * Vertical container that PaymentDialogBuilder fills and passes to setContentView; every
	 * constructor call replaces it.
	 */
	static LinearLayout root;

	// 标题条
	static RelativeLayout titleBar;
	// 价格条
	static RelativeLayout priceBar;
	// 主要内容
	static LinearLayout contentContainer;
	// 底部
	static LinearLayout footer;

	// 主容器节点参数
	static android.widget.LinearLayout.LayoutParams rootParams;
	// 底部节点参数
	static android.widget.LinearLayout.LayoutParams footerParams;
	// 主体节点参数
	static android.widget.LinearLayout.LayoutParams contentParams;

	// 价格组件
	static TextView priceView;

	// 关闭按钮
	private static ImageView closeButton;

	/**
	 * PaymentDialogBuilder sets this before it constructs each dialog.
	 */
	static IThirdEngineEvent engineEvent;

	// 关闭事件
	private static View.OnClickListener closeListener = new CloseListener();

	public ThirdEngineDialog(Context context) {
		super(context);
		// requestWindowFeature has to run before any content is set, which is why it comes before
		// the views are built.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//不需要被动关闭
		this.setCanceledOnTouchOutside(false);
		// With both flags set, neither an outside tap nor the back key closes the dialog; it
		// closes only through an explicit dismiss.
		this.setCancelable(false);
		
		root = new LinearLayout(context);

		root.setOrientation(LinearLayout.VERTICAL);

		root.setBackgroundDrawable(ResourceUtil.loadDrawable(context, ADV_PIC
				+ "zpay_bg.9.png"));
		
		root.setGravity(Gravity.CENTER_HORIZONTAL);

		// Used by PaymentDialogBuilder for the title bar, not for root itself.
		rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		footerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The footer gets 5 dp side margins and 10 dp top and bottom margins.
		footerParams.leftMargin = DisplayUtil.dp(context, 5);
		footerParams.topMargin = DisplayUtil.dp(context, 10);
		footerParams.rightMargin = DisplayUtil.dp(context, 5);
		footerParams.bottomMargin = DisplayUtil.dp(context, 10);
		
		contentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Wrap-content, centered params used for the footer text.
		LayoutParams tmpLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tmpLayoutParams.gravity = Gravity.CENTER;

		// 生成头部
		titleBar = new RelativeLayout(getContext());

		TextView title = new TextView(getContext());
		title.setPadding(DisplayUtil.dp(context, 5),
				DisplayUtil.dp(context, 10), DisplayUtil.dp(context, 5),
				DisplayUtil.dp(context, 10));
		title.setTextColor(Color.BLACK);
		title.setText("示例收银台");
		title.setTextSize(20);
		RelativeLayout.LayoutParams titleLeyoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centered in the bar while the close button is pinned to the top right
		// corner.
		titleLeyoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title, titleLeyoutParams);

		closeButton = new ImageView(getContext());
		closeButton.setTag("close");
		closeButton.setPadding(0, DisplayUtil.dp(context, 2),
				DisplayUtil.dp(context, 2), DisplayUtil.dp(context, 2));
		closeButton.setMinimumWidth(DisplayUtil.dp(context, 30));
		closeButton.setMinimumHeight(DisplayUtil.dp(context, 30));
		closeButton.setImageDrawable(ResourceUtil.loadDrawable(context,
				ADV_PIC + "zpay_close.png"));
		// One static listener instance serves the close button of every dialog.
		closeButton.setOnClickListener(closeListener);
		RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleBar.addView(closeButton, closeLayoutParams);

		// 生成价格条
		priceBar = new RelativeLayout(getContext());
		priceBar.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView priceLabel = new TextView(getContext());
		priceLabel.setTextColor(Color.BLACK);
		priceLabel.setText("商品金额");
		priceLabel.setTextSize(18);
		RelativeLayout.LayoutParams priceLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		priceBar.addView(priceLabel, priceLabelLayoutParams);
		
		// Left empty here; PaymentDialogBuilder sets the formatted amount.
		priceView = new TextView(getContext());
		priceView.setTextColor(Color.RED);
		priceView.setTextSize(20);
		priceView.setGravity(Gravity.RIGHT);
		RelativeLayout.LayoutParams priceViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		priceViewLayoutParams.rightMargin=DisplayUtil.dp(context, 10);
		// Pinned right while the label stays at the top left, so the label and the amount share
		// one line at opposite ends.
		priceViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		priceBar.addView(priceView, priceViewLayoutParams);
		
		// 生成主题内容  动态添加
		contentContainer = new LinearLayout(getContext());
		// Left empty; PaymentDialogBuilder adds the caller's view at MATCH_PARENT size.
		contentContainer.setOrientation(LinearLayout.HORIZONTAL);
		contentContainer.setGravity(Gravity.CENTER);
		
		// 生成底部
		footer = new LinearLayout(getContext());
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		
		TextView text = new TextView(getContext());
		text.setTextColor(Color.BLACK);
		text.setText("客服电话:0000-00000000");
		text.setTextSize(18);
		footer.addView(text, tmpLayoutParams);

	}

	

}
