/*
 * Lets the user pick a round from a list built from the "maxRound" extra and returns the pick with
 * result code 200 under "checkRound". The current "roundId" is passed to the RoundAdapter, and the
 * back button finishes without a result.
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
import com.garvevio.qiulaile.adapter.RoundAdapter;

import java.util.ArrayList;
import java.util.List;

public class EasyMatchRotationActivity extends Activity implements View.OnClickListener {
	/**
	 * 返回键
	 */
	private ImageView backImage;
	/**
	 * 确定
	 */
	private TextView sureText;
	/**
	 * 轮次列表
	 */
	private ListView roundList;
	/**
	 * 轮次
	 */
	private List<Integer> rounds = new ArrayList<Integer>();
	/**
	 * 适配器
	 */
	private RoundAdapter roundAdapter;
	/**
	 * Both values default to 0 when their extras are absent.
	 */
	private int maxRound = 0;
	private int roundId = 0;

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.id_img_back);
		backImage.setOnClickListener(this);
		sureText = (TextView) findViewById(R.id.id_txt_sure);
		sureText.setOnClickListener(this);

		roundList = (ListView) findViewById(R.id.id_easy_details_list);
		roundAdapter = new RoundAdapter(this, rounds, roundId);
		roundList.setAdapter(roundAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_back:
			finish();
			break;
		case R.id.id_txt_sure:
			if (roundAdapter != null) {
				// With an empty list, confirming finishes without setting a result, so the caller
				// keeps its current round.
				if (rounds.size() > 0) {
					int round = roundAdapter.getSelectedRound();
					Intent intent = new Intent();
					intent.putExtra("checkRound", round);
					setResult(200, intent);
				}
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_easy_match_rotation);
		try {
			maxRound = getIntent().getIntExtra("maxRound", 0);
			roundId = getIntent().getIntExtra("roundId", 0);
			// The list holds 0 through maxRound - 1; for example, maxRound 3 gives [0, 1, 2], and
			// a missing extra gives an empty list.
			rounds.clear();
			for (int i = 0; i < maxRound; i++) {
				rounds.add(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}
}
