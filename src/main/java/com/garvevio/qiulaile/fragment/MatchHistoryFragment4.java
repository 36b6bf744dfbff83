/*
 * Shows a match's history as up to five stacked sections: head-to-head matches, home team recent
 * form, home team recent home form, away team recent form and away team recent away form.
 * onCreateView finds the two container layouts. onActivityCreated then reads the MatchHisInfo,
 * club names and match type from the arguments, turns each of the five lists into row maps and
 * hands the non-empty ones to addSection. It also keeps every list, empty or not, in sectionData
 * by index. A section's checkbox swaps its rows between that default data and the lists from
 * getSamegameMatchsList built by buildMatchList, with getListTitle and getMatchInfoTitle giving
 * the matching titles; section 0 toggles alone, while sections 1 to 4 share one listener that
 * redraws every list in listViews.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 显示历史战绩信息的Fragment
 */
@SuppressLint("ValidFragment")
public class MatchHistoryFragment4 extends Fragment {
    private View rootView=null;
    /**
     * Set once one of sections 1 to 4 has shown its matchLayout, so later sections among them hide
     * theirs; reset to false before the build loop in onActivityCreated, and section 0 never reads
     * or sets it.
     */
    private boolean sectionShown = false;
    
    /**
     * Parent of the inflated sections, made visible as soon as any section has rows.
     */
    private LinearLayout historyLayout;
    /**
     * Shown in place of historyLayout while no section has rows.
     */
    private LinearLayout noDataLayout;

    /**
     * Replaced in onActivityCreated by matchHisInfo.getSamegameMatchsList(); position i feeds the
     * alternate rows and title of section i, so a list shorter than five leaves the higher
     * sections with no alternate data.
     */
    private List<Interface.HistoryMatchList> historyMatchLists = new ArrayList<>();

    /**
     * 本主队名
     */
    private String homeClubName = "";
    /**
     * 本客队名
     */
    private String awayClubName = "";

    /**
     * 列表数组
     */
    private List<List<HashMap<String,Object>>> sectionData=new ArrayList<>();
    /**
     * 界面控件数组
     */
    private HashMap<Integer, ListView> listViews = new HashMap<>();
    /**
     * 赛事历史信息
     */
    private Interface.MatchHisInfo matchHisInfo = null;
    /**
     * 标题控件数组
     */
    private HashMap<Integer, TextView> titleViews = new HashMap<>();

    /**
     * Read from the arguments; while it is null, buildMatchList returns an empty list, so no
     * section can switch to its alternate rows.
     */
    private InterfaceBase.MatchType matchType;
    /**
     * Reassigned on every addSection call and every checkbox swap, so it refers only to the most
     * recently created adapter, not one per list.
     */
    private MatchListAdapter adapter = null;

