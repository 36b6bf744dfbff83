/*
 * Shows match lists in a four-tab pager (live, finished, followed and match status), keeping one
 * MatchListView per tab for each MatchType in pageMaps. A Handler loop in timerRunnable runs every
 * second and asks MainActivity's dataCenter for live scores, match progress and order updates.
 * Replies come back through onDataLoaded, whose oServer code picks the handling and sets
 * refreshType. updateCurrentLayout then rebuilds the affected tabs through refreshPage and
 * setPageLayout. notifyDataSetChanged makes the adapter re-instantiate every page from
 * pageLayouts. onViewCreated fills pageMaps and pageLayouts, which the timer, the adapter and the
 * data callbacks all index by tab position.
 */
package com.garvevio.qiulaile.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.garvevio.qiulaile.MatchListView;
import com.garvevio.qiulaile.PageView;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.DayMatchList;
import com.garvevio.server.Interface.MatchLists;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.Log;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchFragment extends BaseFragment {

	private ViewPager viewPager;
	private MatchPagerAdapter pageAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Layout shown for each tab position. setPageLayout fills it and instantiateItem attaches it
	 * to the pager; an entry stays null until that tab is first rendered.
	 */
	private LinearLayout[] pageLayouts;
	/**
	 * One map per tab position, keyed by match type, so changing the selected MatchType only
	 * changes which prebuilt list each tab shows. It holds pageCount entries only after
	 * onViewCreated has run.
	 */
	private List<HashMap<MatchType, PageView>> pageMaps = new ArrayList<HashMap<MatchType, PageView>>();

	@Override
	public void init() {

	}

	public MatchFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (isResumedOnce == false) {
			isResumedOnce = false;
		}

		// Puts back the default tab positions for any that read 0, before the layout is inflated.
		SetDefault();
		// Starts analytics page tracking; onDestroyView ends it.
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
		View v = inflater.inflate(R.layout.match_fragment, container, false);
		return v;
	}

	private Vibrator vibrator;

	@Override
	public void onDestroyView() {
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		// Stops the polling loop together with the view. Clearing the flag lets onResume post the
		// loop again.
		handler.removeCallbacks(timerRunnable);
		isTimerRunning = false;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Each sound pool is released and nulled so a later play call builds a fresh one.
		if (goalSoundPool != null) {
			goalSoundPool.release();
			goalSoundPool = null;
		}
		if (orderSoundPool != null) {
			orderSoundPool.release();
			orderSoundPool = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Nothing is changed while MainActivity or its data and user centers are not ready.
		if (!(MainActivity.getInstance() != null
				&& MainActivity.getInstance().dataCenter != null && MainActivity
					.getInstance().userCenter != null)) {
			return;
		}
		Log.i(tag, "onPause");

		// The timer is stopped on pause only when it is running, no match is followed for the
		// selected type and no user is logged in. In every other case polling goes on while the
		// fragment is paused.
		if (!isTimerRunning || !isMatchListEmpty()) {
			return;
		}

		if (MainActivity.getInstance().userCenter.isLoggedIn()) {
			return;
		}

		Log.i(tag, "remove timer");
		handler.removeCallbacks(timerRunnable);
		isTimerRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts polling one second later if onPause or onDestroyView stopped it.
		if (!isTimerRunning) {
			Log.i(tag, "re-add timer");
			handler.postDelayed(timerRunnable, 1 * 1000);
			isTimerRunning = true;
		}

		// A pending roll refresh reloads the All list on tab 0 behind a cancellable dialog and
		// clears the app's shared datas list. It then returns early, skipping the refresh-code 6
		// check below.
		if (ZuCaiApp.getInstance().isreFreshRoll()) {
			if (pageMaps.size() > 0) {
				MatchListView lv = (MatchListView) pageMaps.get(0).get(MatchType.All);
				if (null != lv) {
					progressDialog = new ProgressDialog(getActivity());
					progressDialog.setMessage("加载数据中...\n点击可取消");
					progressDialog.setIndeterminate(true);
					progressDialog.setCanceledOnTouchOutside(true);
					progressDialog.setCancelable(true);
					progressDialog.show();
					lv.reLoadingData();
					ZuCaiApp.getInstance().datas.clear();
					return;
				}
			}
		}

		// Refresh code 6 only counts after the first resume. It is marked done before the reload
		// so it is not acted on twice.
		if (ZuCaiApp.getInstance().isRefresh(6) && isResumedOnce) {
			ZuCaiApp.getInstance().setRefreshOver(6);
			if (pageMaps.size() > 0) {
				MatchListView lv = (MatchListView) pageMaps.get(0).get(MatchType.All);
				if (null != lv) {
					progressDialog = new ProgressDialog(getActivity());
					progressDialog.setMessage("加载数据中...\n点击可取消");
					progressDialog.setIndeterminate(true);
					progressDialog.setCanceledOnTouchOutside(true);
					progressDialog.setCancelable(true);
					progressDialog.show();
					lv.reLoadingData();
				}
			}
		}

		// From here on, refresh code 6 triggers a reload on resume.
		if (!isResumedOnce) {
			isResumedOnce = true;
		}
	}

	private ImageView activityImageView;

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		SetDefault();

		// One slot per tab; every slot starts null.
		pageLayouts = new LinearLayout[pageCount];

		// isUpdate flags tell the live and finished lists to recheck their follow boxes the next
		// time tab 0 or 1 is selected. All four types start false.
		isUpdate.put(MatchType.JingCai, false);
		isUpdate.put(MatchType.BeiDan, false);
		isUpdate.put(MatchType.RenJiu, false);
		isUpdate.put(MatchType.All, false);

		// The dialog is built here but only shown when a load starts; onResume may replace it with
		// a new one.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("加载数据中...\n点击可取消");
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);

		activityImageView = (ImageView) v.findViewById(R.id.id_img_activity);

		pageAdapter = new MatchPagerAdapter();
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		viewPager.setAdapter(pageAdapter);

		viewPager.setOffscreenPageLimit(0);

		tabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(viewPager);

		tabLayout.setPageTag("赛事");

		final MainActivity activity = MainActivity.getInstance();

		tabLayout
				.setPageChangeListener(new SlidingTabLayout.OnTabSelectedListener() {

					@Override
					public void onTabSelected(int position) {

						// The position is stored for every tab, but only positions 0 and 1 go on
						// to the follow-box recheck.
						currentTabPosition = position;

						if (position != 0 && position != 1)
							return;

						MatchType sel = activity.getSelectedMatchType();

						// Both the live and finished lists for the selected type are rechecked
						// together. The flag is then cleared so the recheck runs once per change.
						if (isUpdate.get(sel)) {

							MatchListView match_rt = ((MatchListView) (pageMaps
									.get(realTimeTabIndex).get(sel)));
							match_rt.checkAndSetFavorBox();

							MatchListView match_fi = ((MatchListView) (pageMaps
									.get(finishedTabIndex).get(sel)));
							match_fi.checkAndSetFavorBox();

							isUpdate.put(sel, false);
						}
					}
				});

		MainActivity.getInstance().SetFilterMenuVisible(true);

		// Builds four list views per tab, one for each MatchType, so pageMaps ends with pageCount
		// entries. The status tab gets orderType 1 and every other tab 0.
		pageMaps.clear();
		for (int i = 0; i < pageCount; ++i) {
			int orderType = (i == statusTabIndex ? 1 : 0);
			HashMap<MatchType, PageView> pageHashMap = new HashMap<MatchType, PageView>();
			pageHashMap.put(
					MatchType.BeiDan,
					new MatchListView(this, MatchType.BeiDan, viewPager, i,
							orderType, activityImageView, tabLayout));
			pageHashMap.put(
					MatchType.JingCai,
					new MatchListView(this, MatchType.JingCai, viewPager, i,
							orderType, activityImageView, tabLayout));
			pageHashMap.put(
					MatchType.RenJiu,
					new MatchListView(this, MatchType.RenJiu, viewPager, i,
							orderType, activityImageView, tabLayout));
			pageHashMap.put(MatchType.All, new MatchListView(this,
					MatchType.All, viewPager, i, orderType, activityImageView,
					tabLayout));
			pageMaps.add(pageHashMap);
		}

		// Used by playNewOrderSound for its vibration pattern.
		vibrator = (Vibrator) MainActivity.getInstance().getSystemService(
				Context.VIBRATOR_SERVICE); // 获取震动服务

		// The first poll runs three seconds after the view is created. Setting the flag first
		// keeps onResume from posting a second copy of the runnable.
		isTimerRunning = true;
		handler.postDelayed(timerRunnable, 3 * 1000);
	}

	/**
	 * Supplies titles and page views from pageLayouts; the pages themselves are built and owned by
	 * the fragment.
	 */
	class MatchPagerAdapter extends PagerAdapter {

		public MatchPagerAdapter() {
		}

		@Override
		public CharSequence getPageTitle(int position) {
			MatchType sel = MainActivity.getInstance().getSelectedMatchType();

			// Titles depend on the selected type. For RenJiu, the first two tabs read as current
			// and previous period instead of live and finished.
			if (position == realTimeTabIndex) {
				return sel == MatchType.RenJiu ? "本期" : "即时";
			} else if (position == finishedTabIndex) {
				return sel == MatchType.RenJiu ? "上期" : "完场";
			} else if (position == favorTabIndex) {
				return "关注";
			} else if (position == statusTabIndex) {
				return "赛况";
			} else {
				return "";
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes each notifyDataSetChanged drop and re-instantiate all pages.
			// This is how newly built layouts in pageLayouts reach the screen.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are not removed here. removeDistantPages and setPageLayout detach them
			// instead.
			return;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.e(tag, "init page " + position + ", refreshType is "
					+ refreshType);

			MainActivity mainActivity = MainActivity.getInstance();

			if (mainActivity.dataCenter == null) {
				return null;
			}

			// A tab that is not selected just returns its cached layout, possibly null. Nothing is
			// added to the container and no load starts; with getCurrentPageIdx at -1 this holds
			// for every tab.
			if (position != getCurrentPageIdx()) {
				Log.e(tag, "not focused page | " + position);
				return pageLayouts[position];
			}

			// Only the focused tab and its direct neighbours stay attached to the pager.
			removeDistantPages(position);

			// dataType selects the dataCenter list: 1 for finished, 2 for live and followed, and 0
			// otherwise.
			int dataType = 0;
			if (position == favorTabIndex || position == statusTabIndex) {
				mainActivity.SetFilterMenuVisible(false);
			} else {
				mainActivity.SetFilterMenuVisible(true);
			}

			MatchType sel = mainActivity.getSelectedMatchType();
			PageView pageView = pageMaps.get(position).get(sel);
			if (position == statusTabIndex) {
				// When the network was last reachable but no progress data exists, one request is
				// sent unless a load is already in flight, and null is returned. The reply later
				// rebuilds the tab through onDataLoaded.
				if (pageView.getNetworkStatus()
						&& mainActivity.dataCenter.getMatchProgress(sel) == null) {
					Log.i(tag, "data is not loaded at " + position);
					if (!isLoadingData) {
						isLoadingData = true;
						mainActivity.dataCenter.requestMatchProgress(sel,
								statusTabIndex,
								MatchFragment.this, null);
						progressDialog.show();
					}

					return null;
				}
			} else {
				if (position == finishedTabIndex) {
					dataType = 1;
				} else if (position == realTimeTabIndex
						|| position == favorTabIndex) {
					dataType = 2;
				}

				if (mainActivity == null || mainActivity.dataCenter == null) {
					return null;
				}

				// Missing list data sends both the live (type 2) and finished (type 1) requests at
				// once, each tagged with its tab index. A single visit therefore loads both tabs.
				if (pageView.getNetworkStatus()
						&& mainActivity.dataCenter.getMatchLists(sel, dataType) == null) {
					Log.i(tag, "data is not loaded at " + position);
					if (!isLoadingData) {
						isLoadingData = true;
						mainActivity.dataCenter.requestMatchLists(sel, 2, realTimeTabIndex,
								MatchFragment.this, false, null);
						mainActivity.dataCenter.requestMatchLists(sel, 1, finishedTabIndex,
								MatchFragment.this, false, null);
						if (progressDialog != null) {
							progressDialog.show();
						}
					}

					return null;
				}
			}

			// The layout is attached only when it has no parent, since Android throws when a view
			// is added under a second parent.
			if (pageLayouts[position] != null
					&& pageLayouts[position].getParent() == null) {
				container.addView(pageLayouts[position]);
			}

			return pageLayouts[position];
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return o == view;
		}

	}

	@Override
	public void onDataLoaded(Object data, int oServer) {
		// Code 600 marks a cached reply. The dialog closes right away and the reply is then
		// handled as code 0, the live tab.
		boolean fromCache = oServer == 600;
		if (fromCache) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			oServer = 0;
		}

		Log.i(tag, "onDataLoaded " + oServer);

		// Code 11 answers the timer's order-list request. It only counts changed orders for the
		// selected type and, if there are any, notifies and plays the order sound. The pages are
		// left untouched.
		if (oServer == 11) {
			if (MainActivity.getInstance().dataCenter == null) {
				return;
			}

			int orderCount = MainActivity.getInstance().dataCenter
					.getOrderChangeState(MainActivity.getInstance().getSelectedMatchType());
			if (orderCount > 0) {
				showNotification(orderCount);
				playNewOrderSound();
			}

			return;
		}

		boolean isTimer = false;
		if (oServer == 10) {
			isTimer = true;
		}

		int dataType = 0;

		// Timer replies (code 10) are drawn on the live tab; any other code is itself the tab
		// index. For example, oServer 1 rebuilds the finished tab.
		dataType = dataPageIndex = isTimer ? realTimeTabIndex : oServer;

		// A null reply marks the server unreachable, except for timer replies, which are dropped
		// without a message.
		if (data == null) {
			if (!isTimer) {
				refreshType = RefreshType.SERVERNOTCONNECTED;
			}
		} else {
			if (data instanceof Interface.RealTimeScoreList) {

				// Live scores are skipped while isLoadingData is set. Otherwise they are kept, and
				// their request interval then drives the timer. They are also merged into the
				// cached live list.
				if (!isLoadingData) {
					// 合并赛事列表和即时比分
					realTimeScoreList = (Interface.RealTimeScoreList) data;
					mergeRealTimeScores((Interface.RealTimeScoreList) data);

					refreshType = RefreshType.TIMERUPDATE;
				}

			} else {
				// Any other data is a list or progress reply, which rebuilds the tab it belongs
				// to.
				refreshType = RefreshType.SCROLLVIEWPULLDOWN;

			}
		}

		// Only non-timer replies end the pull-to-refresh on their tab.
		if (!isTimer) {
			PageView pageView = pageMaps.get(dataType).get(
					MainActivity.getInstance().getSelectedMatchType());
			pageView.onRefreshComplete();
		}

		// Clearing isLoadingData lets instantiateItem start a new load.
		isLoadingData = false;
		this.isRequestPending = false;

		// Layouts are rebuilt before notifyDataSetChanged so the re-instantiated pages pick up the
		// new pageLayouts entries.
		updateCurrentLayout();

		progressDialog.dismiss();

		pageAdapter.notifyDataSetChanged();
	}

	/**
	 * Detaches every page more than one position away from pageIndex. With four pages: index 0
	 * keeps 0 and 1; index 3 keeps 2 and 3; index 2 keeps 1 to 3 and removes 0.
	 */
	private void removeDistantPages(int pageIndex) {
		if (pageIndex == 0) {
			for (int i = 2; i < pageCount; ++i) {
				removePageView(i);
			}
		} else if (pageIndex == pageCount - 1) {
			for (int i = 0; i < pageCount - 2; ++i) {
				removePageView(i);
			}
		} else {
			for (int i = 0; i < pageCount; ++i) {
				if (i >= pageIndex - 1 && i <= pageIndex + 1) {
					continue;
				}
				removePageView(i);
			}
		}
	}

	/**
	 * Only detaches the view; the layout stays cached in pageLayouts for reuse.
	 */
	private void removePageView(int pageIndex) {
		if (pageLayouts[pageIndex] != null) {
			viewPager.removeView(pageLayouts[pageIndex]);
		}
	}

	// 合并即时比分数据到赛事列表数据
	private void mergeRealTimeScores(RealTimeScoreList realTimeScorelist) {
		if (realTimeScorelist == null) {
			return;
		}

		MatchLists matchLists = null;

		// Works on the cached live list (type 2) of the selected type; when there is none, nothing
		// is merged.
		if (MainActivity.getInstance().dataCenter != null) {
			matchLists = MainActivity.getInstance().dataCenter
					.getMatchLists(MainActivity.getInstance().getSelectedMatchType(), 2);
		}

		if (matchLists == null) {
			return;
		}

		// 加速查找
		Map<Integer, Interface.RealTimeScore> realTimeScoreMap = new HashMap<Integer, Interface.RealTimeScore>();

		// Indexes the scores by match id. When an id appears twice, the later entry wins.
		for (int i = 0; i < realTimeScorelist.getRealtimeScoreCount(); ++i) {
			realTimeScoreMap.put(realTimeScorelist.getRealtimeScore(i)
					.getMatchId(), realTimeScorelist.getRealtimeScore(i));
		}

		// A builder copy is edited at the same day and match indexes as the original. Matches with
		// no score in this reply keep whatever score they already had.
		MatchLists.Builder merged = matchLists.toBuilder();
		for (int i = 0; i < matchLists.getDayMatchListCount(); ++i) {
			DayMatchList dayMatchList = matchLists.getDayMatchList(i);

			for (int j = 0; j < dayMatchList.getMatchInfoCount(); ++j) {
				int matchId = dayMatchList.getMatchInfo(j).getMatchId();
				if (realTimeScoreMap.containsKey(matchId)) {
					merged.getDayMatchListBuilder(i).getMatchInfoBuilder(j)
							.setRealtimeScore(realTimeScoreMap.get(matchId));
				}
			}
		}
		// The merged list replaces the cached one for the selected type.
		MainActivity.getInstance().dataCenter.putMatchLists(
				MainActivity.getInstance().getSelectedMatchType(), merged.build());
	}

	/**
	 * The old layout for the tab is detached before it is replaced, so the pager never holds two
	 * layouts for one position. instantiateItem attaches the new one later.
	 */
	private void setPageLayout(int pageIndex, LinearLayout layout) {
		if (pageLayouts[pageIndex] != null
				&& pageLayouts[pageIndex].getParent() != null) {
			viewPager.removeView(pageLayouts[pageIndex]);
		}
		pageLayouts[pageIndex] = layout;
	}

	private int pageCount = 4;

	/**
	 * Returns -1 until the tab layout is bound, and -1 matches no tab.
	 */
	@Override
	public int getCurrentPageIdx() {
		if (tabLayout != null) {
			return tabLayout.getCurrentPagerIdx();
		}

		return -1;
	}

	private int realTimeTabIndex = 0;

	/**
	 * 完场
	 */
	private int finishedTabIndex = 1;

	/**
	 * 关注
	 */
	private int favorTabIndex = 2;

	/**
	 * 赛况
	 */
	private int statusTabIndex = 3;

	/**
	 * Puts pageCount back to 4, and the finished, followed and status positions back to 1, 2 and
	 * 3, when they read 0.
	 */
	public void SetDefault() {
		if (pageCount == 0) {
			pageCount = 4;
		}

		if (realTimeTabIndex == 0) {
			realTimeTabIndex = 0;
		}
		if (finishedTabIndex == 0) {
			finishedTabIndex = 1;
		}
		if (favorTabIndex == 0) {
			favorTabIndex = 2;
		}
		if (statusTabIndex == 0) {
			statusTabIndex = 3;
		}
	}

	/**
	 * True when no match is followed for the selected type. It expects dataCenter to be set.
	 */
	private Boolean isMatchListEmpty() {
		MainActivity mainActivity = MainActivity.getInstance();
		return mainActivity.dataCenter.getFavorManager()
				.getFavorMatchIds(mainActivity.getSelectedMatchType()).isEmpty();
	}

	/**
	 * Rebuilds one tab's list for the selected type from cached dataCenter data and installs its
	 * layout. It does nothing until pageMaps holds all pageCount tabs.
	 */
	private void refreshPage(int pageIndex) {
		MainActivity mainActivity = MainActivity.getInstance();

		if (mainActivity.dataCenter == null) {
			return;
		}

		MatchType matchType = mainActivity.getSelectedMatchType();
		if (pageMaps.size() != pageCount) {
			return;
		}

		MatchListView listView = (MatchListView) pageMaps.get(pageIndex).get(
				matchType);

		// The list is emptied and its child views removed before it is refilled, so rows are not
		// doubled.
		listView.clear();

		listView.removeAllViews();

		if (pageIndex == realTimeTabIndex) {
			MatchLists data = mainActivity.dataCenter.getMatchLists(matchType,
					2);

			if (data != null) {
				// Only the live tab passes true here, and only the live tab updates the push tags.
				listView.setMatchLists(data, true);

				// 按会员等级更新推送标签
				PushAgent pushAgent = PushAgent.getInstance(getActivity());

				if (MainActivity.getInstance().userCenter != null) {

				int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();

				// Levels 1, 2 and 3 map to the tags VIP, SVIP and TVIP; any other level, such as
				// 0, maps to NOTVIP.
				String vipKind = "NOTVIP";
				if (vipLevel == 1) {
					vipKind = "VIP";
				} else if (vipLevel == 2) {
					vipKind = "SVIP";
				} else if (vipLevel == 3) {
					vipKind = "TVIP";
				}

				mainActivity.setTabLogo(vipLevel);

				// The level is read a second time. If it changed since the first read, login is
				// run again.
				if (vipLevel != MainActivity.getInstance().userCenter.getVipLevel()) {
					MainActivity.getInstance().userCenter.login(true, null, true);
				}

				// All four level tags are deleted and then the current one is added. Both
				// callbacks ignore the result.
				pushAgent.getTagManager().delete(new TagManager.TCallBack() {
					@Override
					public void onMessage(boolean result, ITagManager.Result output) {
					}
				}, "SVIP", "VIP", "TVIP", "NOTVIP");

				pushAgent.getTagManager().add(new TagManager.TCallBack() {
							@Override
							public void onMessage(boolean result, ITagManager.Result output) {
							}
						}, vipKind);
				}
			}
		} else if (pageIndex == finishedTabIndex) {
			MatchLists data = mainActivity.dataCenter.getMatchLists(matchType,
					1);

			// Finished data is passed through even when it is null.
			listView.setMatchLists(data, false);
		} else if (pageIndex == favorTabIndex) {
			MatchLists data = mainActivity.dataCenter.getFavorManager().getFavorMatches(
					matchType);

			listView.setMatchLists(data, false);
		} else if (pageIndex == statusTabIndex) {
			listView.setProgressList(mainActivity.dataCenter
					.getMatchProgress(matchType));
		}

		// Appends the filled content to the list's layout before that layout is installed for the
		// tab.
		listView.append();

		setPageLayout(pageIndex, listView.getLayout());
	}

	/**
	 * Applies refreshType to the pages and then resets it to NO, so each change is acted on once.
	 */
	private void updateCurrentLayout() {
		Log.i(tag, "setCurrentShowLayout " + refreshType);

		MainActivity mainActivity = MainActivity.getInstance();

		MatchType sel = mainActivity.getSelectedMatchType();

		LinearLayout targetLayout = null;
		PageView currentList;
		String error_string = "";

		if (refreshType == RefreshType.SERVERNOTCONNECTED) {
			error_string = UIUtil.getStringByResourceId(R.string.tips_network_bad);
			currentList = pageMaps.get(dataPageIndex).get(
					MainActivity.getInstance().getSelectedMatchType());

			currentList.setErrorMessage(error_string, 1);

			// A false network status keeps instantiateItem from requesting this tab again on every
			// notify. The timer sets it back to true at its next live-score request.
			currentList.setNetworkStatus(false);
			targetLayout = currentList.getLayout();

			setPageLayout(dataPageIndex, targetLayout);
		} else if (refreshType == RefreshType.SCROLLVIEWPULLDOWN) {
			// After a list reply, the followed tab is rebuilt too, unless the reply was for the
			// status tab.
			refreshPage(dataPageIndex);
			if (dataPageIndex != statusTabIndex) {
				refreshPage(favorTabIndex);
			}
		} else if (refreshType == RefreshType.SPINNERCHANGE) {
			if (pageMaps.size() == pageCount) {
				if (progressDialog != null) {
					progressDialog.show();
				}

				for (int i = 0; i < pageCount; ++i) {
					PageView pageView = pageMaps.get(i).get(
							MainActivity.getInstance().getSelectedMatchType());
					pageView.setNetworkStatus(true);

					targetLayout = pageView.getLayout();
					setPageLayout(i, targetLayout);
				}
			}
		} else if (refreshType == RefreshType.SPINNERCHANGE2) {
			if (pageMaps.size() == pageCount) {
				if (progressDialog != null) {
					progressDialog.show();
				}

				for (int i = 0; i < pageCount; ++i) {
					PageView pageView = pageMaps.get(i).get(
							MainActivity.getInstance().getSelectedMatchType());
					pageView.setNetworkStatus(true);
					targetLayout = pageView.getLayout();
					setPageLayout(i, targetLayout);
				}

				mainActivity.dataCenter
						.requestMatchLists(sel, 2,
								realTimeTabIndex,
								MatchFragment.this, false, null);
				mainActivity.dataCenter
						.requestMatchLists(sel, 1, finishedTabIndex,
								MatchFragment.this, false, null);
			}
		} else if (refreshType == RefreshType.BACKFROMFILTER) {
			// Rebuilds every tab except status.
			refreshOtherPages();
		} else if (refreshType == RefreshType.ADDFAVORMATCH) {
			refreshPage(favorTabIndex);
		} else if (refreshType == RefreshType.DELETEFAVORMATCH) {
			refreshPage(favorTabIndex);
		} else if (refreshType == RefreshType.TIMERUPDATE) {
			// Timer updates refresh live info on all tabs, the status tab included.
			for (int i = 0; i < pageCount; ++i) {
				MatchListView list = (MatchListView) pageMaps.get(i).get(sel);
				list.updateRealTimeInfo();
			}
		}

		refreshType = RefreshType.NO;

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Tab index of the last reply; onDataLoaded sets it and updateCurrentLayout reads it.
	 */
	private int dataPageIndex;

	private boolean isResumedOnce = false;
	private int currentTabPosition = 0;
	private String tag = this.getClass().getSimpleName();
	/**
	 * Per-type flag set outside this class and cleared by the tab listener after the follow boxes
	 * are rechecked.
	 */
	public HashMap<MatchType, Boolean> isUpdate = new HashMap<MatchType, Boolean>();;

	/**
	 * 定时请求数据，默认请求即时数据 10秒请求一次即时数据 60秒请求一次赛况数据
	 */
	Handler handler = new Handler();
	private Boolean pendingFlag = false;
	/**
	 * Counts timer runs, roughly seconds of polling, and is never reset.
	 */
	private int timerTicks = 0;
	private Boolean isLoadingData = false;
	private Boolean isRequestPending = false;
	private Boolean isTimerRunning = false;
	private RealTimeScoreList realTimeScoreList = null;

	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {

			Log.e(tag, "timer run");

			MainActivity mainActivity = MainActivity.getInstance();

			// While dataCenter is not ready, the loop retries every second without counting a
			// tick.
			if (mainActivity.dataCenter == null) {
				handler.postDelayed(this, 1 * 1000);
				return;
			}

			if (mainActivity != null) {
				int realtimeFreq = 10;
				int progressFreq = 60;

				// The server's request interval sets the live-score period in ticks. A value of 0,
				// or no reply yet, means every 10 ticks.
				if (realTimeScoreList == null)
					realtimeFreq = 10; // default
				else
					realtimeFreq = realTimeScoreList.getRequestInterval() == 0 ? 10
							: realTimeScoreList.getRequestInterval();

				// With the default of 10, live scores are requested at ticks 10, 20, 30 and so on;
				// tick 0 is skipped.
				if (timerTicks > 0 && timerTicks % realtimeFreq == 0) {
					// 定时请求即时比分。
					MatchType sel = mainActivity.getSelectedMatchType();

					mainActivity.dataCenter.requestRealTimeScores(sel,
								10, MatchFragment.this,
								false, null);

					// Every tab is marked reachable again so one that failed can load on its next
					// visit.
					for (int i = 0; i < pageCount; ++i) {
						pageMaps.get(i).get(sel)
								.setNetworkStatus(true);
					}

					isRequestPending = true;
				}
				// 定时请求赛况
				if (timerTicks > 1 && timerTicks % progressFreq == 1) {
					MatchType sel = mainActivity.getSelectedMatchType();

					if (((MatchListView) (pageMaps.get(statusTabIndex).get(
							MainActivity.getInstance().getSelectedMatchType())))
							.isAutoUpdate()) {
						mainActivity.dataCenter.requestMatchProgress(sel, statusTabIndex, MatchFragment.this,
								null);
					}
				}

				if (MainActivity.getInstance().userCenter != null) {
					MatchType type = mainActivity.getSelectedMatchType();
					int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();

					// At those same ticks, users with a vipLevel above 0 also request the order
					// list. Its reply arrives as code 11.
					if (timerTicks > 1 && timerTicks % 60 == 1 && vipLevel > 0) {
						mainActivity.dataCenter.requestList(type, 1, 11,
								MatchFragment.this);
					}
				}
			}

			// Each run reposts itself, so only removeCallbacks stops the loop.
			timerTicks++;
			handler.postDelayed(this, 1 * 1000);
		}
	};

	private Boolean extraFlag = false;

	/**
	 * Each second this re-instantiates all pages and reposts itself; isNotifying is true only
	 * during that call.
	 */
	Runnable flickerRunnable = new Runnable() {
		@Override
		public void run() {
			Log.e(tag, "flicker run");

			isNotifying = true;

			pageAdapter.notifyDataSetChanged();

			isNotifying = false;

			Log.e("XXXX", "2 timerHandler.postDelayed");
			handler.postDelayed(this, 1 * 1000);
		}

	};

	private Boolean isNotifying = false;

	public PagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	private void refreshOtherPages() {
		for (int i = 0; i < pageCount; ++i) {
			if (i == statusTabIndex) {
				continue;
			}

			refreshPage(i);
		}
	}

	SlidingTabLayout tabLayout;

	/**
	 * Only the status tab reloads from here; on any other tab nothing is requested.
	 */
	public void RefreshDataFromServer() {
		if (MainActivity.getInstance().dataCenter == null) {
			return;
		}

		if (getCurrentPageIdx() == statusTabIndex) {
			MatchType sel = MainActivity.getInstance().getSelectedMatchType();

			MainActivity
					.getInstance()
					.dataCenter
					.requestMatchProgress(sel, getCurrentPageIdx(),
							MatchFragment.this, null);

			progressDialog.show();
		}
	}

	private void showNotification(int newOrderCount) {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm"); // 设置日期格式
		String now = df.format(new Date(System.currentTimeMillis()));

		String title = "有实单更新啦，快去刷新吧~";
		// A count of exactly 1 gets the single-recommendation title and larger counts get the
		// general update title. The body is the current time as HH:mm.
		if (newOrderCount == 1) {
			title = "有实单推荐哦，快去看看吧~";
		}

		NotificationManager notificationManager = (NotificationManager) MainActivity
				.getInstance().getSystemService(
						android.content.Context.NOTIFICATION_SERVICE);// 获得系统通知服务

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Package name plus local class name gives MainActivity's full class name. Tapping the
		// notification therefore brings the app's task forward instead of stacking a new copy.
		ComponentName cn = new ComponentName(MainActivity.getInstance()
				.getPackageName(), MainActivity.getInstance().getPackageName()
				+ "." + MainActivity.getInstance().getLocalClassName());

		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				MainActivity.getInstance(), 0, intent, 0);

		Notification notify = new Notification.Builder(getActivity())
				.setAutoCancel(true).setContentTitle(title).setContentText(now)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()) // 设置该通知发生的时间
				.setOngoing(false).getNotification(); // 获取构建好的Notification

		// Each notification takes its id from MainActivity.GetNotifyMsgNo.
		notificationManager.notify(MainActivity.GetNotifyMsgNo(), notify);
	}

	private SoundPool goalSoundPool;
	private SoundPool orderSoundPool;

	/**
	 * Plays only when the goal preference is on. A new single-stream pool replaces and releases
	 * the previous one, and playback starts in the load listener because a sample cannot play
	 * before it has loaded.
	 */
	public void playGoalSound() {
		if (PreferenceHelper.isCheckGoal(getActivity())) {
			if (goalSoundPool != null) {
				goalSoundPool.release();
			}
			final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			goalSoundPool = soundPool;

			final int soundId = soundPool.load(MainActivity.getInstance(),
					R.raw.goal, 1);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					soundPool.play(soundId, 2, 2, 0, 0, 1);
				}
			});
		}
	}

	/**
	 * Plays only when the order preference is on, using the same pool-per-play scheme as
	 * playGoalSound.
	 */
	public void playNewOrderSound() {
		if (PreferenceHelper.isCheckOrder(getActivity())) {
			if (orderSoundPool != null) {
				orderSoundPool.release();
			}
			final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			orderSoundPool = soundPool;

			final int soundId = soundPool.load(MainActivity.getInstance(),
					R.raw.neworder, 1);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {

					soundPool.play(soundId, 5, 5, 0, 0, 1);
				}
			});

			// Waits 0 ms, vibrates 400 ms, pauses 1000 ms and vibrates 400 ms; -1 means the
			// pattern plays once.
			long[] pattern = { 0, 400, 1000, 400 };
			vibrator.vibrate(pattern, -1);
		}
	}

	@Override
	public void refresh() {
		// Tab titles are updated first because they depend on the selected type. The pending
		// refreshType is then applied and the pages are re-instantiated.
		if (tabLayout != null)
			tabLayout.updateTabTitles();
		updateCurrentLayout();
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}
	}

}
