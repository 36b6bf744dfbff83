/*
 * A RecyclerView adapter in which each item is a group of text-live entries. The group's first
 * entry supplies the time-flag label and the colour of its rounded background, and every entry in
 * the group becomes one child line inside the row's content layout. bindItem clears and
 * re-inflates those child lines on each bind. Colours are built by prefixing an rgb string with
 * '#', and fall back to grey "#9B9B9B" when the lookup or parse throws. setGroups replaces the
 * whole list and redraws it, and getFirstRecordId reads the record id of the first entry of the
 * first group.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.InterfaceBase.TextLive;

import java.util.ArrayList;
import java.util.List;

public class TextLiveAdapter extends RecyclerView.Adapter {
    private Context                 context;
    private LayoutInflater          inflater = null;
    /**
     * Starts empty, so getItemCount returns 0 before setGroups is first called.
     */
    private List<List<TextLive>>    groups   = new ArrayList<List<TextLive>>();

    /**
     * Static, so every construction overwrites the values for all instances.
     */
    private static int colorToastText;
    private static int colorListTextTime;
    private static int colorScorePlaying;
    private Resources resources;

    public TextLiveAdapter(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        resources = context.getResources();
        colorToastText = resources.getColor(R.color.ColorToastText);
        colorListTextTime = resources.getColor(R.color.ColorListTextTime);
        colorScorePlaying = resources.getColor(R.color.ColorScorePlaying);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Rounds to the nearest pixel. For example, 3dp at density 2.0 gives 3 * 2 + 0.5 = 6.5,
     * truncated to 6; at density 1.5 it gives 4.5 + 0.5 = 5.0, so 5.
     */
    public int dp2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public TextLiveViewHolder inflateItemView(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.words_list_item, parent, false);
        TextLiveViewHolder vh = new TextLiveViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TextLiveViewHolder) holder, position);
    }

    public void bindItem(TextLiveViewHolder itemView, int position) {
        List<TextLive> textLives = getRow(position);

        // An empty group leaves the time-flag view as it is and adds no child lines.
        if (textLives.size() > 0) {
            TextLive parent = textLives.get(0);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(dp2px(context, 3));
            try {
                // The catch covers both a null colour object and a malformed rgb string, which
                // Color.parseColor rejects with an IllegalArgumentException. For example, rgb
                // "FF0000" becomes "#FF0000".
                gradientDrawable.setColor(Color.parseColor("#"+parent.getTimeFlagColor().getRgb()));
            } catch (Exception ex) {
                gradientDrawable.setColor(Color.parseColor("#9B9B9B"));
            }
            itemView.timeFlagView.setBackground(gradientDrawable);

            if (!TextUtils.isEmpty(parent.getTimeFlag())) {
                itemView.timeFlagView.setText(parent.getTimeFlag());
            } else {
                itemView.timeFlagView.setText("");
            }
        }

        // A bound holder already holds the child lines from its previous bind; without this
        // removal, lines would pile up each time the row is rebound.
        itemView.contentLayout.removeAllViews();

        for (int i=0; i<textLives.size(); i++) {
            TextLive child = textLives.get(i);

            // Inflated without a parent and attached below with addView.
            View childView = inflater.inflate(R.layout.words_list_item_child, null);
            TextView txtWords = (TextView) childView.findViewById(R.id.keynote_name);
            // The colour is set only for non-empty content; empty content just clears the text and
            // keeps the colour from the child layout.
            if (!TextUtils.isEmpty(child.getContent())) {
                txtWords.setText(child.getContent());
                try {
                    txtWords.setTextColor(Color.parseColor("#"+child.getContentColor().getRgb()));
                } catch (Exception ex){
                    ex.printStackTrace();
                    txtWords.setTextColor(Color.parseColor("#9B9B9B"));
                }
            } else {
                txtWords.setText("");
            }

            itemView.contentLayout.addView(childView);
        }
    }

    public void setGroups(List<List<TextLive>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when there are no groups or the first group is empty.
     */
    public int getFirstRecordId() {
        if (groups != null && groups.size() > 0) {
            if (groups.get(0).size() > 0) {
                return groups.get(0).get(0).getRecordId();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    public List<TextLive> getRow(int pos) {
        return groups.get(pos);
    }

    /**
     * Holds the row views found once at creation so bindItem can reuse them without further
     * lookups.
     */
    public static class TextLiveViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout    contentLayout;
        private TextView        timeFlagView;
        private View            topLine;
        private View            bottomLine;

        public TextLiveViewHolder(View itemView) {
            super(itemView);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_content);
            timeFlagView = (TextView) itemView.findViewById(R.id.id_txt_name);
            topLine = itemView.findViewById(R.id.id_view_line);
            bottomLine = itemView.findViewById(R.id.id_view_line2);
        }
    }
}
