/*
 * Shows an expert's home page: the header, promotion area, headline stats, follow button and two
 * tabs for recent recommendations and further statistics. onCreate reads the expert id and request
 * flags from the intent, shows a loading dialog and asks the data center held by MainActivity for
 * expert info, with this activity as listener. onDataLoaded receives the answer, builds the tabs
 * on the first non-null response (later responses go to the existing recommendation fragment), and
 * fills every view from the response's base info. A cursor image under the two tab titles slides
 * when the page changes. The order in onCreate matters: the cursor must be measured before
 * CursorPageListener is built, because the listener reads cursorOffset and cursorWidth once, when
 * it is created.
 */
package com.garvevio.qiulaile.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.TitledFragmentPagerAdapter;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.fragment.RecentRcmFragment;
import com.garvevio.qiulaile.fragment.ExpertStatFragment;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for the back, share, copy, promotion-edit, ad-buy and ad-setting
 * views, and as the DataLoadListener that receives the expert info requested in requestData.
 */
public class RecomHomeActivity extends BaseActivity implements OnClickListener, DataLoadListener {
    private ImageView backImage;
    private ImageView vFlagImage; // v标识
    private ImageView expertFlagImage; // 专家标识
    private ImageView headImage;
    private TextView levelText;
    private TextView dayText;
    private TextView gameText;
    private TextView timeText;
    private TextView statusText;
    private ImageView shareImage;
    private TextView mainText;
    private TextView visitText;

    private TextView expertNameText; // 专家名字
    private TextView descText; // 描述
    private TextView fansText; // 粉丝数
    private TextView roiText; // roi
    private TextView roiNameText; // 回报率名称
    private TextView gainCntText; // 收益场次
    private TextView rcmCntText; // 推荐
    private TextView readCntText; // 阅读数
    private TextView readCntNameText; // 阅读数名称
    private TextView adInforText; // 微信号
    private TextView adDoText;// 复制
    private TextView explainText;// 修改推广信息

    private TextView evaluationText;
    private TextView leftTitle, rightTitle;
    private View lineView;

    private ViewPager viewPager;
    private TitledFragmentPagerAdapter pagerAdapter;
    private RecentRcmFragment expertRecomFragment;
    private ExpertStatFragment expertStatFragment;

    // 广告布局
    private LinearLayout adLayout;
    private TextView adBuyText;// 购买推广广告
    private TextView adSettingText; // 打开推广设置网页

    private LinearLayout expertBottomLayout;
    private LinearLayout adInforLayout;

    // 关注
    private TextView followText;
    private RelativeLayout followLayout;
    private int followStatus; // 0不显示，1、3已关注，2未关注
    /**
     * Current follow state as shown on the button; set from followStatus on each response and
     * flipped only after a followUser call returns RU_OK.
     */
    private boolean following = false;

    /**
     * Both paging values are sent unchanged with every request; nothing in this class advances
     * pageIndex.
     */
    private final int pageSize = 500;
    private int pageIndex = 0;

    /**
     * Overwritten in onCreate by the "expertID" extra, which becomes -1 when the extra is absent;
     * the same id is given to the statistics fragment.
     */
    private int expertId = 0;
    /**
     * These three flags come from the intent in onCreate and are passed as-is to
     * requestExpertInfo; this class does not read them otherwise.
     */
    private boolean isAd = false;
    private boolean isTwo = false;
    private boolean isPersonal = false;

    private ProgressDialog loadingDialog;
    /**
     * Obtained once in onCreate and used only by the copy button.
     */
    private ClipboardManager clipboard = null;

    /**
     * Both are pixel values set by initCursor: the cursor bitmap's width and the left inset that
     * centres it under the first tab title.
     */
    private int cursorWidth = 0;
    private int cursorOffset = 0;
    /**
     * Records the position last delivered to onPageSelected.
     */
    private int currentPage = 0;
    private ImageView cursorImage;
    /**
     * Filled by initTabs; because initTabs runs only once (guarded by initialized), the list holds
     * the two tab fragments in tab order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int unselectedColor;
    private int selectedColor;

    private int orangeColor;
    private int blueColor;
    private int oraColor;

    /**
     * Colour the ROI figure by the second stat entry's isWin flag.
     */
    private int winColor;
    private int loseColor;

