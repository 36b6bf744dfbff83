/*
 * Confirms and submits an expert's recommendation for one match. onCreate reads the chosen plays,
 * match type, match id, handicap number and match details from the launching intent. It passes
 * them with `resultMap` to `ZuCaiApp.connectString`, and nothing else in this class writes to that
 * map, so its entries come from that call. `showInfo` then reveals only the play rows that have
 * text. Submitting needs a logged-in user: `submitRecommend` packs the integer choices into one
 * `MatchBuyChoice` builder and sends it with the typed reason through `MainActivity`'s
 * `dataCenter`. The reason link can prefill the text box from the auto-recommendation description.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseSureActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView imgBack;
	private Button submitButton;
	private EditText contentEdit;

	/**
	 * Chosen options per play, keyed 0 to 4 as `buildBuyChoice` reads them: win/draw/lose,
	 * handicap, total goals, half/full time, score. Replaced in onCreate by the "datas" extra, so
	 * it is null when that extra is absent.
	 */
	private HashMap<Integer, List<Integer>> choices = new HashMap<Integer, List<Integer>>();
	/**
	 * Only forwarded to `connectString`; nothing else here reads it.
	 */
	private HashMap<Integer, List<Double>> doubleChoices = new HashMap<Integer, List<Double>>();
	/**
	 * Display text per play name ("胜平负", "让球", "总进球", "半全场", "比分"), read by `showInfo` after
	 * `connectString` has run.
	 */
	private HashMap<String, String> resultMap = new HashMap<String, String>();
	private String rqNum = "";
	/**
	 * Stays -1 when the intent lacks "matchType". No branch in onClick or `submitRecommend`
	 * matches -1, so both submit and reason prefill then do nothing.
	 */
	private int matchType = -1;
	/**
	 * -1 when the intent lacks "MatchID"; it is sent unchanged as the match id of the buy choice.
	 */
	private int matchId;

	// 以下为填充数据
	private String day;
	private String game;
	private String time;
	private String mainTeam;
	private String visitTeam;

	/**
	 * Match detail views, filled by `showInfo` only for non-empty values.
	 */
	private TextView dayView;
	private TextView gameView;
	private TextView timeView;
	private TextView mainTeamView;
	private TextView visitTeamView;

	/**
	 * Play labels are switched to `VISIBLE` only by `showInfo`, and only for plays that have text
	 * in `resultMap`.
	 */
	private TextView spfLabel;
	private TextView rqspfLabel;
	private TextView zjqLabel;
	private TextView bqcLabel;
	private TextView bfLabel;

	private TextView spfView;
	private TextView rqspfView;
	private TextView zjqView;
	private TextView bqcView;
	private TextView bfView;

	/**
	 * Clicking this view prefills the reason box; it does not open another screen.
	 */
	private TextView reasonView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_expert_release_sure);
		bindViews();
		// Unchecked cast of the serialized map; no copy is made here.
		choices = (HashMap<Integer, List<Integer>>) getIntent()
				.getSerializableExtra("datas");
		doubleChoices = (HashMap<Integer, List<Double>>) getIntent()
		        .getSerializableExtra("listHashMap");
		matchType = getIntent().getIntExtra("matchType", -1);
		rqNum = getIntent().getExtras().getString("rq_num");
		matchId = getIntent().getIntExtra("MatchID", -1);

		day = getIntent().getStringExtra("day");
		game = getIntent().getStringExtra("game");
		time = getIntent().getStringExtra("time");
		mainTeam = getIntent().getStringExtra("mainTeam");
		visitTeam = getIntent().getStringExtra("visitTeam");

		// 绑定选择的玩法
		ZuCaiApp.getInstance().connectString(choices,doubleChoices, resultMap, "" + rqNum);
 
		// Must run after `connectString`, because it reads `resultMap`, and after `bindViews`,
		// because it writes to the views.
		showInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_back:
			finish();
			break;
		case R.id.id_btn_submit:
			// When `MainActivity` or its `userCenter` is not available, the click is ignored
			// without feedback.
			if (MainActivity.getInstance() != null
					&& MainActivity.getInstance().userCenter != null) {
				if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
					UIUtil.showNeedAccountDialog(this, "登录后才可以发布", "去登录");
				} else {
					submitRecommend();
				}
			}

			break;
		case R.id.id_txt_to_reason:
			if (MainActivity.getInstance() != null
					&& MainActivity.getInstance().dataCenter != null) {
				Interface.AutoRcmDesc desc = null;
				// The stored int is compared with each enum's number to recover the enum; any
				// other value leaves `desc` null.
				if (matchType == InterfaceBase.MatchType.JingCai.getNumber()) {
					desc = MainActivity.getInstance().dataCenter.getAutoRcmDesc(
							InterfaceBase.MatchType.JingCai, matchId);
				} else if (matchType == InterfaceBase.MatchType.RenJiu.getNumber()) {
					desc = MainActivity.getInstance().dataCenter.getAutoRcmDesc(
							InterfaceBase.MatchType.RenJiu, matchId);
				} else if (matchType == InterfaceBase.MatchType.BeiDan.getNumber()) {
					desc = MainActivity.getInstance().dataCenter.getAutoRcmDesc(
							InterfaceBase.MatchType.BeiDan, matchId);
				}

				// An empty or missing description keeps whatever the user already typed.
				if (desc != null && !TextUtils.isEmpty(desc.getDesc())) {
					contentEdit.setText(desc.getDesc());
					// Moves the cursor to the end of the inserted text.
					contentEdit.setSelection(contentEdit.getText().length());
				}

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Must run before `showInfo`, since every view field is null until assigned here.
	 */
	private void bindViews() {
		imgBack = (ImageView) findViewById(R.id.id_img_back);
		imgBack.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.id_btn_submit);
		submitButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.id_txt_content);
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		dayView = (TextView) findViewById(R.id.id_txt_day);
		gameView = (TextView) findViewById(R.id.id_txt_game);
		timeView = (TextView) findViewById(R.id.id_txt_time);
		mainTeamView = (TextView) findViewById(R.id.id_txt_main);
		visitTeamView = (TextView) findViewById(R.id.id_txt_visit);

		spfLabel = (TextView) findViewById(R.id.id_txt_spf);
		rqspfLabel = (TextView) findViewById(R.id.id_txt_rqspf);
		zjqLabel = (TextView) findViewById(R.id.id_txt_zjq);
		bqcLabel = (TextView) findViewById(R.id.id_txt_bqc);
		bfLabel = (TextView) findViewById(R.id.id_txt_bf);

		spfView = (TextView) findViewById(R.id.id_txt_spf2);
		rqspfView = (TextView) findViewById(R.id.id_txt_rqspf2);
		zjqView = (TextView) findViewById(R.id.id_txt_zjq2);
		bqcView = (TextView) findViewById(R.id.id_txt_bqc2);
		bfView = (TextView) findViewById(R.id.id_txt_bf2);

		reasonView = (TextView) findViewById(R.id.id_txt_to_reason);
		reasonView.setOnClickListener(this);

	}

	private void showInfo() {
		// Each detail keeps the layout's own text when its extra is null or empty.
		if (!TextUtils.isEmpty(day)) {
			dayView.setText(day);
		}
		if (!TextUtils.isEmpty(game)) {
			gameView.setText(game);
		}
		if (!TextUtils.isEmpty(time)) {
			timeView.setText(time);
		}
		if (!TextUtils.isEmpty(mainTeam)) {
			mainTeamView.setText(mainTeam);
		}
		if (!TextUtils.isEmpty(visitTeam)) {
			visitTeamView.setText(visitTeam);
		}
		if (!TextUtils.isEmpty(resultMap.get("胜平负"))) {
			spfLabel.setVisibility(View.VISIBLE);
			spfView.setVisibility(View.VISIBLE);
			spfView.setText(resultMap.get("胜平负"));
		}
		// The label gets the handicap number appended, e.g. rqNum "-1" shows "让球-1"; with an empty
		// rqNum it is just "让球".
		if (!TextUtils.isEmpty(resultMap.get("让球"))) {
			if (!TextUtils.isEmpty(rqNum)) {
				rqspfLabel.setText("让球" + rqNum);
			} else {
				rqspfLabel.setText("让球");
			}
			rqspfLabel.setVisibility(View.VISIBLE);
			rqspfView.setVisibility(View.VISIBLE);
			rqspfView.setText(resultMap.get("让球"));
		}
		if (!TextUtils.isEmpty(resultMap.get("总进球"))) {
			zjqLabel.setVisibility(View.VISIBLE);
			zjqView.setVisibility(View.VISIBLE);
			zjqView.setText(resultMap.get("总进球"));
		}
		if (!TextUtils.isEmpty(resultMap.get("半全场"))) {
			bqcLabel.setVisibility(View.VISIBLE);
			bqcView.setVisibility(View.VISIBLE);
			bqcView.setText(resultMap.get("半全场"));
		}
		if (!TextUtils.isEmpty(resultMap.get("比分"))) {
			bfLabel.setVisibility(View.VISIBLE);
			bfView.setVisibility(View.VISIBLE);
			bfView.setText(resultMap.get("比分"));
		}
	}

	private void submitRecommend() {
		// An empty reason only shows a hint toast; no request is made.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			Toast.makeText(ReleaseSureActivity.this, "请给您的推荐写一些理由吧~",
					Toast.LENGTH_SHORT).show();
		} else {
			if (MainActivity.getInstance() != null
					&& MainActivity.getInstance().dataCenter != null) {
				// Holds at most one builder. When `buildBuyChoice` returns null the list is empty
				// and is still sent.
				List<Interface.MatchBuyChoice.Builder> choices = new ArrayList<Interface.MatchBuyChoice.Builder>();
				Interface.MatchBuyChoice.Builder choice = buildBuyChoice();
				if (choice != null) {
					choices.add(choice);
				}

				// `releaseRecommend` returns the response directly, so the result is handled in
				// this same call; a null response gives no feedback.
				Interface.UserOPResponse uResponse = null;
				if (matchType == InterfaceBase.MatchType.JingCai.getNumber()) {
					uResponse = MainActivity.getInstance().dataCenter
							.releaseRecommend(InterfaceBase.MatchType.JingCai, choices, contentEdit
									.getText().toString());
				} else if (matchType == InterfaceBase.MatchType.RenJiu.getNumber()) {
					uResponse = MainActivity.getInstance().dataCenter
							.releaseRecommend(InterfaceBase.MatchType.RenJiu, choices, contentEdit
									.getText().toString());
				} else if (matchType == InterfaceBase.MatchType.BeiDan.getNumber()) {
					uResponse = MainActivity.getInstance().dataCenter
							.releaseRecommend(InterfaceBase.MatchType.BeiDan, choices, contentEdit
									.getText().toString());
				}

				if (uResponse != null) {
					if (uResponse.getErrCode() == Interface.RUErrorCode.RU_OK) {
						// 成功
						if (!TextUtils.isEmpty(uResponse.getErrDesc())) {
							Toast.makeText(ReleaseSureActivity.this,
									uResponse.getErrDesc(), Toast.LENGTH_SHORT)
									.show();
						}
						// Result code 200 tells the launching screen that the release succeeded
						// before this screen closes.
						setResult(200);
						finish();
					} else {
						// On failure the screen stays open so the user can retry; a server message
						// is shown only when present.
						if (!TextUtils.isEmpty(uResponse.getErrDesc())) {
							Toast.makeText(ReleaseSureActivity.this,
									uResponse.getErrDesc(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
		}

	}

	/**
	 * Returns null when there are no choices; otherwise a builder carrying each present play list
	 * and the match id. Key n is read only when the map holds more than n entries, so keys are
	 * expected to run contiguously from 0.
	 */
	private Interface.MatchBuyChoice.Builder buildBuyChoice() {
		Interface.MatchBuyChoice.Builder builder = null;
		if (choices == null || choices.size() == 0) {
			return builder;
		}

		builder = Interface.MatchBuyChoice.newBuilder();
		if (choices.size() > 0 && choices.get(0) != null)
			builder.addAllSpfChoice(choices.get(0));
		if (choices.size() > 1 && choices.get(1) != null)
			builder.addAllRqspfChoice(choices.get(1));
		if (choices.size() > 2 && choices.get(2) != null)
			builder.addAllJqsChoice(choices.get(2));
		if (choices.size() > 3 && choices.get(3) != null)
			builder.addAllBqcChoice(choices.get(3));
		if (choices.size() > 4 && choices.get(4) != null)
			builder.addAllBfChoice(choices.get(4));

		// This local shadows the field; it receives the field's value, which is -1 when no id was
		// passed.
		int matchId = 0;
		try {
			matchId = Integer.valueOf(this.matchId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		builder.setMatchId(matchId);

		return builder;
	}
}
