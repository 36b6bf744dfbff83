/*
 * Shows one expert's recommendation for a single match and lets the user add the recommended pick
 * to a betting slip. onCreate reads the recommendation id, expert uid, ad flag and optional match
 * type from the launching Intent, finds the views, shows a cancellable progress dialog and calls
 * requestData, which asks MainActivity's dataCenter for the recommendation with this activity as
 * the DataLoadListener. The reply reaches onDataLoaded, which fills the expert panel, ad controls
 * and source lists, and passes the first buy choice to bindBuyChoice for the match header and the
 * five bet-type rows. bindBuyChoice leaves that choice in buyChoice and the handicap in
 * selectedRqs, and the add-to-slip click later reads both to hand the pick to ZuCaiApp while a fly
 * animation runs toward the slip counter. ZuCaiApp.now_check selects the slip mode: values 0 and 2
 * each have their own count and add path, and any other value hides the counter.
 */
package com.garvevio.qiulaile.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.ExpertRcmAdapter3;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecomMatchActivity extends BaseActivity implements View.OnClickListener, DataLoadListener {

    /**
     * rcmId and expertUid come from the Intent extras RcmId and UId, each -1 when the extra is
     * absent; expertUid is later replaced by the uid in the loaded expert info, and the head-image
     * click opens the expert page only while it is not -1.
     */
    private int rcmType = -1, rcmId, expertUid = -1;
    private ImageView backImage;

    private TextView dayText, gameText, timeText, homeClubText, awayClubText, reasonText, spfLabel, rqspfLabel, zjqLabel, bqcLabel, bfLabel, spfText, rqspfText, zjqText, bqcText, bfText, statusText, expertNameText, expertDescText, spfTag, rqspfTag, zjqTag, bqcTag, bfTag;
    private TextView fansText, show2Text, roiText, roiNameText, gainCountText, rcmCountText, readCountText, readCountNameText, followText;
    private TextView vsText, readUserCountText;
    private TextView evaluationText, expertLevelText;
    /**
     * Colour ints resolved once from resources in onCreate, before any binding runs; colorNormal,
     * colorDraw, colorWin and colorLose tint the score, status, ROI and finished-pick texts.
     */
    private int colorNormal, colorDraw, colorWin, colorLose, colorOrange, colorBlue, colorOra;
    private RelativeLayout followLayout;
    /**
     * followStatus keeps the server's raw follow code from the last load, while isFollowed is the
     * toggle that the follow click reads to choose its request code and flips only after a
     * successful request.
     */
    private int followStatus;
    private boolean isFollowed = false;
    private RelativeLayout addOrderLayout, orderNumLayout;
    private ImageView addOrderImage;
    private TextView orderNumText, orderPointText;
    private ScrollView scrollView;
    private LinearLayout bottomLayout;
    /**
     * Overlay that hosts the flying image; playFlyAnimation creates a new one on the decor view
     * for each run and stores it here.
     */
    private ViewGroup animLayer;

    /**
     * First buy choice of the loaded recommendation, set by bindBuyChoice; it stays null until
     * data arrives, so the add-to-slip click does nothing before the first successful load.
     */
    private Interface.MatchBuyChoice buyChoice;
    /**
     * Handicap text copied from the SP data when the handicap row is shown; it is passed to
     * addChoiceData and stays empty when that row never appears.
     */
    private String selectedRqs = "";

    private LinearLayout topLayout;
    private ImageView headImage, shareImage, vLevelImage, expertLevelImage, adImage;

    /**
     * Latest response given to onDataLoaded; the share click and addRcmSources read from it, so
     * both depend on a load having finished.
     */
    private Interface.ExpertRcmInfoReponse rcmInfoResponse;
    private ProgressDialog progressDialog;
    /**
     * Taken from the isAd extra, default false, and forwarded unchanged to every getExpertRcmInfo
     * call.
     */
    private boolean isAd = false;
    private LinearLayout reasonLayout;

    private LinearLayout topReasonLayout;

    /**
     * Optional MatchType extra; when it is null, requestData falls back to MainActivity's
     * currently selected match type at the moment of each request.
     */
    private InterfaceBase.MatchType matchType;
    private ClipboardManager clipboardManager = null;
    /**
     * Ad info of the expert, set in onDataLoaded; the copy, settings and explain clicks each do
     * nothing while it is null.
     */
    private Interface.UserAD userAd = null;
    private LinearLayout adInforLayout;
    private TextView adInforText;
    private TextView adCopyText, explainText;
    private LinearLayout adLayout;
    private TextView adBuyText;
    private View lineView;
    private TextView adSettingText;

    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast, which rounds positive
     * results to the nearest pixel; at density 3.0, 23 dp gives (int) 69.5 = 69.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Gives the view wrap-content LinearLayout params that set its position inside the overlay by
     * margins; location[0] is not read, so the horizontal start is always the screen centre while
     * the vertical start follows location[1]. The parent argument is not used here, since the
     * caller has already added the view.
     */
    private View placeView(ViewGroup parent, View view, int location[]) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        // Example: on a 1080-pixel-wide screen x is 540, so the image's left edge starts at the
        // middle of the screen.
        int x = screenWidth / 2;
        int y = location[1];

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.leftMargin = x;
        llp.topMargin = y;

        view.setLayoutParams(llp);
        return view;
    }

    /**
     * Binds the match header, status and the five bet-type rows from the first buy choice of
     * baseInfo, and does nothing when baseInfo is null, has no choices or its first choice is
     * null. statusCode selects the status colour and whether the bottom layout is shown.
     */
    private void bindBuyChoice(Interface.ExpertRcmBaseInfo baseInfo, String statusDesc, int statusCode) {
        if (baseInfo != null && baseInfo.getBuyChoicesCount() > 0) {
            buyChoice = baseInfo.getBuyChoicesList().get(0);
            if (buyChoice != null) {
                // Captured as final so the click listener below can read it when tapped; only its
                // first entry is ever used.
                final List<Interface.Match> matchList = baseInfo.getMatchsList();
                // Tapping the header opens the single-match screen, but only when the match list
                // has an entry and MainActivity exists, because that activity's shared bundle is
                // filled as well.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (matchList != null && matchList.size() > 0) {
                            if (MainActivity.getInstance() != null) {
                                MainActivity ma = MainActivity.getInstance();
                                Interface.Match m = matchList.get(0);
                                if (matchList != null && ma != null) {
                                    // Every field of the match map except realtime_score is copied
                                    // as a string; the realtime score is represented instead by
                                    // its current minute, put below.
                                    Map<String, Object> mapMatch = MatchUtils.matchToMap(m);
                                    Bundle extras = new Bundle();
                                    for (Map.Entry<String, Object> entry : mapMatch.entrySet()) {
                                        if (!entry.getKey().equals("realtime_score")) {
                                            extras.putString(entry.getKey(), entry.getValue().toString());
                                        }
                                    }
                                    // minute and cur_minute carry the same current-minute value;
                                    // these keys are put after the map loop, so they overwrite any
                                    // same-named entries that came from the map.
                                    extras.putString("minute", m.getRealtimeScore().getCurMinute());
                                    extras.putString("match_id", "" + buyChoice.getMatchId());
                                    extras.putString("home_club", buyChoice.getHomeClubName());
                                    extras.putString("away_club", buyChoice.getAwayClubName());

                                    // match_type gets the constant's name for the three known
                                    // types, compared by enum number, and stays an empty string
                                    // for a null or any other type.
                                    String status = "";
                                    if (buyChoice.getMatchType() != null) {
                                        if (buyChoice.getMatchType().getNumber() == InterfaceBase.MatchType.JingCai.getNumber()) {
                                            status = "JingCai";
                                        } else if (buyChoice.getMatchType().getNumber() == InterfaceBase.MatchType.BeiDan.getNumber()) {
                                            status = "BeiDan";
                                        } else if (buyChoice.getMatchType().getNumber() == InterfaceBase.MatchType.RenJiu.getNumber()) {
                                            status = "RenJiu";
                                        }
                                    }
                                    extras.putString("match_type", status);
                                    extras.putString("game_name", buyChoice.getGameName());

                                    extras.putString("status", "" + m.getMatchStatus());
                                    extras.putString("no", buyChoice.getNoStr());
                                    extras.putString("time", buyChoice.getMatchTime());
                                    extras.putString("home_club_rank", "" + m.getHomeRank());
                                    extras.putString("away_club_rank", "" + m.getAwayRank());
                                    extras.putString("cur_minute", m.getRealtimeScore().getCurMinute());

                                    extras.putInt("ScheduleId", m.getScheduleId());
                                    // The extras are mirrored into MainActivity's shared
                                    // gSingleMatchActivityBundle, which is cleared first so keys
                                    // from a previously opened match do not remain.
                                    ma.gSingleMatchActivityBundle.clear();
                                    for (String key : extras.keySet()) {
                                        ma.gSingleMatchActivityBundle.putString(key, extras.getString(key));
                                    }

                                    // The target is resolved from the implicit action built as the
                                    // package name plus .SingleMatch, so the activity that handles
                                    // it is chosen through the manifest's intent filters.
                                    Intent intent = new Intent(getPackageName()+".SingleMatch");
                                    intent.putExtras(extras);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
                // Score text: a finished match shows its score in the win colour; an unfinished
                // one shows a live score in the draw colour, or VS in the normal colour when there
                // is no score. A finished match with no score leaves vsText unchanged.
                if(buyChoice.getIsFinished()) {
                    if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                        vsText.setText(buyChoice.getBifenStatus());
                        vsText.setTextColor(colorWin);
                    }
                } else {
                    if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                        vsText.setText(buyChoice.getBifenStatus());
                        vsText.setTextColor(colorDraw);
                    } else {
                        vsText.setText("VS");
                        vsText.setTextColor(colorNormal);
                    }
                }

                // Each header field is overwritten only when the value is non-empty, so an empty
                // value keeps whatever text the view already had.
                if (!TextUtils.isEmpty(buyChoice.getHomeClubName())) {
                    homeClubText.setText(buyChoice.getHomeClubName());
                }

                if (!TextUtils.isEmpty(buyChoice.getAwayClubName())) {
                    awayClubText.setText(buyChoice.getAwayClubName());
                }

                if (!TextUtils.isEmpty(buyChoice.getNoStr())) {
                    dayText.setText(buyChoice.getNoStr());
                }

                if (!TextUtils.isEmpty(buyChoice.getGameName())) {
                    gameText.setText(buyChoice.getGameName());
                }

                if (!TextUtils.isEmpty(buyChoice.getMatchTime())) {
                    timeText.setText(buyChoice.getMatchTime());
                }

                if (!TextUtils.isEmpty(statusDesc)) {
                    statusText.setText(statusDesc);
                    // Status colour by code: 0 and 1 normal, 2 draw, 3 win, 4 lose, and any other
                    // code normal.
                    if (statusCode == 0 || statusCode == 1) {
                        statusText.setTextColor(colorNormal);
                    } else if (statusCode == 2) {
                        statusText.setTextColor(colorDraw);
                    } else if (statusCode == 3) {
                        statusText.setTextColor(colorWin);
                    } else if (statusCode == 4) {
                        statusText.setTextColor(colorLose);
                    } else {
                        statusText.setTextColor(colorNormal);
                    }
                    statusText.setText(statusDesc);
                }
                // The bottom layout is shown only for status code 0; this runs even when
                // statusDesc is empty, so visibility follows the code alone.
                if (statusCode == 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                // The five blocks below share one pattern with play index 0 to 4 for the spf,
                // rqspf, jqs, bqc and bf lists: when the SP, the choice list and that play's SP
                // list all exist, ZuCaiApp.changeToStr formats the picks, a finished match draws
                // the text through getSptoRed with the win colour, and the row shows or hides by
                // whether the text is empty. If any input is missing the row keeps its previous
                // visibility, and the tag is only ever made visible here.
                Interface.MatchSP sp = buyChoice.getSp();
                List<Integer> spfChoiceList = buyChoice.getSpfChoiceList();
                if (sp != null && spfChoiceList != null && sp.getSpfSpList() != null) {
                    List<Double> spList = sp.getSpfSpList();
                    // The handicap text goes to the formatter for every play, not only the
                    // handicap play; a blank rqs is passed as an empty string.
                    String RangQiu = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        RangQiu = sp.getRqs();
                    }

                    String SP = ZuCaiApp.getInstance().changeToStr(spfChoiceList, spList, 0, RangQiu);
                    if(!TextUtils.isEmpty(SP)) {
                        if(buyChoice.getIsFinished()) {
                            ZuCaiApp.getInstance().getSptoRed(SP, colorWin, spfText);
                        } else {
                            spfText.setText(SP);
                        }
                        spfLabel.setVisibility(View.VISIBLE);
                        spfText.setVisibility(View.VISIBLE);
                        spfTag.setVisibility(View.VISIBLE);
                    } else {
                        spfLabel.setVisibility(View.GONE);
                        spfText.setVisibility(View.GONE);
                    }
                }

                // Play index 1 pairs the rqspf choices with getRqSpfSpList.
                List<Integer> rqspfChoiceList = buyChoice.getRqspfChoiceList();
                if (sp != null && rqspfChoiceList != null && sp.getRqSpfSpList() != null) {
                    List<Double> spList = sp.getRqSpfSpList();
                    String RangQiu = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        RangQiu = sp.getRqs();
                    }

                    String SP = ZuCaiApp.getInstance().changeToStr(rqspfChoiceList, spList, 1, RangQiu);
                    if(!TextUtils.isEmpty(SP)) {
                        if(buyChoice.getIsFinished()) {
                            ZuCaiApp.getInstance().getSptoRed(SP, colorWin, rqspfText);
                        } else {
                            rqspfText.setText(SP);
                        }
                        rqspfLabel.setVisibility(View.VISIBLE);
                        rqspfText.setVisibility(View.VISIBLE);
                        // Only the handicap row relabels itself with the handicap value and
                        // records it in selectedRqs; the add-to-slip call sends whatever value was
                        // recorded by the latest bind.
                        if (!TextUtils.isEmpty(sp.getRqs())) {
                            rqspfLabel.setText("让球" + sp.getRqs());
                            selectedRqs = sp.getRqs();
                        }
                        rqspfTag.setVisibility(View.VISIBLE);
                    } else {
                        rqspfLabel.setVisibility(View.GONE);
                        rqspfText.setVisibility(View.GONE);
                    }
                }

                // Play index 2 pairs the jqs choices with getJqsSpList and fills the zjq row.
                List<Integer> jqsChoiceList = buyChoice.getJqsChoiceList();
                if (sp != null && jqsChoiceList != null && sp.getJqsSpList() != null) {
                    List<Double> spList = sp.getJqsSpList();
                    String RangQiu = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        RangQiu = sp.getRqs();
                    }

                    String SP = ZuCaiApp.getInstance().changeToStr(jqsChoiceList, spList, 2, RangQiu);
                    if(!TextUtils.isEmpty(SP)) {
                        if(buyChoice.getIsFinished()) {
                            ZuCaiApp.getInstance().getSptoRed(SP, colorWin, zjqText);
                        } else {
                            zjqText.setText(SP);
                        }
                        zjqLabel.setVisibility(View.VISIBLE);
                        zjqText.setVisibility(View.VISIBLE);
                        zjqTag.setVisibility(View.VISIBLE);
                    } else {
                        zjqLabel.setVisibility(View.GONE);
                        zjqText.setVisibility(View.GONE);
                    }
                }

                // Play index 3 pairs the bqc choices with getBqcSpList.
                List<Integer> bqcChoiceList = buyChoice.getBqcChoiceList();
                if (sp != null && bqcChoiceList != null && sp.getBqcSpList() != null) {
                    List<Double> spList = sp.getBqcSpList();
                    String RangQiu = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        RangQiu = sp.getRqs();
                    }

                    String SP = ZuCaiApp.getInstance().changeToStr(bqcChoiceList, spList, 3, RangQiu);
                    if(!TextUtils.isEmpty(SP)) {
                        if(buyChoice.getIsFinished()) {
                            ZuCaiApp.getInstance().getSptoRed(SP, colorWin, bqcText);
                        } else {
                            bqcText.setText(SP);
                        }
                        bqcLabel.setVisibility(View.VISIBLE);
                        bqcText.setVisibility(View.VISIBLE);
                        bqcTag.setVisibility(View.VISIBLE);
                    } else {
                        bqcLabel.setVisibility(View.GONE);
                        bqcText.setVisibility(View.GONE);
                    }
                }

                // Play index 4 pairs the bf choices with getBfSpList.
                List<Integer> bfChoiceList = buyChoice.getBfChoiceList();
                if (sp != null && bfChoiceList != null && sp.getBfSpList() != null) {
                    List<Double> spList = sp.getBfSpList();
                    String RangQiu = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        RangQiu = sp.getRqs();
                    }

                    String SP = ZuCaiApp.getInstance().changeToStr(bfChoiceList, spList, 4, RangQiu);
                    if(!TextUtils.isEmpty(SP)) {
                        if(buyChoice.getIsFinished()) {
                            ZuCaiApp.getInstance().getSptoRed(SP, colorWin, bfText);
                        } else {
                            bfText.setText(SP);
                        }
                        bfLabel.setVisibility(View.VISIBLE);
                        bfText.setVisibility(View.VISIBLE);
                        bfTag.setVisibility(View.VISIBLE);
                    } else {
                        bfLabel.setVisibility(View.GONE);
                        bfText.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Looks up every view of layout_recom_match_details and makes this activity the click handler
     * for back, share, head, add-order, order-count and the ad actions; it must run after
     * setContentView and before requestData, since onDataLoaded and bindBuyChoice write to these
     * fields.
     */
    private void initViews() {
        backImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_back);
        backImage.setOnClickListener(this);
        adInforLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_ad_infor);
        adInforText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_ad_infor);
        adCopyText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_ad_do);
        adCopyText.setOnClickListener(this);
        explainText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_explain);
        explainText.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_ad);
        adBuyText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_ad_buy);
        adBuyText.setOnClickListener(this);
        lineView = findViewById(com.garvevio.qiulaile.R.id.id_line_view);
        adSettingText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_ad_setting);
        adSettingText.setOnClickListener(this);
        topLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_top);

        shareImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_share);
        if (MainActivity.getInstance() != null)
            MainActivity.getInstance().getSelectedMatchType();
        shareImage.setOnClickListener(this);

        vLevelImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_flag);
        expertLevelImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_flag2);
        headImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_head);
        headImage.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_bottom);
        scrollView = (ScrollView) findViewById(com.garvevio.qiulaile.R.id.id_view_scroll);
        addOrderImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_add_order);
        addOrderImage.setOnClickListener(this);
        adImage = (ImageView) findViewById(com.garvevio.qiulaile.R.id.id_img_activity);
        orderPointText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_img_order_point);
        // The order point stays visible until the preference records it as seen; the first count
        // change, animation end or slip opening sets the preference and hides it.
        if (PreferenceHelper.isOrderPoint(this) == false) {
            orderPointText.setVisibility(View.VISIBLE);
        }
        // Registers a slip-count listener on the app singleton; each change clears the order point
        // once, then hides the count at zero or shows the number otherwise.
        ZuCaiApp.getInstance().setDataNumListener(new ZuCaiApp.DataNumListener() {
            @Override
            public void onDataNumChanged(int dataNum) {
                if (PreferenceHelper.isOrderPoint(RecomMatchActivity.this) == false) {
                    PreferenceHelper.setIsOrderPoint(RecomMatchActivity.this, true);
                    orderPointText.setVisibility(View.GONE);
                }
                if (dataNum == 0) {
                    orderNumText.setVisibility(View.GONE);
                } else {
                    orderNumText.setVisibility(View.VISIBLE);
                    orderNumText.setText("" + dataNum);
                }
            }
        });
        orderNumText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_img_order_num);
        // Initial slip count: now_check 0 reads getDataNum, 2 reads getRjDataNum, and any other
        // value leaves 0, so the count stays hidden.
        int num = 0;
        if (ZuCaiApp.getInstance().now_check == 0) {
            num = ZuCaiApp.getInstance().getDataNum();
        } else if (ZuCaiApp.getInstance().now_check == 2) {
            num = ZuCaiApp.getInstance().getRjDataNum();
        }
        if (num == 0) {
            orderNumText.setVisibility(View.GONE);
        } else {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText("" + num);
        }
        orderNumLayout = (RelativeLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_order_num);
        orderNumLayout.setOnClickListener(this);
        // The counter layout is visible for now_check 0 and 2 and invisible, keeping its space,
        // for every other value, matching the two modes that the add-to-slip click handles.
        if (ZuCaiApp.getInstance().now_check == 0) {
            orderNumLayout.setVisibility(View.VISIBLE);
        } else if (ZuCaiApp.getInstance().now_check == 1) {
            orderNumLayout.setVisibility(View.INVISIBLE);
        } else if (ZuCaiApp.getInstance().now_check == 2) {
            orderNumLayout.setVisibility(View.VISIBLE);
        } else {
            orderNumLayout.setVisibility(View.INVISIBLE);
        }
        addOrderLayout = (RelativeLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_add_order);
        addOrderLayout.setOnClickListener(this);
        dayText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_day);
        gameText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_game);
        timeText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_time);
        statusText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_status);
        homeClubText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_main);
        awayClubText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_visit);
        expertLevelText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_labe2);
        reasonText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_rcm_reson);
        spfLabel = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_spf);
        rqspfLabel = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_rqspf);
        zjqLabel = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_zjq);
        bqcLabel = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_bqc);
        bfLabel = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_bf);
        spfText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_spf2);
        rqspfText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_rqspf2);
        zjqText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_zjq2);
        bqcText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_bqc2);
        bfText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_bf2);
        expertNameText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_expert_name);
        expertDescText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_desc);
        spfTag = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_label1);
        rqspfTag = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_label2);
        zjqTag = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_label3);
        bqcTag = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_label4);
        bfTag = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_label5);
        fansText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show1);
        show2Text = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show2);
        roiText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show3);
        roiNameText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show4);
        gainCountText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show5);
        rcmCountText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show6);
        readCountText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show7);
        readCountNameText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_show8);

        readUserCountText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_read);
        evaluationText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_content);

        followText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_follow);
        vsText = (TextView) findViewById(com.garvevio.qiulaile.R.id.id_txt_vs);
        followLayout = (RelativeLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_follow);

        reasonLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_reason);
        topReasonLayout = (LinearLayout) findViewById(com.garvevio.qiulaile.R.id.id_layout_top_reason);

    }

    /**
     * Rebuilds the sources area from rcmInfoResponse, which must be non-null: each source with at
     * least one recommendation gets an inflated titled list bound to ExpertRcmAdapter3. The
     * adapter's callback re-runs requestData, so whenever the adapter reports a load the whole
     * page reloads and onDataLoaded calls this method again.
     */
    private void addRcmSources() {
        // Clearing first keeps repeated loads from stacking duplicate sections.
        reasonLayout.removeAllViews();
        List<Interface.AiRcmSource> listSrc = rcmInfoResponse.getSrcList();
        if (listSrc != null && listSrc.size() > 0) {
            for (int i = 0; i < listSrc.size(); i++) {
                final Interface.AiRcmSource p = listSrc.get(i);
                if (p != null && p.getRcmsList() != null && p.getRcmsCount() > 0) {
                    final View viewPublic = this.getLayoutInflater().inflate(com.garvevio.qiulaile.R.layout.add_order_public_list, null);
                    TextView titleText = (TextView) viewPublic.findViewById(com.garvevio.qiulaile.R.id.id_txt_title);
                    if (!TextUtils.isEmpty(p.getTitle())) {
                        titleText.setText(p.getTitle());
                    }
                    ListView listView = (ListView) viewPublic.findViewById(com.garvevio.qiulaile.R.id.id_list_public);
                    ExpertRcmAdapter3 adapter = new ExpertRcmAdapter3(this, p.getRcmsList(), new DataLoadListener() {
                        @Override
                        public void onDataLoaded(Object result, int msgId) {
                            requestData();
                        }
                    });
                    listView.setAdapter(adapter);
                    // UIUtil.setListViewHeight sizes the list to its items before the section is
                    // added to the page.
                    UIUtil.setListViewHeight(listView, false);
                    reasonLayout.addView(viewPublic);
                }
            }
        }
    }

    /**
     * Requests recommendation rcmId from MainActivity's dataCenter with this activity as listener,
     * so the result arrives in onDataLoaded, which dismisses the progress dialog.
     */
    private void requestData() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
            if (matchType != null) {
                MainActivity.getInstance().dataCenter.getExpertRcmInfo(rcmId, this, isAd, matchType);
            } else {
                MainActivity.getInstance().dataCenter.getExpertRcmInfo(rcmId, this, isAd, MainActivity.getInstance().getSelectedMatchType());
            }
        } else {
            // With no MainActivity or dataCenter no request is made, so the dialog is dismissed
            // here instead of waiting for a reply that will not come.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Adds a full-size transparent LinearLayout on top of the window's decor view so the flying
     * image is drawn above the page content; every call adds another overlay.
     */
    private ViewGroup createOverlay() {
        ViewGroup decor = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(this);
        overlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The overlay gets the fixed id Integer.MAX_VALUE - 1.
        overlay.setId(Integer.MAX_VALUE - 1);
        overlay.setBackgroundResource(android.R.color.transparent);

        decor.addView(overlay);

        return overlay;
    }

    /**
     * The same dp-to-pixel conversion as dpToPx, done through TypedValue.applyDimension; the int
     * cast truncates instead of rounding, so 23 dp at density 3.0 gives 69 here as well.
     */
    public int dipToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 抛物线动画
     */
    public void playFlyAnimation(final View view, int[] start_location) {
        // A fresh overlay is made for this run, the image is added to it and then positioned by
        // placeView at the screen centre and the start y.
        animLayer = null;
        animLayer = createOverlay();
        animLayer.addView(view);
        View v = placeView(animLayer, view, start_location);

        int[] end_location = new int[2];
        // The target is the order-count layout's position in window coordinates, the same
        // coordinate space as start_location.
        orderNumLayout.getLocationInWindow(end_location);

        // Horizontal travel is the x distance to the counter minus 23 dp and vertical travel is
        // the y distance; for example, counter x 900, start x 540 and density 3.0 give endX = 900
        // - 540 - 69 = 291.
        int endX = end_location[0] - start_location[0] - dpToPx(this, 23);// 动画结束的X坐标
        int endY = end_location[1] - start_location[1];// 动画结束的Y坐标

        // X moves at a constant rate while Y accelerates, so together they trace a curve that
        // drops faster toward the end.
        TranslateAnimation mTranslateAnimationX = new TranslateAnimation(0, endX, 0, 0);

        mTranslateAnimationX.setInterpolator(new LinearInterpolator());
        mTranslateAnimationX.setRepeatCount(0);
        mTranslateAnimationX.setFillAfter(true);

        TranslateAnimation mTranslateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        mTranslateAnimationY.setInterpolator(new AccelerateInterpolator());
        mTranslateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        mTranslateAnimationY.setFillAfter(true);

        // Passing false keeps each child's own interpolator; the 500 ms duration set on the set
        // applies to both children, so they end together.
        AnimationSet mAnimationSet = new AnimationSet(false);
        mAnimationSet.setFillAfter(false);
        mAnimationSet.addAnimation(mTranslateAnimationY);
        mAnimationSet.addAnimation(mTranslateAnimationX);
        mAnimationSet.setDuration(500);
        v.startAnimation(mAnimationSet);

        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On end the image is hidden, the order point is cleared once, and the counter is
                // refreshed using the same now_check rule as initViews, so it shows the count
                // after the add that started this animation.
                view.setVisibility(View.GONE);
                if (PreferenceHelper.isOrderPoint(RecomMatchActivity.this) == false) {
                    PreferenceHelper.setIsOrderPoint(RecomMatchActivity.this, true);
                    orderPointText.setVisibility(View.GONE);
                }
                int num = 0;
                if (ZuCaiApp.getInstance().now_check == 0) {
                    num = ZuCaiApp.getInstance().getDataNum();
                } else if (ZuCaiApp.getInstance().now_check == 2) {
                    num = ZuCaiApp.getInstance().getRjDataNum();
                }
                if (num == 0) {
                    orderNumText.setVisibility(View.GONE);
                } else {
                    orderNumText.setVisibility(View.VISIBLE);
                    orderNumText.setText("" + num);
                }
            }
        });
    }

    /**
     * Clears the order point once, then opens ChoiceListActivity; the method is synchronized on
     * this activity instance.
     */
    public synchronized void openChoiceList() {
        if (PreferenceHelper.isOrderPoint(this) == false) {
            PreferenceHelper.setIsOrderPoint(this, true);
            orderPointText.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, ChoiceListActivity.class);
        startActivity(intent);
    }

    /**
     * Dispatches on view id for the views that initViews registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.garvevio.qiulaile.R.id.id_img_share:
                // Sharing needs a logged-in user; otherwise an account prompt is shown, whose text
                // names app_name2 or app_name depending on ZuCaiApp.isSimple.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    if (MainActivity.getInstance().userCenter.isLoggedIn() == false) {
                        String tips = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple ?
                                getResources().getString(com.garvevio.qiulaile.R.string.app_name2) : getResources().getString(com.garvevio.qiulaile.R.string.app_name)) +
                                "”的会员，以便获得更多的数据和推荐";
                        UIUtil.showNeedAccountDialog(RecomMatchActivity.this, tips, "");
                    } else {
                        // Nothing happens before a load finishes or when the response has no share
                        // info.
                        if (rcmInfoResponse != null && rcmInfoResponse.getShareInfo() != null) {
                            Interface.ShareInfo shareInfo = rcmInfoResponse.getShareInfo();
                            String title = "";
                            if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
                                title = shareInfo.getShareTitle();
                            }

                            String url = "";
                            if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                                url = shareInfo.getShareUrl();
                            }

                            String content = "";
                            if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                                content = shareInfo.getShareContent();
                            }

                            String logoUrl = "";
                            if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl())) {
                                logoUrl = shareInfo.getShareLogoUrl();
                            }
                            // Each share field falls back to an empty string when blank before
                            // being handed to ShareHelper.
                            new ShareHelper(RecomMatchActivity.this, 0, title, content, url, logoUrl, "", null);
                        }
                    }
                }

                break;
            case com.garvevio.qiulaile.R.id.id_layout_order_num:
                openChoiceList();
                break;
            // Adds the recommended pick to the slip of the current mode, and does nothing before a
            // buy choice is bound or when now_check is neither 0 nor 2.
            case com.garvevio.qiulaile.R.id.id_img_add_order:
                if (buyChoice != null) {
                    // Mode 0 builds SP and choice maps keyed by play index 0 to 4; missing lists
                    // become empty lists. The choice map always gets all five keys, while the SP
                    // map is left empty when the buy choice has no SP.
                    if (ZuCaiApp.getInstance().now_check == 0) {
                        HashMap<Integer, List<Double>> mapsp = new HashMap<>();
                        if (buyChoice.getSp() != null) {
                            Interface.MatchSP sp = buyChoice.getSp();
                            List<Double> spfSpList = sp.getSpfSpList();
                            List<Double> rqSpfSpList = sp.getRqSpfSpList();
                            List<Double> jqsSpList = sp.getJqsSpList();
                            List<Double> bqcSpList = sp.getBqcSpList();
                            List<Double> bfSpList = sp.getBfSpList();
                            if (spfSpList != null) {
                                mapsp.put(0, spfSpList);
                            } else {
                                mapsp.put(0, new ArrayList<Double>());
                            }
                            if (rqSpfSpList != null) {
                                mapsp.put(1, rqSpfSpList);
                            } else {
                                mapsp.put(1, new ArrayList<Double>());
                            }
                            if (jqsSpList != null) {
                                mapsp.put(2, jqsSpList);
                            } else {
                                mapsp.put(2, new ArrayList<Double>());
                            }
                            if (bqcSpList != null) {
                                mapsp.put(3, bqcSpList);
                            } else {
                                mapsp.put(3, new ArrayList<Double>());
                            }
                            if (bfSpList != null) {
                                mapsp.put(4, bfSpList);
                            } else {
                                mapsp.put(4, new ArrayList<Double>());
                            }
                        }
                        // Same key numbering as the SP map above, so index n in both maps refers
                        // to the same play.
                        HashMap<Integer, List<Integer>> mapchice = new HashMap<>();
                        if (buyChoice.getSpfChoiceList() != null) {
                            mapchice.put(0, buyChoice.getSpfChoiceList());
                        } else {
                            mapchice.put(0, new ArrayList<Integer>());
                        }
                        if (buyChoice.getRqspfChoiceList() != null) {
                            mapchice.put(1, buyChoice.getRqspfChoiceList());
                        } else {
                            mapchice.put(1, new ArrayList<Integer>());
                        }
                        if (buyChoice.getJqsChoiceList() != null) {
                            mapchice.put(2, buyChoice.getJqsChoiceList());
                        } else {
                            mapchice.put(2, new ArrayList<Integer>());
                        }
                        if (buyChoice.getBqcChoiceList() != null) {
                            mapchice.put(3, buyChoice.getBqcChoiceList());
                        } else {
                            mapchice.put(3, new ArrayList<Integer>());
                        }
                        if (buyChoice.getBfChoiceList() != null) {
                            mapchice.put(4, buyChoice.getBfChoiceList());
                        } else {
                            mapchice.put(4, new ArrayList<Integer>());
                        }

                        // Blank club names are sent as empty strings.
                        String homeClubName = "";
                        if (!TextUtils.isEmpty(buyChoice.getHomeClubName())) {
                            homeClubName = buyChoice.getHomeClubName();
                        }
                        String awayClubName = "";
                        if (!TextUtils.isEmpty(buyChoice.getAwayClubName())) {
                            awayClubName = buyChoice.getAwayClubName();
                        }
                        // The animation starts from the tapped icon's window position and is
                        // started before addChoiceData; its end handler reads the count 500 ms
                        // later, after the add.
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        ImageView animImage = new ImageView(this);
                        animImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_add_anim);
                        playFlyAnimation(animImage, location);

                        // Sends both maps, the club names, the match id as a string, a MatchChoice
                        // built from the buy choice, the handicap from bindBuyChoice and the
                        // single-pass flag.
                        ZuCaiApp.getInstance().addChoiceData(this, true, mapchice, mapsp, homeClubName, awayClubName, "" + buyChoice.getMatchId(), new MatchChoice(buyChoice), selectedRqs, buyChoice.getIsSinglePass(), false);

                    } else if (ZuCaiApp.getInstance().now_check == 2) {
                        // Mode 2 plays the same animation, then sends only the spf choices and spf
                        // SP list, each defaulting to an empty list, through addRjChoiceData.
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        ImageView animImage = new ImageView(this);
                        animImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_add_anim);
                        playFlyAnimation(animImage, location);

                        List<Integer> choiceList = new ArrayList<Integer>();
                        if (buyChoice.getSpfChoiceList() != null) {
                            choiceList = buyChoice.getSpfChoiceList();
                        }
                        List<Double> spList = new ArrayList<Double>();
                        if (buyChoice.getSp() != null) {
                            Interface.MatchSP sp = buyChoice.getSp();
                            if (sp != null && sp.getSpfSpList() != null) {
                                spList = sp.getSpfSpList();
                            }
                        }
                        String homeClubName = "";
                        if (!TextUtils.isEmpty(buyChoice.getHomeClubName())) {
                            homeClubName = buyChoice.getHomeClubName();
                        }
                        String awayClubName = "";
                        if (!TextUtils.isEmpty(buyChoice.getAwayClubName())) {
                            awayClubName = buyChoice.getAwayClubName();
                        }

                        ZuCaiApp.getInstance().addRjChoiceData(this, choiceList, spList, true, homeClubName, awayClubName, "" + buyChoice.getMatchId(), new MatchChoice(buyChoice));
                    }
                }
                break;
            case com.garvevio.qiulaile.R.id.id_img_back:
                finish();
                break;
            case com.garvevio.qiulaile.R.id.id_img_head:
                // expertUid is -1 until it is known from the Intent or the loaded expert info, and
                // no page is opened in that case.
                if (expertUid != -1) {
                    Intent intent = new Intent(this, RecomHomeActivity.class);
                    intent.putExtra("expertID", expertUid);
                    startActivity(intent);
                }
                break;
            case com.garvevio.qiulaile.R.id.id_txt_ad_do:
                // Copies the ad's Weixin id to the clipboard as plain text and confirms with a
                // toast; a blank id does nothing.
                if (userAd != null && !TextUtils.isEmpty(userAd.getWeixin())) {
                    ClipData myClip = ClipData.newPlainText("text", userAd.getWeixin());
                    clipboardManager.setPrimaryClip(myClip);
                    Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
                }
                break;
            case com.garvevio.qiulaile.R.id.id_txt_ad_buy:
                // Buying an ad needs login; a logged-in user gets the VIP dialog, whose second
                // argument is 3 when ZuCaiApp.isBall is set and 2 otherwise.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    if (MainActivity.getInstance().userCenter.isLoggedIn() == false) {
                        String tips = "您需要先注册成为“" + (ZuCaiApp.getInstance().isSimple ?
                                getResources().getString(com.garvevio.qiulaile.R.string.app_name2) : getResources().getString(com.garvevio.qiulaile.R.string.app_name)) +
                                "”的用户，才可以购买推广广告";
                        UIUtil.showNeedAccountDialog(RecomMatchActivity.this, tips, "");
                    } else {
                        UIUtil.showBuyVIPDialog(this, ZuCaiApp.getInstance().isBall ? 3 : 2, "专家单场推荐详情-推广广告", false, 0, null, false, 2);
                    }
                }
                break;
            case com.garvevio.qiulaile.R.id.id_txt_ad_setting:
                // Opens the ad's setting URL with a VIEW intent; a blank URL does nothing.
                if (userAd != null && !TextUtils.isEmpty(userAd.getSettingWebUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(userAd.getSettingWebUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case com.garvevio.qiulaile.R.id.id_txt_explain:
                // Passes the four ad fields to ADInforSettingActivity, each as an empty string
                // when blank.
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
            default:
                break;
        }
    }


    /**
     * Order matters: the layout is set before initViews looks up views, colours are resolved
     * before any binding uses them, and the dialog is created before requestData so it exists for
     * the dismiss in onDataLoaded or in requestData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garvevio.qiulaile.R.layout.layout_recom_match_details);
        // Each int extra defaults to -1 when absent.
        rcmType = getIntent().getIntExtra("Type", -1);
        rcmId = getIntent().getIntExtra("RcmId", -1);
        expertUid = getIntent().getIntExtra("UId", -1);
        isAd = getIntent().getBooleanExtra("isAd", false);
        // getSerializableExtra returns null when the extra is absent, which makes requestData use
        // the app-wide selected match type.
        matchType = (InterfaceBase.MatchType) getIntent().getSerializableExtra("MatchType");
        colorNormal = getResources().getColor(com.garvevio.qiulaile.R.color.ColorListTextNo);
        colorDraw = getResources().getColor(com.garvevio.qiulaile.R.color.ColorPieDraw);
        colorWin = getResources().getColor(com.garvevio.qiulaile.R.color.ColorPieWin);
        colorLose = getResources().getColor(com.garvevio.qiulaile.R.color.ColorPieLose);
        colorOrange = getResources().getColor(com.garvevio.qiulaile.R.color.ColorOrange);
        colorBlue = getResources().getColor(com.garvevio.qiulaile.R.color.ColorBlue);
        colorOra = getResources().getColor(com.garvevio.qiulaile.R.color.ColorOra);
        // The clipboard service is only used by the ad copy click.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initViews();

        // The dialog can be cancelled by a tap outside or by back; cancelling does not stop the
        // request, and its result is still bound when it arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...\n点击可取消");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        requestData();
    }

    /**
     * msgId is not read; the result is cast to ExpertRcmInfoReponse, so a null result only
     * dismisses the dialog. The method runs once for each request, including reloads started by
     * the source lists.
     */
    @Override
    public void onDataLoaded(Object result, int msgId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Stored before binding so the share click and addRcmSources see the same response.
        rcmInfoResponse = (Interface.ExpertRcmInfoReponse) result;
        if (rcmInfoResponse != null) {
            // The banner ad appears only for an ad with a non-zero id and is hidden otherwise.
            if (rcmInfoResponse.getAd() != null && rcmInfoResponse.getAd().getId() != 0) {
                adImage.setVisibility(View.VISIBLE);
                UIUtil.ZcjSingleAD(rcmInfoResponse.getAd(), this, adImage, "赛事广告-推荐单场详情");
            } else {
                adImage.setVisibility(View.GONE);
            }

            // Source lists are rebuilt before the expert and match parts are bound.
            addRcmSources();
            final Interface.ExpertRcmInfo rcmInfo = rcmInfoResponse.getRcmInfo();
            final Interface.ExpertBaseInfo expertInfo = rcmInfoResponse.getExpertInfo();
            if (expertInfo != null) {
                // The ad text is the Weixin name followed directly by the Weixin id, each skipped
                // when blank; a name A and id B give AB.
                userAd = expertInfo.getUserAdInfo();
                if (userAd != null) {
                    String desc = "";
                    if (!TextUtils.isEmpty(userAd.getWeixinName())) {
                        desc += "" + userAd.getWeixinName();
                    }
                    if (!TextUtils.isEmpty(userAd.getWeixin())) {
                        desc += userAd.getWeixin();
                    }
                    adInforText.setText(desc);
                    // showType selects the ad controls: 0 hides all of them, 1 shows the ad layout
                    // with only the buy button, 2 adds the separator line and settings text, and 3
                    // shows only the info row; any other value leaves the current visibilities.
                    if (userAd.getShowType() == 0) {
                        adBuyText.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.GONE);
                    } else if (userAd.getShowType() == 1) {
                        adBuyText.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                    } else if (userAd.getShowType() == 2) {
                        adBuyText.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        adSettingText.setVisibility(View.VISIBLE);
                        adInforLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                    } else if (userAd.getShowType() == 3) {
                        adBuyText.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        adSettingText.setVisibility(View.GONE);
                        adInforLayout.setVisibility(View.VISIBLE);
                        adLayout.setVisibility(View.GONE);
                    }
                }
                // A blank evaluation hides the text but keeps its space and clears old text.
                if (!TextUtils.isEmpty(expertInfo.getEvaluation())) {
                    evaluationText.setVisibility(View.VISIBLE);
                    evaluationText.setText(expertInfo.getEvaluation());
                } else {
                    evaluationText.setVisibility(View.INVISIBLE);
                    evaluationText.setText("");
                }
                // The uid from the response replaces the Intent value, so the head click opens
                // this expert's page.
                expertUid = expertInfo.getUid();
                // The level label appears only for a non-empty level string with a level above 1;
                // a non-empty string at level 1 or lower leaves its visibility as it was.
                if (!TextUtils.isEmpty(expertInfo.getExpertLevelStr())) {
                    if (expertInfo.getExpertLevel() > 1) {
                        expertLevelText.setVisibility(View.VISIBLE);
                        expertLevelText.setText(expertInfo.getExpertLevelStr());
                    }
                } else {
                    expertLevelText.setVisibility(View.GONE);
                }

                // vLevel 1 and 2 select the red and blue badge images; any other value hides the
                // badge.
                int vLevel = expertInfo.getVLevel();
                if (vLevel == 1) {
                    vLevelImage.setVisibility(View.VISIBLE);
                    vLevelImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_mine_v_red);
                } else if (vLevel == 2) {
                    vLevelImage.setVisibility(View.VISIBLE);
                    vLevelImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_mine_v_blue);
                } else {
                    vLevelImage.setVisibility(View.GONE);
                }

                // level2 1 hides the badge while keeping its space, 2 and 3 select the two expert
                // icons, and any other value leaves the badge unchanged.
                int level2 = expertInfo.getExpertLevel2();
                if (level2 == 1) {
                    expertLevelImage.setVisibility(View.INVISIBLE);
                } else if (level2 == 2) {
                    expertLevelImage.setVisibility(View.VISIBLE);
                    expertLevelImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_expert1_new);
                } else if (level2 == 3) {
                    expertLevelImage.setVisibility(View.VISIBLE);
                    expertLevelImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_expert2_new);
                }

                // The last argument to loadAvatar is false only when the signed-in user is this
                // expert, and true in every other case, including no user info or no MainActivity.
                String headIcon = expertInfo.getHeadPicUrlTn();
                if (!TextUtils.isEmpty(headIcon)) {
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                        Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                        if (userInfo != null) {
                            if (userInfo.getUid() == expertInfo.getUid()) {
                                ImageLoader.getInstance().loadAvatar(this, headIcon, headImage, false);
                            } else {
                                ImageLoader.getInstance().loadAvatar(this, headIcon, headImage, true);
                            }
                        } else {
                            ImageLoader.getInstance().loadAvatar(this, headIcon, headImage, true);
                        }
                    } else {
                        ImageLoader.getInstance().loadAvatar(this, headIcon, headImage, true);
                    }
                } else {
                    headImage.setImageResource(com.garvevio.qiulaile.R.drawable.icon_head);
                }

                if (!TextUtils.isEmpty(expertInfo.getUserName())) {
                    expertNameText.setText(expertInfo.getUserName());
                }

                if (!TextUtils.isEmpty(expertInfo.getDesc())) {
                    expertDescText.setText(expertInfo.getDesc());
                }

                // The fan count is always written, even when it is zero.
                fansText.setText("粉丝数 " + expertInfo.getFansCnt());
                // Stats come from the second RcmStat entry, so with fewer than two entries the
                // stat texts keep their defaults; the ROI is tinted win or lose by getIsWin.
                if (expertInfo.getRcmStatList() != null && expertInfo.getRcmStatCount() >= 2) {
                    Interface.RcmStat re = expertInfo.getRcmStatList().get(1);
                    if (re != null) {
                        if (!TextUtils.isEmpty(re.getRcmRoi())) {
                            roiText.setText(re.getRcmRoi());
                            if (re.getIsWin()) {
                                roiText.setTextColor(colorWin);
                            } else {
                                roiText.setTextColor(colorLose);
                            }
                        }

                        if (!TextUtils.isEmpty(re.getRcmRoiName())) {
                            roiNameText.setText(re.getRcmRoiName());
                        }

                        if (!TextUtils.isEmpty(re.getRcmGainCnt())) {
                            gainCountText.setText(re.getRcmGainCnt());
                        }

                        if (!TextUtils.isEmpty(re.getRcmCnt())) {
                            rcmCountText.setText(re.getRcmCnt());
                        }

                        if (!TextUtils.isEmpty(re.getRcmReadCnt())) {
                            readCountText.setText(re.getRcmReadCnt());
                        }

                        if (!TextUtils.isEmpty(re.getRcmReadCntName())) {
                            readCountNameText.setText(re.getRcmReadCntName());
                        }
                    }
                }

                // followStatus 0 hides the follow control, 1 and 3 show the followed label, and 2
                // shows the follow label; any other code leaves the layout and isFollowed as they
                // were.
                followStatus = expertInfo.getFollowStatus();
                if (followStatus == 0) {
                    followLayout.setVisibility(View.GONE);
                } else if (followStatus == 1 || followStatus == 3) {
                    followText.setText("已关注");
                    followLayout.setVisibility(View.VISIBLE);
                    isFollowed = true;
                } else if (followStatus == 2) {
                    followLayout.setVisibility(View.VISIBLE);
                    followText.setText("关注");
                    isFollowed = false;
                }

                // The listener is attached again on each load and captures that load's expertInfo,
                // so later taps act on the latest expert.
                followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                            if (MainActivity.getInstance().userCenter.isLoggedIn() == false) {
                                String tips = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple ?
                                        getResources().getString(com.garvevio.qiulaile.R.string.app_name2) : getResources().getString(com.garvevio.qiulaile.R.string.app_name)) +
                                        "”的会员，以便获得更多的数据和推荐";
                                UIUtil.showNeedAccountDialog(RecomMatchActivity.this, tips, "");
                            } else {
                                // followUser returns its response directly, so the result is
                                // handled right here with no callback.
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
                                    Interface.UserOPResponse ret = null;
                                    // 2 cancels the follow, 1 follows
                                    if (isFollowed) {
                                        ret = MainActivity.getInstance().dataCenter.followUser(expertInfo.getUid(), 2);
                                    } else {
                                        ret = MainActivity.getInstance().dataCenter.followUser(expertInfo.getUid(), 1);
                                    }
                                    // Only RU_OK flips isFollowed and the label, while any
                                    // non-empty error description is shown as a toast whatever the
                                    // code.
                                    if (ret != null) {
                                        if (ret.getErrCode() == Interface.RUErrorCode.RU_OK) {
                                            isFollowed = !isFollowed;
                                            if (isFollowed) {
                                                followText.setText("已关注");
                                            } else {
                                                followText.setText("关注");
                                            }
                                        }

                                        if (!TextUtils.isEmpty(ret.getErrDesc())) {
                                            Toast.makeText(RecomMatchActivity.this, ret.getErrDesc(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // The read count is always written; the match section is bound only when the base info
            // has at least one buy choice, and a blank status description becomes an empty string
            // before bindBuyChoice.
            if (rcmInfo != null) {
                readUserCountText.setText("" + rcmInfo.getReadUserCnt());
                Interface.ExpertRcmBaseInfo baseInfo = rcmInfo.getBaseInfo();
                if (baseInfo != null && baseInfo.getBuyChoicesCount() > 0) {
                    String statusDesc = rcmInfo.getStatusDesc();
                    if (TextUtils.isEmpty(statusDesc)) {
                        statusDesc = "";
                    }
                    bindBuyChoice(baseInfo, statusDesc, rcmInfo.getStatusCode());
                    // The top reason block shows only when the base info has a description; when
                    // there are no buy choices it is not touched at all.
                    if (!TextUtils.isEmpty(baseInfo.getDesc())) {

                        reasonText.setText(baseInfo.getDesc());
                        topReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        topReasonLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
}
