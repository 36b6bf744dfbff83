/*
 * Shows a match's event list from a ProgressBean passed in the fragment arguments. onCreate reads
 * the serialized ProgressMsg and, only when it is present, the parcelable bean. onCreateView
 * inflates the layout once and reuses it afterwards. onActivityCreated then fills it a single
 * time, guarded by the loaded flag, with either one titled list of events or the no-data panel.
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
import com.garvevio.qiulaile.bean.ProgressBean;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ProgressFragment2 extends Fragment {

    private View rootView;
    private LinearLayout eventListLayout;
    private LinearLayout noDataLayout;
    private LinearLayout extraLayout;

    private Interface.ProgressMsg progressMsg;
    private ProgressBean progressBean;
    /**
     * Set after the first fill so a later onActivityCreated, such as after the view is recreated,
     * does not append a second copy of the list to the reused root view.
     */
    private boolean loaded = false;

    public ProgressFragment2() {
        super();
        progressBean = null;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!loaded) {
            // progressBean is set in onCreate only when a ProgressMsg was found in the arguments.
            List<HashMap<String, Object>> eventList = progressBean.getItems1();    //获取赛事列表
            // A null list is handled like an empty one and leads to the no-data panel.
            if (eventList == null) {
                eventList = new ArrayList<HashMap<String, Object>>();
            }

            if(eventList.size()>0) {
                noDataLayout.setVisibility(View.GONE);
                eventListLayout.setVisibility(View.VISIBLE);

                // The loop body runs exactly once, so one section is built.
                for (int i=0; i<1; i++) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.normal_list2, null, false);
                    TextView title = (TextView) v.findViewById(R.id.normal_list_title);
                    title.setText(progressBean.getTitle1());

                    ListView lv = (ListView) v.findViewById(R.id.normal_list);
                    // Each event map is bound by key to the home and away time, type name and
                    // player views by matching index in the two arrays.
                    MatchListAdapter adapter = new MatchListAdapter(getActivity(), eventList, R.layout.progress_events_list_item,
                            new String[]{"home_time", "home_type_name", "home_player", "away_time",
                                    "away_type_name", "away_player"},
                            new int[]{R.id.home_time, R.id.home_type_name, R.id.home_player, R.id.away_time,
                                    R.id.away_type_name, R.id.away_player});
                    adapter.setMode(5);
                    adapter.setItemType(16);
                    lv.setAdapter(adapter);

                    UIUtil.setListViewHeight(lv, true);

                    eventListLayout.addView(v);
                }
            }
            else{
                noDataLayout.setVisibility(View.VISIBLE);
                eventListLayout.setVisibility(View.GONE);
            }

            loaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        progressMsg = (Interface.ProgressMsg)bundle.getSerializable("progressMsg");
        if(progressMsg!=null) {
            // Read from the "ProgressBean" key only when a ProgressMsg is present; otherwise it
            // stays null as set in the constructor.
            progressBean = (ProgressBean) bundle.getParcelable("ProgressBean");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is cached across view recreation so content added on the first pass is
        // kept; noDataLayout and eventListLayout are bound only on that first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.layout_fragment_event, container, false);
            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
            eventListLayout = (LinearLayout) rootView.findViewById(R.id.multi_list);
        }
        return rootView;
    }
}
