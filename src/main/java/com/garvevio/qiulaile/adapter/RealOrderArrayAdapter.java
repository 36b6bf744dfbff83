/*
 * An ArrayAdapter that builds the order-match row for a ListView. Each getView call inflates a new
 * realorder_item and does not reuse convertView. It fills the texts through setTextWithColor,
 * picks a time, score or status layout from the live cur-minute string, colors each order choice
 * by its correctness, and makes the whole row open the single-match screen. Items come from the
 * array passed to the constructor and are read with getItem(position).
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.Interface;

import java.util.Map;

public class RealOrderArrayAdapter extends ArrayAdapter<Interface.OrderMatch> {
    BaseFragment fragment;
    PagerAdapter pagerAdapter;

    public RealOrderArrayAdapter(Context context, int rsId, Interface.OrderMatch[] objects) {
        super(context, rsId, objects);
    }

    /**
     * The listener captures the order. Every map entry except realtime_score is stored as a string
     * through toString, and cur_minute is added from the realtime score.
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

                // The shared bundle is emptied before the copy so that only this match's keys
                // remain in it.
                MainActivity.getInstance().gSingleMatchActivityBundle.clear();

                for (String key : bundle.keySet()) {
                    MainActivity.getInstance().gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                }

                Intent intent = new Intent(getContext().getPackageName() + ".SingleMatch");
                intent.putExtras(bundle);
                MainActivity.getInstance().startActivity(intent);
            }
        };
    }

    /**
     * A colorId above 0 is treated as a color resource and applied. A colorId of 0 leaves the
     * current color, which here is the layout default because every row is newly inflated.
     */
    private void setTextWithColor (View container, int resId, String text, int colorId) {
        TextView tv = (TextView) container.findViewById(resId);
        tv.setText(text);
        if(colorId > 0) {
            tv.setTextColor(MainActivity.getInstance().getResources().getColor(colorId));
        }
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with the parent, so the parent's layout params apply, but it is not
        // attached because attachToRoot is false.
        final LinearLayout layout = (LinearLayout) MainActivity.getInstance().getLayoutInflater().inflate(R.layout.realorder_item, parent, false);
        final Interface.OrderMatch order = getItem(position);

        setTextWithColor(layout, R.id.match_no, order.getMatch().getNo(), 0);
        setTextWithColor(layout, R.id.game_name, order.getMatch().getGameName(), 0);
        setTextWithColor(layout, R.id.match_home_club, order.getMatch().getHomeClub(), 0);
        setTextWithColor(layout, R.id.match_away_club, order.getMatch().getAwayClub(), 0);
        // This recommendation text is later overwritten with the span-colored choice list.
        setTextWithColor(layout, R.id.match_recommendation, order.getChoice(), 0);
        setTextWithColor(layout, R.id.match_isfixed, order.getFixed() ? "胆" : "" , 0);
        if (order != null && order.getMatch() != null && !TextUtils.isEmpty(order.getMatch().getMatchDaytime()))
            setTextWithColor(layout,R.id.match_minite, order.getMatch().getMatchDaytime(), 0);
        else
            setTextWithColor(layout,R.id.match_minite, "", 0);



        // These defaults describe a match that has not started: a blank status, 未赛 as the score,
        // and the time and score views visible.
        setTextWithColor(layout, R.id.match_status_middle, "", 0);
        ((TextView) layout.findViewById(R.id.match_score)).setText("未赛");

        layout.findViewById(R.id.match_minite).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.match_score).setVisibility(View.VISIBLE);

        // The cur-minute string selects the layout. If it is 未 after trimming, the defaults stay.
        // If it contains 推迟, that string is shown in the status view and the time and score views
        // are hidden. If it contains 完, the time shows 完场 and the final status is shown. Otherwise
        // the match counts as live.
        if(!order.getMatch().getRealtimeScore().getCurMinute().trim().equals("未")) {
            if(order.getMatch().getRealtimeScore().getCurMinute().trim().contains("推迟")) {
                setTextWithColor(layout, R.id.match_status_middle, order.getMatch().getRealtimeScore().getCurMinute(), R.color.ColorListTextNoNew);
                layout.findViewById(R.id.match_minite).setVisibility(View.GONE);
                layout.findViewById(R.id.match_score).setVisibility(View.GONE);
            }else if(order.getMatch().getRealtimeScore().getCurMinute().contains("完")) {
                setTextWithColor(layout, R.id.match_minite, "完场", R.color.ColorListTextNoNew);
                setTextWithColor(layout, R.id.match_score, order.getMatch().getRealtimeScore().getMatchStatus(), R.color.ColorListTextNoNew);
            }else{
                // A live value of 中 is shown as 中场, and any other value, such as "72", is shown
                // unchanged. Color 0 keeps the layout's default time color.
                setTextWithColor(layout, R.id.match_minite, order.getMatch().getRealtimeScore().getCurMinute().equals("中") ? "中场" : order.getMatch().getRealtimeScore().getCurMinute(), 0);
                setTextWithColor(layout, R.id.match_score, order.getMatch().getRealtimeScore().getMatchStatus(), R.color.ColorScorePlaying);
            }
        }

        // The choices are joined with 、, so the choices "3" and "0" become "3、0".
        String recomm = "";
        for (int i = 0; i < order.getOrderChoiceCount(); i++) {
            if (i > 0) {
                recomm += "、";
            }

            recomm += order.getOrderChoice(i).getChoice();
        }

        TextView tv = (TextView) layout.findViewById(R.id.match_recommendation);
        SpannableStringBuilder builder = new SpannableStringBuilder(recomm);
        // subIdx moves past each choice and each one-character separator. For "3、0", the spans
        // cover [0,1) and [2,3).
        int subIdx = 0;
        for (int i = 0; i < order.getOrderChoiceCount(); i++) {
            if (i > 0) {
                subIdx += "、".length();
            }

            Interface.OrderChoice choice = order.getOrderChoice(i);

            if (choice.getIsCorrect() == 1) {
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorCorrect)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (choice.getIsCorrect() == 2){
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNoNew3)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNoNew)), subIdx, subIdx + choice.getChoice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            subIdx += choice.getChoice().length();
        }

        tv.setText(builder);

        // The listener is placed on the whole inflated row, so a tap anywhere on it opens the
        // match.
        layout.setOnClickListener(createClickListener(order));

        return layout;
    }
}
