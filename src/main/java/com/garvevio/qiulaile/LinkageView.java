package com.garvevio.qiulaile;

import android.view.View;

import java.util.List;

/**
 * A two-level linked view: a selectable menu on the left, the content of the selected entry on
 * the right (ZzSecondaryLinkage).
 *
 * @param <T> type of the left menu's entries
 */
public interface LinkageView<T> {

	interface OnLinkageItemClickListener {
		/**
		 * @param leftMenuItem the tapped row, or null when the view selects the first entry itself
		 */
		void onLeftMenuItemClick(View leftMenuItem, int leftMenuPosition);

		void onRightContentClick(View rightContentTitle, int id);
	}

	interface OnRefreshListener {
		void onRefresh();
	}

	interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Shows the entries in the left menu and selects the first.
	 */
	void setData(List<T> data);

	void stopRefresh();

	void stopLoadMore();

	void setCustomNoDataView(View noDataView);

	void setCustomNoDataViewWithLayoutId(int layoutId);

	void setLeftMenuAdapter(SelectableAdapter leftMenuAdapter);

	void setRightContentAdapter(me.zhouzhuo.zzsecondarylinkage.adapter.RightMenuBaseListAdapter rightContentAdapter);

	void setOnItemClickListener(OnLinkageItemClickListener onItemClickListener);

	void setOnRefreshListener(OnRefreshListener onRefreshListener);

	void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener);
}
