/*
 * Builds a match's injury and suspension view from the serialized InjuredMessage in the fragment
 * arguments. onCreateView inflates the container and keeps the list container and the no-data
 * panel. onActivityCreated runs after it and relies on both. It builds one titled list section per
 * team, home first and then away, each starting with a label row, and appends each section to the
 * list container. The hasData flag records whether any section was added and so picks which of the
 * two panels is shown.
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
import com.garvevio.qiulaile.adapter.MatchListAdapter5;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class InjuredFragment2 extends Fragment {

    private View rootView;
    private LinearLayout noDataLayout;
    private LinearLayout listLayout;
    /**
     * Set when a team section is appended and never reset afterwards.
     */
    private boolean hasData = false;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is used without a check, so the fragment must be created with arguments; a
        // null InjuredMessage skips all building and leaves both panels as the layout defines
        // them.
        InterfaceBase.InjuredMessage injuredMessage = (InterfaceBase.InjuredMessage)bundle.getSerializable("injuredMessage");
        if(injuredMessage!=null){
            String title = null;
            // i picks the team: 0 reads the home count, rows and heading, 1 the away ones; title
            // is overwritten on each pass.
            for(int i=0; i<2; i++) {
                final List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                int infos_count;
                if(i==0){
                    infos_count = injuredMessage.getHomeInfosCount();
                    title = "主队 伤停信息";
                }
                else{
                    infos_count = injuredMessage.getAwayInfosCount();
                    title = "客队 伤停信息";
                }
                // Row 0 is always this column label row, so a team with N injured players yields
                // N+1 rows.
                data.add(new HashMap<String, Object>() {{
                    put("name", "球员");
                    put("position", "位置");
                    put("status", "状态");
                    put("playcnt", "出场");
                    put("goalcnt", "进球");
                    put("remark", "备注");
                }});
                InterfaceBase.InjuredPlayer ip = null;
                for(int j=0; j<infos_count; j++){
                    if (i==0)
                        ip = injuredMessage.getHomeInfos(j);
                    else
                        ip = injuredMessage.getAwayInfos(j);
                    // The anonymous HashMap subclass's initializer can only capture a final local,
                    // hence this copy of ip.
                    final InterfaceBase.InjuredPlayer finalIp = ip;
                    data.add(new HashMap<String, Object>() {{
                        put("name", finalIp.getName());
                        put("position", finalIp.getPosition());
                        put("status", finalIp.getStatus());
                        put("playcnt", finalIp.getPlayCount());
                        put("goalcnt", finalIp.getGoalCount());
                        put("remark", finalIp.getRemark());
                    }});
                }

                // Greater than 1 rather than 0 because the label row is always present: a team
                // with zero infos gives size 1 and gets no section.
                if(data.size()>1) {
                    if(hasData==false) hasData = true;
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_stop_normal_list, null);
                    TextView tv = (TextView)v.findViewById(R.id.normal_list_title);
                    tv.setText(title);
                    final ListView normal_list = (ListView)v.findViewById(R.id.normal_list);

                    MatchListAdapter5 adapter = new MatchListAdapter5(v.getContext(),
                            data,
                            R.layout.progress_injured_list_item,
                            new String[]{"name", "position", "status", "playcnt", "goalcnt", "remark"},
                            new int[]{R.id.name, R.id.position, R.id.status, R.id.playcnt, R.id.goalcnt, R.id.remark});
                    adapter.setListType(17);
                    adapter.setTabIndex(2);
                    normal_list.setAdapter(adapter);

                    UIUtil.setListViewHeight(normal_list, true);

                    // Sections stack in the order they are added, so the home section sits above
                    // the away one.
                    listLayout.addView(v);
                }
            }

            // Exactly one of the two panels ends up visible: the list container if any section was
            // added, otherwise the no-data panel.
            if(hasData) {
                noDataLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            }
            else{
                noDataLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before onActivityCreated, which adds views to listLayout and toggles
        // noDataLayout bound here.
        rootView = inflater.inflate(
            R.layout.layout_fragment_stop, container, false);
        listLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_stop);
        noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_nodata);

        return rootView;
    }
}
