/*
 * Binds a list of Interface.ExpertBaseInfo records to rows of layout_expert_fans_item, one expert
 * per position. getView inflates a row only when it has no recycled view, keeps the row's child
 * views in a FansViewHolder stored as the view tag, and then sets every child view from the
 * expert. When the expert is non-null, each view is either filled or hidden or cleared, so a
 * recycled row shows nothing from its previous expert. Avatars load through Glide with a circular
 * CircleTransform, and the signed-in user's own avatar bypasses Glide's caches. Rows for experts
 * with a level above zero open RecomHomeActivity with the expert's uid when tapped.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.server.Interface;

import java.util.List;

public class ExpertFansAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getExpert always read the caller's current list.
     */
    private List<Interface.ExpertBaseInfo> experts;

    /**
     * Badge text colour for level-1 experts; orangeColor is used for every other level.
     */
    private int loseColor;
    private int orangeColor;

    public ExpertFansAdapter(Context context, List<Interface.ExpertBaseInfo> experts) {
        this.context = context;
        this.experts = experts;
        // Both colours are resolved once per adapter, so getView only reads the cached ints.
        loseColor = context.getResources().getColor(R.color.ColorPieLose);
        orangeColor = context.getResources().getColor(R.color.ColorOrange);
    }

    public Interface.ExpertBaseInfo getExpert(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, as List.get does.
        return experts.get(position);
    }

    @Override
    public int getCount() {
        return experts.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        // convertView is null only when the list has no row to recycle; only then is the layout
        // inflated and each child looked up.
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_expert_fans_item, null);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_show);
            holder.rateNameView = (TextView) convertView.findViewById(R.id.id_txt_rate_name);
            holder.flagView = (TextView) convertView.findViewById(R.id.id_txt_flag);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.id_txt_flag2);
            holder.recommendLabel = (TextView) convertView.findViewById(R.id.id_txt_labe3);
            holder.vIcon = (ImageView) convertView.findViewById(R.id.id_img_flag);
            holder.expertIcon = (ImageView) convertView.findViewById(R.id.id_img_flag2);
            holder.headImage = (ImageView) convertView.findViewById(R.id.id_img_head);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }

        // Every branch below writes its view on each bind, including the hide and clear branches,
        // because a recycled holder still shows the values of the expert it last displayed.
        final Interface.ExpertBaseInfo expert = getExpert(position);
        if (expert != null) {
            String headPicUrlTn = expert.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(headPicUrlTn)) {
                // The own-avatar check needs MainActivity's instance, its userCenter and a
                // non-null UserInfo; if any of them is missing, the avatar loads with normal
                // caching.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                    if (userInfo != null) {
                        if (userInfo.getUid() == expert.getUid()) {
                            // When the uid matches the signed-in user, both disk and memory caches
                            // are skipped, so each bind fetches the image from the URL again
                            // instead of reusing a cached copy.
                            com.bumptech.glide.Glide.with(context)
                                    .load(headPicUrlTn)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .fitCenter()
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                                    .into(holder.headImage);
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(headPicUrlTn)
                                    .fitCenter()
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                                    .into(holder.headImage);
                        }
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(headPicUrlTn)
                                .fitCenter()
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                                .into(holder.headImage);
                    }
                } else {
                    com.bumptech.glide.Glide.with(context)
                            .load(headPicUrlTn)
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .into(holder.headImage);
                }
            } else {
                // Clearing cancels any pending Glide load on this recycled ImageView, so a late
                // result for the previous expert cannot replace the placeholder.
                com.bumptech.glide.Glide.clear(holder.headImage);
                holder.headImage.setImageResource(R.drawable.icon_head);
            }

            if (!TextUtils.isEmpty(expert.getUserName())) {
                holder.rateNameView.setText(expert.getUserName());
            } else {
                holder.rateNameView.setText("");
            }

            // The badge text comes from getExpertLevelStr, but its style comes from
            // getExpertLevel: level 1 gets the blue background with loseColor, and any other
            // level, such as 2, gets the default background with orangeColor.
            if (!TextUtils.isEmpty(expert.getExpertLevelStr())) {
                holder.flagView.setText(expert.getExpertLevelStr());
                holder.flagView.setVisibility(View.VISIBLE);
                if (expert.getExpertLevel() == 1) {
                    holder.flagView.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.flagView.setTextColor(loseColor);
                } else {
                    holder.flagView.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.flagView.setTextColor(orangeColor);
                }
            } else {
                holder.flagView.setVisibility(View.GONE);
            }

            // Only experts with a positive level can be tapped; the null listener removes one left
            // from an earlier bind of this row.
            if (expert.getExpertLevel() > 0) {
                holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RecomHomeActivity.class);
                        // expert is final so the listener can capture it; the uid is passed under
                        // the "expertID" extra.
                        intent.putExtra("expertID", expert.getUid());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.rowLayout.setOnClickListener(null);
            }

            // Follow status 1 shows the single icon and 3 the double icon; any other value, such
            // as 0 or 2, hides the icon with GONE.
            int status = expert.getFollowStatus();
            if (status == 1) {
                holder.followIcon.setImageResource(R.drawable.icon_notice_single);
                holder.followIcon.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                holder.followIcon.setImageResource(R.drawable.icon_notice_double);
                holder.followIcon.setVisibility(View.VISIBLE);
            } else {
                holder.followIcon.setVisibility(View.GONE);
            }

            if (expert.getHasRcm()) {
                holder.recommendLabel.setVisibility(View.VISIBLE);
            } else {
                holder.recommendLabel.setVisibility(View.GONE);
            }

            // vLevel 1 gives the red V badge and 2 the blue one; every other value removes the
            // badge from the layout.
            int vLevel = expert.getVLevel();
            if (vLevel == 1) {
                holder.vIcon.setVisibility(View.VISIBLE);
                holder.vIcon.setImageResource(R.drawable.icon_mine_v_red);
            } else if (vLevel == 2) {
                holder.vIcon.setVisibility(View.VISIBLE);
                holder.vIcon.setImageResource(R.drawable.icon_mine_v_blue);
            } else {
                holder.vIcon.setVisibility(View.GONE);
            }
            // expertLevel2 values 2 and 3 show one of two expert icons; 1 and all other values use
            // INVISIBLE rather than GONE, so the icon keeps its space in the row.
            int level2 = expert.getExpertLevel2();
            if (level2 == 1) {
                holder.expertIcon.setVisibility(View.INVISIBLE);
            } else if (level2 == 2) {
                holder.expertIcon.setVisibility(View.VISIBLE);
                holder.expertIcon.setImageResource(R.drawable.icon_expert1_new);
            } else if (level2 == 3) {
                holder.expertIcon.setVisibility(View.VISIBLE);
                holder.expertIcon.setImageResource(R.drawable.icon_expert2_new);
            } else {
                holder.expertIcon.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Child views of one row, found once at inflation and reached again through the view tag.
     */
    private static class FansViewHolder {
        LinearLayout rowLayout;
        TextView rateNameView;
        TextView flagView;
        ImageView followIcon;
        TextView recommendLabel;
        ImageView vIcon;
        ImageView expertIcon;
        ImageView headImage;
    }
}
