package com.garvevio.qiulaile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.zhouzhuo.zzsecondarylinkage.bean.BaseMenuBean;
import me.zhouzhuo.zzsecondarylinkage.viewholder.BaseListViewHolder;

/**
 * An adapter whose items can be selected.
 *
 * @param <T> class type of view holder
 * @param <K> class type of item in listView
 */
public abstract class SelectableAdapter<T extends BaseListViewHolder, K extends BaseMenuBean> extends BaseAdapter {

    protected List<K> items;
    private LayoutInflater inflater;

    public SelectableAdapter(Context context, List<K> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Creates a new view holder.
     *
     * @return An instance of T
     */
    public abstract T createViewHolder();

    /**
     * Id of layout resource file
     *
     * @return The id of layout_list_item
     */
    public abstract int getLayoutResId();

    /**
     * The bg resource when item is selected.
     *
     * @return The bg resource
     */
    public abstract int getSelectedBgResId();

    /**
     * The bg resource when item is deselected.
     *
     * @return The bg resource
     */
    public abstract int getNormalBgResId();

    /**
     * Setup viewHolder.
     *
     * @param viewHolder The viewHolder instance.
     * @param rootView   The root view of viewHolder.
     */
    public abstract void setupViewHolder(T viewHolder, View rootView);

    /**
     * Fill in view holder with real data.
     *
     * @param viewHolder The viewHolder instance.
     * @param position   The item index of the adapter.
     */
    public abstract void bindViewHolder(T viewHolder, int position);

    @Override
    public int getCount() {
        // A null list is shown as empty, and getItem then returns null instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just list positions, so an item's id changes when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        // Only a freshly inflated row gets a new holder. Recycled rows reuse the holder kept in
        // their tag, so setupViewHolder runs once per row view.
        if (convertView == null) {
            holder = createViewHolder();
            convertView = inflater.inflate(getLayoutResId(), parent, false);
            // rootView must be set before setupViewHolder runs and before the background is
            // applied below, because both go through it.
            holder.rootView = convertView;
            setupViewHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (T) convertView.getTag();
        }
        // The background is set on every bind, because a recycled row still carries the background
        // of the item it showed before.
        if (items.get(position).isSelected()) {
            holder.rootView.setBackgroundResource(getSelectedBgResId());
        } else {
            holder.rootView.setBackgroundResource(getNormalBgResId());
        }
        bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * Calls setSelected(false) on every item, then setSelected(true) on the one at position. A
     * position outside the list throws from List.get.
     */
    public void select(int position) {
        for (K item : items) {
            item.setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void setItems(List<K> items) {
        // The list is kept by reference, so later changes to it show only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

}
