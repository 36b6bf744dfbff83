/*
 * Shows one or two downloaded images above up to four share buttons, each of which shares a web
 * link through the Umeng share SDK. onCreate reads both image URLs, the allowed share types and
 * the link's title, logo, description and url from the intent. It then shows a cancellable loading
 * dialog and starts one BitmapDownloadTask for each non-empty image URL. Only the "PicUrl"
 * download's callback dismisses the dialog and calls setupShareButtons, so the buttons are wired
 * after that image arrives. The activity itself is the share listener and reports each outcome
 * with a toast.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garvevio.qiulaile.R;
import com.garvevio.util.BitmapDownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享图片对话框
 */
public class DialogPicShareActivity extends Activity implements UMShareListener {
	/**
	 * 返回或取消按钮
	 */
	private LinearLayout topFinishLayout;
	/**
	 * 大图
	 */
	private LinearLayout bigPicLayout;
	private RelativeLayout imageLayout2;
	private ImageView bigPicImage2;
	/**
	 * 分享按钮
	 */
	private ImageView shareButton1;
	private ImageView shareButton2;
	private ImageView shareButton3;
	private ImageView shareButton4;
	private String picUrl;
	private String picUrl1;
	private ProgressDialog loadingDialog;
	/**
	 * Built in setupShareButtons only when url is non-empty. Every button's click checks it first,
	 * so without a url the clicks do nothing.
	 */
	private UMWeb umWeb = null;

	/**
	 * Replaced in onCreate by the "data" extra, which may be null; in that case setupShareButtons
	 * does nothing at all.
	 */
	private List<Integer> shareTypes = new ArrayList<Integer>();
	/**
	 * These defaults are overwritten in onCreate by getStringExtra, which returns null for an
	 * absent extra. setupShareButtons tests them with TextUtils.isEmpty, so null and empty behave
	 * the same.
	 */
	private String title = "";
	private String shareLogo = "";
	private String description = "";
	private String url = "";

