/*
 * Renders past matches as rows of R.layout.roll_list_size_item, recycling rows through a
 * HistoryMatchHolder kept in each row's tag. For each match it colours the result text by its
 * big/small type and fills in the date and competition name. It colours the home and away club
 * names from the score string via UIUtil.ScoreStrColor, then shows either the big/small result or
 * the corner result, as chosen by the resultType given at construction. Empty values are hidden or
 * blanked, so a recycled row does not show the previous match's data.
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
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryMatchAdapter extends BaseAdapter {

    private static class HistoryMatchHolder {
        TextView dayView;
        TextView gameNameView;
        TextView homeClubView;
        TextView scoreView;
        TextView awayClubView;
        TextView bigSmallView;
    }

    private List<Interface.HistoryMatch> matches = new ArrayList<>();
    private Context context;
    /**
     * Colours read once from resources. Win, draw and lose are used for big/small types 1, 2 and
     * 3, and the club-name colour is the neutral fallback.
     */
    private int winColor;
    private int drawColor;
    private int loseColor;
    private int clubNameColor;
    // 1 shows the big/small result, anything else the corner result
    private int resultType;

    public HistoryMatchAdapter(Context context, int resultType) {
        this.context = context;
        this.resultType = resultType;
        
        winColor = context.getResources().getColor(R.color.ColorPieWin);
        drawColor = context.getResources().getColor(R.color.ColorPieDraw);
        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        clubNameColor = context.getResources().getColor(R.color.ColorListTextClubName);
    }

    public Interface.HistoryMatch getMatch(int position) {
        return matches.get(position);
    }

    /**
     * Keeps the caller's list as the data, not a copy, and triggers a rebind.
     */
    public void setMatches(List<Interface.HistoryMatch> _matches) {
        matches = _matches;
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

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryMatchHolder holder;

        if (convertView == null) {
            holder = new HistoryMatchHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.roll_list_size_item, null);
            holder.dayView = (TextView) convertView.findViewById(R.id.history_match_day);
            holder.gameNameView = (TextView) convertView.findViewById(R.id.history_match_game_name);
            holder.homeClubView = (TextView) convertView.findViewById(R.id.history_match_home_club);
            holder.scoreView = (TextView) convertView.findViewById(R.id.history_match_score);
            holder.awayClubView = (TextView) convertView.findViewById(R.id.history_match_away_club);
            holder.bigSmallView = (TextView) convertView.findViewById(R.id.id_txt_size);
            convertView.setTag(holder);

        } else {
            holder = (HistoryMatchHolder) convertView.getTag();
        }

        Interface.HistoryMatch match = getMatch(position);
        
        // This colour is applied even when resultType selects the corner result, so the corner
        // text is tinted by the same type. For example, type 2 draws it in drawColor, and 0 or any
        // unknown value falls back to clubNameColor.
        int type = match.getBigSmallType();
        if (type == 1) {
            holder.bigSmallView.setTextColor(winColor);
        } else if (type == 2) {
            holder.bigSmallView.setTextColor(drawColor);
        } else if (type == 3) {
            holder.bigSmallView.setTextColor(loseColor);
        } else {
            holder.bigSmallView.setTextColor(clubNameColor);
        }

        TextViewHelper.setTextOrHide(holder.dayView, match.getDay());
        TextViewHelper.setTextOrHide(holder.gameNameView, match.getGameName());

        // The home name is written only when present, and only then is its colour set. An empty
        // name just clears the text.
        if (!TextUtils.isEmpty(match.getHomeClub())) {
            holder.homeClubView.setText(match.getHomeClub());
            if (!TextUtils.isEmpty(match.getScore())) {
                // The second argument picks the side: true for home, false for away. Without a
                // score the text colour resets to the club name colour.
                holder.homeClubView.setTextColor(UIUtil.ScoreStrColor(match.getScore(), true));
            } else {
                holder.homeClubView.setTextColor(clubNameColor);
            }
        } else {
            holder.homeClubView.setText("");
        }
        
        // Mirrors the home branch for the away side, passing false to ScoreStrColor.
        if (!TextUtils.isEmpty(match.getAwayClub())) {
            holder.awayClubView.setText(match.getAwayClub());
            if (!TextUtils.isEmpty(match.getScore())) {
                holder.awayClubView.setTextColor(UIUtil.ScoreStrColor(match.getScore(), false));
            } else {
                holder.awayClubView.setTextColor(clubNameColor);
            }
        } else {
            holder.awayClubView.setText("");
        }

        TextViewHelper.setTextOrHide(holder.scoreView, match.getScore());

        // For either result kind, a present value is shown and overwrites the recycled text. An
        // empty value makes the view INVISIBLE, which keeps its space in the row rather than
        // collapsing it.
        if (resultType == 1) {
            if (!TextUtils.isEmpty(match.getBigSmallResult())) {
                holder.bigSmallView.setVisibility(View.VISIBLE);
                holder.bigSmallView.setText(match.getBigSmallResult());
            } else {
                holder.bigSmallView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(match.getCornerResult())) {
                holder.bigSmallView.setVisibility(View.VISIBLE);
                holder.bigSmallView.setText(match.getCornerResult());
            } else {
                holder.bigSmallView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }
}
