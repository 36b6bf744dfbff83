/*
 * Binds a list of expert records into rows of R.layout.layout_search_list_item. setExperts
 * replaces the data and asks for a redraw. getView inflates a row once, keeps its child views in
 * an ExpertHolder stored as the row's tag, and on every call rewrites each child from the record
 * at that position. Rows are recycled, so every branch sets content or visibility explicitly and
 * nothing from the previous record carries over. The head picture loads through Glide with a
 * circular transform, and skips the caches only when the record's uid matches the signed-in user
 * that MainActivity's userCenter reports.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.List;

public class ExpertListAdapter extends BaseAdapter {

    /**
     * Holds the child views of one row, so findViewById runs only when a row is first inflated;
     * getView reaches it through the row's tag.
     */
    private static class ExpertHolder {
        TextView nameView;
        ImageView labelView;
        TextView expertLevelView;
        TextView rcmView;
        
        ImageView headView;
        TextView fansView;
        ImageView vFlagView;
        ImageView expertFlagView;
    }

    /**
     * Starts empty, so getCount is 0 before setExperts is called; after that it refers to the
     * caller's own list object.
     */
    private List<Interface.ExpertBaseInfo> experts = new ArrayList<>();
    private Context context;
    /**
     * Text colours for the expert-level badge, read once from resources: blueColor for level 1 and
     * orangeColor for every other level.
     */
    private int blueColor;
    private int orangeColor;
    
    public ExpertListAdapter(Context context) {
        this.context = context;
        blueColor = context.getResources().getColor(R.color.ColorPieLose);
        orangeColor = context.getResources().getColor(R.color.ColorOrange);
    }

    public Interface.ExpertBaseInfo getExpert(int position) {
        return experts.get(position);
    }

    /**
     * Keeps the given list as the data itself, not a copy, and asks attached views to rebind.
     */
    public void setExperts(List<Interface.ExpertBaseInfo> _experts) {
        experts = _experts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return experts.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    /**
     * Every row reports id 0, so this adapter offers no per-item ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertHolder holder;

        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached as the tag. Otherwise the holder from that earlier inflate is read back.
        if (convertView == null) {
            holder = new ExpertHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_txt_name);
            holder.labelView = (ImageView) convertView.findViewById(R.id.id_txt_label);
            holder.expertLevelView = (TextView) convertView.findViewById(R.id.id_txt_labe2);
            holder.rcmView = (TextView) convertView.findViewById(R.id.id_txt_labe3);
            
            holder.headView = (ImageView)convertView.findViewById(R.id.id_img_head);
            holder.fansView = (TextView) convertView.findViewById(R.id.id_txt_fans);
            holder.vFlagView = (ImageView) convertView.findViewById(R.id.id_img_flag);
            holder.expertFlagView = (ImageView) convertView.findViewById(R.id.id_img_flag2);

            convertView.setTag(holder);

        } else {
            holder = (ExpertHolder) convertView.getTag();
        }

        Interface.ExpertBaseInfo e = getExpert(position);
        
        String headPicUrl = e.getHeadPicUrlTn();
        // A null or empty URL shows the default head drawable and starts no load.
        if (!TextUtils.isEmpty(headPicUrl)) {
            // If MainActivity has no instance or no userCenter, or no user is signed in, the
            // picture loads with default caching. These fallback branches issue the same request
            // as the other-user branch.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                if (userInfo != null) {
                    // the current user's own head picture skips the caches
                    if (userInfo.getUid() == e.getUid()) {
                        // With both the disk and memory caches skipped, the picture is fetched
                        // again on each bind instead of being served from a cached copy.
                        Glide.with(context).load(headPicUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .fitCenter()
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                                .into(holder.headView);
                    } else {
                        Glide.with(context).load(headPicUrl)
                                .fitCenter()
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                                .into(holder.headView);
                    }
                } else {
                    Glide.with(context).load(headPicUrl)
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .into(holder.headView);
                }
            } else {
                Glide.with(context).load(headPicUrl)
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                        .into(holder.headView);
            }
        } else {
            holder.headView.setImageResource(R.drawable.icon_head);
        }

        // vLevel 1 picks the red badge and 2 the blue one. Any other value removes the badge
        // together with its space.
        if (e.getVLevel() == 1) {
            holder.vFlagView.setVisibility(View.VISIBLE);
            holder.vFlagView.setImageResource(R.drawable.icon_mine_v_red);
        } else if (e.getVLevel() == 2) {
            holder.vFlagView.setVisibility(View.VISIBLE);
            holder.vFlagView.setImageResource(R.drawable.icon_mine_v_blue);
        } else {
            holder.vFlagView.setVisibility(View.GONE);
        }
        
        // Follow status 1 shows the single icon and 3 the double icon. Any other value, 2
        // included, removes the label.
        int attFlag = e.getFollowStatus();
        if (attFlag == 1) {
            holder.labelView.setImageResource(R.drawable.icon_notice_single);
            holder.labelView.setVisibility(View.VISIBLE);
        } else if (attFlag == 3) {
            holder.labelView.setImageResource(R.drawable.icon_notice_double);
            holder.labelView.setVisibility(View.VISIBLE);
        } else {
            holder.labelView.setVisibility(View.GONE);
        }

        //粉丝数
        holder.fansView.setText("粉丝数"+ e.getFansCnt());

        // The recommendation tag is shown only when the expert has recommendations; otherwise it
        // is GONE and takes no space.
        if (e.getHasRcm()) {
            holder.rcmView.setVisibility(View.VISIBLE);
        } else {
            holder.rcmView.setVisibility(View.GONE);
        }
        
        // 1  蓝色
        if (!TextUtils.isEmpty(e.getExpertLevelStr())) {
            // With level text present, the badge shows it, styled blue when getExpertLevel is 1
            // and orange otherwise; e.g. level 2 gets icon_fans_expert and orangeColor. Without
            // text the badge is removed whatever the level.
            holder.expertLevelView.setText(e.getExpertLevelStr());
            holder.expertLevelView.setVisibility(View.VISIBLE);
            
            if (e.getExpertLevel() == 1) {   
                holder.expertLevelView.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                holder.expertLevelView.setTextColor(blueColor);
            } else {
                holder.expertLevelView.setBackgroundResource(R.drawable.icon_fans_expert);
                holder.expertLevelView.setTextColor(orangeColor);
            }
        } else {
            holder.expertLevelView.setVisibility(View.GONE);
        }

        //专家 v标志
        int expertFlagLv = e.getExpertLevel2();
        // Level 1 hides the flag but keeps its space; 2 and 3 show their icons; any other value
        // hides it the same way as level 1.
        if (expertFlagLv == 1) {
            holder.expertFlagView.setVisibility(View.INVISIBLE);
        } else if (expertFlagLv == 2) {
            holder.expertFlagView.setVisibility(View.VISIBLE);
            holder.expertFlagView.setImageResource(R.drawable.icon_expert1_new);
        } else if (expertFlagLv == 3) {
            holder.expertFlagView.setVisibility(View.VISIBLE);
            holder.expertFlagView.setImageResource(R.drawable.icon_expert2_new);
        } else {
            holder.expertFlagView.setVisibility(View.INVISIBLE);
        }

        // An empty name clears the view.
        if (!TextUtils.isEmpty(e.getUserName())) {
            holder.nameView.setText(e.getUserName());
        } else {
            holder.nameView.setText("");
        }
        
        // Returns the new or recycled row, now fully rebound for this position.
        return convertView;
    }
}
