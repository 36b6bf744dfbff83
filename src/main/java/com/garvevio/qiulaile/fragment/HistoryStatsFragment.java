/*
 * Shows the recent-form statistics of both clubs in one match. onViewCreated reads the club names
 * and match id from the arguments. onResume asks the activity's data center for the stats, with
 * this fragment as listener, and onDataLoaded passes a tag-0 reply to showStats. showStats then
 * uses the shared rootView to show one of three states: a no-data panel, a VIP purchase panel
 * built from the reply's status, or the two clubs' form labels plus a list of per-sample averages.
 * Each reply clears and rebuilds that list.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter5;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed for this class. getArguments() must not be null,
 * because onViewCreated reads it without a check; missing keys leave the club names null and
 * matchId 0.
 */
@SuppressLint("ValidFragment")
public class HistoryStatsFragment extends BaseFragment {

    /**
     * Tag for the log call in onViewCreated, taken from the runtime class name.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * Set in onCreateView; showStats finds every widget through it, so it must be set before any
     * reply is shown.
     */
    private View rootView = null;

    /**
     * Both names come from the arguments. When empty or null, showStats keeps the title views'
     * layout text, but the names still go into each row's map as they are.
     */
    private String homeClub; // 主队名
    private String awayClub; // 客队名

    /**
     * Stays 0 until onViewCreated reads matchID; onResume runs after that, so requestData sends
     * the argument value.
     */
    private int matchId = 0;

    /**
     * Left empty; loading is started from onResume instead.
     */
    @Override
    public void init() {


    }

