/*
 * Shows up to three titled lists of match progress data taken from a ProgressBean in the fragment
 * arguments. onCreate reads the bean only when a ProgressMsg was also passed, onCreateView
 * inflates and caches the root layout once, and onActivityCreated, guarded by a loaded flag,
 * appends one section per non-empty list through addSection. The no-data view is shown instead
 * when no section was added.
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
public class ProgressFragment extends Fragment {

    /**
     * Holds the adapter of the most recently added section, since addSection replaces it on each
     * call.
     */
    private MatchListAdapter adapter = null;
    private Interface.ProgressMsg progressMsg;
    private ProgressBean progressBean = null;
    /**
     * Set after the first fill. The cached root keeps its sections, so this keeps later
     * onActivityCreated calls from appending duplicates to multiListLayout, which is never
     * cleared.
     */
    private boolean loaded = false;

    private LinearLayout noDataLayout;
    private LinearLayout multiListLayout;

    private View rootView; // 缓存Fragment view

    /**
     * Mode 0 binds the time and prediction keys with the prediction item layout and item type 14.
     * Any other mode binds six home, type and away keys with the stats item layout and item type
     * 15, and every section gets adapter mode 5.
     */
    private void addSection(int mode, List<HashMap<String, Object>> data, String title){
        View v = getActivity().getLayoutInflater().inflate(R.layout.normal_list2, null,false);
        TextView titleView = (TextView) v.findViewById(R.id.normal_list_title);
        titleView.setText(title);
        ListView listView = (ListView) v.findViewById(R.id.normal_list);
        int type  = 14;
        if(mode == 0){
            adapter = new MatchListAdapter(getActivity(),data, R.layout.progress_prediction_list_item,
                    new String[]{"time","prediction"},
                    new int[]{R.id.prediction_time,R.id.prediction});
            type = 14;
        }else if(mode == 1) {
            adapter = new MatchListAdapter(getActivity(), data, R.layout.progress_stats_list_item,
                    new String[]{"home_value1", "type_name1", "away_value1", "home_value2", "type_name2", "away_value2"},
                    new int[]{R.id.home_value1, R.id.type_name1, R.id.away_value1, R.id.home_value2, R.id.type_name2, R.id.away_value2});
            type = 15;
        }else{
            adapter = new MatchListAdapter(getActivity(),data, R.layout.progress_stats_list_item,
                    new String[]{"home_value1","type_name1","away_value1","home_value2","type_name2","away_value2"},
                    new int[]{R.id.home_value1,R.id.type_name1,R.id.away_value1,R.id.home_value2,R.id.type_name2,R.id.away_value2});
            type = 15;
        }
        adapter.setMode(5);
        adapter.setItemType( type);
        listView.setAdapter(adapter);

        UIUtil.setListViewHeight(listView, true);
        multiListLayout.addView(v);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!loaded) {
            // progressBean is assigned only in onCreate, and only when a progressMsg argument was
            // present.
            List<HashMap<String, Object>> data1 = progressBean.getItems1();
            List<HashMap<String, Object>> data2  = progressBean.getItems2();
            List<HashMap<String, Object>> data3 = progressBean.getItems3();
            // Missing lists become empty ones, so the size checks below treat null and empty the
            // same.
            if(data1 == null)
                data1 = new ArrayList<>();
            if(data2 == null)
                data2 = new ArrayList<>();
            if(data3 == null)
                data3 = new ArrayList<>();
            boolean hasData = false;

            // Sections are appended in order 1, 2, 3 with fixed modes 0, 1, 2. For example, if
            // data1 is empty and data2 has four rows, only the stats section for data2 is added.
            if(data1 != null && data1.size()>0) {
                addSection(0,data1,progressBean.getTitle1());
                hasData = true;
            }
            if(data2 != null && data2.size()>0) {
                addSection(1, data2, progressBean.getTitle2());
                hasData = true;
            }
            if(data3 != null && data3.size()>0) {
                addSection(2, data3, progressBean.getTitle3());
                hasData = true;
            }
            // hasData is true if any of the three sections was added.
            if(hasData){
                noDataLayout.setVisibility(View.GONE);
                multiListLayout.setVisibility(View.VISIBLE);
            }else{
                noDataLayout.setVisibility(View.VISIBLE);
                multiListLayout.setVisibility(View.GONE);
            }

            loaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        progressMsg = (Interface.ProgressMsg) args.getSerializable("progressMsg");

        // Without a progressMsg the bean stays null.
        if (progressMsg != null) {
            progressBean = (ProgressBean)args.getParcelable("ProgressBean");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; later calls return the same root with the sections already added.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_tech, container, false);
            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
            multiListLayout = (LinearLayout) rootView.findViewById(R.id.multi_list);
        }

        return rootView;
    }

}
