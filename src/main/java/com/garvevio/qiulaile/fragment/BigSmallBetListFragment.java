/*
 * Builds the big/small bet page for a shared CustomViewPager from a BigSmallPanBetList passed
 * under "panBetList", in the same steps as the Asia bet page. onCreateView inflates the root and
 * finds the multi_list container. onActivityCreated then turns each bet entry into a row map,
 * binds the rows through MatchListAdapter, sizes the list and registers it at the given pager
 * slot. Nothing is registered when the bet list is null or empty.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class BigSmallBetListFragment extends Fragment {
	private LinearLayout container;
	private View rootView;
	private CustomViewPager viewPager;
	private int position;

	public BigSmallBetListFragment(CustomViewPager pager, int p) {
		viewPager = pager;
		position = p;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		List<Map<String, Object>> ds = new ArrayList<>();
		// The cast needs the bundle entry under "panBetList" to be a BigSmallPanBetList; any other
		// type stored under that key throws ClassCastException here.
		Interface.BigSmallPanBetList betList = (Interface.BigSmallPanBetList) args.getSerializable("panBetList");
		if (betList.getBetInfoList() != null && betList.getBetInfoCount() > 0) {
			int count = betList.getBetInfoCount();
			for (int i = 0; i < count; i++) {
				final Interface.BigSmallBetInfo info = betList.getBetInfo(i);
				// Big odds go under win_odds and small odds under lose_odds, so they show in the
				// bet_win_odds and bet_lose_odds views. The pan value fills the middle column.
				Map<String, Object> betItem = new HashMap<String, Object>() {{
					put("", info.getBetTime());
					put("win_odds", info.getBigOdds());
					put("draw_odds", info.getPan());
					put("lose_odds", info.getSmallOdds());
				}};
				ds.add(betItem);
			}
			FragmentActivity activity = getActivity();
			// With no activity, the root view inflated in onCreateView is registered in place of a
			// list.
			if (activity == null) {
				viewPager.addPageView(rootView, position);
			} else {

				View v = activity.getLayoutInflater().inflate(R.layout.common_list, container, false);
				final ListView listView = (ListView)v.findViewById(R.id.common_list);

				MatchListAdapter adapter = new MatchListAdapter(getActivity(),
						ds,
						R.layout.company_bets_list_item,
						new String[] {"", "win_odds", "draw_odds", "lose_odds"},
						new int[] {R.id.bet_time, R.id.bet_win_odds, R.id.bet_draw_odds, R.id.bet_lose_odds});
				adapter.setMode(0);
				adapter.setItemType(200);
				listView.setAdapter(adapter);
				// Sizing comes after setAdapter so the rows are present when the height is
				// computed.
				UIUtil.setListViewHeight(listView, true);
				container.addView(v);
				// Registers the list at the pager index given to the constructor.
				viewPager.addPageView(v, position);
			}
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_fragment_details_sp, container, false);
		this.container = (LinearLayout)rootView.findViewById(R.id.multi_list);

		return rootView;
	}
}
