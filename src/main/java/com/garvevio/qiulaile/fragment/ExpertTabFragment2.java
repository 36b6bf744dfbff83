/*
 * Hosts the expert tabs in a ViewPager driven by a SlidingTabLayout: four tabs in simple mode, or
 * five with the order tab first otherwise. The child fragments are created once and kept in
 * tabFragments, and the title array is built in the same order. onCheckChanged passes a
 * lottery-mode change to the match, order, expert and ranking tabs once per change, tracked by
 * lastCheck. init, refresh and onDataLoaded have empty bodies.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.TitledFragmentPagerAdapter;
import com.garvevio.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertTabFragment2 extends BaseFragment {

	private View rootView;
	private ExpertMatchFragment matchFragment;
	private ExpertListFragment expertFragment;
	private ExpertSortFragment rankFragment;
	private ExpertFollowListFragment followFragment;
	private ExpertOrderFragment singleBetFragment;
	private TitledFragmentPagerAdapter tabAdapter = null;
	private List<Fragment> tabFragments = new ArrayList<Fragment>();
	private SlidingTabLayout tabLayout;
	private ViewPager tabPager;
	/**
	 * -1 means not yet recorded; the mode is taken on first view creation and afterwards updated
	 * only by onCheckChanged.
	 */
	private int lastCheck = -1;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragment_expert, null);
			tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
			tabPager = (ViewPager) rootView.findViewById(R.id.expert_viewpager);
			// Keeps one page on each side of the current tab alive, so neighbouring tabs keep
			// their views and loaded data.
			tabPager.setOffscreenPageLimit(1);
			if (lastCheck == -1) {
				lastCheck = ZuCaiApp.getInstance().now_check;
			}
		}

		return rootView;
	}

	private void initFragments() {
		// Runs only while the list is empty, so repeated onActivityCreated calls on the cached
		// view do not add the tabs twice.
		if (tabFragments.size() == 0) {
			if (matchFragment == null) {
				matchFragment = new ExpertMatchFragment();
			}
			if (expertFragment == null) {
				expertFragment = new ExpertListFragment();
			}
			if (rankFragment == null) {
				rankFragment = new ExpertSortFragment();
			}
			if (followFragment == null) {
				followFragment = new ExpertFollowListFragment();
			}

			// The add order must match the title arrays in onActivityCreated, since the pager
			// pairs fragments and titles by index.
			if (!ZuCaiApp.getInstance().isSimple) {
				if (singleBetFragment == null) {
					singleBetFragment = new ExpertOrderFragment();
				}
				tabFragments.add(singleBetFragment);
				tabFragments.add(matchFragment);
				tabFragments.add(expertFragment);
				tabFragments.add(rankFragment);
				tabFragments.add(followFragment);
			} else {
				tabFragments.add(matchFragment);
				tabFragments.add(expertFragment);
				tabFragments.add(rankFragment);
				tabFragments.add(followFragment);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initFragments();

		String[] tabTitles = null;
		if (ZuCaiApp.getInstance().isSimple) {
			tabTitles = new String[]{"比赛", "专家", "排行", "关注"};
			// The child fragment manager nests the tabs under this fragment, so they can reach it
			// through getParentFragment.
			tabAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
		} else {
			tabTitles = new String[]{"实单", "比赛", "专家", "排行", "关注"};
			tabAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
		}
		tabPager.setAdapter(tabAdapter);
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(tabPager);
		tabLayout.setPageTag("专家");
	}

	/**
	 * Indexes 0 to 4 are selected only if the adapter has more pages than the index; for example,
	 * in simple mode with 4 pages, index 4 is ignored, as are -1 and any other value.
	 */
	public void selectTab(int selectIndex) {
		if (selectIndex != -1) {
			if (selectIndex == 0) {
				if (tabPager != null && tabPager.getAdapter().getCount() >= 1) {
					tabPager.setCurrentItem(0);
				}
			} else if (selectIndex == 1) {
				if (tabPager != null && tabPager.getAdapter().getCount() >= 2) {
					tabPager.setCurrentItem(1);
				}
			} else if (selectIndex == 2) {
				if (tabPager != null && tabPager.getAdapter().getCount() >= 3) {
					tabPager.setCurrentItem(2);
				}
			} else if (selectIndex == 3) {
				if (tabPager != null && tabPager.getAdapter().getCount() >= 4) {
					tabPager.setCurrentItem(3);
				}
			} else if (selectIndex == 4) {
				if (tabPager != null && tabPager.getAdapter().getCount() >= 5) {
					tabPager.setCurrentItem(4);
				}
			}
		}
	}

	/**
	 * Does nothing unless the global mode differs from the last one seen, so repeated notices for
	 * the same mode reload nothing; type is passed on to the children. The follow tab is not
	 * notified here.
	 */
	public void onCheckChanged(int type) {
		if (ZuCaiApp.getInstance().now_check != lastCheck) {
			lastCheck = ZuCaiApp.getInstance().now_check;
			if (matchFragment != null) {
				matchFragment.showLoadingDialog(type);
			}
			if (singleBetFragment != null) {
				singleBetFragment.refreshMode();
			}
			if (expertFragment != null) {
				expertFragment.refreshData(type);
			}
			if (rankFragment != null) {
				rankFragment.refreshSortFragments(type);
			}
		}
	}

	@Override
	public void init() {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void onDataLoaded(Object data, int code) {

	}
}
