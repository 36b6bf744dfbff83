/*
 * Builds one section per side of a match (home, then away), each holding that side's table of
 * injured players and a pitch drawing of its lineup, grouped by player position. onCreateView runs
 * first and supplies the section container and the empty-state view, and onActivityCreated then
 * fills them from the argument bundle; the Fragment lifecycle calls the two in that order. For
 * each side, injured players become map rows for a MatchListAdapter list. Lineup players are
 * sorted into five position buckets and drawn in a three-row layout, or in a four-row layout when
 * a four-digit formation string matches the bucket sizes. A side with no rows and no lineup is
 * skipped, and the empty-state view is shown only when neither side added a section.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface.MatchHisInfo;
import com.garvevio.server.InterfaceBase.InjuredMessage;
import com.garvevio.server.InterfaceBase.InjuredPlayer;
import com.garvevio.server.InterfaceBase.Player;
import com.garvevio.server.InterfaceBase.PlayerPosition;
import com.garvevio.server.InterfaceBase.TeamSheet;
import com.garvevio.server.InterfaceBase.TeamSheets;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its whole view tree once, in onActivityCreated, from the arguments; apart from the fields
 * below it keeps no state between the two sides.
 */
@SuppressLint("ValidFragment")
public class InjuredFragment extends Fragment {

    /**
     * Root of layout_fragment_stop, inflated in onCreateView and handed back to the framework.
     */
    private View rootView;
    /**
     * Vertical container that receives at most one inflated section per side, home before away; it
     * is hidden at the end when no section was added.
     */
    private LinearLayout sectionContainer;
    /**
     * Empty-state view, shown in place of sectionContainer when neither side produced a section.
     */
    private LinearLayout noDataView;
    /**
     * Set to true as soon as any section is appended, whether that section holds injured rows, a
     * lineup or both; nothing resets it, so one non-empty side is enough to hide the empty state.
     */
    private boolean hasInjuries = false;

    /**
     * Heading text for the home section (i == 0); overwritten from the arguments before it is
     * used.
     */
    private String homeClubName = "";
    /**
     * Heading text for the away section (i == 1); overwritten from the arguments before it is
     * used.
     */
    private String awayClubName = "";

