/*
 * Shows averaged technical statistics for one match, either as an error panel, a VIP panel with a
 * purchase button, or each side's playing condition plus a list of statistic rows. onViewCreated
 * reads the match id and both club names from the fragment arguments and asks MainActivity's
 * dataCenter to load the stats, passing this fragment as the callback. When onDataLoaded arrives
 * with flag 0 and the fragment is still attached, updateView reads the cached response for matchId
 * and rebuilds the screen. matchId and rootView must already be set before loadData or updateView
 * run.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.thirdparty.pulltorefresh.library.PullToRefreshScrollView;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvgTechnicalStatsFragment extends BaseFragment {

	private String logTag = this.getClass().getSimpleName();
	/**
	 * Key for both the load request and the cached-response lookup; it stays 0 until onViewCreated
	 * parses the arguments.
	 */
	private int matchId;
	private String homeClub;
	private String awayClub;
	private View rootView = null;

	@Override
	public void init() {

	}
	
    /**
     * Issues the same request as onViewCreated; the result comes back through onDataLoaded, and
     * nothing is requested when dataCenter is null.
     */
    public void loadData() {
    	MainActivity activity = MainActivity.getInstance();
    	if(activity.dataCenter != null) {
    		activity.dataCenter.loadAvgTNCStats(matchId, this,
    				activity.getSelectedMatchType());
    	}
    }
    
	/**
	 * Requires rootView from onCreateView; every panel is looked up from it on each call.
	 */
	public void updateView() {
		final LinearLayout ll1 = (LinearLayout) rootView
				.findViewById(R.id.need_vip_layout);
		final LinearLayout ll2 = (LinearLayout) rootView
				.findViewById(R.id.err_layout);
		final LinearLayout ll3 = (LinearLayout) rootView
				.findViewById(R.id.playing_condition_layout);

		// Resets to the content panel first so a repeated call starts from the same state; the
		// status branches below then swap panels.
		ll1.setVisibility(View.GONE);
		ll2.setVisibility(View.GONE);
		ll3.setVisibility(View.VISIBLE);

		final PullToRefreshScrollView scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.avg_tech_scrollview);
		// Disabled before any early return, so pulling stays off even when there is no data yet.
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		MainActivity activity = MainActivity.getInstance();
		if(activity.dataCenter == null) {
			return;
		}
		final Interface.AvgTNCStatsResponse response = activity.dataCenter.getAvgTncStats(
				matchId);
		// With no cached response the content panel stays visible but unfilled.
		if (response == null) {
			return;
		}
		if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.OTHER_ERR) {
			ll3.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			final TextView err_desc = (TextView) rootView
					.findViewById(R.id.err_desc);
			err_desc.setText(response.getStatus().getResDesc());
		} else if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_VIP
				|| response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP) {
			ll3.setVisibility(View.GONE);
			ll1.setVisibility(View.VISIBLE);
			final TextView vip_desc = (TextView) rootView
					.findViewById(R.id.need_vip_desc);
			vip_desc.setText(response.getStatus().getResDesc());
			final Button buy_vip_btn = (Button) rootView
					.findViewById(R.id.buy_vip_btn);
			buy_vip_btn.setText(response.getStatus().getButtonText());
			// The listener captures the final response and reads the link only at click time.
			buy_vip_btn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					String link = response.getStatus().getButtonLink();
					// http and https links are opened with ACTION_VIEW. If getScheme returns null,
					// toString throws, the exception is caught, and type keeps "NO", so nothing
					// opens.
					if(link.startsWith("http://") || link.startsWith("https://")) {
						Uri uri = Uri.parse(response.getStatus().getButtonLink());
						String type = "NO";
						try {
							type = uri.getScheme().toString();
						} catch (Exception e) {
							// no scheme: keep "NO"
						}

						if (type.equals("http") || type.equals("https")) {
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							AvgTechnicalStatsFragment.this.startActivity(it);
						} 
					} else if (link.startsWith("zcj://")){
						UIUtil.DealZCJProtocol(AvgTechnicalStatsFragment.this.getActivity(),
								response.getStatus().getButtonLink(),
								"双方近况界面",
								3,
								AvgTechnicalStatsFragment.this,
								null);
					}
				}
				
			});
		} else {
			final TextView viewByTag = (TextView) rootView
					.findViewById(R.id.title1);
			final TextView viewByTag1 = (TextView) rootView
					.findViewById(R.id.title2);
			// Empty club names leave the layout's own title text in place.
			if (!TextUtils.isEmpty(homeClub)) {
				viewByTag.setText(homeClub);
			}

			if (!TextUtils.isEmpty(awayClub)) {
				viewByTag1.setText(awayClub);
			}

			TextView tv = (TextView) rootView
					.findViewById(R.id.home_playing_condition);
			tv.setText(response.getHomePlayingCondition().getDesc());
			// Types 1 and 2 use the win colour and types 3 and 4 the lose colour; 1 and 3 also get
			// 15sp text. Each type 0–4 has its own background, and any other type keeps the layout
			// defaults. For example, type 2 gives the win colour, default size and bg_status43.
			if (response.getHomePlayingCondition().getType() == 1
					|| response.getHomePlayingCondition().getType() == 2) {
				tv.setTextColor(MainActivity.getInstance().getResources()
						.getColor(R.color.ColorPieWin));
				if(response.getHomePlayingCondition().getType() == 1) {
					tv.setTextSize(15);
				}
			} else if (response.getHomePlayingCondition().getType() == 3 
					|| response.getHomePlayingCondition().getType() == 4) {
				tv.setTextColor(MainActivity.getInstance().getResources()
						.getColor(R.color.ColorPieLose));
				if(response.getHomePlayingCondition().getType() == 3) {
					tv.setTextSize(15);
				}
			}
			if (response.getHomePlayingCondition().getType() == 1) {
				tv.setBackgroundResource(R.drawable.bg_status1);
			} else if (response.getHomePlayingCondition().getType() == 2) {
				tv.setBackgroundResource(R.drawable.bg_status43);
			} else if (response.getHomePlayingCondition().getType() == 0) {
				tv.setBackgroundResource(R.drawable.bg_status21);
			} else if (response.getHomePlayingCondition().getType() == 4) {
				tv.setBackgroundResource(R.drawable.bg_status41);
			} else if (response.getHomePlayingCondition().getType() == 3) {
				tv.setBackgroundResource(R.drawable.bg_status0);
			}

			// Reuses tv and applies the same type mapping to the away side.
			tv = (TextView) rootView.findViewById(R.id.away_playing_condition);
			tv.setText(response.getAwayPlayingCondition().getDesc());
			if (response.getAwayPlayingCondition().getType() == 1
					|| response.getAwayPlayingCondition().getType() == 2) {
				tv.setTextColor(MainActivity.getInstance().getResources()
						.getColor(R.color.ColorPieWin));
				if(response.getAwayPlayingCondition().getType() == 1) {
					tv.setTextSize(15);
				}
			} else if (response.getAwayPlayingCondition().getType() == 3 
					|| response.getAwayPlayingCondition().getType() == 4) {
				tv.setTextColor(MainActivity.getInstance().getResources()
						.getColor(R.color.ColorPieLose));
				if(response.getAwayPlayingCondition().getType() == 3) {
					tv.setTextSize(15);
				}
			}
			if (response.getAwayPlayingCondition().getType() == 1) {
				tv.setBackgroundResource(R.drawable.bg_status1);
			} else if (response.getAwayPlayingCondition().getType() == 2) {
				tv.setBackgroundResource(R.drawable.bg_status43);
			} else if (response.getAwayPlayingCondition().getType() == 0) {
				tv.setBackgroundResource(R.drawable.bg_status21);
			} else if (response.getAwayPlayingCondition().getType() == 4) {
				tv.setBackgroundResource(R.drawable.bg_status41);
			} else if (response.getAwayPlayingCondition().getType() == 3) {
				tv.setBackgroundResource(R.drawable.bg_status0);
			}

			int statsCount = response.getStatsCount();
			ScrollView sv = scrollView.getRefreshableView();
			LinearLayout ll = (LinearLayout) sv.findViewById(R.id.multi_list);
			// Cleared first so that repeated updates do not stack several lists.
			ll.removeAllViews();

			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			// Indices 0–3 describe the home club and 4 and up the away club; i % 4 picks the venue
			// text: 0 none, 1 home games, 2 away games, 3 similar-odds games. Indices 2 and 5 are
			// skipped, as is any entry with no matches. The rows shown are 0, 1, 3, 4, 6 and 7;
			// for example, i = 6 is the away club, away games.
			for (int i = 0; i < statsCount; i++) {
				Interface.AvgTNCStats peroid_stats = response.getStats(i);
				// entries 2 and 5 are not shown
				if (peroid_stats.getTotalCnt() == 0 || i == 2 || i == 5) {
					continue;
				}

				String name;
				boolean isMainClub;
				if (i < 4) {
					name = homeClub;
					isMainClub = true;
				} else {
					name = awayClub;
					isMainClub = false;
				}
				final boolean isMain = isMainClub;
				final String title = name;
				// A total of 10 gives "近10场", so title2 becomes, for example, "近10场主场比赛" for i =
				// 1.
				final String countDesc = "近"
						+ String.valueOf(peroid_stats.getTotalCnt()) + "场";
				String tmp = "";
				if (i % 4 == 1) {
					tmp = "主场";
				} else if (i % 4 == 2) {
					tmp = "客场";
				} else if (i % 4 == 3) {
					if(ZuCaiApp.getInstance().isSimple) {
						tmp = "与本场接近的";
					} else {
						tmp = "赔率与本场接近的";
					}
				}
				final String venueDesc = tmp;
				// With 6 wins, 2 draws and 2 losses this yields "6胜 2平 2负".
				final String result_str = String.valueOf(peroid_stats
						.getWinCnt())
						+ "胜 "
						+ String.valueOf(peroid_stats.getDrawCnt())
						+ "平 "
						+ String.valueOf(peroid_stats.getLoseCnt()) + "负";
				final Interface.AvgTNCStats stats = peroid_stats;

				// An anonymous HashMap subclass filled by an instance initializer, which is why
				// every captured value is final. The keys homeClub, awayClub, isMain, title3's
				// partner keys and summarize_type are in the row map but not in the binding arrays
				// below.
				HashMap<String, Object> item = new HashMap<String, Object>() {
					{
						put("homeClub", homeClub);
						put("awayClub", awayClub);
						put("isMain", isMain);
						put("title1", title);
						put("title2", countDesc + venueDesc + "比赛");
						put("title3", "比赛");
						put("result_str", result_str);

						put("goal_cnt1", stats.getAvgGoalCnt());
						put("goal_cnt2", stats.getAvgGoalCnt2());

						put("shoot_cnt1", stats.getAvgShootCnt());
						put("shoot_cnt2", stats.getAvgShootCnt2());
						put("shoot_ont_cnt1", stats.getAvgShootOntCnt());
						put("shoot_ont_cnt2", stats.getAvgShootOntCnt2());

						put("tattack_cnt1", stats.getAvgTattackCnt());
						put("tattack_cnt2", stats.getAvgTattackCnt2());

						// Possession is divided by 100.0, so a raw value of 5520 is stored as
						// 55.2.
						put("possession1", stats.getAvgPossession()/100.0);
						put("possession2", stats.getAvgPossession2()/100.0);

						put("corner1", stats.getAvgCorner());
						put("corner2", stats.getAvgCorner2());

						put("summarize", stats.getSummarize());
						put("summarize_type", stats.getSummarizeType());
					}
				};

				list.add(item);

			}

			// If the fragment has lost its activity, the list is not built and the container stays
			// empty.
			FragmentActivity activity1 = getActivity();
			if (activity1 != null) {
				final LayoutInflater inflater = activity1.getLayoutInflater();
				final View viewByTag2 = inflater.inflate(
						R.layout.common_list, ll, false);

				final ListView listView = ((ListView) viewByTag2
						.findViewById(R.id.common_list));
				// The from keys and the to ids pair up by position (17 each, e.g. result_str to
				// result_stat, corner1 to corner_cnt1), so both arrays must be edited together.
				MatchListAdapter adapter = new MatchListAdapter(getActivity(),
						list, R.layout.avg_technical_stats_list_item,
						new String[] { "title1", "title2", "title3",
								"result_str", "goal_cnt1", "goal_cnt2",
								"shoot_cnt1", "shoot_cnt2", "shoot_ont_cnt1",
								"shoot_ont_cnt2", "tattack_cnt1",
								"tattack_cnt2", "possession1", "possession2",
								"corner1", "corner2", "summarize" }, new int[] {
								R.id.title1, R.id.title2, R.id.title3,
								R.id.result_stat, R.id.goal_cnt1,
								R.id.goal_cnt2, R.id.shoot_cnt1,
								R.id.shoot_cnt2, R.id.shoot_ont_cnt1,
								R.id.shoot_ont_cnt2, R.id.tattack_cnt1,
								R.id.tattack_cnt2, R.id.possession1,
								R.id.possession2, R.id.corner_cnt1,
								R.id.corner_cnt2, R.id.summarize });
				adapter.setMode(0);
				adapter.setItemType(22);
				listView.setAdapter(adapter);

				// The ListView is sized by UIUtil.setListViewHeight before it is placed inside the
				// scroll view's container.
				UIUtil.setListViewHeight(listView, false);
				ll.addView(viewByTag2);
			}
		}
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept in rootView for updateView's lookups; the analytics page start here is paired with
		// onPageEnd in onDestroyView.
		rootView = inflater.inflate(R.layout.avg_technical_stats_fragment,
				container, false);
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
		return rootView;
	}
    
    @Override
    public void onDataLoaded(Object data, int flag) {
        Log.e(logTag, "onDataLoaded");
        // Only flag 0 triggers a redraw, and only while the fragment is added and its activity is
        // not finishing, so views are not touched after detach.
        if (flag == 0) {
        	if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
        		updateView();
        	}
        }
    }
    
    @Override
    public void onDestroyView() {
    	MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    	super.onDestroyView();
    }
    
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
    	Log.e(logTag, "OnViewCreated");
		super.onViewCreated(view, savedInstanceState);
    	Bundle p = getArguments();
    	// The arguments must carry match_id as a decimal string; Integer.valueOf throws
    	// NumberFormatException otherwise.
    	matchId = Integer.valueOf(p.getString("match_id"));
    	homeClub = p.getString("home_club");
    	awayClub = p.getString("away_club");
    	MainActivity activity = MainActivity.getInstance();
		if (activity.dataCenter != null) {
			activity.dataCenter.loadAvgTNCStats(matchId, this,
					activity.getSelectedMatchType());
		}
    }

	@Override
	public void refresh() {
		
	}
}
