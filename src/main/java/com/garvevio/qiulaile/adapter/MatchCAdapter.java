/*
 * A RecyclerView adapter that shows a list of football matches, optionally preceded by one
 * horizontal strip of top ads at position 0. Each match row is filled from a MatchAdapterItem, and
 * the live score for that row is looked up in the main activity's data center. updateScoreViews
 * sets the status, minute and card counts, then hands the score to checkScoreChange.
 * checkScoreChange compares it with the score last seen for that match id, highlights the row and,
 * for favourite matches, alerts with a sound, a toast and a notification. setFragment and
 * setTabType must be called before rows are bound, because binding reads fragment and tabType.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.qiulaile.fragment.MatchFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two view types share one adapter: a TopAdViewHolder at position 0 when hasTopAd is set, and a
 * ListItemViewHolder for every match row.
 */
public class MatchCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These colours are static, so they are shared by all instances, and each new adapter
     * overwrites them in initResources.
     */
    private static int timeTextColor;
    private static int playingScoreColor;
    private static int unfinishedScoreColor;
    private static int finishedScoreColor;
    private static int toastTextColor;

    /**
     * Adapter positions are one ahead of indexes in this list whenever hasTopAd is true; getItem
     * does that conversion.
     */
    private List<MatchAdapterItem> items;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private Map<Integer, Boolean> favorStates = new HashMap<Integer, Boolean>();
    private Context context;

    private BaseFragment fragment;
    private Resources resources;

    private MainActivity mainActivity;

    /**
     * The ads are only shown when hasTopAd is true; the list itself never decides whether a top
     * row exists.
     */
    private List<Interface.SingleAD> topAds = new ArrayList<Interface.SingleAD>();
    private boolean hasTopAd = false;

    private PagerAdapter pagerAdapter;
    /**
     * Compared against the tab-index resource integers in onBindViewHolder, and against the
     * literals 1 and 2 in checkScoreChange and the favour listener.
     */
    private int tabType;

    /**
     * Keyed by match id, this holds the last score this adapter saw for each match. A match seen
     * for the first time is only stored, so an initial load never raises alerts.
     */
    private HashMap<Integer, Interface.RealTimeScore> lastScores = new HashMap<Integer, Interface.RealTimeScore>();

    private InterfaceBase.MatchType matchType;
    private boolean isRefreshing;

    /**
     * Created lazily by playGoalSound on the first goal and kept for all later ones; goalSoundId
     * holds the id returned by the single load.
     */
    private SoundPool goalSoundPool;
    private int goalSoundId;

    /**
     * The context must be usable right away because initResources reads colours from it.
     * mainActivity is taken from the MainActivity singleton, so that activity must already exist
     * when an adapter is made.
     */
    public MatchCAdapter(Context context, List<MatchAdapterItem> items, InterfaceBase.MatchType matchType, List<Interface.SingleAD> topAds, boolean hasTopAd) {
        this.context = context;
        this.items = items;
        this.matchType = matchType;
        this.topAds = topAds;
        this.hasTopAd = hasTopAd;
        initResources();
    }

    /**
     * Every entry of the match map except realtime_score is copied into a bundle as a string, so
     * every value in that map must be non-null for toString to work. The current minute is added
     * from the live score, and the activity is started through the implicit action built from the
     * package name plus ".SingleMatch".
     */
    private View.OnClickListener createItemClickListener(final Interface.Match match) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> m = MatchUtils.matchToMap(match);
                Bundle bundle = new Bundle();

                for (Map.Entry<String, Object> entry : m.entrySet()) {
                    if (!entry.getKey().equals("realtime_score")) {
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }
                }

                bundle.putString("minute", match.getRealtimeScore().getCurMinute());

                // Clearing first ensures that keys from a previously opened match do not linger in
                // the shared bundle.
                mainActivity.gSingleMatchActivityBundle.clear();
                for (String key : bundle.keySet()) {
                    mainActivity.gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                }

                // ScheduleId is added only after the copy loop, so it reaches the intent but not
                // the shared activity bundle.
                bundle.putInt("ScheduleId", match.getScheduleId());

                Intent intent = new Intent(context.getPackageName() + ".SingleMatch");
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        };
    }


    /**
     * Only the first field that differs is reported, in this order: home goals, away goals, home
     * red cards, away red cards. For example, if the score moves from 1:0 to 2:1 in one update,
     * scoreType becomes 1 and the away goal is never signalled.
     */
    private void checkScoreChange(int matchId, InterfaceBase.MatchType matchType, Interface.RealTimeScore rs, LinearLayout item, Interface.Match match, int position) {
        int scoreType = 0; // 0 无得分， 1 主队进球，2主队取消进球， 3
        // 客队进球， 4 客队取消进球， 5 主队红牌，6主队取消红牌 7 客队红牌， 8客队取消红牌
        Interface.RealTimeScore lastScore = null;
        if (lastScores.containsKey(matchId))
            lastScore = lastScores.get(matchId);
        if (lastScore != null) {
            if (rs.getHomeGoal() > lastScore.getHomeGoal())
                scoreType = 1;
            else if (rs.getHomeGoal() < lastScore.getHomeGoal())
                scoreType = 2;
            else if (rs.getAwayGoal() > lastScore.getAwayGoal())
                scoreType = 3;
            else if (rs.getAwayGoal() < lastScore.getAwayGoal())
                scoreType = 4;
            else if (rs.getHomeRedCard() > lastScore.getHomeRedCard())
                scoreType = 5;
            else if (rs.getHomeRedCard() < lastScore.getHomeRedCard())
                scoreType = 6;
            else if (rs.getAwayRedCard() > lastScore.getAwayRedCard())
                scoreType = 7;
            else if (rs.getAwayRedCard() < lastScore.getAwayRedCard())
                scoreType = 8;

            // When dataCenter is null the method returns before storing rs, so the same change is
            // detected again on the next bind.
            if (scoreType > 0) {
                if (MainActivity.getInstance().dataCenter == null)
                    return;
                // Tab type 1 never gets the goal highlight; on every other tab the row background
                // flags the change.
                if (tabType != 1) {
                    if (item != null)
                        item.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListItemGoal));
                }
                // Favourites are looked up by the match type passed in, which comes from the match
                // itself rather than from the selected tab.
                java.util.Set<Integer> favorList = MainActivity.getInstance().dataCenter.getFavorManager().getFavorMatchIds(
                        matchType);
                if (favorList.contains(matchId)) {
                    // Types 1 to 4, including cancelled goals, make a sound and a toast. Red-card
                    // changes (5 to 8) only reach showGoalNotification, which ignores them.
                    if (scoreType <= 4) {
                        playGoalSound();
                        showGoalToast(match, rs);
                    }
                    showGoalNotification(match, rs, scoreType);
                }
            } else {
                // Rows are recycled, so a row without a change is reset to the normal background
                // to clear a highlight left by an earlier bind.
                if (tabType != 1) {
                    if (item != null)
                        item.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListBG));
                }

            }
            // The new score becomes the baseline, so the next bind compares against it and the
            // same goal is not reported twice.
            lastScores.put(matchId, rs);
        } else {
            lastScores.put(matchId, rs);
        }
    }

    /**
     * The match's embedded score is the fallback. It is replaced by any entry in the data center's
     * list for the activity's selected match type that has the same match id; if several entries
     * match, the last one wins. With no data center nothing is updated, and the score views keep
     * whatever a previous bind left.
     */
    private void bindRealtimeScore(ListItemViewHolder vh, Interface.Match match, int position) {
        if (mainActivity.dataCenter != null) {
            Interface.RealTimeScore rs = match.getRealtimeScore();
            Interface.RealTimeScoreList rsl = mainActivity.dataCenter.getRealTimeScoreList(mainActivity.getSelectedMatchType());
            if (rsl != null) {
                for (int i = 0; i < rsl.getRealtimeScoreCount(); i++) {
                    if (rsl.getRealtimeScore(i).getMatchId() == match.getMatchId())
                        rs = rsl.getRealtimeScore(i);
                }
            }
            updateScoreViews(vh, rs, match, position);

        }

    }

    /**
     * No separator is placed between the match number and the home club. For example, number
     * "A\n1", clubs "H" and "W" and a score of 2:1 give "A 1H 2 : 1 W".
     */
    private void showGoalToast(Interface.Match match, Interface.RealTimeScore rs) {
        String MatchNo = match.getNo().replace("\n", " ");
        String toast = MatchNo + match.getHomeClub()
                + " " + rs.getHomeGoal() + " : " + rs.getAwayGoal() + " "
                + match.getAwayClub();

        UIUtil.showToast(context, toast, Toast.LENGTH_LONG);
    }

    /**
     * Only goal events 1 to 4 produce a notification. The content text gets a home-goal suffix for
     * type 1 and an away-goal suffix for type 3, and nothing for the cancellations.
     */
    private void showGoalNotification(Interface.Match match, Interface.RealTimeScore rs, int type) {
        if (type > 4 || type < 1)
            return;
        String title = MatchUtils.getMatchTypeName(MainActivity.getInstance().getSelectedMatchType());
        String MatchNo = match.getNo().replace("\n", " ");
        String content = title + " " + MatchNo + " " + match.getGameName();

        NotificationManager manager = (NotificationManager) MainActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // 这里就是指定第几个Activity为新的Activity启动后的首个Activity
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // getLocalClassName is relative to the package, so prefixing the package name rebuilds the
        // fully qualified name of the running main activity. Tapping the notification therefore
        // brings that activity's task forward instead of opening a match page.
        i.setComponent(new ComponentName(MainActivity.getInstance().getPackageName(), MainActivity.getInstance().getPackageName() + "." + MainActivity.getInstance().getLocalClassName()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Request code 0 and flags 0 are used for every call, so all goal notifications share an
        // equivalent PendingIntent.
        PendingIntent pendingItent = PendingIntent.getActivity(MainActivity.getInstance(), 0, i, 0);
        if (type == 1)
            content += " - 主队进球";
        if (type == 3)
            content += " - 客队进球";

        // Because the guard above already rejects types above 4, the title is always filled here,
        // for example "67  H  2 : 1  W".
        String contentTitle = "";
        if (type <= 4)
            contentTitle = rs.getCurMinute() + "  " + match.getHomeClub()
                    + "  " + rs.getHomeGoal() + " : "
                    + rs.getAwayGoal() + "  "
                    + match.getAwayClub();

        // A fresh id from GetNotifyMsgNo is used for each notify call, so every goal gets its own
        // notification instead of replacing the previous one.
        Notification n = new Notification.Builder(MainActivity.getInstance()).setAutoCancel(true).setContentTitle(contentTitle).setContentText(content).setContentIntent(pendingItent).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).setOngoing(false).getNotification();

        manager.notify(MainActivity.GetNotifyMsgNo(), n);
    }

    /**
     * Loads the layout inflater and the shared row colours once per adapter, and caches the main
     * activity for the data-center lookups made during binding.
     */
    private void initResources() {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        timeTextColor = resources.getColor(R.color.ColorListTextTime);
            /* 进行中比分 */
        playingScoreColor = resources.getColor(R.color.ColorScorePlaying);
            /* 未开赛比分 */
        unfinishedScoreColor = resources.getColor(R.color.ColorScoreUnFinished);
            /* 已结束比分 */
        finishedScoreColor = resources.getColor(R.color.ColorScoreFinished);
        toastTextColor = resources.getColor(R.color.ColorToastText);
        mainActivity = MainActivity.getInstance();
    }

    /**
     * With a top ad the count is one more than the match list, because the ad strip occupies
     * position 0.
     */
    @Override
    public int getItemCount() {
        if (hasTopAd) {
            return items.size() + 1;
        }
        return items.size();
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    /**
     * The ad row builds a new TopAdAdapter and layout manager on every bind, using
     * fragment.getActivity(), so setFragment must have been called before the first bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasTopAd && position == 0) {
            TopAdViewHolder topHolder = (TopAdViewHolder) holder;
            topHolder.id_match_list_recycler.setVisibility(View.VISIBLE);

            TopAdAdapter adapter = new TopAdAdapter(fragment.getActivity());
            adapter.setAds(topAds);
            topHolder.id_match_list_recycler.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topHolder.id_match_list_recycler.setLayoutManager(layoutManager);
        } else {

            final ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
            // The old listener is removed before setChecked is called below; otherwise the change
            // of state on a recycled row would add or remove a favourite.
            itemHolder.favor.setOnCheckedChangeListener(null);
            // The background is reset because a recycled row may still carry the goal highlight
            // from checkScoreChange.
            itemHolder.id_layout_item_top.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListBG));
            // In simple mode the handicap is made INVISIBLE rather than GONE, so it keeps its
            // space and the columns stay aligned.
            if (ZuCaiApp.getInstance().isSimple) {
                if (itemHolder.match_list_no != null)
                    itemHolder.match_list_no.setVisibility(View.VISIBLE);
                if (itemHolder.match_list_handicap != null)
                    itemHolder.match_list_handicap.setVisibility(View.INVISIBLE);
            } else {
                if (itemHolder.match_list_no != null)
                    itemHolder.match_list_no.setVisibility(View.VISIBLE);
                if (itemHolder.match_list_handicap != null)
                    itemHolder.match_list_handicap.setVisibility(View.VISIBLE);
            }
            // getItem subtracts the ad offset, so position here is an adapter position, not a list
            // index.
            MatchAdapterItem matchAdapterItem = getItem(position);
            final Interface.Match match = matchAdapterItem.match;
            final String day = matchAdapterItem.day;

            String no = match.getNo();

            if (match.getIsSinglePass()) {
                itemHolder.id_txt_single.setVisibility(View.VISIBLE);
            } else {
                itemHolder.id_txt_single.setVisibility(View.GONE);
            }

            if (itemHolder.id_txt_home_rank != null) {
                // A rank of 0 is treated as "no rank" and hides the bracketed label.
                if (match.getHomeRank() != 0) {
                    itemHolder.id_txt_home_rank.setVisibility(View.VISIBLE);
                    itemHolder.id_txt_home_rank.setText("[" + match.getHomeRank() + "]");
                } else {
                    itemHolder.id_txt_home_rank.setVisibility(View.GONE);
                }
            }
            if (itemHolder.id_txt_away_rank != null) {
                if (match.getAwayRank() != 0) {
                    itemHolder.id_txt_away_rank.setVisibility(View.VISIBLE);
                    itemHolder.id_txt_away_rank.setText("[" + match.getAwayRank() + "]");
                } else {
                    itemHolder.id_txt_away_rank.setVisibility(View.GONE);
                }
            }

            // The day header is shown only on items flagged to carry it, and it is always cleared
            // otherwise so a recycled row never shows a stale date.
            if (matchAdapterItem.showDayString) {
                itemHolder.match_list_desc_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(matchAdapterItem.dayString))
                    itemHolder.descriptionText.setText(matchAdapterItem.dayString);
                else
                    itemHolder.descriptionText.setText("");
            } else {
                itemHolder.match_list_desc_layout.setVisibility(View.GONE);
                itemHolder.descriptionText.setText("");
            }

            // For JingCai matches every space in the number becomes a line break, so "A 001" is
            // shown as "A" over "001".
            if (match.getMatchType() == InterfaceBase.MatchType.JingCai) {
                no = no.replace(' ', '\n');
            }

            itemHolder.match_list_no.setText(no);
            itemHolder.match_list_game_name.setText(match.getGameName());
            itemHolder.match_list_time.setText(match.getMatchDaytime());

            itemHolder.match_list_handicap.setText(match.getRate());
            itemHolder.match_list_home_club.setText(match.getHomeClub());
            itemHolder.match_list_status.setText(match.getMatchStatus());
            itemHolder.match_list_away_club.setText(match.getAwayClub());

            // On the favourites tab every row is checked. On the future and finished tabs the
            // favour manager decides. On any other tab the checkbox keeps whatever state the
            // recycled view had.
            if (tabType == UIUtil.getIntegerByResourceId(R.integer.favor_matchs_tab_idx))
                itemHolder.favor.setChecked(true);
            else if (tabType == UIUtil.getIntegerByResourceId(R.integer.future_matchs_tab_idx) || tabType == UIUtil.getIntegerByResourceId(R.integer.finished_matchs_tab_idx)) {
                if (mainActivity.dataCenter != null) {
                    Boolean favorState = mainActivity.dataCenter.getFavorManager().isFavorMatch(
                            match.getMatchType(), day, match.getMatchId());
                    itemHolder.favor.setChecked(favorState);
                }
            }

            // Adding uses the row's own match and day, while removing uses the match id and the
            // activity's selected match type. Either way the fragment is told which kind of
            // refresh to run before refresh() is called.
            itemHolder.favor
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                if (mainActivity.dataCenter != null) {
                                    mainActivity.dataCenter.getFavorManager().addFavorMatch(
                                            match, day, true);
                                }
                                fragment.refreshType = BaseFragment.RefreshType.ADDFAVORMATCH;

                            }
                            else {
                                if (mainActivity.dataCenter != null) {
                                    mainActivity.dataCenter.getFavorManager()
                                            .removeFavorMatch(match.getMatchId(),
                                                    mainActivity.getSelectedMatchType());
                                }
                                fragment.refreshType = BaseFragment.RefreshType.DELETEFAVORMATCH;
                            }
                            fragment.refresh();
                            // On tab 2 the fragment is cast to MatchFragment, and the adapter's
                            // own matchType is marked as needing an update.
                            if (tabType == 2 && fragment != null) {
                                ((MatchFragment) fragment).isUpdate.put(matchType, true);
                            }
                            MobclickAgent.onEvent(buttonView.getContext(), "click favor (赛事)");
                        }
                    });

                /* 初始化比分 */
            bindRealtimeScore(itemHolder, match, position);
            itemHolder.id_layout_item_top.setOnClickListener(createItemClickListener(match));
            // ACTION_DOWN shows the pressed colour, and any other action restores the list colour.
            // Returning false leaves the event unconsumed, so the click listener set above still
            // fires.
            itemHolder.id_layout_item_top.setOnTouchListener(new View.OnTouchListener() {

                @SuppressWarnings("deprecation")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        v.setBackgroundColor(context.getResources().getColor(R.color.ColorListItemGoal));
                    else
                        v.setBackgroundColor(context.getResources().getColor(R.color.ColorListBG));
                    return false;
                }
            });
        }

    }

    /**
     * A non-empty payload means only the score changed. Match rows then rebind just the score
     * views (which also runs the goal check) and keep their text and listeners, while the ad row
     * ignores payload updates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (hasTopAd && position == 0) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            }
        } else {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                final Interface.Match match = getItem(position).match;
                bindRealtimeScore((ListItemViewHolder) holder, match, position);
            }
        }

    }

    /**
     * A null score is replaced by an empty built instance, so the string and count reads below
     * always have a value. The current-minute text picks one of three states: not started or
     * postponed (status at size 12, minute hidden), finished (contains "完", minute shows full
     * time), or in progress, where "中" is shown as half time.
     */
    public void updateScoreViews(ListItemViewHolder itemHolder, Interface.RealTimeScore rs, Interface.Match match, int position) {

        if (rs == null) {
            rs = Interface.RealTimeScore.newBuilder().build();
        }

        if (rs.getCurMinute().trim().contains("未") || rs.getCurMinute().trim().contains("推迟")) {
            if (rs.getCurMinute().trim().contains("推迟")) {
                itemHolder.match_list_status.setText("推迟");
            } else {
                itemHolder.match_list_status.setText("未赛");
            }
            itemHolder.match_list_status.setTextSize(12);
            /* 未开赛比分 */
            itemHolder.match_list_status.setTextColor(unfinishedScoreColor);
            itemHolder.match_list_minute.setVisibility(View.GONE);

        } else if (rs.getCurMinute().contains("完")) {
            /* 已结束比分 */
            itemHolder.match_list_status.setText(rs.getMatchStatus());
            itemHolder.match_list_status.setTextSize(13);
            itemHolder.match_list_status.setTextColor(finishedScoreColor);
            itemHolder.match_list_minute.setVisibility(View.VISIBLE);
            itemHolder.match_list_minute.setText("完场");
        } else {
            /* 进行中比分: 中场或进行中分钟 */
            itemHolder.match_list_status.setText(rs.getMatchStatus());
            itemHolder.match_list_status.setTextSize(13);
            itemHolder.match_list_status.setTextColor(playingScoreColor);
            itemHolder.match_list_minute.setVisibility(View.VISIBLE);
            if (rs.getCurMinute().trim().equals("中")) {
                itemHolder.match_list_minute.setText("中场");
            } else {
                itemHolder.match_list_minute.setText(rs.getCurMinute());
            }

        }

        // The goal check runs after the status is drawn and gets the row's top layout, so it can
        // highlight or reset that layout's background.
        checkScoreChange(match.getMatchId(), match.getMatchType(), rs, itemHolder.id_layout_item_top, match, position);

        // 显示红黄牌
        if (rs.getHomeRedCard() > 0) {
            itemHolder.match_list_home_redcard.setText(String
                    .valueOf(rs.getHomeRedCard()));
            itemHolder.match_list_home_redcard.setVisibility(View.VISIBLE);
        } else {
            itemHolder.match_list_home_redcard.setText("");
            itemHolder.match_list_home_redcard.setVisibility(View.GONE);
        }

        if (rs.getHomeYellowCard() > 0) {
            itemHolder.match_list_home_yellowcard.setText(String
                    .valueOf(rs.getHomeYellowCard()));
            itemHolder.match_list_home_yellowcard.setVisibility(View.VISIBLE);
        } else {
            itemHolder.match_list_home_yellowcard.setText("");
            itemHolder.match_list_home_yellowcard.setVisibility(View.GONE);
        }
        if (rs.getAwayRedCard() > 0) {
            itemHolder.match_list_away_redcard.setText(String
                    .valueOf(rs.getAwayRedCard()));
            itemHolder.match_list_away_redcard.setVisibility(View.VISIBLE);
        } else {
            itemHolder.match_list_away_redcard.setText("");
            itemHolder.match_list_away_redcard.setVisibility(View.GONE);
        }

        if (rs.getAwayYellowCard() > 0) {
            itemHolder.match_list_away_yellowcard.setText(String
                    .valueOf(rs.getAwayYellowCard()));
            itemHolder.match_list_away_yellowcard.setVisibility(View.VISIBLE);
        } else {
            itemHolder.match_list_away_yellowcard.setText("");
            itemHolder.match_list_away_yellowcard.setVisibility(View.GONE);
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * All child views are looked up once here, so binding only sets values. Binding null-checks
     * match_list_no, match_list_handicap and the rank views before some uses.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        public TextView match_list_no;
        public TextView match_list_game_name;
        public TextView match_list_time;
        public TextView match_list_handicap;
        public TextView match_list_home_club;
        public TextView match_list_status;
        public TextView progress_minute;
        public TextView progress_prediction;
        public TextView match_list_minute;
        public TextView match_list_away_club;
        public CheckBox favor;
        public TextView match_list_home_redcard;
        public TextView match_list_home_yellowcard;
        public TextView match_list_away_redcard;
        public TextView match_list_away_yellowcard;
        public TextView id_txt_single;
        public TextView id_txt_home_rank;
        public TextView id_txt_away_rank;
        public LinearLayout match_list_desc_layout;
        private TextView descriptionText;
        public LinearLayout id_layout_item_top;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            id_layout_item_top = (LinearLayout) itemView.findViewById(R.id.id_layout_item_top);
            id_txt_single = (TextView) itemView.findViewById(R.id.id_txt_single);
            match_list_no = (TextView) itemView.findViewById(R.id.match_list_no);
            match_list_game_name = (TextView) itemView.findViewById(R.id.match_list_game_name);
            match_list_time = (TextView) itemView.findViewById(R.id.match_list_time);
            match_list_handicap = (TextView) itemView.findViewById(R.id.match_list_handicap);
            match_list_home_club = (TextView) itemView.findViewById(R.id.match_list_home_club);
            match_list_status = (TextView) itemView.findViewById(R.id.match_list_status);
            match_list_minute = (TextView) itemView.findViewById(R.id.match_list_minute);
            match_list_away_club = (TextView) itemView.findViewById(R.id.match_list_away_club);
            favor = (CheckBox) itemView.findViewById(R.id.match_list_favor);
            match_list_home_redcard = (TextView) itemView.findViewById(R.id.match_list_home_redcard);
            match_list_home_yellowcard = (TextView) itemView.findViewById(R.id.match_list_home_yellowcard);
            match_list_away_redcard = (TextView) itemView.findViewById(R.id.match_list_away_redcard);
            match_list_away_yellowcard = (TextView) itemView.findViewById(R.id.match_list_away_yellowcard);
            id_txt_home_rank = (TextView) itemView.findViewById(R.id.id_txt_home_rank);
            id_txt_away_rank = (TextView) itemView.findViewById(R.id.id_txt_away_rank);
            match_list_desc_layout = (LinearLayout) itemView.findViewById(R.id.match_list_desc_layout);
            descriptionText = (TextView) itemView.findViewById(R.id.match_list_desc);
        }
    }

    public static class TopAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * This initializer runs after super(itemView) has returned, which is why itemView is
         * already set when the lookup happens.
         */
        public RecyclerView id_match_list_recycler = (RecyclerView) itemView.findViewById(R.id.id_match_list_recycler);

        public TopAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Position 0 always reports type 0, even without an ad; onCreateViewHolder also checks
     * hasTopAd, so in that case position 0 still gets a normal match row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (hasTopAd && viewType == 0) {
            View topListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_top, parent, false);
            holder = new TopAdViewHolder(topListItem);
        } else {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            holder = new ListItemViewHolder(listItem);
        }

        return holder;
    }

    /**
     * When the list is null or empty a new empty list is returned, so anything a caller adds to it
     * never reaches the adapter; otherwise the adapter's own list is returned.
     */
    public List<MatchAdapterItem> getItems() {
        if (items == null || items.size() == 0)
            return new ArrayList<MatchAdapterItem>();
        else
            return items;
    }

    /**
     * Nothing is played unless the goal preference is on.
     */
    public void playGoalSound() {
        if (PreferenceHelper.isCheckGoal(this.context)) {
            // A single-stream pool is made on the first goal and kept for later ones. The first
            // play has to wait for the load callback, because the sample is not ready right after
            // load returns.
            if (goalSoundPool == null) {
                // With a maximum of one stream, SoundPool stops the current sound when another
                // play starts, so goals that come close together cut each other off.
                goalSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
                goalSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Volume 2 is used for both channels, with no loop and normal rate, on the
                        // first play and on later ones alike.
                        soundPool.play(sampleId, 2, 2, 0, 0, 1);
                    }
                });
                goalSoundId = goalSoundPool.load(MainActivity.getInstance(), R.raw.goal, 1);
            } else {
                goalSoundPool.play(goalSoundId, 2, 2, 0, 0, 1);
            }
        }
    }

    /**
     * Must be set before binding, since favourite checkbox states and goal highlighting both
     * depend on it.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }


    /**
     * With a top ad, position 0 must not be passed here; it would become index -1 and the list
     * lookup would throw.
     */
    public MatchAdapterItem getItem(int position) {
        if (hasTopAd) {
            return items.get(position - 1);
        } else {
            return items.get(position);
        }
    }

    /**
     * Lets callers account for the extra ad row when they map adapter positions to list indexes.
     */
    public boolean isTopAdShown() {
        return hasTopAd;
    }
    
}
