/*
 * Lists the prediction history of one match. onCreate reads the match id and type from the intent
 * and attaches an empty adapter, then requests the history through `dataCenter` with this class as
 * listener. onDataLoaded hands the returned predictions to the adapter.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.PredictionHistoryAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.List;

public class RollForeHistoryActivity extends BaseActivity implements
		View.OnClickListener, DataLoadListener {
	private ImageView imgBack;
	private ListView listView;
	private PredictionHistoryAdapter adapter;
	private InterfaceBase.MatchType matchType;
	/**
	 * Stays 0 when the intent has no "MatchID".
	 */
	private int matchId = 0;

	private void loadHistory() {
		if (MainActivity.getInstance() != null
				&& MainActivity.getInstance().dataCenter != null) {
			MainActivity.getInstance().dataCenter.requestGqPredictHis(matchType, matchId,
					100, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roll_fore_history);
		Intent intent = getIntent();
		matchId = intent.getIntExtra("MatchID", 0);
		// Null when the "MatchType" extra is missing; it is passed on to the request as is.
		matchType = (InterfaceBase.MatchType) intent.getSerializableExtra("MatchType");

		listView = (ListView) findViewById(R.id.fore_history_list);
		adapter = new PredictionHistoryAdapter(this);
		// The adapter is attached before loading so the callback always has a list to fill.
		listView.setAdapter(adapter);
		imgBack = (ImageView) findViewById(R.id.id_img_back);
		imgBack.setOnClickListener(this);

		loadHistory();

	}

	@Override
	public void onDataLoaded(Object data, int index) {
		Interface.GqPredictHis his = (Interface.GqPredictHis) data;
		// A null or empty history leaves the list as it was.
		if (his != null && his.getPredictionsCount() > 0) {
			List<Interface.GqPrediction2> predictions = his.getPredictionsList();
			adapter.setPredictions(predictions);
		}
	}
}
