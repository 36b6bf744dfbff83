/*
 * Shows the analysis content of an Interface.GqInfo as a list with one row per content area.
 * onActivityCreated reads the "gqInfo" argument once, wraps each content in a map under the key
 * "explain" in the shared items list, and sets an adapter with item type 31. The adapter's action
 * callback sets isUpdate, and only then does updateData rebuild the list from a new GqInfo, after
 * which it resets the flag.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.view.ForeLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RollAnalysisFragment extends Fragment {

    private View rootView;

    private LinearLayout multiListLayout;
    private ListView listView;
    private List<String> titles = new ArrayList<String>();

    /**
     * Makes the arguments be read and the adapter built only once per fragment instance.
     */
    private boolean needsInit = true; // 需要初始化内部View

    /**
     * The same list object is cleared and refilled on each update and passed to every adapter
     * built here.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();





    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (needsInit == true) {
            needsInit = false;
            Bundle args = getArguments();
            // getArguments() must not be null; without a "gqInfo" entry, or with no contents, the
            // list gets no adapter.
            Interface.GqInfo gqInfo = (Interface.GqInfo) args.getSerializable("gqInfo");
            if (gqInfo != null) {
                Interface.GqAnalysisInfo gqAnalysisInfo = gqInfo.getAnalysisInfo();
                if (gqAnalysisInfo != null) {
                    List<Interface.AreaContent> setTitles=gqAnalysisInfo.getContentsList();
                    if(setTitles!=null && setTitles.size()>0){
                        items.clear();
                        for (Interface.AreaContent content:setTitles
                             ) {
                            // Each map holds one content under "explain"; the anonymous subclass
                            // lets put run in its initializer.
                            items.add(new HashMap<String, Object>() {{
                                put("explain", content);
                            }});
                        }


                        // Binds "title" to the row's title view, and item type 31 is set on the
                        // adapter next.
                        final MatchListAdapter adapter = new MatchListAdapter(getActivity(), items, R.layout.roll_list_item, new String[]{"title"},
                                new int[]{R.id.normal_list_title});

                        adapter.setItemType(31);
                        // Until this callback fires, updateData ignores new data.
                        adapter.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                            @Override
                            public void onAction() {
                                isUpdate = true;
                            }

                        });

                        listView.setAdapter(adapter);
                    }

                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view is found here; onActivityCreated runs after onCreateView, so listView
        // exists when the adapter is set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_roll_fore, container, false);
            multiListLayout = (LinearLayout) rootView.findViewById(R.id.multi_list);

            listView = (ListView) rootView.findViewById(R.id.normal_list);
        }

        return rootView;
    }

    /**
     * Starts false, so updateData does nothing until the adapter's action callback has fired.
     */
    public boolean isUpdate = false;

    /**
     * Does nothing when isUpdate is false or gqInfo is null; otherwise the flag is reset even when
     * the GqInfo carries no analysis info.
     */
    public void updateData(Interface.GqInfo gqInfo) {
        if (isUpdate && gqInfo != null) {

            Interface.GqAnalysisInfo gqAnalysisInfo = gqInfo.getAnalysisInfo();
            if (gqAnalysisInfo != null) {
                List<Interface.AreaContent> setTitles=gqAnalysisInfo.getContentsList();
                // items is cleared even when the new contents list is null or empty. The adapter
                // is replaced only when there is content; else the shown one is told of the change.
                items.clear();
                if(setTitles!=null && setTitles.size()>0){
                    for (Interface.AreaContent content:setTitles
                            ) {
                        items.add(new HashMap<String, Object>() {{
                            put("explain", content);
                        }});
                    }
                    final MatchListAdapter adapter = new MatchListAdapter(getActivity(), items, R.layout.roll_list_item, new String[]{"title"},
                            new int[]{R.id.normal_list_title});
                    adapter.setItemType(31);
                    adapter.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                        @Override
                        public void onAction() {
                            isUpdate = true;
                        }

                    });

                    listView.setAdapter(adapter);
                } else if (listView.getAdapter() != null) {
                    // The shown adapter lists items, which is now empty.
                    ((MatchListAdapter) listView.getAdapter()).notifyDataSetChanged();
                }

            }

            // Each callback allows only one update; the next one needs another action from the
            // adapter.
            isUpdate = false;
        }
    }

}
