/*
 * Shows one expert list, fetched for the sort mode passed in the "Mode" argument and the match
 * type taken from now_check. onCreate reads the mode. onCreateView inflates the list once and
 * borrows the pull-to-refresh layout from a parent ExpertSortFragment. onActivityCreated sends the
 * first request through MainActivity's dataCenter, with this fragment as the listener. The reply
 * arrives in onDataLoaded, which stops the refresh, scrolls the parent to the top, and fills the
 * list, the header text and the parent's ad, or shows an empty view. reload repeats the request on
 * demand.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.ExpertSortRecyclerAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertSortChildFragment extends Fragment implements com.garvevio.qiulaile.DataLoadListener {
	
	/**
	 * Set only when the fragment is nested; the cast in onCreateView means any parent must be an
	 * ExpertSortFragment.
	 */
	private ExpertSortFragment parentPage;
	
	private RecyclerView matchList;

	private List<Interface.ExpertBaseInfo> experts;
	private SwipeToLoadLayout2 swipeLayout;
	
	private boolean loading = false;
	
	private View rootView = null;
	
	/**
	 * Each request asks for up to 500 entries in a single call.
	 */
	private final int pageSize = 500;
	private int offset = 0;
	
	/**
	 * Set to now_check when the view is created and again on each request, recording the match
	 * type the list was loaded for.
	 */
	private int matchType = 0;
	private int mode = 6; // 排序方式，取自参数 "Mode"
	
	private LinearLayout noDataLayout;
	private LinearLayout txtShowLayout;
	private TextView txtShow;
	

	/**
	 * Copies experts into a new list before building a fresh adapter; null or empty data leaves
	 * the current adapter in place. Mode 6 builds the adapter with false as its last argument, and
	 * any other mode with true.
	 */
	private void refreshAdapter() {
		if(experts == null || experts.size() == 0)
			return;

		List<Interface.ExpertBaseInfo> dataList = new ArrayList<Interface.ExpertBaseInfo>();
		for(int i=0; i< experts.size(); i++)
			dataList.add(experts.get(i));

		ExpertSortRecyclerAdapter adapter;
		if(mode == 6) {
			adapter = new ExpertSortRecyclerAdapter(getActivity(), dataList, false);
		} else {
			adapter = new ExpertSortRecyclerAdapter(getActivity(), dataList, true);
		}

		matchList.setAdapter(adapter);
	}
	
	private void loadData() {
		// With no MainActivity instance or no dataCenter, no request is sent, and the refresh
		// indicator is stopped so it does not keep running.
		if(MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
			matchType = ZuCaiApp.getInstance().now_check;
			// now_check 0 maps to JingCai, 1 to BeiDan, 2 to RenJiu, and any other value to All.
			// Passing this fragment as the listener routes the reply to onDataLoaded.
			if(ZuCaiApp.getInstance().now_check == 0) {
				MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.JingCai, mode, offset, pageSize, this);
			} else if(ZuCaiApp.getInstance().now_check  == 1) {
				MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.BeiDan, mode, offset, pageSize, this);
			} else if(ZuCaiApp.getInstance().now_check  == 2) {
				MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.RenJiu, mode, offset, pageSize, this);
			} else {
				MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.All, mode, offset, pageSize, this);
			}
		} else {
			if(swipeLayout != null) {
				swipeLayout.finishRefreshNow();
			}
		}
	}
	
	public void showEmptyView(String str,int state) {
		ImageView iconView = (ImageView)noDataLayout.findViewById(R.id.id_img_reak_empty);

		// State 1 selects the no-network icon; any other state selects the no-data icon.
		if (state == 1) {
			iconView.setImageResource(R.drawable.icon_no_net);
		} else {
			iconView.setImageResource(R.drawable.icon_no_data);
		}

		TextView tips = (TextView) noDataLayout.findViewById(R.id.tips);
		tips.setGravity(Gravity.CENTER);
		tips.setText(str);
		noDataLayout.setVisibility(View.VISIBLE);

	}
	
	public void reload() {
		loadData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag is set after the first request and never cleared, so a repeated
		// onActivityCreated does not send the first load again; later loads go through reload.
		if(!loading) {
			loadData();
			loading = true;
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = this.getArguments();
		// getArguments must be non-null here; a missing "Mode" key falls back to 6.
		this.mode = data.getInt("Mode", 6);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Built once; later calls return the same view and skip these lookups.
		if(rootView == null) {
			matchType = ZuCaiApp.getInstance().now_check;
			rootView = inflater.inflate(R.layout.layout_fragment_expert_sort_child_list, null);

			// The parent supplies the swipe layout. loadData and onDataLoaded touch it only when
			// it is non-null, so a fragment without a parent still works.
			parentPage = (ExpertSortFragment) this.getParentFragment();
			if(parentPage != null) {
				swipeLayout = parentPage.getSwipeLayout();
			}
			
			matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
			matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
			
			noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_no_data);
			txtShowLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_txt_show);
			txtShow = (TextView)rootView.findViewById(R.id.id_txt_show);
		}
		return rootView;
	}

	@Override
	public void onDataLoaded(Object data, int code) {
		
		if(swipeLayout != null) {
			swipeLayout.finishRefreshNow();
		}
		
		// 刷新后滚回顶部
		if(this.parentPage != null) {
			ScrollView scrollView = this.parentPage.getScrollView();
			if(scrollView != null) {
				scrollView.scrollTo(0, 0);
			}
		}

		// A null result is treated as a failed load.
		Interface.ExpertList baseList = (Interface.ExpertList)data;
	
		if (baseList == null) { //加载失败
			// The old list is dropped so a later refreshAdapter call cannot show data from before
			// the failure.
			if(this.experts != null) {
				this.experts = null;
			}

			txtShowLayout.setVisibility(View.GONE);
			matchList.setVisibility(View.GONE);
			showEmptyView("网络或服务器出问题了，稍后下拉刷新试试", 1);
		} else {
			// The header row is shown only for a non-empty name.
			if(!TextUtils.isEmpty(baseList.getName())) {
				txtShowLayout.setVisibility(View.VISIBLE);
				txtShow.setText(baseList.getName());
			} else {
				txtShowLayout.setVisibility(View.GONE);
			}
			
			Interface.FocusAD adInfo = baseList.getAd();
			if(adInfo != null) {
				ExpertSortFragment parent = (ExpertSortFragment)this.getParentFragment();
				if(parent != null) {
					parent.setFocusAds(adInfo);
				}
			}
			
			// A count of zero hides the list and shows the no-data view. Otherwise the list is
			// shown, the empty view is hidden and the adapter is rebuilt from the new entries.
			if(baseList.getBaseInfoCount() > 0) {
				this.experts = baseList.getBaseInfoList();
				matchList.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				refreshAdapter();
			} else {
				matchList.setVisibility(View.GONE);
				showEmptyView("暂无数据", 2);
			}
		}
	}
}
