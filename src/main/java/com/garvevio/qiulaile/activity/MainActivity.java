/*
 * Runs the main screen: four bottom tabs, each mapped to a fragment kept in fragmentMap, plus a
 * toolbar whose lottery-type picker, cart badge and release button change with the chosen tab and
 * type. onCreate binds the views and starts a background thread. That thread creates userCenter
 * and dataCenter, logs in, fetches commonConfig, then messages uiHandler so the toolbar is adapted
 * and updates are offered on the main thread. refreshTimer repeats on the main looper to retry
 * login, reconnect after idle time and fill a missing commonConfig. The picked lottery type lives
 * in the picker text and in ZuCaiApp's now_check, and is persisted through a content provider.
 */
package com.garvevio.qiulaile.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.LotteryTypeSpinnerAdapter;
import com.garvevio.qiulaile.bean.OddsGroup;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.qiulaile.business.SQLiteConfig;
import com.garvevio.qiulaile.business.UserInfoManager;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.qiulaile.fragment.ExpertTabFragment;
import com.garvevio.qiulaile.fragment.ExpertTabFragment2;
import com.garvevio.qiulaile.fragment.MatchFragment;
import com.garvevio.qiulaile.fragment.MineFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.ApkDownloadManager;
import com.garvevio.util.ChannelUtil;
import com.garvevio.util.DelayedUpdateDownloader;
import com.garvevio.util.GuideHelper;
import com.garvevio.util.Log;
import com.garvevio.util.PopupHelper;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.util.UpdateManager;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every instance; GetNotifyMsgNo increments before returning, so the first call
     * yields 1 and the second 2, and the value wraps to negative after Integer.MAX_VALUE.
     */
    private static int notifyMsgNo = 0;
    public static int GetNotifyMsgNo() { notifyMsgNo++; return notifyMsgNo; }

    /**
     * Set in initListeners and cleared in onDestroy only while it still points to the activity
     * being destroyed, so a newer instance is not wiped; null before creation and after
     * destruction.
     */
    public static MainActivity instance;
    public static int isSelfUse = 0;

    public Bundle gSingleMatchActivityBundle = new Bundle();

    /**
     * Keys are the four tab view ids (R.id.match_tab, recommend_tab, expert_tab, mine_tab), filled
     * by initFragments; switchTab, the picker listener and onActivityResult look fragments up
     * here, so it must be filled before the first switchTab.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();

    private FragmentManager fragmentManager;
    private MatchFragment matchFragment;
    private ExpertTabFragment recommendFragment;
    private ExpertTabFragment2 expertFragment;
    private MineFragment mineFragment;
    private static final int MAX_ITEMS = 20;

    // 保存当前选中的tab的id
    private int currentTabId = -1;

    // 自动刷新用户登录信息的计数
    public int autoRefreshLoginInfoCnt = 0;
    // 设置CMP VIP 等级
    public int cmpVipLevel = 1;

    private String logTag = getClass().getName();

    // 用来判断返回键
    private Long lastBackPressTime = -1L;

    private LinearLayout recommendTabLayout;
    private ImageView recommendTabIcon;

    private LinearLayout matchTabLayout;
    private ImageView matchTabIcon;

    private LinearLayout expertTabLayout;
    private ImageView expertTabIcon;

    private LinearLayout mineTabLayout;
    private ImageView mineTabIcon;

    /**
     * Assigned on the startup thread in initListeners, so it stays null for a while after
     * onCreate; every reader checks for null first.
     */
    public DataCenter dataCenter;
    /**
     * Created lazily under the activity's monitor by either the startup thread or refreshTimer,
     * whichever runs first, so only one instance is made.
     */
    public volatile UserInfoManager userCenter;
    /**
     * Written by both the startup thread and the main-thread timer; once true, neither retries
     * login.
     */
    private volatile boolean loggedIn = false;

    private LotteryTypeSpinnerAdapter matchListAdapter;

    private LinearLayout lotteryTypeLayout;
    private TextView lotteryTypeSpinner;
    private TextView appNameText;
    private Toolbar toolbar;
    private LinearLayout toolbarImgLayout;
    private ImageView logoImage;
    private RelativeLayout orderLayout;
    private ImageView orderImage;
    private LinearLayout releaseLayout;
    /**
     * Index of the visible tab, 0 match, 1 recommend, 2 expert, 3 mine, set by switchTab; the
     * picker listener reads it to place the release button and pick the refresh type, and
     * getCheckItem returns it.
     */
    private int tabIndex=0;
    private TextView orderNumText;
	private TextView orderPointText;
    /**
     * Time of the last reconnect; the timer and onResume compare it, in whole seconds, with
     * refreshIntervalSeconds.
     */
    private long lastActiveTime = System.currentTimeMillis();
    private boolean created = false;

    Handler timerHandler = new Handler();
    boolean timerStarted = false;
    /**
     * 180 seconds. The check divides milliseconds by 1000 with integer division, so 180,999 ms
     * gives 180, which is not above 180; a reconnect happens only once 181 s have passed.
     */
    private static long refreshIntervalSeconds = 3 * 60;
    /**
     * Runs on the main thread through timerHandler and reposts itself every 5 seconds until
     * onDestroy removes it; the reconnect goes to a new thread, while the login call runs here
     * directly.
     */
    Runnable refreshTimer = new Runnable()
    {
        public void run()
        {
            com.garvevio.util.Log.e(logTag, "gtimer run");
            // With no live instance the tick does nothing but is still rescheduled below.
            if (MainActivity.getInstance() == null) {
            } else {
                long nowTime = System.currentTimeMillis();
                // 超过刷新间隔没有刷新过，触发一次刷新
                if ((nowTime - lastActiveTime) / 1000 > refreshIntervalSeconds) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            if (dataCenter != null) {
                                dataCenter.reconnectServer();
                            }
                        }
                    }.start();
                    // Stamped as soon as the reconnect thread starts, not when it ends, so the
                    // next reconnect waits a full interval from this tick.
                    lastActiveTime = nowTime;
                }

                // Retries on every tick until isLoggedIn reports true; after that this block is
                // skipped.
                if (!loggedIn) {
                    // Same lock as the startup thread, so the two never create two UserInfoManager
                    // objects.
                    synchronized (MainActivity.this) {
                        if (userCenter == null) {
                            userCenter = new UserInfoManager();
                        }
                    }
                    userCenter.login(true, MainActivity.this, true);
                    if (userCenter.isLoggedIn()) {
                        loggedIn = true;
                    } else {
                        loggedIn = false;
                    }
                }

                // Covers the case where the startup thread has not yet stored the config;
                // dataCenter may still be null here too, in which case the next tick tries again.
                if (commonConfig == null) {
                    if (dataCenter != null) {
                        commonConfig = dataCenter.getCommonConfig();
                    }
                }
            }

            // Reposted whichever branch ran, giving a fixed 5-second cadence.
            timerHandler.postDelayed(this, 5 * 1000);
        }
    };

    Handler tabLogoHandler = new Handler();

    /**
     * Can be called from any thread because the work is posted to tabLogoHandler, created with the
     * activity on the main looper. vip 1 shows "VIP", 2 "SVIP", 3 "TVIP"; any other value makes
     * the label INVISIBLE, keeping its space in the layout.
     */
    public void setTabLogo(final int vip)
    {
        tabLogoHandler.post(new Runnable() {
            @Override
            public void run() {
                TextView mine_tab = (TextView) findViewById(R.id.id_txt_soccer);
                // If the layout has no such view nothing changes.
                if (mine_tab != null) {
                    if(vip==1)
                    {
                        mine_tab.setVisibility(View.VISIBLE);
                        mine_tab.setText("VIP");
                    }
                    else if(vip==2)
                    {
                        mine_tab.setVisibility(View.VISIBLE);
                        mine_tab.setText("SVIP");
                    }
                    else if(vip==3)
                    {
                        mine_tab.setVisibility(View.VISIBLE);
                        mine_tab.setText("TVIP");
                    }
                    else
                    {
                        mine_tab.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }




    /**
     * Puts one tab in the pressed style, sets the toolbar for it, hides the other three fragments,
     * refreshes and shows the chosen one, then optionally picks an inner tab. tabId must be one of
     * the four keys of fragmentMap, and fragmentManager must be set. expertTabFragmentIndex -1
     * means no inner tab.
     */
    private void switchTab(int tabId, final int expertTabFragmentIndex) {
		currentTabId = tabId;
		// Each branch sets exactly one tab pressed and the other three unpressed; the first
		// argument 0..3 picks the icon in setTabStyle, in the order match, recommend, expert,
		// mine.
		if(currentTabId==R.id.match_tab){
			setTabStyle(0,R.id.match_tab,R.drawable.match_tab_pressed,R.color.ColorTabTextPressed);
			setTabStyle(1, R.id.recommend_tab, R.drawable.recommend_tab_unpressed, R.color.ColorTabTextUnPressed2);

			setTabStyle(2, R.id.expert_tab, R.drawable.expert_tab_unpressed, R.color.ColorTabTextUnPressed2);
			setTabStyle(3, R.id.mine_tab, R.drawable.mine_tab_unpressed, R.color.ColorTabTextUnPressed2);
		}
		
		else if(currentTabId == R.id.recommend_tab){
			setTabStyle(0,R.id.match_tab,R.drawable.match_tab_unpressed,R.color.ColorTabTextUnPressed2);
			setTabStyle(1, R.id.recommend_tab, R.drawable.recommend_tab_pressed, R.color.ColorTabTextPressed);
			setTabStyle(2, R.id.expert_tab, R.drawable.expert_tab_unpressed, R.color.ColorTabTextUnPressed2);
			setTabStyle(3, R.id.mine_tab, R.drawable.mine_tab_unpressed, R.color.ColorTabTextUnPressed2);
		}
		else if(currentTabId==R.id.expert_tab){
			setTabStyle(0,R.id.match_tab,R.drawable.match_tab_unpressed,R.color.ColorTabTextUnPressed2);
			setTabStyle(1, R.id.recommend_tab, R.drawable.recommend_tab_unpressed, R.color.ColorTabTextUnPressed2);
			setTabStyle(2, R.id.expert_tab, R.drawable.expert_tab_pressed, R.color.ColorTabTextPressed);
			setTabStyle(3, R.id.mine_tab, R.drawable.mine_tab_unpressed, R.color.ColorTabTextUnPressed2);
		}
		else if(currentTabId==R.id.mine_tab){
			setTabStyle(0,R.id.match_tab,R.drawable.match_tab_unpressed,R.color.ColorTabTextUnPressed2);
			setTabStyle(1, R.id.recommend_tab, R.drawable.recommend_tab_unpressed, R.color.ColorTabTextUnPressed2);
			setTabStyle(2, R.id.expert_tab, R.drawable.expert_tab_unpressed, R.color.ColorTabTextUnPressed2);
			setTabStyle(3, R.id.mine_tab, R.drawable.mine_tab_pressed, R.color.ColorTabTextPressed);
		}

        // Taken before the switch so it can be refreshed and shown after the other fragments are
        // hidden.
        BaseFragment fragment = fragmentMap.get(tabId);
        FragmentTransaction ft = fragmentManager.beginTransaction();


        switch (tabId) { // 每次切换都是把其他的全藏起来，然后 show 切过去的
            case R.id.match_tab:
                // In simple mode each tab shows its own fixed title and the picker and order
                // button are left alone; otherwise the title is the app name.
                if(ZuCaiApp.getInstance().isSimple) {
                    appNameText.setText("赛事");
                } else {
                    String text = getResources().getString(R.string.app_name);
                    appNameText.setText(text);
                }
                tabIndex = 0;
                if (!ZuCaiApp.getInstance().isSimple) {
                    lotteryTypeLayout.setVisibility(View.VISIBLE);
                    // The order button is hidden when getSelectedMatchType, read from the picker
                    // text, gives All or BeiDan; for JingCai and RenJiu it is shown.
                    if(getSelectedMatchType() == InterfaceBase.MatchType.All || getSelectedMatchType() == InterfaceBase.MatchType.BeiDan){
                        orderLayout.setVisibility(View.GONE);
                    }
                    else{
                        orderLayout.setVisibility(View.VISIBLE);
                    }
                }
                releaseLayout.setVisibility(View.GONE);
                toolbarImgLayout.setVisibility(View.VISIBLE);
                if (fragmentMap.get(R.id.recommend_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.recommend_tab));
                }
                if (fragmentMap.get(R.id.expert_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.expert_tab));
                }
                if (fragmentMap.get(R.id.mine_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.mine_tab));
                }
                break;
            case R.id.recommend_tab:
                if(ZuCaiApp.getInstance().isSimple) {
                    appNameText.setText("预测");
                } else {
                    String text = getResources().getString(R.string.app_name);
                    appNameText.setText(text);
                }
                tabIndex = 1;
                if (!ZuCaiApp.getInstance().isSimple) {
                    lotteryTypeLayout.setVisibility(View.VISIBLE);
                    if(getSelectedMatchType() == InterfaceBase.MatchType.All || getSelectedMatchType() == InterfaceBase.MatchType.BeiDan){
                        orderLayout.setVisibility(View.GONE);
                    }
                    else{
                        orderLayout.setVisibility(View.VISIBLE);
                    }
                }
                releaseLayout.setVisibility(View.GONE);
                toolbarImgLayout.setVisibility(View.VISIBLE);
                if (fragmentMap.get(R.id.match_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.match_tab));
                }
                if (fragmentMap.get(R.id.expert_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.expert_tab));
                }
                if (fragmentMap.get(R.id.mine_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.mine_tab));
                }
                break;
            case R.id.expert_tab:
                if(ZuCaiApp.getInstance().isSimple) {
                    appNameText.setText("专家");
                } else {
                    String text = getResources().getString(R.string.app_name);
                    appNameText.setText(text);
                }
                tabIndex = 2;
                if (!ZuCaiApp.getInstance().isSimple) {
                    lotteryTypeLayout.setVisibility(View.VISIBLE);
                    if(getSelectedMatchType() == InterfaceBase.MatchType.All || getSelectedMatchType() == InterfaceBase.MatchType.BeiDan){
                        orderLayout.setVisibility(View.GONE);
                    }
                    else{
                        orderLayout.setVisibility(View.VISIBLE);
                    }
                }
                // On the expert tab the release button is hidden when now_check is 1 or 3 (北单 or
                // 全部 in the picker) or in simple mode; for example now_check 0 outside simple mode
                // shows it.
                if(ZuCaiApp.getInstance().now_check==1 || ZuCaiApp.getInstance().now_check==3){
                    releaseLayout.setVisibility(View.GONE);

                }
                else{

					if(ZuCaiApp.getInstance().isSimple){
                        releaseLayout.setVisibility(View.GONE);

                    }
                    else{
                        releaseLayout.setVisibility(View.VISIBLE);
                    }

                }
                // The toolbar image is shown on the match and recommend tabs and hidden on expert
                // and mine.
                toolbarImgLayout.setVisibility(View.GONE);
                if (fragmentMap.get(R.id.match_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.match_tab));
                }
                if (fragmentMap.get(R.id.recommend_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.recommend_tab));
                }
                if (fragmentMap.get(R.id.mine_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.mine_tab));
                }
                break;
            case R.id.mine_tab:
                if(ZuCaiApp.getInstance().isSimple) {
                    appNameText.setText("我的");
                } else {
                    String text = getResources().getString(R.string.app_name);
                    appNameText.setText(text);
                }
                tabIndex = 3;
                if(!ZuCaiApp.getInstance().isSimple) {
                    lotteryTypeLayout.setVisibility(View.GONE);
                    orderLayout.setVisibility(View.GONE);
                }
                releaseLayout.setVisibility(View.GONE);
                toolbarImgLayout.setVisibility(View.GONE);
                if (fragmentMap.get(R.id.match_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.match_tab));
                }
                if (fragmentMap.get(R.id.recommend_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.recommend_tab));
                }
                if (fragmentMap.get(R.id.expert_tab) != null) {
                    ft.hide(fragmentMap.get(R.id.expert_tab));
                }
                break;
            default:
                break;
        }

        // Every switch refreshes the target fragment with SPINNERCHANGE, including the first one,
        // which happens before the fragment is added.
        fragment.refreshType = BaseFragment.RefreshType.SPINNERCHANGE;
        fragment.refresh();


        // The first switch to a tab adds its fragment into R.id.content; later switches only show
        // it, because the others are hidden rather than removed and keep their state.
        if (!fragment.isAdded()) {
            ft.add(R.id.content, fragmentMap.get(tabId)).show(fragmentMap.get(tabId));
        } else {
            ft.show(fragment);
        }
        fragmentManager.executePendingTransactions();
        ft.commit();

		// 100 表示选中推荐页的最后一个tab，其它非负值表示专家页的tab序号
		if(expertTabFragmentIndex>=0)
		{
			if(expertTabFragmentIndex==100)
			{
				if(recommendFragment!=null)
				{
					recommendFragment.selectLastTab();
				}
			}
			else
			{
				if(expertFragment!=null)
				{
					// Any other non-negative index is handed to the expert fragment as an inner
					// tab position.
					expertFragment.selectTab(expertTabFragmentIndex);
				}
			}
		}
    }

    private String[] tabNames = {"竞彩", "北单", "胜负彩"};
    /**
     * The tabIndex parameter shadows the field, so the field is not changed here. tabIndex chooses
     * which icon gets drawable id, and tabId must name a TextView, whose text color is set from
     * colorId.
     */
    private void setTabStyle(int tabIndex, int tabId, int id, int colorId){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        TextView textView = (TextView)findViewById(tabId);

        if(tabIndex == 0) {
            matchTabIcon.setImageResource(id);
        } else if(tabIndex == 1) {
            recommendTabIcon.setImageResource(id);
        } else if (tabIndex == 2) {
            expertTabIcon.setImageResource(id);
        } else if (tabIndex == 3) {
            mineTabIcon.setImageResource(id);
        }

        textView.setTextColor(getResources().getColor(colorId));
    }



    /**
     * Deletes any row for the current tab before inserting, so each radio_button_id key keeps at
     * most one row. The key comes from currentTabId at call time, converted by SQLiteConfig.
     */
    private void saveSpinnerPosition(int position) {
        getContentResolver().delete(ZuCaiApp.SelectedMatchTypeProvider_Url, "radio_button_id=?", new String[]{String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(getCurrentCheckedRadioButtonId()))} );
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(getCurrentCheckedRadioButtonId()));
        Uri uri = getContentResolver().insert(ZuCaiApp.SelectedMatchTypeProvider_Url, values);
        String log = uri.toString();
        Log.e("SaveSpinnerPosition", log + ", position is " + position);
    }

    /**
     * Must run after setContentView and before switchTab, which uses these fields. Binds the
     * views, makes this activity the click listener for the tabs, logo, order, release and toolbar
     * image, sets the badge and restores the saved lottery type.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        logoImage = (ImageView) findViewById(R.id.id_layout_tab_logo);
		// isBall is set in onCreate just before this call, so the logo picks up the right value.
		if(ZuCaiApp.getInstance().isBall) {
			logoImage.setImageResource(R.drawable.tab_layout_soccer_logo);
		}
		else {
			logoImage.setImageResource(R.drawable.tab_layout_soccer_logo2);
		}
        logoImage.setOnClickListener(this);
		
        matchTabLayout = (LinearLayout) findViewById(R.id.id_layout_match);
        matchTabLayout.setOnClickListener(this);

        recommendTabLayout = (LinearLayout) findViewById(R.id.id_layout_recommend);
        recommendTabLayout.setOnClickListener(this);

        expertTabLayout = (LinearLayout) findViewById(R.id.id_layout_expert);
        expertTabLayout.setOnClickListener(this);

        mineTabLayout = (LinearLayout) findViewById(R.id.id_layout_mine);
        mineTabLayout.setOnClickListener(this);
		
        recommendTabIcon = (ImageView) findViewById(R.id.id_img_recommend_tab);
		matchTabIcon = (ImageView) findViewById(R.id.id_img_match_club);
		expertTabIcon = (ImageView) findViewById(R.id.id_img_expert);
        mineTabIcon = (ImageView) findViewById(R.id.id_img_mine);

        lotteryTypeLayout = (LinearLayout) findViewById(R.id.lottery_type_layout);
        lotteryTypeSpinner = (TextView) findViewById(R.id.lottery_type_spinner);
        appNameText = (TextView) findViewById(R.id.id_txt_app_name);
        orderLayout= (RelativeLayout) findViewById(R.id.id_layout_order);
        orderLayout.setOnClickListener(this);
        releaseLayout = (LinearLayout) findViewById(R.id.id_layout_Release);
        releaseLayout.setOnClickListener(this);

        orderNumText=(TextView)findViewById(R.id.id_img_order_num);
        orderPointText=(TextView)findViewById(R.id.id_img_order_point);
        // A count of 0 hides the badge; otherwise the number is shown as text, e.g. 4 shows "4".
        int dataNum= ZuCaiApp.getInstance().getDataNum();
		if (dataNum == 0){
            orderNumText.setVisibility(View.GONE);
		}
        else
        {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText(""+dataNum);
        }
        orderImage=(ImageView)findViewById(R.id.id_img_order);




		if(!ChannelUtil.isGuideDisabled(this) && !PreferenceHelper.isMatchHelp(this)) {
            // The listener removes itself on its first call, so the guide is shown once per
            // creation and only after the picker has been laid out; it is skipped when the channel
            // disables guides or the preference says the help was seen.
            lotteryTypeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lotteryTypeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    GuideHelper.showMainGuide(MainActivity.this);
                }
            });
        }



        // Runs before the first switchTab, so the lookup key comes from currentTabId -1. 0 gives
        // 竞彩 and now_check 0, 1 北单 and 1, 2 胜负彩 and 2, any other value 全部 and 3; the order button
        // is shown for 0 and 2 and made INVISIBLE for 1 and 3.
        int selPos = loadSavedSpinnerPosition();
        if(selPos==0){
            lotteryTypeSpinner.setText("竞彩");
            ZuCaiApp.getInstance().now_check=0;
            orderLayout.setVisibility(View.VISIBLE);

        }else if(selPos==1){
            lotteryTypeSpinner.setText("北单");
            ZuCaiApp.getInstance().now_check=1;
            orderLayout.setVisibility(View.INVISIBLE);
        }else if(selPos==2){
            lotteryTypeSpinner.setText("胜负彩");
            ZuCaiApp.getInstance().now_check=2;
            orderLayout.setVisibility(View.VISIBLE);
        }
        else {
            lotteryTypeSpinner.setText("全部");
            ZuCaiApp.getInstance().now_check=3;
            orderLayout.setVisibility(View.INVISIBLE);
        }
        // Records the starting lottery type as an analytics event, one name per case above.
        if(selPos==0){
            MobclickAgent.onEvent(MainActivity.this, "初始:竞彩");
        } else if(selPos==1){
            MobclickAgent.onEvent(MainActivity.this, "初始:北单");
        } else if(selPos==2){
            MobclickAgent.onEvent(MainActivity.this, "初始:胜负彩");
        } else {
            MobclickAgent.onEvent(MainActivity.this, "初始:全部");
        }

        // Bound last; switchTab needs it, so it must exist before onCreate calls switchTab.
        toolbarImgLayout = (LinearLayout) findViewById(R.id.id_toolbar_img);
        toolbarImgLayout.setOnClickListener(this);
    }

    /**
     * Wires the picker popup, publishes instance and starts the startup thread; must follow
     * initViews because the listener and callbacks use the bound views.
     */
    private void initListeners() {
        lotteryTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.showTabPopupDefault(MainActivity.this, lotteryTypeSpinner, true, new PopupHelper.TabSelectListener() {
                    @Override
                    public void onTabSelected(View tabView, int tabPos) {
                        // Same position-to-type mapping as the restore step in initViews, so saved
                        // and chosen values give the same state.
                        final int position = tabPos;
                        if(position==0){
                            lotteryTypeSpinner.setText("竞彩");
                            ZuCaiApp.getInstance().now_check=0;
                            orderLayout.setVisibility(View.VISIBLE);
                        }else if(position==1){
                            lotteryTypeSpinner.setText("北单");
                            ZuCaiApp.getInstance().now_check=1;
                            orderLayout.setVisibility(View.INVISIBLE);
                        }else if(position==2){
                            lotteryTypeSpinner.setText("胜负彩");
                            ZuCaiApp.getInstance().now_check=2;
                            orderLayout.setVisibility(View.VISIBLE);
                        }else {
                            lotteryTypeSpinner.setText("全部");
                            ZuCaiApp.getInstance().now_check=3;
                            orderLayout.setVisibility(View.INVISIBLE);
                        }

                        // On the expert tab (index 2) the release button is shown only for
                        // positions 0 and 2 outside simple mode, matching the rule switchTab
                        // applies; on other tabs it is hidden.
                        if(tabIndex==2){
                            if(position==1||position==3){
                                releaseLayout.setVisibility(View.GONE);

                            }

                            else{

                                if(ZuCaiApp.getInstance().isSimple){
                                    releaseLayout.setVisibility(View.GONE);

                                }
                                else{
                                    releaseLayout.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        else{
                            releaseLayout.setVisibility(View.GONE);
                        }
                        // The expert fragment is told the current tab index, not the chosen
                        // position.
                        if(expertFragment!=null)
                            expertFragment.onCheckChanged(tabIndex);

                        // Data is reloaded for the new type before the badge is recounted, so the
                        // count follows the new now_check.
                        ZuCaiApp.getInstance().loadingData(MainActivity.this);

                        updateCartBadge();
                        // Saved under the tab id current at selection time.
                        saveSpinnerPosition(position);

                        if(position==0){
                            MobclickAgent.onEvent(MainActivity.this, "选择了竞彩");
                        } else if(position==1){
                            MobclickAgent.onEvent(MainActivity.this, "选择了北单");
                        } else if(position==2){
                            MobclickAgent.onEvent(MainActivity.this, "选择了胜负彩");
                        } else {
                            MobclickAgent.onEvent(MainActivity.this, "选择了全部");
                        }
                        // Only the match and recommend fragments are refreshed: the match tab
                        // (index 0) gets SPINNERCHANGE2, the recommend tab (index 1)
                        // SPINNERCHANGE; the expert and mine tabs only log.
                        if(currentTabId == R.id.match_tab || currentTabId == R.id.recommend_tab) {
                            if(tabIndex!=0)
                            {
                                fragmentMap.get(currentTabId).refreshType = BaseFragment.RefreshType.SPINNERCHANGE;
                                fragmentMap.get(currentTabId).refresh();
                            }
                            else
                            {
                                fragmentMap.get(currentTabId).refreshType = BaseFragment.RefreshType.SPINNERCHANGE2;
                                fragmentMap.get(currentTabId).refresh();
                            }

                        }
                        else {
                            Log.e(logTag, "recommend list refresh not supported");
                        }
                    }
                });
            }
        });

        // Published before the startup thread starts, so code it calls can already reach this
        // activity through getInstance.
        instance = this;

        // Order matters: userCenter and dataCenter exist and the server is ensured before login,
        // general params are refreshed before the idle stamp, and the config is read last.
        // isSimple is only ever switched on here, never off.
        new Thread() {
            @Override
            public void run() {
                super.run();

                synchronized (MainActivity.this) {
                    if (userCenter == null) {
                        userCenter = new UserInfoManager();
                    }
                }

                dataCenter = new DataCenter(MainActivity.this);
                dataCenter.ensureServer();

                if (!loggedIn) {
                    if (userCenter != null) {
                        userCenter.login(true, MainActivity.this, true);
                        if (userCenter.isLoggedIn()) {
                            loggedIn = true;
                        } else {
                            loggedIn = false;
                        }
                    }
                }

                dataCenter.refreshGeneralParams(-1, "");

                lastActiveTime = System.currentTimeMillis();

                commonConfig = dataCenter.getCommonConfig();
				if(commonConfig != null) {
                    if (commonConfig.getSimpleVersionFlag() == 1) {
                        ZuCaiApp.getInstance().isSimple = true;
                    }
                }
                // uiHandler was built on the main thread, so the toolbar and update dialog work
                // runs there; the message code is not read.
                uiHandler.sendEmptyMessage(0);
            }
        }.start();
    }


    /**
     * Memory is cleared on the calling thread; the disk cache is cleared on a worker thread
     * because Glide requires clearDiskCache to run off the main thread.
     */
    public void clearCache() {
        com.bumptech.glide.Glide.get(this).clearMemory();
        new Thread(){
            @Override
            public void run() {
                super.run();
                com.bumptech.glide.Glide.get(MainActivity.this).clearDiskCache();
            }
        }.start();
    }


    /**
     * Starts analytics with the build's channel, falling back to a fixed value when the channel is
     * empty, then sets up push messages; the register callback only logs the outcome.
     */
    private void initUmeng() {
        String channelName = ChannelUtil.getChannel(this);
        if(TextUtils.isEmpty(channelName)) {
            channelName = "10013";
        }
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY", channelName, MobclickAgent.EScenarioType.E_UM_NORMAL));

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        mPushAgent.onAppStart();
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        mPushAgent.setMuteDurationSeconds(20);
        mPushAgent.setDisplayNotificationNumber(3);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String s, String s2) {
                com.garvevio.util.Log.i("Umeng TT F", "[" + s + "||" + s2 + "]");
            }

            @Override
            public void onSuccess(String s) {
                com.garvevio.util.Log.i("Umeng TT S", "[" + s + "]");
            }
        });
    }


    private void initPayment()
    {
        FenteNix.init(this, 1, "YOUR_FENTENIX_APPID");
    }

    /**
     * Returns null before initListeners has run and after onDestroy.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Each fragment is created only when missing, so repeated calls reuse the same objects and
     * just rewrite the same map entries.
     */
    private void initFragments() {
        if (matchFragment == null) {
            matchFragment = new MatchFragment();
        }
        if (recommendFragment == null) {
            recommendFragment = new ExpertTabFragment();
		}
		if (expertFragment == null) {
            // expert Fragment
            expertFragment = new ExpertTabFragment2();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        fragmentMap.put(R.id.match_tab, matchFragment);
        fragmentMap.put(R.id.recommend_tab, recommendFragment);
		fragmentMap.put(R.id.expert_tab, expertFragment);
        fragmentMap.put(R.id.mine_tab, mineFragment);
    }

    /**
     * The red dot shows until the order-point flag is set by startActivity(). Only now_check 0 and
     * 2 have carts; for 1 and 3 the count stays 0 and the badge is hidden. For example, 3 picks
     * under 竞彩 show "3".
     */
    private void updateCartBadge() {
        if(!PreferenceHelper.isOrderPoint(this))
            orderPointText.setVisibility(View.VISIBLE);
        else
            orderPointText.setVisibility(View.GONE);


        int cartNum = 0;
        if(ZuCaiApp.getInstance().now_check == 0 ) {
            cartNum = ZuCaiApp.getInstance().choiceBeans.size();
        } else if(ZuCaiApp.getInstance().now_check == 2){
            cartNum = ZuCaiApp.getInstance().rj_choiceBeans.size();
        }


        if(cartNum == 0){
            orderNumText.setVisibility(View.GONE);
        }
        else
        {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText("" + cartNum);
        }
    }

    /**
     * Runs on the main thread after the startup thread fetched the config.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // switchTab already ran with the isSimple value from before the config arrived, so the
            // toolbar is corrected here; simple mode hides the picker and order button and titles
            // the screen 赛事.
            if (ZuCaiApp.getInstance().isSimple) {
                lotteryTypeLayout.setVisibility(View.INVISIBLE);
                orderLayout.setVisibility(View.INVISIBLE);
                appNameText.setText("赛事");
            } else {
                lotteryTypeLayout.setVisibility(View.VISIBLE);
                if (getSelectedMatchType() == InterfaceBase.MatchType.All || getSelectedMatchType() == InterfaceBase.MatchType.BeiDan) {
                    orderLayout.setVisibility(View.GONE);
                } else {
                    orderLayout.setVisibility(View.VISIBLE);
                }

                String text = getResources().getString(R.string.app_name);
                appNameText.setText(text);
            }
            if (commonConfig != null) {
                Interface.AutoUpdateInfo updateInfo = commonConfig.getAutoUpdateInfo();

                // An update is offered only when a new version is flagged and a download URL is
                // present. A forced update always shows the dialog; an optional one shows only
                // while PreferenceHelper.isUpdateVersion is false. A dialog already on screen is
                // never stacked.
                if (updateInfo != null && updateInfo.getHasNewVersion() && !TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
                    if (updateInfo.getIsForceUpdate() == true) {
                        UpdateManager updateManager = UpdateManager.getInstance(MainActivity.this, updateInfo.getDownloadUrl());
                        if (updateManager != null && !updateManager.isDialogShowing()) {
                            if (!TextUtils.isEmpty(updateInfo.getDesc())) {
                                updateManager.setUpdateContent(updateInfo.getDesc());
                            }
                            updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
                            updateManager.showUpdateDialog(updateInfo.getVersion(), null, true);
                        }
                    } else {
                        if (!PreferenceHelper.isUpdateVersion(MainActivity.this)) {
                            UpdateManager updateManager = UpdateManager.getInstance(MainActivity.this, updateInfo.getDownloadUrl());
                            if (updateManager != null && !updateManager.isDialogShowing()) {
                                if (!TextUtils.isEmpty(updateInfo.getDesc())) {
                                    updateManager.setUpdateContent(updateInfo.getDesc());
                                }
                                updateManager.setForceUpdate(updateInfo.getIsForceUpdate());
                                updateManager.showUpdateDialog(updateInfo.getVersion(), null, true);
                            }
                        }
                    }
                }
            }
            // Returning false leaves the message unmarked as handled, so Handler.handleMessage
            // also runs; it does nothing here.
            return false;
        }
    });

    /**
     * Null until the startup thread or the timer fetches it; GetCommonConfig hands it to other
     * code and may return null early on.
     */
    private Interface.CommonConfigResponse commonConfig;

    public Interface.CommonConfigResponse GetCommonConfig() {
        return commonConfig;
    }

    public void SetFilterMenuVisible(Boolean visible) {
    }

    public int getCheckItem() {
        return tabIndex;
    }

    /**
     * Returns the selected tab's view id, not a radio button id; -1 until the first switchTab.
     */
    public int getCurrentCheckedRadioButtonId() {
        return currentTabId;
    }

    // 根据彩种下拉框当前的文字得到比赛类型
    public InterfaceBase.MatchType getSelectedMatchType() {
        // Any text other than the three listed maps to RenJiu, which covers 胜负彩.
        String text = lotteryTypeSpinner.getText().toString();
        return text.equals("竞彩") ? InterfaceBase.MatchType.JingCai
                : text.equals("北单") ? InterfaceBase.MatchType.BeiDan
                : text.equals("全部") ? InterfaceBase.MatchType.All : InterfaceBase.MatchType.RenJiu;
    }

    /**
     * Other screens open the expert tab with a given inner tab; -1 leaves the inner tab unchanged.
     */
    public void jumpToExpert(int expertTabFragmentIndex) {
        switchTab(R.id.expert_tab, expertTabFragmentIndex);
    }

    /**
     * Opens the recommend tab and, through code 100, its last inner tab.
     */
    public void jumpToOrder() {
        switchTab(R.id.recommend_tab, 100);
    }

    /**
     * Repeats the timer's idle check so returning to the screen after a long pause reconnects at
     * once; the badge is recounted because other screens may have changed the cart.
     */
    @Override
    public void onResume() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (dataCenter != null) {
                    long nowTime = System.currentTimeMillis();
                    // 超过刷新间隔没有刷新过，触发一次刷新
                    if ((nowTime - lastActiveTime) / 1000 > refreshIntervalSeconds) {
                        dataCenter.reconnectServer();
                        lastActiveTime = nowTime;
                    }
                }
            }
        }.start();

        updateCartBadge();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks pass -1, so no inner tab is selected.
        switch (v.getId()) {
            case R.id.id_layout_match:
                switchTab(R.id.match_tab,-1);
                break;
            case R.id.id_layout_recommend:
                switchTab(R.id.recommend_tab,-1);
                break;
			case R.id.id_layout_expert:
                switchTab(R.id.expert_tab,-1);
				break;
			case R.id.id_layout_mine:
                switchTab(R.id.mine_tab,-1);
                break;
            case R.id.id_layout_tab_logo:
                // Only outside simple mode and once userCenter exists. Level 0 and logged out
                // shows the register prompt; level 0 and logged in shows the buy dialog with 3
                // when isBall, else 2; a positive level opens the recommend tab's last inner tab;
                // a negative level does nothing.
                if (!ZuCaiApp.getInstance().isSimple && userCenter != null) {
                    int vipLevel= userCenter.getVipLevel();
                    if (vipLevel == 0) {
                        if (!userCenter.isLoggedIn()) {
                            UIUtil.showNeedAccountDialog(MainActivity.this, "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple ? getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name)) + "”的会员，以便获得更多的数据和推荐", "");
                            return;
                        } else {
                            UIUtil.showBuyVIPDialog(MainActivity.this, ZuCaiApp.getInstance().isBall ? 3 : 2, "主界面底部足球", false, 0, null, false, 0);
                            return;
                        }
                    } else if (vipLevel > 0) {


                        switchTab(R.id.recommend_tab,100);
                    }
                }
                break;
            case R.id.id_layout_Release:
                // Requires a logged-in user and a fetched AuthResult. Level above 0 opens
                // ReleaseActivity; 0 or -2 shows a toast and opens ApplyAuthActivity; any other
                // level shows the result's description if non-empty. A null result does nothing.
                if(getInstance()!=null&&getInstance().userCenter!=null){

                    if (!getInstance().userCenter.isLoggedIn()) {
                        UIUtil.showNeedAccountDialog(MainActivity.this, "您需要先注册" + (ZuCaiApp.getInstance().isSimple ? getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name)) + "账号，才能申请推单资格。", "");
                    }
                    else {
                        if(getInstance()!=null&&getInstance().dataCenter!=null){
                            Interface.AuthResult reg = getInstance().dataCenter.getAuthResult();
                            if(reg!=null){
                                int level=reg.getLevel();
                                if(level>0){
                                    startActivity(new Intent(this, ReleaseActivity.class));
                                }else if(level==0||level==-2){
                                    Toast.makeText(MainActivity.this, "请先完成认证", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(this, ApplyAuthActivity.class));
                                }else if(!TextUtils.isEmpty(reg.getDesc())){
                                    Toast.makeText(MainActivity.this, reg.getDesc(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.id_layout_order:
                // Calls the no-argument overload declared below, not the platform method.
                startActivity();

                break;

            case R.id.id_toolbar_img:
                // Implicit intent whose action is the package name plus ".Settings"; a matching
                // activity must be declared for it.
                startActivity(new Intent(getPackageName() + ".Settings"));
                break;
            default:
                break;

        }
    }
    /**
     * The first visit clears the order dot for good by setting the preference, then opens
     * ChoiceListActivity.
     */
    public synchronized void startActivity() {
        if(!PreferenceHelper.isOrderPoint(this)){
            PreferenceHelper.setIsOrderPoint(this,true);
            orderPointText.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, ChoiceListActivity.class);
        startActivity(intent);
    }

    /**
     * A second press within 2000 ms of the first removes failed downloads, finishes and ends the
     * process with System.exit(0). Otherwise the time is stored and a toast shows. Presses at
     * 10,000 and 11,500 ms exit; at 10,000 and 12,500 ms the toast shows again.
     */
    private void handleBackPress() {
        if(lastBackPressTime != -1 && System.currentTimeMillis() - lastBackPressTime < 2000) {
            ApkDownloadManager.getInstance(this).removeFailedDownload(this);
            finish();
            System.exit(0);
        } else {
            lastBackPressTime = System.currentTimeMillis();

            View toastView = getLayoutInflater().inflate(R.layout.zcj_toast, null);
            Toast toast = new Toast(MainActivity.this);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            TextView txt_title = (TextView) toastView.findViewById(R.id.TextToast);
            txt_title.setText("再点一次返回键退出应用");
            // Placed at the bottom, raised by 250 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 250);
            toast.show();
        }
    }

    /**
     * Code 0 is checked against the public key with FenteNixOrderUtils.checkPayResult before
     * success is reported; any other code shows resultInfo as given. UIUtil.showBuyVIPDialog hands
     * the results of VIP payments to it.
     */
    public com.fentenix.interfaces.callback.ErrorListener payCallback = new com.fentenix.interfaces.callback.ErrorListener() {
        @Override
        public void onError(int arg0, String signValue, String resultInfo) {
            switch(arg0){
                case 0:
                    boolean checkresult = false;
                    String rsa_public = "YOUR_FENTENIX_PUBLIC_KEY";
                    checkresult=FenteNixOrderUtils.checkPayResult(signValue, rsa_public);
                    if(checkresult){
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(MainActivity.this, "支付成功但验签失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    Toast.makeText(MainActivity.this, resultInfo, Toast.LENGTH_LONG).show();
            }
            Log.d("MainDemoActivity", "requestCode:" + arg0 + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);
        }

    };

    /**
     * Default is 0, or 3 when isBall; each returned row overwrites it, so the last row wins and an
     * empty or missing table keeps the default. For example, isBall with no rows gives 3, which
     * initViews shows as 全部.
     */
    private int loadSavedSpinnerPosition() {
        String[] projection = new String[] {"position"};
        String[] selectionArgs = new String[]{String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(getCurrentCheckedRadioButtonId()))};



        int position=0;
        if(ZuCaiApp.getInstance().isBall)
        {
            position=3;
        }

        // The selection is null, so selectionArgs is not applied and rows for every tab id are
        // read.
        Cursor cursor = getContentResolver().query(ZuCaiApp.SelectedMatchTypeProvider_Url, projection, null, null, null);
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    position = cursor.getInt(cursor.getColumnIndex("position"));
                    Log.e("checkSpinnerValue", "value is" + position);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        Log.e("getSavedSpinnerPosition", "position is " + position);
        return position;
    }

    /**
     * Request code 0 refreshes the current tab's fragment with BACKFROMFILTER; every result is
     * also forwarded to UMShareAPI, which the share flow relies on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: { // 从筛选界面回来，刷新当前页
                Log.i(logTag, "activity back from Filter");


                fragmentMap.get(currentTabId).refreshType = BaseFragment.RefreshType.BACKFROMFILTER;
                fragmentMap.get(currentTabId).refresh();
                break;
            }

            default:
                break;
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Order matters: layout before views, isBall before initViews, initViews before initListeners,
     * fragments and fragmentManager before switchTab, and the timer last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // An isball resource of 1 sets isBall; any other value clears it.
        if(getResources().getInteger(R.integer.isball)==1)
        {
            ZuCaiApp.getInstance().isBall=true;
        }
        else
        {
            ZuCaiApp.getInstance().isBall=false;
        }
        initViews();
        initListeners();
        initUmeng();
        initPayment();
		
		// Schedules a delayed download for a new OddsGroup.
		new DelayedUpdateDownloader(MainActivity.this, new OddsGroup(), false).scheduleDownload();

        clearCache();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        initFragments();
        fragmentManager = getSupportFragmentManager();
        switchTab(R.id.match_tab,-1);

        // Starts push work with the key read from resources.
        PushManager.startWork(getApplicationContext(), 0,
                getResources().getString(R.string.baidu_app_key));

        timerStarted = true;
        // A 0 delay runs the first tick on the next main-loop pass, usually before the startup
        // thread has created dataCenter, so that tick skips the reconnect and config steps.
        timerHandler.postDelayed(refreshTimer, 0);

        created = true;
    }



    /**
     * Because super is not called, the window's view state is not written to the bundle either.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // 不保存Fragment
    }

	@Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * MultiDex must be installed here, before any code that may need classes from secondary dex
     * files.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    /**
     * Stops the timer so it no longer reposts, drops the static reference if it is this activity,
     * and removes failed downloads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacks(refreshTimer);
        timerStarted = false;
        if (instance == this) {
            instance = null;
        }

        ApkDownloadManager.getInstance(this).removeFailedDownload(this);
    }

    /**
     * The back key never reaches super, so the default finish does not run; leaving happens only
     * through handleBackPress.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