    /**
     * Stays false until the first non-null response; it makes the tabs be built once, while later
     * responses only hand new data to the existing fragment.
     */
    private boolean initialized = false; // 是否已初始化tab

    /**
     * Multiplies by screen density and adds 0.5 before the int cast, so the result is rounded
     * rather than truncated: 60dp at density 1.33 gives 79.8 + 0.5 = 80.3, so 80 instead of 79.
     */
    private int dpToPixels(float dpValue) {// dp*系数+0.5f
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. Only views
     * whose action needs no data get listeners here; the head image and follow button get theirs
     * in onDataLoaded, because their actions use the loaded expert's fields.
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.id_img_back);
        backImage.setOnClickListener(this);

        vFlagImage = (ImageView) findViewById(R.id.id_img_flag);
        expertFlagImage = (ImageView) findViewById(R.id.id_img_flag2);
        headImage = (ImageView) findViewById(R.id.id_img_head);
        levelText = (TextView) findViewById(R.id.id_txt_labe2);
        dayText = (TextView) findViewById(R.id.id_txt_day);
        gameText = (TextView) findViewById(R.id.id_txt_game);
        timeText = (TextView) findViewById(R.id.id_txt_time);
        statusText = (TextView) findViewById(R.id.id_txt_status);
        mainText = (TextView) findViewById(R.id.id_txt_main);
        visitText = (TextView) findViewById(R.id.id_txt_visit);

        shareImage = (ImageView) findViewById(R.id.id_img_share);
        shareImage.setOnClickListener(this);

        expertNameText = (TextView) findViewById(R.id.id_txt_expert_name);
        descText = (TextView) findViewById(R.id.id_txt_desc);
        fansText = (TextView) findViewById(R.id.id_txt_show1);
        roiText = (TextView) findViewById(R.id.id_txt_show3);
        roiNameText = (TextView) findViewById(R.id.id_txt_show4);
        gainCntText = (TextView) findViewById(R.id.id_txt_show5);
        rcmCntText = (TextView) findViewById(R.id.id_txt_show6);
        readCntText = (TextView) findViewById(R.id.id_txt_show7);
        readCntNameText = (TextView) findViewById(R.id.id_txt_show8);

        adInforText = (TextView) findViewById(R.id.id_txt_ad_infor);
        adDoText = (TextView) findViewById(R.id.id_txt_ad_do);
        adDoText.setOnClickListener(this);
        explainText = (TextView) findViewById(R.id.id_txt_explain);
        explainText.setOnClickListener(this);

        evaluationText = (TextView) findViewById(R.id.id_txt_content);
        leftTitle = (TextView) findViewById(R.id.id_txt_left_title);
        rightTitle = (TextView) findViewById(R.id.id_txt_right_title);
        lineView = findViewById(R.id.id_line_view);

        adLayout = (LinearLayout) findViewById(R.id.id_layout_ad);
        adBuyText = (TextView) findViewById(R.id.id_txt_ad_buy);
        adBuyText.setOnClickListener(this);
        adSettingText = (TextView) findViewById(R.id.id_txt_ad_setting);
        adSettingText.setOnClickListener(this);

        expertBottomLayout = (LinearLayout) findViewById(R.id.id_layout_expert_bottom);
        adInforLayout = (LinearLayout) findViewById(R.id.id_layout_ad_infor);

