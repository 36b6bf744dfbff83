/*
 * Renders an array of MatchAdapterItem into rows of easy_list_item, each showing one
 * Interface.Match with its game name, time, rate, clubs, live status and card counts. getView
 * fills a MatchViewHolder; bindMatchScore then prefers the JingCai real-time score kept by
 * MainEasyActivity's dataCenter over the score stored in the match, and bindScoreViews turns its
 * minute text into status text, size and colour. Tapping the top of a row copies the match into a
 * Bundle, mirrors it into MainEasyActivity's shared gSingleMatchActivityBundle and starts
 * EasySingleMatchActivity. An optional list of NamedCount tips, matched by count against match id,
 * adds a description line to a row. The three score colours are static, so each new adapter sets
 * them for all instances and for the static bind methods.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.EasySingleMatchActivity;
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.bean.NamedCount;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the easy match list. Each row shows one MatchAdapterItem and opens
 * EasySingleMatchActivity when tapped.
 */
public class MatchListAdapter4 extends ArrayAdapter<MatchAdapterItem> {
    /**
     * Static so that bindStatusViews and bindScoreViews can read them; only the constructor
     * assigns them, so those methods need at least one adapter to have been constructed or they
     * colour text with 0.
     */
    private static int playingColor;
    private static int unfinishedColor;
    private static int finishedColor;

    private Context context;
    private LayoutInflater inflater;
    private Resources resources;

    private int toastTextColor;//提示的文字颜色
    private int timeTextColor;

    private int currentPage;
    private PagerAdapter pagerAdapter;
    private List<NamedCount> tips;
    private BaseFragment fragment;

    /**
     * objects goes to ArrayAdapter, which wraps the array in a fixed-size list, so add or remove
     * on this adapter throws UnsupportedOperationException.
     */
    public MatchListAdapter4(Context context, int resource, MatchAdapterItem[] objects, List<NamedCount> tips) {
        super(context, resource, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.tips = tips;

        toastTextColor = resources.getColor(R.color.ColorToastText);
        timeTextColor = resources.getColor(R.color.ColorListTextTime);

        playingColor = resources.getColor(R.color.ColorScorePlaying);
        unfinishedColor = resources.getColor(R.color.ColorScoreUnFinished);
        finishedColor = resources.getColor(R.color.ColorScoreFinished);
    }

    /**
     * Cached child views of one easy_list_item row, stored as the row's tag and reused on every
     * bind of that row.
     */
    private static class MatchViewHolder {
        public LinearLayout topLayout;
        public TextView gameNameView;
        public TextView timeView;
        public TextView handicapView;
        public TextView homeClubView;
        public TextView statusView;
        public TextView minuteView;
        public TextView awayClubView;
        public CheckBox favorCheck;
        public TextView homeRedCardView;
        public TextView homeYellowCardView;
        public TextView awayRedCardView;
        public TextView awayYellowCardView;
        public TextView spareLabel;
        public TextView spareLabel2;
        public TextView homeRankView;
        public TextView awayRankView;

        public LinearLayout descLayout;
        public TextView descView;
        public View bottomDivider;
    }

    /**
     * The listener captures this match, and the bundle is built at tap time, so it reflects the
     * match's fields as they are when tapped.
     */
    private View.OnClickListener createClickListener(final Interface.Match match) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = MatchUtils.matchToMap(match);
                Bundle bundle = new Bundle();
                // Every map entry except "realtime_score" is stored as a string through
                // toString(), so every other value in the map must be non-null.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (!entry.getKey().equals("realtime_score"))
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                }
                // The minute comes from the match's own real-time score, not from the dataCenter
                // list that bindMatchScore consults.
                bundle.putString("minute", match.getRealtimeScore().getCurMinute());
                // The shared bundle is cleared first so keys from a previously opened match do not
                // remain; MainEasyActivity.getInstance() must be non-null when the row is tapped.
                MainEasyActivity.getInstance().gSingleMatchActivityBundle.clear();
                for (String k : bundle.keySet()) {
                    MainEasyActivity.getInstance().gSingleMatchActivityBundle.putString(k, bundle.getString(k));
                }

