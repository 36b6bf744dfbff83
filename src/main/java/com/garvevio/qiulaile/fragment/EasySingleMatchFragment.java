/*
 * Shows one football match: a header (league, clubs, ranks, status, minute) filled from the
 * fragment arguments and cached live scores, above a two-page pager with a fundamentals page at
 * index 0 and a live progress page at index 1. Requests go to the activity's data center with this
 * fragment as listener, and results are handled in onDataLoaded by code: a page index, -1 for club
 * logos, 0 with an analysis object for odds and predictions, or 160 for expert recommendations.
 * Each page result updates that page's ViewInfo flags and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then re-runs createPage, which either starts a
 * request or attaches and fills the page. Only the focused page's layout is kept in the pager
 * container; the others are detached by hand, since destroyItem does nothing.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.activity.SingleMatchActivity;
import com.garvevio.qiulaile.adapter.ExpertRcmAdapter;
import com.garvevio.qiulaile.adapter.MatchListAdapter5;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.qiulaile.business.DataCenter.LogoOfTwoClub;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface.BetsList;
import com.garvevio.server.Interface.ExpertRcmItem;
import com.garvevio.server.Interface.ExpertRcmList;
import com.garvevio.server.Interface.MatchAnalysisInfo;
import com.garvevio.server.Interface.MatchExclusiveInfo;
import com.garvevio.server.Interface.MatchHisInfo;
import com.garvevio.server.Interface.MatchSP;
import com.garvevio.server.Interface.Prediction;
import com.garvevio.server.Interface.ProgressMsg;
import com.garvevio.server.Interface.ProgressPrediction;
import com.garvevio.server.Interface.RealTimeScore;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.InterfaceBase.EventMessage;
import com.garvevio.server.InterfaceBase.EventType;
import com.garvevio.server.InterfaceBase.InjuredMessage;
import com.garvevio.server.InterfaceBase.InjuredPlayer;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.server.InterfaceBase.StatMessage;
import com.garvevio.server.InterfaceBase.StatType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.thirdparty.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EasySingleMatchFragment extends BaseFragment {
    /**
     * Used as the log tag by the pager adapter.
     */
    private String tag = this.getClass().getSimpleName();
    private View contentView;
    private boolean needsRefresh = true;

    /**
     * Last history info read from the data center by appendHisInfo; selectTab copies it into the
     * arguments of the first two sub-tab fragments when they are created.
     */
    private MatchHisInfo matchHisInfo = null;
    /**
     * Taken from matchHisInfo in appendHisInfo and handed to the injury sub-tab fragment.
     */
    private InjuredMessage injuredMessage = null;
    private BetsList betsList = null;
    private MatchExclusiveInfo exclusiveInfo = null;
    private int defaultPosition = 2;
    /**
     * Indexes of the live page and the fundamentals page. createPage, createPageLayout and
     * onDataLoaded compare page positions and request codes against them, so they must stay inside
     * 0..getCount()-1 to line up with viewInfos.
     */
    private int progressPosition = 1;
    private int basicPosition = 0;
    private boolean hideTopButtons = false;
    private boolean initialFlag = true;

    /**
     * Its current pager index decides which page createPage treats as focused, and whether
     * onDataLoaded may dismiss the loading dialog.
     */
    SlidingTabLayout tabLayout;

    /**
     * Inflated root; onDataLoaded and updateStatus look up the header views (logos, status, time)
     * inside it.
     */
    private View rootView = null;


    /**
     * One entry per pager page, indexed by position; onViewCreated fills it with two entries to
     * match pageCount.
     */
    List<ViewInfo> viewInfos = new ArrayList<>();

    /**
     * Parsed from the "match_id" argument; it is the key for every data center request and lookup
     * here.
     */
    private int matchId = 0;
    private String homeClubName = "";
    private String awayClubName = "";
    private EuroOddsFragment overviewFragment = null;
    private AsiaBetsFragment teamFragment = null;
    private MatchExclusiveFragment oddsFragment = null;
    private MatchHistoryFragment2 historyFragment = null;
    private MatchHistoryFragment3 headToHeadFragment = null;
    private HistoryStatsFragment recordFragment = null;
    private InjuredFragment2 injuryFragment = null;
    private FutureMatchFragment extraInfoFragment = null;
    MatchType matchType;
    /**
     * True when the arguments carried no "cur_minute"; updateStatus then leaves the time text as
     * the "time" argument set it.
     */
    private boolean hasNoMinute = false;
    private HashMap<String, String> translatedLabels = null;
    private String homeLogoUrl = "";
    private String awayLogoUrl = "";
    private ViewPager viewPager;
    private MatchPagerAdapter pagerAdapter;
    /**
     * Shown while the focused page waits for its data; dismissed in onDataLoaded once that page's
     * result arrives.
     */
    private ProgressDialog loadingDialog;

    private LinearLayout recommendationContainer;
    private LinearLayout emptyView;

    /**
     * Full list from the last code-160 result; addRecommendations shows it one block at a time,
     * starting from loadedRcmCount.
     */
    private List<ExpertRcmItem> expertRecommendations;
    private final int baseRequestId = 1000;
    private int rcmStartIndex = 0;
    /**
     * Number of recommendations already added to the container; reset to 0 when a new list arrives
     * and advanced by each addRecommendations call.
     */
    private int loadedRcmCount = 0;
    /**
     * Largest number of recommendations placed in one appended block.
     */
    private final int pageSize = 10;
    private PullToRefreshScrollView refreshLayout;

    /**
     * Appends the next block of at most pageSize recommendations, starting at loadedRcmCount, as a
     * new inflated list at the end of recommendationContainer. Every early exit still stops the
     * pull-down spinner.
     */
    private void addRecommendations() {
        if (expertRecommendations == null || expertRecommendations.size() == 0) {
            dismissRefreshing();
            return;
        }
        MainEasyActivity app = MainEasyActivity.getInstance();
        if (app == null) {
            dismissRefreshing();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(app);
        if (inflater == null) {
            dismissRefreshing();
            return;
        }
        // Inflated without a parent; it is attached to recommendationContainer further down, once
        // there is at least one item to show.
        View recommendationView = inflater.inflate(R.layout.add_public_list, null);

        // min starts at loadedRcmCount and moves forward one step each time an item is taken while
        // the block is still below pageSize, so the items taken are consecutive. Example with 25
        // items and loadedRcmCount 0: indexes 0..9 are taken; after the tenth item min stays at 9,
        // so index 10 no longer matches. The next call takes 10..19, the one after that 20..24 (5
        // items), and a fourth call takes none.
        List<ExpertRcmItem> list = new ArrayList<>();
        int min = loadedRcmCount;
        for (int i = 0; i < expertRecommendations.size(); i++) {
            if (i == min) {
                list.add(expertRecommendations.get(i));
                if (list.size() < pageSize)
                    min++;
            }
        }
        dismissRefreshing();
        // Nothing left past loadedRcmCount: shows a short "no more" toast and adds no view.
        if (list.size() == 0) {
            UIUtil.showToast(getActivity(), "没有更多了", Toast.LENGTH_SHORT);
            dismissRefreshing();
            return;
        }
        if (list.size() < pageSize) {
            dismissRefreshing();
        }

        ListView listView = (ListView) recommendationView.findViewById(R.id.id_list_public);
        // Each block gets its own adapter over just its own items; earlier blocks keep their own
        // lists.
        ExpertRcmAdapter adapter = new ExpertRcmAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        UIUtil.setListViewHeight(listView, false);

        recommendationContainer.addView(recommendationView);

        // Moves the cursor past the items just shown, so the next call continues after the last
        // added one.
        loadedRcmCount += list.size();
    }


    @Override
    public void init() {

    }

    /**
     * Restores the fixed page indexes, with fundamentals at 0 and live at 1; onViewCreated calls
     * it before building the pager.
     */
    public void resetPositions() {
        defaultPosition = 2;
        progressPosition = 1;
        basicPosition = 0;
    }

    /**
     * Makes the pager re-create every page through createPage, because getItemPosition returns
     * POSITION_NONE.
     */
    public void refreshPagerAdapter() {
        pagerAdapter.notifyDataSetChanged();
    }

    //下拉更新完成
    public void dismissRefreshing() {
        // Completes only while the pull header is showing, so calling it when no pull is active
        // does nothing.
        if (refreshLayout != null && refreshLayout.isHeaderShown()) {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Page tracking starts here and ends in onDestroyView, so the two calls pair up once per
        // view.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        rootView = inflater.inflate(R.layout.single_match_fragment, container, false);
        return rootView;
    }

    //数据加载完成时的回调
    @Override
    public void onDataLoaded(Object object, int message) {
        Log.e("onDataLoaded", "position=" + String.valueOf(message));
        // Code 160 is the expert recommendation result. A null or empty list shows the empty view.
        // Otherwise the container is cleared and loadedRcmCount reset, so the first block starts
        // again at index 0.
        if (message == 160) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (refreshLayout != null && refreshLayout.isHeaderShown())
                refreshLayout.onRefreshComplete();

            ExpertRcmList list = (ExpertRcmList) object;
            if (list == null || list.getRcmsCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recommendationContainer.setVisibility(View.GONE);
            } else {
                expertRecommendations = list.getRcmsList();
                emptyView.setVisibility(View.GONE);

                recommendationContainer.removeAllViews();
                loadedRcmCount = 0;
                recommendationContainer.setVisibility(View.VISIBLE);
                addRecommendations();
            }
        } else {
            // Code 0 with a MatchAnalysisInfo is the odds and prediction result, which is passed
            // to the host activity (cast to SingleMatchActivity) as a StatisticsBean.
            if (message == 0 && object instanceof MatchAnalysisInfo) {
                MatchAnalysisInfo analysisInfo = (MatchAnalysisInfo) object;

                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setChecked(analysisInfo.getIsSinglePass());
                MatchSP sp = analysisInfo.getSp();
                // Without odds the callback stops here: the host is not updated, no page flags
                // change and the pager is not refreshed.
                if (sp == null) {
                    return;
                }
                // Each odds list falls back to an empty list when the message lacks it, so the
                // bean gets an empty list rather than null.
                List<Double> bf = new ArrayList<>();
                if (sp.getBfSpList() != null) {
                    bf = sp.getBfSpList();
                }
                List<Double> bqc = new ArrayList<>();
                if (sp.getBqcSpList() != null) {
                    bqc = sp.getBqcSpList();
                }
                List<Double> jqs = new ArrayList<>();
                if (sp.getJqsSpList() != null) {
                    jqs = sp.getJqsSpList();
                }
                String rqs = "";
                if (!TextUtils.isEmpty(sp.getRqs())) {
                    rqs = sp.getRqs();
                }
                List<Double> rqspf = new ArrayList<>();
                if (sp.getRqSpfSpList() != null) {
                    rqspf = sp.getRqSpfSpList();
                }
                List<Double> spf = new ArrayList<>();
                if (sp.getSpfSpList() != null) {
                    spf = sp.getSpfSpList();
                }

                if (bf != null) {
                    statisticsBean.setBfOdds(bf);
                }

                if (bqc != null) {
                    statisticsBean.setBqcOdds(bqc);
                }

                if (jqs != null) {
                    statisticsBean.setJqsOdds(jqs);
                }

                if (rqspf != null) {
                    statisticsBean.setRqspfOdds(rqspf);
                }

                if (spf != null) {
                    statisticsBean.setSpfOdds(spf);
                }

                // The bean's title is the rqs text, or empty when the message has none.
                statisticsBean.setTitle(rqs);

                Prediction prediction = analysisInfo.getPrediction();
                // With a buy choice, each choice list that is present is copied into the bean and
                // the choice object goes to the host. Any exception from the host call is printed
                // and handling continues into the page branch below. Without a buy choice the host
                // gets null and the method returns before the page branch, so neither the dialog
                // nor the pager is touched.
                if (prediction != null && prediction.getBuyChoice() != null) {
                    List<Integer> choice = prediction.getBuyChoice().getSpfChoiceList();
                    if (choice != null) {
                        statisticsBean.setSpfChoices(choice);
                    }
                    List<Integer> rqspfChoice = prediction.getBuyChoice().getRqspfChoiceList();
                    if (rqspfChoice != null) {
                        statisticsBean.setRqspfChoices(rqspfChoice);
                    }
                    List<Integer> bfChoice = prediction.getBuyChoice().getBfChoiceList();
                    if (bfChoice != null) {
                        statisticsBean.setBfChoices(bfChoice);
                    }
                    List<Integer> bqcChoice = prediction.getBuyChoice().getBqcChoiceList();
                    if (bqcChoice != null) {
                        statisticsBean.setBqcChoices(bqcChoice);
                    }
                    List<Integer> jqsChoice = prediction.getBuyChoice().getJqsChoiceList();
                    if (jqsChoice != null) {
                        statisticsBean.setJqsChoices(jqsChoice);
                    }
                    try {
                        ((SingleMatchActivity) getActivity()).setChoiceResult(statisticsBean, prediction.getBuyChoice(), analysisInfo.getIsClosingBuy(), analysisInfo.getCanPublic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((SingleMatchActivity) getActivity()).setChoiceResult(statisticsBean, null, analysisInfo.getIsClosingBuy(), analysisInfo.getCanPublic());
                    return;
                }
            }
            // Code -1 means the club logos are ready: both bitmaps are read from the data center
            // cache, and whichever is non-null is shown.
            if (message == -1) {
                if (MainEasyActivity.getInstance() != null) {
                    if (MainEasyActivity.getInstance().dataCenter != null) {
                        LogoOfTwoClub logoOfTwoClub = MainEasyActivity.getInstance().dataCenter.getLogo(matchId);
                        if (logoOfTwoClub != null) {
                            if (logoOfTwoClub.homeClubBmp != null) {
                                ImageView imageView = (ImageView) rootView.findViewById(R.id.home_club_logo);
                                imageView.setImageBitmap(logoOfTwoClub.homeClubBmp);
                            }
                            if (logoOfTwoClub.awayClubBmp != null) {
                                ImageView imageView = (ImageView) rootView.findViewById(R.id.away_club_logo);
                                imageView.setImageBitmap(logoOfTwoClub.awayClubBmp);
                            }
                        }
                    }
                }


            } else {
                // Any other code is a page index and must be 0 or 1, since viewInfos has two
                // entries. A code-0 analysis result that carried a buy choice also lands here, so
                // it too clears a waiting fundamentals page.
                ViewInfo currInfo = viewInfos.get(message);
                //判断，如果是初始化的
                if (currInfo != null && currInfo.layout != null && message == progressPosition) {
                    if (currInfo.isWaitRefresh) {
                        currInfo.isWaitRefresh = false;

                        PullToRefreshScrollView pull_refresh_scrollview = (PullToRefreshScrollView) currInfo.layout.findViewById(R.id.scrollview);
                        if (pull_refresh_scrollview != null) {
                            pull_refresh_scrollview.onRefreshComplete();
                        }

                    }
                    currInfo.isNewData = true;
                } else if (message == basicPosition && currInfo.isWaitRefresh) {
                    currInfo.isWaitRefresh = false;
                }

            }
            // 拿到数据，子页面隐藏弹窗
            if (tabLayout.getCurrentPagerIdx() == message && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
            // Re-runs createPage for every page, so each one re-checks the cache against its
            // updated flags.
            if (pagerAdapter != null)
                pagerAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onDestroy() {
        // Clears the data center's caches before the fragment goes away.
        if (MainEasyActivity.getInstance() != null) {
            if (MainEasyActivity.getInstance().dataCenter != null) {
                MainEasyActivity.getInstance().dataCenter.clearCaches();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }

    //加载时调用控件
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("OnViewCreated", "  ");
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view;
        resetPositions();
        // Built only once; the map outlives view re-creation because it is a field.
        if (translatedLabels == null) {
            translatedLabels = new HashMap<String, String>();
            translatedLabels.put("胜平负", "胜");
            translatedLabels.put("进球数", "5球");
            translatedLabels.put("半全场", "胜胜");
            translatedLabels.put("比分", "1：0");
        }
        Bundle bundle = getArguments();

        // The match type is fixed to All whatever the arguments say, and it is passed to every
        // data center request below.
        matchType = MatchType.All;
        Log.e("SingleMatchFragment", "MatchType:" + matchType);
        // Requires arguments holding a numeric "match_id" string; a missing or non-numeric value
        // makes parseInt throw and the view is not set up.
        matchId = Integer.parseInt(bundle.getString("match_id"));

        // Set only when the argument is exactly "no".
        if (bundle.getString("top_button_view") != null && bundle.getString("top_button_view").equals("no")) {
            hideTopButtons = true;
        }
        if (!TextUtils.isEmpty(bundle.getString("no"))) {
            // Newlines are removed so the number fits on one line, after the match type name and a
            // space.
            String matchNo = bundle.getString("no").toString().replace("\n", "");
            String num = MatchUtils.getMatchTypeName(matchType) + " " + matchNo;

            TextView view_match_no = (TextView) view.findViewById(R.id.match_no);
            view_match_no.setVisibility(View.VISIBLE);
            view_match_no.setText(num);
        }
        if (!TextUtils.isEmpty(bundle.getString("game_name"))) {
            ((TextView) view.findViewById(R.id.league_name)).setText(bundle.getString("game_name").toString());
        }
        if (!TextUtils.isEmpty(bundle.getString("home_club"))) {
            ((TextView) view.findViewById(R.id.home_club_name)).setText(bundle.getString("home_club").toString());
            homeClubName = bundle.getString("home_club").toString();
        }
        if (!TextUtils.isEmpty(bundle.getString("away_club"))) {
            ((TextView) view.findViewById(R.id.away_club_name)).setText(bundle.getString("away_club").toString());
            awayClubName = bundle.getString("away_club").toString();
        }
        TextView status_view = (TextView) view.findViewById(R.id.status);
        if (!TextUtils.isEmpty(bundle.getString("status"))) {
            status_view.setText(bundle.getString("status").toString());
        }
        TextView match_time = (TextView) view.findViewById(R.id.match_time);
        if (!TextUtils.isEmpty(bundle.getString("time"))) {
            match_time.setText(bundle.getString("time").toString());
        }
        // Ranks show only when both arguments are present and both parse to a positive number. For
        // example "3" and "" leave awayRank at 0, so neither rank is shown. Non-numeric text makes
        // parseInt throw.
        String homeRankText = bundle.getString("home_club_rank");
        String awayRankText = bundle.getString("away_club_rank");
        int homeRank = 0;
        int awayRank = 0;
        if (homeRankText != null && awayRankText != null) {
            if (!homeRankText.equals("")) {
                homeRank = Integer.parseInt(homeRankText);
            }
            if (!awayRankText.equals("")) {
                awayRank = Integer.parseInt(awayRankText);
            }
            if (homeRank > 0 && awayRank > 0) {
                ((TextView) view.findViewById(R.id.home_club_rank)).setText("排名 " + String.valueOf(homeRank));
                ((TextView) view.findViewById(R.id.away_club_rank)).setText("排名 " + String.valueOf(awayRank));
            }
        }

        // The live score is looked up in the JingCai list, not by matchType. The scan runs to the
        // end, so if several entries share the match id the last one wins.
        RealTimeScoreList realTimeScoreList = null;
        if (MainEasyActivity.getInstance() != null) {
            if (MainEasyActivity.getInstance().dataCenter != null) {
                realTimeScoreList = MainEasyActivity.getInstance().dataCenter.getRealTimeScoreList(MatchType.JingCai);

            }
        }
        RealTimeScore realTimeScore = null;
        if (realTimeScoreList != null) {
            for (int i = 0; i < realTimeScoreList.getRealtimeScoreCount(); i++) {
                if (realTimeScoreList.getRealtimeScore(i).getMatchId() == matchId) {
                    realTimeScore = realTimeScoreList.getRealtimeScore(i);
                }
            }
        }
        // Status colouring runs only when a "cur_minute" argument exists, and a cached live score
        // overrides the bundle's realtime_status and cur_minute. The cases are: not started
        // (minute "未" or status "未赛"); finished (minute contains "完"), which keeps the status text
        // and only recolours it; postponed ("推迟"), which clears the time; and otherwise live,
        // which shows the live status and minute.
        if (bundle.getString("cur_minute") != null) {
            String status = "";
            String matchStatus = "";
            String currMinute = "";
            if (bundle.getString("status") != null) {
                status = bundle.getString("status");
            }
            if (realTimeScore != null) {
                matchStatus = realTimeScore.getMatchStatus();
                currMinute = realTimeScore.getCurMinute();
            } else {
                if (bundle.getString("realtime_status") != null) {
                    matchStatus = bundle.getString("realtime_status");
                }
                if (bundle.getString("cur_minute") != null) {
                    currMinute = bundle.getString("cur_minute").trim();
                }
            }
            if (currMinute.equals("未") || status.trim().equals("未赛")) {
                if (MainEasyActivity.getInstance() != null)
                    status_view.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreUnFinished));
                status_view.setText("未赛");
            } else {
                if (currMinute.indexOf("完") >= 0) {
                    if (MainEasyActivity.getInstance() != null)
                        status_view.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreFinished));
                } else {
                    if (currMinute.equals("推迟")) {
                        if (MainEasyActivity.getInstance() != null)
                            status_view.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreUnFinished));
                        status_view.setText("推迟");
                        match_time.setText("");
                    } else {
                        status_view.setText(matchStatus);
                        if (MainEasyActivity.getInstance() != null)
                            status_view.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScorePlaying));
                        // A bare "中" minute is widened to "中场" before display.
                        if (currMinute.equals("中")) {
                            currMinute = "中场";
                        }
                        match_time.setText(currMinute);   //比赛时间

                        if (MainEasyActivity.getInstance() != null)
                            match_time.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorRealTime));
                    }
                }
            }
        } else {
            // Without a minute, later updateStatus calls leave the time text alone.
            hasNoMinute = true;
        }

        // Touch or back can cancel the dialog; no cancel listener is attached, so cancelling only
        // closes it.
        loadingDialog = new ProgressDialog(view.getContext());
        loadingDialog.setMessage("加载数据中...\n点击可取消");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);


        // The adapter is attached before tabLayout.setViewPager, since the tab layout builds its
        // tabs from the pager's adapter.
        pagerAdapter = new MatchPagerAdapter();
        viewPager = (ViewPager) view.findViewById(R.id.single_match_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The limit is above the page count, so both pages are instantiated whenever the pager
        // populates.
        viewPager.setOffscreenPageLimit(3);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.single_match_sliding_tabs);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setPageTag("单场比赛");
        // Rebuilt with one entry per page (2, matching pageCount). createPage and onDataLoaded
        // index it by page position, so the two counts must stay equal.
        viewInfos.clear();
        for (int i = 0; i < 2; i++) {
            viewInfos.add(new ViewInfo());
        }
        if (bundle.getString("home_club_logo_url") != null) {
            homeLogoUrl = bundle.getString("home_club_logo_url").toString();
        }
        if (bundle.getString("away_club_logo_url") != null) {
            awayLogoUrl = bundle.getString("away_club_logo_url").toString();
        }
        // Starts the logo request; the -1 branch of onDataLoaded later reads the bitmaps back from
        // the data center.
        if (MainEasyActivity.getInstance() != null) {
            if (MainEasyActivity.getInstance().dataCenter != null) {
                MainEasyActivity.getInstance().dataCenter.requestLogo(matchId, homeLogoUrl, awayLogoUrl, this);
            }
        }
    }


    /**
     * Requests the match's expert recommendation list with this fragment as listener. It also
     * schedules dismissRefreshing on the main thread after 8000 ms, so a pull spinner stops even
     * if no reply comes.
     */
    public void loadMatchData() {
        if (MainEasyActivity.getInstance() != null) {
            if (MainEasyActivity.getInstance().dataCenter != null) {
                MainEasyActivity.getInstance().dataCenter.requestMatchExpertRcmList(matchType, matchId, this);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissRefreshing();
                    }
                }, 8000);
            }
        }

    }

    /**
     * Same effect as refreshPagerAdapter, but with a null check, so it can be called before
     * onViewCreated has built the adapter.
     */
    @Override
    public void refresh() {
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Per-page state that survives the pager's repeated instantiateItem calls, because the adapter
     * re-creates pages on every data change.
     */
    class ViewInfo {
        /**
         * Built once by createPageLayout and reused every time the page is re-instantiated.
         */
        public LinearLayout layout = null;
        /**
         * 0 until appendHisInfo has built the fundamentals sub-tabs, then -1. createPage and the
         * scroll listener build only while it is 0.
         */
        public int nextSlot = 0;
        /**
         * A request for this page is in flight: createPage returns early, and onDataLoaded clears
         * the flag when the result arrives.
         */
        public Boolean isWaitRefresh = false;
        /**
         * Whether layout is currently a child of the pager container; createPage keeps only the
         * focused page attached.
         */
        public Boolean isInContainer = false;
        /**
         * The live page has fresh data that has not been drawn yet; set by onDataLoaded and
         * cleared by appendProgressMsg.
         */
        public Boolean isNewData = false;
        /**
         * On its first focus the live page always requests progress data, even if some is already
         * cached.
         */
        public Boolean isFirstOpen = true;

        public Boolean inited() {
            return layout != null;
        }
    }

    /**
     * Builds and attaches page views itself instead of letting the pager add and remove them:
     * instantiateItem does the loading and attaching, and destroyItem does nothing.
     */
    class MatchPagerAdapter extends PagerAdapter {
        private int pageCount = 0;

        public MatchPagerAdapter() {

            // Must equal the number of entries onViewCreated puts into viewInfos.
            pageCount = 2;

        }

        /**
         * Returns the page layout, or null while a request for the focused page has just been
         * started.
         */
        private Object createPage(ViewGroup container, int position) {
            MainEasyActivity app = MainEasyActivity.getInstance();
            ViewInfo currInfo = viewInfos.get(position);
            if (!currInfo.inited()) {
                Log.e(tag, "createLayout,  pos " + position);
                currInfo.layout = createPageLayout(container, position);
            } else {
                Log.e(tag, "layout is init, pos " + position);
            }

            // An unfocused page is returned as it is, neither fetched nor attached. All loading
            // work is done only for the index the tab layout reports as current.
            if (position != tabLayout.getCurrentPagerIdx()) {
                Log.e(tag, "page " + position + " is not focused");
            } else {
                // While waiting, the layout is returned unchanged and unattached until
                // onDataLoaded clears the flag.
                if (currInfo.isWaitRefresh) {
                    Log.e(tag, "page " + position + " 还在取数据中");
                    return currInfo.layout;
                }


                //检查数据是否需要更新  currInfo.isWaitRefresh
                if (position == basicPosition) {
                    if (app != null) {
                        if (app.dataCenter != null) {
                            MatchHisInfo matchHisInfo = app.dataCenter.getMatchHisInfo(matchType, matchId);
                            if (matchHisInfo == null) {
                                currInfo.isWaitRefresh = true;
                                app.dataCenter.requestMatchHisInfo(matchType, matchId, position, EasySingleMatchFragment.this);
                                if (tabLayout.getCurrentPagerIdx() == position) {
                                    loadingDialog.show();
                                }
                                return null;
                            }
                        }
                    }
                } else if (position == progressPosition) { //赛况
                    // Trace for the live page: on first focus it requests and returns null. The
                    // result with code 1 clears isWaitRefresh and sets isNewData, then notifies.
                    // The next createPage finds the cache filled, attaches the layout, and
                    // appendProgressMsg draws it and clears isNewData.
                    if (currInfo.isFirstOpen) {
                        currInfo.isFirstOpen = false;
                        currInfo.isWaitRefresh = true;
                        if (app != null) {
                            if (app.dataCenter != null) {
                                app.dataCenter.requestProgressMsg(matchType, matchId, position, EasySingleMatchFragment.this);
                            }
                        }
                        if (tabLayout.getCurrentPagerIdx() == position) {
                            loadingDialog.show();
                        }
                        return null;
                    } else {
                        // On later opens a request is made only when the cache holds no progress
                        // message.
                        if (app != null) {
                            if (app.dataCenter != null) {
                                ProgressMsg progressMsg = app.dataCenter.getProgressMsg(matchType, matchId);
                                if (progressMsg == null) {
                                    currInfo.isWaitRefresh = true;
                                    app.dataCenter.requestProgressMsg(matchType, matchId, position, EasySingleMatchFragment.this);
                                    if (tabLayout.getCurrentPagerIdx() == position) {
                                        loadingDialog.show();
                                    }
                                    return null;
                                }
                            }
                        }
                    }

                }

                //删除之前加入的项目
                for (int i = 0; i < viewInfos.size(); i++) {
                    if (i != tabLayout.getCurrentPagerIdx()) {
                        ViewInfo info = viewInfos.get(i);
                        if (info.isInContainer) {
                            Log.e("-------------------", "RemoveView from position:" + i);
                            container.removeView(info.layout);
                            info.isInContainer = false;

                        }
                    }
                }
                // Attaches once; the flag stops a second addView of a view that already has a
                // parent, which Android rejects with an exception.
                if (!currInfo.isInContainer) {
                    Log.e("+++++++++++++++++", "AddView to position " + position);
                    container.addView(currInfo.layout);
                    currInfo.isInContainer = true;
                }

                // Fundamentals are built once (nextSlot 0). The live page is rebuilt only when new
                // data has arrived.
                if (position == basicPosition) {
                    if (currInfo.nextSlot == 0) {
                        Log.e("==", "调用 AppendHisInfo");
                        appendHisInfo(position);
                    }
                } else if (position == progressPosition) {
                    if (currInfo.isNewData) {
                        Log.e("==", "调用 AppendProgressMsg");
                        appendProgressMsg(position);
                    }
                }


            }
            return currInfo.layout;
        }

        /**
         * Hides whichever of the three fragments are non-null in one transaction. Pending
         * transactions run first, and this one is committed after them.
         */
        private void hideChildFragments() {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (overviewFragment != null) {
                transaction.hide(overviewFragment);
            }

            if (teamFragment != null) {
                transaction.hide(teamFragment);
            }

            if (oddsFragment != null) {
                transaction.hide(oddsFragment);
            }

            fragmentManager.executePendingTransactions();
            transaction.commit();
        }

        /**
         * type must be basicPosition or progressPosition; any other value leaves pageLayout null,
         * and the findViewById call below then throws.
         */
        private LinearLayout createPageLayout(ViewGroup container, final int type) {
            LinearLayout pageLayout = null;

            if (type == basicPosition) { //基本面
                pageLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(
                        R.layout.easy_history_view, container, false);
            } else if (type == progressPosition) { //赛况
                pageLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(
                        R.layout.easy_progress_view, container, false);
            }
            final PullToRefreshScrollView pull_refresh_scrollview = (PullToRefreshScrollView) pageLayout.findViewById(R.id.scrollview);
            // Only the live page can be pulled down. A pull marks the page waiting and re-requests
            // progress with the page index as code, and onDataLoaded ends the pull animation when
            // the result arrives.
            if (type == progressPosition) {
                final ILoadingLayout loadingLayoutProxy = pull_refresh_scrollview.getLoadingLayoutProxy(true, false);
                loadingLayoutProxy.setPullLabel("下拉直到箭头转向");
                loadingLayoutProxy.setRefreshingLabel("数据更新中...");
                loadingLayoutProxy.setReleaseLabel("松开更新数据");
                pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        Log.i("RefreshListener", "onPullDownToRefresh");
                        viewInfos.get(type).isWaitRefresh = true;
                        if (MainEasyActivity.getInstance() != null)
                            if (MainEasyActivity.getInstance().dataCenter != null)
                                if (type == progressPosition)
                                    MainEasyActivity.getInstance().dataCenter.requestProgressMsg(matchType, matchId, type, EasySingleMatchFragment.this);

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    }
                });

            } else {
                // Pulling is disabled on the fundamentals page; its only lazy step is the scroll
                // listener below.
                pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            pull_refresh_scrollview.setOnScrollListener(new PullToRefreshScrollView.OnScrollListener() {

                @Override
                public void onScrolledToBottom() {
                    // Reaching the bottom builds the fundamentals sub-tabs if appendHisInfo has
                    // not succeeded yet.
                    if (type == basicPosition && viewInfos.get(type).nextSlot == 0) {
                        appendHisInfo(type);
                    }
                }

                @Override
                public void onScrolledToTop() {
                }

                @Override
                public void onScrolled() {
                    View fragmentView = EasySingleMatchFragment.this.getView();
                    if (fragmentView != null) {
                        // 500 dp converted to pixels and rounded; at density 3.0 that is 1500 px.
                        // The build starts once the fragment's measured height is no more than the
                        // visible scroll height plus scrollY plus that margin, that is, within
                        // about 500 dp of the bottom.
                        int padding = (int) (MainEasyActivity.getInstance().getResources().getDisplayMetrics().density * 500 + 0.5f);
                        int childheight = fragmentView.getMeasuredHeight();
                        int scrollY = pull_refresh_scrollview.getRefreshableView().getScrollY();
                        if (childheight <= pull_refresh_scrollview.getRefreshableView().getHeight() + scrollY + padding) {
                            if (type == basicPosition && viewInfos.get(type).nextSlot == 0) {
                                appendHisInfo(type);
                            }
                        }
                    }
                }
            });
            return pageLayout;
        }

        /**
         * Hides all five sub-tab fragments; selectTab calls it first, so only the one it then
         * shows stays visible.
         */
        private void hideFragments() {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (historyFragment != null) {
                transaction.hide(historyFragment);
            }

            if (headToHeadFragment != null) {
                transaction.hide(headToHeadFragment);
            }

            if (recordFragment != null) {
                transaction.hide(recordFragment);
            }

            if (injuryFragment != null) {
                transaction.hide(injuryFragment);
            }

            if (extraInfoFragment != null) {
                transaction.hide(extraInfoFragment);
            }
            fragmentManager.executePendingTransactions();
            transaction.commit();
        }

        /**
         * Re-reads the history from the cache into the shared field. When none is cached, nothing
         * changes and nextSlot stays 0, so a later createPage or scroll event tries again.
         */
        private void appendHisInfo(int position) {
            Log.e("AppendHisInfo", " pos " + position);
            MainEasyActivity app = MainEasyActivity.getInstance();
            final ViewInfo currInfo = viewInfos.get(position);

            if (app != null) {
                if (app.dataCenter != null) {
                    matchHisInfo = app.dataCenter.getMatchHisInfo(matchType, matchId);
                }
            }


            if (matchHisInfo != null) {
                injuredMessage = matchHisInfo.getInjuredMessage();
                final ScrollView scroll_view = (ScrollView) currInfo.layout.findViewById(R.id.id_scroll_view);
                final TextView history_textview = (TextView) currInfo.layout.findViewById(R.id.id_txt_history);
                final TextView sort_textview = (TextView) currInfo.layout.findViewById(R.id.id_txt_sort);
                final TextView state_textview = (TextView) currInfo.layout.findViewById(R.id.id_txt_state);
                final TextView stop_textview = (TextView) currInfo.layout.findViewById(R.id.id_txt_stop);
                final TextView match_textview = (TextView) currInfo.layout.findViewById(R.id.id_txt_match);

                // Left, centre and right shapes serve the first, middle and last segment buttons,
                // each in a normal and a checked form.
                final Drawable left_bg_normal_drawable = getResources().getDrawable(R.drawable.bg_left_green);
                final Drawable left_bg_select_drawable = getResources().getDrawable(R.drawable.bg_left_green_check);
                final Drawable right_bg_normal_drawable = getResources().getDrawable(R.drawable.bg_right_green);
                final Drawable right_bg_select_drawable = getResources().getDrawable(R.drawable.bg_right_green_check);
                final Drawable center_bg_normal_drawable = getResources().getDrawable(R.drawable.bg_center_green);
                final Drawable center_bg_select_drawable = getResources().getDrawable(R.drawable.bg_center_green_check);

                final int white_txt_color = getResources().getColor(R.color.ColorWhite);
                final int black_txt_color = getResources().getColor(R.color.ColorbetTopBG);


                // The first sub-tab is shown as soon as the history is available.
                selectTab(0, scroll_view);
                // Each click handler paints its own segment white on its checked drawable and the
                // other four black on their normal drawables, then calls selectTab with that
                // segment's index: 0 history, 1, 2, 3 injuries, 4.
                history_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_textview.setTextColor(white_txt_color);
                        history_textview.setBackgroundDrawable(left_bg_select_drawable);

                        sort_textview.setTextColor(black_txt_color);
                        sort_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        state_textview.setTextColor(black_txt_color);
                        state_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        stop_textview.setTextColor(black_txt_color);
                        stop_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        match_textview.setTextColor(black_txt_color);
                        match_textview.setBackgroundDrawable(right_bg_normal_drawable);

                        selectTab(0, scroll_view);

                    }
                });
                // Segment 1 (middle shape) shows the MatchHistoryFragment3 sub-tab.
                sort_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_textview.setTextColor(black_txt_color);
                        history_textview.setBackgroundDrawable(left_bg_normal_drawable);

                        sort_textview.setTextColor(white_txt_color);
                        sort_textview.setBackgroundDrawable(center_bg_select_drawable);

                        state_textview.setTextColor(black_txt_color);
                        state_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        stop_textview.setTextColor(black_txt_color);
                        stop_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        match_textview.setTextColor(black_txt_color);
                        match_textview.setBackgroundDrawable(right_bg_normal_drawable);
                        selectTab(1, scroll_view);
                    }
                });
                // Segment 2 (middle shape) shows the HistoryStatsFragment sub-tab.
                state_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_textview.setTextColor(black_txt_color);
                        history_textview.setBackgroundDrawable(left_bg_normal_drawable);

                        sort_textview.setTextColor(black_txt_color);
                        sort_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        state_textview.setTextColor(white_txt_color);
                        state_textview.setBackgroundDrawable(center_bg_select_drawable);

                        stop_textview.setTextColor(black_txt_color);
                        stop_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        match_textview.setTextColor(black_txt_color);
                        match_textview.setBackgroundDrawable(right_bg_normal_drawable);
                        selectTab(2, scroll_view);
                    }
                });
                // Segment 3 (middle shape) shows the injury sub-tab.
                stop_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_textview.setTextColor(black_txt_color);
                        history_textview.setBackgroundDrawable(left_bg_normal_drawable);

                        sort_textview.setTextColor(black_txt_color);
                        sort_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        state_textview.setTextColor(black_txt_color);
                        state_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        stop_textview.setTextColor(white_txt_color);
                        stop_textview.setBackgroundDrawable(center_bg_select_drawable);

                        match_textview.setTextColor(black_txt_color);
                        match_textview.setBackgroundDrawable(right_bg_normal_drawable);
                        selectTab(3, scroll_view);
                    }
                });
                // Segment 4 uses the right-hand shape and shows the FutureMatchFragment sub-tab.
                match_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history_textview.setTextColor(black_txt_color);
                        history_textview.setBackgroundDrawable(left_bg_normal_drawable);

                        sort_textview.setTextColor(black_txt_color);
                        sort_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        state_textview.setTextColor(black_txt_color);
                        state_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        stop_textview.setTextColor(black_txt_color);
                        stop_textview.setBackgroundDrawable(center_bg_normal_drawable);

                        match_textview.setTextColor(white_txt_color);
                        match_textview.setBackgroundDrawable(right_bg_select_drawable);
                        selectTab(4, scroll_view);
                    }
                });

                // Marks the sub-tabs as built, so neither createPage nor the scroll listener
                // builds them again.
                currInfo.nextSlot = -1;
            }
        }

        /**
         * Maps types 1 to 4 to flag drawables; any other type returns 0, meaning no drawable.
         */
        public int getFlagDrawable(int type) {
            int flag = 0;
            if (type == 1) {
                flag = R.drawable.wen_flag;
            } else if (type == 2) {
                flag = R.drawable.wen2_flag;
            } else if (type == 3) {
                flag = R.drawable.cold_flag;
            } else if (type == 4) {
                flag = R.drawable.high_flag;
            }
            return flag;
        }

        /**
         * Splits str at each "、" and styles every section. Example with isCorrect 0 and "胜
         * 2.10、平(3.20)": the first section spans 0..6 and splits at the space (index 1), giving
         * bold 14 sp for 0..1 and italic 11 sp for 1..6. Then begin becomes 7, and the second
         * section splits at "(", giving bold 14 sp for 7..8 and italic for the rest.
         */
        SpannableStringBuilder buildColoredText(String str, int isCorrect) {
            int begin = 0;
            int end = 0;
            SpannableStringBuilder out = new SpannableStringBuilder(str);

            while (end < out.length()) {
                int separator = str.indexOf("、", begin);
                if (separator < 0) {
                    end = out.length();
                } else {
                    end = separator;
                }
                String sectionText = str.substring(begin, end);
                // The tick must come after the first character (indexOf > 0). With isCorrect > 0,
                // a section with a tick gets the correct colour plus the size split, and one
                // without a tick only gets the incorrect colour.
                if (isCorrect > 0 && sectionText.indexOf("√") > 0) { // corrected
                    out.setSpan(new ForegroundColorSpan(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorCorrect)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int pos = sectionText.indexOf(" ");
                    int pos_bracket = sectionText.indexOf("(");
                    // The split point is the first "(" when it comes after the start, otherwise
                    // the first space. The text before it is bold 14 sp and the rest italic 11 sp.
                    if (pos_bracket > 0) pos = pos_bracket;
                    if (pos > 0) {
                        out.setSpan(new AbsoluteSizeSpan(14, true), begin, begin + pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new StyleSpan(Typeface.BOLD), begin, begin + pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new AbsoluteSizeSpan(11, true), begin + pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new StyleSpan(Typeface.ITALIC), begin + pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (isCorrect > 0) { // not correct
                    out.setSpan(new ForegroundColorSpan(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorInCorrect)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    int pos = sectionText.indexOf(" ");
                    int pos_bracket = sectionText.indexOf("(");
                    if (pos_bracket > 0) pos = pos_bracket;
                    // Without a split character the whole section is bold 14 sp, and the italic
                    // span then covers nothing. An empty section (for example after a trailing
                    // "、") gets no span.
                    if (pos < 0) pos = sectionText.length();
                    if (pos > 0) {
                        out.setSpan(new AbsoluteSizeSpan(14, true), begin, begin + pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new StyleSpan(Typeface.BOLD), begin, begin + pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new AbsoluteSizeSpan(11, true), begin + pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        out.setSpan(new StyleSpan(Typeface.ITALIC), begin + pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (separator < 0) {
                    break;
                }
                // Skips past the separator so the next section starts just after it.
                begin = separator + "、".length();
            }
            return out;
        }

        /**
         * Maps each event type to its display word; types not listed show "未知".
         */
        public String getEventName(EventType type) {
            String eventName = "未知";
            if (type == EventType.GOAL) {
                eventName = "进球";
            } else if (type == EventType.PENALTY) {
                eventName = "点球";
            } else if (type == EventType.OWNGOAL) {
                eventName = "乌龙球";
            } else if (type == EventType.YELLOW) {
                eventName = "黄牌";
            } else if (type == EventType.RED) {
                eventName = "红牌";
            } else if (type == EventType.TWOYELLOWS) {
                eventName = "两黄变红";
            } else if (type == EventType.DISALLOWEDGOAL) {
                eventName = "进球无效";
            } else if (type == EventType.SUBSTITUTE) {
                eventName = "换人";
            }
            return eventName;
        }

        /**
         * Maps each stat type to its display label; types not listed show "未知".
         */
        public String getStatName(StatType type) {
            String statName = "未知";
            if (type == StatType.SHOOT) {
                statName = "射门";
            } else if (type == StatType.SHOTONTARGET) {
                statName = "射正";
            } else if (type == StatType.FOUL) {
                statName = "犯规";
            } else if (type == StatType.CORNER) {
                statName = "角球";
            } else if (type == StatType.OFFSIDE) {
                statName = "越位";
            } else if (type == StatType.REDCARD) {
                statName = "红牌";
            } else if (type == StatType.YELLOWCARD) {
                statName = "黄牌";
            } else if (type == StatType.ATTACK) {
                statName = "进攻";
            } else if (type == StatType.THREATENINGATTACK) {
                statName = "威胁进攻";
            } else if (type == StatType.FREEKICK) {
                statName = "任意球";
            } else if (type == StatType.SAVE) {
                statName = "扑救";
            } else if (type == StatType.POSSESSION) {
                statName = "控球率";
            }
            return statName;
        }

        /**
         * 3, 1 and 0 map to win, draw and loss, and any other value gives an empty string. A null
         * score throws on unboxing.
         */
        public String getResultName(Integer score) {
            String result = "";
            if (score == 3) {
                result = "胜";
            } else if (score == 1) {
                result = "平";
            } else if (score == 0) {
                result = "负";
            }
            return result;
        }

        /**
         * Hides all sub-tabs, then shows the one at position (0..4) inside history_match_layout.
         * Any other position only hides them.
         */
        public void selectTab(int position, ScrollView scroll_view) {
            hideFragments();
            final FragmentManager fragmentManager = EasySingleMatchFragment.this.getChildFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            switch (position) {
                case 0:     //历史战绩
                    // Each sub-tab fragment is created once, with arguments taken at that moment;
                    // later changes to matchHisInfo or injuredMessage do not reach a fragment that
                    // already exists.
                    if (historyFragment == null) {
                        historyFragment = new MatchHistoryFragment2();
                        Bundle historyBundle = new Bundle();
                        historyBundle.putSerializable("matchHisInfo", matchHisInfo);
                        historyBundle.putString("homeClubName", homeClubName);
                        historyBundle.putString("awayClubName", awayClubName);
                        historyBundle.putSerializable("matchType", matchType);
                        historyFragment.setArguments(historyBundle);
                    }
                    // Added the first time it is chosen and only shown afterwards, so its state is
                    // kept between switches.
                    if (!historyFragment.isAdded()) {
                        transaction.add(R.id.history_match_layout, historyFragment);
                    } else {
                        transaction.show(historyFragment);
                    }
                    break;
                case 1:
                    if (headToHeadFragment == null) {
                        headToHeadFragment = new MatchHistoryFragment3();
                        Bundle headToHeadBundle = new Bundle();
                        headToHeadBundle.putSerializable("matchHisInfo", matchHisInfo);
                        headToHeadBundle.putString("homeClubName", homeClubName);
                        headToHeadBundle.putString("awayClubName", awayClubName);
                        headToHeadFragment.setArguments(headToHeadBundle);
                    }
                    if (!headToHeadFragment.isAdded()) {
                        transaction.add(R.id.history_match_layout, headToHeadFragment);
                    } else {
                        transaction.show(headToHeadFragment);
                    }
                    break;
                case 2:
                    if (recordFragment == null) {
                        recordFragment = new HistoryStatsFragment();
                        Bundle recordBundle = new Bundle();
                        recordBundle.putString("home_club", homeClubName);
                        recordBundle.putString("away_club", awayClubName);
                        recordBundle.putInt("matchID", matchId);
                        recordFragment.setArguments(recordBundle);
                    }
                    if (!recordFragment.isAdded()) {
                        transaction.add(R.id.history_match_layout, recordFragment);
                    } else {
                        transaction.show(recordFragment);
                    }
                    break;
                case 3:     //伤停信息
                    if (injuryFragment == null) {
                        injuryFragment = new InjuredFragment2();
                        Bundle injuryBundle = new Bundle();
                        injuryBundle.putSerializable("injuredMessage", injuredMessage);
                        injuryFragment.setArguments(injuryBundle);
                    }
                    if (!injuryFragment.isAdded()) {
                        transaction.add(R.id.history_match_layout, injuryFragment);
                    } else {
                        transaction.show(injuryFragment);
                    }
                    break;
                case 4:
                    if (extraInfoFragment == null) {
                        extraInfoFragment = new FutureMatchFragment();
                        Bundle extraInfoBundle = new Bundle();
                        extraInfoBundle.putSerializable("matchID", matchId);
                        extraInfoBundle.putString("homeClubName", homeClubName);
                        extraInfoBundle.putString("awayClubName", awayClubName);
                        extraInfoBundle.putString("url1", homeLogoUrl);
                        extraInfoBundle.putString("url2", awayLogoUrl);
                        extraInfoFragment.setArguments(extraInfoBundle);
                    }
                    if (!extraInfoFragment.isAdded()) {
                        transaction.add(R.id.history_match_layout, extraInfoFragment);
                    } else {
                        transaction.show(extraInfoFragment);
                    }
                    break;
            }
            // Runs the hide transaction committed by hideFragments now, then commits this add/show
            // transaction after it, so the hides apply first.
            fragmentManager.executePendingTransactions();
            transaction.commit();
            // Returns the history page to the top and keeps its horizontal offset.
            scroll_view.scrollTo(scroll_view.getScrollX(), 0);
        }

        /**
         * group_status 2 uses the live colours, 3 and 0 the finished colours, and any other value
         * the not-started colour. An empty status name keeps the current status text.
         */
        void updateStatus(int group_status, String statusName, String minute) {
            TextView status_txt = (TextView) rootView.findViewById(R.id.status);
            TextView time_txt = (TextView) rootView.findViewById(R.id.match_time);
            if (!TextUtils.isEmpty(statusName)) {
                status_txt.setText(statusName);
            }

            if (!hasNoMinute) {
                time_txt.setText(minute);
            }

            if (MainEasyActivity.getInstance() != null) {
                if (group_status == 2) {
                    status_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScorePlaying));
                    time_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorRealTime));
                } else if (group_status == 3) {
                    status_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreFinished));
                    time_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
                } else if (group_status == 0) {
                    status_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreFinished));
                    time_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
                } else {
                    status_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorScoreUnFinished));
                    time_txt.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
                }
            }
        }

        /**
         * Draws the live page as up to five titled lists in a fixed order: 0 progress predictions,
         * 1 live stats, 2 match events, 3 home injuries, 4 away injuries. A section with no rows
         * is skipped.
         */
        public void appendProgressMsg(int position) {
            Log.e("AppendProgressMsg", "pos " + position);

            MainEasyActivity app = MainEasyActivity.getInstance();
            final ViewInfo currInfo = viewInfos.get(position);

            final PullToRefreshScrollView pull_refresh_scrollview = (PullToRefreshScrollView) currInfo.layout.findViewById(R.id.scrollview);
            ScrollView scrollView = pull_refresh_scrollview.getRefreshableView();
            LinearLayout no_data_layout = (LinearLayout) currInfo.layout.findViewById(R.id.id_layout_no_data1);
            LinearLayout id_multi_list = (LinearLayout) currInfo.layout.findViewById(R.id.multi_list);

            ProgressMsg progress_msg = null;
            if (app != null) {
                if (app.dataCenter != null) {
                    progress_msg = app.dataCenter.getProgressMsg(matchType, matchId);
                }
            }

            // No cached progress message: only the no-data view is shown.
            if (progress_msg == null) {
                no_data_layout.setVisibility(View.VISIBLE);
                id_multi_list.setVisibility(View.GONE);
            } else {
                LinearLayout add_layout = (LinearLayout) scrollView.findViewById(R.id.multi_list);
                // New data clears the sections added before. Without this, a rebuild would append
                // a second copy of every section.
                if (currInfo.isNewData) {
                    Log.e("AppendProgressMsg", "更新了数据，重新加载列表");
                    add_layout.removeAllViews();
                    currInfo.isNewData = false;
                }
                int dataCnt = 0;
                for (int i = 0; i < 5; i++) {
                    List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                    int dataCount = 0;
                    String group_title = "";
                    int list_type = 0;
                    if (i == 0) {   //比赛进展
                        dataCount = progress_msg.getProgressPredictions().getProgressPredictionCount();
                        for (int j = 0; j < dataCount; j++) {
                            final ProgressPrediction mt = progress_msg.getProgressPredictions().getProgressPrediction(j);
                            data.add(new HashMap<String, Object>() {
                                {
                                    put("time", mt.getTime());
                                    put("prediction", mt.getPrediction());
                                }
                            });
                        }
                        group_title = "比赛进展预测";
                        list_type = 14;
                    } else if (i == 1) {    //实时技术统计
                        dataCount = progress_msg.getStatsMessage().getStatsCount();
                        // Header row naming the columns; it comes first in the stats list.
                        data.add(new HashMap<String, Object>() {
                            {
                                put("type_name1", "项目");
                                put("home_value1", "主队");
                                put("away_value1", "客队");
                                put("type_name2", "项目");
                                put("home_value2", "主队");
                                put("away_value2", "客队");
                            }
                        });
                        // Two stats per row. With 5 stats, j = 0 pairs stats 0 and 1, j = 2 pairs
                        // 2 and 3, and j = 4 holds stat 4 with a blank right half, giving 3 data
                        // rows under the header.
                        for (int j = 0; j < dataCount; j += 2) {
                            final StatMessage mt1 = progress_msg.getStatsMessage().getStats(j);
                            final int home_value1 = mt1.getHomeValue();
                            final int away_value1 = mt1.getAwayValue();
                            final String type_name1 = getStatName(mt1.getType());
                            String type_name2 = "";
                            int home_value2 = 0;
                            int away_value2 = 0;
                            if (j + 1 < dataCount) {
                                final StatMessage mt2 = progress_msg.getStatsMessage().getStats(j + 1);
                                home_value2 = mt2.getHomeValue();
                                away_value2 = mt2.getAwayValue();
                                type_name2 = getStatName(mt2.getType());
                            }
                            final String type2_name = type_name2;
                            final int home2_value = home_value2;
                            final int away2_value = away_value2;
                            data.add(new HashMap<String, Object>() {
                                {
                                    put("home_value1", home_value1);
                                    put("type_name1", type_name1);
                                    put("away_value1", away_value1);
                                    put("home_value2", home2_value);
                                    put("type_name2", type2_name);
                                    put("away_value2", away2_value);
                                }
                            });
                        }
                        group_title = "实时技术统计";
                        list_type = 15;
                    } else if (i == 2) {    //比赛事件
                        dataCount = progress_msg.getEventsMessage().getEventCount();
                        for (int j = 0; j < dataCount; j++) {
                            EventMessage event_msg = progress_msg.getEventsMessage().getEvent(j);
                            String home_time = "";
                            String home_type_name = "";
                            String home_player = "";
                            String away_time = "";
                            String away_type_name = "";
                            String away_player = "";
                            if (event_msg.getIsHomeTeam()) {    // 主队
                                home_time = event_msg.getTime();
                                home_type_name = getEventName(event_msg.getType());
                                home_player = event_msg.getPlayerName();
                            } else {
                                away_time = event_msg.getTime();
                                away_type_name = getEventName(event_msg.getType());
                                away_player = event_msg.getPlayerName();
                            }

                            // A substitution becomes two rows for the same team, first the player
                            // going off and then the player coming on. Any other event is one row
                            // with the other team's columns left blank.
                            if (event_msg.getType() == EventType.SUBSTITUTE) {  // 替换
                                if (event_msg.getIsHomeTeam()) {// 主队
                                    final String home_time1 = home_time;

                                    data.add(new HashMap<String, Object>() {
                                        {
                                            put("home_time", home_time1);
                                            put("home_type_name", "下场");
                                            put("home_player", event_msg.getSubstitute().getPlayerOut());
                                            put("away_time", "");
                                            put("away_type_name", "");
                                            put("away_player", "");
                                        }
                                    });
                                    data.add(new HashMap<String, Object>() {
                                        {
                                            put("home_time", home_time1);
                                            put("home_type_name", "上场");
                                            put("home_player", event_msg.getSubstitute().getPlayerIn());
                                            put("away_time", "");
                                            put("away_type_name", "");
                                            put("away_player", "");
                                        }
                                    });
                                } else {  // 客队
                                    final String away_time1 = away_time;

                                    data.add(new HashMap<String, Object>() {
                                        {
                                            put("home_time", "");
                                            put("home_type_name", "");
                                            put("home_player", "");
                                            put("away_time", away_time1);
                                            put("away_type_name", "下场");
                                            put("away_player", event_msg.getSubstitute().getPlayerOut());
                                        }
                                    });
                                    data.add(new HashMap<String, Object>() {
                                        {
                                            put("home_time", "");
                                            put("home_type_name", "");
                                            put("home_player", "");
                                            put("away_time", away_time1);
                                            put("away_type_name", "上场");
                                            put("away_player", event_msg.getSubstitute().getPlayerIn());
                                        }
                                    });
                                }

                            } else {    //普通事件
                                final String home_time1 = home_time;
                                final String home_type_name1 = home_type_name;
                                final String home_player1 = home_player;
                                final String away_time1 = away_time;
                                final String away_type_name1 = away_type_name;
                                final String away_player1 = away_player;
                                data.add(new HashMap<String, Object>() {
                                    {
                                        put("home_time", home_time1);
                                        put("home_type_name", home_type_name1);
                                        put("home_player", home_player1);
                                        put("away_time", away_time1);
                                        put("away_type_name", away_type_name1);
                                        put("away_player", away_player1);
                                    }
                                });
                            }
                        }
                        group_title = "比赛事件";
                        list_type = 16;
                    } else {    //主客队员伤停信息
                        // The header row is added even when there are no injuries; the section is
                        // still skipped then, because dataCount decides and not data.size().
                        data.add(new HashMap<String, Object>() {
                            {
                                put("name", "球员");
                                put("position", "位置");
                                put("status", "状态");
                                put("playcnt", "出场");
                                put("goalcnt", "进球");
                                put("remark", "备注");
                            }
                        });
                        if (i == 3) {   //主队
                            dataCount = progress_msg.getInjuredMessage().getHomeInfosCount();
                            group_title = "主队 伤停信息";
                        } else {    //客队
                            dataCount = progress_msg.getInjuredMessage().getAwayInfosCount();
                            group_title = "客队 伤停信息";
                        }

                        for (int j = 0; j < dataCount; j++) {
                            // Rows 3 and 4 differ only in which team's injury list they read.
                            final InjuredPlayer mt = (i == 3) ? progress_msg.getInjuredMessage().getHomeInfos(j) : progress_msg.getInjuredMessage().getAwayInfos(j);
                            data.add(new HashMap<String, Object>() {
                                {
                                    put("name", mt.getName());
                                    put("position", mt.getPosition());
                                    put("status", mt.getStatus());
                                    put("playcnt", mt.getPlayCount());
                                    put("goalcnt", mt.getGoalCount());
                                    put("remark", mt.getRemark());
                                }
                            });

                        }
                        list_type = 17;
                    }
                    // dataCnt becomes 1 once any section has rows. The per-section visibility
                    // changes below are overridden by the final check after the loop.
                    if (dataCount > 0) {
                        dataCnt = dataCnt == 0 ? 1 : dataCnt;

                        View view = getActivity().getLayoutInflater().inflate(R.layout.normal_list2, add_layout, false);
                        TextView normal_list_title = (TextView) view.findViewById(R.id.normal_list_title);
                        normal_list_title.setText(group_title);
                        ListView normal_list = (ListView) view.findViewById(R.id.normal_list);
                        MatchListAdapter5 adapter = null;
                        if (i == 0) {    //比赛进展
                            adapter = new MatchListAdapter5(view.getContext(), data, R.layout.progress_prediction_list_item,
                                    new String[]{"time", "prediction"},
                                    new int[]{R.id.prediction_time, R.id.prediction});
                        } else if (i == 1) {    //实时技术统计
                            adapter = new MatchListAdapter5(view.getContext(), data, R.layout.progress_stats_list_item,
                                    new String[]{"home_value1", "type_name1", "away_value1", "home_value2", "type_name2", "away_value2"},
                                    new int[]{R.id.home_value1, R.id.type_name1, R.id.away_value1, R.id.home_value2, R.id.type_name2, R.id.away_value2});
                        } else if (i == 2) {    //比赛事件
                            adapter = new MatchListAdapter5(view.getContext(), data, R.layout.progress_events_list_item,
                                    new String[]{"home_time", "home_type_name", "home_player", "away_time", "away_type_name", "away_player"},
                                    new int[]{R.id.home_time, R.id.home_type_name, R.id.home_player, R.id.away_time, R.id.away_type_name, R.id.away_player});
                        } else {    //主客队员伤停信息
                            adapter = new MatchListAdapter5(view.getContext(), data, R.layout.progress_injured_list_item,
                                    new String[]{"name", "position", "status", "playcnt", "goalcnt", "remark"},
                                    new int[]{R.id.name, R.id.position, R.id.status, R.id.playcnt, R.id.goalcnt, R.id.remark});
                        }
                        // The list adapter gets the pager adapter, this page's index, the
                        // section's list type (14 to 17) and this fragment.
                        adapter.setPagerAdapter(pagerAdapter);
                        adapter.setTabIndex(position);
                        adapter.setListType(list_type);
                        adapter.setFragment(EasySingleMatchFragment.this);
                        if (normal_list != null) {
                            if (adapter != null) {
                                normal_list.setAdapter(adapter);
                            }
                            UIUtil.setListViewHeight(normal_list, true);
                        }
                        no_data_layout.setVisibility(View.GONE);
                        id_multi_list.setVisibility(View.VISIBLE);
                        // Each section view is appended in loop order, so the sections always
                        // appear in the fixed order above.
                        add_layout.addView(view);
                    } else {
                        no_data_layout.setVisibility(View.VISIBLE);
                        id_multi_list.setVisibility(View.GONE);
                    }
                }
                // Final visibility: the no-data view shows only when none of the five sections had
                // rows.
                if (dataCnt == 0) {
                    no_data_layout.setVisibility(View.VISIBLE);
                    id_multi_list.setVisibility(View.GONE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                    id_multi_list.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles for the fundamentals and live pages; any other position gets a generic "Item
            // n" title.
            return position == basicPosition ? "基本面" : position == progressPosition ? "赛况" : "Item " + (position + 1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("instantiateItem", "pos:" + position);
            return createPage(container, position);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            // createPage returns the page layout itself, or null while loading, so a view belongs
            // to a page only when it is that exact object.
            return o == view;
        }
    }
}