        followText = (TextView) findViewById(R.id.id_txt_follow);
        followLayout = (RelativeLayout) findViewById(R.id.id_layout_follow);
    }

    /**
     * Called from onDataLoaded only after expertInfo has been set, because the recommendation
     * fragment receives that response under the "res" argument; the statistics fragment receives
     * only the expert id and loads on its own terms. The null checks keep any fragment that
     * already exists instead of creating a new one.
     */
    private void initTabs() {
        if (expertRecomFragment == null) {
            expertRecomFragment = new RecentRcmFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("res", expertInfo);
            expertRecomFragment.setArguments(bundle);
        }
        if (expertStatFragment == null) {
            expertStatFragment = new ExpertStatFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("expertID", expertId);
            expertStatFragment.setArguments(bundle);
        }

        fragments.add(expertRecomFragment);
        fragments.add(expertStatFragment);

        String[] tabs = {"最近推荐", "更多统计"};
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager treats any limit below 1 as 1, so the neighbouring page is still created and
        // kept.
        viewPager.setOffscreenPageLimit(0);

        // Tapping a title selects its page; the adapter count checks keep the requested index
        // within the pages that exist.
        rightTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager != null && viewPager.getAdapter().getCount() > 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        leftTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager != null && viewPager.getAdapter().getCount() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * Slides the cursor and recolours the titles when a page is selected. startOffset is computed
     * when the listener is created, so it uses the values initCursor stored; built earlier, it
     * would see zeros. It equals one tab width: with a 1080px screen at density 3, perWidth is
     * (1080 - 180) / 2 = 450; a 90px cursor gives cursorOffset 180, and startOffset = 180 * 2 + 90
     * = 450.
     */
    public class CursorPageListener implements ViewPager.OnPageChangeListener {
        int startOffset = cursorOffset * 2 + cursorWidth;

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    leftTitle.setTextColor(selectedColor);
                    rightTitle.setTextColor(unselectedColor);
                    // Translation is relative to where the image matrix already places the cursor,
                    // so returning to page 0 animates from one tab width back to 0.
                    animation = new TranslateAnimation(startOffset, 0, 0, 0);
                    break;

                case 1:
                    leftTitle.setTextColor(unselectedColor);
                    rightTitle.setTextColor(selectedColor);
                    // Moving to page 1 animates from cursorOffset to startOffset, ending one tab
                    // width to the right of the cursor's resting place under the first title.
                    animation = new TranslateAnimation(cursorOffset, startOffset, 0, 0);
                    break;

                default:
                    break;
            }

            currentPage = position;
            // A TranslateAnimation moves only the drawing, not the view; fillAfter keeps the
            // cursor at its end point instead of snapping back once the 300ms run ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
        }

        /**
         * Left empty, so the cursor moves only when a page is selected and does not follow a drag
         * in progress.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Unlike dpToPixels, this converts through TypedValue and truncates in the cast; it is used
     * for the bottom layout's top margin in onDataLoaded.
     */
    public int dipToPixels(float dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * The bitmap is decoded only to read the cursor's width. Each tab is taken as half of the
     * screen width less 60dp, and the cursor is centred in the first half by shifting the image
     * matrix by cursorOffset. setImageMatrix only has a visible effect when the ImageView's scale
     * type is MATRIX.
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.id_img_cursor);
        Bitmap cursor = BitmapFactory.decodeResource(getResources(), R.drawable.line_cursor_green);
        cursorWidth = cursor.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        int spec = dpToPixels(30 + 30);
        int perWidth = (screenW - spec) / 2;

        cursorOffset = (perWidth - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**
     * The answer comes back through onDataLoaded, because this activity is passed as the listener.
     * If MainActivity or its data center is not available, no request is sent, so the loading
     * dialog and any pull-to-refresh spinner in the recommendation fragment are closed here;
     * otherwise they would stay up.
     */
    public void requestData() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
            MainActivity.getInstance().dataCenter.requestExpertInfo(expertId, pageIndex, pageSize, this, isAd, isTwo,
                    isPersonal);
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (expertRecomFragment != null && expertRecomFragment.getSwipeLayout() != null) {
                expertRecomFragment.getSwipeLayout().finishRefreshNow();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                finish();
                break;

            // Does nothing until a response has supplied userAd. Each promotion field is sent as
            // an extra and falls back to "" when empty, so the settings screen always receives a
            // string.
            case R.id.id_txt_explain:// 点击之后跳转到修改推广信息的界面了
                if (userAd != null) {
                    Intent intent = new Intent(this, ADInforSettingActivity.class);
                    String desc = "";
                    if (userAd != null && !TextUtils.isEmpty(userAd.getDesc())) {
                        desc = userAd.getDesc();
                    }
                    String weixinName = "";
                    if (userAd != null && !TextUtils.isEmpty(userAd.getWeixinName())) {
                        weixinName = userAd.getWeixinName();
                    }
                    String weixin = "";
                    if (userAd != null && !TextUtils.isEmpty(userAd.getWeixin())) {
                        weixin = userAd.getWeixin();
                    }
                    String qrcodeUrl = "";
                    if (userAd != null && !TextUtils.isEmpty(userAd.getQrcodeUrl())) {
                        qrcodeUrl = userAd.getQrcodeUrl();
                    }
                    intent.putExtra("Desc", desc);
                    intent.putExtra("WeixinName", weixinName);
                    intent.putExtra("Weixin", weixin);
                    intent.putExtra("QrcodeUrl", qrcodeUrl);
                    startActivity(intent);
                }
                break;

            // A logged-out user gets a sign-up prompt naming the app, with the name resource
            // picked by ZuCaiApp's isSimple flag. A logged-in user shares only once a response
            // with share info has arrived; empty share fields become "", and the ShareHelper
            // instance is not kept.
            case R.id.id_img_share:
                if (MainActivity.getInstance() != null
                        && MainActivity.getInstance().userCenter != null) {
                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                        String loginTip =
                                "您可以注册成为“"
                                        + (ZuCaiApp.getInstance().isSimple ? getResources().getString(
                                        R.string.app_name2) : getResources().getString(
                                        R.string.app_name)) + "”的会员，以便获得更多的数据和推荐";
                        UIUtil.showNeedAccountDialog(this, loginTip, "");
                    } else {
                        // 分享
                        if (expertInfo != null) {
                            if (expertInfo.getShareInfo() != null) {
                                Interface.ShareInfo shareInfo = expertInfo.getShareInfo();
                                String shareTitle = "";
                                if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
                                    shareTitle = shareInfo.getShareTitle();
                                }
                                String shareUrl = "";
                                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                                    shareUrl = shareInfo.getShareUrl();
                                }
                                String shareContent = "";
                                if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                                    shareContent = shareInfo.getShareContent();
                                }
                                String shareLogoUrl = "";
                                if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl())) {
                                    shareLogoUrl = shareInfo.getShareLogoUrl();
                                }
                                new ShareHelper(this, 0, shareTitle, shareContent, shareUrl,
                                        shareLogoUrl, "", null);
                            }
                        }
                    }
                }
                break;

            // Copies the raw account value only, not the display name that adInforText shows in
            // front of it.
            case R.id.id_txt_ad_do:// 点击复制微信号
                if (userAd != null && !TextUtils.isEmpty(userAd.getWeixin())) {
                    ClipData clip = ClipData.newPlainText("text", userAd.getWeixin());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Logged-out users get the sign-up prompt; logged-in users get the purchase dialog,
            // whose type argument is 3 or 2 depending on ZuCaiApp's isBall flag.
            case R.id.id_txt_ad_buy:
                if (MainActivity.getInstance() != null
                        && MainActivity.getInstance().userCenter != null) {
                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                        String loginTip =
                                "您需要先注册成为“"
                                        + (ZuCaiApp.getInstance().isSimple ? getResources().getString(
                                        R.string.app_name2) : getResources().getString(
                                        R.string.app_name)) + "”的用户，才可以购买推广广告";
                        UIUtil.showNeedAccountDialog(this, loginTip, "");
                    } else {
                        UIUtil.showBuyVIPDialog(this, ZuCaiApp.getInstance().isBall ? 3 : 2,
                                "专家主页-推广广告", false, 0, null, false, 2);
                    }
                }
                break;

            // Opens the setting page through ACTION_VIEW, so whichever app handles that URI shows
            // it; nothing happens until a response supplies a non-empty URL.
            case R.id.id_txt_ad_setting:
                if (userAd != null && !TextUtils.isEmpty(userAd.getSettingWebUrl())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(userAd.getSettingWebUrl()));
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets up in a fixed order: layout, intent extras, loading dialog, colours, clipboard, view
     * lookups, cursor measurement, page listener, and finally the request, whose answer may then
     * touch any view looked up here.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recom_details);

        viewPager = (ViewPager) findViewById(R.id.id_home_viewpager);

        expertId = getIntent().getIntExtra("expertID", -1);
        isAd = getIntent().getBooleanExtra("IsAD", false);
        isTwo = getIntent().getBooleanExtra("isTwo", false);
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);

        // Back or an outside tap only hides the dialog; the request keeps running, and
        // onDataLoaded calls dismiss again when it returns.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...\n点击可取消");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        winColor = getResources().getColor(R.color.ColorPieWin);
        loseColor = getResources().getColor(R.color.ColorPieLose);
        orangeColor = getResources().getColor(R.color.ColorOrange);
        blueColor = getResources().getColor(R.color.ColorBlue);
        oraColor = getResources().getColor(R.color.ColorOra);

        unselectedColor = getResources().getColor(R.color.TitleNoCheck);
        selectedColor = getResources().getColor(R.color.TitleCheck);

        clipboard = (ClipboardManager) getSystemService(BaseActivity.CLIPBOARD_SERVICE);

        initViews();
        // Must precede the CursorPageListener construction on the next line, which captures the
        // measured cursor values.
        initCursor();
        viewPager.setOnPageChangeListener(new CursorPageListener());

        requestData();
    }

    /**
     * Latest non-null response; read by initTabs and by the share button.
     */
    private Interface.ExpertInfoResponse expertInfo;

    /**
     * Null until a response with base info arrives, so the copy, edit and ad-setting buttons do
     * nothing before then. It is replaced on each such response.
     */
    private Interface.UserAD userAd = null;

    /**
     * reqId is not read. The dialog and the refresh spinner are closed before res is checked, so a
     * null result still ends the loading state but leaves every view as it was.
     */
    @Override
    public void onDataLoaded(Object res, int reqId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (expertRecomFragment != null && expertRecomFragment.getSwipeLayout() != null) {
            expertRecomFragment.getSwipeLayout().finishRefreshNow();
        }

        if (res != null) {
            expertInfo = (Interface.ExpertInfoResponse) res;
            // The first response builds the tabs; later ones, such as a refresh, push the new info
            // into the existing recommendation fragment so the pager is not rebuilt.
            if (!initialized) {
                initTabs();
                initialized = true;
            } else {
                expertRecomFragment.setExpertInfo(expertInfo);
            }

            Interface.ExpertBaseInfo baseInfo = expertInfo.getBaseInfo();
            if (baseInfo != null) {
                userAd = baseInfo.getUserAdInfo();
                if (userAd != null) {
                    // Display name and account are joined with no separator, and either part is
                    // skipped when empty; with only an account, the text is the account alone.
                    String adWxStr = "";
                    if (!TextUtils.isEmpty(userAd.getWeixinName())) {
                        adWxStr = adWxStr + userAd.getWeixinName();
                    }
                    if (!TextUtils.isEmpty(userAd.getWeixin())) {
                        adWxStr = adWxStr + userAd.getWeixin();
                    }
                    adInforText.setText(adWxStr);
                    // showType picks the promotion layout: 0 hides everything, 1 shows only the
                    // buy button, 2 adds the separator and setting button, and 3 shows the info
                    // row instead of the ad row. Types 0 to 2 set a 96dp top margin on the bottom
                    // layout and type 3 sets 115dp. Any other value leaves visibility and margin
                    // as the last response set them.
                    if (userAd.getShowType() == 0) {// 不显示
                        adBuyText.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.GONE);
                        FrameLayout.LayoutParams lp =
                                (FrameLayout.LayoutParams) expertBottomLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, dipToPixels(96), lp.rightMargin,
                                lp.bottomMargin);
                    } else if (userAd.getShowType() == 1) {// 显示购买广告
                        adBuyText.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams lp =
                                (FrameLayout.LayoutParams) expertBottomLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, dipToPixels(96), lp.rightMargin,
                                lp.bottomMargin);
                    } else if (userAd.getShowType() == 2) {// 显示设置广告和购买广告
                        adBuyText.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        adSettingText.setVisibility(View.VISIBLE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams lp =
                                (FrameLayout.LayoutParams) expertBottomLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, dipToPixels(96), lp.rightMargin,
                                lp.bottomMargin);
                    } else if (userAd.getShowType() == 3) {// 显示推广信息
                        adBuyText.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.VISIBLE);
                        adLayout.setVisibility(View.GONE);
                        FrameLayout.LayoutParams lp =
                                (FrameLayout.LayoutParams) expertBottomLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, dipToPixels(115), lp.rightMargin,
                                lp.bottomMargin);
                    }
                }
                // INVISIBLE rather than GONE, so the evaluation area keeps its space when empty.
                if (!TextUtils.isEmpty(baseInfo.getEvaluation())) {
                    evaluationText.setVisibility(View.VISIBLE);
                    evaluationText.setText(baseInfo.getEvaluation());
                } else {
                    evaluationText.setVisibility(View.INVISIBLE);
                    evaluationText.setText("");
                }

                // The level label is shown only for a non-empty string with level above 1; a
                // non-empty string with level 1 or lower leaves its visibility as it already was.
                if (!TextUtils.isEmpty(baseInfo.getExpertLevelStr())) {
                    if (baseInfo.getExpertLevel() > 1) {
                        levelText.setVisibility(View.VISIBLE);
                        levelText.setText(baseInfo.getExpertLevelStr());
                    }
                } else {
                    levelText.setVisibility(View.GONE);
                }

                // 1 gives the red badge and 2 the blue one; any other value hides the badge but
                // keeps its space.
                int vLevel = baseInfo.getVLevel();
                if (vLevel == 1) {
                    vFlagImage.setVisibility(View.VISIBLE);
                    vFlagImage.setImageResource(R.drawable.icon_mine_v_red);
                } else if (vLevel == 2) {
                    vFlagImage.setVisibility(View.VISIBLE);
                    vFlagImage.setImageResource(R.drawable.icon_mine_v_blue);
                } else {
                    vFlagImage.setVisibility(View.INVISIBLE);
                }

                // 设置专家标识
                int expertLevel2 = baseInfo.getExpertLevel2();
                // Level 1 hides the expert badge, 2 and 3 pick their icons, and any other value
                // leaves the badge unchanged.
                if (expertLevel2 == 1) {
                    expertFlagImage.setVisibility(View.INVISIBLE);
                } else if (expertLevel2 == 2) {
                    expertFlagImage.setVisibility(View.VISIBLE);
                    expertFlagImage.setImageResource(R.drawable.icon_expert1_new);
                } else if (expertLevel2 == 3) {
                    expertFlagImage.setVisibility(View.VISIBLE);
                    expertFlagImage.setImageResource(R.drawable.icon_expert2_new);
                }

                // The thumbnail URL fills the head image, while the full URL is used only by the
                // tap that opens the enlarged picture; the tap listener is attached only when the
                // full URL is non-empty.
                String headPicUrl = baseInfo.getHeadPicUrlTn();
                if (!TextUtils.isEmpty(baseInfo.getHeadPicUrl())) {
                    headImage.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent =
                                    new Intent(RecomHomeActivity.this, DialogPicBigActivity.class);
                            intent.putExtra("PicUrl", baseInfo.getHeadPicUrl());
                            intent.putExtra("expertId", baseInfo.getUid());
                            startActivity(intent);
                        }
                    });
                }

                // The last argument is false only when the logged-in user's uid equals the
                // expert's uid, and true in every other case, including no user info. An empty
                // thumbnail URL gives the default head icon.
                if (!TextUtils.isEmpty(headPicUrl)) {
                    if (MainActivity.getInstance() != null
                            && MainActivity.getInstance().userCenter != null) {
                        Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                        if (userInfo != null) {
                            if (userInfo.getUid() == baseInfo.getUid()) {
                                ImageLoader.getInstance().loadAvatar(RecomHomeActivity.this,
                                        headPicUrl, headImage, false);
                            } else {
                                ImageLoader.getInstance().loadAvatar(RecomHomeActivity.this,
                                        headPicUrl, headImage, true);
                            }
                        } else {
                            ImageLoader.getInstance().loadAvatar(RecomHomeActivity.this, headPicUrl,
                                    headImage, true);
                        }
                    } else {
                        ImageLoader.getInstance().loadAvatar(RecomHomeActivity.this, headPicUrl,
                                headImage, true);
                    }
                } else {
                    headImage.setImageResource(R.drawable.icon_head);
                }

                // Name and description change only when the response has a non-empty value;
                // otherwise the earlier text stays.
                if (!TextUtils.isEmpty(baseInfo.getUserName())) {
                    expertNameText.setText(baseInfo.getUserName());
                }

                if (!TextUtils.isEmpty(baseInfo.getDesc())) {
                    descText.setText(baseInfo.getDesc());
                }

                // Shows the count between the two labels, so 12 fans read as "粉丝12人".
                fansText.setText("粉丝" + baseInfo.getFansCnt() + "人");

                // Uses the second stat entry (index 1), so at least two entries are required. Each
                // field changes only when non-empty, and isWin picks the win or lose colour for
                // the ROI.
                if (baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >= 2) {
                    Interface.RcmStat rcmStat = baseInfo.getRcmStatList().get(1);
                    if (rcmStat != null) {
                        if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                            roiText.setText(rcmStat.getRcmRoi());
                            if (rcmStat.getIsWin()) {
                                roiText.setTextColor(winColor);
                            } else {
                                roiText.setTextColor(loseColor);
                            }
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                            roiNameText.setText(rcmStat.getRcmRoiName());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmGainCnt())) {
                            gainCntText.setText(rcmStat.getRcmGainCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmCnt())) {
                            rcmCntText.setText(rcmStat.getRcmCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmReadCnt())) {
                            readCntText.setText(rcmStat.getRcmReadCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmReadCntName())) {
                            readCntNameText.setText(rcmStat.getRcmReadCntName());
                        }
                    }
                }

                // Statuses 1 and 3 both count as followed and 2 as not followed; 0 hides the
                // button. Any other value leaves both the button and following unchanged.
                followStatus = baseInfo.getFollowStatus();
                if (followStatus == 0) {// 不显示关注按钮
                    followLayout.setVisibility(View.INVISIBLE);
                } else if (followStatus == 1 || followStatus == 3) {// 已关注
                    followText.setText("已关注");
                    followLayout.setVisibility(View.VISIBLE);
                    following = true;

                } else if (followStatus == 2) { // 没关注
                    followLayout.setVisibility(View.VISIBLE);
                    followText.setText("关注");
                    following = false;
                }

                // 设置关注点击事件
                followLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (MainActivity.getInstance() != null
                                && MainActivity.getInstance().userCenter != null) {
                            if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                                String loginTip =
                                        "您可以注册成为“"
										+ (ZuCaiApp.getInstance().isSimple ? getResources().getString(
												R.string.app_name2) : getResources().getString(
												R.string.app_name)) + "”的会员，以便获得更多的数据和推荐";
                                UIUtil.showNeedAccountDialog(RecomHomeActivity.this, loginTip, "");
                            } else {
                                if (MainActivity.getInstance().dataCenter != null) {
                                    Interface.UserOPResponse rsp = null;
                                    // Type 1 requests a follow and type 2 an unfollow; the value
                                    // follows from following, and both branches pass it to
                                    // followUser with the same uid.
                                    int followType = 1;
                                    if (following) {
                                        followType = 2; // 2取消关注，1关注
                                        rsp =
                                                MainActivity.getInstance().dataCenter.followUser(
												baseInfo.getUid(), followType);
                                    } else {
                                        rsp =
                                                MainActivity.getInstance().dataCenter.followUser(
												baseInfo.getUid(), followType);
                                    }
                                    if (rsp != null) {
                                        if (rsp.getErrCode() == Interface.RUErrorCode.RU_OK) {
                                            // The state and label flip only on RU_OK, while any
                                            // non-empty errDesc is toasted whether or not the call
                                            // succeeded.
                                            following = following ? false : true;
                                            if (following) {
                                                followText.setText("已关注");
                                            } else {
                                                followText.setText("关注");
                                            }
                                        }

                                        if (!TextUtils.isEmpty(rsp.getErrDesc())) {
                                            Toast.makeText(RecomHomeActivity.this,
                                                    rsp.getErrDesc(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