    /**
     * Runs after onCreateView, so sectionContainer and noDataView are already assigned. When the
     * injured message is absent, nothing is added and neither view changes visibility, so the
     * layout's own defaults stay in effect.
     */
    @Override
    public void onActivityCreated(
            @Nullable
            Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // getArguments returns null when the fragment was created without a bundle, so callers
        // must always supply one; the calls on bundle below rely on it.
        Bundle bundle = getArguments();
        // getSerializable returns null for a missing key, and the null checks on mhi and
        // injuredMessage below accept that.
        MatchHisInfo mhi = (MatchHisInfo) bundle.getSerializable("matchHisInfo");
        InjuredMessage injuredMessage = (InjuredMessage) bundle.getSerializable("injuredMessage");
        homeClubName = bundle.getString("homeClubName");
        awayClubName = bundle.getString("awayClubName");

        // The match record may be missing while the injured message is present; the lineup part
        // then stays empty and only the tables can make a side visible.
        if(injuredMessage!=null){
            // i selects the side for every lookup in the body: 0 reads the home count, players,
            // team sheet and name, and 1 reads the away ones. Each pass builds one section and may
            // append it.
            for(int i=0;i<2;i++){
                int injuredLength = 0;
                if(i==0){
                    injuredLength = injuredMessage.getHomeInfosCount();
                }else{
                    injuredLength = injuredMessage.getAwayInfosCount();
                }

                // Table rows for this side. A header row is inserted just before the first player,
                // so the list holds either zero rows or the player count plus one; for example,
                // three injured players give four rows.
                List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
                for(int j=0;j<injuredLength;j++){
                    InjuredPlayer ip = null;
                    if(i==0){
                        ip = injuredMessage.getHomeInfos(j);
                    }else{
                        ip = injuredMessage.getAwayInfos(j);
                    }

                    // Copied into a final local so the anonymous HashMap initializer below can
                    // read it.
                    final InjuredPlayer current = ip;
                    // The header row uses the same keys as the player rows, with the column labels
                    // player, position, status, appearances, goals and remarks, so the adapter
                    // binds it like any other row.
                    if(j==0){
                        list.add(new HashMap<String, Object>() {{
                            put("name", "球员");
                            put("position", "位置");
                            put("status", "状态");
                            put("playcnt", "出场");
                            put("goalcnt", "进球");
                            put("remark", "备注");
                        }});
                    }

                    // The keys here must match the from-array passed to MatchListAdapter, since
                    // each key is bound to the view id at the same index.
                    list.add(new HashMap<String, Object>(){{
                        put("name",current.getName());
                        put("position", current.getPosition());
                        put("status", current.getStatus());
                        put("playcnt", current.getPlayCount());
                        put("goalcnt", current.getGoalCount());
                        put("remark", current.getRemark());
                    }});
                }

                // Inflated without a parent and attached to sectionContainer only at the end of
                // the non-empty branch, so a skipped side never enters the view tree.
                View injuredLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_normal_list, null);
                // Heading of the section, set to the home or away club name from the arguments.
                TextView te = (TextView)injuredLayout.findViewById(R.id.team_type);
                if(i==0){
                    te.setText(homeClubName);
                }else{
                    te.setText(awayClubName);
                }

                // Views toggled or filled below: id_layout_top and id_layout_title_team are hidden
                // or shown with the lineup part, id_layout_title_stop with the table, id_txt_style
                // shows the formation, id_layout_change receives the pitch layout, and line1/line2
                // are switched by layout type.
                LinearLayout id_layout_title_team = (LinearLayout) injuredLayout.findViewById(R.id.id_layout_title_team);
                LinearLayout id_layout_title_stop = (LinearLayout)injuredLayout.findViewById(R.id.id_layout_title_stop);
                RelativeLayout id_layout_top = (RelativeLayout)injuredLayout.findViewById(R.id.id_layout_top);
                TextView listTitle = (TextView)injuredLayout.findViewById(R.id.normal_list_title);
                TextView id_txt_style = (TextView)injuredLayout.findViewById(R.id.id_txt_style);
                LinearLayout id_layout_change = (LinearLayout)injuredLayout.findViewById(R.id.id_layout_change);

                View line1 = injuredLayout.findViewById(R.id.id_view_line1);
                View line2 = injuredLayout.findViewById(R.id.id_view_line2);

                // Buckets filled from the team sheet by each player's position number; a player
                // whose position matches none of the five constants is left out of every bucket
                // and never drawn.
                List<Player> gkList = new ArrayList<Player>();// 门将
                List<Player> cbList = new ArrayList<Player>();// 中后卫
                List<Player> dmfList = new ArrayList<Player>();// 后腰
                List<Player> mfList = new ArrayList<Player>();// 中前卫
                List<Player> cfList = new ArrayList<Player>();// 前锋

                // Number of formation digits, or -1 when there is no style. The branches below
                // force it to 3 or 4 before drawing whenever the lineup is shown.
                int lineUpType = -1;
                String style = "";
                TeamSheets ts = null;
                TeamSheet cts = null;
                // With no match record, ts stays null and all five buckets stay empty.
                if(mhi!=null){
                    ts = mhi.getTeamSheets();
                }

                if(ts!=null){
                    if(i==0){
                        cts = ts.getHome();
                    }else{
                        cts = ts.getAway();
                    }
                    // The style's length picks the pitch layout: "4231" gives 4 and "433" gives 3.
                    style = cts.getStyle();
                    if(!TextUtils.isEmpty(style)){
                        lineUpType = style.length();
                    }

                    if(cts!=null){
                        // Sorting keeps the lineup's own order within each bucket, and that is the
                        // order in which the players are drawn.
                        List<Player> allLineUpList = cts.getLineupList();
                        if(allLineUpList!=null&&allLineUpList.size()>0){
                            for(int k=0;k<allLineUpList.size();k++){
                                Player currPlayer = allLineUpList.get(k);
                                PlayerPosition pp = currPlayer.getPos();
                                // Positions are compared by getNumber() against the PlayerPosition
                                // constants, one bucket per constant, checked in the order GK, CB,
                                // DMF, MF, CF.
                                if(pp.getNumber()==PlayerPosition.kPosGK.getNumber()){
                                    gkList.add(currPlayer);
                                }else if(pp.getNumber()==PlayerPosition.kPosCB.getNumber()){
                                    cbList.add(currPlayer);
                                }else if(pp.getNumber()==PlayerPosition.kPosDMF.getNumber()){
                                    dmfList.add(currPlayer);
                                }else if(pp.getNumber()==PlayerPosition.kPosMF.getNumber()){
                                    mfList.add(currPlayer);
                                }else if(pp.getNumber()==PlayerPosition.kPosCF.getNumber()){
                                    cfList.add(currPlayer);
                                }
                            }
                        }
                    }

                }

                // list holds either zero rows or at least two, so list.size() <= 1 means no
                // injured players. The side is skipped only if gkList, cbList, dmfList and mfList
                // are also empty; cfList is not checked, so a lineup made only of CF players is
                // skipped too. A skipped side is not appended and does not set hasInjuries.
                if(list.size()<=1&&gkList.size()<=0&&cbList.size()<=0&&dmfList.size()<=0&&mfList.size()<=0){
                    id_layout_top.setVisibility(View.GONE);
                    id_layout_title_team.setVisibility(View.GONE);
                }else{

                    // The side has injured rows, but those four buckets are empty, so only the
                    // table part is shown and no pitch is drawn.
                    if(gkList.size()<=0&&cbList.size()<=0&&dmfList.size()<=0&&mfList.size()<=0){
                        id_layout_title_team.setVisibility(View.GONE);
                    }else{
                        id_layout_title_team.setVisibility(View.VISIBLE);

                        // A non-empty style is accepted only after a check against the bucket
                        // sizes; an empty style goes straight to the fallback in the else branch.
                        if(!TextUtils.isEmpty(style)){
                            id_layout_top.setVisibility(View.VISIBLE);
                            boolean isTrue = true;

                            // Only three- or four-character styles can pass; any other length
                            // fails here and falls back.
                            if(style.length()==3||style.length()==4){
                                isTrue = true;
                            }else{
                                isTrue = false;
                            }

                            // Digit k of the style must equal the size of bucket k: cbList,
                            // dmfList and mfList, plus cfList when there are four digits. For
                            // "4231" the side needs 4, 2, 3 and 1 players in those buckets, while
                            // gkList is never checked. Each character must be a digit for
                            // Integer.valueOf to parse it.
                            if(style.length()==3){
                                if(cbList.size()!=Integer.valueOf(""+style.charAt(0))||dmfList.size()!=Integer.valueOf(""+style.charAt(1))
                                        || mfList.size()!=Integer.valueOf(""+style.charAt(2))){
                                    isTrue = false;
                                }
                            }else if(style.length()==4){
                                if(cbList.size()!=Integer.valueOf(""+style.charAt(0))||dmfList.size()!=Integer.valueOf(""+style.charAt(1))
                                        || mfList.size()!=Integer.valueOf(""+style.charAt(2)) || cfList.size()!=Integer.valueOf(""+style.charAt(3))){
                                    isTrue = false;
                                }
                            }


                            // Fallback for a style that does not match. All players are pooled in
                            // bucket order, starting with gkList, and dealt out again: the first
                            // to gkList, the next five to cbList and the rest to dmfList, leaving
                            // mfList and cfList empty. For example, eleven players give 1, 5 and
                            // 5. The formation text is cleared and the three-row layout is forced.
                            if(!isTrue){
                                lineUpType=3;
                                List<Player> newList = new ArrayList<Player>();
                                newList.addAll(gkList);
                                newList.addAll(cbList);
                                newList.addAll(dmfList);
                                newList.addAll(mfList);
                                newList.addAll(cfList);

                                // The buckets must be emptied before dealing, because the loop
                                // picks each player's bucket from the current bucket sizes.
                                mfList.clear();
                                cfList.clear();
                                gkList.clear();
                                cbList.clear();
                                dmfList.clear();

                                for(int a=0;a<newList.size();a++){
                                    Player p = newList.get(a);
                                    if(gkList.size()==0){
                                        gkList.add(p);
                                    }else{
                                        if(cbList.size()<5){
                                            cbList.add(p);
                                        }else{
                                            dmfList.add(p);
                                        }
                                    }
                                }
                                id_txt_style.setText("");
                            }else{
                                // Formation label built by joining the digits with hyphens: "4231"
                                // becomes "4-2-3-1" and "433" becomes "4-3-3".
                                String des = "";
                                for(int c=0;c<style.length();c++){
                                    char cha = style.charAt(c);
                                    if(c!=style.length()-1){
                                        des+=""+cha+"-";
                                    }else{
                                        des+=""+cha;
                                    }
                                }
                                id_txt_style.setText(des);
                            }
                        }else{

                            // No style at all: the same pooling and 1, 5, rest split as the
                            // mismatch branch, with the formation text cleared.
                            id_txt_style.setText("");
                            lineUpType=3;
                            List<Player> newList = new ArrayList<Player>();
                            newList.addAll(gkList);
                            newList.addAll(cbList);
                            newList.addAll(dmfList);
                            newList.addAll(mfList);
                            newList.addAll(cfList);

                            mfList.clear();
                            cfList.clear();
                            gkList.clear();
                            cbList.clear();
                            dmfList.clear();

                            for(int a=0;a<newList.size();a++){
                                Player p = newList.get(a);
                                if(gkList.size()==0){
                                    gkList.add(p);
                                }else{
                                    if(cbList.size()<5){
                                        cbList.add(p);
                                    }else{
                                        dmfList.add(p);
                                    }
                                }
                            }
                        }

                        // Three-row pitch. gkList fills the single slot in layout_stop_two, then
                        // cbList, dmfList and mfList each fill one container of layout_stop_person
                        // views. cfList is not drawn here; after a fallback it is empty, but with
                        // a matching three-digit style any CF players are left off.
                        if(lineUpType==3){
                            line1.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.GONE);
                            View v3 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_two, null);
                            TextView id_txt_num = (TextView)v3.findViewById(R.id.id_txt_num1);
                            TextView id_txt_name = (TextView)v3.findViewById(R.id.id_txt_name1);
                            // When gkList is empty, the goalkeeper slot keeps whatever the
                            // inflated layout shows.
                            if(gkList.size()>0){
                                Player p = gkList.get(0);
                                if(!TextUtils.isEmpty(p.getName())){
                                    id_txt_name.setText(p.getName());
                                }else{
                                    id_txt_name.setText("");
                                }
                                id_txt_num.setText(""+p.getNumber());
                            }

                            LinearLayout id_layout_add1 = (LinearLayout)v3.findViewById(R.id.id_layout_add1);// 后卫
                            LinearLayout id_layout_add5 = (LinearLayout)v3.findViewById(R.id.id_layout_add5);// 中前卫
                            LinearLayout id_layout_add3 = (LinearLayout)v3.findViewById(R.id.id_layout_add3);// 后腰

                            // Each section inflates its own injuredLayout, so id_layout_change
                            // here only ever receives this side's pitch.
                            id_layout_change.addView(v3);

                            // Each player gets one view with the name (blank when the name is
                            // empty) and the shirt number.
                            for(int l=0;l<cbList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = cbList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(one.getNumber()+"");
                                id_layout_add1.addView(v2);
                            }

                            for(int l=0;l<dmfList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = dmfList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(one.getNumber()+"");
                                id_layout_add3.addView(v2);
                            }

                            for(int l=0;l<mfList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = mfList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(one.getNumber()+"");
                                id_layout_add5.addView(v2);
                            }

                        }else if(lineUpType==4){
                            // Four-row pitch, reached only when a four-digit style matched every
                            // bucket size. Each player is drawn twice, once as a number view
                            // (layout_stop_person_num) and once as a name view
                            // (layout_stop_person_name), in paired containers: cbList into add2
                            // and add3, dmfList into add4 and add5, mfList into add6 and add7, and
                            // cfList into add8 and add55.
                            line1.setVisibility(View.GONE);
                            line2.setVisibility(View.VISIBLE);
                            View v3 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_three, null);
                            TextView id_txt_num = (TextView)v3.findViewById(R.id.id_txt_num1);
                            TextView id_txt_name = (TextView)v3.findViewById(R.id.id_txt_name1);
                            // As in the three-row branch, an empty gkList leaves the goalkeeper
                            // slot at its layout default.
                            if(gkList.size()>0){
                                Player p = gkList.get(0);
                                if(!TextUtils.isEmpty(p.getName())){
                                    id_txt_name.setText(p.getName());
                                }else{
                                    id_txt_name.setText("");
                                }
                                id_txt_num.setText(""+p.getNumber());
                            }

                            LinearLayout id_layout_add2 = (LinearLayout)v3.findViewById(R.id.id_layout_add2);
                            LinearLayout id_layout_add3 = (LinearLayout)v3.findViewById(R.id.id_layout_add3);
                            LinearLayout id_layout_add4 = (LinearLayout)v3.findViewById(R.id.id_layout_add4);
                            LinearLayout id_layout_add5 = (LinearLayout)v3.findViewById(R.id.id_layout_add5);
                            LinearLayout id_layout_add6 = (LinearLayout)v3.findViewById(R.id.id_layout_add6);
                            LinearLayout id_layout_add7 = (LinearLayout)v3.findViewById(R.id.id_layout_add7);
                            LinearLayout id_layout_add8 = (LinearLayout)v3.findViewById(R.id.id_layout_add8);

                            LinearLayout id_layout_add55 = (LinearLayout)v3.findViewById(R.id.id_layout_add55);

                            id_layout_change.addView(v3);

                            // Order matters for the pairing: the l-th number view and the l-th
                            // name view come from the same player, so the two containers line up
                            // index by index.
                            for(int l=0;l<cbList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_num, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = cbList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(""+one.getNumber());
                                id_layout_add2.addView(v2);

                                View v4 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_name, null);
                                TextView id_txt_name_two = (TextView)v4.findViewById(R.id.id_txt_name);

                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_two.setText(one.getName());
                                }else{
                                    id_txt_name_two.setText("");
                                }
                                id_layout_add3.addView(v4);
                            }

