/*
 * Displays a ranked list of ExpertBaseInfo objects in a RecyclerView. Each row shows the rank,
 * avatar, badges, level label, name, fan count and one ROI statistic, and tapping the row's show
 * layout starts RecomHomeActivity for that expert. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to the public createHolder and bindHolder. The holder looks up
 * its child views once, in its constructor. The list given to the constructor is kept by
 * reference, so getItemCount and bindHolder follow the caller's later changes to it.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;

import java.util.List;

public class ExpertSortRecyclerAdapter extends RecyclerView.Adapter<ExpertSortRecyclerAdapter.ExpertRecyclerHolder> {

    private Activity activity;
    private List<Interface.ExpertBaseInfo> experts;

    /**
     * Colors read once from resources in the constructor and applied to the level label: loseColor
     * when getExpertLevel is 1, orangeColor otherwise.
     */
    private int loseColor;
    private int orangeColor;
    /**
     * The isTwo extra is added to the click intent only when this is true. A false value adds no
     * extra at all.
     */
    private boolean showTwo;
    /**
     * The activity is used at once to read colors, so it must be non-null. It later starts
     * RecomHomeActivity on click.
     */
    public ExpertSortRecyclerAdapter(Activity act, List<Interface.ExpertBaseInfo> txt, boolean two) {
        this.activity = act;
        this.experts = txt;
        this.loseColor = activity.getResources().getColor(R.color.ColorPieLose);
        this.orangeColor = activity.getResources().getColor(R.color.ColorOrange);
        this.showTwo = two;
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    @Override
    public void onBindViewHolder(ExpertRecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ExpertRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holds the child views of one row, found once when the holder is built, so binding only sets
     * values.
     */
    public static class ExpertRecyclerHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView nameText;
        LinearLayout showLayout;
        ImageView labelIcon;
        TextView levelText;
        TextView rcmBadge;
        TextView fansText;
        TextView roiText;
        TextView roiNameText;
        ImageView vIcon;
        ImageView expertIcon;
        ImageView headImage;

        public ExpertRecyclerHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.id_txt_flag);
            nameText = (TextView) itemView.findViewById(R.id.id_txt_name);
            showLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_show);
            labelIcon = (ImageView) itemView.findViewById(R.id.id_txt_label);
            levelText = (TextView) itemView.findViewById(R.id.id_txt_labe2);
            rcmBadge = (TextView) itemView.findViewById(R.id.id_txt_labe3);
            fansText = (TextView) itemView.findViewById(R.id.id_txt_fans);
            roiText = (TextView)itemView.findViewById(R.id.id_txt_rate);
            roiNameText = (TextView)itemView.findViewById(R.id.id_txt_rate_name);
            vIcon = (ImageView) itemView.findViewById(R.id.id_img_flag);
            expertIcon = (ImageView) itemView.findViewById(R.id.id_img_flag2);
            headImage = (ImageView)itemView.findViewById(R.id.id_img_head);
        }
    }

    /**
     * Despite its name, the second parameter receives the view type from onCreateViewHolder and is
     * not read. Every row uses the same layout.
     */
    public ExpertRecyclerHolder createHolder(ViewGroup parent, int position) {
        View convertView;
        // Inflating with the parent and attachToRoot false applies the parent's layout params to
        // the row without adding it. The RecyclerView attaches the row itself.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_sort_list_item, parent, false);
        ExpertRecyclerHolder holder = new ExpertRecyclerHolder(convertView);
        return holder;
    }

    public void bindHolder(ExpertRecyclerHolder holder, int position) {
        // A position outside the list throws from List.get. A null element is allowed and handled
        // below.
        final Interface.ExpertBaseInfo expert = experts.get(position);
        // The rank starts at 1 with no offset, so position 0 shows 1. It is set before the null
        // check.
        holder.rankText.setText("" + (position + 1));

        // If the expert is null, the rest of the row is not touched and keeps the content from its
        // last bind.
        if (expert != null) {
            //头像
            String url = expert.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(url)) {

                // loadAvatar gets false only if MainActivity's instance, its userCenter and the
                // current user all exist and the user's uid matches the expert's uid. Otherwise it
                // gets true.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    Interface.UserInfo user = MainActivity.getInstance().userCenter.getUserInfo();
                    if (user != null) {
                        if (user.getUid() == expert.getUid()) {
                            ImageLoader.getInstance().loadAvatar(activity, url, holder.headImage, false);
                        } else {
                            ImageLoader.getInstance().loadAvatar(activity, url, holder.headImage, true);
                        }
                    }
                    else {
                        ImageLoader.getInstance().loadAvatar(activity, url, holder.headImage, true);
                    }
                } else {
                    ImageLoader.getInstance().loadAvatar(activity, url, holder.headImage, true);
                }

            } else {
                // Null and empty URLs both end up here, because TextUtils.isEmpty covers both.
                holder.headImage.setImageResource(R.drawable.icon_head);
            }
            //v标识
            int vLevel = expert.getVLevel();
            // Level 1 picks the red V badge and 2 the blue one. Any other level hides the badge
            // with INVISIBLE, keeping its space.
            if (vLevel == 1) {
                holder.vIcon.setVisibility(View.VISIBLE);
                holder.vIcon.setImageResource(R.drawable.icon_mine_v_red);
            } else if(vLevel == 2) {
                holder.vIcon.setVisibility(View.VISIBLE);
                holder.vIcon.setImageResource(R.drawable.icon_mine_v_blue);
            } else {
                holder.vIcon.setVisibility(View.INVISIBLE);
            }
            //关注状态
            int followStatus = expert.getFollowStatus();
            // Status 1 shows the single follow icon and 3 the double one. Every other value,
            // including 2, sets GONE.
            if (followStatus == 1) {
                holder.labelIcon.setImageResource(R.drawable.icon_notice_single);
                holder.labelIcon.setVisibility(View.VISIBLE);
            } else if(followStatus == 3) {
                holder.labelIcon.setImageResource(R.drawable.icon_notice_double);
                holder.labelIcon.setVisibility(View.VISIBLE);
            } else {
                holder.labelIcon.setVisibility(View.GONE);
            }
            //推荐标识
            if (expert.getHasRcm()) {
                holder.rcmBadge.setVisibility(View.VISIBLE);
            } else {
                holder.rcmBadge.setVisibility(View.GONE);
            }
            //当前等级
            if (!TextUtils.isEmpty(expert.getExpertLevelStr())) {
                holder.levelText.setText(expert.getExpertLevelStr());
                holder.levelText.setVisibility(View.VISIBLE);
                // The style follows getExpertLevel rather than the displayed string. Level 1 gives
                // the blue background and loseColor, other levels the orange background and
                // orangeColor.
                if(expert.getExpertLevel() == 1){
                    holder.levelText.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.levelText.setTextColor(loseColor);
                } else {
                    holder.levelText.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.levelText.setTextColor(orangeColor);
                }
            } else {
                holder.levelText.setVisibility(View.GONE);
            }
            //专家标识
            int expertLevel2 = expert.getExpertLevel2();
            // 1 hides the icon but keeps its space, and 2 and 3 choose icons. Other values hide it
            // the same way as 1.
            if (expertLevel2 == 1) {
                holder.expertIcon.setVisibility(View.INVISIBLE);
            } else if(expertLevel2 == 2) {
                holder.expertIcon.setVisibility(View.VISIBLE);
                holder.expertIcon.setImageResource(R.drawable.icon_expert1_new);
            } else if(expertLevel2 == 3) {
                holder.expertIcon.setVisibility(View.VISIBLE);
                holder.expertIcon.setImageResource(R.drawable.icon_expert2_new);
            } else {
                holder.expertIcon.setVisibility(View.INVISIBLE);
            }

            // Setting the listener on every bind replaces the one from the previous bind. The
            // captured final expert makes the click open the expert this row currently shows.
            holder.showLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RecomHomeActivity.class);
                    intent.putExtra("expertID", expert.getUid());
                    if (showTwo) {
                        intent.putExtra("isTwo", true);
                    }
                    activity.startActivity(intent);
                }
            });

            if (!TextUtils.isEmpty(expert.getUserName())) {
                holder.nameText.setText(expert.getUserName());
            } else {
                holder.nameText.setText("");
            }
            // The label and count are concatenated with nothing between, so 7 fans shows the label
            // and then 7.
            holder.fansText.setText("粉丝数" + expert.getFansCnt());
            // Requires at least two stats because only index 1 is displayed. Missing stats or empty
            // ROI fields leave the texts empty.
            holder.roiText.setText("");
            holder.roiNameText.setText("");
            // The size check uses getRcmStatCount, while the element comes from getRcmStatList.
            // The two must agree for get(1) not to throw.
            if (expert.getRcmStatList() != null && expert.getRcmStatCount() >= 2) {
                Interface.RcmStat rcmStat = expert.getRcmStatList().get(1);
                if (rcmStat != null) {
                    if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                        holder.roiText.setText(rcmStat.getRcmRoi());
                    }
                    if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                        holder.roiNameText.setText(rcmStat.getRcmRoiName());
                    }
                }
            }
        }
    }
}
