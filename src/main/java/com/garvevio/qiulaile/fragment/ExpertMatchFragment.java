/*
 * Shows expert recommendations for the current lottery mode held in ZuCaiApp.now_check, with a
 * horizontal, snapping strip of AI-picked matches above a vertical list. loadMatches either shows
 * a not-supported notice for modes 1, 2 and 3 or asks dataCenter.loadExpertRcmList for the mode's
 * match type, and the result returns through onDataLoaded. lastCheck and lastLoggedIn record the
 * mode and login state of the last load, and onResume reloads when either has changed. Each path
 * that ends a load closes both the optional ProgressDialog from showLoadingDialog and the swipe
 * refresh indicator.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.ExpertRcmAdapter5;
import com.garvevio.qiulaile.adapter.TopMatchAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertMatchFragment extends Fragment implements DataLoadListener {
	private RecyclerView matchList;
	private TextView titleTop;
	private TopMatchAdapter aiAdapter;
	private RecyclerView aiRecycler;
	private LinearLayout topLayout;
	private TextView tipsText;
	private ExpertRcmAdapter5 matchAdapter;
	private LinearLayout noDataLayout;
	private LinearLayout noDataLayout2;
	private boolean loaded = false;
	private SwipeToLoadLayout2 swipeLayout;
	private View rootView = null;
	private List<Interface.ExpertRcmItem> rcmList = new ArrayList<Interface.ExpertRcmItem>();
	private ProgressDialog loadingDialog;

	/**
	 * Each request asks for up to 500 items starting at matchOffset, which stays 0 in this class,
	 * so every load fetches the first page again.
	 */
	private final int matchLimit = 500;
	private int matchOffset = 0;
	private final int aiRcmLimit = 5;
	private int lastCheck = 0;
	private boolean lastLoggedIn = false;

	private void loadMatches() {
		// Modes 1, 2 and 3 hide the list behind noDataLayout2 with mode-specific text, and return
		// before any request, so the dialog and refresh indicator are closed here.
		if (ZuCaiApp.getInstance().now_check == 1 || ZuCaiApp.getInstance().now_check == 2 || ZuCaiApp.getInstance().now_check == 3) {
			noDataLayout2.setVisibility(View.VISIBLE);
			swipeLayout.setVisibility(View.GONE);
			if (ZuCaiApp.getInstance().now_check == 1) {
				tipsText.setText("北单-比赛暂不支持专家推荐，请静候后续版本。\n您可以切换到“竞彩”模式，即可看到专家推荐");
			} else if (ZuCaiApp.getInstance().now_check == 3) {
				tipsText.setText("全部-比赛暂不支持专家推荐，请静候后续版本。\n您可以切换到“竞彩”模式，即可看到专家推荐。");
			} else {
				tipsText.setText("胜负彩-比赛暂不支持专家推荐，请静候后续版本。\n您可以切换到“竞彩”模式，即可看到专家推荐。");
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (swipeLayout != null) {
				swipeLayout.finishRefreshNow();
			}
			lastCheck = ZuCaiApp.getInstance().now_check;
			return;
		}

		noDataLayout2.setVisibility(View.GONE);
		swipeLayout.setVisibility(View.VISIBLE);
		// Only mode 0 or values outside 1 to 3 reach here: 0 maps to JingCai, anything else to
		// All. Without MainActivity or dataCenter, the loading UI is closed and the screen is left
		// as it was.
		if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null) {
			if (ZuCaiApp.getInstance().now_check == 0) {
				MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.JingCai, 0, matchOffset, matchLimit, 0, this);
			} else if (ZuCaiApp.getInstance().now_check == 1) {
				MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.BeiDan, 0, matchOffset, matchLimit, 0, this);
			} else if (ZuCaiApp.getInstance().now_check == 2) {
				MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.RenJiu, 0, matchOffset, matchLimit, 0, this);
			} else {
				MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.All, 0, matchOffset, matchLimit, 0, this);

			}
			// Updated when a request was actually sent, and also when the notice above is shown.
			lastCheck = ZuCaiApp.getInstance().now_check;
		} else {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (swipeLayout != null) {
				swipeLayout.finishRefreshNow();
			}
		}
	}

	/**
	 * Records the login state before the first load so onResume has a baseline to compare against;
	 * loaded keeps this from repeating when the cached view is reattached.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!loaded) {
			if (MainActivity.getInstance() != null) {
				if (MainActivity.getInstance().userCenter != null) {
					lastLoggedIn = MainActivity.getInstance().userCenter.isLoggedIn();
				}
			}
			loadMatches();
			loaded = true;
		}
	}

	/**
	 * Copies rcmList and hands it to the existing adapter via setItems, creating the adapter only
	 * once. The adapter's callback reloads the whole list whenever it fires, regardless of the
	 * data it passes.
	 */
	private void showMatches() {
		if (rcmList == null || rcmList.size() == 0) {
			return;
		}

		List<Interface.ExpertRcmItem> mSimpleMatches = new ArrayList<Interface.ExpertRcmItem>();
		for (int i = 0; i < rcmList.size(); i++) {
			mSimpleMatches.add(rcmList.get(i));
		}

		if (matchAdapter == null) {
			matchAdapter = new ExpertRcmAdapter5(getActivity(), mSimpleMatches, new DataLoadListener() {
				@Override
				public void onDataLoaded(Object data, int code) {
					loadMatches();
				}
			});
			matchList.setAdapter(matchAdapter);
		} else {
			matchAdapter.setItems(mSimpleMatches);
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			// Taking the mode at view creation gives onResume a matching baseline, so the first
			// resume does not reload again after onActivityCreated has already loaded.
			lastCheck = ZuCaiApp.getInstance().now_check;
			rootView = inflater.inflate(R.layout.layout_fragment_expert_match, null);
			matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
			matchList.setLayoutManager(new LinearLayoutManager(getActivity()));

			swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);
			swipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
				@Override
				public void onRefresh() {
					loadMatches();
				}
			});

			titleTop = (TextView) rootView.findViewById(R.id.id_txt_title_top);
			topLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_top);
			tipsText = (TextView) rootView.findViewById(R.id.id_txt_show);
			aiRecycler = (RecyclerView) rootView.findViewById(R.id.id_match_recycler);
			aiAdapter = new TopMatchAdapter(getActivity());
			aiRecycler.setAdapter(aiAdapter);
			LinearLayoutManager rcmManager = new LinearLayoutManager(getActivity());
			rcmManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			aiRecycler.setLayoutManager(rcmManager);
			// The snap helper makes the horizontal AI strip settle with one item aligned after
			// each fling.
			LinearSnapHelper helper = new LinearSnapHelper();
			helper.attachToRecyclerView(aiRecycler);

			noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);
			noDataLayout2 = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data2);
		}

		return rootView;
	}

	/**
	 * 显示加载对话框并重新加载
	 */
	public void showLoadingDialog(int type) {
		// Does nothing while the fragment is not visible; a hidden page instead picks up the mode
		// change in onResume, because lastCheck will differ from now_check.
		if (isVisible()) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);
			// Cancelling only closes the dialog; the request continues and onDataLoaded dismisses
			// the dialog again harmlessly.
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			loadMatches();
		}
	}

	/**
	 * Type 1 selects the no-network icon and any other value the no-data icon; the caller hides
	 * the list.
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
	 * A null result hides both the strip and the list and shows the network tip. Otherwise the
	 * strip and list are decided separately: for example 3 AI matches and 0 recommendations show
	 * the strip with the no-data tip below it.
	 */
	@Override
	public void onDataLoaded(Object data, int code) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (swipeLayout != null) {
			swipeLayout.finishRefreshNow();
		}

		Interface.ExpertRcmList list = (Interface.ExpertRcmList) data;
		if (list == null) {
			if (rcmList != null) {
				rcmList = null;
			}
			topLayout.setVisibility(View.GONE);
			matchList.setVisibility(View.GONE);
			showTips("网络或服务器出问题了，稍后下拉刷新试试", 1);
		} else {
			List<Interface.AiRcmMatch> matches = list.getAiRcmMatchsList();
			if (matches != null && matches.size() > 0) {
				aiAdapter.setMatches(matches);
				topLayout.setVisibility(View.VISIBLE);
			} else {
				topLayout.setVisibility(View.GONE);
			}

			if (list.getRcmsList() != null && list.getRcmsCount() > 0) {
				noDataLayout.setVisibility(View.GONE);
				matchList.setVisibility(View.VISIBLE);
				rcmList = list.getRcmsList();
				showMatches();
			} else {
				showTips("暂无数据", 2);
				matchList.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A mode change reloads without updating lastLoggedIn; with the same mode, a login change
		// (for example logged out at the last load, logged in now) reloads once and stores the new
		// state so the next resume does not reload.
		if (lastCheck != ZuCaiApp.getInstance().now_check) {
			loadMatches();
		} else {
			boolean isLoggedIn = false;
			if (MainActivity.getInstance() != null) {
				if (MainActivity.getInstance().userCenter != null) {
					isLoggedIn = MainActivity.getInstance().userCenter.isLoggedIn();
				}
			}

			if (lastLoggedIn != isLoggedIn) {
				loadMatches();
				lastLoggedIn = isLoggedIn;

			}
		}
	}
}
