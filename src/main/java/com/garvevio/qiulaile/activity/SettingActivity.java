/*
 * Shows the settings screen. It sets the about label, a back button, password reset, logout, an
 * update check, store rating and an about entry, and it shows password reset and logout only to a
 * logged-in user. Most state lives on MainActivity's shared instance (userCenter, dataCenter, the
 * cached common config), so that activity must exist before this one is created. The update check
 * either reads the cached config right away, or fetches it on a background thread and passes the
 * result back through updateHandler. That handler then shows the same dialog or toast the direct
 * path does.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.util.UpdateManager;

public class SettingActivity extends BaseActivity {
	private ImageView backButton;
	private LinearLayout updatePwdLayout;
	private LinearLayout updateLayout;
	private LinearLayout evaluateLayout;
	private LinearLayout exitLayout;
	private TextView aboutText;
	/**
	 * Holds the common config once it is known. The update click sets it from MainActivity's
	 * cache, or the background thread sets it before it sends a message. The handler reads it
	 * without checking the message.
	 */
	private Interface.CommonConfigResponse commonConfig = null;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread. So a message sent from the background fetch thread is handled where a
	 * dialog or toast may be shown.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (commonConfig != null){
				Interface.AutoUpdateInfo updateInfo = commonConfig.getAutoUpdateInfo();
				if (updateInfo != null){
					// When an update exists but the download URL is empty, nothing is shown at
					// all. The up-to-date toast appears only when hasNewVersion is false.
					if (updateInfo.getHasNewVersion()){
						if (!TextUtils.isEmpty(updateInfo.getDownloadUrl())){
							if (updateInfo.getIsForceUpdate()){
								UpdateManager updateManager = UpdateManager.getInstance(
										SettingActivity.this, updateInfo.getDownloadUrl());
								if (updateManager != null){
									// Skipping while a dialog is already showing keeps repeated
									// taps from stacking update dialogs on the same UpdateManager.
									if (!updateManager.isDialogShowing()){
										if (!TextUtils.isEmpty(updateInfo.getDesc()))
											updateManager.setUpdateContent(updateInfo.getDesc());
										updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
										updateManager.showUpdateDialog(updateInfo.getVersion(), SettingActivity.this, false);
									}
								}
							}
							else {
								UpdateManager updateManager = UpdateManager.getInstance(
										SettingActivity.this, updateInfo.getDownloadUrl());
								if (updateManager != null){
									if (!updateManager.isDialogShowing()){
										if (!TextUtils.isEmpty(updateInfo.getDesc()))
											updateManager.setUpdateContent(updateInfo.getDesc());
										updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
										updateManager.showUpdateDialog(updateInfo.getVersion(), SettingActivity.this, false);
									}
								}
							}
						}
					}
					else {
						Toast.makeText(SettingActivity.this, "已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};
	
	/**
	 * Shows a one-button info dialog. The null listener means the button only dismisses it.
	 */
	public void showResetPasswordDialog() {
		  UIUtil.showAlertDialog(
		            this,
		            "温馨提示",
		            "密码重置成功！",
		            "确定",
		            null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);   	
	   	// Results are forwarded to the share API so that share or login flows it started from this
	   	// activity can finish.
	   	UMShareAPI.get(this).onActivityResult(requestCode, resultCode, resultData);
	   	
	   	// the password reset screen reports success with this result code
	   	if (resultCode == 1122) {
	   		showResetPasswordDialog();
	   	}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById below, or those lookups have nothing to
		// search.
		setContentView(R.layout.settings_activity);
		
		backButton = (ImageView) findViewById(R.id.id_img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	// finish activity
		        finish();
		    }
		});
		
		aboutText = (TextView)findViewById(R.id.id_txt_about);
		String appName;
		// The isSimple flag picks the alternate app name string for the about label.
		if (ZuCaiApp.getInstance().isSimple)
			appName = getResources().getString(R.string.app_name2);
		else 
			appName = getResources().getString(R.string.app_name);
		aboutText.setText("关于" + appName);
		
		exitLayout = (LinearLayout)findViewById(R.id.id_layout_exit);
		exitLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logout clears the saved account fields and the password, then resets the general
				// params to 0 and an empty string. It clears the user center, sets the tab logo to
				// 0 and tells the app to exit login, and only then closes this screen.
				MainActivity.getInstance().userCenter.saveAccount("","","","");
				MainActivity.getInstance().dataCenter.setPassword("");
				MainActivity.getInstance().dataCenter.refreshGeneralParams(0, "");
				MainActivity.getInstance().userCenter.clear();
				MainActivity.getInstance().setTabLogo(0);
				ZuCaiApp.getInstance().exitLogin();
				SettingActivity.this.finish();
			}
		});

		updatePwdLayout = (LinearLayout) findViewById(R.id.id_layout_update_pwd);
		updatePwdLayout.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		        Bundle bundle = new Bundle();
		        Intent intent = new Intent(SettingActivity.this, UserCenterActivity.class);
		        intent.putExtra("reset", true);
		        intent.putExtras(bundle);
		        // Request code 1122 starts the reset flow. Success comes back through the result
		        // code checked in onActivityResult.
		        startActivityForResult(intent, 1122);
		    }
		});
		// Visibility is decided once, in onCreate. A change in login state while this screen is
		// open shows only after it is created again.
		if (MainActivity.getInstance().userCenter.isLoggedIn()){
			updatePwdLayout.setVisibility(View.VISIBLE);
			exitLayout.setVisibility(View.VISIBLE);
		}
		else {
			updatePwdLayout.setVisibility(View.GONE);
			exitLayout.setVisibility(View.GONE);
		}
		
		updateLayout = (LinearLayout) findViewById(R.id.id_layout_update);
		updateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A cached config is handled right here on the UI thread. Without one, the fetch
				// below runs off the main thread.
				if (MainActivity.getInstance().GetCommonConfig() != null) {
					commonConfig = MainActivity.getInstance().GetCommonConfig();
				
					Interface.AutoUpdateInfo updateInfo = commonConfig.getAutoUpdateInfo();
					if (updateInfo != null){
						if (updateInfo.getHasNewVersion()){
							if (!TextUtils.isEmpty(updateInfo.getDownloadUrl())){
								if (updateInfo.getIsForceUpdate()){
									UpdateManager updateManager = UpdateManager.getInstance(
											SettingActivity.this, updateInfo.getDownloadUrl());
									if (updateManager != null){
										if (!updateManager.isDialogShowing()){
											if (!TextUtils.isEmpty(updateInfo.getDesc()))
												updateManager.setUpdateContent(updateInfo.getDesc());
											updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
											updateManager.showUpdateDialog(updateInfo.getVersion(), SettingActivity.this, false);
										}
									}
								}
								else {
									UpdateManager updateManager = UpdateManager.getInstance(
											SettingActivity.this, updateInfo.getDownloadUrl());
									if (updateManager != null){
										if (!updateManager.isDialogShowing()){
											if (!TextUtils.isEmpty(updateInfo.getDesc()))
												updateManager.setUpdateContent(updateInfo.getDesc());
											updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
											updateManager.showUpdateDialog(updateInfo.getVersion(), SettingActivity.this, false);
										}
									}
								}
							}
						}
						else {
							Toast.makeText(SettingActivity.this, "已经是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Creates a DataCenter and ensures the server connection when none exists, or
					// else reconnects the current one, then asks for the common config. A message
					// is sent only when the result is not null, so a failed fetch leaves the
					// screen silent.
					new Thread() {
						public void run() {
							super.run();
							if (MainActivity.getInstance().dataCenter == null) {
								MainActivity.getInstance().dataCenter = new DataCenter(MainActivity.getInstance());
								MainActivity.getInstance().dataCenter.ensureServer();
							} else {
								MainActivity.getInstance().dataCenter.reconnectServer();
							}
							commonConfig = MainActivity.getInstance().dataCenter.getCommonConfig();
							if (commonConfig != null)
								updateHandler.sendEmptyMessage(0);
						};
					}.start();
				}
			}
		});
		evaluateLayout = (LinearLayout) findViewById(R.id.id_layout_evaluate);
		evaluateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
	                   // The market: scheme opens this package's page in a store app. The catch
	                   // below stops a tap from crashing the screen when no app can handle the
	                   // intent.
	                   Uri uri = Uri.parse("market://details?id=" + getPackageName());
	                   Intent it = new Intent(Intent.ACTION_VIEW, uri);
	                   it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                   startActivity(it);
	               } catch (Exception e) {
	                   e.printStackTrace();
	               }
			}
		});		
		
		// About us
		LinearLayout aboutZcj = (LinearLayout) findViewById(R.id.about_zcj_line);
		// The about row is checked for null, so layouts without it still work.
		if (aboutZcj != null) {
			aboutZcj.setOnClickListener(new AboutZcjClickListener());
		}
		
		/** 调用友盟推送的onAppStart()函数 */
		PushAgent.getInstance(this).onAppStart();		
	}

	/**
	 * Builds an implicit intent whose action is the package name plus ".AboutZcj". It is started
	 * from MainActivity, not from this activity. If MainActivity has no instance, the tap does
	 * nothing.
	 */
	public class AboutZcjClickListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(getPackageName() + ".AboutZcj");
			if (MainActivity.getInstance() != null) {
				MainActivity.getInstance().startActivity(intent);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases what the share API keeps for this activity, so it does not outlive the screen.
		UMShareAPI.get(this).release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the analytics session. It pairs with the onResume call below so that the time
		// spent on this screen is measured.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Resumes the analytics session begun when the screen returns to the front. It must match
		// the onPause call above.
		MobclickAgent.onResume(this);
	}	
}
