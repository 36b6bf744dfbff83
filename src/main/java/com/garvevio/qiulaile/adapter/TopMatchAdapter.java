/*
 * A RecyclerView adapter of recommended-match cards. setMatches replaces the list and refreshes
 * it. bindMatch compares the user's VIP level, held in MainActivity's userCenter, with the level
 * the match needs, and shows either the paywall or the result. It then fills the texts, loads both
 * club logos through Glide with a circle transform, and sizes three result bars by weight. A tap
 * opens RecomMatchActivity when the match needs level 0 or the user's level is high enough.
 * Otherwise it shows a login dialog or a purchase dialog, or does nothing when there is no user
 * center.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TopMatchAdapter extends RecyclerView.Adapter {

    /**
     * The list starts empty, so getItemCount is 0 until setMatches supplies a list.
     */
    private List<Interface.AiRcmMatch> matches = new ArrayList<>();
    private Activity activity;
    private int winColor;
    private int drawColor;
    private int loseColor;

    public TopMatchAdapter(Activity activity) {
        this.activity = activity;
        winColor = activity.getResources().getColor(R.color.CircleMatchWin);
        drawColor = activity.getResources().getColor(R.color.CircleMatchDraw);
        loseColor = activity.getResources().getColor(R.color.CircleMatchLose);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density 2.0
     * gives 6.5, which truncates to 6, and at density 1.5 it gives 5.0, which becomes 5.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTopViewHolder(viewGroup, i);
    }

    public TopMatchViewHolder createTopViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the layout's own root params are not applied, so the RecyclerView
        // supplies default params for the item.
        View view = View.inflate(viewGroup.getContext(), R.layout.layout_fragment_top_vp, null);
        return new TopMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindMatch((TopMatchViewHolder) viewHolder, i);
    }

    public void bindMatch(TopMatchViewHolder holder, int position) {
        final Interface.AiRcmMatch match = matches.get(position);
        // With no MainActivity instance or no user center, the card is treated as locked: the
        // paywall is shown and the result is hidden.
        if(MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
            holder.payLayout.setVisibility(View.VISIBLE);
            holder.resultText.setVisibility(View.GONE);
        } else {
            // The result is shown only when the user's level is at least the needed level.
            // Otherwise the label is "VIP特权" for a needed level of 1 and "SVIP特权" for any other
            // level.
            if(MainActivity.getInstance().userCenter.getVipLevel() >= match.getNeedVipLevel()) {
                holder.payLayout.setVisibility(View.GONE);
                holder.resultText.setVisibility(View.VISIBLE);
            } else {
                holder.payLayout.setVisibility(View.VISIBLE);
                if(match.getNeedVipLevel() == 1) {
                    holder.vipText.setText("VIP特权");
                } else {
                    holder.vipText.setText("SVIP特权");
                }
                holder.resultText.setVisibility(View.GONE);
            }
        }
        // Only the last card shows its right divider.
        if (position == getItemCount() - 1) {
            holder.rightDivider.setVisibility(View.VISIBLE);
        } else {
            holder.rightDivider.setVisibility(View.GONE);
        }
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A needed level of 0 opens the match straight away, without checking for a user
                // center or a login.
                if(match.getNeedVipLevel() == 0) {
                    Intent intent = new Intent(activity, RecomMatchActivity.class);
                    intent.putExtra("RcmId", match.getRcmId());
                    intent.putExtra("UId", match.getExpertUid());
                    activity.startActivity(intent);
                } else {
                    // A paid match needs a user center, and without one the tap is ignored. A user
                    // who is not logged in gets the account dialog.
                    if(MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
                        return;
                    }
                    if(!MainActivity.getInstance().userCenter.isLoggedIn()) {
                        UIUtil.showNeedAccountDialog(activity, "", "");
                    } else {
                        int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                        // The purchase dialog receives the needed level and a title made from
                        // 热门推荐- plus the recommendation id, for example "热门推荐-42".
                        String rcmTitle = "热门推荐-" + match.getRcmId();
                        if(vipLevel < match.getNeedVipLevel()) {
                            UIUtil.showBuyVIPDialog(activity, match.getNeedVipLevel(), rcmTitle, false,
                                    0, null, false, 0);
                        } else {
                            Intent intent = new Intent(activity, RecomMatchActivity.class);
                            intent.putExtra("RcmId", match.getRcmId());
                            intent.putExtra("UId", match.getExpertUid());
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
        // Each text field is written only when its value is non-empty. An empty value clears
        // the text the view already holds.
        if(!TextUtils.isEmpty(match.getNo())) {
            holder.dateText.setText(match.getNo());
        } else {
            holder.dateText.setText("");
        }
        if(!TextUtils.isEmpty(match.getLeagueName())) {
            holder.gameText.setText(match.getLeagueName());
        } else {
            holder.gameText.setText("");
        }
        if(!TextUtils.isEmpty(match.getTime())) {
            holder.timeText.setText(match.getTime());
        } else {
            holder.timeText.setText("");
        }
        if(!TextUtils.isEmpty(match.getHomeClubName())) {
            holder.mainClubText.setText(match.getHomeClubName());
        } else {
            holder.mainClubText.setText("");
        }
        if(!TextUtils.isEmpty(match.getAwayClubName())) {
            holder.visitClubText.setText(match.getAwayClubName());
        } else {
            holder.visitClubText.setText("");
        }
        // When a logo URL is present, Glide loads it fitted to the view and cropped to a circle.
        if(!TextUtils.isEmpty(match.getHomeClubLogo())) {
            com.bumptech.glide.Glide.with(activity)
                    .load(match.getHomeClubLogo())
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)})
                    .into(holder.mainLogo);
        } else {
            // Clearing the request and the drawable stops a recycled view from showing the
            // previous match's logo, or a late load of it, when this match has none.
            com.bumptech.glide.Glide.clear(holder.mainLogo);
            holder.mainLogo.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(match.getAwayClubLogo())) {
            com.bumptech.glide.Glide.with(activity)
                    .load(match.getAwayClubLogo())
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)})
                    .into(holder.visitLogo);
        } else {
            com.bumptech.glide.Glide.clear(holder.visitLogo);
            holder.visitLogo.setImageDrawable(null);
        }
        // Each bar has zero width and a weight equal to its percentage, so the three bars share
        // the row width in proportion. For example, 50, 30 and 20 take half, 30% and 20% of the
        // width, each 3dp tall.
        holder.winBar.setLayoutParams(new LinearLayout.LayoutParams(0, dpToPx(activity, 3),
                match.getWinpercent()));
        holder.drawBar.setLayoutParams(new LinearLayout.LayoutParams(0, dpToPx(activity, 3),
                match.getDrawpercent()));
        holder.loseBar.setLayoutParams(new LinearLayout.LayoutParams(0, dpToPx(activity, 3),
                match.getLosepercent()));
        // The result is written as the result string followed by the sp value in parentheses. When
        // the result string is empty, the text is left as it is.
        if(!TextUtils.isEmpty(match.getResultStr())) {
            holder.resultText.setText(match.getResultStr() + "(" + match.getSp() + ")");
        }
        // A result of 1, 2 or 3 selects the win, draw or lose color. Any other value leaves the
        // current text color.
        if(match.getResult() == 1) {
            holder.resultText.setTextColor(winColor);
        } else if(match.getResult() == 2){
            holder.resultText.setTextColor(drawColor);
        } else if(match.getResult() == 3){
            holder.resultText.setTextColor(loseColor);
        }
        // An empty percentage is shown as "0%" rather than as blank text.
        if(!TextUtils.isEmpty(match.getPercent())) {
            holder.percentText.setText(match.getPercent());
        } else {
            holder.percentText.setText("0%");
        }
        if(!TextUtils.isEmpty(match.getDesc())) {
            holder.fromText.setText(match.getDesc());
        }
    }

    /**
     * The new list is kept by reference, and notifyDataSetChanged rebinds every visible card.
     */
    public void setMatches(List<Interface.AiRcmMatch> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }
    class TopMatchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        TextView dateText;
        TextView gameText;
        TextView timeText;
        TextView mainClubText;
        ImageView mainLogo;
        TextView visitClubText;
        ImageView visitLogo;
        View winBar;
        View drawBar;
        View loseBar;
        TextView resultText;
        TextView percentText;
        View rightDivider;
        LinearLayout payLayout;
        TextView vipText;
        TextView fromText;
        /**
         * Looks up every view once per inflated card, so bindMatch only sets values and listeners
         * on these fields.
         */
        public TopMatchViewHolder(View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_top);
            dateText = (TextView) itemView.findViewById(R.id.id_txt_date);
            gameText = (TextView) itemView.findViewById(R.id.id_txt_game);
            timeText = (TextView) itemView.findViewById(R.id.id_txt_time);
            mainClubText = (TextView) itemView.findViewById(R.id.id_txt_main);
            mainLogo = (ImageView) itemView.findViewById(R.id.id_img_main);
            visitClubText = (TextView) itemView.findViewById(R.id.id_txt_visit);
            visitLogo = (ImageView) itemView.findViewById(R.id.id_img_visit);
            winBar = itemView.findViewById(R.id.id_view_win);
            drawBar = itemView.findViewById(R.id.id_view_draw);
            loseBar = itemView.findViewById(R.id.id_view_lose);
            resultText = (TextView) itemView.findViewById(R.id.id_txt_result);
            percentText = (TextView) itemView.findViewById(R.id.id_txt_persent);
            rightDivider = itemView.findViewById(R.id.id_view_right);
            payLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_pay);
            vipText = (TextView) itemView.findViewById(R.id.id_txt_vip);
            fromText = (TextView) itemView.findViewById(R.id.id_txt_from);
        }
    }
}
