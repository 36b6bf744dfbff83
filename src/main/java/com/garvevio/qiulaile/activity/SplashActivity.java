/*
 * Launch screen that picks the first real screen and then finishes itself. onCreate reads the
 * installed version code, the saved guide flag and guide version, and the isball resource, then
 * calls navigateNext, which routes synchronously. The other path, checkUpdateThenNavigate, either
 * routes the same way or hands off to fetchCommonConfig. fetchCommonConfig loads the common config
 * on a worker thread, stores the result in simpleVersion and posts a message. The handler then
 * saves that flag and routes on the main thread. All routes compare localVersionCode with
 * guideVersion and check isFirstLaunch, so onCreate must load those fields before any routing
 * runs.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.server.Interface;
import com.garvevio.util.ChannelUtil;
import com.garvevio.util.PreferenceHelper;

public class SplashActivity extends BaseActivity {

	/**
	 * Read from ChannelUtil in onCreate; a value above guideVersion sends the user to the guide
	 * page.
	 */
	private int localVersionCode; // 当前版本
	private boolean isFirstLaunch;
	private int guideVersion; // 上一个引导条目版本
	/**
	 * Written by the worker thread in fetchCommonConfig before it posts its message, and read by
	 * the handler afterwards.
	 */
	private boolean simpleVersion = false;
	
	/**
	 * Built with no Looper argument, so it binds to the thread that creates the activity, the main
	 * thread, and startActivity runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

            // The flag is saved first, so later launches see it through
            // PreferenceHelper.isEasyVersion in checkUpdateThenNavigate.
            PreferenceHelper.setEasyVersion(SplashActivity.this, simpleVersion);

            // simpleVersion false always leads to MainEasyActivity. Channel and guide checks apply
            // only when it is true.
            if(!simpleVersion)
            {
                startActivity(new Intent(SplashActivity.this, MainEasyActivity.class));
            }
            else {
                if(ChannelUtil.isMainChannel(SplashActivity.this))
                {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                else
                {
                    // Example: installed version 12 and saved guide version 11 gives 12 > 11, so
                    // the update flag is cleared and the guide is shown after a 500 ms pause.
                    if (localVersionCode > guideVersion) {
                        // 跳转到引导页
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        PreferenceHelper.setUpdateVersion(SplashActivity.this, false);
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    } else if (!isFirstLaunch) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 引导页
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    } else {
                        // 跳转到主界面
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                }
            }

			// Runs after every branch, so the splash never stays on the back stack.
			finish();
		}
	};
	
	/**
	 * Synchronous routing used by onCreate. It never contacts the server.
	 */
	private void navigateNext() {
        // 从后台被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Main-channel builds go straight to MainActivity and skip the guide checks.
            if(ChannelUtil.isMainChannel(this))
            {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            else
            {
                if (localVersionCode > guideVersion) {
                    // 跳转到引导页
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PreferenceHelper.setUpdateVersion(this, false);
                    startActivity(new Intent(this, GuideActivity.class));
                } else if (!isFirstLaunch) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 引导页
                    startActivity(new Intent(this, GuideActivity.class));
                } else {
                    // 跳转到主界面
                    startActivity(new Intent(this, MainActivity.class));
                }
            }

            finish();
        }
	}

    /**
     * Same routing as navigateNext, but only when the saved easy-version flag is true.
     */
    private void checkUpdateThenNavigate() {
        // 从后台被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // When the flag is false, the decision passes to the server config. The method returns
            // without finish because the handler finishes the activity once the fetch completes.
            if(!PreferenceHelper.isEasyVersion(this))
            {
                fetchCommonConfig();

                return;
            }

            if(ChannelUtil.isMainChannel(this))
            {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            else
            {
                if (localVersionCode > guideVersion) {
                    // 跳转到引导页
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PreferenceHelper.setUpdateVersion(this, false);
                    startActivity(new Intent(this, GuideActivity.class));
                } else if (!isFirstLaunch) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 引导页
                    startActivity(new Intent(this, GuideActivity.class));
                } else {
                    // 跳转到主界面
                    startActivity(new Intent(this, MainActivity.class));
                }
            }

            finish();
        }
    }

    /**
     * The reset to false comes before the thread starts, so a fetch that fails or returns nothing
     * leaves the full path off.
     */
    private void fetchCommonConfig() {

        simpleVersion = false;
        // 后台获取通用配置，结果交给 handler 处理
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    DataCenter dataCenter = new DataCenter(SplashActivity.this);
                    dataCenter.ensureServer();
                    Interface.CommonConfigResponse commonConfig = dataCenter.getCommonConfig();
                    if (null != commonConfig) {
                        // Mapping used: a flag of exactly 1 gives simpleVersion false, and any
                        // other value gives true.
                        if (commonConfig.getSimpleVersionFlag() == 1) {
                            simpleVersion = false;
                        }
                        else {
                            simpleVersion = true;
                        }
                    } else {
                        simpleVersion = false;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    simpleVersion = false;
                }

                // Sent on every path, so the handler always runs and the activity always finishes.
                handler.sendEmptyMessage(0);
            }
        }.start();

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before any content is attached, which the window requires for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		localVersionCode = ChannelUtil.getLocalVersionCode(this);
		isFirstLaunch = PreferenceHelper.isGuide(this);
		guideVersion = PreferenceHelper.getVersionCode(this);

        // A resource value of 1 turns on isBall app-wide. VipBuyRecordActivity reads it to pick
        // VIP level 3 instead of 2.
        if(getResources().getInteger(R.integer.isball) == 1)
        {
            ZuCaiApp.getInstance().isBall = true;
        }
        else
            ZuCaiApp.getInstance().isBall = false;

        navigateNext();
	}

}
