/*
 * Feeds a ListView with KeyNote rows and shows each note's value in the content text of an
 * inflated item layout. setNotes swaps in a new list and triggers a redraw, and getView then
 * reuses recycled rows through a view holder kept as the view's tag.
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

import java.util.ArrayList;
import java.util.List;

public class ExplainListAdapter extends BaseAdapter {

    private Context context;
    private int winColor;
    private int drawColor;
    private int loseColor;
    private int clubNameColor;
    /**
     * Starts as an empty list, so getCount returns 0 until setNotes is called.
     */
    private List<Interface.KeyNotes.KeyNote> notes = new ArrayList<>();

    public ExplainListAdapter(Context context) {
        this.context = context;
        winColor = context.getResources().getColor(R.color.ColorPieWin);
        drawColor = context.getResources().getColor(R.color.ColorPieDraw);
        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        clubNameColor = context.getResources().getColor(R.color.ColorListTextClubName);
    }

    /**
     * Indexes the current list directly, so a position outside it throws
     * IndexOutOfBoundsException.
     */
    public Interface.KeyNotes.KeyNote getNote(int position) {
        return notes.get(position);
    }

    /**
     * 为adapter设置具体的数据源
     */
    public void setNotes(List<Interface.KeyNotes.KeyNote> notes) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // at the next redraw; a null argument would make getCount throw.
        this.notes = notes;
        // Tells the attached list to query getCount again and rebind its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for each entry the list holds.
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return getNote(position);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExplainViewHolder holder;
        // Child views are looked up and cached only for a newly inflated row; a recycled row
        // brings its holder back through the tag set below.
        if (convertView == null) {

            holder = new ExplainViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.roll_explain_list_item, null);

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.id_txt_title);

            holder.contentText = (TextView) convertView
                    .findViewById(R.id.id_txt_content);

            convertView.setTag(holder);

        } else {
            holder = (ExplainViewHolder) convertView.getTag();
        }

        Interface.KeyNotes.KeyNote note = getNote(position);

        // titleText is never written here. An empty value clears the text a recycled row already
        // showed.
        if (!TextUtils.isEmpty(note.getValue())) {
            holder.contentText.setText(note.getValue());
        } else {
            holder.contentText.setText("");
        }

        return convertView;
    }

    private static class ExplainViewHolder {

        private TextView titleText;
        private TextView contentText;

    }
}
