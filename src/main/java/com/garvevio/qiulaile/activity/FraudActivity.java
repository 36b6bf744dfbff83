/*
 * Shows the fraud diagnosis screen. onCreate sets the toolbar title, enables the up arrow and
 * places a FraudFragment, given the intent's extras, into fraud_fragment_content. Umeng tracks
 * session time in onPause and onResume.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.fragment.FraudFragment;

public class FraudActivity extends BaseActivity {
	private String tag = "FraudActivity";
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fraud_activity);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.fraud_page_toolbar);
		setSupportActionBar(mToolbar);
		titleView = (TextView) findViewById(R.id.fraud_toolbar_title);


		Bundle bundle = getIntent().getExtras();
		try {
			// The plain title is used when the app has isBall set and now_check equals 3;
			// otherwise the title names the two clubs taken from the extras.
			if (ZuCaiApp.getInstance().isBall && ZuCaiApp.getInstance().now_check == 3) {
				titleView.setText("假球诊断");
			} else {
				String home_club = bundle.getString("home_club");
				String away_club = bundle.getString("away_club");
				titleView.setText(home_club + " vs. " + away_club + "  假球诊断");
			}
		} catch (Exception e) {
			e.printStackTrace();
			titleView.setText("假球诊断");
		}

        PushAgent.getInstance(this).onAppStart();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		FraudFragment ListFrag = new FraudFragment();
		// The same extras, which may be null, become the fragment's arguments.
		ListFrag.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fraud_fragment_content, ListFrag);
		ft.commit();
	
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 统计时长
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
	}
}
