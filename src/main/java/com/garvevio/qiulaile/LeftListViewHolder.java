package com.garvevio.qiulaile;

import android.widget.ImageView;
import android.widget.TextView;

import me.zhouzhuo.zzsecondarylinkage.viewholder.BaseListViewHolder;

/**
 * Row of the linkage view's left menu (LeftListAdapter): the entry's name and the mark shown on
 * the selected entry.
 */
public class LeftListViewHolder extends BaseListViewHolder {
	public TextView name;
	public ImageView id_img_right;
}
