/*
 * Lets the user pick matches from a server-supplied list and send them to a confirmation screen to
 * publish a recommendation, for one of two lottery types. loadMatches asks MainActivity's
 * dataCenter for the list, and onDataLoaded receives it through the DataLoadListener callback.
 * onDataLoaded turns each entry into a MatchDataBean and shows the beans through a new
 * ExpertReleaseAdapter2, which is also recorded in matchAdapters. onActivityResult writes the
 * user's picks into those adapters. Submit copies the checked beans into the app-wide
 * ZuCaiApp.matchForBeans, and a reload first clears matchAdapters, adapterCount and
 * ZuCaiApp.recom_chuan_nums so that stale state is not carried into the new list.
 */
package com.garvevio.qiulaile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.ExpertReleaseAdapter2;
import com.garvevio.qiulaile.bean.MatchDataBean;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.PopupHelper;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SwipeToLoadLayout2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click handler for its own views and as the callback target for the match-list
 * request, so every load result arrives in onDataLoaded.
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener, DataLoadListener {

    private TextView noteText;
    private SwipeToLoadLayout2 swipeLayout;
    private RecyclerView matchList;
    /**
     * Beans built from the latest successful response. The list is replaced on each load, and it
     * is never empty once assigned, because onDataLoaded only builds it when the server list is
     * non-empty.
     */
    private ArrayList<MatchDataBean> matchBeans;
    private ExpertReleaseAdapter2 matchAdapter;
    private ImageView backImage;
    private Button submitButton;
    private LinearLayout lotteryTypeLayout;
    private TextView lotteryTypeText;
    private LinearLayout noDataLayout;

    private ProgressDialog loadingDialog;
    /**
     * Raw server entries from the latest response. They are kept after matchBeans is built, but
     * nothing else in this class reads them.
     */
    private List<Interface.MatchForRcmPublish> publishMatches;
    /**
     * Adapters indexed by the slot number each one was created with. The submit step and request
     * code 100 results reach adapters only through this list.
     */
    private List<ExpertReleaseAdapter2> matchAdapters = new ArrayList<>();
    /**
     * Next free slot in matchAdapters. It is reset to 0 together with the list, so it stays equal
     * to the list size.
     */
    private int adapterCount = 0;
    /**
     * Only 0 selects JingCai in loadMatches, and any other value requests RenJiu.
     */
    private int lotteryType = 0;//0为竞彩,2为任九

    /**
     * Looks up the views and wires their listeners. It must run after setContentView and before
     * the first loadMatches, because both the refresh callback and onDataLoaded use these fields.
     */
    private void initViews() {

        noteText = (TextView) findViewById(R.id.note);
        matchList = (RecyclerView) findViewById(R.id.match_list);
        matchList.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout = (SwipeToLoadLayout2) findViewById(R.id.swipeToLoadLayout);
        // A pull-to-refresh drops every tracked adapter and the shared counts before reloading.
        // The adapter still on screen then survives a failed reload only through
        // restoreMatchAdapter.
        swipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
            @Override
            public void onRefresh() {
                adapterCount = 0;
                matchAdapters.clear();
                ZuCaiApp.getInstance().recom_chuan_nums.clear();
                loadMatches();
            }
        });

        submitButton = (Button) findViewById(R.id.id_btn_submit);
        submitButton.setOnClickListener(this);

        backImage = (ImageView) findViewById(R.id.id_img_back);
        backImage.setOnClickListener(this);

        lotteryTypeLayout = (LinearLayout) findViewById(R.id.lottery_type_layout);
        lotteryTypeLayout.setOnClickListener(this);
        lotteryTypeText = (TextView) findViewById(R.id.lottery_type_spinner);

        noDataLayout = (LinearLayout) findViewById(R.id.id_layout_no_data);
    }

    /**
     * The request is asynchronous, and the result comes back to onDataLoaded. If MainActivity or
     * its dataCenter is not available, nothing is requested, so only the refresh spinner is
     * stopped here.
     */
    private void loadMatches() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
            if (lotteryType == 0) {
                MainActivity.getInstance().dataCenter.loadMatchListForRcmPublish(InterfaceBase.MatchType.JingCai, this);
            } else {
                MainActivity.getInstance().dataCenter.loadMatchListForRcmPublish(InterfaceBase.MatchType.RenJiu, this);
            }
        } else if (swipeLayout != null) {
            // The loading dialog from onCreate or a tab switch is not dismissed on this path; only
            // onDataLoaded dismisses it.
            swipeLayout.finishRefreshNow();
        }
    }

    /**
     * Shows matchBeans through a new adapter and records that adapter in the next slot. A null or
     * empty bean list leaves both the screen and the slots unchanged.
     */
    private void addMatchAdapter() {
        if (matchBeans == null || (matchBeans != null && matchBeans.size() == 0)) {
            return;
        }
        getLayoutInflater().inflate(R.layout.add_public_list, null);

        // The adapter gets its own list, so a later reassignment of matchBeans does not change the
        // list it shows.
        List<MatchDataBean> publishMatch = new ArrayList<MatchDataBean>();
        for (int i = 0; i < matchBeans.size(); i++) {
            publishMatch.add(matchBeans.get(i));
        }

        // The slot number is passed into the adapter, so slot 0 after a reset, slot 1 for the next
        // load, and so on.
        matchAdapter = new ExpertReleaseAdapter2(ReleaseActivity.this, publishMatch, lotteryType, adapterCount);
        matchList.setAdapter(matchAdapter);

        // Inserting at adapterCount is the same as appending, because adapterCount always equals
        // the list size when this runs.
        matchAdapters.add(adapterCount, matchAdapter);
        adapterCount++;
    }

    /**
     * Reading matchBeans.get(0) cannot fail here. matchAdapter is non-null only after
     * addMatchAdapter ran on a non-empty list, and matchBeans is only ever replaced by a non-empty
     * list. Comparing the first bean's rank with lotteryType stops an adapter of the other type
     * from being re-registered after a failed type switch.
     */
    private void restoreMatchAdapter() {
        // A failed reload of the same lottery type keeps the shown list, so it is tracked again in
        // slot 0.
        if (matchAdapters.isEmpty() && matchAdapter != null && matchList.getVisibility() == View.VISIBLE
                && matchList.getAdapter() == matchAdapter && matchBeans.get(0).getRank() == lotteryType) {
            matchAdapters.add(matchAdapter);
            adapterCount = 1;
        }
    }

    /**
     * Request code 100 carries one pick back into a given adapter. Request code 200, returned by
     * both confirmation screens, clears every choice after a publish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            // The extra keys are read exactly as spelled, so "Positon" has to match the sender's
            // spelling.
            int index = data.getIntExtra("Positon", -1);
            int eventAdapterPosition = data.getIntExtra("AdapterPosition", -1);
            HashMap datas = (HashMap) data.getSerializableExtra("HashMap");
            // The adapter index is bounds-checked against matchAdapters, because the list may have
            // been cleared by a reload while the other screen was open. For example, with one
            // tracked adapter, AdapterPosition 1 is ignored.
            if (matchAdapters != null && index != -1 && datas != null && eventAdapterPosition >= 0
                    && eventAdapterPosition < matchAdapters.size() && matchAdapters.get(eventAdapterPosition) != null)
                matchAdapters.get(eventAdapterPosition).setSelections(index, datas);
        } else if (requestCode == 200 && resultCode == 200) {
            // Clears the shared selection, then resets the choices on every bean shown by every
            // tracked adapter and redraws them, so the list starts empty again.
            ZuCaiApp.getInstance().matchForBeans.clear();
            for (int i = 0; i < matchAdapters.size(); i++) {
                ExpertReleaseAdapter2 adapter = matchAdapters.get(i);
                if (adapter != null) {
                    List<MatchDataBean> beans = adapter.getMatches();
                    if (beans != null) {
                        for (MatchDataBean bean : beans) {
                            bean.initChoices();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles back, the lottery-type switch and submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.lottery_type_layout:
                // Choosing tab 0 sets type 0 (竞彩), and any other tab sets type 2 (胜负彩). Each
                // choice then reloads the list with the same reset that pull-to-refresh uses.
                PopupHelper.showTabPopup(this, lotteryTypeText, false, false, new PopupHelper.TabSelectListener() {
                    @Override
                    public void onTabSelected(View v, int index) {
                        if (index == 0) {
                            lotteryTypeText.setText("竞彩");
                            lotteryType = 0;
                        } else {
                            lotteryTypeText.setText("胜负彩");
                            lotteryType = 2;
                        }
                        // A new dialog is created on each switch. It can be cancelled by touch, so
                        // the user can dismiss it before the load returns.
                        loadingDialog = new ProgressDialog(ReleaseActivity.this);
                        loadingDialog.setMessage("加载中...\n点击可取消");
                        loadingDialog.setIndeterminate(true);
                        loadingDialog.setCanceledOnTouchOutside(true);
                        loadingDialog.setCancelable(true);
                        loadingDialog.show();
                        matchAdapters.clear();
                        adapterCount = 0;
                        ZuCaiApp.getInstance().recom_chuan_nums.clear();
                        loadMatches();
                    }
                });
                break;
            case R.id.id_btn_submit:
                // Collects the checked matches from every tracked adapter, in slot order, into the
                // app-wide list that the confirmation screens read.
                ZuCaiApp.getInstance().matchForBeans.clear();
                for (int i = 0; i < matchAdapters.size(); i++) {
                    List<MatchDataBean> checkedBeans = matchAdapters.get(i).getCheckedMatches();
                    if (checkedBeans != null)
                        ZuCaiApp.getInstance().matchForBeans.addAll(checkedBeans);
                }
                // Count rules, checked in order. Zero picks shows "select at least one match". For
                // type 2, 2 to 8 picks shows "at least nine", while exactly one pick goes on to
                // the single-match screen. For any other type, more than 8 shows "at most 8". For
                // example, type 0 with 9 picks is refused, and type 2 with 9 picks passes.
                if (ZuCaiApp.getInstance().matchForBeans.size() == 0) {
                    Toast.makeText(this, "请至少选择一场比赛", Toast.LENGTH_SHORT).show();
                    break;
                } else if ((lotteryType == 2 && ZuCaiApp.getInstance().matchForBeans.size() > 1 && ZuCaiApp.getInstance().matchForBeans.size() < 9)) {
                    Toast.makeText(this, "最少选择九场比赛", Toast.LENGTH_SHORT).show();
                    break;
                } else if (lotteryType != 2 && ZuCaiApp.getInstance().matchForBeans.size() > 8) {
                    Toast.makeText(this, "最多选择8场比赛", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Two or more picks go to OrderSureActivity with only the type as an extra. The
                // matches themselves are passed through ZuCaiApp.matchForBeans, and
                // recom_chuan_nums is cleared before that screen starts.
                if (ZuCaiApp.getInstance().matchForBeans.size() > 1) {
                    ZuCaiApp.getInstance().recom_chuan_nums.clear();
                    Intent intent3 = new Intent(this, OrderSureActivity.class);
                    intent3.putExtra("Type", lotteryType);
                    startActivityForResult(intent3, 200);
                } else {
                    // The single pick is sent as separate extras. Because of how onDataLoaded
                    // fills the bean, "day" carries the server No field, "time" the match
                    // day-time, "game" the game name, "rq_num" the rqs odds string and "MatchID"
                    // the server match id.
                    MatchDataBean matchDataBean = ZuCaiApp.getInstance().matchForBeans.get(0);
                    Intent intent3 = new Intent(this, ReleaseSureActivity.class);
                    intent3.putExtra("datas", matchDataBean.getFilledChoices());
                    intent3.putExtra("mainTeam", matchDataBean.getHomeName());
                    intent3.putExtra("visitTeam", matchDataBean.getAwayName());
                    intent3.putExtra("day", matchDataBean.getAnalysis());
                    intent3.putExtra("time", matchDataBean.getOdds());
                    intent3.putExtra("game", matchDataBean.getMatchTime());
                    intent3.putExtra("listHashMap", matchDataBean.getOddsByType());
                    intent3.putExtra("rq_num", matchDataBean.getSummary());
                    intent3.putExtra("MatchID", matchDataBean.getSortIndex());
                    intent3.putExtra("matchType", lotteryType);
                    startActivityForResult(intent3, 200);
                }
                break;
        }
    }

    /**
     * The starting lottery type comes from ZuCaiApp.now_check and is set before initViews and
     * loadMatches, so the label and the first request agree.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_expert_release);

        lotteryType = ZuCaiApp.getInstance().now_check;
        initViews();

        if (lotteryType == 0) {
            lotteryTypeText.setText("竞彩");
        } else {
            lotteryTypeText.setText("胜负彩");
        }

        // The first load shows a cancellable progress dialog. onDataLoaded dismisses it when the
        // result arrives.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...\n点击可取消");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        loadMatches();
    }

    /**
     * Runs for every load result, both failures and successes. The spinner and the dialog are
     * always stopped first, so neither one is left running.
     */
    @Override
    public void onDataLoaded(Object result, int operation) {
        if (swipeLayout != null) {
            swipeLayout.finishRefreshNow();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // A null response or an error code counts as a failed load. The slots cleared before
        // loading are then refilled from the adapter still on screen, if restoreMatchAdapter's
        // conditions hold.
        final Interface.ListForRcmPublish response = (Interface.ListForRcmPublish) result;
        if (response == null || (response.getUserOpRes() != null && response.getUserOpRes().getErrCode() != Interface.RUErrorCode.RU_OK)) {
            restoreMatchAdapter();
        }
        if (response != null) {

            // The notice is shown whenever it has non-empty content. Its type then decides its
            // colour and whether it is clickable. A type outside 0 to 4, or type 3 with an empty
            // URL, keeps the colour and listener left from the previous load.
            if (response.getNotify() != null && response.getNotify().getContent().length() > 0) {
                noteText.setVisibility(View.VISIBLE);
                noteText.setText(response.getNotify().getContent());
                if (response.getNotify().getType() == 0) {
                    noteText.setTextColor(
                            MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
                    // Types 0 to 2 remove any underline and click handler, because the same
                    // TextView may still carry the link style from an earlier type 3 or 4 notice.
                    noteText.getPaint().setUnderlineText(false);
                    noteText.setOnClickListener(null);
                } else if (response.getNotify().getType() == 1) {
                    noteText.setTextColor(
                            MainActivity.getInstance().getResources().getColor(R.color.ColorToastText));
                    noteText.getPaint().setUnderlineText(false);
                    noteText.setOnClickListener(null);
                } else if (response.getNotify().getType() == 2) {
                    noteText.setTextColor(
                            MainActivity.getInstance().getResources().getColor(R.color.ColorToolBar));

                    noteText.getPaint().setUnderlineText(false);
                    noteText.setOnClickListener(null);
                } else if (response.getNotify().getType() == 3 && !response.getNotify().getUrl().equals("")) {
                    noteText.setTextColor(
                            MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
                    // setFlags replaces every paint flag with the underline alone, so
                    // anti-aliasing is turned back on just after.
                    noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    noteText.getPaint().setAntiAlias(true);

                    noteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (response.getNotify() != null) {

                                // A URL with no scheme makes getScheme return null, and the
                                // resulting exception is caught, so the scheme becomes "NO". Such
                                // a URL then opens nothing.
                                Uri uri = Uri.parse(response.getNotify().getUrl());

                                String tempSource = "NO";

                                try{
                                    tempSource = uri.getScheme().toString();
                                }catch (Exception e){
                                    tempSource ="NO";
                                }

                                if (tempSource.equals("http") || tempSource.equals("https")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else if (response.getNotify().getUrl().startsWith("zcj://")) {
                                    UIUtil.DealZCJProtocol(ReleaseActivity.this, response.getNotify().getUrl(), "推单列表界面", 4, null, null);
                                }
                            }
                        }
                    });
                } else if (response.getNotify().getType() == 4) {
                    // Type 4 makes the notice a share link that reads its share data from the
                    // response when it is clicked.
                    noteText.setTextColor(
                            MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
                    noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    noteText.getPaint().setAntiAlias(true);
                    noteText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Interface.Notify notify = response.getNotify();

                            if (notify != null) {

                                Interface.ShareInfo shareInfo = notify.getShareInfo();

                                if (shareInfo != null) {
                                    // Any empty share field becomes "", so the share screens
                                    // always get non-null strings.
                                    String shareTitle = "";
                                    String shareContent = "";
                                    String shareUrl = "";
                                    String new_share_logo = "";

                                    if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
                                        shareTitle = shareInfo.getShareTitle();
                                    }

                                    if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                                        shareContent = shareInfo.getShareContent();
                                    }

                                    if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                                        shareUrl = shareInfo.getShareUrl();
                                    }

                                    if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl())) {
                                        new_share_logo = shareInfo.getShareLogoUrl();
                                    }

                                    // When a background picture URL exists, the share opens in
                                    // DialogPicShareActivity with the pictures, the platform list
                                    // and the texts. Otherwise ShareHelper is created with the
                                    // same texts.
                                    if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
                                        Intent intent = new Intent(ReleaseActivity.this, DialogPicShareActivity.class);
                                        if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
                                            intent.putExtra("PicUrl", shareInfo.getBgPicUrl());
                                        } else {
                                            intent.putExtra("PicUrl", "");
                                        }

                                        if (!TextUtils.isEmpty(shareInfo.getBgPicUrl2())) {
                                            intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
                                        } else {
                                            intent.putExtra("PicUrl1", "");
                                        }
                                        intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
                                        List<Integer> sharePlatformList = shareInfo.getSharePlatformList();
                                        if(sharePlatformList != null){

                                            intent.putExtra("data", (Serializable) sharePlatformList);
                                        }

                                        intent.putExtra("title", shareTitle);
                                        intent.putExtra("new_des", shareContent);
                                        intent.putExtra("url", shareUrl);
                                        intent.putExtra("new_share_logo", new_share_logo);
                                        startActivity(intent);
                                    } else {
                                        new ShareHelper(ReleaseActivity.this, 0, shareTitle, shareContent, shareUrl, new_share_logo, "",null);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // A missing or empty notice hides the note line, so a notice from an earlier load
                // does not linger.
                noteText.setVisibility(View.GONE);
            }


            // On an error, only the server's description is toasted, and only if it is non-empty.
            // The list, the buttons and the no-data view stay as they were.
            if (response.getUserOpRes() != null && response.getUserOpRes().getErrCode() != Interface.RUErrorCode.RU_OK) {
                if (!TextUtils.isEmpty(response.getUserOpRes().getErrDesc())) {
                    Toast.makeText(this, response.getUserOpRes().getErrDesc(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A successful empty list shows the no-data view and hides submit. It makes no
                // adapter, so matchAdapters stays as the reload left it, usually empty.
                publishMatches = response.getMatchListList();
                if (publishMatches != null && publishMatches.size() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    matchList.setVisibility(View.VISIBLE);

                    // Each server entry becomes one bean. The rank is set to the type at the time
                    // of loading, which restoreMatchAdapter later compares against.
                    matchBeans = new ArrayList<MatchDataBean>();
                    for (final Interface.MatchForRcmPublish match : publishMatches) {
                        MatchDataBean matchDataBean = new MatchDataBean();
                        matchDataBean.setRcmPublish(match);

                        // Setters are skipped for null or empty server fields, so those bean
                        // fields keep their defaults.
                        if (match.getMatch() != null) {
                            matchDataBean.setMatch(match.getMatch());
                        }
                        if (!TextUtils.isEmpty(match.getHomeClub())) {
                            matchDataBean.setHomeName(match.getHomeClub());
                        }

                        if (!TextUtils.isEmpty(match.getAwayClub())) {
                            matchDataBean.setAwayName(match.getAwayClub());
                        }
                        // The server No value is stored both as league name and, further down, as
                        // analysis. Submit reads the analysis copy into "day".
                        if (!TextUtils.isEmpty(match.getNo())) {
                            matchDataBean.setLeagueName(match.getNo());
                        }
                        if (!TextUtils.isEmpty(match.getGameName())) {
                            matchDataBean.setMatchTime(match.getGameName());
                        }
                        if (!TextUtils.isEmpty(match.getMatchDaytime())) {
                            matchDataBean.setOdds(match.getMatchDaytime());
                        }

                        if (match.getSp() != null) {
                            Interface.MatchSP matchSP = match.getSp();
                            if (!TextUtils.isEmpty(matchSP.getRqs())) {
                                matchDataBean.setSummary(matchSP.getRqs());
                            }

                            // Odds lists are keyed 0 to 4: spf, rqSpf, jqs, bqc and bf. A missing
                            // list becomes an empty list, so every key is present whenever sp
                            // exists. Without sp, no odds map is set.
                            HashMap<Integer, List<Double>> matchOddsInfo = new HashMap<Integer, List<Double>>();
                            if (matchSP.getSpfSpList() != null) {
                                matchOddsInfo.put(0, matchSP.getSpfSpList());
                            } else {
                                matchOddsInfo.put(0, new ArrayList<Double>());
                            }

                            if (matchSP.getRqSpfSpList() != null) {
                                matchOddsInfo.put(1, matchSP.getRqSpfSpList());
                            } else {
                                matchOddsInfo.put(1, new ArrayList<Double>());
                            }

                            if (matchSP.getJqsSpList() != null) {
                                matchOddsInfo.put(2, matchSP.getJqsSpList());
                            } else {
                                matchOddsInfo.put(2, new ArrayList<Double>());
                            }

                            if (matchSP.getBqcSpList() != null) {
                                matchOddsInfo.put(3, matchSP.getBqcSpList());
                            } else {
                                matchOddsInfo.put(3, new ArrayList<Double>());
                            }

                            if (matchSP.getBfSpList() != null) {
                                matchOddsInfo.put(4, matchSP.getBfSpList());
                            } else {
                                matchOddsInfo.put(4, new ArrayList<Double>());
                            }

                            matchDataBean.setOddsByType(matchOddsInfo);
                        }

                        if (!TextUtils.isEmpty(match.getNo())) {
                            matchDataBean.setAnalysis(match.getNo());
                        }
                        // The server match id is stored as the sort index, and submit sends it
                        // under "MatchID".
                        matchDataBean.setSortIndex(match.getMatchId());
                        matchDataBean.setRank(lotteryType);
                        matchBeans.add(matchDataBean);
                    }
                    // Shows the new beans through a fresh adapter in the next slot. After a reset,
                    // that is slot 0.
                    addMatchAdapter();
                } else {
                    // The submit button is made invisible rather than gone, so the layout keeps
                    // its space.
                    noDataLayout.setVisibility(View.VISIBLE);
                    matchList.setVisibility(View.GONE);
                    submitButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
