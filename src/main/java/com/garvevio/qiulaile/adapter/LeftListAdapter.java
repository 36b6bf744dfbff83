/*
 * Supplies the rows of a selectable menu list. The SelectableAdapter base calls the create, setup
 * and bind hooks, and each forwards to a typed helper that works on LeftListViewHolder. The
 * background drawables for selected and normal rows come from the two resource ids returned here.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.LeftListViewHolder;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.SelectableAdapter;
import com.garvevio.qiulaile.bean.LinkageBean;

import java.util.List;

import me.zhouzhuo.zzsecondarylinkage.viewholder.BaseListViewHolder;

public class LeftListAdapter extends SelectableAdapter {
	public LeftListAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public BaseListViewHolder createViewHolder() {
		return newHolder();
	}

	@Override
	public void bindViewHolder(BaseListViewHolder holder, int position) {
		bindItem((LeftListViewHolder) holder, position);
	}

	@Override
	public void setupViewHolder(BaseListViewHolder holder, View view) {
		initViews((LeftListViewHolder) holder, view);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_easy_list_item_menu;
	}

	@Override
	public int getSelectedBgResId() {
		return R.drawable.easy_info_shape_corner_white;
	}

	@Override
	public int getNormalBgResId() {
		return R.drawable.easy_info_shape_corner_gray;
	}

	public LeftListViewHolder newHolder() {
		return new LeftListViewHolder();
	}

	/**
	 * Every item must be a LinkageBean.LinkageChild, or the cast throws. A selected child shows
	 * the right-side image; the others hide it with INVISIBLE, so the row keeps the image's space.
	 */
	public void bindItem(LeftListViewHolder holder, int position) {
		LinkageBean.LinkageChild child = (LinkageBean.LinkageChild) items
				.get(position);
		holder.name.setText(child.getName());
		if (child.isSelected()) {
			holder.id_img_right.setVisibility(View.VISIBLE);
		}
		else holder.id_img_right.setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up the two views that bindItem writes to, so it has to run on a row before that row is
	 * bound.
	 */
	public void initViews(LeftListViewHolder holder, View converView) {
		holder.name = (TextView) converView.findViewById(R.id.name);
		holder.id_img_right = (ImageView) converView
				.findViewById(R.id.id_img_right);
	}
}
