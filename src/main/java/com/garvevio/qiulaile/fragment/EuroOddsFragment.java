/*
 * Turns the bet lists passed in the fragment arguments into one odds row per bookmaker and shows
 * them in a list, or shows the no-data layout when no rows are built. onCreateView inflates the
 * root layout once and caches it, along with the list container and the no-data layout.
 * onActivityCreated later reads those cached views, so it depends on onCreateView having run
 * first. It reads the arguments, visits the bet lists in rotated order, builds one map per
 * non-empty list and binds the maps through MatchListAdapter.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class EuroOddsFragment extends Fragment {
	private View rootView;
	private LinearLayout oddsListLayout;
	private LinearLayout noDataLayout;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle data = getArguments();
	    List<Map<String, Object>> oddsList = new ArrayList<Map<String, Object>>();
        final int position = data.getInt("position");
		final String homeClubName = data.getString("homeClubName");
		final String awayClubName = data.getString("awayClubName");
		final int matchId = data.getInt("matchID");
	    final InterfaceBase.MatchType matchType = (InterfaceBase.MatchType) data.getSerializable("matchType");
	    Interface.BetsList betsList = (Interface.BetsList) data.getSerializable("betsList");
	    // When either value is missing, it returns before any visibility change, so the layout
	    // stays as inflated. A count of zero skips the loop, which leaves the list empty and shows
	    // the no-data layout.
	    if(betsList == null || matchType == null){
	    	return;
	    }
	    int betCount = betsList.getBetListCount();
		for (int i = 0; i < betCount; i++) {
			// the last bet list is shown first, the others follow in order
			final int tag = (i + betCount - 1) % betCount;
			final Interface.BetList betList = betsList.getBetList(tag);
			int betInfoSize = betList.getEuroBetInfoCount();
			// An empty list builds no row, but later rows still take their index from i, so row
			// tags can have gaps.
			if(betInfoSize == 0){
				continue;
			}
			final int rowIndex = i;
			// Entry 0 supplies the current (end) odds in both branches.
			final Interface.EuroBetInfo endBetInfo = betList.getEuroBetInfo(0);
			// For the list shown first, the last two entries supply the bet times used as the
			// start and change column texts. Its start and end entries hold counts, shown as whole
			// numbers.
			if (tag == (betCount - 1)) {
				final Interface.EuroBetInfo startBetInfo = betList.getEuroBetInfo(betInfoSize - 2);
				final Interface.EuroBetInfo currentBetInfo = betList.getEuroBetInfo(betInfoSize - 1);
				// The double-brace map is an anonymous HashMap subclass that captures the final
				// locals above; this row carries no home_club or away_club keys.
				oddsList.add(new HashMap<String, Object>() {{
					put("match_type", matchType);
					put("match_id", matchId);
					put("company_id", betList.getCompanyId());
					put("company_name", betList.getCompanyName());
					put("start_odds_time", startBetInfo.getBetTime());
					put("end_odds_time", endBetInfo.getBetTime());
					put("change_name", currentBetInfo.getBetTime());
					// The cast drops any fraction, so 3.7 becomes 3.
					put("start_win_odds",(int) startBetInfo.getWinOdds());
					put("start_draw_odds",(int) startBetInfo.getDrawOdds());
					put("start_lose_odds",(int) startBetInfo.getLoseOdds());
					put("end_win_odds",(int) endBetInfo.getWinOdds());
					put("end_draw_odds",(int) endBetInfo.getDrawOdds());
					put("end_lose_odds",(int) endBetInfo.getLoseOdds());
					put("win_odds_change",currentBetInfo.getWinOdds());
					put("draw_odds_change",currentBetInfo.getDrawOdds());
					put("lose_odds_change",currentBetInfo.getLoseOdds());
					put("tag", rowIndex);
				}});
			} else {
				// Here the last entry holds the opening odds, and the start and change columns get
				// fixed labels. The change values come from the bet list itself rather than from
				// an entry.
				final Interface.EuroBetInfo firstBetInfo = betList.getEuroBetInfo(betInfoSize - 1);
				oddsList.add(new HashMap<String, Object>() {{
					put("match_type", matchType);
					put("match_id", matchId);
					put("company_id", betList.getCompanyId());
					put("company_name", betList.getCompanyName());
					put("start_odds_time", "初盘");
					put("end_odds_time", endBetInfo.getBetTime());
					put("change_name", "变化");
					put("start_win_odds", firstBetInfo.getWinOdds());
					put("start_draw_odds", firstBetInfo.getDrawOdds());
					put("start_lose_odds", firstBetInfo.getLoseOdds());
					put("end_win_odds", endBetInfo.getWinOdds());
					put("end_draw_odds", endBetInfo.getDrawOdds());
					put("end_lose_odds", endBetInfo.getLoseOdds());
					put("win_odds_change",betList.getWinOddsChange());
					put("draw_odds_change",betList.getDrawOddsChange());
					put("lose_odds_change",betList.getLoseOddsChange());
					put("tag", rowIndex);
					put("home_club", homeClubName);
					put("away_club", awayClubName);
				}});
			}
		}
		if (oddsList.size() <= 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			oddsListLayout.setVisibility(View.GONE);
		} else {
			View view = getActivity().getLayoutInflater().inflate(R.layout.layout_view_o_sp, null);
			ListView listView = (ListView)view.findViewById(R.id.o_sp_bets_list);

			// The key array and the view-id array are matched by position (13 each), so the value
			// under each key is shown in the view at the same index; edit both together.
			MatchListAdapter oddsAdapter = new MatchListAdapter(this.getActivity(), oddsList, R.layout.bets_list_item,
					new String[] { "company_name", "start_odds_time", "end_odds_time", "change_name",
							"start_win_odds", "start_draw_odds", "start_lose_odds", "end_win_odds", "end_draw_odds",
							"end_lose_odds", "win_odds_change", "draw_odds_change", "lose_odds_change" },
					new int[] { R.id.bet_company_name, R.id.bet_start_name, R.id.bet_current_name, R.id.bet_change_name,
							R.id.bet_start_win_odds, R.id.bet_start_draw_odds, R.id.bet_start_lose_odds,
							R.id.bet_current_win_odds, R.id.bet_current_draw_odds, R.id.bet_current_lose_odds,
							R.id.bet_win_odds_change, R.id.bet_draw_odds_change, R.id.bet_lose_odds_change});

			oddsAdapter.setMode(position);
			oddsAdapter.setItemType(13);
			listView.setAdapter(oddsAdapter);
			UIUtil.setListViewHeight(listView, true);
			// Clearing the container first means a second run replaces the list instead of
			// stacking another one under it.
			oddsListLayout.removeAllViews();
			oddsListLayout.addView(view);
		}
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cached root is reused across view re-creation. It must be detached from its old
		// parent before being returned, because a View can have only one parent and adding it
		// again would throw.
		if (rootView != null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		else{
			rootView = inflater.inflate(R.layout.layout_fragment_o_sp, container, false);
			oddsListLayout = (LinearLayout)rootView.findViewById(R.id.multi_list);
			noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_nodata);
		}
		return rootView;
	}
}
