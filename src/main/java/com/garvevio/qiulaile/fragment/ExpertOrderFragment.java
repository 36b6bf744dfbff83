/*
 * Shows the expert ranking page in one of three ways, chosen from the app-wide now_check value:
 * one ExpertSortOrderFragment, three ExpertSortOrderFragment tabs behind a three-button bar, or a
 * text message in place of the pager. onCreateView inflates the layout once, loads the tab
 * drawables and colours, and then calls refreshMode. For the two list cases, refreshMode sets
 * visibility and calls applyMode. applyMode rebuilds the child fragments and makes a new
 * FragmentListPagerAdapter on each call. It wires the three buttons and a page listener so that
 * button highlight and current page stay in step. Because refreshMode is public, it can be run
 * again after now_check changes, and each run builds fresh child fragments.
 */
package com.garvevio.qiulaile.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.FragmentListPagerAdapter;
import com.garvevio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExpertOrderFragment extends Fragment {
	/**
	 * Bar holding the three sort buttons; it is hidden whenever only one list or the message is
	 * shown.
	 */
	private LinearLayout topLayout;
	private TextView orderText1;
	private TextView orderText2;
	private TextView orderText3;
	private NoScrollViewPager viewPager;
	private TextView noDataTips;
	
	private LinearLayout noDataLayout;
	
	/**
	 * The three tab children built by initTabFragments with "Mode" 6, 7 and 8, in pager order 0 to
	 * 2. The click listeners read these fields at click time, so they see the set from the latest
	 * applyMode call.
	 */
	private ExpertSortOrderFragment firstSortFragment;
	private ExpertSortOrderFragment secondSortFragment;
	private ExpertSortOrderFragment thirdSortFragment;
	/**
	 * Single child built with "Mode" 0 for the one-list layout.
	 */
	private ExpertSortOrderFragment allFragment;
	
	/**
	 * Inflated once and reused, so later onCreateView calls return the same view without running
	 * refreshMode again.
	 */
	private View rootView = null;
	
	/**
	 * Backing lists for the adapters. Each is cleared and refilled before a new adapter is made
	 * from it, so a rebuilt pager does not keep children from an earlier call.
	 */
	private List<Fragment> tabFragments = new ArrayList<Fragment>();
	private List<Fragment> singleFragments = new ArrayList<Fragment>();
	
	private FragmentListPagerAdapter pagerAdapter = null;
	
	/**
	 * Left, centre and right button backgrounds in plain and checked form, used with selectedColor
	 * and normalColor for the text. They are loaded in onCreateView before refreshMode runs,
	 * because the listeners set up in applyMode use them.
	 */
	private Drawable leftDrawable = null;
	private Drawable leftCheckedDrawable = null;
	
	private Drawable rightDrawable = null;
	private Drawable rightCheckedDrawable = null;
	
	private Drawable centerDrawable = null;
	private Drawable centerCheckedDrawable = null;
	
	private int selectedColor = 0;
	private int normalColor = 0;
	
	/**
	 * 根据类型切换显示模式
	 * @param mode 0 = 按当前彩种决定 ； 1 = 单个列表 ；2 = 三个排序标签页
	 */
	private void applyMode(int mode) {
		// Mode 0 decides from now_check itself: the value 2 gives the single list, and any other
		// value gives the same three-tab layout that mode 2 builds.
		if(mode == 0) {
			// 任九：只加载单个列表
			if(ZuCaiApp.getInstance().now_check == 2) {
				singleFragments.clear();
				topLayout.setVisibility(View.GONE);
				allFragment = new ExpertSortOrderFragment();
				Bundle data = new Bundle();
				data.putInt("Mode", 0);
				allFragment.setArguments(data);
				singleFragments.add(allFragment);
				
				// A new adapter over the just-refilled list replaces whatever the pager showed
				// before.
				this.pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), singleFragments);
				this.viewPager.setAdapter(this.pagerAdapter);
			} else { // 其他：加载三个排序标签页
				topLayout.setVisibility(View.VISIBLE);
				initTabFragments();
				// Keeps button styling in step whenever the selected page changes. The listener
				// reads orderText1 to orderText3 only when it runs, so it depends on the lookups
				// further down having been done first.
				this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageSelected(int arg) {
						// Page index i highlights button i+1 with its checked drawable and the
						// selected colour, and resets the other two buttons; an index outside 0 to
						// 2 changes nothing.
						if(arg == 0) {
							orderText1.setTextColor(selectedColor);
							orderText1.setBackgroundDrawable(leftCheckedDrawable);
							
							orderText2.setTextColor(normalColor);
							orderText2.setBackgroundDrawable(centerDrawable);
							
							orderText3.setTextColor(normalColor);
							orderText3.setBackgroundDrawable(rightDrawable);
						} else if(arg == 1) {
							orderText1.setTextColor(normalColor);
							orderText1.setBackgroundDrawable(leftDrawable);
							
							orderText2.setTextColor(selectedColor);
							orderText2.setBackgroundDrawable(centerCheckedDrawable);
							
							orderText3.setTextColor(normalColor);
							orderText3.setBackgroundDrawable(rightDrawable);
						} else if(arg == 2) {
							orderText1.setTextColor(normalColor);
							orderText1.setBackgroundDrawable(leftDrawable);
							
							orderText2.setTextColor(normalColor);
							orderText2.setBackgroundDrawable(centerDrawable);
							
							orderText3.setTextColor(selectedColor);
							orderText3.setBackgroundDrawable(rightCheckedDrawable);
						}
						
					}
				});
				
				this.pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), tabFragments);
				this.viewPager.setAdapter(this.pagerAdapter);
				// A limit of 2 keeps up to two pages on each side of the current one. With three
				// tabs all three stay alive: on page 0, pages 1 and 2 are kept, so switching tabs
				// does not rebuild their views.
				this.viewPager.setOffscreenPageLimit(2);
				// The buttons are looked up here rather than in onCreateView, so these fields stay
				// null until a tab layout has been built.
				orderText1 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order1);
				orderText2 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order2);
				orderText3 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order3);
				orderText1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						orderText1.setTextColor(selectedColor);
						orderText1.setBackgroundDrawable(leftCheckedDrawable);
						
						orderText2.setTextColor(normalColor);
						orderText2.setBackgroundDrawable(centerDrawable);
						
						orderText3.setTextColor(normalColor);
						orderText3.setBackgroundDrawable(rightDrawable);
						
						// The tab's list is reloaded only when its type differs from the current
						// now_check, so a tab already loaded for this selection keeps its data.
						// The highlight is set before the page is switched.
						if(firstSortFragment.type != ZuCaiApp.getInstance().now_check) {
							firstSortFragment.refreshData();
						}
						
						viewPager.setCurrentItem(0);
					}
				});
				
				orderText2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						orderText1.setTextColor(normalColor);
						orderText1.setBackgroundDrawable(leftDrawable);
						
						orderText2.setTextColor(selectedColor);
						orderText2.setBackgroundDrawable(centerCheckedDrawable);
						
						orderText3.setTextColor(normalColor);
						orderText3.setBackgroundDrawable(rightDrawable);
						
						if(secondSortFragment.type != ZuCaiApp.getInstance().now_check) {
							secondSortFragment.refreshData();
						}
						
						viewPager.setCurrentItem(1);
					}
				});
				
				orderText3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						orderText1.setTextColor(normalColor);
						orderText1.setBackgroundDrawable(leftDrawable);
						
						orderText2.setTextColor(normalColor);
						orderText2.setBackgroundDrawable(centerDrawable);
						
						orderText3.setTextColor(selectedColor);
						orderText3.setBackgroundDrawable(rightCheckedDrawable);
						
						if(thirdSortFragment.type != ZuCaiApp.getInstance().now_check) {
							thirdSortFragment.refreshData();
						}
						
						viewPager.setCurrentItem(2);
					}
				});
			}

			// Both layouts of mode 0 open on the first page.
			this.viewPager.setCurrentItem(0);
			
			
		} else if(mode == 1) {
			// One-list layout: with the bar hidden and a single child in the adapter, the pager
			// only has page 0.
			topLayout.setVisibility(View.GONE);
			singleFragments.clear();
			allFragment = new ExpertSortOrderFragment();
			Bundle childData = new Bundle();
			childData.putInt("Mode", 0);
			allFragment.setArguments(childData);
			singleFragments.add(allFragment);
			
			this.pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), singleFragments);
			this.viewPager.setAdapter(this.pagerAdapter);
			this.viewPager.setCurrentItem(0);
		} else if(mode == 2) {
			// Builds the same three-tab layout and the same listeners as mode 0 does when
			// now_check is not 2.
			topLayout.setVisibility(View.VISIBLE);
			initTabFragments();
			
			this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageSelected(int arg) {
					if(arg == 0) {
						orderText1.setTextColor(selectedColor);
						orderText1.setBackgroundDrawable(leftCheckedDrawable);
						
						orderText2.setTextColor(normalColor);
						orderText2.setBackgroundDrawable(centerDrawable);
						
						orderText3.setTextColor(normalColor);
						orderText3.setBackgroundDrawable(rightDrawable);
					} else if(arg == 1) {
						orderText1.setTextColor(normalColor);
						orderText1.setBackgroundDrawable(leftDrawable);
						
						orderText2.setTextColor(selectedColor);
						orderText2.setBackgroundDrawable(centerCheckedDrawable);
						
						orderText3.setTextColor(normalColor);
						orderText3.setBackgroundDrawable(rightDrawable);
					} else if(arg == 2) {
						orderText1.setTextColor(normalColor);
						orderText1.setBackgroundDrawable(leftDrawable);
						
						orderText2.setTextColor(normalColor);
						orderText2.setBackgroundDrawable(centerDrawable);
						
						orderText3.setTextColor(selectedColor);
						orderText3.setBackgroundDrawable(rightCheckedDrawable);
					}
					
				}
			});
			
			this.pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), tabFragments);
			this.viewPager.setAdapter(this.pagerAdapter);
			this.viewPager.setOffscreenPageLimit(2);
			orderText1 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order1);
			orderText2 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order2);
			orderText3 = (TextView)this.rootView.findViewById(R.id.id_txt_expert_order3);
			orderText1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					orderText1.setTextColor(selectedColor);
					orderText1.setBackgroundDrawable(leftCheckedDrawable);
					
					orderText2.setTextColor(normalColor);
					orderText2.setBackgroundDrawable(centerDrawable);
					
					orderText3.setTextColor(normalColor);
					orderText3.setBackgroundDrawable(rightDrawable);
					
					if(firstSortFragment.type != ZuCaiApp.getInstance().now_check) {
						firstSortFragment.refreshData();
					}
					
					viewPager.setCurrentItem(0);
				}
			});
			
			orderText2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					orderText1.setTextColor(normalColor);
					orderText1.setBackgroundDrawable(leftDrawable);
					
					orderText2.setTextColor(selectedColor);
					orderText2.setBackgroundDrawable(centerCheckedDrawable);
					
					orderText3.setTextColor(normalColor);
					orderText3.setBackgroundDrawable(rightDrawable);
					
					if(secondSortFragment.type != ZuCaiApp.getInstance().now_check) {
						secondSortFragment.refreshData();
					}
					
					viewPager.setCurrentItem(1);
				}
			});
			
			orderText3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					orderText1.setTextColor(normalColor);
					orderText1.setBackgroundDrawable(leftDrawable);
					
					orderText2.setTextColor(normalColor);
					orderText2.setBackgroundDrawable(centerDrawable);
					
					orderText3.setTextColor(selectedColor);
					orderText3.setBackgroundDrawable(rightCheckedDrawable);
					
					if(thirdSortFragment.type != ZuCaiApp.getInstance().now_check) {
						thirdSortFragment.refreshData();
					}
					
					viewPager.setCurrentItem(2);
				}
			});
		}
		
		// Every call ends with the pager on page 0; for a mode other than 0 to 2, this is the only
		// effect.
		this.viewPager.setCurrentItem(0);
	}
	
	
	private void initTabFragments() {
		// Clearing first keeps the list at exactly three children. Each child gets its own Bundle,
		// so the "Mode" values 6, 7 and 8 are not written into one shared argument object.
		tabFragments.clear();
		firstSortFragment = new ExpertSortOrderFragment();
		Bundle childData = new Bundle();
		childData.putInt("Mode", 6);
		firstSortFragment.setArguments(childData);
		
		secondSortFragment = new ExpertSortOrderFragment();
		childData = new Bundle();
		childData.putInt("Mode", 7);
		secondSortFragment.setArguments(childData);
		
		thirdSortFragment = new ExpertSortOrderFragment();
		childData = new Bundle();
		childData.putInt("Mode", 8);
		thirdSortFragment.setArguments(childData);
		
		// The order of adding fixes the page index: Mode 6 is page 0, 7 is page 1 and 8 is page 2,
		// matching orderText1 to orderText3 and the indexes used by the click listeners.
		tabFragments.add(firstSortFragment);
		tabFragments.add(secondSortFragment);
		tabFragments.add(thirdSortFragment);
	}
	
	/**
	 * Picks the layout from now_check. The value 2 gives the single list through applyMode(1). The
	 * values 1 and 3 hide the pager and show a fixed message, and no child fragments are built.
	 * Every other value, 0 included, gives the three tabs through applyMode(2). Visibility of the
	 * bar, the message and the pager is set before applyMode runs.
	 */
	public void refreshMode() {
		if(ZuCaiApp.getInstance().now_check == 2) { // 任九
			topLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			applyMode(1); //单个列表
		} 
		// 北单、全部比赛暂不支持
		else if (ZuCaiApp.getInstance().now_check == 1 || ZuCaiApp.getInstance().now_check == 3) {
			topLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			// The message text depends on which of the two unsupported values is set.
			if(ZuCaiApp.getInstance().now_check == 1) {
				noDataTips.setText("北单暂不支持专家推荐，请静候后续版本。\n您可以切换到“竞彩”模式，即可看到专家推荐");
			} else {
				noDataTips.setText("全部比赛暂不支持专家推荐，请静候后续版本。\n您可以切换到“竞彩”模式，即可看到专家推荐。");
			}
			
		} else {
			topLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			applyMode(2); //三个排序标签页
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout_ attributes on the layout's root element are
		// not applied here.
		if(this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.layout_fragment_expert_order, null);
			topLayout = (LinearLayout)this.rootView.findViewById(R.id.id_layout_top);
			noDataTips = (TextView)this.rootView.findViewById(R.id.id_txt_show);
			noDataLayout = (LinearLayout)this.rootView.findViewById(R.id.id_layout_no_data2);

			this.leftDrawable = getResources().getDrawable(R.drawable.bg_left_green);
			this.leftCheckedDrawable = getResources().getDrawable(R.drawable.bg_left_green_check);
			this.rightDrawable = getResources().getDrawable(R.drawable.bg_right_green);
			this.rightCheckedDrawable = getResources().getDrawable(R.drawable.bg_right_green_check);
			this.centerDrawable = getResources().getDrawable(R.drawable.bg_center_green);
			this.centerCheckedDrawable = getResources().getDrawable(R.drawable.bg_center_green_check);
			this.selectedColor = getResources().getColor(R.color.ColorWhite);
			this.normalColor = getResources().getColor(R.color.ColorbetTopBG);
			
			
			// The pager must be found before refreshMode, because applyMode installs adapters and
			// listeners on it.
			viewPager = (NoScrollViewPager)this.rootView.findViewById(R.id.expert_viewpager);

			this.refreshMode();
		}
		return this.rootView;
	}
}
