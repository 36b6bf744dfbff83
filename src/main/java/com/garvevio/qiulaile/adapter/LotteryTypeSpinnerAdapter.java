/*
 * Builds spinner rows from a string array: the closed spinner shows the selected string with an
 * icon chosen by position, and each dropdown row shows the string with fixed text and background
 * colors. getView and getDropDownView both inflate a new row from the same layout on every call
 * and read the text through getItem. convertView is never reused, so no row state carries over
 * between calls.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;

public class LotteryTypeSpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount, getItem and getItemId all index this array directly, so the item id is just the
     * array position.
     */
    private String[] items;

    public LotteryTypeSpinnerAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        com.garvevio.util.Log.i("11111", "position is " + String.valueOf(position));
        // The dropdown row sets no icon. Only the text and its two colors change, so the icon view
        // keeps whatever the layout declares.
        View v = LayoutInflater.from(context).inflate(R.layout.lottery_type_spinner, null);
        if (v != null) {
            TextView t = (TextView) v.findViewById(R.id.lottery_type);
            t.setText((String) getItem(position));
            t.setTextColor(context.getResources().getColor(R.color.ColorTabTextPressed));
            t.setBackgroundColor(context.getResources().getColor(R.color.ColorFilterListBackground));
        }
        return v;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        com.garvevio.util.Log.i("11111", "position is " + String.valueOf(position));
        View v = LayoutInflater.from(context).inflate(R.layout.lottery_type_spinner, null);
        if (v != null) {
            TextView t = (TextView) v.findViewById(R.id.lottery_type);
            t.setText((String) getItem(position));
            ImageView img = (ImageView) v.findViewById(R.id.id_spinner_icon);
            // The icon depends on position alone: index 0 and index 1 each get their own icon, and
            // every later index shares the third. For example, with a four-item array, positions 2
            // and 3 show the same icon.
            if(position == 0) {
                img.setImageResource(R.drawable.icon_tab_cai);
            } else if(position == 1) {
                img.setImageResource(R.drawable.icon_tab_single);
            } else {
                img.setImageResource(R.drawable.icon_tab_win);
            }
        }
        return v;
    }
}
