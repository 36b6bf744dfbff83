/*
 * Hosts `PicSelectFragment` in `main_act_container`, handing it the head picture URL taken from
 * the intent under "HeadPicUrl".
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.fragment.PicSelectFragment;

public class SelectPicActivity extends BaseActivity {

	private String headPicUrl;

	/**
	 * Replaces whatever fragment is in the container, so each call leaves one instance shown.
	 * `headPicUrl` must be set first, since it is copied into the arguments here.
	 */
	public void showPicFragment() {
		PicSelectFragment fragment = new PicSelectFragment();
		Bundle args = new Bundle();
		args.putString("HeadPicUrl", headPicUrl);
		fragment.setArguments(args);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();

		trans.replace(R.id.main_act_container, fragment);

		// `commit` schedules the transaction; the fragment is attached once the main thread
		// processes it, not within this call.
		trans.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_pic_select);
		// Read before `showPicFragment` so the fragment receives the URL, or null when the extra
		// is absent.
		headPicUrl = getIntent().getStringExtra("HeadPicUrl");
		showPicFragment();
	}

}
