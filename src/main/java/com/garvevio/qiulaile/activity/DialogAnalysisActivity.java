/*
 * Shows an analysis text passed in by the caller in a dialog-styled screen. onCreate reads the
 * "analysisReason" extra into the text view, keeping the text view's existing text when the extra
 * is null or empty. Both the delete icon and the top area close the screen with no transition
 * animation.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;

/**
 * 分析对话框
 */
public class DialogAnalysisActivity extends Activity {
	/**
	 * 返回或取消按钮
	 */
	private LinearLayout topFinishLayout;
	/**
	 * 分析
	 */
	private TextView analysisText;
	/**
	 * 删除按钮
	 */
	private ImageView deleteImage;
	/**
	 * 分析理由
	 */
	private String analysisReason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_analysis_dialog);

		analysisReason = getIntent().getStringExtra("analysisReason");
		analysisText = (TextView) findViewById(R.id.id_txt_analysis);
		deleteImage = (ImageView) findViewById(R.id.id_img_delete);
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		if (!TextUtils.isEmpty(analysisReason)) {
			analysisText.setText(analysisReason);
		}
		topFinishLayout = (LinearLayout) findViewById(R.id.id_layout_top_finish);
		topFinishLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}

		});
	}

	/**
	 * The back key also finishes, but with the default transition, because it does not call
	 * overridePendingTransition(0, 0).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断是否按下后退键
			finish();
			return true;// 不再往下传递事件
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
