/*
 * Base activity that hides the title bar, fixes orientation from configuration and registers each
 * fresh activity with ActivityStack. When the system recreates it from saved state, it closes
 * itself instead of restoring. It also offers a layout width helper, keyboard hiding, centered
 * toasts and a full exit that finishes every tracked activity and resets shared singletons.
 */
package com.fentenix.interfaces.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.fentenix.DeviceInfo;
import com.fentenix.imageloader.ImageLoader;
import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.bean.AppConfig;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.confighelper.PreferencesHelper;
import com.fentenix.log.Logger;
import com.fentenix.utils.CfgUtils;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.StorageManager;
import com.fentenix.utils.ToastUtils;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	private static final String TAG = BaseActivity.class.getName();
	/**
	 * Set only on a fresh create; it stays null in an activity that closed itself during restore.
	 */
	protected PreferencesHelper preferences;

	/**
	 * Returns half the screen width in either landscape mode. In portrait it subtracts perWidth
	 * once, or twice when the height is exactly 1920 pixels: 1080x1920 with perWidth 40 gives 1080
	 * - 80 = 1000.
	 */
	protected int computeWidth(int perWidth) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int witdh = dm.widthPixels;
		int height = dm.heightPixels;
		Logger.debug(TAG, "widthPixels = " + witdh + ", heightPixels = "
				+ height);
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			return witdh / 2;

		} else {
			// 高度为 1920 的屏幕减去两倍边距
			if (1920 == height) {
				return witdh - 2 * perWidth;
			} else {
				return witdh - perWidth;
			}
		}
	}

	public void closedSoftKeyBoard() {
		// Does nothing when no view has focus.
		if (getCurrentFocus() != null) { // hide soft key board
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	public void showToastAtCenter(final String msg) {
		if (!TextUtils.isEmpty(msg)) {
			ToastUtils.showCenter(getApplicationContext(), msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this runs before
		// super.onCreate and any setContentView in subclasses.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		/**
		 * 页面被系统回收后恢复时直接关闭
		 */
		if (savedInstanceState != null&&savedInstanceState.getBoolean("isCreated")) {
			// Finishing here skips orientation, preferences and push, so a restored instance is
			// never tracked, and its onDestroy remove finds nothing.
			Logger.debug(TAG,TAG+"=======Memory recovery==========");
			finish();
			
		} else {
			 // 0 gives fixed landscape, 6 sensor landscape, and any other value portrait.
			 int direction = CfgUtils.getScreenOrientation(this);
			 if (direction ==  0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			 } else if (direction ==  6) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			 }  else {
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);;
			}
			
			preferences = new PreferencesHelper(this);
			
			ActivityStack.getInstance().push(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 标记页面已创建，供恢复时判断
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this flag, so any recreation from this saved state closes the activity.
		outState.putBoolean("isCreated",true);
		
	}


	/**
	 * 退出收银台
	 */
	public void finishFullPyaHub() {
		// ActivityStack.finishAll and AccountCache.clear both null their singletons, so the next
		// entry gets new, empty instances of those two.
		EventTracker.notifyExit();

		/*关闭所有的Activity*/
		ActivityStack.getInstance().finishAll();
		
		/*账户信息*/
		AccountCache.getInstance().clear();
		/*应用信息*/
		
		AppConfig.getInstance().clearInstance();
		SessionCache.getInstance().clear();
		PayConfigHelper.getInstance().destroy();
		ImageLoader.getInstance().clear();
		StorageManager.getInstance().clear();
		DeviceInfo.getInstance().reset();
	}

}
