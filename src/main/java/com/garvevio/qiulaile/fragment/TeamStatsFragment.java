/*
 * Shows the average technical stats and recent form of both teams in a match, replacing the
 * layout's content depending on what the server returned. onViewCreated stores the team names and
 * match id from the arguments. onResume then asks MainActivity's data center to load the stats,
 * passing this fragment as the callback. A successful onDataLoaded hands the response to
 * showStats. showStats switches among a no-data layout, a VIP prompt and the stats view, and when
 * stats are present it builds one list row per kept stats entry.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class TeamStatsFragment extends BaseFragment{
	private String TAG = getClass().getSimpleName();
	private View rootView = null;
	/**
	 * Stays 0 until onViewCreated reads the argument, and loadData sends whatever value it holds
	 * at that point.
	 */
	private int matchId = 0;

	private String homeClubName;
	private String awayClubName;

	/**
	 * Needs rootView from onCreateView, since every view is looked up under it.
	 */
	public void showStats(final Interface.AvgTNCStatsResponse response) {

		final LinearLayout needVipLayout = (LinearLayout) rootView.findViewById(R.id.need_vip_layout);
		final LinearLayout playingConditionLayout = (LinearLayout) rootView.findViewById(R.id.playing_condition_layout);
		final LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data1);
		final LinearLayout multiListLayout = (LinearLayout)rootView.findViewById(R.id.multi_list);

		needVipLayout.setVisibility(View.GONE);
		playingConditionLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);

		if (response == null) {
			playingConditionLayout.setVisibility(View.GONE);
			needVipLayout.setVisibility(View.GONE);
			multiListLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			return;
		}

		// OTHER_ERR is handled the same as a null response: only the no-data layout is shown.
		if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.OTHER_ERR) {
			playingConditionLayout.setVisibility(View.GONE);
			needVipLayout.setVisibility(View.GONE);
			multiListLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			return;
		} else if ((response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_VIP) ||
				(response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP)) {
			playingConditionLayout.setVisibility(View.GONE);
			needVipLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			multiListLayout.setVisibility(View.GONE);

			((TextView)rootView.findViewById(R.id.need_vip_desc)).setText(response.getStatus().getResDesc());
			Button button = (Button)rootView.findViewById(R.id.buy_vip_btn);
			button.setText(response.getStatus().getButtonText());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (response.getStatus().getButtonLink().startsWith("http://") ||
							(response.getStatus().getButtonLink().startsWith("https://"))) {
						Uri webUri = Uri.parse(response.getStatus().getButtonLink());
						// If getScheme throws, for example because it returned null, the value
						// stays "NO" and fails both comparisons, so no intent is started.
						String scheme = "NO";
						try {
							scheme = webUri.getScheme().toString();
						} catch (Exception e) {
						}
						if (scheme.equals("http") || scheme.equals("https")) {
							Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
							startActivity(webIntent);
						}
					} else if (response.getStatus().getButtonLink().startsWith("zcj://")) {
						UIUtil.DealZCJProtocol(getActivity(), response.getStatus().getButtonLink(), "双方近况界面", 3, null, null);
					}
				}
			});
			return;
		}

		// Success path: the condition header and the stats list are shown.
		needVipLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		playingConditionLayout.setVisibility(View.VISIBLE);
		multiListLayout.setVisibility(View.VISIBLE);

		TextView title1 = (TextView)rootView.findViewById(R.id.title1);
		TextView title2 = (TextView)rootView.findViewById(R.id.title2);

		// An empty name leaves whatever text the layout already has.
		if (!TextUtils.isEmpty(homeClubName)) {
			title1.setText(homeClubName);
		}

		if (!TextUtils.isEmpty(awayClubName)) {
			title2.setText(awayClubName);
		}

		TextView homePlayingConditionText = (TextView)rootView.findViewById(R.id.home_playing_condition);
		homePlayingConditionText.setText(response.getHomePlayingCondition().getDesc());
		// Types 1 and 2 get the win colour and types 3 and 4 the lose colour; types 1 and 3 are
		// also enlarged to 15 (sp, the default unit). Type 0 keeps the default colour, and any
		// value outside 0 to 4 keeps the layout's background.
		if ((response.getHomePlayingCondition().getType() == 1) || (response.getHomePlayingCondition().getType() == 2)) {
			homePlayingConditionText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
			if (response.getHomePlayingCondition().getType() == 1) {
				homePlayingConditionText.setTextSize(15);
			}
		} else if (((response.getHomePlayingCondition().getType() == 3)) ||
					(response.getHomePlayingCondition().getType() == 4)) {
			homePlayingConditionText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieLose));
			if (response.getHomePlayingCondition().getType() == 3) {
				homePlayingConditionText.setTextSize(15);
			}
		}

		if (response.getHomePlayingCondition().getType() == 1) {
			homePlayingConditionText.setBackgroundResource(R.drawable.bg_status1);
		} else if (response.getHomePlayingCondition().getType() == 2) {
			homePlayingConditionText.setBackgroundResource(R.drawable.bg_status43);
		} else if (response.getHomePlayingCondition().getType() == 0) {
			homePlayingConditionText.setBackgroundResource(R.drawable.bg_status21);
		} else if (response.getHomePlayingCondition().getType() == 4) {
			homePlayingConditionText.setBackgroundResource(R.drawable.bg_status41);
		} else if (response.getHomePlayingCondition().getType() == 3) {
			homePlayingConditionText.setBackgroundResource(R.drawable.bg_status0);
		}

		// Follows the same type-to-colour, size and background rules as the home text.
		TextView awayPlayingConditionText = (TextView)rootView.findViewById(R.id.away_playing_condition);
		awayPlayingConditionText.setText(response.getAwayPlayingCondition().getDesc());
		if ((response.getAwayPlayingCondition().getType() == 1) || (response.getAwayPlayingCondition().getType() == 2)) {
			awayPlayingConditionText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
			if (response.getAwayPlayingCondition().getType() == 1) {
				awayPlayingConditionText.setTextSize(15);
			}
		} else if (((response.getAwayPlayingCondition().getType() == 3)) ||
				(response.getAwayPlayingCondition().getType() == 4)) {
			awayPlayingConditionText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieLose));
			if (response.getAwayPlayingCondition().getType() == 3) {
				awayPlayingConditionText.setTextSize(15);
			}
		}

		if (response.getAwayPlayingCondition().getType() == 1) {
			awayPlayingConditionText.setBackgroundResource(R.drawable.bg_status1);
		} else if (response.getAwayPlayingCondition().getType() == 2) {
			awayPlayingConditionText.setBackgroundResource(R.drawable.bg_status43);
		} else if (response.getAwayPlayingCondition().getType() == 0) {
			awayPlayingConditionText.setBackgroundResource(R.drawable.bg_status21);
		} else if (response.getAwayPlayingCondition().getType() == 4) {
			awayPlayingConditionText.setBackgroundResource(R.drawable.bg_status41);
		} else if (response.getAwayPlayingCondition().getType() == 3) {
			awayPlayingConditionText.setBackgroundResource(R.drawable.bg_status0);
		}

	    final int statsCount = response.getStatsCount();
				
				// Clears rows left by an earlier response before the new ones are added.
				multiListLayout.removeAllViews();

				List<Map<String, Object>> statsList = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < statsCount; i++) {
					final Interface.AvgTNCStats stat = response.getStats(i);
					// An entry with no matches behind it builds no row.
					if (stat.getTotalCnt() == 0) {
						continue;
					}
					// Indexes 2 and 5 never build a row, even when they have matches.
					if (i == 2 || i == 5) {
						continue;
					}
					String teamName;
					boolean isMain;
					// Indexes below 4 belong to the home team and the rest to the away team. The
					// venue label comes from i % 4: for example, i = 1 gives the home team with
					// the home-venue label, i = 6 gives the away team with the away-venue label,
					// and i = 7 gives the away team with the similar-odds label, whose wording
					// depends on isSimple.
					if (i < 4) {
						teamName = homeClubName;
						isMain = true;
					} else {
						teamName = awayClubName;
						isMain = false;
					}
					// For example, a total of 10 gives "近10场".
					final String recentText = "近" + String.valueOf(stat.getTotalCnt()) + "场";

					String stringText;

					if (i % 4 == 1) {
						stringText = "主场";
					} else if (i % 4 == 2) {
						stringText = "客场";
					} else if (i % 4 == 3) {
						if (ZuCaiApp.getInstance().isSimple) {
							stringText = "与本场接近的";
						} else {
							stringText = "赔率与本场接近的";
						}
					} else {
						stringText = "";
					}

					final String stringText2 = stringText;
					// For example, counts 6, 2 and 2 give "6胜 2平 2负".
					final String result_str = String.valueOf(stat.getWinCnt()) + "胜 " + String.valueOf(stat.getDrawCnt()) + "平 " + String.valueOf(stat.getLoseCnt()) + "负";
					final boolean isMainFlag = isMain;
					final String teamNameCopy = teamName;
					statsList.add(new HashMap<String, Object>() {{
						put("homeClub", homeClubName);
						put("awayClub", awayClubName);
						// isMain, homeClub, awayClub and summarize_type are not in the key array
						// below, so they reach the adapter only through the row map.
						put("isMain", isMainFlag);
						put("title1", teamNameCopy);
						put("title2", recentText + stringText2 + "比赛");
						put("title3", "比赛");
						put("result_str", result_str);
						put("goal_cnt1", stat.getAvgGoalCnt());
						put("goal_cnt2", stat.getAvgGoalCnt2());
						put("shoot_cnt1", stat.getAvgShootCnt());
						put("shoot_cnt2", stat.getAvgShootCnt2());
						put("shoot_ont_cnt1", stat.getAvgShootOntCnt());
						put("shoot_ont_cnt2", stat.getAvgShootOntCnt2());
						put("tattack_cnt1", stat.getAvgTattackCnt());
						put("tattack_cnt2", stat.getAvgTattackCnt2());
						// Possession arrives scaled by 100 and is divided as a double, so 5350
						// becomes 53.5.
						put("possession1", ((double) stat.getAvgPossession()) / 100);
						put("possession2", ((double) stat.getAvgPossession2()) / 100);
						put("corner1", stat.getAvgCorner());
						put("corner2", stat.getAvgCorner2());
						put("summarize", stat.getSummarize());
						put("summarize_type", stat.getSummarizeType());
					}});
				}
				FragmentActivity activity = getActivity();
				// Without an attached activity there is nothing to inflate from, so only the
				// no-data layout is shown.
				if (activity == null) {
					multiListLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					needVipLayout.setVisibility(View.GONE);
					playingConditionLayout.setVisibility(View.GONE);
				} else if (statsList.size() > 0) {
					multiListLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					needVipLayout.setVisibility(View.GONE);
					playingConditionLayout.setVisibility(View.VISIBLE);

					View view = activity.getLayoutInflater().inflate(R.layout.common_list, null);
					ListView listView = (ListView) view.findViewById(R.id.common_list);
					// The 17 keys and 17 view ids are matched by position; add or remove entries
					// in both arrays together.
					MatchListAdapter oddsAdapter = new MatchListAdapter(activity, statsList, R.layout.avg_technical_stats_list_item
							, new String[]{"title1", "title2", "title3", "result_str", "goal_cnt1", "goal_cnt2", "shoot_cnt1"
							, "shoot_cnt2", "shoot_ont_cnt1", "shoot_ont_cnt2", "tattack_cnt1", "tattack_cnt2", "possession1"
							, "possession2", "corner1", "corner2", "summarize"},
							new int[]{R.id.title1, R.id.title2, R.id.title3, R.id.result_stat, R.id.goal_cnt1, R.id.goal_cnt2, R.id.shoot_cnt1, R.id.shoot_cnt2
							, R.id.shoot_ont_cnt1, R.id.shoot_ont_cnt2, R.id.tattack_cnt1, R.id.tattack_cnt2, R.id.possession1, R.id.possession2, R.id.corner_cnt1, R.id.corner_cnt2, R.id.summarize});
					oddsAdapter.setMode(0);
					oddsAdapter.setItemType(22);
					listView.setAdapter(oddsAdapter);
					UIUtil.setListViewHeight(listView, false);
					multiListLayout.addView(view);
				} else {
					multiListLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					needVipLayout.setVisibility(View.GONE);
					playingConditionLayout.setVisibility(View.GONE);
				}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e(TAG, "OnViewCreated");
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = this.getArguments();
		homeClubName = bundle.getString("homeClubName");
		awayClubName = bundle.getString("awayClubName");
		matchId = bundle.getInt("matchID");
	}

	/**
	 * Does nothing when the data center is null. The match type comes from the type currently
	 * selected in MainActivity, and this fragment receives the result through onDataLoaded.
	 */
	public void loadData() {
		if(MainActivity.getInstance().dataCenter != null){
			MainActivity.getInstance().dataCenter.loadAvgTNCStats(matchId, this, MainActivity.getInstance().getSelectedMatchType());
		}	
	}

	@Override
	public void onDataLoaded(Object data, int resultCode) {
		// Non-zero result codes are ignored, so the views keep their previous state.
		if(resultCode == 0){
			// Skips drawing when the fragment is detached or its activity is closing.
			if(getActivity() == null || getActivity().isFinishing()){
				return;
			}
			Interface.AvgTNCStatsResponse response = (Interface.AvgTNCStatsResponse) data;
			showStats(response);	
		}
	}

	@Override
	public void init() {		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike EuroOddsFragment, a fresh root is inflated on every call, and page tracking
		// starts under the class's simple name.
		rootView = inflater.inflate(R.layout.layout_history_stats_fragment, container, false);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Stats are requested again on every resume, and each successful response redraws the
		// views.
		loadData();
	}

	@Override
	public void refresh() {
	}
}
