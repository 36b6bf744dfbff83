/*
 * Builds a match-history screen from a MatchHisInfo passed in the fragment arguments. onCreateView
 * inflates the container, then onActivityCreated turns each of five HistoryMatchList groups into a
 * list of row maps and passes each one to addSection. addSection inflates a section with a label,
 * title, list and checkbox, but only for lists that have rows. Every row list is kept in
 * sectionLists by index, and sections 1 and up register their ListView and title view so one
 * checkbox can redraw them all. Ticking a box swaps the rows to those buildMatchItems draws from
 * the getSamegameMatchsList lists, unticking restores the stored rows, and the titles switch
 * between getSectionTitle and getMatchHisTitle to match.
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
import com.garvevio.qiulaile.adapter.MatchListAdapter5;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data reaches the class only through getArguments, read in onActivityCreated; no constructor is
 * declared.
 */
@SuppressLint("ValidFragment")
public class MatchHistoryFragment2 extends Fragment {

    private View rootView;
    /**
     * Set once the first of sections 1 to 4 is made visible, so later sections in that range start
     * collapsed. Reset in onCreateView.
     */
    private boolean sectionShown = false;

    private LinearLayout historyLayout;
    /**
     * Per-section lists from getSamegameMatchsList, looked up by the same index as the five
     * sections; read by buildMatchItems and getSectionTitle, which both check for null.
     */
    private List<Interface.HistoryMatchList> historyMatchLists=new ArrayList<>();
    /**
     * These start empty but are overwritten from the arguments, where Bundle.getString yields null
     * for a missing key.
     */
    private String homeClubName="";
    private String awayClubName="";
    /**
     * Null until read from the arguments; while it is null, buildMatchItems returns an empty list,
     * so ticking a checkbox then finds no rows.
     */
    private InterfaceBase.MatchType matchType;

    /**
     * Row lists for all five sections in index order, empty ones included, so sectionLists.get(i)
     * matches section i; unticking reads rows back from here.
     */
    private List<List<HashMap<String, Object>>> sectionLists=new ArrayList<>();
    /**
     * Holds only sections 1 and up that had rows and were inflated; section 0's checkbox acts on
     * its own list alone.
     */
    private HashMap<Integer,ListView> listViews=new HashMap<>();

    /**
     * Source for getMatchHisTitle; stays null when the arguments are missing or hold another type.
     */
    private Interface.MatchHisInfo matchHisInfo=null;
    private HashMap<Integer,TextView> titleViews=new HashMap<>();

    /**
     * Holds whichever adapter was created last; each ListView keeps its own adapter, so this field
     * is overwritten freely.
     */
    private MatchListAdapter5 adapter=null;

    /**
     * Builds rows for section i from historyMatchLists rather than matchHisInfo, and never returns
     * null. It returns an empty list when the lists or matchType are null, when i is past the end,
     * or when that entry is null; for example, with three entries, i=4 gives an empty list, which
     * callers treat as no data.
     */
    private List<HashMap<String,Object>> buildMatchItems(final int i){
        List<HashMap<String,Object>> matchItems=null;
        if(historyMatchLists!=null&&matchType!=null){
            matchItems=new ArrayList<>();
            if(i<historyMatchLists.size()&&historyMatchLists.get(i)!=null){
                for(int j=0;j<historyMatchLists.get(i).getHistoryMatchCount();j++){
                    final Interface.HistoryMatch match=historyMatchLists.get(i).getHistoryMatch(j);
                    // Keys here must match the from array given to MatchListAdapter5 and the keys
                    // of the rows built in onActivityCreated.
                    matchItems.add(new HashMap<String, Object>() {
                        {
                            put("day",match.getDay());
                            put("home_club",match.getHomeClub());
                            put("away_club",match.getAwayClub());
                            put("game_name",match.getGameName());
                            put("score",match.getScore());
                            // The fragment's own club names and match type are stored in every row
                            // next to the historical match's clubs.
                            put("this_home_club",homeClubName);
                            put("this_away_club",awayClubName);
                            put("match_type",matchType);
                            put("match_id",match.getMatchId());
                            put("home_club_logo_url",match.getHomeClubLogoUrl());
                            put("away_club_logo_url",match.getAwayClubLogoUrl());
                        }
                    });
                }
            }
        }
        else{
            matchItems=new ArrayList<>();
        }
        return matchItems;
    }

