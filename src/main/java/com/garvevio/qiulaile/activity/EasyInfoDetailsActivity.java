/*
 * Lists the matches of one league, first for the current season's latest round, then for whichever
 * season or round the user picks. onCreate reads "LeagueId", shows a loading dialog and asks the
 * data center held by MainEasyActivity for the league. onDataLoaded then fills the title, the
 * round label, the season list and the match list. Picking a season goes through
 * EasyMatchNumActivity (request 100), with the season list handed over via ZuCaiApp. Picking a
 * round goes through EasyMatchRotationActivity (request 200). Each result updates seasonId and
 * roundId and calls loadMatches, whose reply arrives at onDataLoaded again.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.MatchListAdapter3;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛比赛详情页面
 */
public class EasyInfoDetailsActivity extends Activity implements View.OnClickListener, DataLoadListener {
	/**
	 * 比赛列表
	 */
	private ListView detailsList;
	/**
	 * 赛季名称
	 */
	private TextView appNameText;
	/**
	 * 轮转
	 */
	private TextView rotationText;
	/**
	 * 返回键
	 */
	private ImageView backImage;
	/**
	 * 比赛场次
	 */
	private TextView matchNumText;
	/**
	 * 当前轮次
	 */
	private TextView sortText;
	/**
	 * 赛季列表
	 */
	private List<Interface.SeasonInfo> seasons = new ArrayList<Interface.SeasonInfo>();
	/**
	 * 联赛id
	 */
	private int leagueId;
	/**
	 * Stays -1 until the first reply or a picked season, and loadMatches requests nothing while
	 * seasonId or roundId is -1.
	 */
	private int seasonId = -1;
	private int roundId = -1;
	private int round = 0;
	private ProgressDialog loadingDialog;
	private MatchListAdapter3 adapter;

	/**
	 * 初始化布局
	 */
	private void initViews() {
		appNameText = (TextView) findViewById(R.id.id_txt_app_name);
		rotationText = (TextView) findViewById(R.id.id_txt_rotation);
		rotationText.setOnClickListener(this);
		sortText = (TextView) findViewById(R.id.id_txt_sort);
		matchNumText = (TextView) findViewById(R.id.id_txt_match_num);
		backImage = (ImageView) findViewById(R.id.id_img_back);
		backImage.setOnClickListener(this);
		matchNumText.setOnClickListener(this);
		detailsList = (ListView) findViewById(R.id.id_easy_details_list);
	}

	/**
	 * Shows a new loading dialog, replacing the one in the field, and requests a single round when
	 * both ids are known. The guard reads the fields, which every caller sets just before the
	 * call, so they match the arguments. If the data center is missing or an id is unknown, the
	 * dialog is dismissed at once.
	 */
	private void loadMatches(int seasonId, int roundId) {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载中...\n点击可取消");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		if (this.seasonId != -1 && this.roundId != -1) {
			if (MainEasyActivity.getInstance() != null && MainEasyActivity.getInstance().dataCenter != null) {
				MainEasyActivity.getInstance().dataCenter.requestLeagueMatchsByRound(this, seasonId, roundId, leagueId);
			} else {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		} else {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Expects onCreate to have shown the loading dialog already. When "LeagueId" was missing (-1)
	 * or the data center is unavailable, it dismisses the dialog instead of making a request.
	 */
	private void loadSeasons() {
		if (leagueId == -1) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} else {
			if (MainEasyActivity.getInstance() != null && MainEasyActivity.getInstance().dataCenter != null) {
				MainEasyActivity.getInstance().dataCenter.requestLeagueMatchs(this, leagueId);
			} else {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Searches the loaded seasons by id one by one and returns 0 when none matches, for example
	 * before any reply has filled the list.
	 */
	public int getRoundCount(int seasonId) {
		int roundCnt = 0;
		for (Interface.SeasonInfo seasoninfo : seasons) {
			if (seasonId == seasoninfo.getId()) {
				roundCnt = seasoninfo.getRoundCnt();
				break;
			}
		}
		return roundCnt;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Both the request code and the result code must match, so backing out of a picker,
			// which leaves the result canceled, changes nothing.
			if (requestCode == 100 && resultCode == 100) {
				seasonId = data.getIntExtra("SeasonId", -1);
				round = data.getIntExtra("Round", -1);
				String name = data.getStringExtra("Name");
				// The chosen season's round count becomes the round to show; for example, a season
				// with 38 rounds loads round 38.
				roundId = round;
				sortText.setText("第" + round + "轮");
				appNameText.setText(name);
				loadMatches(seasonId, roundId);
			} else if (requestCode == 200 && resultCode == 200) {
				roundId = data.getIntExtra("checkRound", -1);
				sortText.setText("第" + roundId + "轮");
				loadMatches(seasonId, roundId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_txt_rotation:
			Intent intent = new Intent(this, EasyMatchRotationActivity.class);
			// maxRound is 0 when seasonId matches no loaded season, which leaves the round picker
			// empty.
			intent.putExtra("maxRound", getRoundCount(seasonId));
			intent.putExtra("roundId", roundId);
			startActivityForResult(intent, 200);
			break;
		case R.id.id_img_back:
			finish();
			break;
		case R.id.id_txt_match_num:
			// EasyMatchNumActivity reads this shared list in its onCreate, so the list must be
			// stored before that activity starts; the picker clears it when it exits.
			ZuCaiApp.getInstance().setSeasonInfos(seasons);
			Intent intent1 = new Intent(this, EasyMatchNumActivity.class);
			intent1.putExtra("seasonId", seasonId);
			startActivityForResult(intent1, 100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_easy_info_details_layout);
		leagueId = getIntent().getIntExtra("LeagueId", -1);
		initViews();

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载中...\n点击可取消");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		loadSeasons();
	}

	@Override
	public void onDataLoaded(Object model, int reqId) {
		// Every reply dismisses the loading dialog first, even one that later fails to be handled.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		try {
			// A reply with reqId 100 carries the current season, the season list and that season's
			// matches. Any other reqId is handled as a single-round reply.
			if (reqId == 100) {
				Interface.LeagueMatchs leagueMatchs = (Interface.LeagueMatchs) model;
				if (leagueMatchs != null) {
					Interface.SeasonInfo curSeason = leagueMatchs.getCurSeason();
					if (curSeason != null) {
						seasonId = curSeason.getId();
						// The round count also serves as the latest round id; for example, 38
						// gives the label 第38轮.
						roundId = curSeason.getRoundCnt();
						if (!TextUtils.isEmpty(curSeason.getName())) {
							appNameText.setText(curSeason.getName());
						}
						sortText.setText("第" + curSeason.getRoundCnt() + "轮");
					}
					List<Interface.Match> matches = leagueMatchs.getMatchsList();
					if (leagueMatchs.getSeasonsList() != null) {
						seasons = leagueMatchs.getSeasonsList();
					}
					// The adapter is created from the first non-empty list. Later round replies
					// swap its matches, or create it if it does not exist yet.
					if (matches != null && matches.size() > 0) {
						adapter = new MatchListAdapter3(this, matches);
						detailsList.setAdapter(adapter);
					}
				}
			} else {
				Interface.LeagueMatchs leagueMatchs = (Interface.LeagueMatchs) model;
				if (leagueMatchs != null) {
					List<Interface.Match> matches = leagueMatchs.getMatchsList();
					if (matches != null && matches.size() > 0) {
						if (adapter == null) {
							adapter = new MatchListAdapter3(this, matches);
							detailsList.setAdapter(adapter);
						} else {
							adapter.setMatches(matches);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
