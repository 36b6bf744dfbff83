/*
 * Shows expert recommendation lists fetched from the data center, laid out in one of two ways
 * depending on MainActivity's selected match type. For RenJiu every list is flattened into one
 * filtered RecyclerView of match rows; for other types each list becomes a RecommendSingleFragment
 * page in a ViewPager, with a generated segmented tab bar above it. Tabs carry view ids starting
 * at 8151, one per page, so both tab clicks and pager swipes map between id and page index and
 * restyle every tab together while keeping currentTab in step. Data is requested on first
 * creation, on pull-to-refresh, on resume when the app-wide now_check changed, and through
 * refreshData; every response lands in onDataLoaded.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.RecommendMatchAdapterItem2;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.FragmentListPagerAdapter;
import com.garvevio.qiulaile.adapter.RecommendMatchCAdapter2;
import com.garvevio.qiulaile.bean.RecommendBean;
import com.garvevio.qiulaile.business.FilterInfo;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;
import com.garvevio.view.NoScrollViewPager;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DataLoadListener for its own requests, so onDataLoaded receives the recommendation
 * lists requested in syncRcmCheckList.
 */
public class RcmCheckFragment extends Fragment implements DataLoadListener {
	private LinearLayout tabContainer;
	private NoScrollViewPager viewPager;
	private RecyclerView matchRecycler;
	private LinearLayout titleLayout;
	private LinearLayout topLayout;
	private LinearLayout noDataLayout;
	private LinearLayout showLayout;
	private TextView tipsText;
	private ProgressDialog loadingDialog;
	private FragmentListPagerAdapter pagerAdapter;
	private SwipeToLoadLayout2 swipeLayout;

	private Drawable leftNormal;
	private Drawable leftChecked;
	private Drawable rightNormal;
	private Drawable rightChecked;
	private Drawable centerNormal;
	private Drawable centerChecked;
	private int checkedTextColor;
	private int normalTextColor;

	private View rootView = null;
	/**
	 * The now_check value used for the last request; onResume compares it with the current one to
	 * decide whether to reload.
	 */
	private int lastCheck = 0;
	/**
	 * Page index of the checked tab, written by tab clicks and pager selection and reused when the
	 * next load has the same tab count.
	 */
	public int currentTab = 0;
	private List<RecommendBean> recommendBeans = new ArrayList<>();
	private List<Interface.RecommendList> recommendLists = new ArrayList<>();
	/**
	 * Guards onActivityCreated so its first load runs once per fragment instance, since the same
	 * rootView and fields survive view recreation.
	 */
	private boolean loaded = false;
	/**
	 * Pages built by setupPages, one per list in the latest pager response; null until the first
	 * non-RenJiu load.
	 */
	private List<Fragment> fragments = null;
	/**
	 * Tab count of the last tab bar built, 0 before any bar with two or more tabs exists; it
	 * decides whether currentTab is kept or reset.
	 */
	private int lastListType = 0;
	
