/*
 * Shows a league table in a ListView, one row per SeasonTable row: rank, club name, and the row's
 * count, win, draw, lose, goal, lose-goal and points figures. Rows flagged as highlighted get the
 * light text-color background and all others white. Holder objects stored in each view's tag let
 * recycled rows skip view lookups.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface.SeasonTable;
import com.garvevio.server.Interface.SeasonTableRow;

public class LeagueTableAdapter extends BaseAdapter {

    private Context context;

    private static class LeagueHolder{
        TextView rankText;
        TextView clubText;
        TextView countText;
        TextView winText;
        TextView drawText;
        TextView loseText;
        TextView goalText;
        TextView loseGoalText;
        TextView pointsText;
        LinearLayout background;
    }

    /**
     * Source of the rows, kept by reference; getCount and getRow read it on each call.
     */
    private SeasonTable seasonTable;
    private int whiteColor;
    private int highlightColor;

    /**
     * Both background colors are resolved once here rather than for each row.
     */
    public LeagueTableAdapter(Context context, SeasonTable seasonTable) {
        super();
        this.context = context;
        this.seasonTable = seasonTable;

        whiteColor = context.getResources().getColor(R.color.ColorWhite);
        highlightColor = context.getResources().getColor(R.color.ColorTextLight);
    }

    /**
     * Delegates to SeasonTable.getRow, using the list position as the index.
     */
    public SeasonTableRow getRow(int index){
        return seasonTable.getRow(index);
    }

    @Override
    public int getCount() {
        return seasonTable.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeagueHolder leagueHolder;

        if(convertView == null){
            leagueHolder = new LeagueHolder();
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_league_item,null);

            leagueHolder.rankText = (TextView) convertView.findViewById(R.id.id_txt_league1);
            leagueHolder.clubText = (TextView) convertView.findViewById(R.id.id_txt_league2);
            leagueHolder.countText = (TextView) convertView.findViewById(R.id.id_txt_league3);
            leagueHolder.winText = (TextView) convertView.findViewById(R.id.id_txt_league4);
            leagueHolder.drawText = (TextView) convertView.findViewById(R.id.id_txt_league5);
            leagueHolder.loseText = (TextView) convertView.findViewById(R.id.id_txt_league6);
            leagueHolder.goalText = (TextView) convertView.findViewById(R.id.id_txt_league7);
            leagueHolder.loseGoalText = (TextView) convertView.findViewById(R.id.id_txt_league8);
            leagueHolder.pointsText = (TextView) convertView.findViewById(R.id.id_txt_league9);

            leagueHolder.background = (LinearLayout)convertView.findViewById(R.id.id_layout_bg);

            convertView.setTag(leagueHolder);
        } else {
            leagueHolder = (LeagueHolder) convertView.getTag();
        }


        //fill content
        SeasonTableRow item = getRow(position);
        // Both branches set a color, which a recycled row needs so a highlight from an earlier row
        // is not carried over.
        if (item.getIsHighLighted())
            leagueHolder.background.setBackgroundColor(highlightColor);
        else
            leagueHolder.background.setBackgroundColor(whiteColor);

        // Numbers are concatenated to strings because TextView.setText(int) would treat an int as
        // a string resource id.
        leagueHolder.rankText.setText(""+item.getRank());

        // A null or empty club name becomes an empty string so a recycled row drops the previous
        // club's name.
        if(!TextUtils.isEmpty(item.getClubName()))
            leagueHolder.clubText.setText(item.getClubName());
        else
            leagueHolder.clubText.setText("");
        leagueHolder.countText.setText("" + item.getCount());
        leagueHolder.winText.setText("" + item.getWinCount());
        leagueHolder.drawText.setText("" + item.getDrawCount());
        leagueHolder.loseText.setText("" + item.getLoseCount());
        leagueHolder.goalText.setText("" + item.getGoalCount());
        leagueHolder.loseGoalText.setText("" + item.getLoseGoalCount());
        leagueHolder.pointsText.setText("" + item.getPoints());

        return convertView;
    }

}
