/*
 * Feeds an ExpandableListView with groups of HistoryBean, and each group lists its
 * Interface.HistoryMatch entries as children. A group row shows the title, a logo that Glide loads
 * from the group's subtitle string, a count of the group's children and an arrow that follows the
 * expanded state. A child row shows the day, the game name and the two clubs. A club name is drawn
 * in winColor when it equals teamName in group 0, or rivalName in any later group, so a group's
 * position decides which side is highlighted. Both row types keep their views in holders stored in
 * the view tag, and the groups list is read on every call.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.bean.HistoryBean;
import com.garvevio.server.Interface;

import java.util.List;

public class HistoryExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<HistoryBean> groups;
    private List<Interface.HistoryMatch> historyMatches;
    /**
     * teamName and rivalName are compared with equals, so each must be non-null once a child with
     * a non-empty club name is bound in a group that uses it.
     */
    private String teamName;
    private String rivalName;
    /**
     * Both colours are overwritten in the constructor; their 0 initialisers never reach a view.
     */
    private int clubNameColor = 0;
    private int winColor = 0;

    public HistoryExpandAdapter(Context context, List<HistoryBean> groups, String teamName, String rivalName) {
        this.context = context;
        this.groups = groups;
        this.teamName = teamName;
        this.rivalName = rivalName;
        clubNameColor = context.getResources().getColor(R.color.ColorListTextClubName);
        winColor = context.getResources().getColor(R.color.ColorPieWin);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first and then its match list; both positions must be in range.
        return groups.get(groupPosition).getMatches().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its position within its group, so the same ids appear in every group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
            holder = new HistoryChildViewHolder();
            holder.dayView = (TextView) convertView.findViewById(R.id.history_match_day);
            holder.gameNameView = (TextView) convertView.findViewById(R.id.history_match_game_name);
            holder.homeClubView = (TextView) convertView.findViewById(R.id.history_match_home_club);
            holder.awayClubView = (TextView) convertView.findViewById(R.id.history_match_away_club);
            //分割线
            holder.grayLine = convertView.findViewById(R.id.id_txt_gray);
            convertView.setTag(holder);
        } else {
            holder = (HistoryChildViewHolder) convertView.getTag();
        }

        Interface.HistoryMatch showMatch = (Interface.HistoryMatch) getChild(groupPosition, childPosition);

        // Only the first child of each group shows the gray line.
        if (childPosition == 0) {
            holder.grayLine.setVisibility(View.VISIBLE);
        } else {
            holder.grayLine.setVisibility(View.GONE);
        }

        // The colour is reset before the name test because a recycled row may still carry winColor
        // from its previous match.
        holder.homeClubView.setTextColor(clubNameColor);
        if (!TextUtils.isEmpty(showMatch.getHomeClub())) {

            holder.homeClubView.setText(showMatch.getHomeClub());
            // Group 0 tests teamName and every later group tests rivalName. Example: with teamName
            // "A", a home club "A" turns winColor in group 0, while in group 1 it keeps
            // clubNameColor unless rivalName is also "A".
            if (groupPosition == 0) {
                if (teamName.equals(showMatch.getHomeClub())) {
                    holder.homeClubView.setTextColor(winColor);
                }
            } else {
                if (rivalName.equals(showMatch.getHomeClub())) {
                    holder.homeClubView.setTextColor(winColor);
                }
            }
        } else {
            // An empty or null name clears the text, so a recycled row shows no old club.
            holder.homeClubView.setText("");
        }

        // The away side uses the same reset-then-highlight rule as the home side.
        holder.awayClubView.setTextColor(clubNameColor);
        if (!TextUtils.isEmpty(showMatch.getAwayClub())) {

            holder.awayClubView.setText(showMatch.getAwayClub());
            if (groupPosition == 0) {
                if (teamName.equals(showMatch.getAwayClub())) {
                    holder.awayClubView.setTextColor(winColor);
                }
            } else {
                if (rivalName.equals(showMatch.getAwayClub())) {
                    holder.awayClubView.setTextColor(winColor);
                }
            }
        } else {
            holder.awayClubView.setText("");
        }

        if (!TextUtils.isEmpty(showMatch.getDay())) {
            holder.dayView.setText(showMatch.getDay());
        } else {
            holder.dayView.setText("");
        }

        if (!TextUtils.isEmpty(showMatch.getGameName())) {
            holder.gameNameView.setText(showMatch.getGameName());
        } else {
            holder.gameNameView.setText("");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read from the live list on each call, so it reflects any change made to a
        // group's matches.
        return groups.get(groupPosition).getMatches().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HistoryGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_group, parent, false);
            holder = new HistoryGroupViewHolder();
            //标题
            holder.teamNameView = (TextView) convertView.findViewById(R.id.id_txt_team);
            //数量
            holder.countView = (TextView) convertView.findViewById(R.id.id_txt_num);
            //箭头
            holder.arrowView = (ImageView) convertView.findViewById(R.id.id_img_arrow);
            holder.logoView = (ImageView) convertView.findViewById(R.id.id_img_team);
            //分割线
            holder.separatorView = convertView.findViewById(R.id.id_txt_gray2);
            convertView.setTag(holder);
        } else {
            holder = (HistoryGroupViewHolder) convertView.getTag();
        }


        HistoryBean showGroupBean = (HistoryBean) getGroup(groupPosition);

        // The arrow is set as a background, not as the image source, on every bind, so it follows
        // the current expanded flag.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.icon_up);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.icon_down);
        }

        // The separator shows on every group from position 1 onward and is hidden on the first;
        // with three groups, positions 1 and 2 show it.
        if (getGroupCount() > 1 && groupPosition > 0) {
            holder.separatorView.setVisibility(View.VISIBLE);
        } else {
            holder.separatorView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(showGroupBean.getTitle())) {
            holder.teamNameView.setText(showGroupBean.getTitle());
        } else {
            holder.teamNameView.setText("");
        }

        // The subtitle string is used as the logo's image URL.
        if (!TextUtils.isEmpty(showGroupBean.getSubtitle())) {
            com.bumptech.glide.Glide.with(context)
                    .load(showGroupBean.getSubtitle())
                    .fitCenter().into(holder.logoView);
        } else {
            // Loading a null model replaces any earlier request on this ImageView, so a recycled
            // row does not keep the previous group's logo.
            com.bumptech.glide.Glide.with(context)
                    .load((String) null)
                    .into(holder.logoView);
        }

        int count = getChildrenCount(groupPosition);
        // Example: a group with 5 children shows "未来5场".
        holder.countView.setText("未来" + count + "场");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list delivers child clicks for all of them.
        return true;
    }

    /**
     * 内部类，history子项数据控件封装
     */
    static class HistoryChildViewHolder {
        TextView dayView;
        TextView gameNameView;
        TextView homeClubView;
        TextView awayClubView;
        View grayLine;
    }

    /**
     * 内部类，history父项数据控件封装
     */
    static class HistoryGroupViewHolder {
        //标题
        TextView teamNameView;
        //数量
        TextView countView;
        //箭头
        ImageView arrowView;
        ImageView logoView;
        //分割线
        View separatorView;
    }
}
