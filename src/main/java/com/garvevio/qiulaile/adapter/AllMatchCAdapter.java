/*
 * Binds a list of matches to RecyclerView rows, each showing clubs, status, minute, cards, corner
 * counts, bet strings and filtered key-note rows, with an optional first row that holds a
 * horizontal ad list. A full bind starts in onBindViewHolder, which fills the fields taken from
 * the list item. bindMatchWithScore then swaps in the freshest realtime score from the activity's
 * dataCenter, and bindMatchContent fills everything that depends on that score; payload binds skip
 * straight to bindMatchWithScore. Caches keyed by match id hold the last score, the last corner
 * counts and the last bound item, so each bind can detect a change and, for favored matches,
 * highlight the row, play a sound, show a toast or post a notification. setFragment must be called
 * before the ad row is bound or a favorite is toggled, and tabType (0 until setTabType) selects
 * which branches run.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.MatchListView;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.IntRange;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.qiulaile.fragment.MatchFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Positions map to items shifted by one when showTopItem is true, because position 0 then holds
 * the ad row; getItem, getItemCount and both onBindViewHolder overloads keep that offset in step.
 */
public class AllMatchCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by index through getItem; it must be non-null once getItemCount is
     * called, since its size is read directly.
     */
    private List<MatchAdapterItem> items;
    private PagerAdapter pagerAdapter;
    /**
     * Ads for the top row; the constructor replaces this empty list with the caller's list, which
     * is handed to a new TopAdAdapter on each bind of position 0.
     */
    private List<Interface.SingleAD> adList =new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Selects binding branches: 0 gets key-note filtering and the item cache, 1 never gets the
     * goal background highlight, and 2 re-reads bets and corners from the merged score and marks
     * MatchFragment for update on favorite changes. It is also compared with the favor, future and
     * finished tab index resources.
     */
    private int tabType;
    /**
     * Set to false at the start of each tab-0 score bind and to true once the row passes the
     * key-note filter. onBindFinished receives the last value, so outside tab 0 it keeps whatever
     * the last tab-0 bind left.
     */
    private boolean keyNoteVisible = false;
    /**
     * Called after the last row's full bind when type 200 is in the filter list; may stay null.
     */
    private OnBindFinishedListener listener;
    private BaseFragment fragment;
    private MatchListView matchListView;
    private MainActivity mainActivity;
    /**
     * Static, so every adapter instance shares these five colours and each constructor overwrites
     * them from its own context's resources.
     */
    private static int colorLevelOne;
    private static int colorLevelTwo;
    private static int colorPlaying;
    private static int colorNotStarted;
    private static int colorFinished;
    /**
     * Last seen corner counts per match id, start holding the home count and end the away count;
     * updateCornerStats compares new counts against it.
     */
    private HashMap<Integer, IntRange> cornerStatsCache = new HashMap<Integer, IntRange>();
    /**
     * Last realtime score seen per match id; notifyScoreChange diffs against it and then replaces
     * it, and the first bind of a match only seeds it.
     */
    private HashMap<Integer, Interface.RealTimeScore> realtimeScoreCache = new HashMap<Integer, Interface.RealTimeScore>();
    private boolean showTopItem =false;
    /**
     * Item last bound per match id, written in tab 0 by both onBindViewHolder overloads just
     * before bindMatchWithScore, because bindMatchContent looks the item up here to get its day
     * and static match fields.
     */
    private HashMap<Integer, MatchAdapterItem> matchItemCache = new HashMap<>();
    /**
     * Pool created by the latest playGoalSound call, kept so the next call can release it.
     */
    private SoundPool alertSoundPool;

    /**
     * Receives keyNoteVisible after the last position's full bind; see bindMatchWithScore.
     */
    public interface OnBindFinishedListener {
        void onBindFinished(boolean isShow);
    }

    /**
     * Builds the row click handler that opens the match detail screen through an implicit intent
     * whose action is the package name plus ".SingleMatch". Every field of the match map except
     * realtime_score goes into the extras as a string, so each of those values must be non-null or
     * toString throws; minute, isStarting as 1 or 0 and isRcmData are added afterwards.
     */
    private View.OnClickListener createDetailClickListener(final Interface.Match match, final boolean isStarting, final boolean isRcmData){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = MatchUtils.matchToMap(match);
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()){
                    if (!entry.getKey().equals("realtime_score")){
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }

                }

                // The minute comes from the match's own realtime score, which bindMatchWithScore
                // has already replaced with the dataCenter copy when one exists.
                bundle.putString("minute", match.getRealtimeScore().getCurMinute());
                if (isStarting){
                    bundle.putInt("isStarting", 1);
                }else {
                    bundle.putInt("isStarting", 0);
                }
                bundle.putBoolean("isRcmData", isRcmData);
                // The activity keeps a shared copy of the last opened match's extras; clearing it
                // first stops keys from an earlier match surviving into this one.
                mainActivity.gSingleMatchActivityBundle.clear();
                for (String bundleKey :bundle.keySet()){
                    mainActivity.gSingleMatchActivityBundle.putString(bundleKey,bundle.getString(bundleKey));
                }
                // ScheduleId is put in after the copy, so it reaches the detail screen only
                // through the intent extras and not through the shared bundle.
                bundle.putInt("ScheduleId", match.getScheduleId());
                Intent intent = new Intent(context.getPackageName() + ".SingleMatch");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Diffs the current score against the cached one for this match and reacts to the first
     * difference found. The first time a match id is seen nothing is compared; the score is only
     * cached.
     */
    private void notifyScoreChange(int matchId, InterfaceBase.MatchType matchType, Interface.RealTimeScore current, LinearLayout topLayout, Interface.Match match, int position){
        Interface.RealTimeScore lastScore;
        if(realtimeScoreCache.containsKey(matchId)) {
            lastScore = realtimeScoreCache.get(matchId);
        }else {
            lastScore = null;
        }
        if(lastScore != null){
            // 1-4: goal changes, 5-8: red card changes
            int type = 0;
            // Only the first difference in this order is reported: home goals, away goals, home
            // reds, away reds, a rise before a fall. For example, cached 1:0 and current 1:1 give
            // type 3, and a home goal plus an away red in the same update give type 1 only.
            if(current.getHomeGoal() > lastScore.getHomeGoal()){
                type = 1;
            }else if(current.getHomeGoal() < lastScore.getHomeGoal()){
                type = 2;
            }else if(current.getAwayGoal() > lastScore.getAwayGoal()){
                type = 3;
            }else if(current.getAwayGoal() < lastScore.getAwayGoal()){
                type = 4;
            }else if(current.getHomeRedCard() > lastScore.getHomeRedCard()){
                type = 5;
            }else if(current.getHomeRedCard() < lastScore.getHomeRedCard()){
                type = 6;
            }else if(current.getAwayRedCard() > lastScore.getAwayRedCard()){
                type = 7;
            }else if(current.getAwayRedCard() < lastScore.getAwayRedCard()){
                type = 8;
            }
            // Any difference, a falling count included, counts as a change; with none, the row's
            // background goes back to the list colour.
            if(type > 0){
                // Returning here skips the cache update at the end, so the same difference is
                // found again on a later bind once dataCenter exists.
                if(MainActivity.getInstance().dataCenter == null) return;
                // topLayout is the row's goal layout. The highlight stays until a later bind finds
                // no change or a full bind resets the background in onBindViewHolder.
                if(tabType != 1 && topLayout != null){
                    topLayout.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListItemGoal));
                }
                // Sound, toast and notification go only to matches the favor manager lists for
                // this match type.
                if(MainActivity.getInstance().dataCenter.getFavorManager().getFavorMatchIds(matchType).contains(matchId)){
                    // Goal changes, falling counts included, play the goal sound and show a toast;
                    // sendGoalNotification drops types above 4 itself, so a red-card change on a
                    // favored match only highlights the row.
                    if(type <= 4){
                        playGoalSound(1);
                    }

                    if(type <= 4){
                        showGoalToast(match, current);
                    }
                    sendGoalNotification(match, current, type);
                }
            }else {
                if(tabType != 1 && topLayout != null){
                    topLayout.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListBG));
                }
            }

            // After every completed comparison the cache moves to the current score, so each
            // change is reported once.
            realtimeScoreCache.put(matchId, current);
        }else {
            realtimeScoreCache.put(matchId, current);
        }

    }


    /**
     * Tracks corner counts per match, flashing the count that rose and, for favored matches,
     * playing the corner sound. It does nothing, not even caching, unless the app's type list
     * holds 100 or the current cornerType, and cornerType is not -100.
     */
    private void updateCornerStats(TextView textView1, TextView textView2, Interface.TechStatsInfo techStatsInfo, int matchId, InterfaceBase.MatchType type){
        List<Integer> typeList = ZuCaiApp.getInstance().getTypes();
        int cornerType = ZuCaiApp.getInstance().cornerType;
        if ((!typeList.contains(100) && !typeList.contains(cornerType)) || cornerType == -100){
            return;
        }
        IntRange intRange ;
        if(cornerStatsCache.containsKey(matchId)){
            intRange = cornerStatsCache.get(matchId);
        }else {
            intRange = null;
        }
        // With no cached counts the current ones are only stored, so nothing flashes on a match's
        // first bind.
        if (intRange != null){
            boolean playSound = false;

            // A rise in the home count turns the first text view bold in the finished colour for
            // six seconds. For example, cached 3 and 2 with new counts 4 and 2 flash only the home
            // count.
            if (techStatsInfo.getHomeValue() > intRange.getStart()){
                intRange.setStart(techStatsInfo.getHomeValue());
                cornerStatsCache.put(matchId, intRange);
                if (MainActivity.getInstance().dataCenter != null && MainActivity.getInstance().dataCenter.getFavorManager().getFavorMatchIds(type).contains(matchId)) {
                    playSound = true;
                }
                textView1.getPaint().setFakeBoldText(true);
                textView1.setTextColor(colorFinished);
                HighlightResetHandler resetHandler = new HighlightResetHandler(textView1);
                resetHandler.postReset();
            }
            // Same check for the away count, flashing the second text view.
            if (techStatsInfo.getAwayValue() > intRange.getEnd()){
                intRange.setEnd(techStatsInfo.getAwayValue());
                cornerStatsCache.put(matchId, intRange);
                if (MainActivity.getInstance().dataCenter != null && MainActivity.getInstance().dataCenter.getFavorManager().getFavorMatchIds(type).contains(matchId)) {
                    playSound = true;
                }
                textView2.getPaint().setFakeBoldText(true);
                textView2.setTextColor(colorFinished);
                HighlightResetHandler resetHandler = new HighlightResetHandler(textView2);
                resetHandler.postReset();
            }
            // Both sides rising in one bind still play the sound once, as sound type 2, the corner
            // sound.
            if (playSound){
                playGoalSound(2);
            }
            // The cache is rebuilt from the new counts whether they rose, stayed or fell, so a
            // drop is stored silently and a later rise is measured from the lower value.
            IntRange intRange1 = new IntRange();
            intRange1.setStart(techStatsInfo.getHomeValue());
            intRange1.setEnd(techStatsInfo.getAwayValue());
            cornerStatsCache.put(matchId, intRange1);
        }else {
            IntRange intRange1 = new IntRange();
            intRange1.setStart(techStatsInfo.getHomeValue());
            intRange1.setEnd(techStatsInfo.getAwayValue());
            cornerStatsCache.put(matchId, intRange1);
        }
    }

    /**
     * Restores one text view to normal weight and the colorLevelTwo colour. The no-argument
     * Handler constructor ties it to the calling thread's Looper, the UI thread that binds rows,
     * so the reset runs on that thread.
     */
    private class HighlightResetHandler extends Handler {
        private TextView textView;
        public HighlightResetHandler(TextView textView) {
            this.textView = textView;
        }
        Runnable resetRunnable = new Runnable() {
            @Override
            public void run() {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(colorLevelTwo);
            }
        };
        /**
         * Schedules the reset 6000 ms later; each highlight creates its own handler, so resets are
         * neither shared nor cancelled.
         */
        public void postReset() {
            postDelayed(resetRunnable, 6000);
        }
    }
    /**
     * Fills every view that depends on the realtime score, for a match already merged with the
     * dataCenter score. It runs on both full and payload binds, so in tab 0 it repeats the
     * key-note filter and can return early with the row's top part hidden, skipping the status,
     * alerts and cards.
     */
    private void bindMatchContent(MatchViewHolder holder, Interface.Match match, int position,int groupPosition){
        Interface.RealTimeScore realtimeScore = match.getRealtimeScore();
        String day = "";
        boolean isRcmData = false;
        // A missing score is replaced with an empty built one so the getters below can be called
        // without null checks.
        if (realtimeScore == null){
            realtimeScore = Interface.RealTimeScore.newBuilder().build();
        }
        boolean isStarting;
        if (tabType == 0){
            // The static fields come from the cached item rather than from match; both
            // onBindViewHolder overloads store the item before calling here, so this lookup relies
            // on that order.
            MatchAdapterItem item = matchItemCache.get(match.getMatchId());
            keyNoteVisible = false;
            List<Integer> typeList = ZuCaiApp.getInstance().getTypes();
            Interface.KeyNotes gqKeyNotes = realtimeScore.getGqKeyNotes();
            // Same filter as in onBindViewHolder. With notes present, type 200 without 100 shows
            // the row only if some note's type is in the list, and any other list shows it.
            // Without notes, 200 in the list hides the row. For example, list [200, 5] shows notes
            // of types [3, 5] and hides notes of type [3].
            if (gqKeyNotes != null && gqKeyNotes.getKeyNoteCount() > 0) {
                boolean visible = false;
                if (typeList.contains(200)){
                    if (!typeList.contains(100)){
                        List<Interface.KeyNotes.KeyNote> keyNoteList = gqKeyNotes.getKeyNoteList();
                        for (Interface.KeyNotes.KeyNote keyNote : keyNoteList) {
                            if (typeList.contains(keyNote.getType())) {
                                visible = true;
                                holder.setVisibility(true);
                                break;
                            }
                        }
                        if (!visible){
                            holder.setVisibility(false);
                            return;
                        }
                    }else {
                        holder.setVisibility(true);
                    }
                }else {
                    holder.setVisibility(true);
                }
            }else {
                if (typeList.contains(200)){
                    holder.setVisibility(false);
                    return;
                }
                holder.setVisibility(true);
            }
            // Reached only when the row is shown. initView then looks up any holder view still
            // null, which covers views that exist only after the stub is inflated.
            keyNoteVisible = true;
            holder.initView();

            day = item.day;
            final Interface.Match itemMatch = item.match;
            String no = itemMatch.getNo();
            holder.match_list_no.setText(no);
            holder.match_list_game_name.setText(itemMatch.getGameName());
            holder.match_list_time.setText(itemMatch.getMatchDaytime());
            TextViewHelper.setTextOrHide(holder.match_list_handicap, itemMatch.getRqsStr());
            holder.match_list_home_club.setText(itemMatch.getHomeClub());
            holder.match_list_status.setText(itemMatch.getMatchStatus());
            holder.match_list_away_club.setText(itemMatch.getAwayClub());

            // Tab 0 takes the bet strings from the realtime score, overriding the match-level
            // strings onBindViewHolder set; the layout shows when either string is present.
            if (!TextUtils.isEmpty(realtimeScore.getAsiaBet()) || !TextUtils.isEmpty(realtimeScore.getBigSmallBet())){
                holder.spLayout.setVisibility(View.VISIBLE);
            }else {
                holder.spLayout.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(realtimeScore.getAsiaBet())){
                holder.leftSpText.setText(realtimeScore.getAsiaBet());
            }else {
                holder.leftSpText.setText("");
            }
            if (!TextUtils.isEmpty(realtimeScore.getBigSmallBet())){
                holder.rightSpText.setText(realtimeScore.getBigSmallBet());
            }else {
                holder.rightSpText.setText("");
            }
            Interface.TechStatsInfo cornerInfo = realtimeScore.getCornerInfo();
            // Counts are shown and diffed only when the info reports data; otherwise the section
            // is hidden and the texts blanked so a recycled row shows no old counts.
            if (cornerInfo != null && cornerInfo.getHasData()){
                holder.ballLayout.setVisibility(View.VISIBLE);
                holder.ball1Text.setText(cornerInfo.getHomeValue() + "");
                holder.ball2Text.setText(cornerInfo.getAwayValue() + "");
                updateCornerStats(holder.ball1Text, holder.ball2Text, cornerInfo, itemMatch.getMatchId(), itemMatch.getMatchType());
            }else {
                holder.ballLayout.setVisibility(View.GONE);
                holder.ball1Text.setText("");
                holder.ball2Text.setText("");
            }


            // Favor-tab rows are always checked, and future and finished tabs ask the favor
            // manager by type, day and id; any other tab leaves the box as it was.
            if (tabType == UIUtil.getIntegerByResourceId(R.integer.favor_matchs_tab_idx)){
                holder.favor.setChecked(true);
            }else if (tabType == UIUtil.getIntegerByResourceId(R.integer.future_matchs_tab_idx) || tabType == UIUtil.getIntegerByResourceId(R.integer.finished_matchs_tab_idx)){
                if (mainActivity.dataCenter != null) {
                    Boolean b = mainActivity.dataCenter.getFavorManager().isFavorMatch(itemMatch.getMatchType(), day, itemMatch.getMatchId());
                    holder.favor.setChecked(b);
                }
            }

            // The day is copied into a final local so the listener can capture it.
            final String finalDay = day;
            holder.favor.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the item's match under its day, and unchecking removes it by
                    // id under the activity's currently selected match type. Either way the
                    // fragment gets the matching refresh type and is refreshed.
                    if (isChecked){
                        if (mainActivity.dataCenter != null){
                            mainActivity.dataCenter.getFavorManager().addFavorMatch(itemMatch, finalDay, true);
                        }
                        fragment.refreshType = BaseFragment.RefreshType.ADDFAVORMATCH;
                    }else {
                        if (mainActivity.dataCenter != null) {
                            mainActivity.dataCenter.getFavorManager().removeFavorMatch(itemMatch.getMatchId(), mainActivity.getSelectedMatchType());
                        }
                        fragment.refreshType = BaseFragment.RefreshType.DELETEFAVORMATCH;
                    }
                    fragment.refresh();
                    // In tab 2 the fragment must be a MatchFragment, because it is cast to mark
                    // the All type for update.
                    if (tabType == 2) {
                        if(fragment != null) {
                            ((MatchFragment) fragment).isUpdate.put(InterfaceBase.MatchType.All, true);
                        }
                    }
                    // Records an analytics event for each toggle.
                    MobclickAgent.onEvent(buttonView.getContext(),"click favor (赛事)");
                }
            });

            /**
             *滚球
             */
            final Interface.Notify notify = realtimeScore.getNotify();
            // When the score carries notify content, a tappable pay banner takes the place of the
            // key-note rows.
            if (notify != null){
                if (!TextUtils.isEmpty(notify.getContent())){
                    holder.rollBottomLayout.setVisibility(View.GONE);
                    holder.id_layout_pay.setVisibility(View.VISIBLE);
                    holder.id_layout_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(notify.getUrl());
                            String schemes = "NO";
                            try {
                                schemes = uri.getScheme().toString();
                            } catch (Exception e) {

                            }
                            if ((schemes.equals("http") || schemes.equals("https"))) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else if (notify.getUrl().startsWith("zcj://")) {
                                UIUtil.DealZCJProtocol(MainActivity.getInstance(), notify.getUrl(), "赛事列表-滚球", 0, new DataLoadListener() {
                                    @Override
                                    public void onDataLoaded(Object obj, int errorCode) {
                                        // A null result with error code 100 asks the list view to
                                        // reload, if one was set.
                                        if (obj == null) {
                                            if (errorCode == 100) {
                                                if(matchListView!=null){
                                                    matchListView.reLoadingData();
                                                }
                                            }
                                        }
                                    }
                                }, null);
                            }
                        }
                    });
                    holder.id_txt_pay.setText(notify.getContent());
                    isRcmData = false;
                }else {
                    holder.id_layout_pay.setVisibility(View.GONE);
                    holder.id_txt_pay.setText("");
                    // With no notify content the key-note rows are rebuilt, removing the old rows
                    // first because holders are recycled.
                    if (gqKeyNotes.getKeyNoteCount() > 0) {
                        List<Interface.KeyNotes.KeyNote> keyNoteList = gqKeyNotes.getKeyNoteList();
                        holder.rollBottomLayout.removeAllViews();
                        holder.rollBottomLayout.setVisibility(View.VISIBLE);
                        for (Interface.KeyNotes.KeyNote keyNote : keyNoteList) {
                            boolean flag = false;
                            // Type 100 in the list shows every note; otherwise only notes whose
                            // type is listed get a row.
                            if (typeList.contains(100)){
                                flag = true;
                            }else {
                                if (typeList.contains(keyNote.getType())){
                                    flag = true;
                                }
                            }
                            if (flag){
                                View rows = inflater.inflate(R.layout.layout_roll_view, null);
                                TextView id_txt_title = (TextView) rows.findViewById(R.id.id_txt_title);
                                TextView id_txt_content = (TextView) rows.findViewById(R.id.id_txt_content);
                                if (!TextUtils.isEmpty(keyNote.getName())){
                                    id_txt_title.setText(keyNote.getName());
                                }else {
                                    id_txt_title.setText("");
                                }

                                if (!TextUtils.isEmpty(keyNote.getValue())){
                                    id_txt_content.setText(keyNote.getValue());
                                    // Level 1 uses colorLevelOne, level 3 the playing colour, and
                                    // level 2 or any other level colorLevelTwo.
                                    int level = keyNote.getLevel();
                                    if (level == 1){
                                        id_txt_content.setTextColor(colorLevelOne);
                                    }else if(level == 2){
                                        id_txt_content.setTextColor(colorLevelTwo);
                                    }else if(level == 3){
                                        id_txt_content.setTextColor(colorPlaying);
                                    }else {
                                        id_txt_content.setTextColor(colorLevelTwo);
                                    }
                                }else {
                                    id_txt_content.setText("");
                                }
                                holder.rollBottomLayout.addView(rows);
                            }

                        }
                        // isRcmData is true whenever the score has notes, even if the filter added
                        // no rows to the layout.
                        isRcmData = true;
                    }else {
                        holder.rollBottomLayout.setVisibility(View.GONE);
                        isRcmData = false;
                    }
                }
            }else {
                isRcmData = false;
            }

            // INVISIBLE hides the layout but keeps the space it takes in the row.
            holder.leftNumLayout.setVisibility(View.INVISIBLE);
        }else {
            isRcmData = false;
            // Outside tab 0, only tab 2 refreshes bets and corners from the merged score; other
            // tabs keep what onBindViewHolder set from the match.
            if (tabType == 2){
                if (!TextUtils.isEmpty(realtimeScore.getAsiaBet()) || !TextUtils.isEmpty(realtimeScore.getBigSmallBet())){
                    holder.spLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.spLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(realtimeScore.getAsiaBet())){
                    holder.leftSpText.setText(realtimeScore.getAsiaBet());
                }else {
                    holder.leftSpText.setText("");
                }
                if (!TextUtils.isEmpty(realtimeScore.getBigSmallBet())){
                    holder.rightSpText.setText(realtimeScore.getBigSmallBet());
                }else {
                    holder.rightSpText.setText("");
                }
                Interface.TechStatsInfo cornerInfo = realtimeScore.getCornerInfo();
                if (cornerInfo != null && cornerInfo.getHasData()){
                    holder.ballLayout.setVisibility(View.VISIBLE);
                    holder.ball1Text.setText(cornerInfo.getHomeValue() + "");
                    holder.ball2Text.setText(cornerInfo.getAwayValue() + "");
                    updateCornerStats(holder.ball1Text, holder.ball2Text, cornerInfo, match.getMatchId(), match.getMatchType());
                }else {
                    holder.ballLayout.setVisibility(View.GONE);
                    holder.ball1Text.setText("");
                    holder.ball2Text.setText("");
                }
            }
            // Key-note rows are never shown outside tab 0, whatever onBindViewHolder put in them.
            holder.rollBottomLayout.setVisibility(View.GONE);
            holder.leftNumLayout.setVisibility(View.INVISIBLE);
        }
        // Exactly one divider shows: the second one under a visible key-note or pay layout, the
        // first one otherwise.
        if (holder.rollBottomLayout.getVisibility() == View.VISIBLE || holder.id_layout_pay.getVisibility() == View.VISIBLE){
            holder.divider2.setVisibility(View.VISIBLE);
            holder.divider1.setVisibility(View.GONE);
        }else {
            holder.divider2.setVisibility(View.GONE);
            holder.divider1.setVisibility(View.VISIBLE);
        }
        // The status comes from the minute text. Text containing 未 or 推迟 means not started, and 推迟
        // wins when both appear. Text containing 完 means finished, and anything else means in
        // play. isStarting follows from this and is passed to the detail screen.
        if (realtimeScore.getCurMinute().trim().contains("未") || realtimeScore.getCurMinute().trim().contains("推迟")){
            if (realtimeScore.getCurMinute().trim().contains("推迟")){
                holder.match_list_status.setText("推迟");
            }else {
                holder.match_list_status.setText("未赛");
            }
            holder.match_list_status.setTextSize(12);
            holder.match_list_status.setTextColor(colorNotStarted);
            holder.match_list_minute.setVisibility(View.GONE);
            isStarting = false;
        }else {
            // Finished rows show the server status in the finished colour and the fixed minute
            // label 完场.
            if (realtimeScore.getCurMinute().contains("完")){
                holder.match_list_status.setText(realtimeScore.getMatchStatus());
                holder.match_list_status.setTextSize(13);
                holder.match_list_status.setTextColor(colorFinished);
                holder.match_list_minute.setVisibility(View.VISIBLE);
                holder.match_list_minute.setText("完场");
                isStarting = false;
            }else {
                holder.match_list_status.setText(realtimeScore.getMatchStatus());
                holder.match_list_status.setTextSize(13);
                holder.match_list_status.setTextColor(colorPlaying);
                holder.match_list_minute.setVisibility(View.VISIBLE);
                isStarting = true;
                // Only a minute of exactly 中 after trimming gets the 中场 label; any other text is
                // shown as it is.
                if (realtimeScore.getCurMinute().trim().equals("中")) {
                    holder.match_list_minute.setText("中场");
                } else {
                    holder.match_list_minute.setText(realtimeScore.getCurMinute());
                }
            }
        }
        // Diffs this score against the cached one, passing the goal layout as the area to
        // highlight.
        notifyScoreChange(match.getMatchId(), match.getMatchType(), realtimeScore, holder.id_layout_goal, match, groupPosition);
        // The click listener is rebuilt on every bind so it carries this bind's match, isStarting
        // and isRcmData.
        holder.topLayout.setOnClickListener(createDetailClickListener(match, isStarting, isRcmData));
        // Each card counter shows only when above zero; otherwise it is blanked and hidden so a
        // recycled row keeps no old count.
        if (realtimeScore.getHomeRedCard() > 0){
            holder.match_list_home_redcard.setText(String.valueOf(realtimeScore.getHomeRedCard()));
            holder.match_list_home_redcard.setVisibility(View.VISIBLE);
        }else {
            holder.match_list_home_redcard.setText("");
            holder.match_list_home_redcard.setVisibility(View.GONE);
        }
        if (realtimeScore.getHomeYellowCard() > 0){
            holder.match_list_home_yellowcard.setText(String.valueOf(realtimeScore.getHomeYellowCard()));
            holder.match_list_home_yellowcard.setVisibility(View.VISIBLE);
        }else {
            holder.match_list_home_yellowcard.setText("");
            holder.match_list_home_yellowcard.setVisibility(View.GONE);
        }
        if (realtimeScore.getAwayRedCard() > 0){
            holder.match_list_away_redcard.setText(String.valueOf(realtimeScore.getAwayRedCard()));
            holder.match_list_away_redcard.setVisibility(View.VISIBLE);
        }else {
            holder.match_list_away_redcard.setText("");
            holder.match_list_away_redcard.setVisibility(View.GONE);
        }
        if (realtimeScore.getAwayYellowCard() > 0){
            holder.match_list_away_yellowcard.setText(String.valueOf(realtimeScore.getAwayYellowCard()));
            holder.match_list_away_yellowcard.setVisibility(View.VISIBLE);
        }else {
            holder.match_list_away_yellowcard.setText("");
            holder.match_list_away_yellowcard.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up this match's score in the dataCenter list for the activity's selected match type,
     * merges it into a copy of the match and binds the score-dependent views. Without a dataCenter
     * nothing here runs, so the row keeps only what onBindViewHolder set.
     */
    private void bindMatchWithScore(MatchViewHolder holder,Interface.Match match,int position,boolean isMatchAnimator,int groupPosition) {
        if (mainActivity.dataCenter != null) {
            Interface.RealTimeScoreList rtsList = mainActivity.dataCenter.getRealTimeScoreList(mainActivity.getSelectedMatchType());
            if(rtsList != null) {
                // A linear scan with no break, so if the list held the same id twice the later
                // entry would win; when no entry matches, the match keeps its own score.
                for (int i = 0; i < rtsList.getRealtimeScoreCount(); i++) {
                    if (rtsList.getRealtimeScore(i).getMatchId() == match.getMatchId()) {
                        Interface.RealTimeScore bestScore = rtsList.getRealtimeScore(i);
                        Interface.Match.Builder builder = match.toBuilder();
                        builder.setRealtimeScore(bestScore);
                        match = builder.build();
                    }
                }
            }
            bindMatchContent(holder, match, position,groupPosition);
            List<Integer> typeList = ZuCaiApp.getInstance().getTypes();
            // The bind finished callback fires only on full binds with type 200 in the list, when
            // the bound position is the last one (position plus one equals getItemCount()).
            if (isMatchAnimator && typeList.contains(200)) {
                if (position + 1 == getItemCount()) {
                    if (listener != null) {
                        listener.onBindFinished(keyNoteVisible);
                    }
                }
            }
        }
    }

    /**
     * Posts a system notification for a goal change; types outside 1 to 4 return at once. The
     * title is the minute and scoreline. The text is the type name for All, the number with line
     * breaks turned into spaces and the game name, plus a home or away goal suffix for types 1 and
     * 3.
     */
    private void sendGoalNotification(Interface.Match match, Interface.RealTimeScore realtimeScore, int type){
        if(type > 4 || type < 1){
            return;
        }
        String indicatorTitle = MatchUtils.getMatchTypeName(InterfaceBase.MatchType.All)+" "+match.getNo().replace("\n", " ")+" "+match.getGameName();
        String bool = indicatorTitle;
        // Types 2 and 4, a falling goal count, keep the text without a suffix.
        if(type == 1) {
            bool += " - 主队进球" ;
        }else if(type == 3){
            bool += " - 客队进球" ;
        }

        String time = "", score = "";
        if(type <= 4) {
            time = realtimeScore.getCurMinute();
            // For example, minute 67 with clubs A and B at 2 and 1 gives the title "67  A  2 : 1
            // B".
            score = match.getHomeClub() + "  " + realtimeScore.getHomeGoal() + " : " + realtimeScore.getAwayGoal() + "  " + match.getAwayClub();
        }
        NotificationManager manager = (NotificationManager) MainActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping relaunches MainActivity's launcher component in a new task, resetting the task
        // if needed. Request code 0 and flags 0 mean identical intents share one PendingIntent.
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setComponent(new ComponentName(MainActivity.getInstance().getPackageName(), MainActivity.getInstance().getPackageName()+"."+MainActivity.getInstance().getLocalClassName()));
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.getInstance(), 0, notificationIntent, 0);
        Notification notification = new Notification.Builder(MainActivity.getInstance()).setAutoCancel(true).setContentTitle(time + "  " + score).setContentText(bool).setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).setOngoing(false)
                .getNotification();
        // The id comes from MainActivity.GetNotifyMsgNo(), so whether this replaces an older
        // notification depends on what that returns.
        manager.notify(MainActivity.GetNotifyMsgNo(), notification);
    }

    /**
     * Toasts the scoreline for favored goal changes. The number has its line breaks turned into
     * spaces and is joined straight to the home club, so number 001 with A leading B 1 to 0 reads
     * "001A 1 : 0 B".
     */
    private void showGoalToast(Interface.Match match, Interface.RealTimeScore realtimeScore){
        String title = match.getNo().replace("\n", " ")+match.getHomeClub() + " " + realtimeScore.getHomeGoal() + " : " + realtimeScore.getAwayGoal() + " " + match.getAwayClub();
        UIUtil.showToast(context, title, Toast.LENGTH_LONG);
    }

    /**
     * Stores the list, ads and top-row flag and loads the colours; fragment, tab type, listener
     * and list view come later through their setters.
     */
    public AllMatchCAdapter(Context context,List<MatchAdapterItem> items,List<Interface.SingleAD> adList, boolean isShowTopItem) {
        this.context = context;
        this.items = items;
        this.showTopItem = isShowTopItem;
        this.adList = adList;
        initResources();
    }
    /**
     * Captures the activity singleton once. bindMatchWithScore, the favor checkboxes and the
     * detail click use this reference, while the score, corner and alert code calls
     * MainActivity.getInstance() each time.
     */
    private void initResources() {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        colorLevelOne = resources.getColor(R.color.ColorToastText);
        colorLevelTwo = resources.getColor(R.color.ColorListTextTime);
        colorPlaying = resources.getColor(R.color.ColorScorePlaying);
        colorNotStarted = resources.getColor(R.color.ColorScoreUnFinished);
        colorFinished = resources.getColor(R.color.ColorScoreFinished);
        mainActivity = MainActivity.getInstance();
    }

    /**
     * Holder for the ad row; its nested RecyclerView gets a new horizontal layout manager and
     * adapter on each bind.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView id_match_list_recycler;
        public  TopViewHolder(View itemView){
            super(itemView);
            id_match_list_recycler = (RecyclerView) itemView.findViewById(R.id.id_match_list_recycler);
        }

    }



    /**
     * Holder for a match row. The row's top part sits behind a ViewStub that is inflated the first
     * time the row is shown, and initView then re-runs any lookup that returned null.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder{
        /**
         * Inflated stub content, null until the first setVisibility(true); kept because a ViewStub
         * can be inflated only once.
         */
        private View topView = null;
        private ViewStub topStub;
        public FrameLayout id_layout_content;
        public TextView match_list_no;
        public TextView match_list_game_name;
        public TextView match_list_time;
        public TextView match_list_handicap;
        public TextView match_list_home_club;
        public TextView match_list_status;
        public TextView match_list_minute;
        public TextView match_list_away_club;
        public CheckBox favor;
        public TextView match_list_home_redcard;
        public TextView match_list_home_yellowcard;
        public TextView match_list_away_redcard;
        public TextView match_list_away_yellowcard;
        public TextView id_txt_home_rank;
        public TextView id_txt_away_rank;

        private LinearLayout topLayout;
        public LinearLayout id_layout_goal;
        private LinearLayout rollBottomLayout;
        private LinearLayout spLayout;
        private TextView leftSpText;
        private TextView rightSpText;
        private LinearLayout ballLayout;
        private LinearLayout leftNumLayout;
        public LinearLayout match_list_desc_layout;
        public TextView match_list_desc;

        private TextView ball1Text;
        private TextView ball2Text;


        public LinearLayout id_layout_pay;
        public TextView id_txt_pay;

        private View divider1;
        private View divider2;

        public TextView progress_minute;
        public TextView progress_prediction;

         /**
          * Looks up every view once; a view inside the stub's layout is not in the hierarchy yet,
          * so its lookup returns null here.
          */
         public  MatchViewHolder(View itemView){
            super(itemView);
            id_layout_content =  (FrameLayout) itemView.findViewById(R.id.id_layout_content);
            topStub = (ViewStub) itemView.findViewById(R.id.item_top);
            topLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_item_top);
            id_layout_goal = (LinearLayout) itemView.findViewById(R.id.id_layout_goal);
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
            rollBottomLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_roll_bottom);
            spLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_sp);
            leftSpText = (TextView) itemView.findViewById(R.id.id_txt_left_sp);
            rightSpText = (TextView) itemView.findViewById(R.id.id_txt_right_sp);
            ballLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_ball);
            leftNumLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_left_num);
            match_list_desc_layout = (LinearLayout) itemView.findViewById(R.id.match_list_desc_layout);
            match_list_desc = (TextView) itemView.findViewById(R.id.match_list_desc);
            ball1Text = (TextView) itemView.findViewById(R.id.id_txt_ball1);
            ball2Text = (TextView) itemView.findViewById(R.id.id_txt_ball2);


            id_layout_pay = (LinearLayout) itemView.findViewById(R.id.id_layout_pay);
            id_txt_pay = (TextView) itemView.findViewById(R.id.id_txt_pay);
            divider1 = itemView.findViewById((R.id.id_view_line));
            divider2 = itemView.findViewById(R.id.id_view_line2);


        }
        /**
         * Retries only the lookups that are still null, so after the first full pass it costs just
         * null checks; binds call it after setVisibility(true).
         */
        public void initView(){
            if (id_layout_content == null) {
                id_layout_content = (FrameLayout) itemView.findViewById(R.id.id_layout_content);
            }
            if (topStub == null) {
                topStub = (ViewStub) itemView.findViewById(R.id.item_top);
            }
            if (topLayout == null) {
                topLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_item_top);
            }
            if (id_layout_goal == null) {
                id_layout_goal = (LinearLayout) itemView.findViewById(R.id.id_layout_goal);
            }
            if (match_list_no == null) {
                match_list_no = (TextView) itemView.findViewById(R.id.match_list_no);
            }
            if (match_list_game_name == null) {
                match_list_game_name = (TextView) itemView.findViewById(R.id.match_list_game_name);
            }
            if (match_list_time == null) {
                match_list_time = (TextView) itemView.findViewById(R.id.match_list_time);
            }
            if (match_list_handicap == null) {
                match_list_handicap = (TextView) itemView.findViewById(R.id.match_list_handicap);
            }
            if (match_list_home_club == null) {
                match_list_home_club = (TextView) itemView.findViewById(R.id.match_list_home_club);
            }
            if (match_list_status == null) {
                match_list_status = (TextView) itemView.findViewById(R.id.match_list_status);
            }
            if (match_list_minute == null) {
                match_list_minute = (TextView) itemView.findViewById(R.id.match_list_minute);
            }
            if (match_list_away_club == null) {
                match_list_away_club = (TextView) itemView.findViewById(R.id.match_list_away_club);
            }
            if (favor == null) {
                favor = (CheckBox) itemView.findViewById(R.id.match_list_favor);
            }
            if (match_list_home_redcard == null) {
                match_list_home_redcard = (TextView) itemView.findViewById(R.id.match_list_home_redcard);
            }
            if (match_list_home_yellowcard == null) {
                match_list_home_yellowcard = (TextView) itemView.findViewById(R.id.match_list_home_yellowcard);
            }
            if (match_list_away_redcard == null) {
                match_list_away_redcard = (TextView) itemView.findViewById(R.id.match_list_away_redcard);
            }
            if (match_list_away_yellowcard == null) {
                match_list_away_yellowcard = (TextView) itemView.findViewById(R.id.match_list_away_yellowcard);
            }
            if (id_txt_home_rank == null) {
                id_txt_home_rank = (TextView) itemView.findViewById(R.id.id_txt_home_rank);
            }
            if (id_txt_away_rank == null) {
                id_txt_away_rank = (TextView) itemView.findViewById(R.id.id_txt_away_rank);
            }
            if (rollBottomLayout == null) {
                rollBottomLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_roll_bottom);
            }
            if (spLayout == null) {
                spLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_sp);
            }
            if (leftSpText == null) {
                leftSpText = (TextView) itemView.findViewById(R.id.id_txt_left_sp);
            }
            if (rightSpText == null) {
                rightSpText = (TextView) itemView.findViewById(R.id.id_txt_right_sp);
            }
            if (ballLayout == null) {
                ballLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_ball);
            }
            if (leftNumLayout == null) {
                leftNumLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_left_num);
            }
            if (match_list_desc_layout == null) {
                match_list_desc_layout = (LinearLayout) itemView.findViewById(R.id.match_list_desc_layout);
            }
            if (match_list_desc == null) {
                match_list_desc = (TextView) itemView.findViewById(R.id.match_list_desc);
            }
            if (ball1Text == null) {
                ball1Text = (TextView) itemView.findViewById(R.id.id_txt_ball1);
            }
            if (ball2Text == null) {
                ball2Text = (TextView) itemView.findViewById(R.id.id_txt_ball2);
            }


            if (id_layout_pay == null) {
                id_layout_pay = (LinearLayout) itemView.findViewById(R.id.id_layout_pay);
            }
            if (id_txt_pay == null) {
                id_txt_pay = (TextView) itemView.findViewById(R.id.id_txt_pay);
            }
            if (divider1 == null) {
                divider1 = itemView.findViewById(R.id.id_view_line);
            }
            if (divider2 == null) {
                divider2 = itemView.findViewById(R.id.id_view_line2);
            }
        }

        /**
         * true inflates the stub on first use and shows the view afterwards; false hides it, and
         * before any inflation does nothing, since an uninflated ViewStub draws nothing.
         */
        public void setVisibility(boolean visibility){
            if (visibility){
                if (topView == null){
                    if (topStub != null) {
                        topView = topStub.inflate();
                        topView.setVisibility(View.VISIBLE);
                    }
                }else {
                    topView.setVisibility(View.VISIBLE);
                }
            }else {
                if (topView != null) {
                    topView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    /**
     * Full bind. Position 0 with the top row shown gets a fresh ad adapter and horizontal layout
     * manager, which needs the fragment set. Every other position fills the fields taken from the
     * item, installs the favor listener and hands over to bindMatchWithScore for the
     * score-dependent part.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(showTopItem && position == 0){
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.id_match_list_recycler.setVisibility(View.VISIBLE);
            TopAdAdapter topAdAdapter = new TopAdAdapter(fragment.getActivity());
            topAdAdapter.setAds(adList);
            topViewHolder.id_match_list_recycler.setAdapter(topAdAdapter);
            LinearLayoutManager layout = new LinearLayoutManager(fragment.getActivity());
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            topViewHolder.id_match_list_recycler.setLayoutManager(layout);
        }else {
            final MatchViewHolder holder1 = (MatchViewHolder)holder;
            final MatchAdapterItem item = getItem(position);
            List<Integer> typeList = ZuCaiApp.getInstance().getTypes();
            if (tabType == 0) {
                // Stored first so bindMatchContent finds this item by match id.
                matchItemCache.put(item.match.getMatchId(), item);
                Interface.RealTimeScore realtimeScore = item.match.getRealtimeScore();
                Interface.KeyNotes gqKeyNotes = realtimeScore.getGqKeyNotes();
                // Same key-note filter as bindMatchContent; when it hides the row, the bind ends
                // here.
                if (gqKeyNotes != null && gqKeyNotes.getKeyNoteCount() > 0){
                    boolean visible = false;
                    if (typeList.contains(200)){
                        if (!typeList.contains(100)){
                            List<Interface.KeyNotes.KeyNote> keyNoteList = gqKeyNotes.getKeyNoteList();
                            for (Interface.KeyNotes.KeyNote keyNote : keyNoteList) {
                                if (typeList.contains(keyNote.getType())) {
                                    visible = true;
                                    holder1.setVisibility(true);
                                    break;
                                }
                            }
                            if (!visible){
                                holder1.setVisibility(false);
                                return;
                            }
                        }else {
                            holder1.setVisibility(true);
                        }
                    }else {
                        holder1.setVisibility(true);
                    }
                }else {
                    if (typeList.contains(200)){
                        holder1.setVisibility(false);
                        return;
                    }
                    holder1.setVisibility(true);
                }
                holder1.initView();
            }else {
                // Outside tab 0 the top part is always shown.
                holder1.setVisibility(true);
                holder1.initView();
            }
            // Clears any goal highlight left by the previous match bound to this recycled holder;
            // notifyScoreChange may set it again later in this bind.
            if(holder1 != null && holder1.id_layout_goal != null) {
                holder1.id_layout_goal.setBackgroundColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListBG));
            }
            // Detaches the old listener before setChecked below, so restoring the box's state does
            // not add or remove a favorite.
            holder1.favor.setOnCheckedChangeListener(null);


            /**
             * 显示隐藏
             */
            if(ZuCaiApp.getInstance().isSimple){
                if (holder1.match_list_no != null) holder1.match_list_no.setVisibility(View.VISIBLE);
            }else {
                if (holder1.match_list_no != null) holder1.match_list_no.setVisibility(View.VISIBLE);
            }

            final Interface.Match match = item.match;
            final String day = item.day;
            String no = match.getNo();
            // Ranks show in brackets only when non-zero, for example 5 as "[5]"; a rank view
            // missing from the layout is skipped.
            if(holder1.id_txt_home_rank!=null) {
                if(match.getHomeRank()!=0){
                    holder1.id_txt_home_rank.setVisibility(View.VISIBLE);
                    holder1.id_txt_home_rank.setText("[" + match.getHomeRank() + "]");
                }else{
                    holder1.id_txt_home_rank.setVisibility(View.GONE);
                }

            }
            if(holder1.id_txt_away_rank!=null) {
                if(match.getAwayRank()!=0){
                    holder1.id_txt_away_rank.setVisibility(View.VISIBLE);
                    holder1.id_txt_away_rank.setText("[" + match.getAwayRank() + "]");
                }else{
                    holder1.id_txt_away_rank.setVisibility(View.GONE);
                }
            }
            // In tab 0 with type 200 the day header is always hidden; otherwise it shows when the
            // item asks for it, with the item's day string or blank.
            if (typeList.contains(200) && tabType == 0){
                holder1.match_list_desc_layout.setVisibility(View.GONE);
            }else {
                if (item.showDayString){
                    holder1.match_list_desc_layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.dayString)){
                        holder1.match_list_desc.setText(item.dayString);
                    }else {
                        holder1.match_list_desc.setText("");
                    }
                }else {
                    holder1.match_list_desc_layout.setVisibility(View.GONE);
                    holder1.match_list_desc.setText("");
                }
            }

            holder1.match_list_no.setText(no);
            holder1.match_list_game_name.setText(match.getGameName());
            holder1.match_list_time.setText(match.getMatchDaytime());
            TextViewHelper.setTextOrHide(holder1.match_list_handicap, match.getRqsStr());
            holder1.match_list_home_club.setText(match.getHomeClub());
            holder1.match_list_status.setText(match.getMatchStatus());
            holder1.match_list_away_club.setText(match.getAwayClub());

            // These are the match-level bet strings; in tabs 0 and 2 bindMatchContent overwrites
            // them from the realtime score.
            if (!TextUtils.isEmpty(match.getAsiaBet()) || !TextUtils.isEmpty(match.getBigSmallBet())){
                    holder1.spLayout.setVisibility(View.VISIBLE);
            }else {
                holder1.spLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(match.getAsiaBet())){
                holder1.leftSpText.setText(match.getAsiaBet());
            }else {
                holder1.leftSpText.setText("");
            }
            if (!TextUtils.isEmpty(match.getBigSmallBet())){
                holder1.rightSpText.setText(match.getBigSmallBet());
            }else {
                holder1.rightSpText.setText("");
            }

            // Tab 2 leaves corners entirely to bindMatchContent; other tabs show the match's own
            // counts here and, outside tab 0, also feed the corner cache here.
            if (match.getRealtimeScore() != null) {
                // In tab 0 the corner cache is updated only in bindMatchContent, from the
                // dataCenter score.
                if (tabType != 2){
                    Interface.TechStatsInfo cornerInfo = match.getRealtimeScore().getCornerInfo();
                    if (cornerInfo.getHasData()){
                        holder1.ballLayout.setVisibility(View.VISIBLE);
                        holder1.ball1Text.setText(cornerInfo.getHomeValue() + "");
                        holder1.ball2Text.setText(cornerInfo.getAwayValue() + "");
                        if (tabType != 0) {
                            updateCornerStats(holder1.ball1Text, holder1.ball2Text, cornerInfo, match.getMatchId(), match.getMatchType());
                        }
                    }else {
                        holder1.ballLayout.setVisibility(View.GONE);
                        holder1.ball1Text.setText("");
                        holder1.ball2Text.setText("");
                    }
                }
            }else {
                holder1.ballLayout.setVisibility(View.GONE);
                holder1.ball1Text.setText("");
                holder1.ball2Text.setText("");
            }

            // Same notify-or-key-notes layout as bindMatchContent, but the notify comes from the
            // match itself. In tab 0, bindMatchContent rebuilds this from the realtime score, and
            // in other tabs it hides the key-note rows again.
            if (match.getRealtimeScore() != null) {
                Interface.KeyNotes gqKeyNotes = match.getRealtimeScore().getGqKeyNotes();
                final Interface.Notify notify = match.getNotify();
                boolean visible = false;
                if (notify != null){
                    if (!TextUtils.isEmpty(notify.getContent())){
                        holder1.rollBottomLayout.setVisibility(View.GONE);
                        holder1.id_layout_pay.setVisibility(View.VISIBLE);
                        holder1.id_layout_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse(notify.getUrl());
                                String schemes = "NO";
                                try {
                                    schemes = uri.getScheme().toString();
                                } catch (Exception e) {

                                }
                                if ((schemes.equals("http") || schemes.equals("https"))) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } else if (notify.getUrl().startsWith("zcj://")) {
                                    UIUtil.DealZCJProtocol(MainActivity.getInstance(), notify.getUrl(), "赛事列表-滚球", 0, new DataLoadListener() {
                                        @Override
                                        public void onDataLoaded(Object obj, int errorCode) {
                                            if (obj == null) {
                                                if (errorCode == 100) {
                                                    if(matchListView!=null){
                                                        matchListView.reLoadingData();
                                                    }
                                                }
                                            }
                                        }
                                    }, null);
                                }
                            }
                        });
                        holder1.id_txt_pay.setText(notify.getContent());
                    }else{
                        holder1.id_layout_pay.setVisibility(View.GONE);
                        holder1.id_txt_pay.setText("");
                        if (gqKeyNotes.getKeyNoteCount() > 0){
                            List<Interface.KeyNotes.KeyNote> keyNoteList = gqKeyNotes.getKeyNoteList();
                            holder1.rollBottomLayout.removeAllViews();
                            holder1.rollBottomLayout.setVisibility(View.VISIBLE);
                            for (Interface.KeyNotes.KeyNote keyNote : keyNoteList) {
                                int type = keyNote.getType();
                                visible = false;
                                if (typeList.contains(100)){
                                    visible = true;
                                }else {
                                    if (typeList.contains(type)){
                                        visible = true;
                                    }
                                }
                                if (visible){
                                    View rows = inflater.inflate(R.layout.layout_roll_view, null);
                                    TextView id_txt_title = (TextView) rows.findViewById(R.id.id_txt_title);
                                    TextView id_txt_content = (TextView) rows.findViewById(R.id.id_txt_content);
                                    if (!TextUtils.isEmpty(keyNote.getName())){
                                        id_txt_title.setText(keyNote.getName());
                                    }else {
                                        id_txt_title.setText("");
                                    }
                                    if (!TextUtils.isEmpty(keyNote.getValue())){
                                        id_txt_content.setText(keyNote.getValue());
                                        int level = keyNote.getLevel();
                                        if (level == 1){
                                            id_txt_content.setTextColor(colorLevelOne);
                                        }else if (level == 2){
                                            id_txt_content.setTextColor(colorLevelTwo);
                                        }else if (level == 3){
                                            id_txt_content.setTextColor(colorPlaying);
                                        }else {
                                            id_txt_content.setTextColor(colorLevelTwo);
                                        }
                                    }else {
                                        id_txt_content.setText("");
                                    }
                                    holder1.rollBottomLayout.addView(rows);
                                }

                            }
                        }else {
                            holder1.rollBottomLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // The box state is set while no listener is attached; see the detach above.
            if (tabType == UIUtil.getIntegerByResourceId(R.integer.favor_matchs_tab_idx)){
                holder1.favor.setChecked(true);
            }else if (tabType == UIUtil.getIntegerByResourceId(R.integer.future_matchs_tab_idx) || tabType == UIUtil.getIntegerByResourceId(R.integer.finished_matchs_tab_idx)){
                if (mainActivity.dataCenter != null) {
                    Boolean b = mainActivity.dataCenter.getFavorManager().isFavorMatch(match.getMatchType(), day, match.getMatchId());
                    holder1.favor.setChecked(b);
                }
            }
            // Same toggle as in bindMatchContent, capturing this bind's match and day; in tab 0
            // bindMatchContent replaces it.
            holder1.favor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        if (mainActivity.dataCenter != null){
                            mainActivity.dataCenter.getFavorManager().addFavorMatch(match, day, true);
                        }
                        fragment.refreshType = BaseFragment.RefreshType.ADDFAVORMATCH;
                    }else {
                        if (mainActivity.dataCenter != null) {
                            mainActivity.dataCenter.getFavorManager().removeFavorMatch(match.getMatchId(), mainActivity.getSelectedMatchType());
                        }
                        fragment.refreshType = BaseFragment.RefreshType.DELETEFAVORMATCH;
                    }
                    fragment.refresh();
                    if (tabType == 2) {
                        if(fragment != null) {
                            ((MatchFragment) fragment).isUpdate.put(InterfaceBase.MatchType.All, true);
                        }
                    }
                    MobclickAgent.onEvent(buttonView.getContext(),"click favor (赛事)");
                }
            });

            // The position is also passed as the group position; isMatchAnimator true lets the
            // last row fire onBindFinished.
            bindMatchWithScore(holder1,match, position,true,position);
        }
    }

    /**
     * Partial bind. The top row and empty payloads fall back to a full bind. Any non-empty
     * payload, whatever it holds, rebinds only the score-dependent views and never fires
     * onBindFinished.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(showTopItem && position == 0){
            onBindViewHolder(holder,position);
        }else {
            if(payloads.isEmpty()){
                onBindViewHolder(holder,position);
            }else {
                MatchViewHolder viewHolder = (MatchViewHolder)holder;
                final MatchAdapterItem item = getItem(position);
                final Interface.Match match = item.match;
                if (tabType == 0) {
                    // Refreshes the cached item first, since bindMatchContent reads it by match
                    // id.
                    matchItemCache.put(match.getMatchId(), item);
                }
                bindMatchWithScore(viewHolder,match,position, false, position);
            }
        }
    }

    public void setMatchListView(MatchListView matchListView) {
        this.matchListView = matchListView;
    }

    public void setListener(OnBindFinishedListener listener){
        this.listener = listener;
    }

    /**
     * Needed before the ad row binds or a favorite is toggled, since both dereference it.
     */
    public void setFragment(BaseFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Replaces the list and redraws everything; the per-match caches are kept, so scores and
     * corners are still diffed against values seen in the old list.
     */
    public void setItems(List<MatchAdapterItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 even without a top row; onCreateViewHolder also checks showTopItem,
        // so that case still gets a match holder.
        return position == 0 ? 0 :1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(showTopItem && viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_top,parent,false);
            viewHolder = new TopViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all,parent,false);
            viewHolder = new MatchViewHolder(view);
        }
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the ad row when it is shown.
        if(showTopItem){
            return items.size()+1;
        }else {
            return items.size();
        }
    }


    /**
     * Returns a new empty list for null or empty, otherwise the live backing list, so a caller's
     * changes reach the adapter without any notify call.
     */
    public List<MatchAdapterItem> getItems() {
        if(items == null || items.size() == 0) {
            return new ArrayList<MatchAdapterItem>();
        }
        return items;
    }


    public boolean isShowTopItem() {
        return showTopItem;
    }

    /**
     * Takes effect on the next bind; rows already bound are not refreshed.
     */
    public void setTabType(int type) {
        tabType = type;
    }

    // type 1 plays the goal sound, anything else the corner sound
    public void playGoalSound(int type){
        // Does nothing when the goal-alert preference is off, for corner sounds as well as goal
        // sounds.
        if(!PreferenceHelper.isCheckGoal(context)){
            return;
        }
        // A new single-stream pool per call, replacing and releasing the previous one. play runs
        // only after loading completes, since playing an unloaded sample does nothing; it plays
        // once at normal rate.
        if (alertSoundPool != null) {
            alertSoundPool.release();
        }
        // One stream, so this pool plays only one sound at a time.
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        alertSoundPool = soundPool;
        int soundID;
        if(type == 1) {
            soundID = soundPool.load(MainActivity.getInstance(), R.raw.goal, 1);

        }else {
            soundID = soundPool.load(MainActivity.getInstance(), R.raw.corner, 1);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, final int sampleID, int status) {
                soundPool.play(soundID, 2, 2,
                        0, 0, 1);
            }
        });
    }
    /**
     * Shifts by one for the ad row, so with showTopItem it must not be called for position 0,
     * which would ask the list for index -1.
     */
    public MatchAdapterItem getItem(int position) {
        if (showTopItem ) {
            return items.get(position - 1);
        }
        return items.get(position);
    }
}
