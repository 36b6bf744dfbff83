/*
 * Lists big/small odds for one match, one row per company, from a BetsList passed in the fragment
 * arguments. For each company it reads only the first pan bet list, and takes that list's first
 * two bet infos as the start and current odds. The rows feed a MatchListAdapter in a freshly
 * inflated list, which replaces any list added earlier to multiListLayout; with no rows, the
 * no-data layout shows instead. onCreateView inflates the content view once and returns the same
 * instance on later calls.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
public class OddsBetsFragment extends Fragment {
    private LinearLayout noDataLayout;
    private LinearLayout multiListLayout;
    private View contentView;
    /**
     * The list view added on the last run, kept so that a later run of onActivityCreated can
     * remove it before adding a new one.
     */
    private View oddsView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<HashMap<String, Object>> companyMap = new ArrayList<>();

        final Bundle bundle = getArguments();
        // position is not used to pick data; it is passed on as the adapter's mode.
        int position = bundle.getInt("position");
        final String localName = bundle.getString("homeClubName");
        final String guestName = bundle.getString("awayClubName");
        final int matchID = bundle.getInt("matchID");
        final InterfaceBase.MatchType mType = (InterfaceBase.MatchType) bundle.getSerializable("matchType");

        Interface.BetsList betsList = (Interface.BetsList) bundle.getSerializable("betsList");

        // A missing match type or bets list returns before any visibility change, so both layouts
        // keep their inflated state.
        if (mType == null || betsList == null)
            return;

        for (int j = 0; j < betsList.getBigSmallBetListCount(); j++) {
            final Interface.BigSmallBetList bigSmallBetList = betsList.getBigSmallBetList(j);

            // Companies without pan bet lists produce no row.
            if (bigSmallBetList.getPanBetListList() == null || bigSmallBetList.getPanBetListCount() <= 0)
                continue;

            final Interface.BigSmallPanBetList panBetList = bigSmallBetList.getPanBetList(0);
            if (null != panBetList && null != panBetList.getBetInfoList()
                    && panBetList.getBetInfoCount() > 0) {
                // Both a start and a current bet info are needed, so a company with only one bet
                // info produces no row.
                if (panBetList.getBetInfoCount() < 2) {
                    continue;
                }
                // Index 0 is treated as the opening odds and index 1 as the current odds; any
                // later entries are ignored.
                final Interface.BigSmallBetInfo startBetInfo = panBetList.getBetInfo(0);
                final Interface.BigSmallBetInfo endBetInfo = panBetList.getBetInfo(1);
                final int betListIndex = j;
                companyMap.add(new HashMap<String, Object>() {
                    {
                        put("match_type", mType);
                        put("match_id", matchID);
                        put("company_id", bigSmallBetList.getCompanyId());
                        put("company_name", bigSmallBetList.getCompanyName());
                        // tag holds the company's index in the bets list, not its row index. If
                        // company 0 is skipped, company 1 becomes row 0 with tag 1.
                        put("tag", betListIndex);
                        put("home_club", localName);
                        put("away_club", guestName);


                        put("start_odds_time", startBetInfo.getBetTime());
                        put("end_odds_time", endBetInfo.getBetTime());

                        // The win, draw and lose keys are reused for big odds, pan and small odds,
                        // so they fill the item layout's three odds columns.
                        put("start_win_odds", startBetInfo.getBigOdds());
                        put("start_draw_odds", startBetInfo.getPan());
                        put("start_lose_odds", startBetInfo.getSmallOdds());

                        put("winoddschange", panBetList.getBigOddsChange());
                        put("loseoddschange", panBetList.getSmallOddsChange());

                        put("end_win_odds", endBetInfo.getBigOdds());
                        put("end_draw_odds", endBetInfo.getPan());
                        put("end_lose_odds", endBetInfo.getSmallOdds());
                    }
                });

            }
        }

        if (companyMap.size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            multiListLayout.setVisibility(View.GONE);
        } else {
            View title = getActivity().getLayoutInflater().inflate(R.layout.layout_view_y_sp, null);
            ListView oddsListView = (ListView) title.findViewById(R.id.y_sp_bets_list);
            MatchListAdapter adapter = new MatchListAdapter(getActivity(), companyMap, R.layout.asia_bets_list_item,
                    new String[]{"company_name", "start_odds_time", "end_odds_time",
                            "start_win_odds", "start_draw_odds", "start_lose_odds",
                            "end_win_odds", "end_draw_odds", "end_lose_odds",
                            "loseoddschange", "winoddschange"},
                    new int[]{R.id.bet_company_name, R.id.bet_start_name, R.id.bet_current_name,
                            R.id.bet_start_win_odds, R.id.bet_start_draw_odds, R.id.bet_start_lose_odds,
                            R.id.bet_current_win_odds, R.id.bet_current_draw_odds, R.id.bet_current_lose_odds});
            adapter.setMode(position);
            // Item type 300 is passed to the adapter together with the mode set from position.
            adapter.setItemType(300);
            oddsListView.setAdapter(adapter);
            UIUtil.setListViewHeight(oddsListView, true);
            // Removing the previous list keeps a second run from stacking two lists in
            // multiListLayout.
            if (oddsView != null)
                multiListLayout.removeView(oddsView);
            oddsView = title;
            multiListLayout.addView(title);

        }

    }

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cached view is detached from its old parent before being returned, because a view
        // can have only one parent and re-adding it would throw. The field lookups stay valid, so
        // they run only on the first inflate.
        if (contentView != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.layout_fragment_size_sp, container, false);
            multiListLayout = (LinearLayout) contentView.findViewById(R.id.multi_list);
            noDataLayout = (LinearLayout) contentView.findViewById(R.id.id_layout_nodata);
        }
        return contentView;
    }
}
