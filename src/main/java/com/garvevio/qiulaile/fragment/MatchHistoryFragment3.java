/*
 * Builds the standings tab for a match from a serialized MatchHisInfo and the two club names in
 * the fragment arguments. After onCreateView has bound the container and the no-data panel,
 * onActivityCreated appends sections to sortLayout in a fixed order: the cup table, then a
 * standings section for the home club and one for the away club, then each league table that has
 * rows. Every builder that appends a section sets the shared hasData flag. That flag finally
 * decides whether sortLayout or the no-data panel is shown. addCupTable and addLeagueTables read
 * matchHisInfo, so they must run only after onActivityCreated has loaded it.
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
import com.garvevio.qiulaile.adapter.MatchListAdapter5;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MatchHistoryFragment3 extends Fragment{

    private View rootView;
    private LinearLayout noDataLayout;
    private LinearLayout sortLayout;

    /**
     * Loaded from the arguments in onActivityCreated; the table builders read it without a null
     * check of their own.
     */
    private Interface.MatchHisInfo matchHisInfo;
    /**
     * Shared by all three section builders; becomes true as soon as any one of them appends a
     * section.
     */
    private boolean hasData = false;

    /**
     * Wraps prepared row maps in a titled standing_list section; with an empty list nothing is
     * added and hasData is untouched. Each map is bound by key to the ten standing_* views by
     * matching index in the two arrays, so a key and its view id must stay at the same position.
     */
    private void addStandingView(String title, int tab_idx, int listType, List<HashMap<String, Object>> data){
        if(data.size()>0) {
            if(hasData==false) hasData = true;
            View v = getActivity().getLayoutInflater().inflate(R.layout.standing_list, null);
            TextView tv = (TextView)v.findViewById(R.id.standing_title);
            tv.setText(title);
            final ListView standing_list = (ListView)v.findViewById(R.id.standing_list);

            MatchListAdapter5 adapter = new MatchListAdapter5(v.getContext(),
                    data,
                    R.layout.standing_list_item,
                    new String[] {"type", "count", "win_count", "draw_count", "lose_count",
                            "goal_count", "lose_goal_count", "points", "rank", "win_rate"},
                    new int[] {R.id.standing_type, R.id.standing_cnt_all,  R.id.standing_cnt_win,
                            R.id.standing_cnt_draw, R.id.standing_cnt_lose, R.id.standing_cnt_wingoal,
                            R.id.standing_cnt_losegoal, R.id.standing_points, R.id.standing_rank,
                            R.id.standing_winrate});
            // The tab_idx argument is passed to setListType and listType to setTabIndex; the only
            // caller passes 11 or 12 and the constant 1.
            adapter.setListType(tab_idx);
            adapter.setTabIndex(listType);

            standing_list.setAdapter(adapter);
            UIUtil.setListViewHeight(standing_list, true);

            sortLayout.addView(v);
        }
    }

    /**
     * Adds the cup table as a league_list section only when it exists and has at least one row; a
     * null table or zero rows adds nothing.
     */
    public void addCupTable(){
        Interface.SeasonTable cupTable = matchHisInfo.getCupTable();
        if(cupTable!=null) {
            if (cupTable.getRowCount() != 0) {
                if(hasData==false) hasData = true;
                View v = getActivity().getLayoutInflater().inflate(R.layout.league_list, null);
                TextView league = (TextView) v.findViewById(R.id.id_txt_name_league);
                TextView season = (TextView) v.findViewById(R.id.id_txt_name_season);

                // League and season labels are set only for non-empty names, so the layout's own
                // text remains otherwise.
                if(!TextUtils.isEmpty(cupTable.getLeagueName())){
                    league.setText(cupTable.getLeagueName());
                }
                if(!TextUtils.isEmpty(cupTable.getSeasonName())){
                    season.setText(cupTable.getSeasonName());
                }
                ListView lv = (ListView) v.findViewById(R.id.league_list);
                // LeagueTableAdapter takes the whole SeasonTable rather than prepared row maps.
                LeagueTableAdapter adapter = new LeagueTableAdapter(getActivity(), cupTable);
                lv.setAdapter(adapter);

                UIUtil.setListViewHeight(lv, true);

                sortLayout.addView(v);
            }
        }
    }
    /**
     * Adds one league_list section per table with a positive row count, in list order; a null or
     * empty list adds nothing, and tables without rows are skipped one by one.
     */
    public void addLeagueTables(){
        List<Interface.SeasonTable> l_leagueTable = matchHisInfo.getLeagueTableList();
        // Reassigned for each table; each inflated view is appended before the next one replaces
        // it.
        View v;
        if(l_leagueTable!=null){
            if(l_leagueTable.size()!=0){
                for(int i = 0; i< l_leagueTable.size(); i++){
                    if(l_leagueTable.get(i).getRowCount()>0) {
                        if(hasData==false) hasData = true;
                        v = getActivity().getLayoutInflater().inflate(R.layout.league_list, null);
                        TextView league = (TextView) v.findViewById(R.id.id_txt_name_league);
                        TextView season = (TextView) v.findViewById(R.id.id_txt_name_season);
                        if (!TextUtils.isEmpty(l_leagueTable.get(i).getLeagueName())) {
                            league.setText(l_leagueTable.get(i).getLeagueName());
                        }
                        if (!TextUtils.isEmpty(l_leagueTable.get(i).getSeasonName())) {
                            season.setText(l_leagueTable.get(i).getSeasonName());
                        }
                        ListView lv = (ListView) v.findViewById(R.id.league_list);
                        LeagueTableAdapter adapter = new LeagueTableAdapter(getActivity(), l_leagueTable.get(i));
                        lv.setAdapter(adapter);

                        UIUtil.setListViewHeight(lv, true);

                        sortLayout.addView(v);
                    }
                }

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // The club names become the titles of the two standings sections; a missing key yields a
        // null title.
        String homeName = bundle.getString("homeClubName");
        String awayName = bundle.getString("awayClubName");
        matchHisInfo = (Interface.MatchHisInfo)bundle.getSerializable("matchHisInfo");
        if(matchHisInfo!=null){                     // 杯赛
            // Called first so the cup table sits at the top of sortLayout.
            addCupTable();
            // i = 0 builds the home club's standings section, i = 1 the away club's.
            for(int i=0; i<2; i++) {
                final List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                // Declared final so the anonymous HashMap initializers below can read it.
                final Interface.Standing standingInfo;
                String name;
                if(i==0){
                    standingInfo = matchHisInfo.getHomeLeagueStanding();
                    name = homeName;
                }
                else{
                    standingInfo = matchHisInfo.getAwayLeagueStanding();
                    name = awayName;
                }

                // A club's section is built only if its total row exists with a rank above 0;
                // otherwise that club gets no section at all.
                if (standingInfo.getTotalStandingRow() != null && standingInfo.getTotalStandingRow().getRank() > 0) {
                    // The first row carries the column titles from getStandingTitle, under the
                    // same keys as the data rows, so it renders as a header line.
                    if(i==0) {
                        data.add(new HashMap<String, Object>() {{
                            put("type", standingInfo.getStandingTitle().getTypeTitleName());
                            put("count", standingInfo.getStandingTitle().getCountTitleName());
                            put("win_count", standingInfo.getStandingTitle().getWinTitleName());
                            put("draw_count", standingInfo.getStandingTitle().getDrawTitleName());
                            put("lose_count", standingInfo.getStandingTitle().getLoseTitleName());
                            put("goal_count", standingInfo.getStandingTitle().getGoalTitleName());
                            put("lose_goal_count", standingInfo.getStandingTitle().getLoseGoalTitleName());
                            put("points", standingInfo.getStandingTitle().getPointsTitleName());
                            put("rank", standingInfo.getStandingTitle().getRankTitleName());
                            put("win_rate", standingInfo.getStandingTitle().getWinRateTitleName());
                        }
                        });
                    }
                    else{
                        data.add(new HashMap<String, Object>() {{
                            put("type", standingInfo.getStandingTitle().getTypeTitleName());
                            put("count", standingInfo.getStandingTitle().getCountTitleName());
                            put("win_count", standingInfo.getStandingTitle().getWinTitleName());
                            put("draw_count", standingInfo.getStandingTitle().getDrawTitleName());
                            put("lose_count", standingInfo.getStandingTitle().getLoseTitleName());
                            put("goal_count", standingInfo.getStandingTitle().getGoalTitleName());
                            put("lose_goal_count", standingInfo.getStandingTitle().getLoseGoalTitleName());
                            put("points", standingInfo.getStandingTitle().getPointsTitleName());
                            put("rank", standingInfo.getStandingTitle().getRankTitleName());
                            put("win_rate", standingInfo.getStandingTitle().getWinRateTitleName());
                        }
                        });
                    }

                    Interface.Standing.StandingRow sr;
                    // j walks five row kinds in a fixed order, total, home, away, recent and half,
                    // and the displayed rows keep that order.
                    for (int j = 0; j < 5; ++j) {
                        if (j == 0) {
                            sr = standingInfo.getTotalStandingRow();
                        } else if (j == 1) {
                            sr = standingInfo.getHomeStandingRow();
                        } else if (j == 2) {
                            sr = standingInfo.getAwayStandingRow();
                        }else if(j==3){
                            sr = standingInfo.getRecentStandingRow();
                        }else {
                            sr = standingInfo.getHalfStandingRow();
                        }

                        // Rows that are null or ranked 0 or below are dropped, so a section shows
                        // between one and five data rows; the total row always passes because it
                        // was checked above.
                        if (sr == null || sr.getRank() <= 0) {
                            continue;
                        }
                        if(i==0) {           // 主队
                            final Interface.Standing.StandingRow row = sr;
                            // Counts are stored as strings, and the win rate goes through
                            // MatchUtils.formatPercent with 0 as its second argument.
                            data.add(new HashMap<String, Object>() {{
                                put("type", row.getType());
                                put("count", Integer.toString(row.getCount()));
                                put("win_count", Integer.toString(row.getWinCount()));
                                put("draw_count", Integer.toString(row.getDrawCount()));
                                put("lose_count", Integer.toString(row.getLoseCount()));
                                put("goal_count", Integer.toString(row.getGoalCount()));
                                put("lose_goal_count", Integer.toString(row.getLoseGoalCount()));
                                put("points", Integer.toString(row.getPoints()));
                                put("rank", Integer.toString(row.getRank()));
                                put("win_rate", MatchUtils.formatPercent(row.getWinRate(), 0));
                            }
                            });
                        }
                        else{
                           final  Interface.Standing.StandingRow row = sr;
                            data.add(new HashMap<String, Object>() {{
                                put("type", row.getType());
                                put("count", Integer.toString(row.getCount()));
                                put("win_count", Integer.toString(row.getWinCount()));
                                put("draw_count", Integer.toString(row.getDrawCount()));
                                put("lose_count", Integer.toString(row.getLoseCount()));
                                put("goal_count", Integer.toString(row.getGoalCount()));
                                put("lose_goal_count", Integer.toString(row.getLoseGoalCount()));
                                put("points", Integer.toString(row.getPoints()));
                                put("rank", Integer.toString(row.getRank()));
                                put("win_rate", MatchUtils.formatPercent(row.getWinRate(), 0));
                            }
                            });
                        }
                    }

                    // Ends as 11 for the home club and 12 for the away club; the initial 0 is
                    // always replaced when i is 1.
                    int tab_idx = (i==0)?11:0;
                    if(i==1) tab_idx=12;
                    // data holds the title row and at least the total row here, so addStandingView
                    // always appends this section.
                    addStandingView(name, tab_idx, 1, data);
                }
            }
            // League tables are added last, below both club sections.
            addLeagueTables();

            // Exactly one of the two panels ends up visible, chosen by whether any builder
            // appended a section.
            if(hasData) {
                noDataLayout.setVisibility(View.GONE);
                sortLayout.setVisibility(View.VISIBLE);
            }
            else{
                noDataLayout.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only binds the two containers here; all content is added later in onActivityCreated.
        rootView = inflater.inflate(
                R.layout.layout_fragment_sort, container, false);
        noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_nodata);
        sortLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_sort);

        return rootView;
    }
}
