/*
 * Scans a payment barcode with the camera and submits it with the RequestMsg passed in the
 * "payMsg" extra. onResume reads that message, shows the amount, opens the camera once the preview
 * surface exists and prepares the beep. initCamera creates a CaptureHandler, whose decoding feeds
 * handleDecode and the viewfinder. onScanResult stores the code in payMsg and submits the order;
 * static helpers query the pay result, show alerts and show the amount dialog, and reviseOrder
 * requests a reversal. onPause stops decoding and closes the camera, and the next onResume reopens
 * it.
 */
package com.minevio.pay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.minevio.pay.activity.zxing.ViewfinderView;
import com.minevio.pay.activity.zxing.camera.CameraManager;
import com.minevio.pay.activity.zxing.decoding.CaptureHandler;
import com.minevio.pay.activity.zxing.decoding.InactivityTimer;
import com.minevio.pay.lib.Resourcemap;
import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.request.PayService;
import com.minevio.pay.utils.DialogInfoSdk;
import com.minevio.pay.utils.DialogUtil;
import com.minevio.pay.utils.LoadingDialog;
import com.minevio.pay.utils.MoneyUtil;
import com.minevio.pay.utils.MyPopupWindowUtils;
import com.garvevio.qiulaile.R;

import java.io.IOException;
import java.util.Timer;

/**
 * 条码支付
 */
public class ScanPayActivity extends BaseActivity implements SurfaceHolder.Callback, OnClickListener {

	static final String className = ScanPayActivity.class.getCanonicalName();
	private CaptureHandler decodeHandler;
	private ViewfinderView viewfinder;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it lets onResume open the camera at once
	 * instead of waiting for the surface callback.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Reset on each onResume and turned off whenever the ringer mode is not normal.
	 */
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Loading dialog for submitting a scanned code or reversing an order; payDialog below serves
	 * the pay-result query.
	 */
	LoadingDialog orderDialog;
	LoadingDialog payDialog;
	String payTip;
	private TextView helpText;
	Context context;
	private RelativeLayout scanLayout;
	AlertDialog alertDialog;
	String payDesc;
	Handler handler;
	DialogInfoSdk tipDialog;
	DialogInfoSdk confirmDialog;
	RequestMsg payMsg;

