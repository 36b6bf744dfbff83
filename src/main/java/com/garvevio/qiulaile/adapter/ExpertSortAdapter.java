/*
 * Binds a list of ExpertBaseInfo objects to rows of an AdapterView. Each row shows a rank, avatar,
 * V badge, follow icon, recommendation badge, level label, expert icon, name, fan count and one
 * ROI statistic, and tapping the row's show layout starts RecomHomeActivity for that expert. The
 * list given to the constructor is kept by reference, so getCount and getView follow whatever the
 * caller later puts in it. getView recycles rows through a holder stored in the view's tag. For a
 * non-null expert it sets each view's state on every bind, so nothing from the row's previous
 * expert carries over.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;

import java.util.List;

public class ExpertSortAdapter extends BaseAdapter {

    private Activity activity;
    private List<Interface.ExpertBaseInfo> experts;

    /**
     * Added to the one-based position to form the displayed rank. With an offset of 20, position 0
     * shows 21.
     */
    private int rankOffset;
    /**
     * Read once from color resources in the constructor and used as the level label's text color:
     * loseColor for expert level 1, orangeColor for any other level.
     */
    private int loseColor;
    private int orangeColor;
    /**
     * When true, the click intent carries the extra isTwo set to true. When false, the extra is
     * left out rather than set to false.
     */
    private boolean showTwo;
    /**
     * The activity must be non-null because its resources are read here. It is also the inflater
     * context and the context that starts RecomHomeActivity.
     */
    public ExpertSortAdapter(Activity act, List<Interface.ExpertBaseInfo> txt, int offset, boolean two) {
        this.activity = act;
        this.experts = txt;
        this.rankOffset = offset;
        this.loseColor = activity.getResources().getColor(R.color.ColorPieLose);
        this.orangeColor = activity.getResources().getColor(R.color.ColorOrange);
        this.showTwo = two;
    }

    /**
     * Returns the element as stored, which may be null. An index outside 0 to size minus 1 throws
     * from List.get.
     */
    public Interface.ExpertBaseInfo getExpertAt(int index) {
        return experts.get(index);
    }

    @Override
    public int getCount() {
        return experts.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpertAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     * Recycled rows get it back from the view tag.
     */
    private static class ExpertListHolder {
        TextView flagText;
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
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertListHolder holder;
        if (convertView == null) {
            holder = new ExpertListHolder();
            // Inflated without a parent, so the layout root's layout_ attributes from XML are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_expert_sort_list_item, null);
            holder.flagText = (TextView) convertView.findViewById(R.id.id_txt_flag);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_txt_name);
            holder.showLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_show);
            holder.labelIcon = (ImageView) convertView.findViewById(R.id.id_txt_label);
            holder.levelText = (TextView) convertView.findViewById(R.id.id_txt_labe2);
            holder.rcmBadge = (TextView) convertView.findViewById(R.id.id_txt_labe3);
            holder.fansText = (TextView) convertView.findViewById(R.id.id_txt_fans);
            holder.roiText = (TextView)convertView.findViewById(R.id.id_txt_rate);
            holder.roiNameText = (TextView)convertView.findViewById(R.id.id_txt_rate_name);
            holder.vIcon = (ImageView) convertView.findViewById(R.id.id_img_flag);
            holder.expertIcon = (ImageView) convertView.findViewById(R.id.id_img_flag2);
            holder.headImage = (ImageView)convertView.findViewById(R.id.id_img_head);
            convertView.setTag(holder);
        } else {
            holder = (ExpertListHolder) convertView.getTag();
        }

        final Interface.ExpertBaseInfo expert = getExpertAt(position);
        // The rank counts from 1 and is set even when the expert is null. For example, position 4
        // with rankOffset 10 shows 15.
        holder.flagText.setText("" + (position + 1 + rankOffset));

        // For a null expert only the rank changes, and the other views keep what the recycled row
        // last showed.
        if (expert != null) {
            //头像
            String url = expert.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(url)) {

                // The last loadAvatar argument is false only when MainActivity's instance, its
                // userCenter and the signed-in user all exist and the user's uid equals this
                // expert's uid. Every other case passes true.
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
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // URL also gets the default head icon.
                holder.headImage.setImageResource(R.drawable.icon_head);
            }
            //v标识
            int vLevel = expert.getVLevel();
            // V level 1 shows the red badge and 2 the blue one. Other values make the badge
            // INVISIBLE, which keeps its space in the layout.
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
            // Follow status 1 shows the single icon and 3 the double icon. Any other value, 2
            // included, removes the icon with GONE so it takes no space.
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
                // The style depends on getExpertLevel, not on the string shown. Level 1 gets the
                // blue background with loseColor, and any other level gets the orange style.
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
            // Level 1 hides the icon but keeps its space, and 2 and 3 pick different icons. Other
            // values hide the icon the same way as level 1.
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

            // A new listener replaces the old one on each bind and captures this bind's expert, so
            // a recycled row opens the expert it now shows.
            holder.showLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RecomHomeActivity.class);
                    // RecomHomeActivity receives the expert's uid under the key expertID.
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
            // The label is joined to the count with no separator. For example, 128 fans shows the
            // label followed directly by 128.
            holder.fansText.setText("粉丝数" + expert.getFansCnt());
            // Only the entry at index 1 is shown, so at least two stats are required before get(1)
            // is called. Missing stats or an empty ROI text or name leave that text empty.
            holder.roiText.setText("");
            holder.roiNameText.setText("");
            // The size check reads getRcmStatCount, while the element comes from getRcmStatList.
            // The two must describe the same list for get(1) not to throw.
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
        return convertView;
    }
}
