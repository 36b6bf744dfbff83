/*
 * Displays one enlarged picture, taken either from raw bytes or from a URL depending on the "type"
 * extra. With type 1 it decodes the "Bitmap" byte-array extra. With any other value, including the
 * default -1 when the extra is absent, it loads "PicUrl" through Glide, bypassing Glide's caches
 * only when the signed-in user's uid equals the "expertId" extra. The top area closes the screen
 * without animation, and the back key closes it with the default transition.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;

/**
 * 支付对话框
 */
public class DialogPicBigActivity extends Activity {
	/**
	 * 返回或取消按钮
	 */
	private LinearLayout topFinishLayout;
	/**
	 * 大图
	 */
	private ImageView bigPicImage;
	private String picUrl;
	/**
	 * A value of -1 means no expert id was passed; the no-cache branch runs only for other values.
	 */
	private int expertId = -1;
	private int type = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_pay_dialog_pic);
		type = getIntent().getIntExtra("type", -1);
		topFinishLayout = (LinearLayout) findViewById(R.id.id_layout_top_finish);
		topFinishLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}

		});

		bigPicImage = (ImageView) findViewById(R.id.id_img_big_pic);
		if (type == 1) {
			byte[] arrays = getIntent().getByteArrayExtra("Bitmap");
			// decodeByteArray returns null for bytes it cannot decode, and in that case the image
			// view is left unchanged.
			Bitmap bmp = BitmapFactory.decodeByteArray(arrays, 0, arrays.length);
			if (bmp != null) {
				bigPicImage.setImageBitmap(bmp);
			}
		} else {
			picUrl = getIntent().getStringExtra("PicUrl");
			expertId = getIntent().getIntExtra("expertId", -1);
			if (!TextUtils.isEmpty(picUrl)) {
				// Whenever MainActivity, its userCenter or the user info is unavailable, the
				// picture is loaded the normal cached way.
				if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
					Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
					if (userInfo != null) {
						// 专家查看自己的图片时不使用缓存
						if (userInfo.getUid() == expertId && expertId != -1) {
							Glide.with(this).load(picUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().into(bigPicImage);
						} else {
							Glide.with(this).load(picUrl).fitCenter().into(bigPicImage);
						}
					} else {
						Glide.with(this).load(picUrl).fitCenter().into(bigPicImage);
					}
				} else {
					Glide.with(this).load(picUrl).fitCenter().into(bigPicImage);
				}
			}
		}
	}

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
