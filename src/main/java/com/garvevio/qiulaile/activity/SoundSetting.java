/*
 * Sound settings screen with two on/off switches, stored through PreferenceHelper as the goal and
 * order check flags. initViews loads each saved flag into a field and its icon; each tap flips the
 * field, swaps the icon and writes the new value back at once, so there is no save step.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.garvevio.qiulaile.R;
import com.garvevio.util.PreferenceHelper;

public class SoundSetting extends BaseActivity implements View.OnClickListener {

	private Toolbar toolbar;
	private ImageView goalImage, orderImage;
	/**
	 * Both start false and are overwritten from the saved preferences in initViews.
	 */
	private boolean goalChecked,orderChecked = false;
	
	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.id_top_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The navigation arrow simply closes the screen; changes are already saved.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		goalImage = (ImageView) findViewById(R.id.id_image_Goal);
		goalImage.setOnClickListener(this);
		
		orderImage = (ImageView) findViewById(R.id.id_image_Order);
		orderImage.setOnClickListener(this);
		
		
		if (PreferenceHelper.isCheckGoal(SoundSetting.this)) {
			goalImage.setImageResource(R.drawable.icon_check_open);
			goalChecked = true;
		} else {
			goalImage.setImageResource(R.drawable.icon_check_close);
			goalChecked = false;
		}
		
		if (PreferenceHelper.isCheckOrder(SoundSetting.this)) {
			orderImage.setImageResource(R.drawable.icon_check_open);
			orderChecked = true;
		} else {
			orderImage.setImageResource(R.drawable.icon_check_close);
			orderChecked = false;
		}
	}

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sound_setting);
		initViews();
	}

	/**
	 * The field is flipped before its new value is shown and saved, so icon, field and preference
	 * stay in step.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_image_Goal:
			goalChecked = !goalChecked;
			if (goalChecked) {
				goalImage.setImageResource(R.drawable.icon_check_open);
				PreferenceHelper.setCheckGoal(SoundSetting.this, true);
			} else {
				goalImage.setImageResource(R.drawable.icon_check_close);
				PreferenceHelper.setCheckGoal(SoundSetting.this, false);
			}
			break;
		case R.id.id_image_Order:
			orderChecked = !orderChecked;
			if (orderChecked) {
				orderImage.setImageResource(R.drawable.icon_check_open);
				PreferenceHelper.setCheckOrder(SoundSetting.this, true);
			} else {
				orderImage.setImageResource(R.drawable.icon_check_close);
				PreferenceHelper.setCheckOrder(SoundSetting.this, false);
			}
			break;
		}
	}

}
