/*
 * Shows a list of in-progress matches, one progress_list_item row per MatchAdapterItem, pairing
 * each match's fields with its progress prediction text. Rows are built through onCreateViewHolder
 * and inflateViewHolder and filled by bindMatchItem. A prediction's level picks its text color
 * from three static colors that initResources loads in the constructor. Tapping a row flattens the
 * match into string extras, mirrors them into MainActivity's shared gSingleMatchActivityBundle,
 * and starts the SingleMatch screen with the same extras.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.MatchAdapterItem;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchPrgCAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every adapter instance shares these; each new adapter reloads them from its own
     * Context in initResources.
     */
    private static int levelOneColor;
    private static int levelTwoColor;
    private static int levelThreeColor;

    private Context context;
    private Resources resources;
    /**
     * Captured once at construction; the click listener writes the detail extras into this
     * activity's bundle.
     */
    private MainActivity mainActivity;
    private List<MatchAdapterItem> matchItems;

    public MatchPrgCAdapter( Context context, List<MatchAdapterItem> items) {
        this.context = context;
        this.matchItems = items;
        initResources();
    }

    /**
     * Builds the row's click handler around the given match, so the data it sends is fixed when
     * the row is bound.
     */
    private View.OnClickListener createMatchClickListener(final Interface.Match match) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> mapResult = MatchUtils.matchToMap(match);
                Bundle bundle = new Bundle();

                // Every value is stored as its toString form, so the detail screen receives only
                // strings.
                for (Map.Entry entry : mapResult.entrySet()) {
                    // realtime_score is not put into the bundle
                    if (((String)entry.getKey()).equals("realtime_score")) {
                        continue;
                    }

                    bundle.putString((String) entry.getKey(),
                            entry.getValue().toString());
                }

                // The current minute is taken from the realtime score and sent under "minute"
                // instead of the skipped realtime_score entry.
                bundle.putString("minute", match.getRealtimeScore().getCurMinute());

                // Cleared first so keys from a previously opened match do not linger beside the
                // new ones.
                mainActivity.gSingleMatchActivityBundle.clear();

                for (String key : bundle.keySet()) {
                    mainActivity.gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                }

                // The activity is started by an implicit action built from the package name, e.g.
                // a package "a.b" gives "a.b.SingleMatch".
                String intentName = context.getPackageName() + ".SingleMatch";

                Intent intent = new Intent(intentName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
    }

    private void initResources() {
        resources = context.getResources();
        levelOneColor = resources.getColor(R.color.ColorToastText);;
        levelTwoColor = resources.getColor(R.color.ColorListTextTime);;
        levelThreeColor = resources.getColor(R.color.ColorScorePlaying);;

        mainActivity = MainActivity.getInstance();
    }

    @Override
    public int getItemCount() {
        return matchItems.size();
    }

    /**
     * The position argument is not used; every row gets the same layout.
     */
    public VH inflateViewHolder(ViewGroup parent, int position) {
        View view;
        VH holder = null;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
        holder = new VH(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMatchItem((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed as inflateViewHolder's position argument, which ignores it.
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById; views not looked up in
     * the constructor stay null.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView id_txt_single;
        public TextView id_txt_home_rank;
        public TextView id_txt_away_rank;

        public TextView progress_minute;
        public TextView progress_prediction;


        public LinearLayout match_list_desc_layout;
        public TextView match_list_no;
        public TextView match_list_handicap;
        public TextView match_list_game_name;
        public TextView match_list_home_club;
        public TextView match_list_status;
        public TextView match_list_away_club;
        public CheckBox favor;

        public LinearLayout id_layout_item_top;

        public VH(View root) {
            super(root);

            id_txt_single = (TextView) root.findViewById(R.id.id_txt_single);

            progress_minute = (TextView) root.findViewById(R.id.progress_minute);
            progress_prediction = (TextView) root.findViewById(R.id.progress_prediction);

            id_layout_item_top = (LinearLayout) root.findViewById(R.id.id_layout_item_top);

            match_list_no = (TextView)root.findViewById(R.id.match_list_no);
            match_list_game_name = (TextView)root.findViewById(R.id.match_list_game_name);
            match_list_home_club = (TextView)root.findViewById(R.id.match_list_home_club);
            match_list_status = (TextView)root.findViewById(R.id.match_list_status);
            match_list_away_club = (TextView)root.findViewById(R.id.match_list_away_club);
        }
    }

    /**
     * Returns a new empty list when there are no items, otherwise the adapter's own list object.
     */
    public List<MatchAdapterItem> getItems() {
        List<MatchAdapterItem> matchItems;

        if (this.matchItems == null || this.matchItems.size() == 0)
            matchItems = new ArrayList<MatchAdapterItem>();
        else {
            matchItems = this.matchItems;
        }
        return matchItems;
    }

    public MatchAdapterItem getItem(int position) {
        return matchItems.get(position);
    }

    /**
     * Fills a recycled holder from the item at the position, resetting every visibility it touches
     * so no state carries over from the previous match.
     */
    public void bindMatchItem(VH holder, int position) {
        // The match number shows in both modes; in simple mode the handicap is INVISIBLE, keeping
        // its space in the layout.
        if (ZuCaiApp.getInstance().isSimple) {
            if (holder.match_list_no != null)
                holder.match_list_no.setVisibility(View.VISIBLE);
            if (holder.match_list_handicap != null)
                holder.match_list_handicap.setVisibility(View.INVISIBLE);
        }
        else {
            if (holder.match_list_no != null)
                holder.match_list_no.setVisibility(View.VISIBLE);
            if (holder.match_list_handicap != null)
                holder.match_list_handicap.setVisibility(View.VISIBLE);
        }

        final Interface.Match match = matchItems.get(position).match;
        String matchNoText = match.getNo();

        if (match.getIsSinglePass()){
            holder.id_txt_single.setVisibility(View.VISIBLE);
        }
        else {
            holder.id_txt_single.setVisibility(View.GONE);
        }

        if (holder.id_txt_home_rank != null) {
            // A rank of 0 hides the label; a rank of 5 shows "[5]".
            if (match.getHomeRank() != 0) {
                holder.id_txt_home_rank.setVisibility(View.VISIBLE);
                holder.id_txt_home_rank.setText("[" + match.getHomeRank() + "]");
            }
            else {
                holder.id_txt_home_rank.setVisibility(View.GONE);
            }
        }
        if (holder.id_txt_away_rank != null) {
            if (match.getAwayRank() != 0) {
                holder.id_txt_away_rank.setVisibility(View.VISIBLE);
                holder.id_txt_away_rank.setText("[" + match.getAwayRank() + "]");
            }
            else {
                holder.id_txt_away_rank.setVisibility(View.GONE);
            }
        }

        // For JingCai matches each space in the number becomes a line break, so "Mon 001" shows
        // "Mon" above "001".
        if (match.getMatchType() == InterfaceBase.MatchType.JingCai) {
            matchNoText = matchNoText.replace(' ', '\n');
        }

        holder.match_list_no.setText(matchNoText);
        holder.match_list_game_name.setText(match.getGameName());
        holder.match_list_home_club.setText(match.getHomeClub());
        holder.match_list_status.setText(match.getMatchStatus());
        holder.match_list_away_club.setText(match.getAwayClub());

        // prediction
        Interface.ProgressPrediction prediction = matchItems.get(position).prediction;
        holder.progress_minute.setText(prediction.getTime());
        holder.progress_prediction.setText(prediction.getPrediction());
        // Only levels 1, 2 and 3 set a color; any other level leaves the view's current text color
        // unchanged.
        int level = prediction.getLevel();
        if (level == 1) {
            holder.progress_prediction.setTextColor(levelOneColor);
        }
        else if (level == 2) {
            holder.progress_prediction.setTextColor(levelTwoColor);
        }
        else if (level ==3) {
            holder.progress_prediction.setTextColor(levelThreeColor);
        }

        //点击整个比赛条目，显示其 详情 Activity
        holder.id_layout_item_top.setOnClickListener(createMatchClickListener(match));

        // Highlights the row while pressed: ACTION_DOWN sets the goal color and any other action,
        // such as up, move or cancel, restores the list background.
        holder.id_layout_item_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) v.setBackgroundColor(context.getResources().getColor(R.color.ColorListItemGoal));
                else v.setBackgroundColor(context.getResources().getColor(R.color.ColorListBG));

                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
            }

        });
    }
}
