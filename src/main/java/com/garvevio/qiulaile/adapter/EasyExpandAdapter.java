/*
 * Feeds an ExpandableListView from a list of ItemGroup objects. Each group row shows the group
 * name with an up or down arrow for its expanded state, and each child row shows a LabelValue
 * label. Tapping a child's details area opens EasyInfoDetailsActivity with the child's value
 * passed as the "LeagueId" extra. Both row kinds reuse recycled views through holder objects
 * stored in the view tag. setGroups swaps the backing list and asks the list view to redraw.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.EasyInfoDetailsActivity;
import com.garvevio.qiulaile.bean.ItemGroup;
import com.garvevio.qiulaile.bean.LabelValue;

import java.util.List;

public class EasyExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Backing data read directly by every count and lookup, so it must be non-null and each
     * group's getItems() must return a list.
     */
    private List<ItemGroup> groups;
    private Context context;

    /**
     * Cached child-row views, stored as the row's tag so findViewById runs once per inflated row
     * rather than on every bind.
     */
    static class ChildHolder{
        LinearLayout detailsLayout;
        TextView matchText;
    }

    static class GroupHolder{
        TextView titleText;
        ImageView arrowImage;
    }

    public EasyExpandAdapter(Context context, List<ItemGroup> groups) {
        super();
        this.context = context;
        this.groups = groups;
    }

    /**
     * Replaces the list reference rather than copying it; notifyDataSetChanged makes the list view
     * query the counts and rebuild its rows from the new data.
     */
    public void setGroups(List<ItemGroup> groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Items are returned as stored, and getChildView casts them to LabelValue, so every
        // group's item list must hold LabelValue objects.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;

        if(convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params suited to the
            // parent while leaving the attaching to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.easy_item_expand_child,parent,false);

            childHolder = new ChildHolder();
            childHolder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_details);
            childHolder.matchText = (TextView) convertView.findViewById(R.id.id_txt_match_small);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        final LabelValue item =(LabelValue) getChild(groupPosition,childPosition);

        // The listener is set on every bind, not only at inflation, because a recycled row must
        // open the details for its current item rather than the one it first showed.
        childHolder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailsActivity = new Intent(context, EasyInfoDetailsActivity.class);

                detailsActivity.putExtra("LeagueId", item.getValue());
                context.startActivity(detailsActivity);
            }
        });

        // A null or empty label is replaced by an empty string so a recycled row does not keep the
        // previous item's text.
        if (!TextUtils.isEmpty(item.getLabel()))
            childHolder.matchText.setText(item.getLabel());
        else
            childHolder.matchText.setText("");
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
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
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.easy_item_expand_group, parent, false);

            groupHolder = new GroupHolder();
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.id_txt_match_big);
            groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.id_img_arrow);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        ItemGroup group = (ItemGroup) getGroup(groupPosition);
        // The arrow follows the state passed in by the list: icon_up_small when the group is open,
        // icon_down_small when it is collapsed.
        if(isExpand) {
            groupHolder.arrowImage.setBackgroundResource(R.drawable.icon_up_small);
        } else {
            groupHolder.arrowImage.setBackgroundResource(R.drawable.icon_down_small);
        }

        if (!TextUtils.isEmpty(group.getName()))
            groupHolder.titleText.setText(group.getName());
        else
            groupHolder.titleText.setText("");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
