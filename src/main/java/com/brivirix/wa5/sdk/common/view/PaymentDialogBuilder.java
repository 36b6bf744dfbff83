/*
 * Builds the payment dialog. It stores the event handler in static fields of ThirdEngineDialog and
 * ViewFactory, constructs a ThirdEngineDialog whose constructor creates the shared static title,
 * price, content and footer views, then stacks them in the static root with gray dividers. The
 * window gets a transparent background and a width of 80% of the screen. Because those views are
 * static, each createDialog call rebuilds them and the newest dialog owns them.
 */
package com.brivirix.wa5.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.brivirix.wa5.sdk.common.event.IThirdEngineEvent;
import com.brivirix.sdk.common.utils.DisplayUtil;

/**
 * 对话框构造器
 */
public class PaymentDialogBuilder {

	 
	private Context context;
	
	public PaymentDialogBuilder(Context context) {
		this.context = context;
	}

	public  ThirdEngineDialog createDialog(View view, String price, IThirdEngineEvent engineEvent) {
		//系统事件设置
		ThirdEngineDialog.engineEvent = engineEvent;
		
		//视图工厂初始化设置事件
		ViewFactory.setPaEngineEvent(engineEvent);
		
		ThirdEngineDialog thirdEngineDialog = new ThirdEngineDialog(context);
		 
		// This must follow construction, because the constructor creates a new container; the
		// caller's view fills it at MATCH_PARENT size.
		ThirdEngineDialog.contentContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		thirdEngineDialog.addContentView(ThirdEngineDialog.root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		android.widget.LinearLayout.LayoutParams tmpLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		tmpLayoutParams.leftMargin = DisplayUtil.dp(context, 20);
		tmpLayoutParams.topMargin=DisplayUtil.dp(context, 10);
		tmpLayoutParams.rightMargin=DisplayUtil.dp(context, 20);
		tmpLayoutParams.bottomMargin=DisplayUtil.dp(context, 10);
		
		// price is an integer string in hundredths: "1234" becomes 12.34 元 and "5" becomes 0.05 元.
		// A non-integer string throws NumberFormatException.
		float realPrice = Integer.parseInt(price);
		realPrice /=100;
		ThirdEngineDialog.priceView.setText(realPrice + " 元");
		
		ThirdEngineDialog.root.addView(ThirdEngineDialog.titleBar, ThirdEngineDialog.rootParams);
		// 添加分隔线
		ThirdEngineDialog.root.addView(DividerFactory.create(context, Color.GRAY),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						DisplayUtil.dp(context, 1)));
		
		// The price bar gets 20 dp side margins and 10 dp top and bottom margins from
		// tmpLayoutParams.
		ThirdEngineDialog.root.addView(ThirdEngineDialog.priceBar,tmpLayoutParams);
		ThirdEngineDialog.root.addView(DividerFactory.create(context, Color.GRAY),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						DisplayUtil.dp(context, 1)));
		
		ThirdEngineDialog.root.addView(ThirdEngineDialog.contentContainer, ThirdEngineDialog.contentParams);
		ThirdEngineDialog.root.addView(ThirdEngineDialog.footer, ThirdEngineDialog.footerParams);
		
		Window dialogWindow = thirdEngineDialog.getWindow();
		
		WindowManager.LayoutParams pa= dialogWindow.getAttributes();   
		
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Width is 80% of the screen width, cut to an int; a screen 1080 px wide gives 864. Height
		// keeps the window's existing value.
		int width = DisplayUtil.getScreenWidth(context);
		dialogWindow.setGravity(Gravity.CENTER);   
		//设置宽度
	    pa.width=(int) (width*0.8);
	    dialogWindow.setAttributes(pa);
		thirdEngineDialog.setContentView(ThirdEngineDialog.root);
		
		return thirdEngineDialog;
	}
     
}
