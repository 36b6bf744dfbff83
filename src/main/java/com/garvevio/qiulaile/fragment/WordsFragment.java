/*
 * Shows the text commentary for one schedule in a RecyclerView, grouped by time flag. onCreate
 * takes the progress message and a status from the arguments, onCreateView builds the list once,
 * and onActivityCreated makes the first fetch. When status is 2, onActivityCreated also starts a
 * 30-second loop that asks for records after the adapter's first record id. loadLives passes 100
 * for a fetch from the start and 200 for a fetch after an id. onDataLoaded treats event 100 as a
 * full replacement of liveList and any other event as records to put in front of it, then regroups
 * the whole list for the adapter.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.TextLiveAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.List;

public class WordsFragment extends Fragment implements DataLoadListener{
    private TextLiveAdapter wordAdapter = null;
    private RecyclerView wordList;
    private View rootView;
    private Interface.ProgressMsg progressMsg;
    /**
     * Read from the arguments (0 if absent); only the value 2 starts the refresh loop.
     */
    private int status = 0;
    private LinearLayout emptyLayout;
    /**
     * Ensures the first fetch and the refresh loop are started only once per fragment instance.
     */
    private boolean bLoaded = false;
    /**
     * Flat list of every record in display order. After refreshes, newer batches sit in front of
     * older ones.
     */
    private List<InterfaceBase.TextLive> liveList = new ArrayList<>();

    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment, and refreshTask runs there.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself every 30 seconds until onDestroy removes it. A fetch is made only once the adapter has
     * a first record id other than 0, so nothing is requested while the feed is empty.
     */
    Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            if(wordAdapter!=null && wordAdapter.getFirstRecordId()!=0)
            {
                loadLives(wordAdapter.getFirstRecordId());
            }

            handler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * Sends nothing without the activity, its data center, a progress message or a schedule id
     * other than -1. An id of -1 or 0 fetches from 0 with 100; any other id fetches after that
     * record with 200.
     */
    private void loadLives(int lastRecordId) {
        if(MainActivity.getInstance()==null || MainActivity.getInstance().dataCenter==null || progressMsg==null || progressMsg.getScheduleId()==-1)
        {
            return;
        }

        if(lastRecordId==-1 || lastRecordId==0)
        {
            MainActivity.getInstance().dataCenter.requestTextLive(progressMsg.getScheduleId(),0, 100, this);
        }
        else
        {
            MainActivity.getInstance().dataCenter.requestTextLive(progressMsg.getScheduleId(), lastRecordId, 200, this);
        }
    }

    /**
     * A linear scan, used to keep the time-flag keys unique while preserving the order in which
     * they first appear. Callers pass only non-empty values.
     */
    private boolean containsString(List<String> list, String value)
    {
        boolean contains = false;
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).equals(value))
            {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!bLoaded)
        {
            // -1 makes loadLives request the feed from the start.
            loadLives(-1);

            // The first refresh runs 30 seconds after this, and refreshTask then reposts itself.
            if(status==2)
            {
                handler.postDelayed(refreshTask, 30 * 1000);
            }
            bLoaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the arguments carry no "progressMsg", this is null and loadLives returns without
        // requesting.
        progressMsg = (Interface.ProgressMsg) bundle.getSerializable("progressMsg");
        status = bundle.getInt("statusInt");
    }

    @Override
    public void onDestroy() {
        // Removing the pending callback ends the self-reposting loop; without it, refreshTask
        // would keep running after the fragment is destroyed.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null)
        {
            rootView = inflater.inflate(R.layout.layout_fragment_words,container,false);
            wordList = (RecyclerView)rootView.findViewById(R.id.word_list);
            wordAdapter = new TextLiveAdapter(getActivity());
            wordList.setAdapter(wordAdapter);

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            wordList.setLayoutManager(manager);

            emptyLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_nodata);
        }

        return rootView;
    }

    @Override
    public void onDataLoaded(Object obj, int event)
    {
        // A null response changes nothing.
        InterfaceBase.GetTextLiveResponse response = (InterfaceBase.GetTextLiveResponse) obj;
        if(response!=null)
        {
            if(event==100)
            {
                if(response.getTextLiveCount()>0)
                {
                    wordList.setVisibility(View.VISIBLE);

                    List<InterfaceBase.TextLive> mLiveList = response.getTextLiveList();
                    // A full load replaces the stored records rather than adding to them.
                    liveList.clear();
                    liveList.addAll(mLiveList);

                    // Grouping takes two passes: first collect the distinct time flags in order,
                    // then gather the records for each flag. For flags A, B, A on records r1, r2,
                    // r3, the keys are [A, B] and the groups are [[r1, r3], [r2]].
                    List<List<InterfaceBase.TextLive>> listGroups = new ArrayList<>();
                    List<String> currentKeyList = new ArrayList<>();
                    for (int i = 0; i < mLiveList.size(); i++)
                    {
                        InterfaceBase.TextLive live = mLiveList.get(i);
                        // Records with an empty time flag add no key, so they fall into no group.
                        if (live != null && !TextUtils.isEmpty(live.getTimeFlag()) && !containsString(currentKeyList, live.getTimeFlag()))
                        {
                            currentKeyList.add(live.getTimeFlag());
                        }
                    }

                    for (int i = 0; i < currentKeyList.size(); i++)
                    {
                        String currentKey = currentKeyList.get(i);
                        List<InterfaceBase.TextLive> currentLiveList = new ArrayList<>();
                        for (int j = 0; j < mLiveList.size(); j++)
                        {
                            InterfaceBase.TextLive live = mLiveList.get(j);
                            if (live.getTimeFlag().equals(currentKey))
                            {
                                currentLiveList.add(live);
                            }
                        }

                        listGroups.add(currentLiveList);
                    }

                    wordAdapter.setGroups(listGroups);
                    emptyLayout.setVisibility(View.GONE);
                }
                else
                {
                    // An empty full load hides the list and shows the no-data layout.
                    wordList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // 刷新或者更多
                if(response.getTextLiveCount()>0)
                {
                    // A refresh with no records leaves both the list and the adapter as they were.
                    List<InterfaceBase.TextLive> mLiveList = response.getTextLiveList();

                    // The old records are copied first because liveList is cleared before they are
                    // appended again. With old [r3, r2] and new [r5, r4], the result is [r5, r4,
                    // r3, r2].
                    List<InterfaceBase.TextLive> oldLiveList = new ArrayList<>();
                    for(int i=0;i< liveList.size();i++)
                    {
                        oldLiveList.add(liveList.get(i));
                    }

                    liveList.clear();
                    liveList.addAll(mLiveList);
                    liveList.addAll(oldLiveList);


                    // The whole combined list is regrouped, so the adapter always gets complete
                    // groups rather than a delta.
                    List<List<InterfaceBase.TextLive>> listGroups = new ArrayList<>();
                    List<String> currentKeyList = new ArrayList<>();
                    for (int i = 0; i < liveList.size(); i++)
                    {
                        InterfaceBase.TextLive live = liveList.get(i);
                        if (live != null && !TextUtils.isEmpty(live.getTimeFlag()) && !containsString(currentKeyList, live.getTimeFlag()))
                        {
                            currentKeyList.add(live.getTimeFlag());
                        }
                    }

                    for (int i = 0; i < currentKeyList.size(); i++)
                    {
                        String currentKey = currentKeyList.get(i);
                        List<InterfaceBase.TextLive> currentLiveList = new ArrayList<>();
                        for (int j = 0; j < liveList.size(); j++)
                        {
                            InterfaceBase.TextLive live = liveList.get(j);
                            if (live.getTimeFlag().equals(currentKey))
                            {
                                currentLiveList.add(live);
                            }
                        }

                        listGroups.add(currentLiveList);
                    }

                    wordAdapter.setGroups(listGroups);
                }
            }
        }
    }
}
