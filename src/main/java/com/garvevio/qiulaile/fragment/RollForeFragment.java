/*
 * Shows the in-play prediction contents for one match as a list, with a history link that opens a
 * separate activity. The first fill comes from the "gqInfo" argument in onActivityCreated and runs
 * only once, guarded by pendingInit. Pull-to-refresh calls requestData, and its reply arrives in
 * onDataLoaded. Outside callers push data through updateData, which acts only after an adapter
 * callback has set isUpdate. All three paths rebuild dataList and attach a new MatchListAdapter to
 * the same list view.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RollForeHistoryActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface.AreaContent;
import com.garvevio.server.Interface.GqInfo;
import com.garvevio.server.Interface.GqPrediction;
import com.garvevio.server.Interface.GqPredictionResponse;
import com.garvevio.server.InterfaceBase;
import com.garvevio.view.ForeLinearlayout;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RollForeFragment extends Fragment implements View.OnClickListener, DataLoadListener {
    /**
     * Cleared after the first fill, so the cached view is not filled again if onActivityCreated
     * runs once more.
     */
    private boolean pendingInit = true;

    private InterfaceBase.MatchType matchType;
    private int matchId;

    private View rootView;
    private ListView listView;
    private TextView historyText;
    /**
     * Shared by every fill path. Each rebuild clears it, then adds one map per content, with the
     * content stored under the "explain" key.
     */
    private List<HashMap<String, Object>> dataList = new ArrayList<>();

    private SwipeToLoadLayout2 swipeLayout;

    /**
     * Set by the adapter's callback and cleared at the end of updateData; while it is false,
     * updateData does nothing.
     */
    public boolean isUpdate = false;

    /**
     * When the shared dataCenter is not ready, the refresh indicator is stopped at once, because
     * no onDataLoaded call will come to stop it. Otherwise the request passes this fragment as the
     * listener, so the reply arrives in onDataLoaded.
     */
    private void requestData() {
        if (MainActivity.getInstance().dataCenter == null) {
            if (swipeLayout != null) {
                swipeLayout.finishRefreshNow();
            }
            return;
        }
        MainActivity.getInstance().dataCenter.requestGqInfo(matchType, matchId, 100, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (pendingInit == true) {
            Bundle bundle = getArguments();
            // matchId falls back to 0 when the argument is absent. Both values are reused by
            // requestData and by the history link.
            matchId = bundle.getInt("matchID", 0);
            matchType = (InterfaceBase.MatchType) bundle.getSerializable("matchType");

            GqInfo gqInfo = (GqInfo) bundle.getSerializable("gqInfo");

            if (gqInfo != null) {
                GqPrediction prediction = gqInfo.getPrediction();
                if (prediction != null) {
                    // The history link is shown only when the prediction reports that history
                    // exists.
                    if (prediction.getHasPredictionHis()) {
                        historyText.setVisibility(View.VISIBLE);
                    } else {
                        historyText.setVisibility(View.GONE);
                    }
                    List<AreaContent> contentList = prediction.getContentsList();
                    // An empty or missing contents list leaves the current adapter in place, so
                    // the screen is not cleared.
                    if (contentList != null && contentList.size() > 0) {
                        dataList.clear();
                        for (AreaContent content : contentList) {
                            dataList.add(new HashMap<String, Object>() {
                                {
                                    put("explain", content);
                                }
                            });
                        }
                        // Each fill builds a new adapter over the shared dataList and sets its
                        // callback before attaching it.
                        MatchListAdapter adapter = new MatchListAdapter(getActivity(), dataList, R.layout.roll_list_item,
                                new String[]{"title"},
                                new int[]{R.id.normal_list_title});
                        adapter.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                            @Override
                            public void onAction() {
                                isUpdate = true;
                            }
                        });
                        adapter.setItemType(32);
                        listView.setAdapter(adapter);
                    }
                }
            }
            pendingInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the history text is handled here. It starts RollForeHistoryActivity with the match
        // id and type taken from the arguments.
        switch (v.getId()) {
            case R.id.id_txt_fore:
                Intent intent = new Intent(getActivity(), RollForeHistoryActivity.class);
                intent.putExtra("MatchID", matchId);
                intent.putExtra("MatchType", matchType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDataLoaded(Object data, int type) {
        // The refresh indicator is stopped before any other check, so it ends even when the reply
        // is null.
        if (swipeLayout != null) {
            swipeLayout.finishRefreshNow();
        }
        // The reply is cast to GqPredictionResponse; data of any other type fails here with a
        // ClassCastException.
        GqPredictionResponse response = (GqPredictionResponse) data;

        if (response == null) {
            return;
        }
        GqPrediction prediction = response.getPrediction();
        if (prediction != null) {
            if (prediction.getHasPredictionHis()) {
                historyText.setVisibility(View.VISIBLE);
            } else {
                historyText.setVisibility(View.GONE);
            }
            List<AreaContent> contentList = prediction.getContentsList();
            if (contentList != null && contentList.size() > 0) {
                dataList.clear();
                for (AreaContent content : contentList) {
                    dataList.add(new HashMap<String, Object>() {
                        {
                            put("explain", content);
                        }
                    });
                }
                MatchListAdapter adapter = new MatchListAdapter(getActivity(), dataList, R.layout.roll_list_item,
                        new String[]{"title"},
                        new int[]{R.id.normal_list_title});
                adapter.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                    @Override
                    public void onAction() {
                        isUpdate = true;
                    }
                });
                adapter.setItemType(32);
                listView.setAdapter(adapter);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_roll_analysis, container, false);

            swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);
            listView = (ListView) rootView.findViewById(R.id.swipe_target);
            swipeLayout.bindRecyclerView(null, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });

            historyText = (TextView) rootView.findViewById(R.id.id_txt_fore);
            historyText.setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * Unlike onDataLoaded, this runs only while isUpdate is set. The flag is cleared even when the
     * prediction is missing or empty, so an update that draws nothing still uses it up. A null
     * gqInfo returns without clearing the flag.
     */
    public void updateData(GqInfo gqInfo) {
        if (isUpdate == false || gqInfo == null)
            return;
        GqPrediction prediction = gqInfo.getPrediction();
        if (prediction != null) {
            if (prediction.getHasPredictionHis()) {
                historyText.setVisibility(View.VISIBLE);
            } else {
                historyText.setVisibility(View.GONE);
            }
            List<AreaContent> contentList = prediction.getContentsList();
            if (contentList != null && contentList.size() > 0) {
                dataList.clear();
                for (AreaContent content : contentList) {
                    dataList.add(new HashMap<String, Object>() {
                        {
                            put("explain", content);
                        }
                    });
                }
                MatchListAdapter adapter = new MatchListAdapter(getActivity(), dataList, R.layout.roll_list_item,
                        new String[]{"title"},
                        new int[]{R.id.normal_list_title});
                adapter.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                    @Override
                    public void onAction() {
                        isUpdate = true;
                    }
                });
                adapter.setItemType(32);
                listView.setAdapter(adapter);
            }
        }
        isUpdate = false;
    }

}
