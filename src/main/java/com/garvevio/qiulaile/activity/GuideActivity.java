/*
 * Runs the first-launch guide. It shows a ViewPager of three full-screen images chosen by the
 * app's isBall flag, a row of dot views, and a start layout that appears only on the last page.
 * Tapping a page moves to the next one, and tapping the last page or the start layout calls
 * enterMain. enterMain opens MainActivity and records that the guide has been seen. When isBall is
 * set, onCreate also resets the saved type list so that it holds only 100.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.PagerViewAdapter;
import com.garvevio.util.ChannelUtil;
import com.garvevio.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private int[] guideImages;
	private List<View> pages;
	private ImageView dot, dots[];
	private ViewGroup pointContainer;
	private int currentPage = 0;
	
	private RelativeLayout startLayout;
	private TextView startButtonText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if( ZuCaiApp.getInstance().isBall ) {
			setContentView(R.layout.layout_guide_all);
		} else {
			setContentView(R.layout.layout_guide);
		}
		
		if( ZuCaiApp.getInstance().isBall ) {
			// Clears the types in the app object and in preferences, then adds 100 to both. The
			// contains check keeps 100 from being stored twice.
			ZuCaiApp.getInstance().removeAllType();
			List<Integer> types = PreferenceHelper.getTypes(this);
			types.clear();
			PreferenceHelper.saveTypes(this, types);
			ZuCaiApp.getInstance().addType(100);
			List<Integer> typess = PreferenceHelper.getTypes(this);
			if (!typess.contains(100)) {
				typess.add(100);
				PreferenceHelper.saveTypes(this,typess);

			} 
		}
		

		startLayout = (RelativeLayout) findViewById(R.id.id_guide_layout_start);
        startButtonText = (TextView) findViewById(R.id.guide_btn_start);
		startLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				enterMain();
			}
		});
		
		initPages();
		// initPages must run first, because initDots sizes its array from pages.
		initDots();

	

	}

	/*
	 * 点击跳转主页
	 */
	private synchronized void enterMain() {
		// Opens MainActivity, marks the guide as seen, saves the current version code from
		// ChannelUtil and then closes the guide. Because the method is synchronized, two taps run
		// it one after the other rather than at the same time.
		startActivity(new Intent(GuideActivity.this, MainActivity.class));
		PreferenceHelper.setIsGuide(GuideActivity.this, true);
		PreferenceHelper.setVersionCode(GuideActivity.this, ChannelUtil.getVersionCode(GuideActivity.this));
		finish();
	}
	
	private void initDots() {
		pointContainer = (ViewGroup) findViewById(R.id.guide_ll_point);
		dots = new ImageView[pages.size()];
		// One dot is made per page. Each dot is a 20 by 20 pixel view with 30 pixels of padding on
		// its left and right.
		int tempWidth = 20, tempMarginWidth = 30;
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			dot = new ImageView(this);
			dot.setLayoutParams(new ViewGroup.LayoutParams(tempWidth, tempWidth));
			dot.setPadding(tempMarginWidth, 0, tempMarginWidth, 0);
			dots[i] = dot;
			pointContainer.addView(dots[i]);
		}
	}

	private void initPages() {
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		
		if( ZuCaiApp.getInstance().isBall ) {
			guideImages = new int[]{R.drawable.guide_bg1,R.drawable.guide_bg2,R.drawable.guide_bg3};
		} else {
			guideImages = new int[]{R.drawable.guide_bg4,R.drawable.guide_bg5,R.drawable.guide_bg6};
		}
		pages = new ArrayList<View>();
		LinearLayout.LayoutParams layGlobal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			// The index is copied into a final local so each click listener keeps its own page.
			// Page 0 moves to page 1, page 1 moves to page 2, and page 2 enters the main screen.
			final int index = i;
			ImageView imageView = new ImageView(this);
			
			imageView.setLayoutParams(layGlobal);
			imageView.setBackgroundResource(guideImages[i]);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (index == 0) {
						viewPager.setCurrentItem(1);
					} else if (index == 1) {
						viewPager.setCurrentItem(2);
					} else if (index == 2) {
						enterMain();
					}
				}
			});
			pages.add(imageView);
		}
		viewPager.setAdapter(new PagerViewAdapter(pages));
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key; back also finishes the guide.
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// With three images, only position 2 shows the start layout and every other page hides it.
		if (position == guideImages.length - 1) {
			startLayout.setVisibility(View.VISIBLE);
		} else {
			startLayout.setVisibility(View.GONE);
		}

	}

}
