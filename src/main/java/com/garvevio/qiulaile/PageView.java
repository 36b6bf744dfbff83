package com.garvevio.qiulaile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.InterfaceBase.MatchType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.view.SwipeToLoadLayout2;

/**
 * One page of a tabbed list screen (MatchFragment keeps one per tab and match type). The page
 * layout holds a pull-to-refresh list and a notice shown instead of the list when there is
 * nothing to show; page type 1 adds the progress header with its settings. A pull reloads the
 * page through loadPageData.
 */
public abstract class PageView {
	protected String tag = getClass().getSimpleName();

	protected BaseFragment fragment;
	protected MatchType matchType;
	/** Index of the tab that shows this page. */
	protected int tabType;
	protected View rootView;

	/** 0 for a match list, 1 for the progress list. */
	private int pageType;
	private LinearLayout layout;
	private SwipeToLoadLayout2 swipeToLoadLayout;
	private RecyclerView recyclerView;
	private LinearLayout noLayout;
	private TextView noText;
	/** Cleared when a request fails, so the pager does not ask again until the next poll. */
	private boolean networkStatus = true;

	public PageView(BaseFragment fragment, MatchType matchType, ViewGroup page, int tabType, int pageType) {
		this.fragment = fragment;
		this.matchType = matchType;
		this.tabType = tabType;
		this.pageType = pageType;

		int layoutId = pageType == 1 ? R.layout.layout_page_match_progress : R.layout.layout_page_match_list;
		layout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(layoutId, page, false);
		rootView = layout;
		swipeToLoadLayout = (SwipeToLoadLayout2) layout.findViewById(R.id.swipeToLoadLayout);
		recyclerView = (RecyclerView) layout.findViewById(R.id.swipe_target);
		noLayout = (LinearLayout) layout.findViewById(R.id.no_layout);
		noText = (TextView) layout.findViewById(R.id.no_text);

		// Called before the subclass's field initialisers have run, so a subclass must not rely on
		// them here.
		if (getPullMode() == PullToRefreshBase.Mode.DISABLED) {
			swipeToLoadLayout.setRefreshEnabled(false);
		} else {
			swipeToLoadLayout.bindRecyclerView(recyclerView, new SwipeToLoadLayout2.RefreshCallback() {
				@Override
				public void onRefresh() {
					loadPageData();
				}
			});
		}
	}

	/**
	 * Requests this page's data again; the reply reaches the fragment, which rebuilds the page.
	 */
	abstract void loadPageData();

	/**
	 * Fills the page from the data set on it.
	 */
	public abstract void append();

	public abstract PullToRefreshBase.Mode getPullMode();

	public abstract boolean isEmpty();

	public int getPageType() {
		return pageType;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public LinearLayout getNoLayout() {
		return noLayout;
	}

	public SwipeToLoadLayout2 getSwipeToLoadLayout() {
		return swipeToLoadLayout;
	}

	/**
	 * Shows the message in place of the list.
	 *
	 * @param type 0 when there is no data, 1 when the server could not be reached
	 */
	public void setErrorMessage(String message, int type) {
		noText.setText(message);
		noLayout.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
	}

	public boolean getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(boolean networkStatus) {
		this.networkStatus = networkStatus;
	}

	public void onRefreshComplete() {
		swipeToLoadLayout.setRefreshing(false);
	}

	/**
	 * Drops the rows of the last data, before the page is filled again.
	 */
	public void clear() {
		recyclerView.setAdapter(null);
	}

	/**
	 * Hides the notice, so the page shows only what the next append puts on it.
	 */
	public void removeAllViews() {
		noLayout.setVisibility(View.GONE);
	}
}