	/**
	 * Callers pass ids that isTabIdInRange accepted or that were built from a page index, so the
	 * result is a valid page index.
	 */
	private int parseTabIndex(int id) {
		int index = 0;
		try {
			// Tab ids are 8150 plus index plus 1: id 8153 gives index 2 and id 8160 gives index 9.
			index = id - 8150 - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 1dp gives 2.75
	 * + 0.5 = 3.25, so 3px.
	 */
	private int dpToPx(Context context, float dipValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;

		return (int) (dipValue * scale + 0.5f);
	}
	/**
	 * Builds the segmented tab bar for a pager load and selects the starting page; setupPages must
	 * run first so the pager has an adapter. The previous tab stays selected only when the new
	 * load has the same tab count as the last bar (lastListType): three tabs with currentTab 2
	 * followed by another three-tab load keeps tab 2, while a four-tab load or the first build
	 * starts at 0.
	 */
	private void buildTabs(Interface.RecommendLists list, final List<Interface.RecommendList> lists, final int listSize) {
		if (list == null || titleLayout == null) {
			return;
		}
		// An empty list leaves the old bar and topLayout untouched.
		if (listSize == 0) {
			return;
		}
		
		View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_rcm_sort, null);
		// tabContainer is assigned before any setCurrentItem call below, because the page listener
		// from setupPages reads this field to restyle tabs when the page changes.
		tabContainer = sortView.findViewById(R.id.id_layout_add);
		
		// A single list needs no tabs, so the bar is hidden and lastListType keeps its earlier
		// value.
		if (listSize >= 2) {
			topLayout.setVisibility(View.VISIBLE);

			// Two tabs use addTwoTabs, which attaches its own click handlers; only the multi-tab
			// branch wires clicks in the loop below.
			if (listSize == 2) {
				if (lastListType != 0) {
					if (lastListType == listSize) {
						addTwoTabs(lists, tabContainer, currentTab);
					}else {
						addTwoTabs(lists, tabContainer, 0);
					}
				}else {
					addTwoTabs(lists, tabContainer, 0);
				}
			}else {
				if (lastListType != 0) {
					if (lastListType == listSize) {
						addMultiTabs(lists, tabContainer, listSize, currentTab);
					}else {
						addMultiTabs(lists, tabContainer, listSize, 0);
					}
				}else {
					addMultiTabs(lists, tabContainer, listSize, 0);
				}
				View child;
				TextView textView = null;
				// Separator views have no id (View.NO_ID), so the range check skips them and
				// leaves only the tabs, which are TextViews.
				for (int i = 0; i < tabContainer.getChildCount(); i++) {
					child = tabContainer.getChildAt(i);
					if (isTabIdInRange(child.getId(), listSize)) {
						try {
							textView = (TextView)child;
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						final TextView tab = textView;
						tab.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Selecting the tab's page also fires the pager's onPageSelected,
								// which restyles the tabs as well; the loop below gives the same
								// styling directly.
								currentTab = parseTabIndex(tab.getId());
								viewPager.setCurrentItem(currentTab);
								
								// background
								View t;
								TextView child2 = null;
								for (int i = 0; i < tabContainer.getChildCount(); i++) {
									t = tabContainer.getChildAt(i);
									if(isTabIdInRange(t.getId(), listSize)) {
										try {
											child2 = (TextView)t;
										} catch (Exception e) {
											e.printStackTrace();
											continue;
										}
										if (child2.getId() == tab.getId()) {
											// The first tab (id 8151) takes the left-rounded
											// drawables, the last (8150 + listSize) the right
											// ones, and any tab between them the center ones; with
											// four tabs, ids 8152 and 8153 are centers.
											if (child2.getId() == 8151) {
												child2.setTextColor(checkedTextColor);
													child2.setBackgroundDrawable(leftChecked);
											} else {
												if (child2.getId() == listSize + 8150) {
													child2.setTextColor(checkedTextColor);
														child2.setBackgroundDrawable(rightChecked);
												} else {
													child2.setTextColor(checkedTextColor);
														child2.setBackgroundDrawable(centerChecked);
												}
											}
										}else {
											if (child2.getId() == 8151) {
												child2.setTextColor(normalTextColor);
												child2.setBackgroundDrawable(leftNormal);
											} else {
												if (child2.getId() == listSize + 8150) {
													child2.setTextColor(normalTextColor);
													child2.setBackgroundDrawable(rightNormal);
												} else {
													child2.setTextColor(normalTextColor);
													child2.setBackgroundDrawable(centerNormal);
												}
											}
										}
									}
								}
							}
						});
					}
				}
			}
			// Mirrors the tab selection above so the pager opens on the same page the bar shows as
			// checked.
			if (lastListType != 0) {// last is bind
				if (lastListType == listSize) {
					
					viewPager.setCurrentItem(currentTab);
				}else {
					viewPager.setCurrentItem(0);
				}
			}else {
				viewPager.setCurrentItem(0);
			}
			
			// Replaces any previous bar so tabs from an earlier load never stack up.
			titleLayout.removeAllViews();
			titleLayout.addView(sortView);
			
			lastListType = listSize;
		}else {
			topLayout.setVisibility(View.GONE);
		}
 
	}

	/**
	 * Creates one RecommendSingleFragment per list, passing that list as the serializable "Data"
	 * argument, and installs a fresh adapter on the child fragment manager. The page listener set
	 * here replaces the one from the previous load and keeps the tab bar styled after swipes.
	 */
	private void setupPages(final List<Interface.RecommendList> lists) {
		fragments = new ArrayList<>();
		for (int i = 0; i < lists.size(); i++) {
			RecommendSingleFragment fragment = new RecommendSingleFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("Data", lists.get(i));
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		
		pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int index) {
				// With two tabs only ids 8151 and 8152 exist, so page 0 checks the left tab and
				// any other page checks the right one.
				if (lists.size() == 2) {
	                currentTab = index;
	
	                View child;
	                TextView textView = null;
	                for (int i = 0; i < tabContainer.getChildCount(); i++) {
	                    child = tabContainer.getChildAt(i);
						if (isTabIdInRange(child.getId(), lists.size())) {
							try {
								textView = (TextView) child;
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							if (textView.getId() == 8151) {
								if (index == 0) {
									textView.setBackgroundDrawable(leftChecked);
									textView.setTextColor(checkedTextColor);
								} else {
									textView.setBackgroundDrawable(leftNormal);
									textView.setTextColor(normalTextColor);
								}
							} else if (textView.getId() == 8152) {
								if (index == 0) {
									textView.setBackgroundDrawable(rightNormal);
									textView.setTextColor(normalTextColor);
								} else {
									textView.setBackgroundDrawable(rightChecked);
									textView.setTextColor(checkedTextColor);
								}
							}
						}
                    }
                } else {
					// Converts the page index to its tab id. parseTabIndex turns it back, so
					// currentTab equals index.
					int id = index + 8150 + 1;
					currentTab = parseTabIndex(id);
					// background
					View child;
					TextView textView = null;
					for (int i = 0; i < tabContainer.getChildCount(); i++) {
						child = tabContainer.getChildAt(i);
						if (isTabIdInRange(child.getId(), lists.size())) {
							try {
								textView = (TextView) child;
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							// Same left, center and right styling as the multi-tab click handler,
							// keyed by the id computed from the selected page.
							if (textView.getId() == id) {
								if (textView.getId() == 8151) {
									textView.setTextColor(checkedTextColor);
									textView.setBackgroundDrawable(leftChecked);
								} else {
									if (textView.getId() == lists.size() + 8150) {
										textView.setTextColor(checkedTextColor);
										textView.setBackgroundDrawable(rightChecked);
									} else {
										textView.setTextColor(checkedTextColor);
										textView.setBackgroundDrawable(centerChecked);
									}
								}
							} else {
								if (textView.getId() == 8151) {
									textView.setTextColor(normalTextColor);
									textView.setBackgroundDrawable(leftNormal);
								} else {
									if (textView.getId() == lists.size() + 8150) {
										textView.setTextColor(normalTextColor);
										textView.setBackgroundDrawable(rightNormal);
									} else {
										textView.setTextColor(normalTextColor);
										textView.setBackgroundDrawable(centerNormal);
									}
								}
							}
						}
					}
                }
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Builds the left tab (id 8151), a 1dp separator and the right tab (id 8152), each tab with
	 * weight 1 so both get equal width. index picks which tab starts checked; any value other than
	 * 0 or 1 leaves both unchecked.
	 */
	private void addTwoTabs(List<Interface.RecommendList> lists, LinearLayout layout, int index) {
		Interface.RecommendList list = lists.get(0);
		Interface.RecommendList list2 = lists.get(1);
		
		final TextView leftTab = new TextView(getActivity());
		leftTab.setId(8151);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		leftTab.setLayoutParams(layoutParams);
		if (!TextUtils.isEmpty(list.getTabTitle())) {
			leftTab.setText(list.getTabTitle());
		}
		leftTab.setGravity(Gravity.CENTER);
		if (index == 0) {
			leftTab.setBackgroundDrawable(leftChecked);
            leftTab.setTextColor(checkedTextColor);
		}else {
			leftTab.setBackgroundDrawable(leftNormal);
			leftTab.setTextColor(normalTextColor);
		}
		leftTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		// add view
		View v = new View(getActivity());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(params2);
		// The separator takes the unchecked text color so it matches the unselected tab styling.
		v.setBackgroundColor(normalTextColor);
		
		final TextView rightTab = new TextView(getActivity());
		rightTab.setId(8152);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		rightTab.setLayoutParams(layoutParams2);
		if (!TextUtils.isEmpty(list2.getTabTitle())) {
			rightTab.setText(list2.getTabTitle());
		}
		rightTab.setGravity(Gravity.CENTER);
		if (index == 1) {
			rightTab.setBackgroundDrawable(rightChecked);
            rightTab.setTextColor(checkedTextColor);
		}else {
			rightTab.setBackgroundDrawable(rightNormal);
			rightTab.setTextColor(normalTextColor);
		}
		
		rightTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		layout.addView(leftTab);
		layout.addView(v);
		layout.addView(rightTab);
		
		// Each click styles both tabs directly and then moves the pager, keeping currentTab, the
		// bar and the visible page in agreement.
		leftTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				leftTab.setBackgroundDrawable(leftChecked);
                leftTab.setTextColor(checkedTextColor);
                rightTab.setBackgroundDrawable(rightNormal);
                rightTab.setTextColor(normalTextColor);
                
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
			}
		});
		
		rightTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				leftTab.setBackgroundDrawable(leftNormal);
                leftTab.setTextColor(normalTextColor);
                rightTab.setBackgroundDrawable(rightChecked);
                rightTab.setTextColor(checkedTextColor);
                
                currentTab = 1;
                viewPager.setCurrentItem(currentTab);
			}
		});
	}

	/**
	 * Adds size tabs with ids 8151 up to 8150 + size, each given weight 1 for equal width, with a
	 * 1dp separator before every tab except the first. Position picks the drawable set: first is
	 * left, last is right, the rest are center; only the tab whose position equals index starts
	 * checked.
	 */
	private void addMultiTabs(List<Interface.RecommendList> lists, LinearLayout layout, int size, int index) {
		for (int i = 0; i < size; i++) {
			final Interface.RecommendList list = lists.get(i);
			if (i == 0) {
				final TextView leftTab = new TextView(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				leftTab.setLayoutParams(layoutParams);
				if (!TextUtils.isEmpty(list.getTabTitle())) {
					leftTab.setText(list.getTabTitle());
				}
				leftTab.setId(i + 8150 + 1);
				leftTab.setGravity(Gravity.CENTER);
				if (index == i) {
					leftTab.setBackgroundDrawable(leftChecked);
                    leftTab.setTextColor(checkedTextColor);
				}else {
					leftTab.setBackgroundDrawable(leftNormal);
					leftTab.setTextColor(normalTextColor);
				}
				leftTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				
				// add
				layout.addView(leftTab);
			}else if(i == size - 1) {
				final TextView rightTab = new TextView(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				rightTab.setLayoutParams(layoutParams);
				if (!TextUtils.isEmpty(list.getTabTitle())) {
					rightTab.setText(list.getTabTitle());
				}
				rightTab.setId(i + 8150 + 1);
				rightTab.setGravity(Gravity.CENTER);
				if (index == i) {
					rightTab.setBackgroundDrawable(rightChecked);
                    rightTab.setTextColor(checkedTextColor);
				}else {
					rightTab.setBackgroundDrawable(rightNormal);
					rightTab.setTextColor(normalTextColor);
				}
				rightTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				
				//add view
				View v = new View(getActivity());
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
				v.setLayoutParams(params2);
				v.setBackgroundColor(normalTextColor);
				
				layout.addView(v);
				layout.addView(rightTab);
			}else {
				final TextView centerTab = new TextView(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				centerTab.setLayoutParams(layoutParams);
				if (!TextUtils.isEmpty(list.getTabTitle())) {
					centerTab.setText(list.getTabTitle());
				}
				centerTab.setId(i + 8150 + 1);
				centerTab.setGravity(Gravity.CENTER);
				if (i == index) {
					centerTab.setBackgroundDrawable(centerChecked);
					centerTab.setTextColor(checkedTextColor);
				}else {
					centerTab.setBackgroundDrawable(centerNormal);
					centerTab.setTextColor(normalTextColor);
				}
				centerTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				
				//add view
				View v = new View(getActivity());
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
				v.setLayoutParams(params2);
				v.setBackgroundColor(normalTextColor);
				layout.addView(v);
				layout.addView(centerTab);
			}
		}
	}
	
	/**
	 * True when id falls in 8151 to 8150 + size, which covers exactly the tab ids built for size
	 * lists; size 0 always gives false.
	 */
	private boolean isTabIdInRange(int id, int size) {
		int s = size;
		boolean flag = false;
		for (int i = 0; i < s; i++) {
			int currentID = 8150 + i + 1;
			if (currentID == id) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Rebuilds the RenJiu match list from recommendBeans, keeping only matches the current
	 * FilterInfo accepts; a null FilterInfo keeps every match. The filter is looked up by
	 * MainActivity's checked radio button and selected match type.
	 */
	private void showMatchList() {
		if (recommendBeans == null || recommendBeans.size() == 0) {
			return;
		}

		List<RecommendMatchAdapterItem2> matchAdapterItems = new ArrayList<>();
		InterfaceBase.MatchType type = MainActivity.getInstance().getSelectedMatchType();
		FilterInfo filterInfo = MainActivity.getInstance().dataCenter.getFilterManager().getFilterInfo(MainActivity.getInstance().getCurrentCheckedRadioButtonId(), type);
		for (int i = 0; i < recommendBeans.size(); i++) {
			Interface.RecommendList.RecommendMatch match = recommendBeans.get(i).getRecommendMatch();
			if (filterInfo == null || filterInfo.filter(match.getMatch())) {
				matchAdapterItems.add(new RecommendMatchAdapterItem2(recommendBeans.get(i)));
			}
		}
		RecommendMatchCAdapter2 adapter = new RecommendMatchCAdapter2(rootView.getContext(), matchAdapterItems);
		adapter.setListType(1);
		// Expects the parent fragment to be an ExpertTabFragment; the cast throws a
		// ClassCastException if it is anything else.
		ExpertTabFragment expertTabFragment = (ExpertTabFragment) getParentFragment();
		adapter.setFragment(expertTabFragment);
		matchRecycler.setAdapter(adapter);
	}

	/**
	 * Flattens every non-null list into one RecommendBean per non-null match, each carrying its
	 * source list, the list's title name as reason and correctRate2 as title. Null lists, lists
	 * without matches and null matches are skipped, and an empty or null source gives an empty
	 * list.
	 */
	private List<RecommendBean> buildRecommendBeans() {
		List<RecommendBean> list = new ArrayList<>();
		if (recommendLists == null || recommendLists.size() == 0) {
			return list;
		}

		for (Interface.RecommendList recommendList : recommendLists) {
			if (recommendList == null || recommendList.getRecommendMatchList() == null) {
				continue;
			}
			for (int i = 0; i < recommendList.getRecommendMatchList().size(); i++) {
				Interface.RecommendList.RecommendMatch match = recommendList.getRecommendMatchList().get(i);
				if (match == null) {
					continue;
				}
				RecommendBean recommendBean = new RecommendBean();

				// i counts skipped null entries too, so only a non-null match at position 0 of its
				// list is marked selected; a list whose first entry is null gets no selected bean.
				if (i == 0) {
					recommendBean.setSelected(true);
				}else {
					recommendBean.setSelected(false);
				}
				recommendBean.setRecommendMatch(match);
				if (!TextUtils.isEmpty(recommendList.getTitleName())) {
					recommendBean.setReason(recommendList.getTitleName());
				}
				String correctRate2 = recommendList.getCorrectRate2();
				if (!TextUtils.isEmpty(correctRate2)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(correctRate2);
					int parenIndex = correctRate2.indexOf("(");
					// Text before the parenthesis is required: for "85%(17/20)" parenIndex is 3,
					// so characters 0 to 3 are sized 13dip and bold and 3 to 10 are sized 11dip
					// and italic. A string with no "(" or one that starts with it is stored as it
					// is.
					if (parenIndex > 0) {
						AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);
						builder.setSpan(sizeSpan, 0, parenIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
						builder.setSpan(styleSpan, 0, parenIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(11, true);
						builder.setSpan(sizeSpan2, parenIndex, correctRate2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						StyleSpan styleSpan2 = new StyleSpan(Typeface.ITALIC);
						builder.setSpan(styleSpan2, parenIndex, correctRate2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						recommendBean.setTitle(builder.toString());
					}else {
						recommendBean.setTitle(correctRate2);
					}
				}
				recommendBean.setRecommendList(recommendList);
				list.add(recommendBean);
			}
		}

		return list;
	}

	/**
	 * Redraws whichever view currently shows the data: the single recycler for RenJiu, the pager
	 * pages for every other type.
	 */
	public void checkAndSetFavorBox() {
		if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
			checkAndSetFavorBox3();
		}else {
			checkAndSetFavorBox2();
		}
	}

	public void checkAndSetFavorBox2() {
		if (fragments != null && fragments.size() > 0) {
			for (int i = 0; i < fragments.size(); i++) {
				// Every entry was created by setupPages as a RecommendSingleFragment, so the cast
				// matches.
				RecommendSingleFragment fragment = (RecommendSingleFragment) fragments.get(i);
				if (fragment != null) {
					fragment.notifyDataChanged();
				}
			}
		}
	}

	public void checkAndSetFavorBox3() {
		if (matchRecycler != null) {
			RecyclerView.Adapter adapter = matchRecycler.getAdapter();
			if (adapter == null) {
				return;
			}
			adapter.notifyDataSetChanged();
		}
	}

	public ExpertTabFragment getParentFragment2() {
		ExpertTabFragment expertTabFragment = (ExpertTabFragment) getParentFragment();
		return expertTabFragment;
	}
	
	public SwipeToLoadLayout2 getSwipeToLoadLayout2() {
		return swipeLayout;
	}
	
	/**
	 * Shows a cancelable loading dialog and starts the first request, list type 2 for RenJiu and 4
	 * otherwise. The request stores now_check in lastCheck, so the onResume that follows does not
	 * request again.
	 */
	@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!loaded) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();

			if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
				syncRcmCheckList(2);
			}else {
				syncRcmCheckList(4);
			}

			loaded = true;
		}
	}
	
	@Override
	@Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
		// The inflated view is cached and returned on later calls, so views, listeners, drawables
		// and colors are set up only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragment_rcm_check, null);
			topLayout = rootView.findViewById(R.id.id_layout_top);
			matchRecycler = rootView.findViewById(R.id.match_list2);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			matchRecycler.setLayoutManager(layoutManager);

			viewPager = rootView.findViewById(R.id.rcm_viewpager);
			viewPager.setOffscreenPageLimit(0);

			titleLayout = rootView.findViewById(R.id.id_layout_title);
			showLayout = rootView.findViewById(R.id.id_layout_show);
			tipsText = rootView.findViewById(R.id.id_txt_show);
			noDataLayout = rootView.findViewById(R.id.id_layout_no_data);

			swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);

			// Added with addOnPageChangeListener, so it keeps running alongside the listener
			// setupPages installs with setOnPageChangeListener on each load.
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {

				}

				@Override
				public void onPageSelected(int i) {
					// Pull-to-refresh is enabled only while the newly selected page reports a
					// scroll position of 0 or more.
					if (fragments.size() >= i + 1) {
						RecommendSingleFragment fragment = (RecommendSingleFragment) fragments.get(i);
						if (fragment != null) {
							double y = fragment.getScrollY();
							swipeLayout.setRefreshEnabled(y >= 0 ? true : false);
						}
					}
				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});

			// Pull-to-refresh repeats the same request as the first load, with the list type
			// chosen by the current match type.
			swipeLayout.bindRecyclerView(null, new SwipeToLoadLayout2.RefreshCallback() {
				@Override
				public void onRefresh() {
					if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
						syncRcmCheckList(2);
					}else {
						syncRcmCheckList(4);
					}
				}
			});
			
			leftNormal = getResources().getDrawable(R.drawable.bg_left_green);
			leftChecked = getResources().getDrawable(R.drawable.bg_left_green_check);
			rightNormal = getResources().getDrawable(R.drawable.bg_right_green);
			rightChecked = getResources().getDrawable(R.drawable.bg_right_green_check);
			centerNormal = getResources().getDrawable(R.drawable.bg_center_green);
			centerChecked = getResources().getDrawable(R.drawable.bg_center_green_check);
			checkedTextColor = getResources().getColor(R.color.ColorWhite);
			normalTextColor = getResources().getColor(R.color.ColorbetTopBG);
		}
		return rootView;
	}

	@Override
	public void onDataLoaded(Object result, int type) {
		// Both the refresh spinner and the loading dialog are closed first, whatever the result,
		// so neither stays on screen after an error.
		if (swipeLayout != null) {
			swipeLayout.finishRefreshNow();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		Interface.RecommendLists recommendLists = (Interface.RecommendLists) result;
		// A null result is treated as a network failure and shows the no-network image (type 1).
		if (recommendLists == null) {
			topLayout.setVisibility(View.GONE);
			setErrorMessage(UIUtil.getStringByResourceId(R.string.tips_network_bad), 1);
			return;
		}else {
			noDataLayout.setVisibility(View.GONE);
		}
		// RenJiu shows the flattened recycler and hides the pager and the tab bar.
		if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
			topLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);

			if (titleLayout != null) {
				titleLayout.setVisibility(View.GONE);
			}

			this.recommendLists = recommendLists.getRecommendListList();
			recommendBeans = buildRecommendBeans();
			if (recommendBeans == null || recommendBeans.size() <= 0) {
				topLayout.setVisibility(View.GONE);
				matchRecycler.setVisibility(View.GONE);
				// Type 0 shows the no-data image instead of the network one.
				setErrorMessage("暂无数据", 0);
			}else {
				matchRecycler.setVisibility(View.VISIBLE);
				matchRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
						super.onScrollStateChanged(recyclerView, newState);
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						double y = 0;
						// With no children, y stays 0 and refresh stays enabled. Otherwise refresh
						// is allowed only while the first laid-out child's top is not above the
						// list's top and the list cannot scroll further up.
						if (recyclerView != null && recyclerView.getChildCount() != 0) {
							View child = recyclerView.getChildAt(0);
							y = child.getY();
							if (y >= 0 && recyclerView.canScrollVertically(-1)) {
								y = -recyclerView.computeVerticalScrollOffset();
							}
						}
						swipeLayout.setRefreshEnabled(y >= 0 ? true : false);
					}
				});
				noDataLayout.setVisibility(View.GONE);
				showMatchList();
			}
		}else {
			if (titleLayout != null) {
				titleLayout.setVisibility(View.VISIBLE);
			}
			matchRecycler.setVisibility(View.GONE);

			// Old page views are cleared before setupPages installs a new adapter for the fresh
			// lists.
			viewPager.removeAllViews();
			viewPager.removeAllViewsInLayout();

			List<Interface.RecommendList> lists = recommendLists.getRecommendListList();
			if (lists == null || lists.size() <= 0) {
				topLayout.setVisibility(View.GONE);
				setErrorMessage("暂无数据", 0);
				viewPager.setVisibility(View.GONE);
			}else {
				noDataLayout.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);

				// Order matters: pages and their adapter exist before buildTabs selects a page and
				// wires tabs to it.
				setupPages(lists);
				buildTabs(recommendLists, lists, lists.size());
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the app-wide now_check changed since the last request, for example
		// after switching lottery type while this fragment was paused.
		if (lastCheck != ZuCaiApp.getInstance().now_check) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();

			if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
				syncRcmCheckList(2);
			}else {
				syncRcmCheckList(4);
			}
		}
	}

	/**
	 * Does nothing while the fragment is not visible; otherwise reloads with a loading dialog.
	 */
	public void refreshData() {
		if (isVisible()) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();

			if (MainActivity.getInstance().getSelectedMatchType() == InterfaceBase.MatchType.RenJiu) {
				syncRcmCheckList(2);
			}else {
				syncRcmCheckList(4);
			}
		}
	}
	
	/**
	 * Hides the pager and shows the no-data layout with msg centered; type 1 picks the no-network
	 * icon, any other value the no-data icon.
	 */
	public void setErrorMessage(String msg, int type) {
		viewPager.setVisibility(View.GONE);
		ImageView noImage = noDataLayout.findViewById(R.id.id_img_reak_empty);
		if (type == 1) {
			noImage.setImageResource(R.drawable.icon_no_net);
		} else {
			noImage.setImageResource(R.drawable.icon_no_data);
		}
		TextView textView = noDataLayout.findViewById(R.id.tips);
		textView.setGravity(Gravity.CENTER);
		textView.setText(msg);
		noDataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps now_check to a match type and result code: 0 is JingCai, 1 is BeiDan, 2 is RenJiu, and
	 * any other value requests All with code 3. listType is passed through unchanged. If
	 * MainActivity or its data center is missing, the spinner and dialog are closed and nothing is
	 * requested.
	 */
	public void syncRcmCheckList(int listType) {
		if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
			if (swipeLayout != null) {
				swipeLayout.finishRefreshNow();
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			return;
		}
		if(ZuCaiApp.getInstance().now_check==0){

			MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.JingCai, listType, 0, this);

		}else if(ZuCaiApp.getInstance().now_check==1){

			MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.BeiDan, listType, 1, this);

		}else if(ZuCaiApp.getInstance().now_check==2){

			MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.RenJiu, listType, 2, this);

		}else {
			MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.All, listType, 3, this);
		}
		// Recorded only after a request was issued, so an early return leaves lastCheck unchanged
		// and the next onResume tries again.
		lastCheck = ZuCaiApp.getInstance().now_check;
	}
}
