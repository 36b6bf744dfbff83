/*
 * Lets the user pick a season and returns it to the caller. onCreate takes the season list that
 * the caller stored in ZuCaiApp, along with the current "seasonId" extra, and shows both through a
 * SeasonAdapter. The confirm button returns the selected id, round count and name with result code
 * 100. Both buttons clear the shared list before finishing.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.SeasonAdapter;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.List;

public class EasyMatchNumActivity extends Activity implements View.OnClickListener {
	/**
	 * 返回键
	 */
	private ImageView backImage;
	/**
	 * 确定
	 */
	private TextView sureText;
	/**
	 * 赛季列表
	 */
	private ListView detailsList;
	/**
	 * 赛季
	 */
	private List<Interface.SeasonInfo> seasons = new ArrayList<Interface.SeasonInfo>();
	/**
	 * 适配器
	 */
	private SeasonAdapter seasonAdapter;
	private int seasonId = -1;

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.id_img_back);
		backImage.setOnClickListener(this);
		sureText = (TextView) findViewById(R.id.id_txt_sure);
		sureText.setOnClickListener(this);

		detailsList = (ListView) findViewById(R.id.id_easy_details_list);
		// With no seasons, no adapter is created, so confirming finishes without setting a result.
		if (seasons.size() > 0) {
			seasonAdapter = new SeasonAdapter(this, seasons, seasonId);
			detailsList.setAdapter(seasonAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_back:
			// Back sets no result, so the caller's check for result 100 ignores it.
			ZuCaiApp.getInstance().clearSeasonInfos();
			finish();
			break;
		case R.id.id_txt_sure:
			if (seasonAdapter != null) {
				if (seasons.size() > 0) {
					// This local shadows the field; the field is only used to pass the preselected
					// id to the adapter.
					int seasonId = seasonAdapter.getSelectedId();
					int round = seasonAdapter.getSelectedRoundCount();
					String name = seasonAdapter.getSelectedName();
					Intent intent = new Intent();
					intent.putExtra("SeasonId", seasonId);
					intent.putExtra("Round", round);
					intent.putExtra("Name", name);
					setResult(100, intent);
				}
			}
			ZuCaiApp.getInstance().clearSeasonInfos();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_easy_match_num);
		try {
			seasons = ZuCaiApp.getInstance().getSeasonInfos();
			seasonId = getIntent().getIntExtra("seasonId", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}
}
