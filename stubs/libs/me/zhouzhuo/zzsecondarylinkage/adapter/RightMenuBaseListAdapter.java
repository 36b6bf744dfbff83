package me.zhouzhuo.zzsecondarylinkage.adapter;

import android.widget.BaseAdapter;

/**
 * Part of the small working replacement for the zz-secondary-linkage library (not served here):
 * the adapter of the right-hand content list. The app's linkage view takes one but shows its
 * right side through its own expandable list, so no member beyond BaseAdapter's is used.
 */
public abstract class RightMenuBaseListAdapter extends BaseAdapter {
}