                            int defendCount = 0;
                            int defendCentreCount = 0;
                            try{
                                defendCount = Integer.valueOf(style.substring(1,2));
                                defendCentreCount = Integer.valueOf(style.substring(2,3));
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                            for(int l=0;l<dmfList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_num, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = dmfList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(""+one.getNumber());
                                id_layout_add4.addView(v2);
                                View v4 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_name, null);
                                TextView id_txt_name_two = (TextView)v4.findViewById(R.id.id_txt_name);

                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_two.setText(one.getName());
                                }else{
                                    id_txt_name_two.setText("");
                                }
                                id_layout_add5.addView(v4);

                            }


                            for(int l=0;l<mfList.size();l++){
                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_num, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                TextView id_txt_name_one = (TextView)v2.findViewById(R.id.id_txt_name);
                                Player one = mfList.get(l);
                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_one.setText(one.getName());
                                }else{
                                    id_txt_name_one.setText("");
                                }
                                id_txt_num_one.setText(""+one.getNumber());
                                id_layout_add6.addView(v2);
                                View v4 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_name, null);
                                TextView id_txt_name_two = (TextView)v4.findViewById(R.id.id_txt_name);

                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_two.setText(one.getName());
                                }else{
                                    id_txt_name_two.setText("");
                                }
                                id_layout_add7.addView(v4);

                            }

                            // For cfList only the number is set on the number view; the name
                            // appears only in the name view placed in id_layout_add55.
                            for(int l=0;l<cfList.size();l++){
                                Player one = cfList.get(l);

                                View v2 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_num, null);
                                TextView id_txt_num_one = (TextView)v2.findViewById(R.id.id_txt_num);
                                id_txt_num_one.setText(one.getNumber()+"");
                                id_layout_add8.addView(v2);

                                View v4 = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_person_name, null);
                                TextView id_txt_name_two = (TextView)v4.findViewById(R.id.id_txt_name);

                                if(!TextUtils.isEmpty(one.getName())){
                                    id_txt_name_two.setText(one.getName());
                                }else{
                                    id_txt_name_two.setText("");
                                }

                                id_layout_add55.addView(v4);
                            }
                        }
                    }

                    // Reached for every section that is appended, so a side with a lineup and no
                    // injured players also sets the flag.
                    if(!hasInjuries){
                        hasInjuries = true;
                    }

                    // The same fixed title is used for both sides; only the team_type heading
                    // tells them apart.
                    listTitle.setText("伤停信息");

                    ListView lv1 = (ListView) injuredLayout.findViewById(R.id.normal_list);
                    // With no injured players the table and its title are hidden, while any lineup
                    // drawn above stays visible.
                    if(list.size()>0){
                        id_layout_title_stop.setVisibility(View.VISIBLE);
                        // Each row map is bound to progress_injured_list_item through the parallel
                        // key and id arrays, and the header row is bound the same way.
                        MatchListAdapter adapter = new MatchListAdapter(
                                getActivity(),
                                list,
                                R.layout.progress_injured_list_item,
                                new String[]{"name", "position", "status","playcnt","goalcnt","remark"},
                                new int[]{R.id.name, R.id.position, R.id.status,R.id.playcnt,R.id.goalcnt,R.id.remark});

                        adapter.setMode(2);
                        adapter.setItemType(17);
                        lv1.setAdapter(adapter);
                        UIUtil.setListViewHeight(lv1, true);
                    }else{
                        id_layout_title_stop.setVisibility(View.GONE);
                    }

                    // Home is handled first, so its section always sits above the away section
                    // when both are added.
                    sectionContainer.addView(injuredLayout);
                }
            }


            // Decided once, after both sides, so a single appended section is enough to show the
            // container and hide the empty state.
            if(hasInjuries){
                noDataView.setVisibility(View.GONE);
                sectionContainer.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
                sectionContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Inflates the fragment layout without attaching it, since the framework adds the returned
     * view to container itself, and caches the two views that onActivityCreated later fills and
     * toggles.
     */
    @Override
    public @Nullable View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_fragment_stop, container,false);
        sectionContainer = (LinearLayout)rootView.findViewById(R.id.id_layout_stop);
        noDataView = (LinearLayout)rootView.findViewById(R.id.id_layout_nodata);
        return rootView;

    }
}