    /**
     * 获取数据
     */
    public void requestData() {
        // Nothing is requested while the data center is unset, and the page stays as inflated
        // until a later resume retries; the reply is handled in onDataLoaded.
        if (MainEasyActivity.getInstance().dataCenter != null) {
            MainEasyActivity.getInstance().dataCenter.requestAvgTncStats(matchId, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_history_stats_fragment, container, false);
        // Reports a page start to Umeng analytics under the class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        return rootView;
    }


    // 数据加载完成回调
    @Override
    public void onDataLoaded(Object data, int tag) {
        switch (tag) {
            // Tag 0 carries the stats reply; any other tag is ignored.
            case 0:
                if(getActivity()==null || getActivity().isFinishing()) {//Activity已销毁则不处理
                    break;
                }
                // The cast expects a tag-0 payload to be an AvgTNCStatsResponse; a null payload
                // passes the cast and showStats then shows the no-data panel.
                Interface.AvgTNCStatsResponse response = (Interface.AvgTNCStatsResponse) data;
                showStats(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so coming back to the page reloads the stats; showStats clears
        // the old list before adding the new one.
        requestData();
    }

    /**
     * Left empty; reloading happens through onResume.
     */
    @Override
    public void refresh() {

    }

    /**
     * 显示双方近况统计数据
     */
    public void showStats(final Interface.AvgTNCStatsResponse response) {
        // Every branch below sets all four containers in its own combination, so visibility from
        // an earlier reply does not carry over.
        LinearLayout needVipLayout = (LinearLayout) rootView.findViewById(R.id.need_vip_layout);
        LinearLayout conditionLayout = (LinearLayout) rootView.findViewById(R.id.playing_condition_layout);
        LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data1);
        LinearLayout multi_list = (LinearLayout) rootView.findViewById(R.id.multi_list);
        needVipLayout.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // A missing reply and an OTHER_ERR status both end with only the no-data panel visible.
        if(response == null) {
            conditionLayout.setVisibility(View.GONE);
            needVipLayout.setVisibility(View.GONE);
            multi_list.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.OTHER_ERR) {
                conditionLayout.setVisibility(View.GONE);
                needVipLayout.setVisibility(View.GONE);
                multi_list.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_VIP
                    || response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP) {//需要购买VIP时显示购买界面
                conditionLayout.setVisibility(View.GONE);
                needVipLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                multi_list.setVisibility(View.GONE);
                TextView needVipDesc = (TextView) rootView.findViewById(R.id.need_vip_desc);
                // Description and button label come straight from the reply's status.
                needVipDesc.setText(response.getStatus().getResDesc());
                Button buyVipBtn = (Button) rootView.findViewById(R.id.buy_vip_btn);
                buyVipBtn.setText(response.getStatus().getButtonText());
                buyVipBtn.setOnClickListener(new View.OnClickListener() {//按钮链接
                    @Override
                    public void onClick(View v) {
                        if (response.getStatus().getButtonLink().startsWith("http://") ||
                                response.getStatus().getButtonLink().startsWith("https://")) {
                            Uri uri = Uri.parse(response.getStatus().getButtonLink());
                            // Fallback for when getScheme() gives null and toString() throws; the
                            // scheme check below then fails and no intent is started.
                            String scheme = "NO";
                            try {
                                scheme = uri.getScheme().toString();
                            } catch (Exception ex) {
                            }
                            if (scheme.equals("http") || scheme.equals("https")) {
                                Intent web_intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(web_intent);
                            }
                        } else {
                            if (response.getStatus().getButtonLink().startsWith("zcj://")) {
                                UIUtil.DealZCJProtocol(getActivity(), response.getStatus().getButtonLink(), "双方近况界面", 3, null, null);
                            }
                        }
                    }
                });
            } else {//数据显示界面
                needVipLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                conditionLayout.setVisibility(View.VISIBLE);
                multi_list.setVisibility(View.VISIBLE);
                TextView title1View = (TextView) rootView.findViewById(R.id.title1);
                TextView title2 = (TextView) rootView.findViewById(R.id.title2);
                if(!TextUtils.isEmpty(homeClub)) {
                    title1View.setText(homeClub);
                }
                if(!TextUtils.isEmpty(awayClub)) {
                    title2.setText(awayClub);
                }
                TextView home_playing_condition = (TextView) rootView.findViewById(R.id.home_playing_condition);
                home_playing_condition.setText(response.getHomePlayingCondition().getDesc());
                // Types 1 and 2 get the win color and 3 and 4 the lose color; 1 and 3 are also set
                // to size 15. Type 0 keeps the layout's color and size. Backgrounds below are
                // chosen per type 0 to 4, and a type outside 0–4 gets no color, size or background
                // change.
                if (response.getHomePlayingCondition().getType() == 1 || response.getHomePlayingCondition().getType() == 2) {
                    home_playing_condition.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
                    if (response.getHomePlayingCondition().getType() == 1) {
                        home_playing_condition.setTextSize(15);
                    }
                } else if (response.getHomePlayingCondition().getType() == 3 || response.getHomePlayingCondition().getType() == 4) {
                    home_playing_condition.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorPieLose));
                    if (response.getHomePlayingCondition().getType() == 3) {
                        home_playing_condition.setTextSize(15);
                    }
                }
                if (response.getHomePlayingCondition().getType() == 1) {
                    home_playing_condition.setBackgroundResource(R.drawable.bg_status1);
                } else if (response.getHomePlayingCondition().getType() == 2) {
                    home_playing_condition.setBackgroundResource(R.drawable.bg_status43);
                } else if (response.getHomePlayingCondition().getType() == 0) {
                    home_playing_condition.setBackgroundResource(R.drawable.bg_status21);
                } else if (response.getHomePlayingCondition().getType() == 4) {
                    home_playing_condition.setBackgroundResource(R.drawable.bg_status41);
                } else if (response.getHomePlayingCondition().getType() == 3) {
                    home_playing_condition.setBackgroundResource(R.drawable.bg_status0);
                }
                // The away label follows the same type rules as the home label above.
                TextView away_playing_condition = (TextView) rootView.findViewById(R.id.away_playing_condition);
                away_playing_condition.setText(response.getAwayPlayingCondition().getDesc());
                if (response.getAwayPlayingCondition().getType() == 1 || response.getAwayPlayingCondition().getType() == 2) {
                    away_playing_condition.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
                    if (response.getAwayPlayingCondition().getType() == 1) {
                        away_playing_condition.setTextSize(15);
                    }
                } else if (response.getAwayPlayingCondition().getType() == 3 || response.getAwayPlayingCondition().getType() == 4) {
                    away_playing_condition.setTextColor(MainEasyActivity.getInstance().getResources().getColor(R.color.ColorPieLose));
                    if (response.getAwayPlayingCondition().getType() == 3) {
                        away_playing_condition.setTextSize(15);
                    }
                }
                if (response.getAwayPlayingCondition().getType() == 1) {
                    away_playing_condition.setBackgroundResource(R.drawable.bg_status1);
                } else if (response.getAwayPlayingCondition().getType() == 2) {
                    away_playing_condition.setBackgroundResource(R.drawable.bg_status43);
                } else if (response.getAwayPlayingCondition().getType() == 0) {
                    away_playing_condition.setBackgroundResource(R.drawable.bg_status21);
                } else if (response.getAwayPlayingCondition().getType() == 4) {
                    away_playing_condition.setBackgroundResource(R.drawable.bg_status41);
                } else if (response.getAwayPlayingCondition().getType() == 3) {
                    away_playing_condition.setBackgroundResource(R.drawable.bg_status0);
                }
                final int stats_count = response.getStatsCount();
                // Clears the rows added by an earlier reply; without it each resume would append
                // another list.
                multi_list.removeAllViews();
                final List<Map<String, Object>> statList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < stats_count; i++) {
                    final Interface.AvgTNCStats stat = response.getStats(i);
                    // Entries with no matches are dropped, and indexes 2 and 5 are always skipped.
                    // Indexes 0–3 describe the home club and 4 and up the away club. i % 4 picks
                    // the sample label: 1 home games, 2 away games, 3 the close-to-this-match
                    // sample (shorter when ZuCaiApp's isSimple is set), 0 none. For example i = 1
                    // with totalCnt 6 gives "近6场主场比赛", and i = 4 with totalCnt 10 gives "近10场比赛"
                    // for the away club.
                    if (stat.getTotalCnt() != 0 && i != 2 && i != 5) {//跳过 i=2 与 i=5 的统计
                        String title2_str = "";
                        final boolean isMain;
                        final String title1;
                        String title3_str = "";
                        if (i < 4) {
                            title1 = homeClub;
                            title2_str = "近" + String.valueOf(stat.getTotalCnt()) + "场";
                            isMain = true;
                            if (i % 4 == 1) {
                                title3_str = "主场";
                            } else if (i % 4 == 2) {
                                title3_str = "客场";
                            } else if (i % 4 == 3) {
                                title3_str = ZuCaiApp.getInstance().isSimple ? "与本场接近的" : "赔率与本场接近的";
                            }
                        } else {
                            title1 = awayClub;
                            title2_str = "近" + String.valueOf(stat.getTotalCnt()) + "场";
                            isMain = false;
                            if (i % 4 == 1) {
                                title3_str = "主场";
                            } else if (i % 4 == 2) {
                                title3_str = "客场";
                            } else if (i % 4 == 3) {
                                title3_str = ZuCaiApp.getInstance().isSimple ? "与本场接近的" : "赔率与本场接近的";
                            }
                        }
                        // title2 gets the trailing 比赛, and title3 is reset to 比赛, so the sample
                        // label survives only inside title2.
                        title2_str = title2_str + title3_str + "比赛";
                        title3_str = "比赛";
                        // For example 3 wins, 2 draws and 1 loss give "3胜 2平 1负".
                        final String result_str = String.valueOf(stat.getWinCnt()) + "胜 " + String.valueOf(stat.getDrawCnt()) + "平 " + String.valueOf(stat.getLoseCnt()) + "负";
                        // Final copies let the anonymous map's initializer read these strings;
                        // Java lets it capture only locals that are never reassigned, and
                        // title2_str and title3_str are.
                        final String finalTitle2_str = title2_str;
                        final String finalTitle3_str = title3_str;
                        // Each row is a map filled in an initializer block, with keys ending in 1
                        // and 2 holding the stat's paired averages. homeClub, awayClub, isMain and
                        // summarize_type are stored but are not among the keys bound to views
                        // below.
                        statList.add(new HashMap<String, Object>() {
                            {
                                put("homeClub", homeClub);//主队名称
                                put("awayClub", awayClub);//客队名称
                                put("isMain", isMain);//true：主队，false客队
                                put("title1", title1);//主（客）队
                                put("title2", finalTitle2_str);//近（多少场）主（客）场与本场比赛
                                put("title3", finalTitle3_str);//比赛
                                put("result_str", result_str);//胜平负
                                //进球数据
                                put("goal_cnt1", stat.getAvgGoalCnt());
                                put("goal_cnt2", stat.getAvgGoalCnt2());
                                //射门数据
                                put("shoot_cnt1", stat.getAvgShootCnt());
                                put("shoot_cnt2", stat.getAvgShootCnt2());
                                //射正数据
                                put("shoot_ont_cnt1", stat.getAvgShootOntCnt());
                                put("shoot_ont_cnt2", stat.getAvgShootOntCnt2());
                                //危险进攻数据
                                put("tattack_cnt1", stat.getAvgTattackCnt());
                                put("tattack_cnt2", stat.getAvgTattackCnt2());
                                //控球率
                                put("possession1", stat.getAvgPossession() / 100d);
                                put("possession2", stat.getAvgPossession2() / 100d);
                                //角球数据
                                put("corner1", stat.getAvgCorner());
                                put("corner2", stat.getAvgCorner2());
                                //总结性数据
                                put("summarize", stat.getSummarize());
                                put("summarize_type", stat.getSummarizeType());
                            }
                        });
                    }
                }
                FragmentActivity context = this.getActivity();
                // Without an activity the list cannot be inflated, so the no-data panel is shown
                // even if rows were built.
                if (context == null) {
                    multi_list.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    needVipLayout.setVisibility(View.GONE);
                    conditionLayout.setVisibility(View.GONE);
                } else if (statList.size() > 0) {
                    multi_list.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    needVipLayout.setVisibility(View.GONE);
                    conditionLayout.setVisibility(View.VISIBLE);
                    // The list is inflated from common_list with no parent and then added to
                    // multi_list.
                    View parentView = context.getLayoutInflater().inflate(R.layout.common_list, null);
                    ListView multiList = (ListView) parentView.findViewById(R.id.common_list);
                    // The key array and the id array are in matching order, 17 entries each, so a
                    // new column needs an entry at the same position in both.
                    MatchListAdapter5 adapter = new MatchListAdapter5(parentView.getContext(), statList, R.layout.avg_technical_stats_list_item, new String[]{"title1", "title2", "title3", "result_str", "goal_cnt1", "goal_cnt2", "shoot_cnt1", "shoot_cnt2", "shoot_ont_cnt1", "shoot_ont_cnt2",
                            "tattack_cnt1", "tattack_cnt2", "possession1", "possession2", "corner1", "corner2", "summarize"},
                            new int[]{R.id.title1, R.id.title2, R.id.title3, R.id.result_stat, R.id.goal_cnt1, R.id.goal_cnt2, R.id.shoot_cnt1, R.id.shoot_cnt2, R.id.shoot_ont_cnt1, R.id.shoot_ont_cnt2,
                                    R.id.tattack_cnt1, R.id.tattack_cnt2, R.id.possession1, R.id.possession2, R.id.corner_cnt1, R.id.corner_cnt2, R.id.summarize});
                    adapter.setTabIndex(0);
                    adapter.setListType(22);
                    multiList.setAdapter(adapter);


                    // Runs after setAdapter so the adapter's rows exist when the height is
                    // recalculated.
                    UIUtil.setListViewHeight(multiList, false);//重新计算ListView的高度
                    multi_list.addView(parentView);
                } else {//没有数据
                    // Every stat had no matches or sat at a skipped index.
                    multi_list.setVisibility(View.GONE);
                    needVipLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    conditionLayout.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e(logTag, "OnViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Runs before onResume, so matchId is set by the time requestData sends it.
        Bundle data = getArguments();
        homeClub = data.getString("home_club");
        awayClub = data.getString("away_club");
        matchId = data.getInt("matchID");
    }
}
