/*
 * Binds each RecommendMatchAdapterItem2 to a row built from one layout. The row has an optional
 * title band, the match fields from MatchUtils.recommendMatchToMap, the prediction with its
 * possibility, and a favourite box. The box state is read from the settings store of
 * MainActivity's data center. Changing the box writes back to that store and asks the set fragment
 * to refresh with the matching refresh type. Tapping the row's top part copies the match into a
 * bundle and starts the single-match screen.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.RecommendMatchAdapterItem2;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.RecommendBean;
import com.garvevio.qiulaile.business.FavorRecommendManager;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.Interface;

import java.util.List;
import java.util.Map;

/**
 * Recommended matches of the recommend tab. Each recommend list's title heads its first match.
 * List type 0 is the recommend page, 1 the check page and 2 the favourites page, where every box
 * is ticked. Ticking or clearing a box changes the favourite recommendations and refreshes the tab.
 */
public class RecommendMatchCAdapter2 extends RecyclerView.Adapter<RecommendMatchCAdapter2.RecommendViewHolder> {

    /**
     * Used by openSingleMatch to start the match screen.
     */
    private Context context;
    private List<RecommendMatchAdapterItem2> items;
    /**
     * Stays 0 until setListType is called. Type 2 ticks every box without reading the store.
     */
    private int listType;
    /**
     * May stay null. A box change then still updates the store but refreshes no page.
     */
    private BaseFragment fragment;

