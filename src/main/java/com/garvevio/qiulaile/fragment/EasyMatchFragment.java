/*
 * Shows JingCai matches as a paged, pull-to-refresh list and keeps their scores current. A
 * match-list response is flattened into one list of matches plus one header per day, and pages of
 * up to ten rows are appended as separate inflated ListViews when the scroll view reaches the
 * bottom. A repeating task asks the data center for real-time scores, and each score response is
 * applied to the rows of every appended page. Score or red-card changes tint the row, and for
 * favourite matches a goal change also plays a sound and shows a toast, plus a notification for
 * goal changes. Both kinds of response arrive through onDataLoaded and are told apart by request
 * code 10.
 */
package com.garvevio.qiulaile.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.protobuf.TextFormat;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter4;
import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.bean.NamedCount;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.DayMatchList;
import com.garvevio.server.Interface.MatchLists;
import com.garvevio.server.Interface.RealTimeScore;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.InterfaceBase.MatchType;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.thirdparty.pulltorefresh.library.PullToRefreshScrollView;
import com.garvevio.util.Log;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the DataLoadListener for both the match-list request and the real-time score request, so
 * onDataLoaded branches on the request code.
 */
public class EasyMatchFragment extends Fragment implements DataLoadListener {
    private View rootView;
    private ListView matchListView;
    private LinearLayout easyMatchLayout;
    private ProgressDialog loadingDialog;
    /**
     * Set once a non-empty match list has loaded; a later empty response then leaves the existing
     * pages on screen instead of showing the no-data layout.
     */
    private boolean hasMatchData = false;
    private LinearLayout noDataLayout;

    /**
     * All matches of all days in response order; pages are cut from this list by index, starting
     * at shownCount.
     */
    private List<Interface.Match> matches = new ArrayList<Interface.Match>();
    /**
     * One header per day that has matches, shared with every page's adapter.
     */
    private List<NamedCount> dayHeaders = new ArrayList<NamedCount>();
    private PullToRefreshScrollView scrollRefreshView;
    Handler handler = new Handler();
    /**
     * Counts timer runs; only even values send a score request, so scores are fetched every second
     * interval.
     */
    private int tickCount = 0;
    private Boolean refreshRequested = false;
    /**
     * The pool from the latest playGoalSound call, released before it is replaced and in
     * onDestroy.
     */
    private SoundPool goalSoundPool;

