/*
 * Feeds a list view with one row per match, showing the date, the home and away clubs, a status
 * label and a centre text. getView inflates a row or reuses a recycled one, caches its five text
 * views in a holder, then fills them from the match at that position. When the match carries a
 * real-time score, the static setScoreText overrides the status and centre texts and colours them
 * by match state. The four score colours are static fields loaded in the constructor, so
 * setScoreText sees loaded colours only after at least one adapter has been built. setMatches
 * swaps the whole list and redraws.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.Match;

import java.util.List;

public class MatchListAdapter3 extends BaseAdapter {
    private Context context;
    private List<Interface.Match> matches;

    /**
     * Static so the static setScoreText can read them; every construction reloads all four from
     * the given context's resources.
     */
    private static int colorPlaying;
    private static int colorUnFinished;
    private static int colorFinished;
    private static int colorUnFinished2;

    public MatchListAdapter3(Context ctx, List<Interface.Match> matches) {
        this.context = ctx;
        this.matches = matches;
        colorPlaying = context.getResources().getColor(R.color.ColorScorePlaying);
        colorUnFinished = context.getResources().getColor(R.color.ColorScoreUnFinished);
        colorUnFinished2 = context.getResources().getColor(R.color.ColorScoreUnFinished2);
        colorFinished = context.getResources().getColor(R.color.ColorScoreFinished);
    }

    /**
     * Caches the row's views so a recycled row skips the findViewById lookups.
     */
    private static class MatchViewHolder {
        TextView dateView;
        TextView statusView;
        TextView homeView;
        TextView vsView;
        TextView awayView;
    }

    // Shows the match state in statusView and the score (or "VS") in vsView.
    public static void setScoreText(TextView statusView, TextView vsView, Interface.RealTimeScore realtime) {
        // Both checks run on the trimmed minute text. A text containing both "未" and "推迟" enters
        // this branch and shows "推迟", because the inner test for "推迟" comes first. This branch
        // does not touch the status view's visibility, unlike the other two.
        if (realtime.getCurMinute().trim().contains("未") || realtime.getCurMinute().trim().contains("推迟")) {
            if (realtime.getCurMinute().trim().contains("推迟")) {
                statusView.setText("推迟");
                vsView.setText("VS");
            } else {
                statusView.setText("未赛");
                vsView.setText("VS");
            }
            statusView.setTextColor(colorUnFinished);
            vsView.setTextColor(colorUnFinished2);
        } else if (realtime.getCurMinute().contains("完")) {
            // The finished and live branches force the status view visible.
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("完场");
            statusView.setTextColor(colorFinished);

            // In the finished and live cases the centre shows the real-time status text instead of
            // "VS".
            vsView.setText(realtime.getMatchStatus());
            vsView.setTextColor(colorFinished);
        } else {
            vsView.setText(realtime.getMatchStatus());
            vsView.setTextColor(colorPlaying);

            statusView.setVisibility(View.VISIBLE);
            statusView.setTextColor(colorFinished);
            // Only a trimmed text of exactly "中" is relabelled "中场"; any other minute text is
            // shown as it came, untrimmed.
            if (realtime.getCurMinute().trim().equals("中")) {
                statusView.setText("中场");
            } else {
                statusView.setText(realtime.getCurMinute());
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Match getMatch(int position) {
        return matches.get(position);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * it show after the next refresh.
     */
    public void setMatches(List<Interface.Match> matches) {
        this.matches = matches;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return getMatch(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MatchViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored as the tag.
        if (convertView == null) {
            holder = new MatchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_easy_details_list_item, null);

            holder.dateView = (TextView) convertView.findViewById(R.id.id_txt_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.id_txt_status);
            holder.homeView = (TextView) convertView.findViewById(R.id.id_txt_main);
            holder.vsView = (TextView) convertView.findViewById(R.id.id_txt_vs);
            holder.awayView = (TextView) convertView.findViewById(R.id.id_txt_visit);
            convertView.setTag(holder);
        } else {
            holder = (MatchViewHolder) convertView.getTag();
        }

        Match match = getMatch(position);

        // The match's own status is set first and is overwritten by setScoreText whenever a
        // real-time score exists.
        holder.statusView.setText(match.getMatchStatus());
        if (match.getRealtimeScore() != null) {
            setScoreText(holder.statusView, holder.vsView, match.getRealtimeScore());
        }

        // Empty date or club names clear the text the possibly recycled view already holds.
        if (!TextUtils.isEmpty(match.getMatchDaytime())) {
            holder.dateView.setText(match.getMatchDaytime());
        } else {
            holder.dateView.setText("");
        }
        if (!TextUtils.isEmpty(match.getHomeClub())) {
            holder.homeView.setText(match.getHomeClub());
        } else {
            holder.homeView.setText("");
        }
        if (!TextUtils.isEmpty(match.getAwayClub())) {
            holder.awayView.setText(match.getAwayClub());
        } else {
            holder.awayView.setText("");
        }

        return convertView;
    }
}