	boolean autoFocus = true;
	/**
	 * Attached to the media player when onResume builds it.
	 */
	private final OnCompletionListener completionListener = new BeepCompletionListener();
	private String loadingMessage = "请求支付中...";
	boolean shouldRestart = true;
	int scanMode = 1;
	/**
	 * A null msg starts nothing; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this
	 * screen.
	 */
	public static void launch(Context context,RequestMsg msg) {
		if(msg != null){
			Intent intent = new Intent();
			intent.setClass(context, ScanPayActivity.class);
			intent.putExtra("payMsg",msg);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * If the camera fails to open, this shows a message and returns without a decode handler, so
	 * no decoding runs.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			showMessage("打开相机失败，请检查相机权限或稍后再试");
			return;
		} catch (RuntimeException e) {
			showMessage("打开相机失败，请检查相机权限或稍后再试");
			return;
		}
		// The handler survives repeated calls; onPause quits and clears it, so the next successful
		// open builds a new one.
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this, null, null);
		}
	}

	static void queryPayResult(ScanPayActivity activity, RequestMsg msg, String message, boolean flag) {
		// payDialog is replaced on each query, and its listener gets this activity; the flag is
		// handed on to PayQueryCallback unchanged.
		activity.payDialog = new LoadingDialog(activity, message, new PayQueryDialogListener(activity));
		PayService.getInstance().queryPayResult(msg, new PayQueryCallback(activity, msg, flag));
	}

	static void showAlert(ScanPayActivity activity, String message, LoadingDialog loadingDialog) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("温馨提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new AlertConfirmListener(activity, loadingDialog));
		builder.setNegativeButton("取消", new AlertCancelListener());
		// The shown dialog is kept in alertDialog; only the confirm button's listener receives
		// loadingDialog.
		activity.alertDialog = builder.show();
	}

	static String getEmptyMessage() {
		return null;
	}

	private void playBeepAndVibrate() {
		// The beep needs both playBeep and a prepared player, because the player is left null when
		// preparing it failed.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms; vibrate is set true on every onResume.
			vibrator.vibrate(200L);
		}
	}

	static void showAmountDialog(ScanPayActivity activity) {
		// Builds a type 10 dialog showing payDesc and payTip, keeps it in amountDialog, then
		// initializes it through DialogUtil before showing.
		activity.amountDialog = new DialogInfoSdk(activity, 10, "温馨提示", "交易金额", activity.payDesc,
				String.valueOf(activity.payTip), new AmountDialogListener(activity));
		DialogUtil.initDialog(activity, activity.amountDialog);
		activity.amountDialog.show();
	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public void handleDecode(Result obj, Bitmap barcode) {
		// Restarts the inactivity countdown on each decode, before drawing the result and giving
		// feedback.
		inactivityTimer.restartTimer();
		viewfinder.drawResultBitmap(barcode);
		playBeepAndVibrate();
	}
	
	/**
	 * 订单冲正
	 */
	public void reviseOrder(RequestMsg msg){
		// Replaces orderDialog with the reversal progress dialog, then sends msg to refundOrder.
		orderDialog = new LoadingDialog( ScanPayActivity.this, "订单冲正中，请稍候...", new RDCloseDialogListener(this));
		PayService.getInstance().refundOrder(msg, new ReviseOrderCallback(this));
	}
	/**
	 * 条码数据回调
	 * @param barCode   条码扫描二维码结果
	 * @param isCallBack 是否播放提示音并振动
	 */
	public void onScanResult(String barCode,boolean isCallBack){
		// isCallBack only controls the sound and vibration; a null barCode shows an error and
		// submits nothing.
		if(isCallBack){
		    playBeepAndVibrate();
		}
		if(barCode != null){
			// The code is stored as payMsg's channel and also passed on its own to
			// submitOrderWithCode.
			payMsg.setChannel(barCode);
			orderDialog = new LoadingDialog(ScanPayActivity.this, loadingMessage , new ScanDialogOnCanceListener(this));
			PayService.getInstance().submitOrderWithCode(payMsg, barCode, new ScanPayCallback(this));
		}else{
			showMessage("扫码条码或二维码失败，请重新再试");
		}
	}
	public Handler getDecodeHandler() {
		// Null while the camera is not open, including after onPause.
		return decodeHandler;
	}

	public void restartPreview() {
		viewfinder.drawViewfinder();
	}

	@Override
	public void onClick(View arg0) {
		// Only the help text view reacts; it opens a type 9 help dialog kept in confirmDialog.
		if(arg0.getId() == R.id.ExcListItemHeight2){
				confirmDialog =new DialogInfoSdk(ScanPayActivity.this, getString(R.string.scan_help_title),
						"", getString(R.string.scan_help_content), 9,new HelpDialogListener(this) );
	 			DialogUtil.initDialog(ScanPayActivity.this, confirmDialog);
	 			confirmDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScanPayActivity.this.context = this;
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.scan_pay_activity);

    MyPopupWindowUtils utl = new MyPopupWindowUtils(ScanPayActivity.this, null);

    Timer timer = new Timer();
    timer.cancel();
    
	// Must run before initCamera or onPause call CameraManager.get().
	CameraManager.init(this);
	viewfinder = (ViewfinderView) findViewById(R.id.ExcListItemHeight);
	findViewById(R.id.DetailBtnWidth);
	// Stays false until surfaceCreated, so the first onResume registers the surface callback
	// rather than opening the camera.
	hasSurface = false;
	inactivityTimer = new InactivityTimer(this);
	helpText = (TextView) findViewById(R.id.ExcListItemHeight2);
	
	handler= new Handler();
	scanLayout = (RelativeLayout) findViewById(R.id.CompanyBetItemHeight);
	scanLayout.setOnClickListener(new ScanLayoutClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the inactivity timer and drops the time-out task; the media player is released
		// once, and its field is cleared.
		inactivityTimer.shutdown();
		handler.removeCallbacks(timeoutTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		// The back key is consumed and a confirmation dialog is shown; ScanExitConfirmListener
		// decides what leaving does.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			handle = true;
			DialogUtil.showDialog(
					getResources().getString(Resourcemap.getById_title_prompt()),
					getResources().getString(Resourcemap.getById_pay_unFinished()),
					getResources().getString(Resourcemap.getById_pay_str_btnCancel()),
					getResources().getString(Resourcemap.getById_pay_str_btnOk()), 
					ScanPayActivity.this, new ScanExitConfirmListener(this),
					new ScanExitCancelListener()).show();
		}else{
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Decoding is stopped before the camera driver closes, and the handler is cleared so that
		// initCamera creates a new one.
		if (decodeHandler != null) {
			decodeHandler.quit();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// payMsg is read again from the intent on every resume and is dereferenced without a
		// check.
		payMsg = (RequestMsg) getIntent().getSerializableExtra("payMsg");
		Log.i("xiaoming", "msg-->"+payMsg.getProductId());
		amountText = (TextView) findViewById(R.id.ExcListItemUpHeight);
		findViewById(R.id.HisListItemHeight);
		// The amount is written only when it is positive; otherwise the view keeps its layout
		// text.
		if(payMsg.getMoney() > 0){
		amountText.setText("¥ " + MoneyUtil.format(payMsg.getMoney()));
		}
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.ExcListItemDownHeight);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push-buffer type is what camera preview needs on older Android versions.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and reused across resumes until onDestroy releases it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				// The descriptor is closed right after setDataSource has taken it, and the volume
				// is kept at a tenth on both channels.
				mediaPlayer.setDataSource( file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10F, 0.10F);
				mediaPlayer.prepare();
			} catch (IOException ioe) {
				// Dropping the player makes playBeepAndVibrate skip the beep while vibration still
				// works.
				mediaPlayer = null;
			}
		}
		vibrate = true;
		helpText.setOnClickListener(this);
	}
	long timeoutSeconds = 5;
	/**
	 * Never posted in this class, but onDestroy still removes it from handler.
	 */
	Runnable timeoutTask = new ScanTimeoutTask(this);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated opens the camera; later calls stay ignored until
		// surfaceDestroyed clears the flag.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// After this, the next onResume waits for surfaceCreated instead of opening the camera
		// directly.
		hasSurface = false;
	}

	private TextView amountText;
	/**
	 * Set by showAmountDialog each time it runs.
	 */
	DialogInfoSdk amountDialog = null;
}
