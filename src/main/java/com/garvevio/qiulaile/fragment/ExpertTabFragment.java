/*
 * Hosts four child pages (recommended matches, a check page, a notice page and a real-order record
 * page) in a ViewPager with a SlidingTabLayout. onCreateView builds the views once and keeps them;
 * onActivityCreated then builds the page list, the titled adapter and the tab binding, so it
 * depends on those views. refresh acts on the inherited refreshType. Adding or deleting a
 * favourite marks the pages that are not on screen for a later update and reloads the notice page
 * at once, while a selection change reloads all four pages. Postponed work is run by the tab
 * listener the next time a tab is selected.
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
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.TitledFragmentPagerAdapter;
import com.garvevio.server.InterfaceBase;
import com.garvevio.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertTabFragment extends BaseFragment {
    private View rootView;
    private SlidingTabLayout tabLayout;
    private TitledFragmentPagerAdapter pagerAdapter = null;
    private ViewPager viewPager;
    /**
     * Filled once by initPages. Its order is the tab order that currentPage and selectLastTab rely
     * on: 0 is the expert list, 1 the check page, 2 the notice page and 3 the record page.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Last seen ZuCaiApp now_check value; refresh compares against it to detect a real selection
     * change.
     */
    private int nowCheck = 0;
    private RecommendMatchFragment expertListFragment;
    private RcmCheckFragment rcmCheckFragment;
    private RcmNoticeFragment rcmNoticeFragment;
    private RealOrderFragment expertRecordFragment;
    /**
     * Index of the selected tab, set by the tab listener and compared with 0 and 1 in refresh.
     */
    private int currentPage = 0;
    /**
     * Work postponed until a tab is selected, plus a last-tab request made before the pager had an
     * adapter.
     */
    private boolean pendingExpertRefresh = false;
    private boolean pendingFavorBoxCheck = false;
    private boolean pendingSelectLastTab = false;

    private void initPages() {
        // The size guard keeps a second onActivityCreated on the kept view from adding the same
        // four fragments again; existing child instances are reused.
        if (pages.size() == 0) {
            if (expertListFragment == null) {
                expertListFragment = new RecommendMatchFragment();
            }

            if (rcmCheckFragment == null) {
                rcmCheckFragment = new RcmCheckFragment();
            }

            if (rcmNoticeFragment == null) {
                rcmNoticeFragment = new RcmNoticeFragment();
            }

            if (expertRecordFragment == null) {
                expertRecordFragment = new RealOrderFragment();
            }

            pages.add(expertListFragment);
            pages.add(rcmCheckFragment);
            pages.add(rcmNoticeFragment);
            pages.add(expertRecordFragment);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public int getCurrentPageIdx() {
        if (tabLayout != null) {
            return tabLayout.getCurrentPagerIdx();
        }

        return -1;
    }

    @Override
    public void onDataLoaded(Object d, int sort) {
    }

    @Override
    public void refresh() {
        // Both favourite branches act the same way. Page 0 and page 1 each get a pending flag
        // unless they are the current tab, and the notice page reloads immediately because it
        // reads the stored favourites.
        if (refreshType == RefreshType.DELETEFAVORMATCH) {
            // Example: with currentPage 1, only pendingExpertRefresh is set, while
            // pendingFavorBoxCheck is set only when currentPage is not 1.
            if (currentPage != 0) {
                if (!pendingExpertRefresh) {
                    pendingExpertRefresh = true;
                }
            }
            if (currentPage != 1) {
                if (!pendingFavorBoxCheck) {
                    pendingFavorBoxCheck = true;
                }
            }
            if (rcmNoticeFragment != null) {
                rcmNoticeFragment.refresh();
            }
        } else if (refreshType == RefreshType.ADDFAVORMATCH) {
            if (currentPage != 0) {
                if (!pendingExpertRefresh) {
                    pendingExpertRefresh = true;
                }
            }
            if (currentPage != 1) {
                if (!pendingFavorBoxCheck) {
                    pendingFavorBoxCheck = true;
                }
            }
            if (rcmNoticeFragment != null) {
                rcmNoticeFragment.refresh();
            }
        } else if (refreshType == RefreshType.SPINNERCHANGE) {
            // Only a changed now_check reloads the children; a repeated SPINNERCHANGE with the
            // same value does nothing.
            if (nowCheck != ZuCaiApp.getInstance().now_check) {
                nowCheck = ZuCaiApp.getInstance().now_check;

                if (expertListFragment != null) {
					expertListFragment.restartLoading();
				}

				if (rcmCheckFragment != null) {
                    rcmCheckFragment.refreshData();
                }

                if (rcmNoticeFragment != null) {
                    rcmNoticeFragment.refresh();
                }

                if (expertRecordFragment != null) {
                    expertRecordFragment.refresh();
                }

	            // The branch is chosen by the selected match type, and each branch resets the
	            // pager titles and redraws the tab strip.
	            if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
		            clearBasketballTabTitles();
	            }
	            else {
		            clearFootballTabTitles();
	            }
            }
        }
    }

    public void selectLastTab() {
        // Needs the pager and an adapter with at least four pages. Otherwise the request is
        // remembered and replayed in onActivityCreated. Index 3 is the record page, shown without
        // the scroll animation.
        if (viewPager != null && viewPager.getAdapter().getCount() >= 4) {
            viewPager.setCurrentItem(3, false);
            pendingSelectLastTab = false;
        }
        else {
            pendingSelectLastTab = true;
        }
    }

	public void clearFootballTabTitles() {
		if (pagerAdapter != null) {
			String[] titles = {"", "", "", ""};
			// The adapter gets the new titles first, then updateTabTitles redraws the tab strip.
			// The tab layout may still be null before onCreateView.
			pagerAdapter.setTitles(titles);
			if (tabLayout != null) {
				tabLayout.updateTabTitles();
			}
		}
	}

	public void clearBasketballTabTitles() {
		if (pagerAdapter != null) {
			String[] titles = {"", "", "", ""};
			pagerAdapter.setTitles(titles);
			if (tabLayout != null) {
				tabLayout.updateTabTitles();
			}
		}
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initPages();

        String[] titles;
        if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
            titles = new String[]{"", "", "", ""};
        } else {
            titles = new String[]{"", "", "", ""};
        }

        // Uses the child fragment manager, so the four pages are managed under this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), pages, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setPageTag("");

        // Replays a selectLastTab call made before the adapter existed. The flag is cleared even
        // if the page count is still under four, so that request is dropped.
        if (pendingSelectLastTab) {
            if (viewPager != null && viewPager.getAdapter().getCount() >= 4) {
                viewPager.setCurrentItem(3, false);
            }

            pendingSelectLastTab = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree, tab listener and pager are created on the first call only and returned as
        // they are on later calls.
        if (rootView == null) {
            // Inflated with a null parent, so no layout params from container are applied to the
            // root.
            rootView = inflater.inflate(R.layout.layout_fragment_expert, null);

            tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
            tabLayout.setPageChangeListener(new SlidingTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int idx) {
                    // Any tab selection runs both postponed actions, not only a selection of the
                    // affected tab. Each flag is cleared after its call, so the work runs once.
                    currentPage = idx;

                    if (pendingExpertRefresh && expertListFragment != null) {
                        expertListFragment.notifyDataChanged();
                        pendingExpertRefresh = false;
                    }

                    if (pendingFavorBoxCheck && rcmCheckFragment != null) {
                        rcmCheckFragment.checkAndSetFavorBox();
                        pendingFavorBoxCheck = false;
                    }
                }
            });

            viewPager = (ViewPager) rootView.findViewById(R.id.expert_viewpager);
            viewPager.setOffscreenPageLimit(0);
            // Seeds nowCheck, so a SPINNERCHANGE refresh reloads only when the value differs from
            // the one seen at creation.
            nowCheck = ZuCaiApp.getInstance().now_check;
        }

        return rootView;
    }
}
