/*
 * Runs the simplified main screen, which has a match tab and a data tab, each backed by a fragment
 * in tab_frgmentMap. onCreate publishes the activity through the static instance. A background
 * thread then builds the DataCenter, connects, loads the common config and signals uiHandler. Only
 * after that signal does the UI thread create the fragments, show the match tab and start the idle
 * timer, which reconnects the server on a worker thread after a stretch of inactivity. onDestroy
 * clears both handlers and the instance, and the back key goes through a press-twice-to-exit
 * check.
 */
package com.garvevio.qiulaile.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.qiulaile.fragment.LeagueListFragment;
import com.garvevio.qiulaile.fragment.EasyMatchFragment;
import com.garvevio.server.Interface;
import com.garvevio.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MainEasyActivity extends BaseActivity implements View.OnClickListener {

    public static MainEasyActivity instance = null;

    /**
     * Shared by all instances because it is static. It grows by one on each GetNotifyMsgNo call.
     */
    private static int             notifyMsgNo                = 0;

    /**
     * 180 seconds, compared with elapsed time in whole seconds by the idle timer.
     */
    private static long            idleTimeoutSeconds         = 3 * 60;

    public Bundle                  gSingleMatchActivityBundle = new Bundle();

    /**
     * Assigned on the background thread in onCreate, so it is null until that thread runs; readers
     * such as the idle timer check it first.
     */
    public DataCenter              dataCenter                 = null;

    private Map<Integer, Fragment> tab_frgmentMap             = new HashMap<Integer, Fragment>();

    private FragmentManager        fragmentManager;

    /**
     * -1 means no earlier back press has been recorded.
     */
    private Long                   lastBackPressTime          = -1L;

    private int                    currentCheckedRadioId      = -1;

    /**
     * Set by the background thread in onCreate. It stays null until then, or when getCommonConfig
     * returns null.
     */
    private Interface.CommonConfigResponse commonConfig;
    private EasyMatchFragment matchFragment;
    private LeagueListFragment dataFragment;


	/**
	 * Increments before returning, so the first call returns 1, then 2, and so on.
	 */
	public static int GetNotifyMsgNo() {
        notifyMsgNo = notifyMsgNo + 1;
        return notifyMsgNo;
    }

    /**
     * 每5秒检查一次，距上次调用超过idleTimeoutSeconds秒时在后台线程调用reconnectServer
     */
    private long      lastActivityTime = System.currentTimeMillis();
    /**
     * Created while the activity is constructed on the main thread, so idleTimerTask runs on the
     * main thread.
     */
    Handler           timerHandler     = new Handler();
    /**
     * Started from uiHandler and reposts itself every 5000 ms until onDestroy removes it. While
     * getInstance() is null it only skips the idle check.
     */
    Runnable          idleTimerTask    = new Runnable() {

                                           @Override
                                           public void run() {
                                               Log.e("MainEasyActivity", "gtimer run");
                                               if (MainEasyActivity.getInstance() != null) {
                                                   long now = System.currentTimeMillis();
                                                   // Integer division truncates to whole seconds, so
                                                   // with 180 a reconnect starts only once at least 181
                                                   // 000 ms have passed. Because the timer ticks every
                                                   // 5 s, in practice this happens about 181–185 s
                                                   // after the last reset.
                                                   if ((now - lastActivityTime) / 1000 > idleTimeoutSeconds) {
                                                       // Runs reconnectServer off the main thread, where
                                                       // this Runnable executes.
                                                       Thread iThread = new Thread() {

                                                           @Override
                                                           public void run() {
                                                               super.run();
                                                               if (dataCenter != null) {
                                                                   dataCenter.reconnectServer();
                                                               }
                                                           }

                                                       };
                                                       iThread.start();
                                                       // Resets the idle clock as soon as the thread
                                                       // starts, not when the reconnect ends. Nothing else
                                                       // in this class updates lastActivityTime, so
                                                       // reconnects repeat roughly every three minutes.
                                                       lastActivityTime = now;
                                                   }
                                               }

                                               timerHandler.postDelayed(this, 5000);
                                           }

                                       };

    /**
     * index 0 changes the match tab icon and index 1 the data tab icon; any other index changes
     * only the text color. textViewId is the view whose text color is set.
     */
    private void setTabState(int index, int imageViewId, int textViewId, int textColorId) {
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        TextView textView = (TextView) findViewById(textViewId);

        if (index == 0) {
            matchTabIcon.setImageResource(imageViewId);
        } else if (index == 1) {
            dataTabIcon.setImageResource(imageViewId);
        }

        textView.setTextColor(getResources().getColor(textColorId));

    }

    /**
     * Ignores ids that have no fragment. Before initFragments runs the map is empty, so tab clicks
     * made while the background load is still running do nothing. Otherwise it updates icons,
     * colors and the title, hides the other tab's fragment, and shows this one.
     */
    private void selectTab(int tabId) {

        Fragment fragment = tab_frgmentMap.get(tabId);

        if (fragment == null)
            return;

        currentCheckedRadioId = tabId;

        if (currentCheckedRadioId == R.id.match_tab) {
            setTabState(0, R.drawable.match_tab_pressed, R.id.match_tab, R.color.ColorTabTextPressed);

            setTabState(1, R.drawable.recommend_tab_unpressed, R.id.data_tab,
                    R.color.ColorTabTextUnPressed2);
        } else if (currentCheckedRadioId == R.id.data_tab) {
            setTabState(0, R.drawable.match_tab_unpressed, R.id.match_tab,
                    R.color.ColorTabTextUnPressed2);
            setTabState(1, R.drawable.recommend_tab_pressed, R.id.data_tab,
                    R.color.ColorTabTextPressed);
        }

        FragmentTransaction mainTransaction = fragmentManager.beginTransaction();

        switch (tabId) {
        case R.id.match_tab:
            titleView.setText("赛事");
            if (tab_frgmentMap.get(R.id.data_tab) != null) {
                mainTransaction.hide(tab_frgmentMap.get(R.id.data_tab));
            }
            break;
        case R.id.data_tab:
            titleView.setText("数据");
            if (tab_frgmentMap.get(R.id.match_tab) != null) {
                mainTransaction.hide(tab_frgmentMap.get(R.id.match_tab));
            }
            break;
        }
        // The fragment is added to R.id.content only the first time its tab is chosen; later
        // selections just show it, so its existing state stays in place.
        if (fragment.isAdded() == false) {
            mainTransaction.add(R.id.content, tab_frgmentMap.get(tabId)).show((tab_frgmentMap.get(tabId)));
        } else {
            mainTransaction.show(fragment);
        }

        fragmentManager.beginTransaction();
        mainTransaction.commit();
    }

    /**
     * Creates each fragment only when it is still null, so repeated calls keep the same instances
     * in the map.
     */
    private void initFragments() {
        if (matchFragment == null)
            matchFragment = new EasyMatchFragment();
        if (dataFragment == null)
            dataFragment = new LeagueListFragment();

        tab_frgmentMap.put(R.id.match_tab, matchFragment);
        tab_frgmentMap.put(R.id.data_tab, dataFragment);
    }


    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops the message when this activity is no longer the published instance, for
            // example when the background thread signals after onDestroy has cleared it or after a
            // newer instance replaced it.
            if (MainEasyActivity.getInstance() != MainEasyActivity.this) {
                return;
            }

            initFragments();

            selectTab(R.id.match_tab);

            // The idle timer starts only here, so it does not run until the server setup has
            // finished.
            timerHandler.postDelayed(idleTimerTask, 0);

        }
    };

    public static MainEasyActivity getInstance() {
        return instance;
    }

    public Interface.CommonConfigResponse GetCommonConfig() {
        return commonConfig;
    }

    private ImageView     matchTabIcon;
    private ImageView     dataTabIcon;

    private TextView      titleView;

    private LinearLayout  matchTabLayout;
    private LinearLayout  dataTabLayout;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.id_layout_match:
            selectTab(R.id.match_tab);
            break;
        case R.id.id_layout_data:
            selectTab(R.id.data_tab);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_main_layout);
        // Published before the background thread starts, so getInstance already returns this
        // activity when uiHandler checks it.
        instance = this;
        ZuCaiApp.getInstance().isBall = false;

        fragmentManager = getSupportFragmentManager();

        titleView = (TextView) findViewById(R.id.id_txt_app_name);

        dataTabIcon = (ImageView) findViewById(R.id.id_img_data_tab);
        matchTabIcon = (ImageView) findViewById(R.id.id_img_match_club);

        matchTabLayout = (LinearLayout) findViewById(R.id.id_layout_match);
        matchTabLayout.setOnClickListener(this);

        dataTabLayout = (LinearLayout) findViewById(R.id.id_layout_data);
        dataTabLayout.setOnClickListener(this);

        // Does the server setup off the main thread. The UI steps that depend on it wait for the
        // empty message sent at the end.
        Thread iThread = new Thread() {

            @Override
            public void run() {
                super.run();
                dataCenter = new DataCenter(MainEasyActivity.this);
                dataCenter.ensureServer();

                dataCenter.refreshGeneralParams(-1, "");
                commonConfig = dataCenter.getCommonConfig();

                // Sets isSimple only when the config is present and its flag equals 1; this code
                // never sets it back to false.
                if ((commonConfig != null) && (commonConfig.getSimpleVersionFlag() == 1)) {  //精简版
                    ZuCaiApp.getInstance().isSimple = true;
                }

                uiHandler.sendEmptyMessage(0);

            }

        };
        iThread.start();

    }

    @Override
    protected void onDestroy() {
        // Removes the pending init message and the timer so neither runs against a destroyed
        // activity. A signal sent later by the worker thread is still stopped by the instance
        // check in uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacks(idleTimerTask);
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }


    /**
     * A second press within 2000 ms of the previous one finishes the activity and ends the
     * process. Otherwise the press time is recorded and a custom toast is shown 250 px above the
     * bottom. For example, presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the
     * toast twice.
     */
    private void handleBackPress() {
        if (lastBackPressTime != -1L) {
            if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
                MainEasyActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
            }
        }
        lastBackPressTime = System.currentTimeMillis();
        LayoutInflater inflater = this.getLayoutInflater();
        // 加载Toast的布局文件
        View toastView = inflater.inflate(R.layout.zcj_toast, null);
        Toast toast = new Toast(this);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // 获取Toast中的TextView，并修改显示内容
        TextView txt = (TextView) toastView.findViewById(R.id.TextToast);
        txt.setText("再点一次返回键退出应用");
        // 改变Toast的显示位置
        toast.setGravity(Gravity.BOTTOM, 0, 250);
        // 显示Toast
        toast.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is skipped, so the default back handling never starts
        // and handleBackPress alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
