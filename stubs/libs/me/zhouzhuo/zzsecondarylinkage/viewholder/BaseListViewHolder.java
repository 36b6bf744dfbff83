package me.zhouzhuo.zzsecondarylinkage.viewholder;

import android.view.View;

/**
 * Part of the small working replacement for the zz-secondary-linkage library (not served here):
 * the view holder of a menu row, holding the row's root view.
 */
public class BaseListViewHolder {
    public View rootView;
}