    /**
     * First runs 3000 ms after onActivityCreated, then reposts itself. With tickCount starting at
     * 0, runs 0, 2, 4... request scores with code 10, which onDataLoaded handles as real-time
     * data.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            Log.e("EasyMatchFragment", "timer run");
            MainEasyActivity activity = MainEasyActivity.getInstance();
            if (activity != null && activity.dataCenter != null) {
                if (activity != null && (tickCount % 2) == 0) {
                    MainEasyActivity.getInstance().dataCenter.requestRealTimeScores(MatchType.JingCai,
                            10, EasyMatchFragment.this, false, null);
                    refreshRequested = true;
                }
                // Rescheduling happens only inside the null check, so when the activity or its
                // data center is missing the loop ends and is not restarted here.
                tickCount++;
                // The refresh_interval resource is in seconds; for example a value of 30 reposts
                // after 30000 ms, giving a score request every 60 s.
                handler.postDelayed(this, MainEasyActivity.getInstance().getResources()
                        .getInteger(R.integer.refresh_interval) * 1000);
            }
        }
    };

    /**
     * Guards onActivityCreated so the dialog, the first request and the timer are started only
     * once per fragment instance.
     */
    private boolean dataInitialized = false;
    /**
     * Number of match rows added to pages so far; loadNextPage starts the next page at this index,
     * and a pull-down resets it to 0.
     */
    private int shownCount = 0;
    private final int pageSize = 10;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is cancelable, so the user can dismiss it without waiting; onDataLoaded and
        // requestMatchData also dismiss it.
        if (!dataInitialized) {
            // 显示加载数据对话框
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...\n点击可取消");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            requestMatchData();
            // Starts the score polling loop that onDestroy stops with removeCallbacks.
            handler.postDelayed(refreshTask, 3000);
            dataInitialized = true;
        }
    }

    /**
     * Newlines in the match number are replaced so the toast reads as one line, e.g. "Home 2 : 1
     * Away" after the number.
     */
    private void showScoreToast(Interface.Match match, RealTimeScore realScore) {
        String strScore = match.getNo().replace("\n", " ") + ". " + match.getHomeClub() + " " + realScore.getHomeGoal() + " : "
                + realScore.getAwayGoal() + " " + match.getAwayClub();
        UIUtil.showToast(this.getActivity(), strScore, Toast.LENGTH_LONG);
    }

    /**
     * Only goal codes 1 to 4 produce a notification; red-card codes 5 to 8 return without effect.
     * The text gets a suffix only for a home goal (1) or an away goal (3), not for the decreases 2
     * and 4.
     */
    private void showGoalNotification(Interface.Match match, RealTimeScore realScore, int goalType) {
        if (goalType <= 4 && goalType >= 1) {
            String strScore = MatchUtils.getMatchTypeName(MatchType.JingCai) + " " + match.getNo().replace("\n", " ") + " " + match.getGameName();
            if (goalType == 1) {
                strScore += " - 主队进球";
            } else if (goalType == 3) {
                strScore += " - 客队进球";
            }
            String subject = goalType <= 4 ? realScore.getCurMinute() + "  " + match.getHomeClub() + "  " + realScore.getHomeGoal() + " : "
                    + realScore.getAwayGoal() + "  " + match.getAwayClub() : "";

            NotificationManager nm = (NotificationManager) MainEasyActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // The intent names the launcher activity by package and local class name, so tapping
            // the notification brings the app's task forward rather than opening a new screen
            // type.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(MainEasyActivity.getInstance().getPackageName(),
                    MainEasyActivity.getInstance().getPackageName() + "." + MainEasyActivity.getInstance().getLocalClassName());
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(MainEasyActivity.getInstance(), 0, intent, 0);
            Notification notify = new Notification.Builder(MainEasyActivity.getInstance()).setAutoCancel(true).setContentTitle(subject)
                    .setContentText(strScore).setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis())
                    .setOngoing(false).getNotification();
            nm.notify(MainEasyActivity.GetNotifyMsgNo(), notify);
        }
    }

    /**
     * Must run after scrollRefreshView is found in onCreateView, since it registers both listeners
     * on it.
     */
    private void initPullToRefresh() {
        ILoadingLayout startLabels = scrollRefreshView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉直到箭头转向");
        startLabels.setRefreshingLabel("数据更新中...");
        startLabels.setReleaseLabel("松开更新数据");

        // Only pull-down is enabled; further pages come from the scroll listener, so
        // onPullUpToRefresh stays empty.
        scrollRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting here makes the next match-list response, which clears the pages, start
                // again from row 0.
                shownCount = 0;
                requestMatchData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // onScrolledToBottom() is the callback that appends the next page when scrolling reaches it.
        scrollRefreshView.setOnScrollListener(new PullToRefreshScrollView.OnScrollListener() {

            @Override
            public void onScrolledToBottom() {
                loadNextPage();
            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolled() {

            }
        });
    }

    /**
     * Collects up to pageSize consecutive matches starting at shownCount. For example, with 25
     * matches and shownCount 20, items 20 to 24 form a page of 5 and shownCount becomes 25, so the
     * next call finds nothing and shows the "no more matches" toast.
     */
    private void loadNextPage() {
        int beginIndex = shownCount;
        List<MatchAdapterItem> data = new ArrayList<MatchAdapterItem>();

        // 加载下一页数据
        for (int i = 0; i < matches.size(); i++) {
            Interface.Match match = matches.get(i);
            // The scan starts at 0 but skips every index until it reaches beginIndex, which then
            // advances with each taken row, so only a contiguous run is kept.
            if (i != beginIndex) {
                continue;
            }

            if (match != null) {
                MatchAdapterItem easyItem = new MatchAdapterItem(match, null);
                data.add(easyItem);
            }
            // A null match is not added but still advances beginIndex, so it is skipped without
            // ending the page.
            if (data.size() < pageSize) {
                beginIndex++;
            } else {
                break;
            }
        }
        stopRefreshing();

        if (data.size() == 0) {
            UIUtil.showToast2(getActivity(), "没有更多比赛了", Toast.LENGTH_SHORT);
            stopRefreshing();
        } else {
            if (data.size() < pageSize) {
                stopRefreshing();
            }
            // Each page is its own inflated layout with a separate ListView and adapter, added
            // below the earlier pages inside the scroll view.
            View view = getActivity().getLayoutInflater().inflate(R.layout.add_easy_match_list, null);
            // matchListView is repointed to the newest page. Real-time updates in onDataLoaded
            // walk every page added to easyMatchLayout.
            matchListView = ((ListView) view.findViewById(R.id.match_list));
            MatchListAdapter4 listAdapter = new MatchListAdapter4(view.getContext(), R.layout.easy_list_item,
                    data.toArray(new MatchAdapterItem[data.size()]), dayHeaders);
            listAdapter.setCurrentPage(0);
            matchListView.setAdapter(listAdapter);
            UIUtil.setListViewHeight(matchListView, false);

            noDataLayout.setVisibility(View.GONE);
            easyMatchLayout.setVisibility(View.VISIBLE);
            easyMatchLayout.addView(view);
            // Advances by the rows actually added, so a short final page leaves shownCount at the
            // list size.
            shownCount += data.size();
        }
    }

    /**
     * Without an activity or data center no request can be made, so the dialog and the refresh
     * spinner are closed at once to avoid leaving them spinning.
     */
    public void requestMatchData() {
        if (MainEasyActivity.getInstance() == null || MainEasyActivity.getInstance().dataCenter == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            stopRefreshing();
        } else {
            // The response comes back through onDataLoaded with a request code other than 10,
            // which is treated as a MatchLists.
            MainEasyActivity.getInstance().dataCenter.requestMatchLists(MatchType.JingCai, 3, 0, this, true, null);
            // Ends the pull-to-refresh animation after 6000 ms (3 * 2 * 1000) even if no response
            // arrives.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    stopRefreshing();
                }
            }, 3 * 2 * 1000);

        }

    }

    public void stopRefreshing() {
        if (scrollRefreshView != null) {
            scrollRefreshView.onRefreshComplete();
        }
    }

    /**
     * Does nothing unless the goal preference is enabled.
     */
    public void playGoalSound() {
        if (!PreferenceHelper.isCheckGoal(getActivity())) {
            return;
        }
        // Releasing the old pool keeps at most one pool alive between calls.
        if (goalSoundPool != null) {
            goalSoundPool.release();
        }
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        goalSoundPool = soundPool;
        // Loading is asynchronous, so playback is started from the load-complete listener using
        // the id returned here.
        final int soundId = soundPool.load(MainEasyActivity.getInstance(), R.raw.goal, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(soundId, 2f, 2f, 0, 0,  1f);
            }
        });
    }

    /**
     * The layout is inflated with no parent; the views found here must exist before
     * initPullToRefresh and before any response touches the layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.easy_match_fragment, null);
        easyMatchLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_easy_match);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);

        scrollRefreshView = (PullToRefreshScrollView) rootView.findViewById(R.id.id_easy_match_scrollview);
        initPullToRefresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the polling loop so no further score requests are sent after the fragment is gone.
        handler.removeCallbacks(refreshTask);
        if (goalSoundPool != null) {
            goalSoundPool.release();
            goalSoundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public synchronized void onDataLoaded(Object object, int requestCode) {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            stopRefreshing();

            // Code 10 is the real-time score request from refreshTask.
            if (requestCode == 10) {
                // Before the first page is shown there are no rows to update, so the response is
                // ignored.
                if (matchListView == null || matchListView.getChildCount() == 0) {
                    return;
                }
                // Each child of easyMatchLayout is one page from loadNextPage; pages without
                // laid-out rows are skipped.
                for (int p = 0; p < easyMatchLayout.getChildCount(); p++) {
                    ListView pageList = (ListView) easyMatchLayout.getChildAt(p).findViewById(R.id.match_list);
                    if (pageList != null && pageList.getChildCount() > 0) {
                        internalProcessRealTimeScene(object, pageList);
                    }
                }
            } else {
                MatchLists matchLists = (MatchLists) object;
                List<DayMatchList> daysMatches = matchLists.getDayMatchListList();

                stopRefreshing();

                if (daysMatches == null) {
                    return;
                }

                // A non-empty response replaces all pages and the match list. For example, day A
                // with ids 101, 102 and day B with id 201 give headers (A,101), (B,201) and
                // matches [101, 102, 201]; loadNextPage then shows the first page from shownCount.
                if (daysMatches.size() > 0) {
                    easyMatchLayout.removeAllViews();
                    matches = new ArrayList<Interface.Match>();
                    dayHeaders.clear();
                    for (int i = 0; i < daysMatches.size(); i++) {
                        DayMatchList ml = daysMatches.get(i);
                        for (int j = 0; j < ml.getMatchInfoCount(); j++) {
                            Interface.Match match = ml.getMatchInfo(j);
                            // The first match of each day opens a header; a day with no matches
                            // gets no header.
                            if (j == 0) {
                                NamedCount newHeader = new NamedCount();
                                String name = "";
                                if (!TextUtils.isEmpty(ml.getDay())) {
                                    name = ml.getDay();
                                }
                                newHeader.setName(name);
                                // The header count holds the first match's id of that day, not a
                                // number of matches.
                                newHeader.setCount(match.getMatchId());
                                dayHeaders.add(newHeader);
                            }
                            matches.add(match);
                        }
                    }

                    loadNextPage();
                    hasMatchData = true;
                } else {
                    // The no-data layout appears only if no list has ever loaded; otherwise the
                    // old pages stay.
                    if (!hasMatchData) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        easyMatchLayout.setVisibility(View.GONE);
                        hasMatchData = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the latest scores from the data center's cache rather than from the response object,
     * and maps them by match id; a repeated id keeps the last entry.
     */
    private void internalProcessRealTimeScene(Object object, ListView matchListView) {
        RealTimeScoreList realTimeScoreList = MainEasyActivity.getInstance().dataCenter
                .getRealTimeScoreList(MatchType.JingCai);

        Map<Integer, Interface.RealTimeScore> relMap = new HashMap<Integer, Interface.RealTimeScore>();
        if (realTimeScoreList != null) {
            for (int i = 0; i < realTimeScoreList.getRealtimeScoreCount(); i++) {
                RealTimeScore realTimeScore = realTimeScoreList.getRealtimeScore(i);
                relMap.put(realTimeScore.getMatchId(), realTimeScore);
            }
        }

        int goalType = 0;
        // 更新实时比分
        for (int i = 0; i < matchListView.getChildCount(); i++) {
            MatchAdapterItem item = (MatchAdapterItem) matchListView.getAdapter()
                    .getItem(i);

            Integer matchId = item.match.getMatchId();
            if (!relMap.containsKey(matchId)) {
                continue;
            }

            View view = matchListView.getChildAt(i);
            RealTimeScore realScore = relMap.get(matchId);
            MatchListAdapter4.bindStatusViews(view, realScore);

            // 如果进球 : 显示颜色 + 提示框 + 声音
            RealTimeScore oldScore = item.match.getRealtimeScore();
            if (item.realTimeScore != null) {
                oldScore = item.realTimeScore;
            }

            RealTimeScore logScore = relMap.get(matchId);

            Log.i("EasyMatchFragment", "old_score is " + TextFormat.shortDebugString(oldScore));
            Log.i("EasyMatchFragment", "new_score is " + TextFormat.shortDebugString(logScore));

            // Stored before any check, so the next update compares against this score.
            item.realTimeScore = logScore;

            goalType = 0;    // 1全场主队进球 2全场主队失球 3全场客队进球 4全场客队失球 5主红牌 6主取消红牌 7客红牌 8客取消红牌
            // Only the first difference in this order is reported; for example, a home goal and an
            // away red card in the same update give goalType 1 only.
            if (realScore.getHomeGoal() > oldScore.getHomeGoal()) {
                goalType = 1;
            } else if (realScore.getHomeGoal() < oldScore.getHomeGoal()) {
                goalType = 2;
            } else if (realScore.getAwayGoal() > oldScore.getAwayGoal()) {
                goalType = 3;
            } else if (realScore.getAwayGoal() < oldScore.getAwayGoal()) {
                goalType = 4;
            } else if (realScore.getHomeRedCard() > oldScore.getHomeRedCard()) {
                goalType = 5;
            } else if (realScore.getHomeRedCard() < oldScore.getHomeRedCard()) {
                goalType = 6;
            } else if (realScore.getAwayRedCard() > oldScore.getAwayRedCard()) {
                goalType = 7;
            } else if (realScore.getAwayRedCard() < oldScore.getAwayRedCard()) {
                goalType = 8;
            }

            // Without a data center the favourites cannot be read, so the return also skips the
            // remaining rows of this page.
            if (goalType > 0) {
                if (MainEasyActivity.getInstance().dataCenter == null)
                    return;
                view.setBackgroundColor(MainEasyActivity.getInstance().getResources()
                        .getColor(R.color.ColorListItemGoal));

                java.util.Set<Integer> matchIds = MainEasyActivity.getInstance().dataCenter.getFavorManager()
                        .getFavorMatchIds(MatchType.JingCai);
                if (matchIds.contains(matchId)) {
                    // Sound and toast are only for goal codes 1 to 4, and only for favourite
                    // matches; red-card changes just tint the row.
                    if (goalType <= 4) {
                        playGoalSound();
                        showScoreToast(item.match, realScore);
                    }
                    showGoalNotification(item.match, realScore, goalType);
                }
            } else {
                // A row with no change goes back to the normal background, so the goal tint lasts
                // only until the next update.
                view.setBackgroundColor(MainEasyActivity.getInstance().getResources()
                        .getColor(R.color.ColorListBG));
            }
        }
    }
}