	/**
	 * Builds the shared link, then shows and wires the buttons. An empty type list enables all
	 * four buttons. Otherwise each entry enables one button: 1 is WEIXIN, 2 is WEIXIN_CIRCLE, 3 is
	 * QQ and 4 is SINA, and other values are ignored. For example, [2, 4] shows buttons 2 and 4,
	 * and the visibility of buttons 1 and 3 is not changed here.
	 */
	public void setupShareButtons() {
		if (shareTypes != null) {
			UMImage img = null;
			if (!TextUtils.isEmpty(shareLogo)) {
				img = new UMImage(this, shareLogo);
			}

			if (!TextUtils.isEmpty(url)) {
				umWeb = new UMWeb(url);
				if (!TextUtils.isEmpty(title)) {
					umWeb.setTitle(title);
				} else {
					// A null or empty title is set as an empty string rather than left unset; the
					// description is handled the same way below.
					umWeb.setTitle("");
				}
				if (img != null) {
					umWeb.setThumb(img); // 缩略图
				}
				if (!TextUtils.isEmpty(description)) {
					umWeb.setDescription(description);
				} else {
					umWeb.setDescription("");
				}
			}
			if (shareTypes.size() == 0) {
				shareButton1.setVisibility(View.VISIBLE);
				shareButton1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (umWeb != null) {
							// Each click builds a fresh ShareAction with this activity as the
							// callback, so onResult, onError or onCancel reports the outcome.
							new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
									.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
						}
					}
				});
				shareButton2.setVisibility(View.VISIBLE);
				shareButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (umWeb != null) {
							new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
									.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
						}
					}
				});

				shareButton3.setVisibility(View.VISIBLE);
				shareButton3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (umWeb != null) {
							new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb)
									.setCallback(DialogPicShareActivity.this).share();
						}
					}
				});
				shareButton4.setVisibility(View.VISIBLE);
				shareButton4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (umWeb != null) {
							new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb)
									.setCallback(DialogPicShareActivity.this).share();
						}
					}
				});
			} else if (shareTypes.size() > 0) {
				// A repeated type just sets an equivalent listener again on the same button.
				for (int shareType : shareTypes) {
					if (shareType == 1) {
						shareButton1.setVisibility(View.VISIBLE);
						shareButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (umWeb != null) {
									new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
											.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
								}
							}
						});
					} else if (shareType == 2) {
						shareButton2.setVisibility(View.VISIBLE);
						shareButton2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (umWeb != null) {
									new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
											.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
								}
							}
						});
					} else if (shareType == 3) {
						shareButton3.setVisibility(View.VISIBLE);
						shareButton3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (umWeb != null) {
									new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
											.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
								}
							}
						});
					} else if (shareType == 4) {
						shareButton4.setVisibility(View.VISIBLE);
						shareButton4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (umWeb != null) {
									new ShareAction(DialogPicShareActivity.this).setPlatform(SHARE_MEDIA.SINA)
											.withMedia(umWeb).setCallback(DialogPicShareActivity.this).share();
								}
							}
						});
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_share_dialog_pic);
		picUrl = getIntent().getStringExtra("PicUrl");
		picUrl1 = getIntent().getStringExtra("PicUrl1");
		shareTypes = (List<Integer>) getIntent().getSerializableExtra("data");

		title = getIntent().getStringExtra("title");
		shareLogo = getIntent().getStringExtra("new_share_logo");
		description = getIntent().getStringExtra("new_des");
		url = getIntent().getStringExtra("url");

		imageLayout2 = (RelativeLayout) findViewById(R.id.id_layout_img2);
		topFinishLayout = (LinearLayout) findViewById(R.id.id_layout_top_finish);
		topFinishLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}

		});

		bigPicLayout = (LinearLayout) findViewById(R.id.id_img_big_pic);
		bigPicImage2 = (ImageView) findViewById(R.id.id_img_big_pic2);
		shareButton1 = (ImageView) findViewById(R.id.id_img_share1);
		shareButton2 = (ImageView) findViewById(R.id.id_img_share2);
		shareButton3 = (ImageView) findViewById(R.id.id_img_share3);
		shareButton4 = (ImageView) findViewById(R.id.id_img_share4);

		// Touching outside the dialog or pressing back cancels it, and no listener reacts to that
		// cancel.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载数据中...\n点击可取消");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		// If picUrl is empty, or the download hands back null, the dialog is not dismissed here
		// and setupShareButtons is never called.
		if (!TextUtils.isEmpty(picUrl)) {
			BitmapDownloadTask downloadTask = new BitmapDownloadTask(new BitmapDownloadTask.BitmapCallback() {

				@Override
				public void onBitmapReady(Bitmap bmp) {
					if (bmp != null) {
						BitmapDrawable bd = new BitmapDrawable(bmp);
						// The picture is shown as the big-image layout's background, not as an
						// ImageView source.
						bigPicLayout.setBackgroundDrawable(bd);
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						// Setup runs only after the first image has arrived, so whether sharing is
						// available depends on that download.
						setupShareButtons();
					}
				}
			});
			downloadTask.execute(picUrl);
		}
		// The second download is independent of the first: it never touches the dialog, and the
		// order in which the two finish does not matter.
		if (!TextUtils.isEmpty(picUrl1)) {
			BitmapDownloadTask downloadTask1 = new BitmapDownloadTask(new BitmapDownloadTask.BitmapCallback() {

				@Override
				public void onBitmapReady(Bitmap bmp) {
					if (bmp != null) {
						if (bmp != null) {
							BitmapDrawable bd2 = new BitmapDrawable(bmp);
							imageLayout2.setBackgroundDrawable(bd2);
						}
					}
				}
			});
			downloadTask1.execute(picUrl1);
		}
	}

	/**
	 * Back finishes with the default transition, unlike the top area, which suppresses the
	 * animation.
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

	/**
	 * Called by the share SDK after a successful share; together with the two methods below it
	 * covers success, failure and cancel.
	 */
	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(DialogPicShareActivity.this, "成功了", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(DialogPicShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(DialogPicShareActivity.this, "分享取消", Toast.LENGTH_LONG).show();
	}

	/**
	 * No feedback is shown when a share starts.
	 */
	@Override
	public void onStart(SHARE_MEDIA platform) {
	}
}