    /**
     * The list is kept, not copied, so the caller's changes show after a notify call.
     */
    public RecommendMatchCAdapter2(Context context, List<RecommendMatchAdapterItem2> items) {
        this.context = context;
        this.items = items;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the RecyclerView adds it and
        // the row gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_match_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        final RecommendMatchAdapterItem2 item = items.get(position);
        final RecommendBean bean = item.recommendBean;
        final Interface.RecommendList.RecommendMatch recommendMatch = bean.getRecommendMatch();
        final Interface.Match match = recommendMatch.getMatch();
        // Favourites are kept under the list's title name.
        final String title = bean.getRecommendList().getTitleName();
        // The values under the keys read below are cast to String.
        Map<String, Object> map = MatchUtils.recommendMatchToMap(recommendMatch);

        // The selected bean is the first match of its list.
        if (bean.isSelected()) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.reasonText.setText(bean.getReason() == null ? "" : bean.getReason());
            holder.titleText.setText(bean.getTitle() == null ? "" : bean.getTitle());
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        holder.noText.setText((String) map.get("no"));
        holder.gameNameText.setText((String) map.get("game_name"));
        holder.timeText.setText((String) map.get("time"));
        holder.homeClubText.setText((String) map.get("home_club"));
        holder.handicapText.setText((String) map.get("handicap"));
        holder.awayClubText.setText((String) map.get("away_club"));
        // Both lines are hidden together when the item withholds the recommendation or the match
        // has no prediction text, so the possibility never shows without the prediction.
        if (item.emptyState || TextUtils.isEmpty(recommendMatch.getPrediction())) {
            holder.recommendationText.setVisibility(View.GONE);
            holder.possibilityText.setVisibility(View.GONE);
        } else {
            holder.recommendationText.setVisibility(View.VISIBLE);
            holder.recommendationText.setText(recommendMatch.getPrediction());
            holder.possibilityText.setVisibility(View.VISIBLE);
            holder.possibilityText.setText((String) map.get("possibility_str"));
        }

        // The listener is removed first, so restoring the box of a recycled row changes nothing.
        holder.favor.setOnCheckedChangeListener(null);
        final MainActivity mainActivity = MainActivity.getInstance();
        if (listType == 2) {
            holder.favor.setChecked(true);
        } else if (mainActivity.dataCenter != null) {
            // The lookup key is match type, list title and match id, the same key removeRecommend
            // uses. As a result, the same match under two titles can have different boxes.
            holder.favor.setChecked(mainActivity.dataCenter.getSettingsStore()
                    .isRecommended(match.getMatchType(), title, match.getMatchId()));
        }
        // Each bind sets a new listener that captures this row's match, so a recycled row always
        // acts on the match it shows now.
        holder.favor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mainActivity.dataCenter != null) {
                    FavorRecommendManager favorRecommends = mainActivity.dataCenter.getSettingsStore();
                    if (isChecked) {
                        favorRecommends.addRecommend(recommendMatch, title, true);
                    } else {
                        favorRecommends.removeRecommend(match.getMatchType(), title, match.getMatchId());
                    }
                }
                if (fragment != null) {
                    // refreshType is set before refresh is called, so the refresh finds it already
                    // in place.
                    fragment.refreshType = isChecked ? BaseFragment.RefreshType.ADDFAVORMATCH
                            : BaseFragment.RefreshType.DELETEFAVORMATCH;
                    fragment.refresh();
                }
                // The event is logged on every tick and clear, even when the store could not be
                // reached.
                MobclickAgent.onEvent(buttonView.getContext(), "click favor (推荐)");
            }
        });

        holder.itemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSingleMatch(match);
            }
        });
    }

    /**
     * Opens the match page the way the match list does: the match's fields as strings, also kept
     * in MainActivity's shared bundle.
     */
    private void openSingleMatch(Interface.Match match) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : MatchUtils.matchToMap(match).entrySet()) {
            // The real-time score is left out of the copied fields; only its current minute is
            // added, under "minute".
            if (!entry.getKey().equals("realtime_score")) {
                bundle.putString(entry.getKey(), entry.getValue().toString());
            }
        }
        bundle.putString("minute", match.getRealtimeScore().getCurMinute());

        MainActivity mainActivity = MainActivity.getInstance();
        // The shared bundle is cleared first, so keys from the previously opened match do not stay
        // in it.
        mainActivity.gSingleMatchActivityBundle.clear();
        mainActivity.gSingleMatchActivityBundle.putAll(bundle);

        // ScheduleId is added after the shared bundle is filled, so it travels only in the intent.
        bundle.putInt("ScheduleId", match.getScheduleId());
        // This is an implicit intent whose action is the app's package name plus ".SingleMatch",
        // resolved to whichever activity declares that action.
        Intent intent = new Intent(context.getPackageName() + ".SingleMatch");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Every view is looked up once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleLayout;
        TextView reasonText;
        TextView titleText;
        LinearLayout itemTop;
        TextView noText;
        TextView gameNameText;
        TextView timeText;
        TextView homeClubText;
        TextView handicapText;
        TextView awayClubText;
        TextView recommendationText;
        TextView possibilityText;
        CheckBox favor;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_rcm_title);
            reasonText = (TextView) itemView.findViewById(R.id.id_txt_rcm_reason);
            titleText = (TextView) itemView.findViewById(R.id.id_txt_rcm_title);
            itemTop = (LinearLayout) itemView.findViewById(R.id.id_layout_item_top);
            noText = (TextView) itemView.findViewById(R.id.id_txt_rcm_no);
            gameNameText = (TextView) itemView.findViewById(R.id.id_txt_rcm_game_name);
            timeText = (TextView) itemView.findViewById(R.id.id_txt_rcm_time);
            homeClubText = (TextView) itemView.findViewById(R.id.id_txt_rcm_home_club);
            handicapText = (TextView) itemView.findViewById(R.id.id_txt_rcm_handicap);
            awayClubText = (TextView) itemView.findViewById(R.id.id_txt_rcm_away_club);
            recommendationText = (TextView) itemView.findViewById(R.id.id_txt_rcm_recommendation);
            possibilityText = (TextView) itemView.findViewById(R.id.id_txt_rcm_possibility);
            favor = (CheckBox) itemView.findViewById(R.id.id_cb_rcm_favor);
        }
    }
}
