/*
 * A RecyclerView adapter that shows one row per order match: match number, league, clubs, a fixed
 * marker, the kick-off time, the live status and a colored list of the order's choices.
 * onCreateViewHolder inflates each row into an OrderViewHolder, and onBindViewHolder casts it back
 * and hands it to bindOrder. bindOrder resets the texts, the score color and the visibility before
 * applying the status branch, so a recycled row does not keep an earlier status layout. Tapping a
 * row flattens the order into a Bundle, copies it into MainActivity's shared bundle and starts an
 * activity whose action is built from the package name. The list passed to the constructor is kept
 * by reference, and getItemCount reads its current size.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.Interface;

import java.util.List;
import java.util.Map;

public class RealOrderAdapter extends RecyclerView.Adapter {
    private BaseFragment fragment;
    private PagerAdapter pagerAdapter;
    private List<Interface.OrderMatch> orders;
    private int normalColor;
    private int playingColor;
    private Context context;
    /**
     * Both colors are resolved once here so that each bind reuses them instead of looking them up
     * again.
     */
    public RealOrderAdapter(Context context, List<Interface.OrderMatch> orders) {
        this.context = context;
        this.orders = orders;
        normalColor = context.getResources().getColor(R.color.ColorListTextNoNew);
        playingColor = context.getResources().getColor(R.color.ColorScorePlaying);
    }

    /**
     * The listener captures the order at bind time. Every entry from MatchUtils.orderMatchToMap is
     * stored as a string through toString, so a null map value would throw. The realtime_score
     * entry is skipped and replaced by cur_minute, which is read from the realtime score.
     */
    private View.OnClickListener createClickListener (final Interface.OrderMatch order) {
        return new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Map<String, Object> map = MatchUtils.orderMatchToMap(order);
                Bundle bundle = new Bundle();

                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (!entry.getKey().equals("realtime_score")) {
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }
                }
                bundle.putString("cur_minute", order.getMatch().getRealtimeScore().getCurMinute());

                // The shared bundle is cleared before the copy so that keys from a previously
                // opened match cannot survive into this one.
                MainActivity.getInstance().gSingleMatchActivityBundle.clear();

                for (String key : bundle.keySet()) {
                    MainActivity.getInstance().gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                }

                // The action string is the package name plus ".SingleMatch". The same bundle goes
                // out both as intent extras and through MainActivity's shared bundle.
                Intent intent = new Intent(context.getPackageName() + ".SingleMatch");
                intent.putExtras(bundle);
                MainActivity.getInstance().startActivity(intent);
            }
        };
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createOrderViewHolder(viewGroup, i);
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent's layout params apply, and the RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.realorder_item, viewGroup, false);
        return new OrderViewHolder(view);
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindOrder((OrderViewHolder)viewHolder, i);
    }

    /**
     * A static holder that looks up each child view once per inflated row, so bindOrder only sets
     * values on it.
     */
    static public class OrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout topLayout;
        private TextView numberText;
        private TextView gameNameText;
        private TextView homeClubText;
        private TextView awayClubText;
        private TextView choiceText;
        private TextView fixedText;
        private TextView timeText;
        private TextView scoreText;
        private TextView statusText;

        public OrderViewHolder(View view) {
            super(view);
            this.topLayout = (LinearLayout) view.findViewById(R.id.id_layout_top);
            this.numberText = (TextView) view.findViewById(R.id.match_no);
            this.gameNameText = (TextView) view.findViewById(R.id.game_name);
            this.homeClubText = (TextView) view.findViewById(R.id.match_home_club);
            this.awayClubText = (TextView) view.findViewById(R.id.match_away_club);
            this.choiceText = (TextView) view.findViewById(R.id.match_recommendation);
            this.fixedText = (TextView) view.findViewById(R.id.match_isfixed);
            this.timeText = (TextView) view.findViewById(R.id.match_minite);
            this.scoreText = (TextView) view.findViewById(R.id.match_score);
            this.statusText = (TextView) view.findViewById(R.id.match_status_middle);
        }
    }

    /**
     * Every field is set on each call, either to a value or to an empty string, so a recycled
     * holder shows nothing from its previous order.
     */
    public void bindOrder(OrderViewHolder holder, int position) {
        final Interface.OrderMatch order = orders.get(position);
        String no = order.getMatch().getNo();
        if(!TextUtils.isEmpty(no)) {
            holder.numberText.setText(no);
        } else {
            holder.numberText.setText("");
        }
        if(!TextUtils.isEmpty(order.getMatch().getGameName())) {
            holder.gameNameText.setText(order.getMatch().getGameName());
        } else {
            holder.gameNameText.setText("");
        }
        if(!TextUtils.isEmpty(order.getMatch().getHomeClub())) {
            holder.homeClubText.setText(order.getMatch().getHomeClub());
        } else {
            holder.homeClubText.setText("");
        }
        if(!TextUtils.isEmpty(order.getMatch().getAwayClub())) {
            holder.awayClubText.setText(order.getMatch().getAwayClub());
        } else {
            holder.awayClubText.setText("");
        }
        // The choice text set here is later replaced by the span-colored list of order choices
        // built at the end of this method.
        if(!TextUtils.isEmpty(order.getChoice())) {
            holder.choiceText.setText(order.getChoice());
        } else {
            holder.choiceText.setText("");
        }
        // When getFixed is true the 胆 marker is shown; otherwise the view is blanked.
        holder.fixedText.setText(order.getFixed() ? "胆" : "");

        if (order != null && order.getMatch() != null
                && !TextUtils.isEmpty(order.getMatch().getMatchDaytime())) {
            holder.timeText.setText(order.getMatch().getMatchDaytime());
        } else {
            holder.timeText.setText("");
        }

        // These are the defaults for the 未 state. They also undo the GONE visibility and status
        // text that the 推迟 branch may have left on a recycled row.
        holder.statusText.setText("");
        holder.scoreText.setText("未赛");
        holder.scoreText.setTextColor(this.normalColor);
        holder.timeText.setVisibility(View.VISIBLE);
        holder.scoreText.setVisibility(View.VISIBLE);

        // The cur-minute string selects the layout. If it is 未 after trimming, the defaults stay.
        // If it contains 推迟, the raw string goes to the status view and the time and score views
        // are hidden. If it contains 完, the time shows 完场 and the score shows the match status.
        // Any other value counts as live: 中 becomes 中场, anything else such as "65" is shown as is,
        // and the score uses playingColor.
        if(!order.getMatch().getRealtimeScore().getCurMinute().trim().equals("未")) {
            if(order.getMatch().getRealtimeScore().getCurMinute().trim().contains("推迟")) {
                holder.statusText.setText(order.getMatch().getRealtimeScore().getCurMinute());
                holder.statusText.setTextColor(this.normalColor);
                holder.timeText.setVisibility(View.GONE);
                holder.scoreText.setVisibility(View.GONE);
            } else if(order.getMatch().getRealtimeScore().getCurMinute().contains("完")) {
                String time = "完场";
                holder.timeText.setText(time);
                holder.timeText.setTextColor(normalColor);
                holder.scoreText.setText(order.getMatch().getRealtimeScore().getMatchStatus());
                holder.scoreText.setTextColor(this.normalColor);
            } else{
                String time;
                if(order.getMatch().getRealtimeScore().getCurMinute().equals("中")) {
                    time = "中场";
                } else {
                    time = order.getMatch().getRealtimeScore().getCurMinute();
                }
                holder.timeText.setText(time);
                holder.scoreText.setText(order.getMatch().getRealtimeScore().getMatchStatus());
                holder.scoreText.setTextColor(this.playingColor);
            }
        }

        // The choices are joined with 、. For example, the choices "3" and "1" produce "3、1".
        String recomm = "";
        for (int i = 0; i < order.getOrderChoiceCount(); i++) {
            if (i > 0) {
                recomm += "、";
            }
            recomm += order.getOrderChoice(i).getChoice();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(recomm);
        // subIdx is the start offset of the current choice in the joined string. The separator is
        // one character long. For "3、1", the first span covers [0,1), subIdx then becomes 1, the
        // separator moves it to 2, and the second span covers [2,3).
        int subIdx = 0;
        for (int i = 0; i < order.getOrderChoiceCount(); i++) {
            if (i > 0) {
                subIdx += "、".length();
            }

            Interface.OrderChoice choice = order.getOrderChoice(i);
            // An isCorrect value of 1 gives ColorCorrect, 2 gives ColorListTextNoNew3, and any
            // other value gives ColorListTextNoNew. These colors are read from MainActivity's
            // resources.
            if (choice.getIsCorrect() == 1) {
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorCorrect)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (choice.getIsCorrect() == 2){
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNoNew3)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNoNew)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            subIdx += choice.getChoice().length();
        }

        holder.choiceText.setText(builder);

        // A new listener is set on each bind, so a recycled row opens the order it currently
        // shows.
        holder.topLayout.setOnClickListener(createClickListener(order));
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
