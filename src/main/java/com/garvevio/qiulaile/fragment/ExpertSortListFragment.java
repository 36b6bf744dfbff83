/*
 * Shows one page of an expert ranking from data passed in its arguments rather than requesting it:
 * onCreate reads a serialized ExpertList2 under "Data" and an int under "Position", defaulting to
 * -1. onActivityCreated then shows either the list or the empty layout. Pull-to-refresh belongs to
 * the parent ExpertListFragment, and this page's scroll listener switches that parent's refresh on
 * or off by scroll position, which it also exposes through getScrollY. The static showNetError
 * fills any given layout with the network-error tip.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.ExpertRecyclerAdapter;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertSortListFragment extends Fragment implements OnTouchListener {
	private RecyclerView matchList;
	private LinearLayout noDataLayout;
	private boolean loaded = false;
	private Interface.ExpertList2 expertData;
	private double scrollY = 0;
	private List<Interface.ExpertBaseInfo> expertList;
	private int position;

	/**
	 * Clears the layout first so repeated calls show one tip rather than stacking them, and
	 * inflates the tip with MainActivity's inflater.
	 */
	public static void showNetError(LinearLayout errorLayout) {
		errorLayout.removeAllViews();
		errorLayout.setVisibility(View.VISIBLE);

		LinearLayout tips_layout = (LinearLayout) MainActivity.getInstance().getLayoutInflater().inflate(R.layout.tips_view, null);
		ImageView imgEmpty = (ImageView) tips_layout.findViewById(R.id.id_img_reak_empty);
		imgEmpty.setImageResource(R.drawable.icon_no_net);
		TextView tv = (TextView) tips_layout.findViewById(R.id.tips);
		tv.setGravity(Gravity.CENTER);
		tv.setText(UIUtil.getStringByResourceId(R.string.tips_network_bad));
		errorLayout.addView(tips_layout);
	}

	/**
	 * Returns 0 or a positive value while the list is at its top and a negative one once scrolled,
	 * as computed in onScrolled.
	 */
	public double getScrollY() {
		return scrollY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.match_list:
				break;
		}
		return false;
	}

	/**
	 * Passes false as the adapter's third argument, where the follow list passes true; a new
	 * adapter is built from a copy on each call.
	 */
	public void updateAdapter() {
		if (expertList == null || expertList.size() == 0) {
			return;
		}
		List<Interface.ExpertBaseInfo> mSimpleMatches = new ArrayList<Interface.ExpertBaseInfo>();
		for (int i = 0; i < expertList.size(); i++) {
			mSimpleMatches.add(expertList.get(i));
		}

		ExpertRecyclerAdapter expertAdapter = new ExpertRecyclerAdapter(getActivity(), mSimpleMatches, false);
		matchList.setAdapter(expertAdapter);

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!loaded) {

			// loaded is set only in the branch with data, so a page created without data repeats
			// this check the next time onActivityCreated runs.
			if (expertData == null) {
				if (expertList != null) {
					expertList = null;
				}
				noDataLayout.setVisibility(View.VISIBLE);
				matchList.setVisibility(View.GONE);
			} else {
				if (expertData != null && expertData.getBaseInfoCount() > 0) {
					noDataLayout.setVisibility(View.GONE);
					matchList.setVisibility(View.VISIBLE);
					expertList = expertData.getBaseInfoList();
					updateAdapter();
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
					matchList.setVisibility(View.GONE);
				}

				loaded = true;
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle data = getArguments();
		expertData = (Interface.ExpertList2) data.getSerializable("Data");
		position = data.getInt("Position", -1);
	}

	private View rootView = null;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragment_expert_list_sort, null);
			// Requires the parent fragment to be an ExpertListFragment, whose refresh layout this
			// list controls.
			final SwipeToLoadLayout2 swipeLayout = ((ExpertListFragment) getParentFragment()).getSwipeRefreshLayout();
			noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);
			matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
			matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
			matchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Uses the first child's Y position; when that is 0 or more but the list can
					// still scroll up, the negative scroll offset is used instead. For example, a
					// first child at y=0 with 120px already scrolled gives -120, which disables
					// refresh.
					scrollY = 0;
					if (recyclerView != null) {
						if (recyclerView.getChildCount() != 0) {
							View c = recyclerView.getChildAt(0);
							scrollY = c.getY();
							if (scrollY >= 0 && recyclerView.canScrollVertically(-1)) {
								scrollY = -recyclerView.computeVerticalScrollOffset();
							}
						}
					}

					// only allow pull-to-refresh while the list is scrolled to the top
					swipeLayout.setRefreshEnabled(scrollY >= 0);
				}
			});
		}
		return rootView;
	}
}