    /**
     * 根据同赛事历史战绩构造列表数据
     */
    private List<HashMap<String,Object>> buildMatchList(final int index){
        // Rows come from historyMatchLists at position index, one map per match with the same
        // twelve keys onActivityCreated uses, so the adapter can show either source. The result is
        // an empty list, never null, when historyMatchLists or matchType is null, index is past
        // the end, or the entry is null.
        List<HashMap<String,Object>> data;
        if (historyMatchLists != null && matchType != null){
            data = new ArrayList<>();
            if (index < historyMatchLists.size() && historyMatchLists.get(index) != null){
                for(int i=0;i<historyMatchLists.get(index).getHistoryMatchCount();i++){
                    // Final so the anonymous HashMap initializer below can read it.
                    final Interface.HistoryMatch match = historyMatchLists.get(index).getHistoryMatch(i);
                    // Double-brace initializer: each row is an anonymous HashMap subclass filled
                    // in its instance initializer, and the current club names and matchType are
                    // stored in every row.
                    data.add(new HashMap<String, Object>(){{
                        put("day", match.getDay());
                        put("home_club", match.getHomeClub());
                        put("away_club", match.getAwayClub());
                        put("game_name", match.getGameName());
                        put("score", match.getScore());
                        put("this_home_club", homeClubName);
                        put("this_away_club", awayClubName);
                        put("ScheduleId", match.getScheduleId());
                        put("match_type", matchType);
                        put("match_id", match.getMatchId());
                        put("home_club_logo_url", match.getHomeClubLogoUrl());
                        put("away_club_logo_url", match.getAwayClubLogoUrl());
                    }});
                }
            }
        }
        else{
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 添加战绩,无数据则不添加
     */
    private void addSection(List<HashMap<String,Object>> list, String title, final int index){
        // A null or empty list adds nothing, so only sections with rows get a view, a list
        // registration and a checkbox listener.
        if(list!=null&&list.size()>0){
            // Inflated with no parent and attached to historyLayout at the end, which needs
            // historyLayout already found by onCreateView.
            View view = getActivity().getLayoutInflater().inflate(R.layout.history_list,null);
            final LinearLayout matchLayout = (LinearLayout) view.findViewById(R.id.id_layout_match);
            final LinearLayout checkLayout = (LinearLayout) view.findViewById(R.id.id_layout_check);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.id_same_check);
            // Tapping anywhere on checkLayout flips the checkbox, which fires the checked-change
            // listener set further down just as a direct tap would.
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkBox.isChecked()){
                        checkBox.setChecked(false);
                    }else {
                        checkBox.setChecked(true);
                    }
                }
            });

            TextView txt_label=(TextView)view.findViewById(R.id.id_txt_label);
            // Section 0 gets the head-to-head label; every other index gets the recent-record
            // label.
            if (index == 0){
                txt_label.setText("对战历史");
            }else {
                txt_label.setText("最近战绩");
            }

            TextView txt_title=(TextView)view.findViewById(R.id.history_title);
            // An empty title leaves the layout's own text in place.
            if(!TextUtils.isEmpty(title)){
                txt_title.setText(title);
            }

            final ListView listView=(ListView)view.findViewById(R.id.history_match_list);

            // Only sections 1 to 4 are registered, because their shared listener redraws them all
            // together; section 0's list is reached only through its own listener.
            if (index != 0){
                listViews.put(index, listView);
                titleViews.put(index, txt_title);
            }

            // Final copy so the listener can update this section's title.
            final TextView titleView = txt_title;
            // Binds five of the row keys to the item views by position (day, game name, home club,
            // away club, score); the other keys are not bound here.
            adapter = new MatchListAdapter(getActivity(),list,
            				R.layout.history_list_item,
                            new String[]{"day","game_name","home_club","away_club","score"},
                            new int[]{R.id.history_match_day,R.id.history_match_game_name,R.id.history_match_home_club,R.id.history_match_away_club,R.id.history_match_score});
            adapter.setMode(2);
            adapter.setItemType(10);
            listView.setAdapter(adapter);

            // Section 0 always shows matchLayout. Among 1 to 4 only the first one added does: if
            // section 1 has no rows, section 2 shows its matchLayout and sets sectionShown, and
            // then 3 and 4 hide theirs.
            if (index == 0){
                matchLayout.setVisibility(View.VISIBLE);
            }else if (index == 1){
                sectionShown = true;
                matchLayout.setVisibility(View.VISIBLE);
            }else if (index == 2) {
                if (sectionShown) {
                    matchLayout.setVisibility(View.GONE);
                } else {
                    sectionShown = true;
                    matchLayout.setVisibility(View.VISIBLE);
                }
            }else if (index == 3) {
                if (sectionShown) {
                    matchLayout.setVisibility(View.GONE);
                } else {
                    sectionShown = true;
                    matchLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (sectionShown) {
                    matchLayout.setVisibility(View.GONE);
                } else {
                    sectionShown = true;
                    matchLayout.setVisibility(View.VISIBLE);
                }
            }

            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Section 0 swaps only its own list.
                    if (index == 0){
                        List<HashMap<String,Object>> data = new ArrayList<>();
                        // Checked loads the alternate rows and their title; unchecked goes back to
                        // the default rows kept in sectionData.
                        if (isChecked){
                            data = buildMatchList(index);
                            titleView.setText(getListTitle(index));
                        }
                        else {
                            // Guarded because sectionData.get throws on an out-of-range index; on
                            // failure data stays the empty list and the empty-data path below
                            // runs.
                            try {
                                titleView.setText(getMatchInfoTitle(index));
                                data = sectionData.get(index);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // A new adapter is built for each swap rather than changing the existing
                        // one's data.
                        if (data.size() > 0){
                            adapter = new MatchListAdapter(getActivity(), data,
                                            R.layout.history_list_item,
                                            new String[]{"day","game_name","home_club","away_club","score"},
                                            new int[]{R.id.history_match_day,R.id.history_match_game_name,R.id.history_match_home_club,R.id.history_match_away_club,R.id.history_match_score});
                            adapter.setMode(2);
                            adapter.setItemType(10);
                            listView.setAdapter(adapter);
                            // The UIUtil height helper is run again after each adapter swap.
                            UIUtil.setListViewHeight(listView, true);
                        }
                        else {
                            // On empty data a toast shows and the title and checkbox are set back.
                            // setChecked calls this listener again with the reverted state, so the
                            // other source is reloaded. For section 0 the unchecked reload reads
                            // sectionData.get(0), which holds the non-empty rows addSection was
                            // given, so the bounce stops there.
                            Toast.makeText(getActivity(), "暂无相关数据", Toast.LENGTH_SHORT).show();
                            if (isChecked){
                                titleView.setText(getMatchInfoTitle(index));
                                checkBox.setChecked(false);
                            }
                            else {
                                titleView.setText(getListTitle(index));
                                checkBox.setChecked(true);
                            }

                        }
                    }
                    else {
                        // Every registered list among sections 1 to 4 is switched, not just this
                        // one, and dataExist records whether any of them got rows.
                        boolean dataExist = false;
                        for(Iterator iter = listViews.entrySet().iterator(); iter.hasNext();) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            List<HashMap<String,Object>> data = new ArrayList<>();
                            try {
                                // Titles are looked up by the same key as the list, since both
                                // maps are filled together in addSection.
                                TextView tempTitle = titleViews.get(entry.getKey());
                                if (isChecked){
                                    data = buildMatchList((Integer)entry.getKey());
                                    // A title changes only when its list gets rows; a list with no
                                    // rows keeps both its previous adapter and its previous title.
                                    if (tempTitle != null && data.size() > 0)
                                        tempTitle.setText(getListTitle((Integer) entry.getKey()));
                                }
                                else {
                                    // sectionData holds every index 0 to 4, so the lookup by key
                                    // lines up with the section that built it.
                                    data = sectionData.get((Integer) entry.getKey());
                                    if (tempTitle != null && data.size() > 0){
                                        tempTitle.setText(getMatchInfoTitle((Integer) entry.getKey()));
                                    }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            // Lists with no rows for the chosen source are skipped, so after a
                            // swap some lists may show alternate rows while others still show
                            // default ones.
                            if (data.size() > 0) {
                                dataExist = true;
                                adapter = new MatchListAdapter(getActivity(), data,
                                                R.layout.history_list_item,
                                                new String[]{"day", "game_name", "home_club", "away_club", "score"},
                                                new int[]{R.id.history_match_day, R.id.history_match_game_name, R.id.history_match_home_club, R.id.history_match_away_club, R.id.history_match_score});
                                adapter.setMode(2);
                                adapter.setItemType(10);
                                ((ListView)entry.getValue()).setAdapter(adapter);
                                UIUtil.setListViewHeight(((ListView) entry.getValue()), true);
                            }
                        }
                        // If no list got rows, the checkbox is reverted, which runs this listener
                        // once more with the opposite state.
                        if (!dataExist) {
                            if (isChecked)
                                checkBox.setChecked(false);
                            else
                                checkBox.setChecked(true);
                        }
                    }


                }
            });
            // Applies the height helper to the section's first rows before the view is attached.
            UIUtil.setListViewHeight(listView, true);
            historyLayout.addView(view);
        }
    }

    //获取列表标题
    private String getListTitle(int index){
        // Builds a title from historyMatchLists with the same prefixes onActivityCreated uses and
        // returns an empty title when that index has no entry. Example: index 2 gives the home
        // team recent home record prefix, two spaces, then getMatchStatistics() of
        // historyMatchLists.get(2).
        String listTitle = "";
        if (historyMatchLists != null && index < historyMatchLists.size() && historyMatchLists.get(index) != null){
            Interface.HistoryMatchList tempHistoryMatchs = historyMatchLists.get(index);
            // Index 0 uses one space after its prefix while 1 to 4 use two; any index above 3
            // falls to the away team away record prefix.
            if (index == 0){
                listTitle = "主队 " + tempHistoryMatchs.getMatchStatistics();
            }
            else if (index == 1){
                listTitle = "主队最近战绩  " + tempHistoryMatchs.getMatchStatistics();
            }
            else if (index == 2){
                listTitle = "主队最近主场战绩  " + tempHistoryMatchs.getMatchStatistics();
            }
            else if (index == 3){
                listTitle = "客队最近战绩  " + tempHistoryMatchs.getMatchStatistics();
            }
            else {
                listTitle = "客队客场最近战绩  " + tempHistoryMatchs.getMatchStatistics();
            }
        }
        return listTitle;
    }

    //从赛事历史信息获取列表标题
    private String getMatchInfoTitle(int index){
        // Same prefixes, but the statistics come from matchHisInfo's five lists, matching the
        // default rows. Any exception, such as a null matchHisInfo or a null list, is caught and
        // leaves the empty title.
        String listTitle = "";
        try {
            if (index == 0){
                listTitle = "主队 " + matchHisInfo.getHistoryMatchs().getMatchStatistics();
            }
            else if (index == 1){
                listTitle = "主队最近战绩  " + matchHisInfo.getHomeMatchs().getMatchStatistics();
            }
            else if (index == 2){
                listTitle = "主队最近主场战绩  " + matchHisInfo.getHomeHomeMatchs().getMatchStatistics();
            }
            else if (index == 3){
                listTitle = "客队最近战绩  " + matchHisInfo.getAwayMatchs().getMatchStatistics();
            }
            else {
                listTitle = "客队客场最近战绩  " + matchHisInfo.getAwayAwayMatchs().getMatchStatistics();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return listTitle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments Bundle, getSerializable throws; the catch turns that into a null
        // matchHisInfo and the fragment then builds nothing.
        Bundle args=getArguments();
        try {
            matchHisInfo =(Interface.MatchHisInfo) args.getSerializable("matchHisInfo");
        } catch (Exception e){
            matchHisInfo =null;
        }
        // Without matchHisInfo, neither historyLayout nor noDataLayout has its visibility changed
        // here.
        if(matchHisInfo !=null) {
            historyMatchLists = matchHisInfo.getSamegameMatchsList();
            homeClubName = args.getString("homeClubName");
            awayClubName = args.getString("awayClubName");
            matchType = (InterfaceBase.MatchType) args.getSerializable("matchType");

            // Once any section is added, hasSection stops a later empty list from switching back
            // to the no-data view.
            boolean hasSection = false;
            sectionShown = false;
            // Exactly five sections are tried, in a fixed order that the index-based branches in
            // addSection and both title methods depend on.
            for (int index = 0; index < 5; index ++){
                List<HashMap<String,Object>> data=new ArrayList<>();
                Interface.HistoryMatchList historyMatchs;
                String title = "";

                if (index == 0){
                    historyMatchs = matchHisInfo.getHistoryMatchs();
                    title = "主队 " + historyMatchs.getMatchStatistics();
                } else if (index == 1){
                    historyMatchs = matchHisInfo.getHomeMatchs();
                    title = "主队最近战绩  " + historyMatchs.getMatchStatistics();
                } else if (index == 2){
                    historyMatchs = matchHisInfo.getHomeHomeMatchs();
                    title = "主队最近主场战绩  " + historyMatchs.getMatchStatistics();
                } else if (index == 3){
                    historyMatchs = matchHisInfo.getAwayMatchs();
                    title = "客队最近战绩  " + historyMatchs.getMatchStatistics();
                } else {
                    historyMatchs = matchHisInfo.getAwayAwayMatchs();
                    title = "客队客场最近战绩  " + historyMatchs.getMatchStatistics();
                }

                Boolean dataExist = true;
                if (historyMatchs.getHistoryMatchCount() == 0)
                    dataExist = false;

                // Each match becomes a row with the same twelve keys buildMatchList uses; all five
                // branches build identical maps.
                for (int i = 0; i < historyMatchs.getHistoryMatchCount(); i++){
                    final Interface.HistoryMatch match = historyMatchs.getHistoryMatch(i);

                    if (index == 0){
                        data.add(new HashMap<String, Object>(){{
                            put("day", match.getDay());
                            put("home_club", match.getHomeClub());
                            put("away_club", match.getAwayClub());
                            put("game_name", match.getGameName());
                            put("score", match.getScore());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("ScheduleId", match.getScheduleId());
                            put("match_type", matchType);
                            put("match_id", match.getMatchId());
                            put("home_club_logo_url", match.getHomeClubLogoUrl());
                            put("away_club_logo_url", match.getAwayClubLogoUrl());
                        }});
                    }
                    else if (index == 1){
                        data.add(new HashMap<String, Object>(){{
                            put("day", match.getDay());
                            put("home_club", match.getHomeClub());
                            put("away_club", match.getAwayClub());
                            put("game_name", match.getGameName());
                            put("score", match.getScore());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("ScheduleId", match.getScheduleId());
                            put("match_type", matchType);
                            put("match_id", match.getMatchId());
                            put("home_club_logo_url", match.getHomeClubLogoUrl());
                            put("away_club_logo_url", match.getAwayClubLogoUrl());
                        }});
                    }
                    else if (index == 2){
                        data.add(new HashMap<String, Object>(){{
                            put("day", match.getDay());
                            put("home_club", match.getHomeClub());
                            put("away_club", match.getAwayClub());
                            put("game_name", match.getGameName());
                            put("score", match.getScore());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("ScheduleId", match.getScheduleId());
                            put("match_type", matchType);
                            put("match_id", match.getMatchId());
                            put("home_club_logo_url", match.getHomeClubLogoUrl());
                            put("away_club_logo_url", match.getAwayClubLogoUrl());
                        }});
                    }
                    else if (index == 3){
                        data.add(new HashMap<String, Object>(){{
                            put("day", match.getDay());
                            put("home_club", match.getHomeClub());
                            put("away_club", match.getAwayClub());
                            put("game_name", match.getGameName());
                            put("score", match.getScore());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("ScheduleId", match.getScheduleId());
                            put("match_type", matchType);
                            put("match_id", match.getMatchId());
                            put("home_club_logo_url", match.getHomeClubLogoUrl());
                            put("away_club_logo_url", match.getAwayClubLogoUrl());
                        }});
                    }
                    else if (index == 4){
                        data.add(new HashMap<String, Object>(){{
                            put("day", match.getDay());
                            put("home_club", match.getHomeClub());
                            put("away_club", match.getAwayClub());
                            put("game_name", match.getGameName());
                            put("score", match.getScore());
                            put("this_home_club", homeClubName);
                            put("this_away_club", awayClubName);
                            put("ScheduleId", match.getScheduleId());
                            put("match_type", matchType);
                            put("match_id", match.getMatchId());
                            put("home_club_logo_url", match.getHomeClubLogoUrl());
                            put("away_club_logo_url", match.getAwayClubLogoUrl());
                        }});
                    }

                }

                // A section is added only when it has rows, and the layouts are switched to show
                // history.
                if(data.size()>0){
                    hasSection = true;
                    historyLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    addSection(data,title, index);
                }
                else if (!hasSection){
                    //显示无数据消息
                    historyLayout.setVisibility(View.GONE);
                    // While every section so far is empty, the no-data view shows. Example: if
                    // only index 3 has rows, indexes 0 to 2 show no-data, index 3 switches to
                    // historyLayout, and an empty index 4 leaves that in place.
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                // Stored for every index, empty ones too, so a list's position in sectionData
                // matches its section index and the checkbox listeners can fetch default rows with
                // sectionData.get(index).
                sectionData.add(index, data);
            }

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.layout_fragment_history, container,
                false);
        // Both layouts are looked up here because onActivityCreated, which runs after
        // onCreateView, switches their visibility and adds sections to historyLayout.
        historyLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_history);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);

        return rootView;

    }
    
}
