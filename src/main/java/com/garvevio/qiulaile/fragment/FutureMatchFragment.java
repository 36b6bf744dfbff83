/*
 * Lists upcoming matches for the home and away clubs of one match, with one expandable group per
 * club. onActivityCreated calls loadMatches, which reads the match id, club names and URLs from
 * the arguments and asks MainActivity's dataCenter for the data, passing this fragment as the
 * receiver. The response arrives in onDataLoaded, which builds the groups, sets the adapter,
 * expands every group and re-runs UIUtil.setListViewHeight. A missing data center, null data, a
 * response with no matches or any exception shows the no-data layout instead.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.HistoryExpandAdapter;
import com.garvevio.qiulaile.bean.HistoryBean;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class FutureMatchFragment extends BaseFragment {

    private View rootView = null;
    private ExpandableListView expandList;
    private LinearLayout noDataLayout;
    private HistoryExpandAdapter adapter;
    private String homeClubName = "";
    private String awayClubName = "";
    private String homeUrl;
    private String awayUrl;

    @Override
    public void init() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already run by this point, so noDataLayout and expandList are set
        // before loadMatches touches them.
        loadMatches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fmatch_fragment, container, false);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
        expandList = (ExpandableListView) rootView.findViewById(R.id.expand_list);

        return rootView;
    }

    private void loadMatches() {
        // Without a main activity or its data center, no request is made and the no-data layout is
        // shown.
        if (( MainActivity.getInstance() == null ||  MainActivity.getInstance().dataCenter == null)) {
            noDataLayout.setVisibility(View.VISIBLE);
            expandList.setVisibility(View.GONE);

        } else {
            noDataLayout.setVisibility(View.GONE);
            expandList.setVisibility(View.VISIBLE);

            // The arguments must be present and carry matchID, homeClubName, awayClubName, url1
            // and url2. The URLs become the subtitles of the home and away groups.
            Bundle args = getArguments();
            int matchId = args.getInt("matchID");
            homeClubName = args.getString("homeClubName");
            awayClubName = args.getString("awayClubName");
            homeUrl = args.getString("url1");
            awayUrl = args.getString("url2");

            // now_check selects the match type: 0 is JingCai, 1 is BeiDan, 2 is RenJiu, and any
            // other value is All.
            if (ZuCaiApp.getInstance().now_check == 0) {
                MainActivity.getInstance().dataCenter.getFutureMatchs(matchId, InterfaceBase.MatchType.JingCai,FutureMatchFragment.this);

            }else if (ZuCaiApp.getInstance().now_check == 1){
                MainActivity.getInstance().dataCenter.getFutureMatchs(matchId, InterfaceBase.MatchType.BeiDan,FutureMatchFragment.this);

            }else if (ZuCaiApp.getInstance().now_check == 2){
                MainActivity.getInstance().dataCenter.getFutureMatchs(matchId, InterfaceBase.MatchType.RenJiu, FutureMatchFragment.this);

            }else{
                MainActivity.getInstance().dataCenter.getFutureMatchs(matchId, InterfaceBase.MatchType.All,FutureMatchFragment.this);

            }
        }
    }

    @Override
    public void onDataLoaded(Object data, int type) {
        if (data == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            expandList.setVisibility(View.GONE);
        } else {
            try {
                // A response of any other type throws ClassCastException here, and the catch below
                // turns it into the no-data view.
                Interface.FutureMatchsResponse resp = (Interface.FutureMatchsResponse) data;
                if (resp == null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    expandList.setVisibility(View.GONE);
                } else {
                    Interface.FutureMatchs match = resp.getMatchs();

                    List<HistoryBean> plays = new ArrayList<>();
                    if (match != null) {
                        // One bean serves the home group. It is replaced only when the home list
                        // is used, so the away group reuses the bean when the home list is empty.
                        // For example, with no home matches and three away matches, plays holds a
                        // single group titled with the away club's name.
                        HistoryBean play = new HistoryBean();
                        List<Interface.HistoryMatch> ball_1s = match.getHomeMatchsList();
                        if (ball_1s != null & (ball_1s.size() > 0)) {
                            play.setMatches(ball_1s);
                            play.setTitle(homeClubName);
                            play.setSubtitle(homeUrl);
                            plays.add(play);

                            play = new HistoryBean();
                        }

                        List<Interface.HistoryMatch> ball_2s = match.getAwayMatchsList();
                        if (ball_2s != null & (ball_2s.size() > 0)) {
                            play.setMatches(ball_2s);
                            play.setTitle(awayClubName);
                            play.setSubtitle(awayUrl);
                            plays.add(play);
                        }


                        if (plays != null && plays.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            expandList.setVisibility(View.VISIBLE);

                            adapter = new HistoryExpandAdapter(getActivity(), plays, homeClubName,awayClubName);
                            expandList.setAdapter(adapter);

                            // Every group, at most two, starts expanded.
                            for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
                                expandList.expandGroup(i);
                            }

                            // UIUtil.setListViewHeight is re-run after every collapse and expand,
                            // and once after the initial expansion, so it always works from the
                            // current group state.
                            expandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                @Override
                                public void onGroupCollapse(int groupPosition) {
                                    UIUtil.setListViewHeight(expandList, false);
                                }
                            });
                            expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    UIUtil.setListViewHeight(expandList, false);
                                }
                            });

                            UIUtil.setListViewHeight(expandList, false);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            expandList.setVisibility(View.GONE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        expandList.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                noDataLayout.setVisibility(View.VISIBLE);
                expandList.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void refresh() {
    }

}