                Intent detailIntent = new Intent(context, EasySingleMatchActivity.class);
                // The same bundle also goes into the intent as extras, so the activity gets the
                // data both ways.
                detailIntent.putExtras(bundle);
                context.startActivity(detailIntent);
            }
        };
    }

    private void setTextById(View parent, int id, String text) {
        // The view is looked up on every call and cast, so id must name a TextView inside parent.
        TextView v = (TextView) parent.findViewById(id);
        v.setText(text);
    }

    /**
     * Applies the same rules as bindScoreViews, but takes a bare row and finds each view by id
     * instead of reading a holder, so it works on any row inflated from a layout with these ids.
     */
    public static void bindStatusViews(View row, Interface.RealTimeScore score) {
        TextView statusView = (TextView) row.findViewById(R.id.match_list_status);
        TextView minuteView = (TextView) row.findViewById(R.id.match_list_minute);
        // Inside this branch "推迟" is tested first, so a postponed match shows 推迟; any other minute
        // text containing 未 shows 未赛.
        if (score.getCurMinute().trim().contains("未")
                || score.getCurMinute().trim().contains("推迟")) {
            if (score.getCurMinute().trim().contains("推迟"))
                statusView.setText("推迟");
            else
                statusView.setText("未赛");
            statusView.setTextSize(12);
            statusView.setTextColor(unfinishedColor);
            minuteView.setVisibility(View.GONE);
        } else if (score.getCurMinute().contains("完")) {
            statusView.setText(score.getMatchStatus());
            statusView.setTextSize(13);
            statusView.setTextColor(finishedColor);
            minuteView.setVisibility(View.VISIBLE);
            minuteView.setText("完场");
        } else {
            statusView.setText(score.getMatchStatus());
            statusView.setTextSize(13);
            statusView.setTextColor(playingColor);
            minuteView.setVisibility(View.VISIBLE);
            if (score.getCurMinute().trim().equals("中")) {
                minuteView.setText("中场");
            } else {
                minuteView.setText(score.getCurMinute());
            }
        }

        // Each card count shows only when it is above zero; zero or a negative count hides the
        // view and clears its text.
        if (score.getHomeRedCard() > 0) {
            TextView redView = (TextView) row.findViewById(R.id.match_list_home_redcard);
            redView.setText(String.valueOf(score.getHomeRedCard()));
            redView.setVisibility(View.VISIBLE);
        } else {
            TextView redView = (TextView) row.findViewById(R.id.match_list_home_redcard);
            redView.setText("");
            redView.setVisibility(View.GONE);
        }
        if (score.getHomeYellowCard() > 0) {
            TextView yellowView = (TextView) row.findViewById(R.id.match_list_home_yellowcard);
            yellowView.setText(String.valueOf(score.getHomeYellowCard()));
            yellowView.setVisibility(View.VISIBLE);
        } else {
            TextView yellowView = (TextView) row.findViewById(R.id.match_list_home_yellowcard);
            yellowView.setText("");
            yellowView.setVisibility(View.GONE);
        }
        if (score.getAwayRedCard() > 0) {
            TextView redView = (TextView) row.findViewById(R.id.match_list_away_redcard);
            redView.setText(String.valueOf(score.getAwayRedCard()));
            redView.setVisibility(View.VISIBLE);
        } else {
            TextView redView = (TextView) row.findViewById(R.id.match_list_away_redcard);
            redView.setText("");
            redView.setVisibility(View.GONE);
        }
        if (score.getAwayYellowCard() > 0) {
            TextView yellowView = (TextView) row.findViewById(R.id.match_list_away_yellowcard);
            yellowView.setText(String.valueOf(score.getAwayYellowCard()));
            yellowView.setVisibility(View.VISIBLE);
        } else {
            TextView yellowView = (TextView) row.findViewById(R.id.match_list_away_yellowcard);
            yellowView.setText("");
            yellowView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from the score embedded in the match and replaces it with the entry that has the same
     * match id in dataCenter's list. The loop does not stop at the first match, so if ids repeat
     * the last entry wins. When dataCenter is null nothing is bound, and the status text keeps the
     * value getView set.
     */
    private void bindMatchScore(MatchViewHolder holder, Interface.Match match) {
        if (MainEasyActivity.getInstance().dataCenter != null) {
            Interface.RealTimeScore score = match.getRealtimeScore();
            // The JingCai list is always used, whatever type the match itself has.
            Interface.RealTimeScoreList list = MainEasyActivity.getInstance().dataCenter.getRealTimeScoreList(InterfaceBase.MatchType.JingCai);
            if (list != null) {
                for (int i = 0; i < list.getRealtimeScoreCount(); ++i) {
                    if (list.getRealtimeScore(i).getMatchId() == match.getMatchId()) {
                        score = list.getRealtimeScore(i);
                    }
                }
            }
            bindScoreViews(holder, score);
        }
    }


    /**
     * Maps getCurMinute to one of three states. Examples: "推迟" gives status 推迟 at size 12 in
     * unfinishedColor with the minute hidden; a text containing "完" gives getMatchStatus in
     * finishedColor with minute "完场"; "中" gives minute "中场" in playingColor; "67" gives the status
     * in playingColor and minute "67".
     */
    public static void bindScoreViews(MatchViewHolder holder, Interface.RealTimeScore score) {
        TextView statusView = holder.statusView;
        TextView minuteView = holder.minuteView;

        if (score.getCurMinute().trim().contains("未")
                || score.getCurMinute().trim().contains("推迟")) {
            if (score.getCurMinute().trim().contains("推迟"))
                statusView.setText("推迟");
            else
                statusView.setText("未赛");
            statusView.setTextSize(12);
            statusView.setTextColor(unfinishedColor);
            minuteView.setVisibility(View.GONE);
        } else if (score.getCurMinute().contains("完")) {
            statusView.setText(score.getMatchStatus());
            statusView.setTextSize(13);
            statusView.setTextColor(finishedColor);
            minuteView.setVisibility(View.VISIBLE);
            minuteView.setText("完场");
        } else {
            statusView.setText(score.getMatchStatus());
            statusView.setTextSize(13);
            statusView.setTextColor(playingColor);
            minuteView.setVisibility(View.VISIBLE);
            // Only an exact "中" after trimming becomes 中场; any other text, such as a minute
            // number, is shown untrimmed.
            if (score.getCurMinute().trim().equals("中")) {
                minuteView.setText("中场");
            } else {
                minuteView.setText(score.getCurMinute());
            }
        }

        if (score.getHomeRedCard() > 0) {
            holder.homeRedCardView.setText(String.valueOf(score.getHomeRedCard()));
            holder.homeRedCardView.setVisibility(View.VISIBLE);
        } else {
            holder.homeRedCardView.setText("");
            holder.homeRedCardView.setVisibility(View.GONE);
        }
        if (score.getHomeYellowCard() > 0) {
            holder.homeYellowCardView.setText(String.valueOf(score.getHomeYellowCard()));
            holder.homeYellowCardView.setVisibility(View.VISIBLE);
        } else {
            holder.homeYellowCardView.setText("");
            holder.homeYellowCardView.setVisibility(View.GONE);
        }
        if (score.getAwayRedCard() > 0) {
            holder.awayRedCardView.setText(String.valueOf(score.getAwayRedCard()));
            holder.awayRedCardView.setVisibility(View.VISIBLE);
        } else {
            holder.awayRedCardView.setText("");
            holder.awayRedCardView.setVisibility(View.GONE);
        }
        if (score.getAwayYellowCard() > 0) {
            holder.awayYellowCardView.setText(String.valueOf(score.getAwayYellowCard()));
            holder.awayYellowCardView.setVisibility(View.VISIBLE);
        } else {
            holder.awayYellowCardView.setText("");
            holder.awayYellowCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search of tips for the first item whose count equals matchId; it returns "" when tips
     * is null or nothing matches, which getView treats as no tip.
     */
    private String getTipText(int matchId) {
        if (tips != null) {
            for (NamedCount item : tips) {
                if (item.getCount() == matchId) {
                    return item.getName();
                }
            }
        }
        return "";
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        final MatchViewHolder holder;
        // A null v means there is no row to recycle, so the layout is inflated with parent but not
        // attached, and each child is looked up once.
        if (v == null) {
            holder = new MatchViewHolder();
            v = inflater.inflate(R.layout.easy_list_item, parent, false);
            holder.topLayout = (LinearLayout) v.findViewById(R.id.id_layout_item_top);
            holder.gameNameView = (TextView) v.findViewById(R.id.match_list_game_name);
            holder.timeView = (TextView) v.findViewById(R.id.match_list_time);

            holder.handicapView = (TextView) v.findViewById(R.id.match_list_handicap);

            holder.homeClubView = (TextView) v.findViewById(R.id.match_list_home_club);
            holder.statusView = (TextView) v.findViewById(R.id.match_list_status);
            holder.minuteView = (TextView) v.findViewById(R.id.match_list_minute);
            holder.awayClubView = (TextView) v.findViewById(R.id.match_list_away_club);
            holder.favorCheck = (CheckBox) v.findViewById(R.id.match_list_favor);
            holder.homeRedCardView = (TextView) v.findViewById(R.id.match_list_home_redcard);
            holder.homeYellowCardView = (TextView) v.findViewById(R.id.match_list_home_yellowcard);
            holder.awayRedCardView = (TextView) v.findViewById(R.id.match_list_away_redcard);
            holder.awayYellowCardView = (TextView) v.findViewById(R.id.match_list_away_yellowcard);

            holder.homeRankView = (TextView) v.findViewById(R.id.id_txt_home_rank);
            holder.awayRankView = (TextView) v.findViewById(R.id.id_txt_away_rank);

            holder.descLayout = (LinearLayout) v.findViewById(R.id.match_list_desc_layout);
            holder.descView = (TextView) v.findViewById(R.id.match_list_desc);

            holder.bottomDivider = v.findViewById(R.id.id_view_bottom);

            v.setTag(holder);
        } else {
            holder = (MatchViewHolder) v.getTag();
        }

        // getItem is ArrayAdapter's lookup into the array given to the constructor.
        MatchAdapterItem match = getItem(pos);


        final Interface.Match showMatch = match.match;
        final String gameNo = showMatch.getNo();

        // A non-empty tip shows the description line; the empty result hides both the text and its
        // layout and clears the text left in a recycled row.
        if (!TextUtils.isEmpty(getTipText(showMatch.getMatchId()))) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(getTipText(showMatch.getMatchId()));
            holder.descLayout.setVisibility(View.VISIBLE);

            holder.descLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.descView.setVisibility(View.GONE);
            holder.descView.setText("");
            holder.descLayout.setVisibility(View.GONE);
        }

        // The bottom divider appears only on the last row; the null check lets the layout omit
        // id_view_bottom.
        if (holder.bottomDivider != null) {
            if (pos == getCount() - 1) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
        }

        if (showMatch.getMatchType() == InterfaceBase.MatchType.JingCai) {
            gameNo.replace(' ', '\n');
        }
        holder.gameNameView.setText(showMatch.getGameName());
        holder.timeView.setText(showMatch.getMatchDaytime());

        String rateStr = showMatch.getRate();
        holder.handicapView.setText(rateStr);

        holder.homeClubView.setText(showMatch.getHomeClub());
        // This status text is overwritten by bindScoreViews whenever dataCenter is non-null.
        holder.statusView.setText(showMatch.getMatchStatus());
        holder.awayClubView.setText(showMatch.getAwayClub());

        bindMatchScore(holder, showMatch);
        // A new listener is made on each bind, so a recycled row always opens the match it
        // currently shows.
        holder.topLayout.setOnClickListener(createClickListener(showMatch));

        return v;
    }
}
