/*
 * Shows the experts the logged-in user follows, in one of three states: a login prompt, an empty
 * or error tip, or the list itself. loadData checks login through MainActivity's userCenter and,
 * when logged in, asks dataCenter.requestFollowExpertList with this fragment as the callback. The
 * result comes back through onDataLoaded, which picks the visible state and rebuilds the adapter.
 * Loads happen once when the activity is first created, on pull-to-refresh, and on a later resume
 * while the app-wide refresh flag 4 is set. The root view is inflated once and reused, so the view
 * fields keep pointing at the same widgets.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.ExpertRecyclerAdapter;
import com.garvevio.server.Interface;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertFollowListFragment extends Fragment implements OnClickListener, DataLoadListener {
	private RecyclerView matchList;
	private LinearLayout noLoginLayout;
	private LinearLayout noDataLayout;
	private TextView loginText;
	/**
	 * Guards the first load so it runs once per fragment instance, even though onActivityCreated
	 * runs again whenever the cached view is reattached.
	 */
	private boolean created = false;
	private SwipeToLoadLayout2 swipeLayout;
	private Interface.ExpertList expertListData;
	private List<Interface.ExpertBaseInfo> expertList;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!created) {
			// Clearing resumed makes the onResume that follows this load only mark itself resumed,
			// so a pending refresh flag cannot send a second request right after this one.
			resumed = false;
			loadData();
			created = true;
		}
	}

	/**
	 * Builds a fresh adapter over a copy of expertList on every call; a null or empty list returns
	 * early and leaves any previous adapter in place.
	 */
	private void updateAdapter() {
		if (expertList == null || expertList.size() == 0) {
			return;
		}
		List<Interface.ExpertBaseInfo> mSimpleMatches = new ArrayList<Interface.ExpertBaseInfo>();
		for (int i = 0; i < expertList.size(); i++) {
			mSimpleMatches.add(expertList.get(i));
		}

		ExpertRecyclerAdapter expertAdapter = new ExpertRecyclerAdapter(getActivity(), mSimpleMatches, true);
		matchList.setAdapter(expertAdapter);

	}

	private View rootView = null;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated only on the first call and returned as is afterwards, so listeners
		// and lookups below are bound exactly once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragment_expert_follow_list, null);
			matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
			matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
			swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);
			// Pull-to-refresh reruns the same login check and request as the first load.
			swipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
				@Override
				public void onRefresh() {
					loadData();
				}
			});

			loginText = (TextView) rootView.findViewById(R.id.id_txt_login);
			loginText.setOnClickListener(this);
			noLoginLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_login);
			noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.id_txt_login:
			Bundle args = new Bundle();
			// The implicit intent's action is the app's package name plus ".UserCenter", started
			// through MainActivity with empty extras.
			Intent Login = new Intent(getActivity().getPackageName() + ".UserCenter");
			Login.putExtras(args);
			MainActivity.getInstance().startActivity(Login);
			break;
		}
	}

	/**
	 * Type 1 selects the no-network icon and any other value the no-data icon; this only reveals
	 * noDataLayout, so callers hide the list themselves.
	 */
	public void showTips(String msg, int type) {
		ImageView imgEmpty = (ImageView) noDataLayout.findViewById(R.id.id_img_reak_empty);
		if (type == 1) {
			imgEmpty.setImageResource(R.drawable.icon_no_net);
		} else {
			imgEmpty.setImageResource(R.drawable.icon_no_data);
		}

		TextView tv = (TextView) noDataLayout.findViewById(R.id.tips);
		tv.setGravity(Gravity.CENTER);
		tv.setText(msg);
		noDataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The refresh indicator is stopped first so it ends on every outcome; code is not read. Null
	 * data means the request failed, a zero count gives the no-data tip, and otherwise the list is
	 * shown.
	 */
	@Override
	public void onDataLoaded(Object data, int code) {
		if (swipeLayout != null) {
			swipeLayout.finishRefreshNow();
		}

		expertListData = (Interface.ExpertList) data;
		noLoginLayout.setVisibility(View.GONE);
		if (expertListData != null) {
			if (expertListData.getBaseInfoCount() > 0) {
				expertList = expertListData.getBaseInfoList();
				updateAdapter();
				matchList.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			} else {
				matchList.setVisibility(View.GONE);
				showTips("暂无数据", 2);
			}
		} else {
			// Dropping the cached list on failure keeps a later updateAdapter from redrawing stale
			// entries.
			if (expertList != null) {
				expertList = null;
			}
			matchList.setVisibility(View.GONE);
			showTips("网络或服务器出问题了，稍后下拉刷新试试", 1);
		}

	}

	/**
	 * Stays false until the first onResume after creation, so that resume never triggers a reload
	 * of its own.
	 */
	private boolean resumed = false;

	private void loadData() {
		// A missing userCenter is treated like a network error; logged out shows the login prompt;
		// logged in shows the list area and sends the request.
		if (MainActivity.getInstance().userCenter != null) {
			if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
				noLoginLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				matchList.setVisibility(View.GONE);
				// No request is sent on this path, so no callback will stop the refresh indicator;
				// it is stopped here instead.
				if (swipeLayout != null) {
					swipeLayout.finishRefreshNow();
				}
			} else {
				matchList.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				noLoginLayout.setVisibility(View.GONE);
				if (MainActivity.getInstance() != null) {
					if (MainActivity.getInstance().dataCenter != null) {
						MainActivity.getInstance().dataCenter.requestFollowExpertList(this);
					}
				}
			}
		} else {
			if (swipeLayout != null) {
				swipeLayout.finishRefreshNow();
			}
			matchList.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.GONE);
			showTips("网络或服务器出问题了，稍后下拉刷新试试", 1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Flag 4 is cleared right after reloading, so only one resume per raised flag reloads the
		// list.
		if (ZuCaiApp.getInstance().isRefresh(4) && resumed) {
			loadData();
			ZuCaiApp.getInstance().setRefreshOver(4);
		}
		if (!resumed) {
			resumed = true;
		}
	}
}
