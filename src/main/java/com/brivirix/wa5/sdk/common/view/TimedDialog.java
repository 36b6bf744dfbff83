/*
 * A dialog with no title that cannot be cancelled; each show schedules a DismissTask ten seconds
 * later, and dismiss cancels the Timer.
 */
package com.brivirix.wa5.sdk.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.brivirix.sdk.common.log.Logger;
import com.brivirix.sdk.common.log.LoggerFactory;

import java.util.Timer;

/**
 * 等待超时设置
 */
public class TimedDialog extends Dialog {

	private Timer timer;
	private static Logger logger = LoggerFactory.getInstance(TimedDialog.class
			.getSimpleName());

	TimedDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawable(Window.FEATURE_NO_TITLE,
				new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		timer = new Timer();
	}
	
	
   

	@Override
	public void dismiss() {
		super.dismiss();
		// A cancelled Timer cannot schedule again, so it is dropped here and show creates a new
		// one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}




	@Override
	public void show() {
		super.show();
		// A new Timer is created after a dismiss; the delay below is 1000 * 10 ms, which is 10 s.
		if (timer == null) {
			timer = new Timer();
		}
		//任务直接使用10s延迟
		timer.schedule(new DismissTask(this), 1000 * 10);
	}




	

}
