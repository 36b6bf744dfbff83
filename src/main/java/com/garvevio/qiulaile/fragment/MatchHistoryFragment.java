/*
 * Shows standings for one match from a serialized MatchHisInfo passed in the fragment arguments,
 * stacking sections into sortLayout in a fixed order: the cup table, the home and away club
 * standings, then each league table. onCreateView must run first because it looks up sortLayout
 * and noDataLayout. onActivityCreated then reads the arguments and calls the add methods, and each
 * add method sets hasContent when it appends a section. At the end, hasContent chooses whether the
 * stack or the no-data layout is visible. If matchHisInfo is absent, onActivityCreated returns
 * early and both layouts keep their inflated visibility.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.LeagueTableAdapter;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MatchHistoryFragment extends Fragment {

    private View rootView;
    private LinearLayout sortLayout;
    private LinearLayout noDataLayout;
    /**
     * Set by any add method that appends a section, and read once at the end of onActivityCreated
     * to choose which layout shows.
     */
    private boolean hasContent = false;
    /**
     * Filled from the arguments in onActivityCreated; addCupTable and addLeagueTables dereference
     * it, so they rely on that assignment having happened.
     */
    private Interface.MatchHisInfo matchHisInfo;

    /**
     * Appends one titled standing list to sortLayout. The first map in mapdata is the header row
     * of column titles and the rest are data rows. An empty list appends nothing and leaves
     * hasContent unchanged.
     */
    private void addStandingTable(String title, int ItemType, int mode, List<HashMap<String, Object>> mapdata) {
        if (mapdata.size() > 0) {
            if (!hasContent)
                hasContent = true;
            View view = getActivity().getLayoutInflater().inflate(R.layout.standing_list, null);
            TextView standingTitle = (TextView) view.findViewById(R.id.standing_title);
            standingTitle.setText(title);

            ListView listView = (ListView) view.findViewById(R.id.standing_list);

            // The key array and the id array are parallel, ten entries each: the value stored
            // under the nth key is bound to the nth view id in each row.
            MatchListAdapter adapter = new MatchListAdapter(getActivity(), mapdata, R.layout.standing_list_item
                    , new String[]{"type", "count", "win_count", "draw_count", "lose_count", "goal_count", "lose_goal_count", "points", "rank", "win_rate"}
                    , new int[]{R.id.standing_type, R.id.standing_cnt_all, R.id.standing_cnt_win
                    , R.id.standing_cnt_draw, R.id.standing_cnt_lose, R.id.standing_cnt_wingoal, R.id.standing_cnt_losegoal, R.id.standing_points
                    , R.id.standing_rank, R.id.standing_winrate,});
            // The caller passes mode 1 together with item type 11 for the home club or 12 for the
            // away club.
            adapter.setMode(mode);
            adapter.setItemType(ItemType);
            listView.setAdapter(adapter);
            UIUtil.setListViewHeight(listView, true);
            sortLayout.addView(view);
        }
    }

    /**
     * Appends the cup table section; a null table or one with zero rows appends nothing and does
     * not set hasContent.
     */
    public void addCupTable() {
        Interface.SeasonTable cupTable = matchHisInfo.getCupTable();
        if (null == cupTable)
            return;
        if (0 == cupTable.getRowCount())
            return;
        if (!hasContent)
            hasContent = true;

        View view = getActivity().getLayoutInflater().inflate(R.layout.league_list, null);
        TextView leagueName = (TextView) view.findViewById(R.id.id_txt_name_league);
        TextView seasonName = (TextView) view.findViewById(R.id.id_txt_name_season);
        // An empty league or season name leaves the layout's own default text in place.
        if (!TextUtils.isEmpty(cupTable.getLeagueName()))
            leagueName.setText(cupTable.getLeagueName());
        if (!TextUtils.isEmpty(cupTable.getSeasonName()))
            seasonName.setText(cupTable.getSeasonName());

        ListView listView = (ListView) view.findViewById(R.id.league_list);
        LeagueTableAdapter adapter = new LeagueTableAdapter(getActivity(), cupTable);
        listView.setAdapter(adapter);

        UIUtil.setListViewHeight(listView, true);

        sortLayout.addView(view);
    }

    /**
     * Appends one section per league table, in list order; a null or empty list appends nothing.
     */
    public void addLeagueTables() {
        List<Interface.SeasonTable> leagueTable = matchHisInfo.getLeagueTableList();
        if (null == leagueTable)
            return;
        if (0 == leagueTable.size())
            return;

        for (int i = 0; i < leagueTable.size(); i++) {
            // Tables with no rows are skipped, so they neither add a section nor count as content.
            if (leagueTable.get(i).getRowCount() <= 0)
                continue;
            if (!hasContent)
                hasContent = true;
            View view = getActivity().getLayoutInflater().inflate(R.layout.league_list, null);
            TextView leagueName = (TextView) view.findViewById(R.id.id_txt_name_league);
            TextView seasonName = (TextView) view.findViewById(R.id.id_txt_name_season);
            if (!TextUtils.isEmpty(leagueTable.get(i).getLeagueName()))
                leagueName.setText(leagueTable.get(i).getLeagueName());
            if (!TextUtils.isEmpty(leagueTable.get(i).getSeasonName()))
                seasonName.setText(leagueTable.get(i).getSeasonName());

            ListView listView = (ListView) view.findViewById(R.id.league_list);
            LeagueTableAdapter adapter = new LeagueTableAdapter(getActivity(), leagueTable.get(i));
            listView.setAdapter(adapter);

            UIUtil.setListViewHeight(listView, true);
            sortLayout.addView(view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the arguments to carry homeClubName, awayClubName and matchHisInfo; if there are
        // no arguments, getString throws a NullPointerException.
        Bundle bundle = getArguments();
        final String localName = bundle.getString("homeClubName");
        final String guestName = bundle.getString("awayClubName");
        matchHisInfo = (Interface.MatchHisInfo) bundle.getSerializable("matchHisInfo");
        if (null == matchHisInfo)
            return;
        // The order of these calls sets the order of sections on screen: the cup table first, then
        // the home and away standings, then the league tables.
        addCupTable();
        // i 0 builds the home club's table and i 1 the away club's; each goes through
        // addStandingTable with the club name as its title.
        for (int i = 0; i < 2; i++) {
            final List<HashMap<String, Object>> mapdata = new ArrayList<>();
            Interface.Standing standing;
            String clubName;
            if (0 == i) {
                standing = matchHisInfo.getHomeLeagueStanding();
                clubName = localName;
            } else {
                standing = matchHisInfo.getAwayLeagueStanding();
                clubName = guestName;
            }
            // A club with no total row, or a total rank of 0 or less, is skipped entirely, header
            // included. The standing object itself is dereferenced without a null check.
            if (null == standing.getTotalStandingRow()
                    || (standing.getTotalStandingRow().getRank() <= 0))
                continue;
            // Both branches build the same header map. It stores the column titles under the same
            // keys as the data rows, so the adapter binds the titles like any other row.
            if (0 == i) {
                final Interface.Standing standing2 = standing;
                mapdata.add(
                        new HashMap<String, Object>() {{
                            put("type", standing2.getStandingTitle().getTypeTitleName());
                            put("count", standing2.getStandingTitle().getCountTitleName());
                            put("win_count", standing2.getStandingTitle().getWinTitleName());
                            put("draw_count", standing2.getStandingTitle().getDrawTitleName());
                            put("lose_count", standing2.getStandingTitle().getLoseTitleName());
                            put("goal_count", standing2.getStandingTitle().getGoalTitleName());
                            put("lose_goal_count", standing2.getStandingTitle().getLoseGoalTitleName());
                            put("points", standing2.getStandingTitle().getPointsTitleName());
                            put("rank", standing2.getStandingTitle().getRankTitleName());
                            put("win_rate", standing2.getStandingTitle().getWinRateTitleName());
                        }}

                );
            } else {
                final Interface.Standing standing1 = standing;
                mapdata.add(
                        new HashMap<String, Object>() {{
                            put("type", standing1.getStandingTitle().getTypeTitleName());
                            put("count", standing1.getStandingTitle().getCountTitleName());
                            put("win_count", standing1.getStandingTitle().getWinTitleName());
                            put("draw_count", standing1.getStandingTitle().getDrawTitleName());
                            put("lose_count", standing1.getStandingTitle().getLoseTitleName());
                            put("goal_count", standing1.getStandingTitle().getGoalTitleName());
                            put("lose_goal_count", standing1.getStandingTitle().getLoseGoalTitleName());
                            put("points", standing1.getStandingTitle().getPointsTitleName());
                            put("rank", standing1.getStandingTitle().getRankTitleName());
                            put("win_rate", standing1.getStandingTitle().getWinRateTitleName());
                        }}
                );
            }
            // Collects up to five rows in a fixed order: total, home, away, recent, half. Rows
            // that are null or ranked 0 or less are dropped. For example, if only total and home
            // have positive ranks, mapdata ends up holding the header plus two rows.
            for (int j = 0; j < 5; ++j) {
                Interface.Standing.StandingRow standingRow;
                if (0 == j)
                    standingRow = standing.getTotalStandingRow();
                else if (1 == j)
                    standingRow = standing.getHomeStandingRow();
                else if (2 == j)
                    standingRow = standing.getAwayStandingRow();
                else if (3 == j)
                    standingRow = standing.getRecentStandingRow();
                else
                    standingRow = standing.getHalfStandingRow();
                if (null == standingRow || standingRow.getRank() <= 0)
                    continue;
                if (0 == i) {
                    final Interface.Standing.StandingRow standingRow1 = standingRow;
                    mapdata.add(new HashMap<String, Object>() {{
                        put("type", standingRow1.getType());
                        // Numbers are stored as strings for binding; only win_rate goes through
                        // MatchUtils.formatPercent, with 0 as its second argument.
                        put("count", Integer.toString(standingRow1.getCount()));
                        put("win_count", Integer.toString(standingRow1.getWinCount()));
                        put("draw_count", Integer.toString(standingRow1.getDrawCount()));
                        put("lose_count", Integer.toString(standingRow1.getLoseCount()));
                        put("goal_count", Integer.toString(standingRow1.getGoalCount()));
                        put("lose_goal_count", Integer.toString(standingRow1.getLoseGoalCount()));
                        put("points", Integer.toString(standingRow1.getPoints()));
                        put("rank", Integer.toString(standingRow1.getRank()));
                        put("win_rate", MatchUtils.formatPercent(standingRow1.getWinRate(), 0));
                    }});
                } else {
                    final Interface.Standing.StandingRow standingRow2 = standingRow;
                    mapdata.add(new HashMap<String, Object>() {{
                        put("type", standingRow2.getType());
                        put("count", Integer.toString(standingRow2.getCount()));
                        put("win_count", Integer.toString(standingRow2.getWinCount()));
                        put("draw_count", Integer.toString(standingRow2.getDrawCount()));
                        put("lose_count", Integer.toString(standingRow2.getLoseCount()));
                        put("goal_count", Integer.toString(standingRow2.getGoalCount()));
                        put("lose_goal_count", Integer.toString(standingRow2.getLoseGoalCount()));
                        put("points", Integer.toString(standingRow2.getPoints()));
                        put("rank", Integer.toString(standingRow2.getRank()));
                        put("win_rate", MatchUtils.formatPercent(standingRow2.getWinRate(), 0));
                    }});
                }

            }
            // The result is 11 for home and 12 for away; the ternary's 0 for i 1 is always
            // replaced on the next line.
            int itemType = 0 == i ? 11 : 0;
            if (1 == i)
                itemType = 12;
            int mode = 1;
            addStandingTable(clubName, itemType, mode, mapdata);
        }
        addLeagueTables();
        // Chooses once, after every add method has run, between the stacked sections and the
        // no-data layout.
        if (hasContent) {
            noDataLayout.setVisibility(View.GONE);
            sortLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These lookups must happen before onActivityCreated, which adds sections to sortLayout
        // and switches the visibility of both layouts.
        rootView = inflater.inflate(R.layout.layout_fragment_sort, container, false);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_sort);
        return rootView;
    }
}
