/*
 * Shows a list of GqConfigBean switches, each with a name and a check icon, and flips one when its
 * icon is tapped. Each flip keeps three records in step: the bean's checked state, the type set in
 * ZuCaiApp through addType and removeType, and the type list saved by PreferenceHelper.
 * ZuCaiApp.datas is also pointed at this adapter's list. Items 0 and 1 use the fixed types 200 and
 * 100 and are tied to the rest. Turning on 0 with nothing else on also turns on 1, turning on 1
 * turns off items from index 2 on, and turning on any later item turns off 1. Turning off the last
 * enabled item at index 1 or above also turns off 0.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.GqConfigBean;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FittingAdapter extends BaseAdapter {

    private Context context;
    private List<GqConfigBean> items;

    public FittingAdapter(Context ctx) {
        this.items = new ArrayList<GqConfigBean>();
        this.context = ctx;
    }

    public GqConfigBean getFitting(int index) {
        return items.get(index);
    }

    // ---------setter---------//
    public void setItems(List<GqConfigBean> texts) {
        this.items = texts;
        notifyDataSetChanged();
    }

    private static class FittingHolder {
        private TextView nameText;
        private ImageView checkIcon;
    }

    // ---------getter---------//
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFitting(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private synchronized void onItemChecked(int pos, GqConfigBean item, FittingHolder holder) {
        // Writes the negation of isSingleEnabled and then branches on isSingleEnabled again, so
        // the toggle relies on setChecked changing what isSingleEnabled returns.
        item.setChecked(!item.isSingleEnabled());
        ZuCaiApp.getInstance().datas = items;
        // 第0项固定为类型200，第1项固定为类型100，其余取配置中的类型
        int type = pos == 0 ? (200) : (pos == 1 ?
                (100) : (item.getConfig().getType()));
        if (item.isSingleEnabled())
        {
            // Only the tapped row's icon is updated directly. Rows changed as a side effect are
            // redrawn through notifyDataSetChanged.
            holder.checkIcon.setImageResource(R.drawable.icon_check_open);
            ZuCaiApp.getInstance().addType(type);

            // The saved list is read again before each change, and the contains check keeps a type
            // from being stored twice.
            List<Integer> types = PreferenceHelper.getTypes(context);
            if (!types.contains(type)) {
                types.add(type);
                PreferenceHelper.saveTypes(context, types);
            }

            if (pos == 0) {
                if (!hasOtherChecked(pos)) {
                    ZuCaiApp.getInstance().addType(100);
                    List<Integer> t = PreferenceHelper.getTypes(context);
                    if (!t.contains(100)) {
                        t.add(100);
                        PreferenceHelper.saveTypes(context, t);
                    }

                    // Requires at least two items. Index 1 is read here and again in the branch
                    // for items at index 2 or above.
                    GqConfigBean mine = items.get(1);
                    mine.setChecked(true);
                    ZuCaiApp.getInstance().datas = items;
                    notifyDataSetChanged();
                }
            } else if (pos == 1) {
                // clearOthers turns off every item from index 2 on and drops their configured
                // types from ZuCaiApp and the saved list.
                clearOthers(1);
                ZuCaiApp.getInstance().datas = items;
                notifyDataSetChanged();
            } else {
                if(items.get(1).isSingleEnabled()) {
                    items.get(1).setChecked(false);
                    ZuCaiApp.getInstance().removeType(100);
                    List<Integer> t = PreferenceHelper.getTypes(context);
                    if (t.contains(100)) {
                        // Integer.valueOf makes List.remove delete by value. remove with a plain
                        // int 100 would remove by index instead.
                        t.remove(Integer.valueOf(100));
                        PreferenceHelper.saveTypes(context, t);
                    }
                    ZuCaiApp.getInstance().datas = items;
                    notifyDataSetChanged();
                }
            }
        }else {
            holder.checkIcon.setImageResource(R.drawable.icon_check_close);
            ZuCaiApp.getInstance().removeType(type);
            //删除记录
            List<Integer> types = PreferenceHelper.getTypes(context);
            if (types.contains(type)) {
                types.remove(Integer.valueOf(type));
                PreferenceHelper.saveTypes(context, types);
            }

            //关掉所有的，那也把第0项改成关闭
            if (pos >= 1 && items.get(0).isSingleEnabled() && !hasOtherChecked(pos)) {
                // Example: items 0 and 3 are on and the user turns 3 off. hasOtherChecked(3) finds
                // no other enabled item at index 1 or above, so item 0 and type 200 are turned off
                // too.
                items.get(0).setChecked(false);
                ZuCaiApp.getInstance().removeType(200);
                List<Integer> t = PreferenceHelper.getTypes(context);
                if (t.contains(200)) {
                    t.remove(Integer.valueOf(200));
                    PreferenceHelper.saveTypes(context, t);
                }
                ZuCaiApp.getInstance().datas = items;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports whether any item from index 1 on, other than pos, is enabled. Item 0 is never
     * counted, so with pos 0 it checks every item from index 1.
     */
    private boolean hasOtherChecked(int pos) {
        boolean checked = false;
        for (int i = 0;i < items.size();i++) {
            GqConfigBean item = items.get(i);
            if (i > 0 && item.isSingleEnabled() && i != pos) {
                checked = true;
                break;
            }
        }

        return checked;
    }

    /**
     * Turns off every item from index 1 on except pos and removes each one's configured type,
     * reading and saving the preference list once per item. It always returns false.
     */
    private boolean clearOthers(int pos) {
        for (int i = 0;i < items.size();i++) {
            GqConfigBean item = items.get(i);
            if (i > 0 && pos != i) {
                item.setChecked(false);
                ZuCaiApp.getInstance().removeType(item.getConfig().getType());
                List<Integer> t = PreferenceHelper.getTypes(context);
                if (t.contains(item.getConfig().getType())) {
                    t.remove(Integer.valueOf(item.getConfig().getType()));
                    PreferenceHelper.saveTypes(context, t);
                }
            }
        }
        return false;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FittingHolder holder;
        if (convertView == null) {
            holder = new FittingHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_fitting, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_txt_setting);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.id_img_setting);
            convertView.setTag(holder);
        } else {
            holder = (FittingHolder) convertView.getTag();
        }

        final GqConfigBean fitting = getFitting(position);
        // Final copies of the item and holder let the listener act on this bind's row. The
        // listener is replaced on every bind, so a recycled row toggles the item it currently
        // shows.
        final FittingHolder clickHolder = holder;
        TextViewHelper.setTextOrHide(holder.nameText, fitting.getConfig().getText());
        // The icon reflects isSingleEnabled, the same value onItemChecked branches on.
        if (fitting.isSingleEnabled()) {
            holder.checkIcon.setImageResource(R.drawable.icon_check_open);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_check_close);
        }

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChecked(position, fitting, clickHolder);
            }
        });
        return convertView;
    }

}
