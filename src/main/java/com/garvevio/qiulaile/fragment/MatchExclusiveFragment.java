/*
 * Builds a panel of similar-odds past matches from a serialized info object passed in the fragment
 * arguments. onCreateView inflates the root layout once and caches it along with its section
 * container and no-data container; onActivityCreated, which the lifecycle runs afterwards, fills
 * those containers. It walks four match lists from the info object (home, away, game, all), turns
 * each past match into a row map, and for every non-empty list inflates a section with a title, a
 * statistics line and a list view sized to its rows. Four flags record which lists had rows and
 * decide whether the sections or the no-data view is shown.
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
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MatchExclusiveFragment extends Fragment {


    /**
     * These four view fields are reassigned for each inflated section, so after the loop they
     * point at the views of the last section added.
     */
    private ListView matchList;
    private TextView titleView;
    private TextView statView;
    private LinearLayout titleLayout;
    /**
     * Kept across view recreation so the same inflated layout and its two containers are reused
     * instead of inflated again.
     */
    private View rootView; // 缓存Fragment view
    private LinearLayout exclusiveLayout;
    private LinearLayout noDataLayout;

    /**
     * Each flag is only ever set to true, once its list turns out to have at least one row; the
     * final visibility choice reads all four.
     */
    private boolean hasHomeData = false;
    private boolean hasAwayData = false;
    private boolean hasGameData = false;
    private boolean hasAllData = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes arguments were set; both club names are copied unchanged into every row map
        // built below.
        Bundle args = getArguments();
        String kstr = "homeClubName";
        final String homeClubName = args.getString(kstr);
        kstr = "awayClubName";
        final String awayClubName = args.getString(kstr);

        // If no info object was passed, nothing is built and neither container's visibility is
        // changed.
        Interface.MatchExclusiveInfo exclusiveInfo = (Interface.MatchExclusiveInfo) args.getSerializable("matchExclusiveInfo");
        if (exclusiveInfo != null) {

            // Clearing first keeps sections from piling up when this runs again over the cached
            // root view.
            exclusiveLayout.removeAllViews();

            // k picks the source list: 0 home, 1 away, 2 game, 3 all. The title always starts with
            // the list's own name, but for k 2 and 3 the stat line starts with a fixed label
            // instead of that name.
            for (int k = 0; k < 4; k++) {

                Interface.SameOddsMatchList sameOddsMatchList;
                String title;
                String stat;

                final List<HashMap<String, Object>> matchExclusiveList = new ArrayList<>();
                // Declared final so the anonymous map initializers below can capture it. It is
                // false only for k == 1; the away list is the only one whose rows carry
                // is_home_club = false.
                final Boolean isHome;
                if (k == 0) {
                    isHome = true;
                    sameOddsMatchList = exclusiveInfo.getHomeSameOddsMatchList();
                    title = sameOddsMatchList.getName() + "  主场最近" + String.valueOf(sameOddsMatchList.getMatchCount()) + "场相似赔率比赛";
                    stat = sameOddsMatchList.getName() + "  " + sameOddsMatchList.getMatchStatistics();
                } else if (k == 1) {
                    isHome = false;
                    sameOddsMatchList = exclusiveInfo.getAwaySameOddsMatchList();
                    title = sameOddsMatchList.getName() + "  客场最近" + String.valueOf(sameOddsMatchList.getMatchCount()) + "场相似赔率比赛";
                    stat = sameOddsMatchList.getName() + "  " + sameOddsMatchList.getMatchStatistics();
                } else if (k == 2) {
                    isHome = true;
                    sameOddsMatchList = exclusiveInfo.getGameSameOddsMatchList();
                    title = sameOddsMatchList.getName() + "  最近" + String.valueOf(sameOddsMatchList.getMatchCount()) + "场相似赔率比赛";
                    stat = "主队  " + sameOddsMatchList.getMatchStatistics();
                } else {
                    isHome = true;
                    sameOddsMatchList = exclusiveInfo.getAllSameOddsMatchList();
                    title = sameOddsMatchList.getName() + "  最近" + String.valueOf(sameOddsMatchList.getMatchCount()) + "场相似赔率比赛";
                    stat = "主队  " + sameOddsMatchList.getMatchStatistics();
                }

                Boolean MHasData = true;
                if (sameOddsMatchList.getHistoryMatchCount() == 0) {
                    MHasData = false;
                }
                // One row map per past match; for example, a history count of 3 yields three rows.
                // Every branch writes the same nine keys, and only the captured isHome value
                // differs with k.
                for (int i = 0; i < sameOddsMatchList.getHistoryMatchCount(); i++) {
                    final Interface.HistoryMatch historyMatch = sameOddsMatchList.getHistoryMatch(i);

                    if (k == 0) {
                        // Double-brace initialization builds an anonymous HashMap subclass whose
                        // initializer captures the final locals historyMatch, homeClubName,
                        // awayClubName and isHome.
                        matchExclusiveList.add(new HashMap<String, Object>() {{
                            put("day", historyMatch.getDay());
                            put("home_club", historyMatch.getHomeClub());
                            put("away_club", historyMatch.getAwayClub());
                            put("game_name", historyMatch.getGameName());
                            put("score", historyMatch.getScore());
                            put("odds", historyMatch.getAverageOdds());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("is_home_club", isHome);
                        }});
                    } else if (k == 1) {
                        matchExclusiveList.add(new HashMap<String, Object>() {{
                            put("day", historyMatch.getDay());
                            put("home_club", historyMatch.getHomeClub());
                            put("away_club", historyMatch.getAwayClub());
                            put("game_name", historyMatch.getGameName());
                            put("score", historyMatch.getScore());
                            put("odds", historyMatch.getAverageOdds());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("is_home_club", isHome);
                        }});
                    } else if (k == 2) {
                        matchExclusiveList.add(new HashMap<String, Object>() {{
                            put("day", historyMatch.getDay());
                            put("home_club", historyMatch.getHomeClub());
                            put("away_club", historyMatch.getAwayClub());
                            put("game_name", historyMatch.getGameName());
                            put("score", historyMatch.getScore());
                            put("odds", historyMatch.getAverageOdds());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("is_home_club", isHome);
                        }});
                    } else {
                        matchExclusiveList.add(new HashMap<String, Object>() {{
                            put("day", historyMatch.getDay());
                            put("home_club", historyMatch.getHomeClub());
                            put("away_club", historyMatch.getAwayClub());
                            put("game_name", historyMatch.getGameName());
                            put("score", historyMatch.getScore());
                            put("odds", historyMatch.getAverageOdds());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("is_home_club", isHome);
                        }});
                    }
                }// for循环

                // Records per list whether it produced any rows, so the check after the loop can
                // tell whether all four were empty.
                if (k == 0) {
                    if (matchExclusiveList.size() > 0) {
                        hasHomeData = true;
                    }
                } else if (k == 1) {
                    if (matchExclusiveList.size() > 0) {
                        hasAwayData = true;
                    }
                } else if (k == 2) {
                    if (matchExclusiveList.size() > 0) {
                        hasGameData = true;
                    }
                } else if (k == 3) {
                    if (matchExclusiveList.size() > 0) {
                        hasAllData = true;
                    }
                }

                // An empty list adds no section at all, not even its title and stat header.
                if (matchExclusiveList != null && matchExclusiveList.size() > 0) {
                    // Inflated with a null parent, so layout parameters declared on the root of
                    // exclusive_list are not applied when the view is added to exclusiveLayout.
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.exclusive_list, null);
                    matchList = (ListView) v.findViewById(R.id.exclusive_match_list);
                    titleView = (TextView) v.findViewById(R.id.exclusive_title);
                    statView = (TextView) v.findViewById(R.id.exclusive_stat);
                    titleLayout = (LinearLayout) v.findViewById(R.id.exclusive_title_layout);
                    titleView.setText(title);
                    statView.setText(stat);
                    // The key and view-id arrays pair up by index, e.g. "day" goes to
                    // history_match_day and "odds" to history_odds. The keys this_home_club,
                    // this_away_club and is_home_club are not bound here but stay in each row map,
                    // which is handed to the adapter.
                    MatchListAdapter matchListAdapter = new MatchListAdapter(getActivity(), matchExclusiveList,
                            R.layout.exclusive_list_item,
                            new String[]{"day", "game_name", "home_club", "away_club", "score", "odds"},
                            new int[]{R.id.history_match_day, R.id.history_match_game_name, R.id.history_match_home_club, R.id.history_match_away_club,
                                    R.id.history_match_score, R.id.history_odds});
                    matchListAdapter.setMode(4);
                    matchListAdapter.setItemType(10);
                    matchList.setAdapter(matchListAdapter);

                    // Called once the adapter is set, so the list already holds its rows when its
                    // height is adjusted.
                    UIUtil.setListViewHeight(matchList, true);
                    exclusiveLayout.addView(v);
                }
            }

            // The no-data view appears only when all four lists were empty. If only the away list
            // had, say, two rows, hasAwayData is true and the sections are shown.
            if (!hasHomeData && !hasAwayData && !hasGameData && !hasAllData) {
                noDataLayout.setVisibility(View.VISIBLE);
                exclusiveLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                exclusiveLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    // onCreateView创建Fragment的视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached root can still be attached to the container from an earlier view; it is
        // detached first because a view may have only one parent when the fragment attaches it
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.layout_main_t_sp, container,
                    false);
            exclusiveLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_exclusive);
            noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_nodata);
        }
        return rootView;
    }



}
