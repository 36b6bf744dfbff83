/*
 * Shows a fraud-diagnosis panel for one match. onViewCreated reads the match id and both club
 * names from the fragment arguments, builds a cancelable loading dialog and asks the main
 * activity's data center for fraud data. The data center answers through onDataLoaded, which calls
 * bindFraudData to read the cached response for the same match id. bindFraudData shows one of
 * three panels by response status: an error message, a VIP prompt with a link button, or the
 * summary with per-club upset statistics and a grouped list of past matches. loadingDialog is only
 * created in onViewCreated, so showLoading and hideLoading must not run before it.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter6;
import com.garvevio.qiulaile.bean.GroupedList;
import com.garvevio.qiulaile.bean.MatchInfoBean;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FraudFragment extends BaseFragment {
	/**
	 * Log tag taken from the runtime class name.
	 */
	private String tag = this.getClass().getSimpleName();
	private View rootView2 = null;
	
	/**
	 * Parsed from the string argument "match_id"; the same value is used for the request and for
	 * the getFraud lookup, so both read the same cached entry.
	 */
	private int matchId = 0;
	private TextView placeholderView;
	private String homeClubName;
	private String awayClubName;

	private ListView historyListView;
	private ListView secondaryListView;
	private MatchListAdapter6 historyAdapter;

	private int winColor;
	private int loseColor;
	private int drawColor;
	private ScrollView contentScrollView;
	private LinearLayout contentLayout;
	private TextView homeClubView;
	private TextView homeFraudNameView;
	private TextView homeFraudDescView;
	private TextView homeFraudStatsView;
	private TextView awayClubView;
	private TextView awayFraudNameView;
	private TextView awayFraudDescView;
	private TextView awayFraudStatsView;

	private LinearLayout needVipLayout;
	private Button buyVipButton;
	private TextView needVipDescView;

	private LinearLayout errLayout;
	private TextView errDescView;

	private LinearLayout summarizeLayout;
	
	/**
	 * Created in onViewCreated; the runnables in showLoading and hideLoading dereference it, so
	 * calling either one earlier would throw.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Left empty; nothing here needs setup before the views exist.
	 */
	@Override
	public void init() {
		
	}
	
	/**
	 * Shows the dialog and then sends a new request; the result comes back through onDataLoaded.
	 * If dataCenter is null, no request is made and the dialog stays up until the user cancels it.
	 */
	public void loadData() {
		showLoading();
		MainActivity mainActivity = MainActivity.getInstance();
		if (mainActivity.dataCenter != null) {
			mainActivity.dataCenter.requestFraudData(matchId, this,mainActivity.getSelectedMatchType());
		}
	}
	
	public void showLoading()
	{
		// A missing or finishing activity means there is nothing to show the dialog on, so the
		// call returns without doing anything.
		if(getActivity() == null || getActivity().isFinishing())
		{
			return;
		}
		// Posting to the UI thread lets this be called from any thread; the isShowing check stops
		// a second show when loading is triggered twice.
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(!loadingDialog.isShowing())
				{
					loadingDialog.show();
				}
			}
		});
	}
	
	public void hideLoading()
	{
		// Same guard as showLoading, so a late callback after the activity is gone does nothing.
		if(getActivity() == null || getActivity().isFinishing())
			return;
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The dialog may already be closed because the user cancelled it, so dismiss only
				// when it is showing.
				if(loadingDialog.isShowing())
				{
					loadingDialog.dismiss();
				}
			}
		});
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView2 = inflater.inflate(R.layout.fraud_fragment, container, false);
		needVipLayout = (LinearLayout) rootView2.findViewById(R.id.need_vip_layout);
		errLayout = (LinearLayout) rootView2.findViewById(R.id.err_layout);
		summarizeLayout = (LinearLayout) rootView2.findViewById(R.id.summarize_layout);

		buyVipButton = (Button) rootView2.findViewById(R.id.buy_vip_btn);
		needVipDescView = (TextView) rootView2.findViewById(R.id.need_vip_desc);
		errDescView = (TextView) rootView2.findViewById(R.id.err_desc);
		

		homeClubView = (TextView) rootView2.findViewById(R.id.home_club);
		homeFraudDescView = (TextView) rootView2.findViewById(R.id.desc);
		homeFraudNameView = (TextView) rootView2.findViewById(R.id.name);
		homeFraudStatsView = (TextView) rootView2.findViewById(R.id.stats);
		awayClubView = (TextView) rootView2.findViewById(R.id.away_club);
		awayFraudNameView = (TextView) rootView2.findViewById(R.id.name2);
		awayFraudDescView = (TextView) rootView2.findViewById(R.id.desc2);
		awayFraudStatsView = (TextView) rootView2.findViewById(R.id.stats2);
		historyListView = (ListView) rootView2.findViewById(R.id.multi_list);
		// Colours are resolved once; bindFraudData uses them for fraud types 3, 2 and 1.
		Resources res = getResources();
		winColor = res.getColor(R.color.ColorPieWin);
		loseColor = res.getColor(R.color.ColorPieLose);
		drawColor = res.getColor(R.color.ColorPieDraw);

		// Analytics page start; it is paired with onPageEnd in onDestroyView.
		MobclickAgent.onPageStart(getClass().getSimpleName()); 
		return rootView2;
	}
	
	
	@Override
	public void onDataLoaded(Object data, int from) {
		// Only source 0 is bound, and only while the fragment is attached to a live activity,
		// because binding touches views and resources. hideLoading runs in every case, so the
		// dialog closes even when nothing is bound.
		if(from == 0 && isAdded() && getActivity()!=null && !getActivity().isFinishing())
		{
			bindFraudData();
		}
		hideLoading();
	}

	@Override
	public void onDestroyView() {
		MobclickAgent.onPageEnd(this.getClass().getSimpleName()); // 保证 onPageEnd
    	super.onDestroyView();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e(tag, "OnViewCreated");
		super.onViewCreated(view, savedInstanceState);
		Bundle b = getArguments();
		
		// The arguments must be present and carry "match_id" as a decimal string; a missing or
		// non-numeric value makes Integer.valueOf throw NumberFormatException.
		matchId = Integer.valueOf(b.getString("match_id"));
		homeClubName=b.getString("home_club");
		awayClubName=b.getString("away_club");
		
		loadingDialog = new ProgressDialog(view.getContext());
		loadingDialog.setMessage("加载数据中...\n点击可取消");
		loadingDialog.setIndeterminate(true);
		// Tapping outside closes the dialog but does not stop the request; the later hideLoading
		// then finds it already hidden.
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		showLoading();
		// 取假球诊断数据
		MainActivity mainActivity = MainActivity.getInstance();
		
		if (mainActivity.dataCenter != null) {
			mainActivity.dataCenter.requestFraudData(matchId, this,mainActivity.getSelectedMatchType());
		}
	}
	
	public void bindFraudData(){
		// Each bind starts from the summary being visible and both other panels hidden, so a
		// status branch only has to switch the panel it needs.
		needVipLayout.setVisibility(View.GONE);
		errLayout.setVisibility(View.GONE);
		summarizeLayout.setVisibility(View.VISIBLE);
		MainActivity mainActivity = MainActivity.getInstance();
		if (mainActivity.dataCenter != null) {
			// The response is looked up by matchId. When it is null, the summary panel stays
			// visible with whatever it held before.
			final Interface.FraudResponse response = mainActivity.dataCenter.getFraud(matchId);
			if (response != null) {
				// Any other error replaces the summary with the server's description text.
				if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.OTHER_ERR) {
					summarizeLayout.setVisibility(View.GONE);
					errLayout.setVisibility(View.VISIBLE);
					errDescView.setText(response.getStatus().getResDesc());
				} else if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_VIP || response.getStatus().getRes() == InterfaceBase.VIPCheckRes.NEED_SVIP) {
					summarizeLayout.setVisibility(View.GONE);
					needVipLayout.setVisibility(View.VISIBLE);

					needVipDescView.setText(response.getStatus().getResDesc());
					buyVipButton.setText(response.getStatus().getButtonText());
					// The listener captures the final response, so a click uses the status from
					// this bind.
					buyVipButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (response.getStatus().getButtonLink().startsWith("http://") || response.getStatus().getButtonLink().startsWith("https://")) {
								Uri uri = Uri.parse(response.getStatus().getButtonLink());
								String scheme = "NO";
								try {
									scheme = uri.getScheme().toString();
								} catch (Exception e) {
								}
								if (scheme.equals("http") || scheme.equals("https")) {
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
							} else if (response.getStatus().getButtonLink().startsWith("zcj://")) {
								UIUtil.DealZCJProtocol(getActivity(), response.getStatus().getButtonLink(), "假球诊断界面", 2,FraudFragment.this, null);
							}
						}
					});
				} else {
					homeClubView.setText(homeClubName);
					homeFraudNameView.setText(response.getHomeFraud().getName());
					homeFraudDescView.setText(response.getAwayFraud().getDesc());

					// Type 3 uses the win colour, 2 the lose colour and 1 the draw colour; any
					// other type leaves the current text colour.
					if (response.getHomeFraud().getType() == 3) {
						homeFraudNameView.setTextColor(winColor);
						homeFraudDescView.setTextColor(winColor);
					} else if (response.getHomeFraud().getType() == 2) {
						homeFraudNameView.setTextColor(loseColor);
						homeFraudDescView.setTextColor(loseColor);
					} else if (response.getHomeFraud().getType() == 1) {
						homeFraudNameView.setTextColor(drawColor);
						homeFraudDescView.setTextColor(drawColor);
					}

					int homeDirect = 0;
					int homeUpset = 0;

					// 主队：统计项0为强打弱场次，1~3为爆冷场次
					if (response.getHomeFraud().getFraudIndexStatsCount() > 0) {
						// Entry 0 counts direct matches and entries 1 to 3 are added together as
						// upsets. For counts 10, 1, 2 and 0, homeDirect is 10 and homeUpset is 3,
						// so formatPercent receives 0.3 with 0 decimals. The text is built only
						// when homeDirect is above zero, which avoids dividing by zero; otherwise
						// the stats view keeps its earlier text.
						homeDirect = response.getHomeFraud().getFraudIndexStats(0).getCnt();
						homeUpset = response.getHomeFraud().getFraudIndexStats(1).getCnt()
								+ response.getHomeFraud().getFraudIndexStats(2).getCnt()
								+ response.getHomeFraud().getFraudIndexStats(3).getCnt();

						if (homeDirect > 0) {
							String fractionStr = "";
							String percentStr = "";
							
							percentStr = MatchUtils.formatPercent((double) homeUpset / homeDirect, 0);

							fractionStr = "强打弱" + String.valueOf(homeDirect) + "场，爆冷" + String.valueOf(homeUpset) + "场（" + percentStr + "）";
							homeFraudStatsView.setText(fractionStr);
						}
					}

					// 显示文字
					homeFraudDescView.setText(response.getHomeFraud().getDesc());

					// 客
					awayClubView.setText(awayClubName);
					awayFraudNameView.setText(response.getAwayFraud().getName());
					awayFraudDescView.setText(response.getAwayFraud().getDesc());
					// 标色
					if (response.getAwayFraud().getType() == 3) {
						awayFraudNameView.setTextColor(winColor);
						awayFraudDescView.setTextColor(winColor);
					} else if (response.getAwayFraud().getType() == 2) {
						awayFraudNameView.setTextColor(loseColor);
						awayFraudDescView.setTextColor(loseColor);
					} else if (response.getAwayFraud().getType() == 1) {
						awayFraudNameView.setTextColor(drawColor);
						awayFraudDescView.setTextColor(drawColor);
					}

					int awayDirect = 0;
					int awayUpset = 0;

					// Away statistics follow the same rules as the home ones: index 0 is direct,
					// indices 1 to 3 are upsets, and the zero check guards the division.
					if (response.getAwayFraud().getFraudIndexStatsCount() > 0) {
						awayDirect = response.getAwayFraud().getFraudIndexStats(0).getCnt();
						awayUpset = response.getAwayFraud().getFraudIndexStats(1).getCnt()
								+ response.getAwayFraud().getFraudIndexStats(2).getCnt()
								+ response.getAwayFraud().getFraudIndexStats(3).getCnt();

						if (awayDirect > 0) {
							String fractionStr = "";
							String percentStr = "";
							percentStr = MatchUtils.formatPercent((double) awayUpset / awayDirect, 0);
							fractionStr = "强打弱" + String.valueOf(awayDirect) + "场，爆冷" + String.valueOf(awayUpset) + "场（" + percentStr + "）";
							awayFraudStatsView.setText(fractionStr);
						}
					}
					
					// Holds at most two groups, home before away.
					List<GroupedList> historyList = new ArrayList<GroupedList>();

					// 创建主队历史比赛的GroupedList
					// 创建客队历史比赛的GroupedList
					for (int i = 0; i < 2; i++) {
						GroupedList group = new GroupedList();

						if (i == 0) {
							group.setTitle(homeClubName + " 面对弱队时的比赛历史");
						} else {
							group.setTitle(awayClubName + " 面对弱队时的比赛历史");
						}

						Interface.FraudStats fraudStats = null;
						if (i == 0) {
							fraudStats = response.getHomeFraud();
						} else {
							fraudStats = response.getAwayFraud();
						}

						// A club with no history matches is skipped, so the list can end up with
						// zero, one or two groups.
						int matchCount = fraudStats.getFraudMatchCount();
						if (matchCount == 0) {
							continue;
						}

						List<MatchInfoBean> matchList = new ArrayList<MatchInfoBean>();
						for (int j = 0; j < matchCount; j++) {
							Interface.FraudMatch fraudMatch = fraudStats.getFraudMatch(j);
							Interface.HistoryMatch history = fraudMatch.getMatch();

							MatchInfoBean match = new MatchInfoBean();
							match.setDay(history.getDay());
							match.setGameName(history.getGameName());
							match.setHomeClub(history.getHomeClub());
							match.setAwayClub(history.getAwayClub());
							match.setStatus(history.getScore());

							// Numeric values are turned into strings by adding them to an empty
							// string; the score field receives the win value, not the score text.
							match.setScore("" + history.getWin());
							match.setMatchId("" + history.getMatchId());
							match.setHomeClubLogoUrl(history.getHomeClubLogoUrl());
							match.setAwayClubLogoUrl(history.getAwayClubLogoUrl());

							match.setFraudIndex("" + fraudMatch.getFraudIndex());
							match.setFraudIndexStr(fraudMatch.getFraudIndexStr());
							match.setFraudDesc(fraudMatch.getFraudDesc());
							match.setScheduleId(history.getScheduleId());


							// The pattern gives at least one integer digit and exactly two
							// decimals, rounded half-even by default, so 2.5 becomes "2.50".
							DecimalFormat df = new DecimalFormat("######0.00");
							int bookCount = fraudMatch.getEuroBetInfoCount();
							
							// 取第一家与最后一家的欧赔
							if(bookCount >= 2)
							{
								// Takes the first and the last bookmaker entries, which needs at
								// least two. With fewer than two, all six odds fields are set to
								// empty strings instead of being left unset.
								match.setFirstWinOdds("" + df.format(fraudMatch.getEuroBetInfo(0).getWinOdds()));
								match.setFirstDrawOdds("" + df.format(fraudMatch.getEuroBetInfo(0).getDrawOdds()));
								match.setFirstLoseOdds("" + df.format(fraudMatch.getEuroBetInfo(0).getLoseOdds()));
								
								match.setLastWinOdds("" + df.format(fraudMatch.getEuroBetInfo(bookCount-1).getWinOdds()));
								match.setLastDrawOdds("" + df.format(fraudMatch.getEuroBetInfo(bookCount-1).getDrawOdds()));
								match.setLastLoseOdds("" + df.format(fraudMatch.getEuroBetInfo(bookCount-1).getLoseOdds()));
							}
							else
							{
								match.setFirstWinOdds("");
								match.setFirstDrawOdds("");
								match.setFirstLoseOdds("");
								
								match.setLastWinOdds("");
								match.setLastDrawOdds("");
								match.setLastLoseOdds("");
							}
							
							matchList.add(match);
						}

						group.setMatchList(matchList);
						historyList.add(group);
					}

					// 绑定历史比赛adapter
					historyAdapter = new MatchListAdapter6(this.getActivity(), historyList);
					historyAdapter.setMode(0);
					historyAdapter.setCategory(23);
					historyListView.setAdapter(historyAdapter);

				}

			}
		}

	}

	/**
	 * Left empty; a new fetch happens only through loadData or when the view is created again.
	 */
	@Override
	public void refresh() {
		
	}
}
