/*
 * Shows paged odds-pattern data for one match, taken from MainActivity's dataCenter. onViewCreated
 * reads the match id, resets offset to 0, builds a cancelable progress dialog and requests the
 * first page with this fragment as the callback. onDataLoaded then calls renderPattern with the
 * field offset, and renderPattern reads the cached response through dataCenter.getPattern(matchId,
 * offset). The first page fills the header: two rows of odds with change arrows, the error or VIP
 * panels, and the summary. Every page that has matches appends its own list block, and that
 * block's "more" button moves offset to the next page and requests again.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.thirdparty.pulltorefresh.library.PullToRefreshScrollView;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatternFragment extends BaseFragment {

    /**
     * Log tag is the class's simple name.
     */
    private String logTag = getClass().getSimpleName();
    private View rootView = null;
    private View fragmentView = null;
    /**
     * Parsed from the string argument "match_id"; a value that is missing or not a number makes
     * Integer.valueOf throw in onViewCreated.
     */
    private int matchId;
    /**
     * Start index of the page most recently requested. onDataLoaded renders from this field, so it
     * must hold the new page's start before that page's request is sent.
     */
    private int offset = 0;
    /**
     * A page holding exactly this many matches (50) is taken to mean more may follow, so the
     * "more" button is shown.
     */
    private int pageSize = 50;
    /**
     * The list block appended last; it is kept so that its "more" button can be hidden once the
     * following page arrives.
     */
    private View commonListView;
    /**
     * Created in onViewCreated; showProgress and hideProgress dereference it, so they must not run
     * before that.
     */
    private ProgressDialog progressDialog;

    @Override
    public void init() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Kept because renderPattern looks up every view it touches from this root.
        rootView = inflater.inflate(R.layout.pattern_fragment, container, false);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e(logTag, "OnViewCreated");
        fragmentView = view;

        super.onViewCreated(view, savedInstanceState);

        // Every time the view is recreated it goes back to the first page, so the header and list
        // are rebuilt from scratch.
        matchId = Integer.valueOf(getArguments().getString("match_id"));
        // A recreated view starts empty, so it is filled again from the first page.
        offset = 0;

        // The dialog closes on back or on a touch outside it. No cancel listener is set, so
        // cancelling only hides the dialog.
        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setMessage("加载数据中...\n点击可取消");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);

        showProgress();
        MainActivity activity = MainActivity.getInstance();
        // If dataCenter is null, no request is sent and the dialog stays up until the user cancels
        // it.
        if (activity.dataCenter != null) {
            activity.dataCenter.requestPattern(matchId, offset, pageSize, this,
                    activity.getSelectedMatchType());
        }
    }

    @Override
    public void onDataLoaded(Object data, int ret) {
        Log.e(logTag, "onDataLoaded");
        // ret 0 counts as success. The dialog is hidden whatever ret is.
        if (ret == 0) {
            // 仅在 fragment 仍附加到 activity 时刷新界面
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                // Passes the field offset. After one "more" click it is 50, so only the new block
                // is added and the header is left alone.
                renderPattern(offset);
            }
        }
        hideProgress();
    }

    /**
     * The parameter offset shadows the field. 0 redraws the header and clears the list, while a
     * larger value only appends a block. Missing views in the layout would make the casts or calls
     * below throw.
     */
    public void renderPattern(int offset) {
        // 去掉非vip看不了的提示，和计算错误提示框
        LinearLayout pattern_need_vip_layout = (LinearLayout) rootView
                .findViewById(R.id.pattern_need_vip_layout);
        LinearLayout pattern_stat_err_layout = (LinearLayout) rootView
                .findViewById(R.id.pattern_stat_err_layout);
        LinearLayout pattern_stat_layout = (LinearLayout) rootView
                .findViewById(R.id.pattern_stat_layout);
        // Resets to the normal stats panel first; the status checks below may switch to the error
        // or VIP panel instead.
        pattern_need_vip_layout.setVisibility(View.GONE);
        pattern_stat_err_layout.setVisibility(View.GONE);
        pattern_stat_layout.setVisibility(View.VISIBLE);

        // 禁用下拉刷新
        PullToRefreshScrollView mPullRefreshScrollView = (PullToRefreshScrollView) rootView
                .findViewById(R.id.pattern_scrollview);
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        MainActivity activity = MainActivity.getInstance();
        if (activity.dataCenter == null) {
            return;
        }

        // Returns null when nothing is cached for this match and offset; rendering then stops with
        // only the panels reset.
        final Interface.PatternResponse response = activity.dataCenter.getPattern(matchId, offset);
        if (response == null) {
            return;
        }

        if (offset == 0) {
            // Needs at least two entries. Entry 0 fills the first row, and entry 1 fills the
            // second row, which is compared against entry 0.
            if (response.getEuroBetInfoCount() >= 2) { // 欧式赔率
                TextView win_odds1 = (TextView) rootView.findViewById(R.id.win_odds1);
                win_odds1.setText(String.valueOf(response.getEuroBetInfo(0).getWinOdds()));
                TextView draw_odds1 = (TextView) rootView.findViewById(R.id.draw_odds1);
                draw_odds1.setText(String.valueOf(response.getEuroBetInfo(0).getDrawOdds()));
                TextView lose_odds1 = (TextView) rootView.findViewById(R.id.lose_odds1);
                lose_odds1.setText(String.valueOf(response.getEuroBetInfo(0).getLoseOdds()));

                TextView win_odds2 = (TextView) rootView.findViewById(R.id.win_odds2);
                // Example: first win odds 2.10 and second 2.25 show "2.25 ↑" in ColorPieWin; a
                // second value of 2.00 shows "2.0 ↓" in ColorPieDraw. Equal values show plain text
                // with the color unchanged.
                if (response.getEuroBetInfo(1).getWinOdds() - response.getEuroBetInfo(0).getWinOdds() > 0) {
                    win_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getWinOdds()) + " ↑");
                    win_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
                } else if (response.getEuroBetInfo(1).getWinOdds() - response.getEuroBetInfo(0).getWinOdds() < 0) {
                    win_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getWinOdds()) + " ↓");
                    win_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
                } else {
                    win_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getWinOdds()));
                }
                
                // Same comparison rule as the win odds, applied to the draw odds.
                TextView draw_odds2 = (TextView) rootView.findViewById(R.id.draw_odds2);
                if (response.getEuroBetInfo(1).getDrawOdds() - response.getEuroBetInfo(0).getDrawOdds() > 0) {
                    draw_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getDrawOdds()) + " ↑");
                    draw_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
                } else if (response.getEuroBetInfo(1).getDrawOdds() - response.getEuroBetInfo(0).getDrawOdds() < 0) {
                    draw_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getDrawOdds()) + " ↓");
                    draw_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
                } else {
                    draw_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getDrawOdds()));
                }
                
                // Same comparison rule, applied to the lose odds.
                TextView lose_odds2 = (TextView) rootView.findViewById(R.id.lose_odds2);
                if (response.getEuroBetInfo(1).getLoseOdds() - response.getEuroBetInfo(0).getLoseOdds() > 0) {
                    lose_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getLoseOdds()) + " ↑");
                    lose_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
                } else if (response.getEuroBetInfo(1).getLoseOdds() - response.getEuroBetInfo(0).getLoseOdds() < 0) {
                    lose_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getLoseOdds()) + " ↓");
                    lose_odds2.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
                } else {
                    lose_odds2.setText(String.valueOf(response.getEuroBetInfo(1).getLoseOdds()));
                }
            }
            
            // OTHER_ERR shows the error panel with the server's description and stops, so neither
            // the summary nor the list is drawn.
            if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.OTHER_ERR) {
                pattern_stat_layout.setVisibility(View.GONE);
                pattern_stat_err_layout.setVisibility(View.VISIBLE);

                TextView err_desc = (TextView) rootView
                        .findViewById(R.id.err_desc);
                err_desc.setText((response.getStatus().getResDesc()));
                return;
            }
            // NEED_VIP or NEED_SVIP swaps in the VIP panel and its button, then returns early, so
            // the list is not built either.
            if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_VIP
                    || response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP) {
                pattern_stat_layout.setVisibility(View.GONE);
                pattern_need_vip_layout.setVisibility(View.VISIBLE);

                TextView need_vip_desc = (TextView) rootView
                        .findViewById(R.id.need_vip_desc);
                need_vip_desc.setText((response.getStatus().getResDesc()));

                Button btn_buy_vip = (Button) rootView
                        .findViewById(R.id.buy_vip_btn);
                btn_buy_vip.setText(response.getStatus().getButtonText());
                // The listener captures response, which is final, so each click reads the link
                // from this response.
                btn_buy_vip.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!response.getStatus().getButtonLink()
                                .startsWith("http://")
                                && !response.getStatus().getButtonLink()
                                .startsWith("https://")) {
                            if (response.getStatus().getButtonLink()
                                    .startsWith("zcj://")) {

                                UIUtil.DealZCJProtocol(
                                        getActivity(),
                                        response.getStatus().getButtonLink(),
                                        "盘口规律界面",
                                        1,
                                        PatternFragment.this,
                                        null);
                            }
                        } else {            
                            // Safe URL
                            Uri lokiURI = Uri.parse(response.getStatus().getButtonLink());
                            // The default "NO" stays in place if getScheme returns null and the
                            // call throws, so no intent is started.
                            String scheme = "NO";
                            try {
                                scheme = lokiURI.getScheme().toString();
                            }
                            catch (Exception e) {
                                
                            }
                            // The scheme check is case-sensitive; an http or https link is opened
                            // with ACTION_VIEW.
                            if (scheme.equals("http") || scheme.equals("https")) {
                                Intent loki = new Intent(Intent.ACTION_VIEW, lokiURI);
                                startActivity(loki);
                            }
                        }

                        return;
                    }
                });
                return;
            }

            // 配置 '盘口规律概要'
            TextView odds_cmp = (TextView)
                    rootView.findViewById(R.id.odds_cmp);
            odds_cmp.setText("相似");
            
            TextView win_odds_range = (TextView) rootView
                    .findViewById(R.id.win_odds_range);
            // Shown as "min - max", for example "1.8 - 2.2".
            win_odds_range.setText(String
                    .valueOf(response.getSummaryze().getMinWinOdds())
                    + " - "
                    + String.valueOf(response.getSummaryze().getMaxWinOdds()));

            TextView strength = (TextView) rootView.findViewById(R.id.strength);
            strength.setText(response.getSummaryze().getStrength());

            // 降水情况
            TextView odds_down = (TextView) rootView
                    .findViewById(R.id.odds_down);
            odds_down.setText(response.getSummaryze().getOddsDown());

            // 合计场数
            TextView total_cnt = (TextView) rootView.findViewById(R.id.total_cnt);
            // Example: a count of 37 shows as "( 37 场 )".
            total_cnt.setText("( "
                    + String.valueOf(response.getSummaryze().getCnt()) + " 场 )");

            // 胜场百分比
            TextView win_percent = (TextView) rootView.findViewById(R.id.win_percent);
            // The percent fields are compared further down against fractions such as 0.65.
            win_percent.setText(MatchUtils.formatPercent(response.getSummaryze()
                    .getWinPercent(), 0)
                    + " 胜");

            // 平场百分比
            TextView draw_percent = (TextView) rootView.findViewById(R.id.draw_percent);
            draw_percent.setText(MatchUtils.formatPercent(response.getSummaryze()
                    .getDrawPercent(), 0)
                    + " 平");

            // 负场百分比
            TextView lose_percent = (TextView) rootView.findViewById(R.id.lose_percent);
            lose_percent.setText(MatchUtils.formatPercent(response.getSummaryze()
                    .getLosePercent(), 0)
                    + " 负");

            // 搞一下颜色和字体大小
            if (response.getSummaryze().getWinPercent() >= 0.65) {
                // Win at 0.65 or above gets Flag1, and from 0.50 up to 0.65 gets Flag2. The text
                // is enlarged only when more than 20 matches were counted. Example: 0.70 with 25
                // matches gives Flag1 at 15 sp; below 0.50 the layout's own style stays.
                win_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag1));
                if (response.getSummaryze().getCnt() > 20)
                        win_percent.setTextSize(15);
            }
            else if (response.getSummaryze().getWinPercent() >= 0.50) {
                win_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag2));
                if (response.getSummaryze().getCnt() > 20)
                    win_percent.setTextSize(14);
            }

            if (response.getSummaryze().getDrawPercent() >= 0.50) {
                // The draw thresholds are lower than those for win and lose: 0.50 for Flag1 and
                // 0.35 for Flag2.
                draw_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag1));
                if (response.getSummaryze().getCnt() > 20)
                    draw_percent.setTextSize(15);
            }
            else if (response.getSummaryze().getDrawPercent() >= 0.35) {
                draw_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag2));
                if (response.getSummaryze().getCnt() > 20)
                    draw_percent.setTextSize(14);
            }

            if (response.getSummaryze().getLosePercent() >= 0.65) {
                // Lose uses the same 0.65 and 0.50 thresholds as win.
                lose_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag1));
                if (response.getSummaryze().getCnt() > 20)
                        lose_percent.setTextSize(15);
            }
            else if (response.getSummaryze().getLosePercent() >= 0.50) {
                lose_percent.setTextColor(this.getResources().getColor(
                        R.color.ColorRecommendFlag2));
                if (response.getSummaryze().getCnt() > 20)
                        lose_percent.setTextSize(14);
            }

            // The color follows which side the text names; any other text keeps the default color.
            if (response.getSummaryze().getOddsDown().equals("主")) {
                odds_down.setTextColor(this.getResources().getColor(
                        R.color.ColorPieWin));
            }
            else if (response.getSummaryze().getOddsDown().equals("平")) {
                odds_down.setTextColor(this.getResources().getColor(
                        R.color.ColorPieDraw));
            }
            else if (response.getSummaryze().getOddsDown().equals("客")) {
                odds_down.setTextColor(this.getResources().getColor(
                        R.color.ColorPieLose));
            }
        }
        // 配置列表

        int matchCnt = response.getMatchCount();
        // An empty page after a full one means the end of the list. Example: with 100 matches, the
        // click at offset 50 asks for offset 100, gets 0 matches, and hides the previous block's
        // button.
        if (matchCnt == 0) {
            // 查看更多按钮的处理
            if (offset > 0) {
                TextView get_more_tv = (TextView) commonListView.findViewById(R.id.get_more);
                get_more_tv.setVisibility(View.GONE);
            }
            
            return;
        }

        // multi_list sits inside the scroll view and holds one list block per loaded page.
        LinearLayout mll = (LinearLayout) ((ScrollView)
                mPullRefreshScrollView.getRefreshableView()).
                findViewById(R.id.multi_list);
        // Clearing on the first page stops blocks being duplicated when the view is recreated and
        // reloaded.
        if (offset == 0) {
            mll.removeAllViews();
        }

        List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < matchCnt; ++i) {
            final Interface.PatternMatch match = response.getMatch(i);
            // Each map's keys match the from-array given to the adapter below; match is final so
            // the initializer block can read it.
            listData.add(new HashMap<String, Object>() {
                {
                    put("whole", match.getWhole());
                    put("game_name", match.getGameName());
                    put("match_day", match.getMatchDaytime());
                    put("home_club", match.getHomeClub());
                    put("away_club", match.getAwayClub());
                    put("match_status", match.getMatchStatus());

                    int euroBetInfoCount = match.getEuroBetInfoCount();
                    // With two or more entries, the first and last are used. Example: 5 entries
                    // use index 0 and index 4. Fewer than two give empty strings, so those columns
                    // show blank.
                    if (euroBetInfoCount >= 2) {
                        put("win_odds1", match.getEuroBetInfo(0).getWinOdds());
                        put("draw_odds1", match.getEuroBetInfo(0).getDrawOdds());
                        put("lose_odds1", match.getEuroBetInfo(0).getLoseOdds());
                        put("win_odds2", match
                                .getEuroBetInfo(euroBetInfoCount - 1)
                                .getWinOdds());
                        put("draw_odds2", match
                                .getEuroBetInfo(euroBetInfoCount - 1)
                                .getDrawOdds());
                        put("lose_odds2", match
                                .getEuroBetInfo(euroBetInfoCount - 1)
                                .getLoseOdds());
                    }
                    else {
                        put("win_odds1", "");
                        put("draw_odds1", "");
                        put("lose_odds1", "");
                        put("win_odds2", "");
                        put("draw_odds2", "");
                        put("lose_odds2", "");
                    }
                }
            });
        }

        // Without an attached activity no block is built; the data fetched for that page is not
        // shown.
        final FragmentActivity fa = this.getActivity();
        if (fa != null) {
            // 查看更多按钮的处理
            if (offset > 0) {
                TextView get_more_tv = (TextView) commonListView.findViewById(R.id.get_more);
                get_more_tv.setVisibility(View.GONE);
            }
            
            LayoutInflater li = fa.getLayoutInflater();
            // The block is inflated with mll as parent only for its layout params; it is attached
            // later with addView.
            commonListView = li.inflate(R.layout.common_list, mll, false);
            ListView lv = (ListView) commonListView.findViewById(R.id.common_list);
            TextView get_more_tv = (TextView) commonListView.findViewById(R.id.get_more);

            // Example: a page at offset 0 with 50 matches shows the button, and its click asks for
            // offset 50. A page with 49 matches hides it.
            if (response.getMatchCount() == pageSize) {
                get_more_tv.setVisibility(View.VISIBLE);
                // Worked out when the block is built, so clicking an older block's button, if it
                // is still visible, asks for the page after that block.
                final int nextOffset = offset + pageSize;

                get_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity activity = MainActivity.getInstance();
                        // Set to the page after this block before the request because onDataLoaded
                        // renders using the field offset.
                        PatternFragment.this.offset = nextOffset;
                        if (activity.dataCenter != null) {
                            activity.dataCenter.requestPattern(matchId,
                                    PatternFragment.this.offset, pageSize,
                                    PatternFragment.this,
                                    activity.getSelectedMatchType());
                        }
                        // onDataLoaded hides the dialog again once the requested page arrives.
                        showProgress();
                    }
                });
            } else {
                get_more_tv.setVisibility(View.GONE);
            }

            MatchListAdapter adapter = new MatchListAdapter(
                    this.getActivity(),
                    listData,
                    R.layout.pattern_match_list_item,
                    new String[] {
                            "whole",
                            "match_day",
                            "game_name",
                            "home_club",
                            "away_club",
                            "match_status",
                            "win_odds1",
                            "draw_odds1",
                            "lose_odds1",
                            "win_odds2",
                            "draw_odds2",
                            "lose_odds2"
                    },
                    new int[] {
                            R.id.whole,
                            R.id.match_day,
                            R.id.game_name,
                            R.id.home_club,
                            R.id.away_club,
                            R.id.status,
                            R.id.win_odds1,
                            R.id.draw_odds1,
                            R.id.lose_odds1,
                            R.id.win_odds2,
                            R.id.draw_odds2,
                            R.id.lose_odds2
                    });
            
            adapter.setMode(0);
            adapter.setItemType(21);
            lv.setAdapter(adapter);
            UIUtil.setListViewHeight(lv, true);
            // Appended below the blocks already there, so the pages stack in order.
            mll.addView(commonListView);
        }

    }

    /**
     * Requests the page at the current field offset; after "more" clicks this is the most recent
     * page, not the first one.
     */
    public void loadData() {
        showProgress();
        if (MainActivity.getInstance().dataCenter != null) {
            MainActivity.getInstance().dataCenter.requestPattern(matchId, offset, pageSize,
                    PatternFragment.this,
                    MainActivity.getInstance().getSelectedMatchType());
        }
    }

    /**
     * The work is posted to the UI thread, so this can be called from any thread. It is skipped
     * when the activity is gone or finishing, and the isShowing check stops the dialog being shown
     * twice.
     */
    public void showProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                }
            });
        }
    }

    /**
     * Works like showProgress, but only dismisses a dialog that is showing.
     */
    public void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // Dismissed here so the dialog doesn't stay on screen after its view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
