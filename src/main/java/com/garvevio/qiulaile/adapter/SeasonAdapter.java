/*
 * Shows seasons as radio-style rows, keyed by season id, and tracks one selected position. The
 * constructor finds the position whose season id equals seasonId. Clicking either a row's layout
 * or its radio button stores that position and redraws all rows so only it is checked. The
 * getSelected methods read the id, round count and name of the season at that position. Rows use
 * the same layout as the round list, with the season name placed in the view with id id_txt_date.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface.SeasonInfo;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {
    private Context context;
    private List<SeasonInfo> seasons;
    /**
     * A position in seasons, not a season id.
     */
    private int selectedIndex = 0;
    private int seasonId;
    private int loseColor;
    private int orangeColor;

    public SeasonAdapter(Context context, List<SeasonInfo> seasons, int seasonId) {
        this.context = context;
        this.seasons = seasons;
        this.seasonId = seasonId;
        selectPosition();

        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        orangeColor = context.getResources().getColor(R.color.ColorOrange);
    }

    private static class SeasonViewHolder {
        TextView nameView;
        RelativeLayout radioLayout;
        RadioButton radioButton;
    }

    /**
     * Example: for seasons with ids [3, 7, 9] and seasonId 7, the loop stops at i = 1. The first
     * match wins on duplicate ids, and an id not in the list selects position 0.
     */
    private void selectPosition() {
        for (int i=0; i<seasons.size(); i++) {
            if (seasons.get(i).getId() == seasonId) {
                selectedIndex = i;
                return;
            }
        }

        selectedIndex = 0;
    }

    /**
     * Like the other getSelected methods, this throws on an empty list because position 0 does not
     * exist.
     */
    public int getSelectedId() {
        return getSeason(selectedIndex).getId();
    }

    public SeasonInfo getSeason(int position) {
        return seasons.get(position);
    }

    public int getSelectedRoundCount() {
        return getSeason(selectedIndex).getRoundCnt();
    }

    public String getSelectedName() {
        return getSeason(selectedIndex).getName();
    }

    @Override
    public int getCount() {
        return seasons.size();
    }

    @Override
    public Object getItem(int position) {
        return getSeason(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SeasonViewHolder holder;
        if (convertView == null) {
            holder = new SeasonViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_easy_details_num_list_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.id_txt_date);
            holder.radioLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_radio);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.id_radio_button);

            convertView.setTag(holder);
        } else {
            holder = (SeasonViewHolder) convertView.getTag();
        }

        SeasonInfo season = getSeason(position);
        // An empty or null name clears the text so a recycled row does not keep the previous
        // season's name.
        if (!TextUtils.isEmpty(season.getName())) {
            holder.nameView.setText(season.getName());
        } else {
            holder.nameView.setText("");
        }

        // Set on every bind so a recycled row acts on its current position; each listener captures
        // the final position parameter.
        holder.radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });

        // Both branches are needed to clear a checked state left on a recycled row.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }
}
