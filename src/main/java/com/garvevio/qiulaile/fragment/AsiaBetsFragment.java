/*
 * Builds the Asia handicap odds list for one match entirely from the fragment's arguments.
 * onCreateView inflates the root layout once and reuses it on later calls, and onActivityCreated
 * turns the serialized BetsList into one row per company, then shows either the list or a no-data
 * panel. Each row pairs the opening and latest AsiaBetInfo of that company's first PanBetList. The
 * list view is held in betsView so that a later run can replace it. No request is made from here;
 * init, refresh and onDataLoaded do nothing.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
/**
 * Asia bets for a match
 */
public class AsiaBetsFragment extends BaseFragment {
    /**
     * Container that receives the inflated list; it is hidden when no company yields a row.
     */
    private LinearLayout listLayout;
    /**
     * Shown instead of listLayout when no row is built.
     */
    private LinearLayout noDataLayout;
    /**
     * Kept across view recreation so that onCreateView returns the same hierarchy instead of
     * inflating again.
     */
    private View rootView;
    /**
     * List view most recently added to listLayout, or null before the first non-empty run.
     */
    private View betsView;

    /**
     * Left empty: every value shown comes from the arguments read in onActivityCreated.
     */
    @Override
    public void init() {

    }

    @Override
    public void refresh() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A retained rootView may still be attached to the container of an earlier view, and
        // adding a view that already has a parent throws IllegalStateException, so it is detached
        // first.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.layout_fragment_y_sp, container, false);
            listLayout = (LinearLayout) rootView.findViewById(R.id.multi_list);
            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments carry the match identity and a serialized BetsList; the position value is
        // passed on to the adapter as its mode.
        Bundle bundle = getArguments();
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int pos = bundle.getInt("position");
        final String homeClubName = bundle.getString("homeClubName");
        final String awayClubName = bundle.getString("awayClubName");
        final int matchId = bundle.getInt("matchID");
        final InterfaceBase.MatchType matchType = (InterfaceBase.MatchType) bundle.getSerializable("matchType");
        final Interface.BetsList betsList = (Interface.BetsList) bundle
                .getSerializable("betsList");
        // Without a match type or bet list nothing is built, and both layouts keep the visibility
        // they were inflated with.
        if (null == matchType || null == betsList) return;

        int abCount = betsList.getAsiaBetListCount();
        for (int i = 0; i < abCount; ++i) {
            // tag is the company's index in betsList, not its row index: if entry 0 is skipped,
            // the first row has tag 1.
            final int tag = i;
            final Interface.AsiaBetList asiaBetList = betsList.getAsiaBetList(i);
            if (null == asiaBetList.getPanBetListList()) continue;

            int size = asiaBetList.getPanBetListCount();
            if (size <= 0) continue;

            // Only the first PanBetList of each company is read.
            final Interface.PanBetList pan = asiaBetList.getPanBetList(0);
            if (null == pan || null == pan.getAsiaBetInfoList() ||
                    pan.getAsiaBetInfoCount() <= 0) continue;

            // Two entries are needed because index 0 is read as the opening odds and index 1 as
            // the latest, so a company with a single entry is dropped.
            if (pan.getAsiaBetInfoCount() < 2) continue;
            final Interface.AsiaBetInfo startBetInfo = pan.getAsiaBetInfo(0);
            final Interface.AsiaBetInfo endBetInfo = pan.getAsiaBetInfo(1);

            // Anonymous HashMap subclass filled by an instance initializer, which is why the
            // values it captures are held in final locals.
            data.add(new HashMap<String, Object>() {
                {
                    put("match_type", matchType);
                    put("match_id", matchId);
                    put("company_id", asiaBetList.getCompanyId());
                    put("company_name", asiaBetList.getCompanyName());
                    put("tag", tag);
                    put("home_club", homeClubName);
                    put("away_club", awayClubName);
                    put("start_odds_time", startBetInfo.getBetTime());
                    put("end_odds_time", endBetInfo.getBetTime());
                    put("start_win_odds", startBetInfo.getWinOdds());
                    // The draw columns hold the handicap value from getPan, not a draw price.
                    put("start_draw_odds", startBetInfo.getPan());
                    put("start_lose_odds", startBetInfo.getLoseOdds());
                    put("winoddschange", pan.getWinOddsChange());
                    put("loseoddschange", pan.getLoseOddsChange());
                    put("end_win_odds", endBetInfo.getWinOdds());
                    put("end_draw_odds", endBetInfo.getPan());
                    put("end_lose_odds", endBetInfo.getLoseOdds());
                }

            });

        }

        // An empty list covers both an empty BetsList and one in which every company was skipped.
        if (data.size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View v = layoutInflater
                    .inflate(R.layout.layout_view_y_sp, null);
            ListView myList = (ListView) v.findViewById(R.id.y_sp_bets_list);
            // Keys and view ids are paired by their position in the two arrays.
            MatchListAdapter myAdapter = new MatchListAdapter(getActivity(), data, R.layout
                    .asia_bets_list_item, new String[]{"company_name", "start_odds_time", "end_odds_time", "start_win_odds", "start_draw_odds", "start_lose_odds", "end_win_odds", "end_draw_odds", "end_lose_odds", "loseoddschange", "winoddschange"}, new int[]{R.id
                    .bet_company_name, R.id
                    .bet_start_name,
                    R.id.bet_current_name, R.id.bet_start_win_odds, R.id.bet_start_draw_odds, R.id
                    .bet_start_lose_odds, R.id.bet_current_win_odds, R.id.bet_current_draw_odds, R.id.bet_current_lose_odds});
            myAdapter.setMode(pos);
            myAdapter.setItemType(100);
            myList.setAdapter(myAdapter);

            UIUtil.setListViewHeight(myList, true);

            // onActivityCreated runs again whenever the view is recreated, and rootView is
            // retained. Each run therefore replaces the list added by the previous run.
            if (null != betsView) {
                listLayout.removeView(betsView);
            }
            betsView = v;
            listLayout.addView(v);
        }
    }

    @Override
    public void onDataLoaded(Object result, int operation_id) {

    }
}
