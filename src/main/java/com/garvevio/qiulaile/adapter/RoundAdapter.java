/*
 * Shows rounds as radio-style rows and tracks one selected position. The constructor maps the
 * one-based roundId to a position. Clicking either a row's layout or its radio button stores that
 * row's position and calls notifyDataSetChanged, so every visible row redraws with only the
 * selected one checked. getSelectedRound converts the selected stored value back to one-based.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;

import java.util.List;

public class RoundAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> rounds;
    /**
     * A position in rounds, not a round number.
     */
    private int selectedIndex = 0;
    private int roundId;
    private int loseColor;
    private int orangeColor;

    public RoundAdapter(Context context, List<Integer> rounds, int roundId) {
        this.context = context;
        this.rounds = rounds;
        this.roundId = roundId;
        selectPosition();

        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        orangeColor = context.getResources().getColor(R.color.ColorOrange);
    }

    private static class RoundViewHolder {
        TextView labelView;
        RelativeLayout radioLayout;
        RadioButton radioButton;
    }

    // Rounds are stored zero-based; roundId is one-based.
    private void selectPosition() {
        // Example: with rounds [0, 1, 2] and roundId 2, i = 1 matches because 1 + 1 == 2, so
        // selectedIndex becomes 1. The first match wins on duplicates, and no match falls back to
        // position 0.
        for (int i=0; i<rounds.size(); i++) {
            if (rounds.get(i)+1 == roundId) {
                selectedIndex = i;
                return;
            }
        }

        selectedIndex = 0;
    }

    public int getSelectedRound() {
        // Example: with rounds [0, 1, 2] and selectedIndex 1 this returns 2. On an empty list
        // getRound throws.
        return getRound(selectedIndex)+1;
    }

    public Integer getRound(int position) {
        return rounds.get(position);
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public Object getItem(int position) {
        return getRound(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RoundViewHolder holder;
        if (convertView == null) {
            holder = new RoundViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_easy_details_num_list_item, null);

            holder.labelView = (TextView) convertView.findViewById(R.id.id_txt_date);
            holder.radioLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_radio);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.id_radio_button);

            convertView.setTag(holder);
        } else {
            holder = (RoundViewHolder) convertView.getTag();
        }

        int round = getRound(position);
        // The label uses the one-based number, so a stored value of 4 shows as "第5轮".
        holder.labelView.setText("第"+(round+1)+"轮");

        // Listeners are set on every bind so a recycled row acts on its current position, which
        // each listener captures as the final parameter.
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

        // Both branches are needed because a recycled row may still be checked from its previous
        // position.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }
}