    /**
     * Inflates a section only when matchItems has rows, so an empty group leaves no view and, for
     * index 1 and up, no entry in listViews or titleViews. The sectionIndex captured by the
     * listeners decides the label and whether the checkbox acts on one list or on all registered
     * ones.
     */
    private void addSection(List<HashMap<String, Object>> matchItems, String title, final int sectionIndex){
        if (matchItems != null && matchItems.size() >0) {
            // Inflated with no parent; the section is attached at the end with
            // historyLayout.addView.
            View section = getActivity().getLayoutInflater().inflate(R.layout.history_list,null);

            final LinearLayout layoutMatch = (LinearLayout)section.findViewById(R.id.id_layout_match);
            LinearLayout layoutCheck = (LinearLayout)section.findViewById(R.id.id_layout_check);
            final CheckBox sameCheck = (CheckBox)section.findViewById(R.id.id_same_check);
            // Tapping anywhere in the check row flips the box, which fires the change listener set
            // below just as a direct tap would.
            layoutCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(sameCheck.isChecked()){
                        sameCheck.setChecked(false);
                    }
                    else{
                        sameCheck.setChecked(true);
                    }
                }
            });
            TextView id_txt_label = (TextView)section.findViewById(R.id.id_txt_label);
            // Section 0 gets one label; every other section gets the second one.
            if (sectionIndex == 0) {
                id_txt_label.setText("对战历史");
            } else {
                id_txt_label.setText("最近战绩");
            }

            final TextView history_title = (TextView) section.findViewById(R.id.history_title);
            // An empty title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) history_title.setText(title);

            final ListView historyMatchList = (ListView) section.findViewById(R.id.history_match_list);
            // Registered for the shared toggle; section 0 is left out so that its checkbox changes
            // only its own list.
            if(sectionIndex!=0){
                listViews.put(sectionIndex,historyMatchList);
                titleViews.put(sectionIndex,history_title);
            }

            // Keys map by position to view ids, so day goes to history_match_day, game_name to
            // history_match_game_name and so on; both arrays must keep the same length and order.
            // The tab index and list type values are repeated wherever this adapter is built, so
            // change them together.
            adapter = new MatchListAdapter5(section.getContext(),
                    matchItems,R.layout.easy_history_list_item,new String[]{"day","game_name","home_club","away_club","score"},
                    new int[]{R.id.history_match_day,R.id.history_match_game_name,R.id.history_match_home_club,R.id.history_match_away_club,R.id.history_match_score});
            adapter.setTabIndex(2);
            adapter.setListType(10);
            historyMatchList.setAdapter(adapter);
            //第一个比赛分析板块显示相关比赛资料，第二个比赛分析板块显示最近战绩，其余默认隐藏。
            if(sectionIndex==0){
                layoutMatch.setVisibility(View.VISIBLE);
            }
            else if(sectionIndex==1){
                // Section 1 is always expanded and sets the flag, so any of sections 2 to 4 added
                // after it start collapsed.
                sectionShown =true;
                layoutMatch.setVisibility(View.VISIBLE);
            }
            else if(sectionIndex==2){
                // Sections 2, 3 and 4 follow one rule: only the first of them reached while
                // sectionShown is false is expanded. For example, if section 1 had no rows and was
                // skipped, section 2 opens and sections 3 and 4 stay collapsed.
                if(sectionShown){
                    layoutMatch.setVisibility(View.GONE);
                }
                else{
                    sectionShown =true;
                    layoutMatch.setVisibility(View.VISIBLE);
                }
            }
            else if(sectionIndex==3){
                if(sectionShown){
                    layoutMatch.setVisibility(View.GONE);
                }
                else{
                    sectionShown =true;
                    layoutMatch.setVisibility(View.VISIBLE);
                }
            }
            else{
                if(sectionShown){
                    layoutMatch.setVisibility(View.GONE);
                }
                else{
                    sectionShown =true;
                    layoutMatch.setVisibility(View.VISIBLE);
                }
            }
            sameCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Section 0 switches only its own list and title.
                    if(sectionIndex==0){
                        List<HashMap<String,Object>> newList=null;
                        if(isChecked){
                            // Ticked gives rows from historyMatchLists and the getSectionTitle
                            // text. Unticked gives the stored rows from sectionLists and the
                            // matchHisInfo title, and any exception there falls back to an empty
                            // list, which leads to the no-data branch.
                            newList=buildMatchItems(sectionIndex);
                            history_title.setText(getSectionTitle(sectionIndex));
                        }
                        else{
                            try{
                                history_title.setText(getMatchHisTitle(sectionIndex));
                                newList=sectionLists.get(sectionIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                                newList=new ArrayList<>();
                            }
                        }
                        if(newList.size()>0){
                            // A new adapter is built instead of updating the old one, and the
                            // height helper runs after setAdapter so that it sees the new rows.
                            adapter = new MatchListAdapter5(getActivity(),
                                    newList,R.layout.easy_history_list_item,new String[]{"day","game_name","home_club","away_club","score"},
                                    new int[]{R.id.history_match_day,R.id.history_match_game_name,R.id.history_match_home_club,R.id.history_match_away_club,R.id.history_match_score});
                            adapter.setTabIndex(2);
                            adapter.setListType(10);
                            historyMatchList.setAdapter(adapter);
                            UIUtil.setListViewHeight(historyMatchList,true);
                        }
                        else{
                            // With no rows, a short toast is shown, the title is reset and the box
                            // is flipped back; setChecked re-enters this listener with the
                            // opposite state, which reloads the previous list. For example,
                            // ticking with an empty list shows the toast, unticks the box, and the
                            // re-entry restores sectionLists.get(0).
                            Toast.makeText(getActivity(),"暂无相关数据",Toast.LENGTH_SHORT).show();
                            if(isChecked){
                                history_title.setText(getMatchHisTitle(sectionIndex));
                                sameCheck.setChecked(false);
                            }
                            else{
                                history_title.setText(getSectionTitle(sectionIndex));
                                sameCheck.setChecked(true);
                            }
                        }

                    }
                    else{
                        // Records whether any registered section got rows; if none did, the box is
                        // flipped back at the end.
                        boolean needToSame=false;
                        // Every registered section (index 1 and up) is rebuilt from this one
                        // checkbox, but the other sections' checkboxes keep their own checked
                        // state.
                        for (Map.Entry<Integer,ListView> entry : listViews.entrySet()) {
                            List<HashMap<String,Object>> mapItems=new ArrayList<>();
                            try{
                                TextView title=titleViews.get(entry.getKey());
                                if(isChecked){
                                    mapItems=buildMatchItems(entry.getKey());
                                    // A title changes only for a section that has rows in the new
                                    // mode, so an empty section keeps its previous title and list.
                                    if(title!=null&&mapItems.size()>0)
                                        title.setText(getSectionTitle(entry.getKey()));
                                }
                                else{
                                    mapItems=sectionLists.get(entry.getKey());
                                    if(title!=null&&mapItems.size()>0)
                                        title.setText(getMatchHisTitle(entry.getKey()));
                                }
                            } catch (Exception e) {
                                // After an exception, mapItems keeps what it last held, which is
                                // the empty list if the assignment itself failed, so that section
                                // is skipped.
                                e.printStackTrace();
                            }
                            if(mapItems.size()>0){
                                adapter = new MatchListAdapter5(getActivity(),
                                        mapItems,R.layout.easy_history_list_item,new String[]{"day","game_name","home_club","away_club","score"},
                                        new int[]{R.id.history_match_day,R.id.history_match_game_name,R.id.history_match_home_club,R.id.history_match_away_club,R.id.history_match_score});
                                adapter.setTabIndex(2);
                                adapter.setListType(10);
                                entry.getValue().setAdapter(adapter);
                                UIUtil.setListViewHeight(entry.getValue(),true);
                                needToSame=true;
                            }
                        }

                        // When no section had rows, flipping the box back re-fires this listener
                        // with the opposite state, which returns the lists and titles to the other
                        // mode.
                        if(!needToSame){
                            if(isChecked){
                                sameCheck.setChecked(false);
                            }
                            else{
                                sameCheck.setChecked(true);
                            }
                        }
                    }
                }
            });
            // Runs after setAdapter and before the section is added to historyLayout.
            UIUtil.setListViewHeight(historyMatchList,true);
            historyLayout.addView(section);
        }
    }

    /**
     * Builds a title from the statistics of historyMatchLists entry index; returns an empty string
     * when the list is null, too short, or holds null at that index. Every index above 3 uses the
     * last prefix.
     */
    private String getSectionTitle(int index){
        String title="";
        if(historyMatchLists!=null&&index<historyMatchLists.size()&&historyMatchLists.get(index)!=null){
            Interface.HistoryMatchList historyMatchList=historyMatchLists.get(index);
            if(index==0)
                title="主队 " + historyMatchList.getMatchStatistics();
            else if(index==1)
                title="主队最近战绩  " + historyMatchList.getMatchStatistics();
            else if(index==2)
                title="主队最近主场战绩  " + historyMatchList.getMatchStatistics();
            else if(index==3)
                title="客队最近战绩  " + historyMatchList.getMatchStatistics();
            else
                title="客队客场最近战绩  " + historyMatchList.getMatchStatistics();
        }
        return title;
    }

    /**
     * Uses the same prefixes as getSectionTitle but takes the statistics from the matching
     * matchHisInfo group. Any exception, for example when matchHisInfo is null, is printed and an
     * empty string is returned.
     */
    private String getMatchHisTitle(int index){
        String title="";
        try{
        if(index==0)
            title="主队 " + matchHisInfo.getHistoryMatchs().getMatchStatistics();
        else if(index==1)
            title="主队最近战绩  " + matchHisInfo.getHomeMatchs().getMatchStatistics();
        else if(index==2)
            title="主队最近主场战绩  " + matchHisInfo.getHomeHomeMatchs().getMatchStatistics();
        else if(index==3)
            title="客队最近战绩  " + matchHisInfo.getAwayMatchs().getMatchStatistics();
        else
            title="客队客场最近战绩  " + matchHisInfo.getAwayAwayMatchs().getMatchStatistics();
        }catch (Exception e){
            e.printStackTrace();
        }
        return title;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args=this.getArguments();
        try {
            matchHisInfo = (Interface.MatchHisInfo) args.getSerializable("matchHisInfo");
        } catch (Exception e) {
            matchHisInfo=null;
        }
        if(matchHisInfo!=null){
            // Read before the loop so that later checkbox toggles can build rows from it.
            historyMatchLists=matchHisInfo.getSamegameMatchsList();
            homeClubName=args.getString("homeClubName");
            awayClubName=args.getString("awayClubName");
            matchType=(InterfaceBase.MatchType)args.getSerializable("matchType");
            // Index i picks the group: 0 getHistoryMatchs, 1 getHomeMatchs, 2 getHomeHomeMatchs, 3
            // getAwayMatchs, 4 getAwayAwayMatchs. Both title helpers use the same index order.
            for(int i=0;i<5;i++){
                List<HashMap<String,Object>> matchItems=new ArrayList<>();
                Interface.HistoryMatchList historyMatchList=null;
                String title="";
                if(i==0){
                    historyMatchList=matchHisInfo.getHistoryMatchs();
                    title="主队 " + historyMatchList.getMatchStatistics();
                }
                else if(i==1){
                    historyMatchList=matchHisInfo.getHomeMatchs();
                    title="主队最近战绩  " + historyMatchList.getMatchStatistics();
                }
                else if(i==2){
                    historyMatchList=matchHisInfo.getHomeHomeMatchs();
                    title="主队最近主场战绩  " + historyMatchList.getMatchStatistics();
                }
                else if(i==3){
                    historyMatchList=matchHisInfo.getAwayMatchs();
                    title="客队最近战绩  " + historyMatchList.getMatchStatistics();
                }
                else{
                    historyMatchList=matchHisInfo.getAwayAwayMatchs();
                    title="客队客场最近战绩  " + historyMatchList.getMatchStatistics();
                }
                Boolean hasTwoOver=true;
                if(historyMatchList.getHistoryMatchCount()==0){
                    hasTwoOver=false;
                }
                // Each branch builds the same keys as buildMatchItems, so stored rows and rebuilt
                // rows feed the adapter the same way.
                for(int j=0;j<historyMatchList.getHistoryMatchCount();j++){
                    final Interface.HistoryMatch match=historyMatchList.getHistoryMatch(j);
                    if(i==0){
                        matchItems.add(new HashMap<String, Object>() {
                            {
                                put("day",match.getDay());
                                put("home_club",match.getHomeClub());
                                put("away_club",match.getAwayClub());
                                put("game_name",match.getGameName());
                                put("score",match.getScore());
                                put("this_home_club",homeClubName);
                                put("this_away_club",awayClubName);
                                put("match_type",matchType);
                                put("match_id",match.getMatchId());
                                put("home_club_logo_url",match.getHomeClubLogoUrl());
                                put("away_club_logo_url",match.getAwayClubLogoUrl());
                            }
                        });
                    }
                    else if(i==1){
                        matchItems.add(new HashMap<String, Object>() {
                            {
                                put("day",match.getDay());
                                put("home_club",match.getHomeClub());
                                put("away_club",match.getAwayClub());
                                put("game_name",match.getGameName());
                                put("score",match.getScore());
                                put("this_home_club",homeClubName);
                                put("this_away_club",awayClubName);
                                put("match_type",matchType);
                                put("match_id",match.getMatchId());
                                put("home_club_logo_url",match.getHomeClubLogoUrl());
                                put("away_club_logo_url",match.getAwayClubLogoUrl());
                            }
                        });
                    }
                    else if(i==2){
                        matchItems.add(new HashMap<String, Object>() {
                            {
                                put("day",match.getDay());
                                put("home_club",match.getHomeClub());
                                put("away_club",match.getAwayClub());
                                put("game_name",match.getGameName());
                                put("score",match.getScore());
                                put("this_home_club",homeClubName);
                                put("this_away_club",awayClubName);
                                put("match_type",matchType);
                                put("match_id",match.getMatchId());
                                put("home_club_logo_url",match.getHomeClubLogoUrl());
                                put("away_club_logo_url",match.getAwayClubLogoUrl());
                            }
                        });
                    }
                    else if(i==3){
                        matchItems.add(new HashMap<String, Object>() {
                            {
                                put("day",match.getDay());
                                put("home_club",match.getHomeClub());
                                put("away_club",match.getAwayClub());
                                put("game_name",match.getGameName());
                                put("score",match.getScore());
                                put("this_home_club",homeClubName);
                                put("this_away_club",awayClubName);
                                put("match_type",matchType);
                                put("match_id",match.getMatchId());
                                put("home_club_logo_url",match.getHomeClubLogoUrl());
                                put("away_club_logo_url",match.getAwayClubLogoUrl());
                            }
                        });
                    }
                    else if(i==4){
                        matchItems.add(new HashMap<String, Object>() {
                            {
                                put("day",match.getDay());
                                put("home_club",match.getHomeClub());
                                put("away_club",match.getAwayClub());
                                put("game_name",match.getGameName());
                                put("score",match.getScore());
                                put("this_home_club",homeClubName);
                                put("this_away_club",awayClubName);
                                put("match_type",matchType);
                                put("match_id",match.getMatchId());
                                put("home_club_logo_url",match.getHomeClubLogoUrl());
                                put("away_club_logo_url",match.getAwayClubLogoUrl());
                            }
                        });
                    }

                }
                // addSection runs before the list is stored, but its listeners read sectionLists
                // only on a toggle, after all five lists are stored. add(i, ...) on a list of size
                // i appends, so the index stays equal to the section number, empty lists included.
                this.addSection(matchItems,title,i);
                this.sectionLists.add(i,matchItems);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment framework adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.layout_fragment_history, container,false);
        historyLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_history);
        // Reset so that a recreated view applies the expand and collapse rule from scratch.
        sectionShown = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Only defers to the superclass; no fields or views are released here.
        super.onDestroy();
    }
}
