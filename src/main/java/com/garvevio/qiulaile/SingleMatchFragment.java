/*
 * Builds the detail screen for one match: a header filled from the fragment arguments and the live
 * score cache, and a ViewPager whose pages are the analysisTab, historyTab, betsTab, rollTab,
 * exclusiveTab and progressTab layouts, each inflated once and kept in pageInfos. Page data is
 * read from MainActivity's shared DataCenter; when it is missing, buildPage starts an asynchronous
 * request that answers through onDataLoaded, with the page position, an expert list, the in-play
 * code 133 or the logo event -1 as extra. onDataLoaded updates the ViewInfo flags and calls
 * notifyDataSetChanged, and because getItemPosition returns POSITION_NONE the pager then runs
 * buildPage again, which renders the focused page through its Append method. Sub-tabs inside the
 * odds, fundamentals, progress and in-play pages swap child fragments that are created once and
 * then hidden or shown. SetDefault must run before MatchPagerAdapter is built, because the adapter
 * copies pageCount.
 */
package com.garvevio.qiulaile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.activity.DialogPicShareActivity;
import com.garvevio.qiulaile.activity.InjectionActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.SingleMatchActivity;
import com.garvevio.qiulaile.adapter.ExpertRcmAdapter2;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.qiulaile.bean.ProgressBean;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.qiulaile.fragment.AsiaBetsFragment;
import com.garvevio.qiulaile.fragment.FutureMatchFragment;
import com.garvevio.qiulaile.fragment.InjuredFragment;
import com.garvevio.qiulaile.fragment.MatchExclusiveFragment;
import com.garvevio.qiulaile.fragment.MatchHistoryFragment;
import com.garvevio.qiulaile.fragment.MatchHistoryFragment4;
import com.garvevio.qiulaile.fragment.EuroOddsFragment;
import com.garvevio.qiulaile.fragment.OddsBetsFragment;
import com.garvevio.qiulaile.fragment.ProgressFragment;
import com.garvevio.qiulaile.fragment.ProgressFragment2;
import com.garvevio.qiulaile.fragment.RollAnalysisFragment;
import com.garvevio.qiulaile.fragment.RollBallFragment;
import com.garvevio.qiulaile.fragment.RollForeFragment;
import com.garvevio.qiulaile.fragment.RollGoalFragment;
import com.garvevio.qiulaile.fragment.RollSizeFragment;
import com.garvevio.qiulaile.fragment.TeamStatsFragment;
import com.garvevio.qiulaile.fragment.WordsFragment;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.AreaContent;
import com.garvevio.server.Interface.AwardSP;
import com.garvevio.server.Interface.BetsList;
import com.garvevio.server.Interface.ExpertRcmItem;
import com.garvevio.server.Interface.ExpertRcmList;
import com.garvevio.server.Interface.ExpertsRcmStat;
import com.garvevio.server.Interface.GqInfo;
import com.garvevio.server.Interface.MatchAnalysisInfo;
import com.garvevio.server.Interface.MatchExclusiveInfo;
import com.garvevio.server.Interface.MatchHisInfo;
import com.garvevio.server.Interface.MatchSP;
import com.garvevio.server.Interface.Notify;
import com.garvevio.server.Interface.Prediction;
import com.garvevio.server.Interface.ProgressMsg;
import com.garvevio.server.Interface.RealTimeScore;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.Interface.ShareInfo;
import com.garvevio.server.Interface.SinglePrediction;
import com.garvevio.server.InterfaceBase;
import com.garvevio.server.InterfaceBase.EventMessage;
import com.garvevio.server.InterfaceBase.EventType;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.server.InterfaceBase.StatType;
import com.garvevio.util.Log;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ForeLinearlayout;
import com.garvevio.view.SlidingTabLayout;
import com.garvevio.view.SwipeToLoadLayout2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * The calls must come in this order: onCreateView only inflates the root, and onViewCreated parses
 * the arguments, fills the header, calls SetDefault, builds the pager and pageInfos and requests
 * the team logos. Pages are then built lazily by MatchPagerAdapter.buildPage and refreshed when
 * DataCenter answers through onDataLoaded. Several view fields are bound only when their page is
 * first rendered, so code that touches them must run after the matching Append method.
 */
public class SingleMatchFragment extends BaseFragment {
	private ViewPager viewPager;
	/**
	 * Its getCurrentPagerIdx result decides which page buildPage fills and when onDataLoaded may
	 * dismiss the progress dialog.
	 */
	SlidingTabLayout tabLayout;
	private MatchPagerAdapter pagerAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Child fragments for the sub-tabs. Each stays null until its sub-tab is first shown and is
	 * reused after that; the hide methods skip the ones that are still null.
	 */
	private OddsBetsFragment oddsFragment;
	private RollForeFragment rollForeFragment;
	private RollAnalysisFragment rollAnalysisFragment;
	private RollSizeFragment rollSizeFragment;
	private RollGoalFragment rollGoalFragment;
	private RollBallFragment rollBallFragment;
	private ProgressFragment progressFragment;
	private ProgressFragment2 progressEventFragment;
	private WordsFragment progressStatusFragment;
	
	/**
	 * The defaults match the full six-page layout, and SetDefault in onViewCreated reassigns them.
	 * Page code compares a position against these fields one by one, so a position that equals
	 * none of them falls through to the numbered fallback title in getPageTitle.
	 */
	private int pageCount = 6;
	private int analysisTab = 0;
	private int progressTab = 2;
	private int historyTab = 1;
	private int betsTab = 3;
	private int exclusiveTab = 4;
	private int rollTab = 5;
	
	/**
	 * Set from resources in onViewCreated. The sub-tab click handlers of the history and progress
	 * pages and the 133 branch of onDataLoaded use them as the selected and unselected label
	 * colors.
	 */
	private int selectedTextColor = 0;
	private int normalTextColor = 0;
	/**
	 * True when the top_button_view argument is "no"; AppendAnalysisInfo then hides the button row
	 * instead of wiring its buttons.
	 */
	private boolean hideTopButtons = false;
	/**
	 * Lets AppendAnalysisInfo push the server's base status into the header on the first render
	 * only, so later rebuilds of the analysis page leave the header as it is.
	 */
	private boolean firstAnalysisLoad = true;
	
	/**
	 * Root view returned by onCreateView. The same view reaches onViewCreated as contentView, and
	 * the logo and status updates look up header views in it.
	 */
	private View inflatedView = null;
	/**
	 * One ViewInfo per pager position, filled in onViewCreated. buildPage, onDataLoaded and every
	 * Append method index it by tab position, so it must hold as many entries as the adapter has
	 * pages.
	 */
	List<ViewInfo> pageInfos = new ArrayList<ViewInfo>();
	/**
	 * Per-page state that survives pager rebuilds. destroyItem keeps nothing, so the inflated
	 * layout and its flags live here instead.
	 */
	class ViewInfo{
		public LinearLayout layout = null;
		/**
		 * 0 until AppendHistoryInfo or AppendExclusiveInfo has filled the page, then -1. buildPage
		 * runs those two only while it is 0, or, for the expert page, also when new data arrived.
		 */
		public int nextSlot = 0;
		/**
		 * True while a DataCenter request for this page is in flight. During that time buildPage
		 * returns the layout without rendering it, and onDataLoaded clears the flag when the
		 * answer for this position arrives.
		 */
		public Boolean isWaitRefresh = false;
		/**
		 * Tracks whether layout is currently a child of the pager container, so buildPage adds and
		 * removes it only once.
		 */
		public Boolean isInContainer = false;
		/**
		 * onDataLoaded sets it when data for this page arrives, and the Append method that renders
		 * the page clears it. The odds, progress and expert pages re-render only while it is true.
		 * The rollTab page uses it the other way round: AppendBallList sets it so the page is
		 * wired only once.
		 */
		public Boolean isNewData = false;
		/**
		 * Forces a fresh request the first time the analysis, odds or progress page is focused,
		 * even if DataCenter already holds cached data for this match.
		 */
		public Boolean isFirstOpen = true;
		
		/**
		 * A page counts as built once createPageLayout has inflated its layout.
		 */
		public Boolean inited(){
			return layout != null;
		}
	}	
	
	private int matchId = 0;
	private String homeClubName = "";
	private String awayClubName = "";
	
	private EuroOddsFragment predictFragment = null;
	private AsiaBetsFragment basicFragment = null;
	private MatchExclusiveFragment exclusiveFragment = null;
	private MatchHistoryFragment4 historyFragment = null;
	private MatchHistoryFragment historyStatsFragment = null;
	private TeamStatsFragment futureFragment = null;
	private InjuredFragment injuryFragment = null;
	private FutureMatchFragment extraInfoFragment = null;
	
	/**
	 * True when the arguments carried no cur_minute. updateStatusView then leaves the time text as
	 * it was set from the time argument.
	 */
	private boolean hasNoCurMinute = false;
	/**
	 * Set when the screen opens on the rollTab page for recommended data. The 133 branch of
	 * onDataLoaded then selects the second in-play sub-tab instead of the first.
	 */
	private boolean openRollBall = false;
	/**
	 * Read from the arguments only when isStarting is 1. It chooses between the two start pages in
	 * onViewCreated.
	 */
	private boolean isRcmData = false;
	
	private String homeLogoUrl = "";
	private String awayLogoUrl = "";
	
	/**
	 * Current minute text, taken from the live score cache or from the arguments. onViewCreated
	 * rewrites "中" to "中场" before showing it.
	 */
	private String curMinute = "";
	private int matchStatusCode = 0;       // 0：默认；1：未赛、完场或推迟；2：进行中；3：中场

	
	private String logTag = getClass().getSimpleName();

	private boolean isActive = true;
	/**
	 * Parsed from the match_type argument. It stays null if that argument is absent, and
	 * comparisons with MatchType.All are then false. Every DataCenter request passes it.
	 */
	InterfaceBase.MatchType matchType;
	/**
	 * Latest data objects, read from DataCenter by the Append methods and by onDataLoaded. Child
	 * fragments receive them in their arguments when they are first created.
	 */
	private MatchHisInfo matchHisInfo = null;
	private InterfaceBase.InjuredMessage injuredMessage = null;
	private BetsList betsList = null;
	private MatchExclusiveInfo exclusiveInfo = null;
	private GqInfo gqInfo = null;
	private ProgressMsg progressMsg = null;
	
	/**
	 * Expert statistics views bound by AppendExclusiveInfo. The 160 branch of onDataLoaded writes
	 * into them, so the expert page must have been rendered before that answer arrives.
	 */
	private TextView topWinText1;
	private TextView topDrawText1;
	private TextView topLoseText1;
	private TextView topWinText2;
	private TextView topDrawText2;
	private TextView topLoseText2;
	private RelativeLayout payLayout;
	private TextView payText;
	
	/**
	 * In-play note and sub-tab labels. AppendBallList binds them and the 133 branch of
	 * onDataLoaded restyles them.
	 */
	private LinearLayout noteLayout;
	private TextView noteText;
	
	private TextView rollingTab1;
	private TextView rollingTab2;
	private TextView rollingTab3;
	private TextView rollingTab4;
	private TextView rollingTab5;
	
	/**
	 * Header weather label. AppendAnalysisInfo fills it from the analysis data or hides it.
	 */
	private TextView weatherTextView;
	
	// 推荐信息
	private int recomPageIdx = 0;
	/**
	 * Set to 10 in the constructor; being final, it cannot change afterwards.
	 */
	private final int recomPageSize;
	private View contentView;
	private RecyclerView matchList;
	private LinearLayout noDataLayout;
	private LinearLayout analysisNoDataLayout;
	private ProgressBar topProgress1;
	private ProgressBar topProgress2;
	private LinearLayout topTitleLayout;
	private LinearLayout topLayout1;
	private LinearLayout topLayout2;
	private TextView expertName1;
	private TextView expertName2;
	
	/**
	 * Recommendations from the last expert answer. refreshRecomList copies them into a new
	 * adapter.
	 */
	private List<ExpertRcmItem> expertRcmList;
	/**
	 * Pull-to-refresh containers. onDataLoaded stops the matching one's spinner when the answer
	 * for its page or the expert list arrives.
	 */
	private SwipeToLoadLayout2 recomSwipeLayout;
	private SwipeToLoadLayout2 analysisSwipeLayout;
	private SwipeToLoadLayout2 progressSwipeLayout;
	/**
	 * Set by the refresh callback of the sign-up dialog. onResume then reloads the expert list
	 * from the first page and clears the flag.
	 */
	private boolean needRecomSync;
	
	/**
	 * Set by onResume before it asks for fresh in-play data. The 133 branch then only pushes the
	 * data into the existing in-play fragments and clears the flag again.
	 */
	public boolean isRefreshBall;
	
	/**
	 * Assigns the page size and resets the two sync flags. All view and pager setup waits for
	 * onViewCreated.
	 */
	public SingleMatchFragment() {
		super();
		recomPageSize = 10;
		needRecomSync = false;
		isRefreshBall = false;
	}
	
	/**
	 * Sets pageCount and the tab positions for the current app mode. It must run before
	 * MatchPagerAdapter is constructed, because the adapter copies pageCount only once.
	 */
	public void SetDefault() {
		if (ZuCaiApp.getInstance().isSimple) {
			// Simple mode keeps three pages: analysis 0, history 1, progress 2. betsTab and
			// exclusiveTab get 3 and 4, which lie outside the page range, and rollTab is not
			// reassigned, so none of those pages is ever built.
			pageCount = 3;
			analysisTab = 0;
			progressTab = 2;
			historyTab = 1;
			betsTab = 3;
			exclusiveTab = 4;
		} else {
			// Full mode orders the six pages as analysis 0, history 1, bets 2, roll 3, exclusive
			// 4, progress 5. The jumps to items 3 and 5 in onViewCreated rely on this order.
			pageCount = 6;
			analysisTab = 0;
			historyTab = 1;
			betsTab = 2;
			rollTab = 3;
			exclusiveTab = 4;
			progressTab = 5;
		}
	}	
	
	/**
	 * Only inflates the root. The arguments and the pager are handled in onViewCreated, which
	 * receives this view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Paired with onPageEnd in onDestroyView for page-time analytics.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());

		inflatedView = inflater.inflate(R.layout.single_match_fragment,
				container, false);
		return inflatedView;
	}

	@Override
	public void init() { 
		
	}
	
	/**
	 * Single callback for every DataCenter answer; extra says what arrived. A page position marks
	 * that page as fed and rebuilds the pager, 160 fills the expert page directly, 133 carries
	 * in-play data, and -1 signals that the team logos are ready. When extra is 0 and the data is
	 * a MatchAnalysisInfo, the odds and bet choices also go to the activity. Answers that neither
	 * of the first two branches takes reach the page bookkeeping and notifyDataSetChanged at the
	 * end, unless they return earlier.
	 */
	@Override
	public void onDataLoaded(Object data, int extra) {
		// Runs for every extra, so stopping the pull-to-refresh spinner here covers both first
		// loads and pulls. In full mode progressTab is 5, in simple mode 2.
		if(extra == analysisTab) {
			if(this.analysisSwipeLayout != null) {
				this.analysisSwipeLayout.finishRefreshNow();								
			}
		} else if (extra == progressTab){
			if(this.progressSwipeLayout != null){
				this.progressSwipeLayout.finishRefreshNow();
			}
		}
		
		// 专家动态
		if (extra == 160) {
			
			// The expert branch never reaches the common dismiss logic further down, so it closes
			// the dialog that AppendExclusiveInfo opened itself.
			if(progressDialog != null)
				progressDialog.dismiss();
			
			if(recomSwipeLayout != null)
				recomSwipeLayout.finishRefreshNow();
			
			// All and BeiDan matches get no expert content. The analysis no-data view replaces
			// both the list and the list's own no-data view, and the answer is otherwise ignored.
			if(MatchType.All == matchType || MatchType.BeiDan == matchType){
				this.analysisNoDataLayout.setVisibility(View.VISIBLE);
				this.noDataLayout.setVisibility(View.GONE);
				this.matchList.setVisibility(View.GONE);
				
				return;
			}
			
			this.analysisNoDataLayout.setVisibility(View.GONE);

			// A null answer leaves the page as it was, except that the spinners are stopped and
			// the analysis no-data view is hidden.
			ExpertRcmList retData = (ExpertRcmList) data;

			if (retData != null) {
				
				List<ExpertsRcmStat> rcmStatList = retData.getRcmStatList();
				
				// 顶部图表信息
				if(rcmStatList!= null && rcmStatList.size() > 0){
					// The stats header shows only when at least one expert stat exists;
					// getNeedVipLevel then decides between the bars and the paywall.
					this.topTitleLayout.setVisibility(View.VISIBLE);
				
					// 0 means the stats may be shown. Any other level replaces them with the pay
					// layout in the else branch.
					if(retData.getNeedVipLevel() == 0){
						this.payLayout.setVisibility(View.GONE);
						this.payText.setVisibility(View.GONE);
						
						if(rcmStatList.size() > 0){
							
							this.topLayout1.setVisibility(View.VISIBLE);
							
							// Fractions become integer percentages by truncation. For example,
							// 0.456, 0.299 and 0.245 give 45, 29 and 24, which become the label
							// weights and the bar values.
							ExpertsRcmStat rcmStat1 = rcmStatList.get(0);
							
							// 专家名字
							if(!TextUtils.isEmpty(rcmStat1.getName()))
								this.expertName1.setText(rcmStat1.getName());
							
							// 图表数据
							int winPercent1 = (int)(rcmStat1.getWinPercent() * 100.0);
							int drawPercent1 = (int)(rcmStat1.getDrawPercent() * 100.0);
							int losePercent1 = (int)(rcmStat1.getLosePercent() * 100.0);
							
							// A label at 0 percent is collapsed. Otherwise its width weight is the
							// percentage, so 45/29/24 splits the row in that ratio.
							if(winPercent1 == 0 || winPercent1 == 0.0){
								this.topWinText1.setVisibility(View.GONE);
							}
							else{
								this.topWinText1.setVisibility(View.VISIBLE);
								this.topWinText1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, winPercent1));
							}
							
							if(drawPercent1 == 0 || drawPercent1 == 0.0)
								this.topDrawText1.setVisibility(View.GONE);
							else{
								this.topDrawText1.setVisibility(View.VISIBLE);
								this.topDrawText1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, drawPercent1));
							}
							
							if(losePercent1 == 0 || losePercent1 == 0.0)
								this.topLoseText1.setVisibility(View.GONE);
							else{
								this.topLoseText1.setVisibility(View.VISIBLE);
								this.topLoseText1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, losePercent1));
							}
							
							// The name checks run after the weight checks, so they decide the
							// final visibility. A label with text is shown even at 0 percent, and
							// one without text keeps its space but is invisible.
							if(!TextUtils.isEmpty(rcmStat1.getWinName())){
								this.topWinText1.setText(rcmStat1.getWinName());
								this.topWinText1.setVisibility(View.VISIBLE);
							}
							else
								this.topWinText1.setVisibility(View.INVISIBLE);
							
							if(!TextUtils.isEmpty(rcmStat1.getDrawName())){
								this.topDrawText1.setText(rcmStat1.getDrawName());
								this.topDrawText1.setVisibility(View.VISIBLE);
							}
							else
								this.topDrawText1.setVisibility(View.INVISIBLE);
							
							if(!TextUtils.isEmpty(rcmStat1.getLoseName())){
								this.topLoseText1.setText(rcmStat1.getLoseName());
								this.topLoseText1.setVisibility(View.VISIBLE);
							}
							else
								this.topLoseText1.setVisibility(View.INVISIBLE);
							
							// Stacked bar: the primary progress covers win, the secondary covers
							// win plus draw, and max is the sum. With 45/29/24 that gives 45, 74
							// and 98.
							this.topProgress1.setProgress(winPercent1);
							this.topProgress1.setSecondaryProgress(winPercent1 + drawPercent1);
							this.topProgress1.setMax(winPercent1 + drawPercent1 + losePercent1);
						}
						
						// A second expert row appears only when the list holds two or more stats;
						// its steps mirror those of the first row.
						if(rcmStatList.size() > 1){
							
							this.topLayout2.setVisibility(View.VISIBLE);
						
							ExpertsRcmStat rcmStat2 = rcmStatList.get(1);
							
							// 专家名字
							if(!TextUtils.isEmpty(rcmStat2.getName()))
								this.expertName2.setText(rcmStat2.getName());
							
							// 图表数据
							int winPercent = (int)(rcmStat2.getWinPercent() * 100.0);
							int drawPercent = (int)(rcmStat2.getDrawPercent() * 100.0);
							int losePercent = (int)(rcmStat2.getLosePercent() * 100.0);
							
							if(winPercent == 0 || winPercent == 0.0)
								this.topWinText2.setVisibility(View.GONE);
							else{
								this.topWinText2.setVisibility(View.VISIBLE);
								this.topWinText2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, winPercent));
							}
							if(drawPercent == 0 || drawPercent == 0.0)
								this.topDrawText2.setVisibility(View.GONE);
							else{
								this.topDrawText2.setVisibility(View.VISIBLE);
								this.topDrawText2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, drawPercent));
							}
							if(losePercent == 0 || losePercent == 0.0)
								this.topLoseText2.setVisibility(View.GONE);
							else{
								this.topLoseText2.setVisibility(View.VISIBLE);
								this.topLoseText2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, losePercent));
							}
							
							if(!TextUtils.isEmpty(rcmStat2.getWinName())){
								this.topWinText2.setText(rcmStat2.getWinName());
								this.topWinText2.setVisibility(View.VISIBLE);
							}
							else
								this.topWinText2.setVisibility(View.INVISIBLE);
							
							if(!TextUtils.isEmpty(rcmStat2.getDrawName())){
								this.topDrawText2.setText(rcmStat2.getDrawName());
								this.topDrawText2.setVisibility(View.VISIBLE);
							}
							else
								this.topDrawText2.setVisibility(View.INVISIBLE);
							
							if(!TextUtils.isEmpty(rcmStat2.getLoseName())){
								this.topLoseText2.setText(rcmStat2.getLoseName());
								this.topLoseText2.setVisibility(View.VISIBLE);
							}
							else
								this.topLoseText2.setVisibility(View.INVISIBLE);
							
							this.topProgress2.setProgress(winPercent);
							this.topProgress2.setSecondaryProgress(winPercent + drawPercent);
							this.topProgress2.setMax(winPercent + drawPercent + losePercent);
						}
						else
						{
							// With a single stat the second row is hidden, so no second row from
							// an earlier answer stays on screen.
							this.topLayout2.setVisibility(View.GONE);
						}
					}
					else{
						// Paywall path: both stat rows are hidden, and the click handler routes
						// the user by account state.
						this.payLayout.setVisibility(View.VISIBLE);

						this.payLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Three cases: a user who is not logged in gets the sign-up hint,
								// a logged-in user at VIP level 0 gets the purchase dialog, and
								// anyone else is told to pull to refresh. Nothing happens if
								// MainActivity or its userCenter is missing.
								if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null){
									if(!MainActivity.getInstance().userCenter.isLoggedIn())
									{
										String hintStr = "您可以注册成为“";
										if (ZuCaiApp.getInstance().isSimple) 
											hintStr += getResources().getString(R.string.app_name2);
										else
											hintStr += getResources().getString(R.string.app_name);
										hintStr += "”的会员，以便获得更多的数据和推荐";
										// The dialog's refresh callback only sets needRecomSync;
										// the reload itself happens in onResume after the user
										// comes back.
										UIUtil.showNeedAccountDialog(getActivity(), hintStr, "", new Refreshable() {
											
											@Override
											public void refresh() {
												needRecomSync = true;
											}
										});
										
									}
									else if(MainActivity.getInstance().userCenter.getVipLevel() == 0)
									{
										// Passes 3 as the dialog's source argument when the app
										// runs with isBall, otherwise 2.
										final int nFrom = ZuCaiApp.getInstance().isBall ? 3 : 2;
										UIUtil.showBuyVIPDialog(
												getActivity(), 
												nFrom, 
												"比赛详情-专家推荐统计", 
												false, 	
												0,
												null, 
												false, 
												0);
									}
									else
									{
										UIUtil.showHasBuyDialog(getActivity(), "温馨提示", "您已经是高级VIP用户了，请下拉刷新界面", "确定", 0, null);
									}
								}
							}
						});
						
						this.topLayout1.setVisibility(View.GONE);
						this.topLayout2.setVisibility(View.GONE);

						// The button caption comes from the server. Without one the text view is
						// hidden, but the pay layout stays visible.
						if(!TextUtils.isEmpty(retData.getVipBtnText())){
							this.payText.setVisibility(View.VISIBLE);
							this.payText.setText(retData.getVipBtnText());
						}
						else
							this.payText.setVisibility(View.GONE);
					}
				}
				else{
					// With an empty or missing stat list the stats header is hidden.
					this.topTitleLayout.setVisibility(View.GONE);
				}
			
				// 赛事推荐
				if(retData != null && retData.getRcmsCount() > 0){
					// The recommendation list does not depend on the stats header or the paywall.
					// Any count above 0 replaces the list contents; otherwise the no-data view is
					// shown.
					expertRcmList = retData.getRcmsList();
					
					noDataLayout.setVisibility(View.GONE);
					matchList.setVisibility(View.VISIBLE);
					
					refreshRecomList();
				}
				else{
					
					noDataLayout.setVisibility(View.VISIBLE);
					matchList.setVisibility(View.GONE);
				}
			}
		}
		
		else if(extra == 133) {
			// In-play answer. asyncGetRollData requests it with this code and opens the dialog
			// that is closed here first. A null answer leaves the page unchanged.
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
			
			gqInfo = (GqInfo)data;

			if (gqInfo == null) {
				return;
			}

			// Refresh path from onResume. The existing in-play fragments get the new data, no tab
			// or note is restyled, and the flag is cleared so the next answer takes the full path.
			if(isRefreshBall){
				updateRollFragments(gqInfo);
				isRefreshBall = false;
				return;
			}
			
			// Tab backgrounds come as left, right and centre shapes, each in a normal and a
			// checked form. The first tab takes a left shape, the last a right one and the rest
			// centre ones.
			Drawable drawable1 = getResources().getDrawable(R.drawable.bg_left_green);
			Drawable drawable2 = getResources().getDrawable(R.drawable.bg_left_green_check);
			Drawable drawable3 = getResources().getDrawable(R.drawable.bg_right_green);
			getResources().getDrawable(R.drawable.bg_right_green_check);
			Drawable drawable5 = getResources().getDrawable(R.drawable.bg_center_green);
			Drawable drawable6 = getResources().getDrawable(R.drawable.bg_center_green_check);

			// Chooses the sub-tab selected at first: the second one (fragment 1) when the screen
			// was opened for recommended data, otherwise the first one (fragment 0).
			if (openRollBall) {
				this.rollingTab1.setTextColor(normalTextColor);
				this.rollingTab1.setBackgroundDrawable(drawable1);

				this.rollingTab2.setTextColor(selectedTextColor);
				this.rollingTab2.setBackgroundDrawable(drawable6);

				this.rollingTab3.setTextColor(normalTextColor);
				this.rollingTab3.setBackgroundDrawable(drawable5);

				this.rollingTab4.setTextColor(normalTextColor);
				this.rollingTab4.setBackgroundDrawable(drawable5);

				this.rollingTab5.setTextColor(normalTextColor);
				this.rollingTab5.setBackgroundDrawable(drawable3);

				pagerAdapter.showRollFragment(1);
			} else {
				this.rollingTab1.setTextColor(selectedTextColor);
				this.rollingTab1.setBackgroundDrawable(drawable2);

				this.rollingTab2.setTextColor(normalTextColor);
				this.rollingTab2.setBackgroundDrawable(drawable5);

				this.rollingTab3.setTextColor(normalTextColor);
				this.rollingTab3.setBackgroundDrawable(drawable5);

				this.rollingTab4.setTextColor(normalTextColor);
				this.rollingTab4.setBackgroundDrawable(drawable5);

				this.rollingTab5.setTextColor(normalTextColor);
				this.rollingTab5.setBackgroundDrawable(drawable3);

				pagerAdapter.showRollFragment(0);
			}

			// The note bar follows the prediction's notify. With no prediction or no notify it is
			// hidden and its text cleared.
			Notify notify = null;

			if (gqInfo.getPrediction() != null)
				notify = gqInfo.getPrediction().getNotify();

			if (notify != null && notify.getContent().length() > 0) {
				noteLayout.setVisibility(View.VISIBLE);
				this.noteText.setText(notify.getContent());
				final Notify imgNotify = notify;

				// The notify type picks the style. Types 0, 1 and 2 are plain text in different
				// colors with any earlier click handler removed, 3 is a link when a URL is
				// present, and 4 opens sharing. Any other type sets the text but keeps the
				// previous style and listener.
				if (notify.getType() == 0) {
					this.noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));	
					this.noteText.getPaint().setUnderlineText(false);
					this.noteText.setOnClickListener(null);
				} else if (notify.getType() == 1) {
					this.noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToastText));
					this.noteText.getPaint().setUnderlineText(false);
					this.noteText.setOnClickListener(null);
				} else if (notify.getType() == 2) {
					this.noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToolBar));
					this.noteText.getPaint().setUnderlineText(false);
					this.noteText.setOnClickListener(null);
				} else if (notify.getType() == 3 && !notify.getUrl().equals("")) {
					this.noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));	
					this.noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
					this.noteText.getPaint().setAntiAlias(true);
					// imgNotify is captured as final, so the listener sees this answer's notify
					// even after gqInfo has been replaced.
					this.noteText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (imgNotify != null) {
								Uri uri = Uri.parse(imgNotify.getUrl());
								String strProtocol = "NO";
								try {
									strProtocol = uri.getScheme().toString();
								} catch (Exception e) {

								}
								if (strProtocol.equals("http")
										|| strProtocol.equals("https")) {
									Intent intent = new Intent(Intent.ACTION_VIEW,
											uri);
									startActivity(intent);
								} else if (imgNotify.getUrl().startsWith("zcj://")) {
									UIUtil.DealZCJProtocol(getActivity(),
											imgNotify.getUrl(), "比赛详情-滚球头部", 4,
											null, null);
								}
							}
						}
					});
				}
				else if(notify.getType() == 4)
				{
					// Type 4 makes the note a link that opens sharing from the notify's ShareInfo.
					// Nothing happens when the notify has no ShareInfo.
					this.noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));	
					this.noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
					this.noteText.getPaint().setAntiAlias(true);
					this.noteText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ShareInfo shareInfo = imgNotify.getShareInfo();

							if (shareInfo != null) {
								String share_title = "";
								String share_content = "";
								String share_url = "";
								String share_logo_url = "";

								// Empty share fields become "", so the extras and ShareHelper
								// receive "" rather than null for the text fields.
								if (!TextUtils.isEmpty(shareInfo
										.getShareTitle()))
									share_title = shareInfo.getShareTitle();
								if (!TextUtils.isEmpty(shareInfo
										.getShareContent()))
									share_content = shareInfo.getShareContent();
								if (!TextUtils.isEmpty(shareInfo.getShareUrl()))
									share_url = shareInfo.getShareUrl();

								if (!TextUtils.isEmpty(shareInfo
										.getShareLogoUrl()))
									share_logo_url = shareInfo
											.getShareLogoUrl();

								// A background picture selects the picture share dialog. Without
								// one, ShareHelper shares the text fields directly.
								if (!TextUtils.isEmpty(shareInfo
										.getBgPicUrl())) {
									Intent intent = new Intent(getActivity(),
											DialogPicShareActivity.class);

									if (!TextUtils.isEmpty(shareInfo
											.getBgPicUrl()))
										intent.putExtra("PicUrl",
												shareInfo.getBgPicUrl());
									else
										intent.putExtra("PicUrl", "");
									if (!TextUtils.isEmpty(shareInfo
											.getBgPicUrl2()))
										intent.putExtra("PicUrl1",
												shareInfo.getBgPicUrl2());
									else
										intent.putExtra("PicUrl1", "");

									intent.putExtra("PicUrl1",
											shareInfo.getBgPicUrl2());

									// The platform list is attached only when present; otherwise
									// the receiver gets no "data" extra.
									List<Integer> dataList = shareInfo
											.getSharePlatformList();
									if(dataList != null)
										intent.putExtra("data", (Serializable)dataList);
									intent.putExtra("title", share_title);
									intent.putExtra("new_des", share_content);
									intent.putExtra("url", share_url);
									intent.putExtra("new_share_logo",
											share_logo_url);

									startActivity(intent);
								} else {
									new ShareHelper(
											getActivity(), 0, share_title,
											share_content, share_url,
											share_logo_url, "", null);
								}
							}
						}
					});
				}
			} else {
				noteLayout.setVisibility(View.GONE);
				this.noteText.setText("");
			}
		} else {
			// Analysis answer for page 0. Besides the page bookkeeping further down, the odds and
			// any bet choices are packed into a StatisticsBean for the activity. Missing odds
			// lists become empty lists, so the bean never holds null odds lists.
			if(extra == 0 && data instanceof MatchAnalysisInfo) {
				MatchAnalysisInfo matchInfo = (MatchAnalysisInfo) data;
				StatisticsBean statisticsBean = new StatisticsBean();
				
				statisticsBean.setChecked(matchInfo.getIsSinglePass());
				
				MatchSP sp = matchInfo.getSp();
				// Without odds the method returns here, before the bookkeeping and the pager
				// refresh further down.
				if(sp == null) 
					return;
				
				List<Double> bfSpList = new ArrayList<Double>();   // 比分
				if(sp.getBfSpList() != null) 
					bfSpList = sp.getBfSpList();
				
				List<Double> bqcSpList = new ArrayList<Double>();   // 半全场
				if(sp.getBqcSpList() != null) 
					bqcSpList = sp.getBqcSpList();

				List<Double> jqsSpList = new ArrayList<Double>();   // 进球数
				if(sp.getJqsSpList() != null) 
					jqsSpList = sp.getJqsSpList();

				// The handicap text becomes the bean's title; a missing value yields "".
				String rqs = "";  // 让球数
				if(!TextUtils.isEmpty(sp.getRqs())) 
					rqs = sp.getRqs();

				List<Double> rqSpfSpList = new ArrayList<Double>();   // 让球（胜平负）
				if(sp.getRqSpfSpList() != null) 
					rqSpfSpList = sp.getRqSpfSpList();
				
				List<Double> spfSpList = new ArrayList<Double>();   // 胜平负
				if(sp.getSpfSpList() != null) 
					spfSpList = sp.getSpfSpList();
				
				statisticsBean.setBfOdds(bfSpList);
				statisticsBean.setBqcOdds(bqcSpList);
				statisticsBean.setJqsOdds(jqsSpList);
				statisticsBean.setRqspfOdds(rqSpfSpList);
				statisticsBean.setSpfOdds(spfSpList);
				statisticsBean.setTitle(rqs);
				
				Prediction prediction = matchInfo.getPrediction();
				// Without a prediction or a bet choice, the activity gets the bean with a null
				// choice and the method returns here, also before the page bookkeeping.
				if(prediction == null || prediction.getBuyChoice() == null )
				{
					((SingleMatchActivity)getActivity()).setChoiceResult(statisticsBean, null, matchInfo.getIsClosingBuy(), matchInfo.getCanPublic());
					return;
				}
				else
				{
					// Each choice list is copied onto the bean only when present, so a missing one
					// keeps whatever default StatisticsBean holds.
					List<Integer> temp;
					temp = prediction.getBuyChoice().getSpfChoiceList();
					
					if(temp != null)
						statisticsBean.setSpfChoices(temp);
					
					temp = prediction.getBuyChoice().getRqspfChoiceList();
					
					if(temp != null)
						statisticsBean.setRqspfChoices(temp);
					
					temp = prediction.getBuyChoice().getBfChoiceList();
					
					if(temp != null)
						statisticsBean.setBfChoices(temp);
					
					temp = prediction.getBuyChoice().getBqcChoiceList();
					
					if(temp != null)
						statisticsBean.setBqcChoices(temp);
					
					temp = prediction.getBuyChoice().getJqsChoiceList();
					
					if(temp != null)
						statisticsBean.setJqsChoices(temp);
					
					// The cast assumes the host is SingleMatchActivity. Any exception here is only
					// printed, and the page update continues.
					try {
						((SingleMatchActivity)getActivity()).setChoiceResult(statisticsBean, prediction.getBuyChoice(), matchInfo.getIsClosingBuy(), matchInfo.getCanPublic());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			/*
			 * 两队队徽下载完成之后调用
			 */
			if (extra == -1) {
				// Logo event from the requestLogo call in onViewCreated. Each downloaded bitmap
				// replaces its header image; a missing one leaves the image as it was.
				if (MainActivity.getInstance() != null
						&& MainActivity.getInstance().dataCenter != null) {
					DataCenter.LogoOfTwoClub twoLogo = MainActivity
							.getInstance().dataCenter
							.getLogo(this.matchId);
					if (twoLogo != null) {
						if (twoLogo.homeClubBmp != null) {
							ImageView stature = (ImageView) inflatedView
									.findViewById(R.id.home_club_logo);
							stature.setImageBitmap(twoLogo.homeClubBmp);
						}

						if (twoLogo.awayClubBmp != null) {
							ImageView stature = (ImageView) inflatedView
									.findViewById(R.id.away_club_logo);
							stature.setImageBitmap(twoLogo.awayClubBmp);
						}
					}
				}
			} else {
				// Any other extra is a page position. For the analysis, expert, odds and progress
				// pages the wait flag is cleared and isNewData is set, so the next buildPage
				// renders them. The history page only clears its wait flag, because it renders
				// whenever nextSlot is 0.
				ViewInfo viewInfo = pageInfos.get(extra);
				if (viewInfo != null && viewInfo.layout != null
						&& (extra == analysisTab || extra == exclusiveTab
						|| extra == betsTab || extra == progressTab)) {
					if (viewInfo.isWaitRefresh) {
						viewInfo.isWaitRefresh = false;
					}

					viewInfo.isNewData = true;
				} else if (extra == historyTab && viewInfo.isWaitRefresh) {
					viewInfo.isWaitRefresh = false;
				}
			}
			
			// The spinner is closed only when the answer belongs to the focused page, so a page
			// finishing in the background does not hide the spinner of the page being viewed.
			if (tabLayout.getCurrentPagerIdx() == extra){
				if (progressDialog.isShowing()
					 && getActivity() != null
                     && !getActivity().isFinishing()) { 
						progressDialog.dismiss();
				}	
			}

			// POSITION_NONE makes the pager drop and re-instantiate every page, which runs
			// buildPage again with the updated flags.
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Pushes fresh in-play data into every in-play fragment already created. A fragment created
	 * later gets the current gqInfo in its arguments from showRollFragment.
	 */
	private void updateRollFragments(GqInfo gqInfo){
		if(this.rollForeFragment != null)
			this.rollForeFragment.updateData(gqInfo);
		if(this.rollAnalysisFragment != null)
			this.rollAnalysisFragment.updateData(gqInfo);
		if(this.rollSizeFragment != null)
			this.rollSizeFragment.updateData(gqInfo);
		if(this.rollGoalFragment != null)
			this.rollGoalFragment.updateData(gqInfo);
		if(this.rollBallFragment != null)
			this.rollBallFragment.updateData(gqInfo);
	}
	
	/**
	 * Rebuilds the recommendation adapter from expertRcmList. It does nothing for an empty or
	 * missing list, or when MainActivity is gone. The adapter's callback calls syncRecomData,
	 * which requests the list again.
	 */
	private void refreshRecomList(){
		if (expertRcmList == null ||  expertRcmList.size() == 0 || MainActivity.getInstance() == null ||
				LayoutInflater.from(MainActivity.getInstance()) == null)
			return;
		
		// The adapter receives a separate list, so assigning a new expertRcmList later does not
		// change what the current adapter shows.
		List<ExpertRcmItem> listRcm = new ArrayList<ExpertRcmItem>();
		for (int i = 0; i < expertRcmList.size(); i++) {
			ExpertRcmItem rcmItem = expertRcmList.get(i);
			listRcm.add(rcmItem);
		}
		
		ExpertRcmAdapter2 adapter = new ExpertRcmAdapter2(getActivity(), listRcm, new DataLoadListener() {

			@Override
			public void onDataLoaded(Object data, int extra) {
				// 请求数据同步
				syncRecomData();
			}
		});
		
		matchList.setAdapter(adapter);
	}
		
	/**
	 * Clears the shared DataCenter caches when this screen is destroyed, so lookups on the next
	 * match screen start from empty caches.
	 */
	@Override
	public void onDestroy() {
		if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null){
			MainActivity.getInstance().dataCenter.clearCaches();
		}
		
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		
		super.onDestroyView();
	}
	
	/**
	 * Two deferred refreshes run here: the expert list, after the sign-up dialog asked for it, and
	 * the in-play data, when any in-play fragment reports isUpdate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (needRecomSync) {
			// The paging index is reset before the reload, so it starts from the first page.
			recomPageIdx = 0;
			syncRecomData();
			needRecomSync = false;
		}
		
		// 刷新滚球
		if((rollForeFragment != null && rollForeFragment.isUpdate) ||
		   (rollAnalysisFragment != null && rollAnalysisFragment.isUpdate) ||
		   (rollSizeFragment != null && rollSizeFragment.isUpdate) ||
		   (rollGoalFragment != null && rollGoalFragment.isUpdate) ||
		   (rollBallFragment != null && rollBallFragment.isUpdate)){

			// Once any in-play fragment has isUpdate set, every existing one gets it too.
			// isRefreshBall then routes the coming answer to updateRollFragments instead of
			// restyling the page.
			if(rollForeFragment != null)
				rollForeFragment.isUpdate = true;
			if(rollAnalysisFragment != null)
				rollAnalysisFragment.isUpdate = true;
			if(rollSizeFragment != null)
				rollSizeFragment.isUpdate = true;
			if(rollGoalFragment != null)
				rollGoalFragment.isUpdate = true;
			if(rollBallFragment != null)
				rollBallFragment.isUpdate = true;
			
			isRefreshBall = true;
			asyncGetRollData();
		}
	}

	/**
	 * Builds the whole screen from the arguments: the header texts, the live status, the progress
	 * dialog, the pager and its tab listener, the start page, pageInfos and the logo request. The
	 * arguments bundle must be present and must hold a numeric match_id.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.selectedTextColor = this.getResources().getColor(
				R.color.ColorWhite);
		this.normalTextColor = this.getResources().getColor(
				R.color.ColorbetTopBG);

		this.contentView = view;

		// Must run before MatchPagerAdapter is created in the pager setup below, because the
		// adapter copies pageCount when it is constructed.
		SetDefault();

		Bundle data = getArguments();

		// Known names map to their MatchType, and any other non-null value means All.
		if (data.getString("match_type") != null) {
			String strMatchType = data.getString("match_type");
			if (strMatchType.equals("BeiDan"))
				matchType = MatchType.BeiDan;
			else if (strMatchType.equals("JingCai"))
				matchType = MatchType.JingCai;
			else if (strMatchType.equals("RenJiu"))
				matchType = MatchType.RenJiu;
			else
				matchType = MatchType.All;
			
			Log.e("SingleMatchFragment", "MatchType:" + matchType);
		}

		// Integer.parseInt throws on a missing or non-numeric match_id, so every caller must pass
		// one.
		this.matchId = Integer.parseInt(data.getString("match_id"));

		if (data.getString("top_button_view") != null) {
			String topButtonView = data.getString("top_button_view");
			if (topButtonView.equals("no")) {
				hideTopButtons = true;
			}
		}
		weatherTextView = (TextView) contentView.findViewById(R.id.id_txt_weather);
			
		// The number label gets the match type's name as a prefix, and newlines are removed. In
		// simple mode the label keeps its space but is invisible.
		if (!TextUtils.isEmpty(data.getString("no"))) {
			String strNo = data.getString("no").toString().replace("\n", "");
			String title = MatchUtils.getMatchTypeName(this.matchType)  + " " + strNo;

			TextView noText = (TextView) contentView.findViewById(R.id.match_no);
			
			if (ZuCaiApp.getInstance().isSimple)
				noText.setVisibility(View.INVISIBLE);
			else
				noText.setVisibility(View.VISIBLE);

			noText.setText(title);
		}

		if (!TextUtils.isEmpty(data.getString("game_name"))) {
			TextView gameNameText = (TextView) contentView
					.findViewById(R.id.league_name);
			gameNameText.setText(data.getString("game_name").toString());
		}

		if (!TextUtils.isEmpty(data.getString("home_club"))) {
			TextView homeClubText = (TextView) contentView
					.findViewById(R.id.home_club_name);
			homeClubText.setText(data.getString("home_club").toString());

			this.homeClubName = data.getString("home_club").toString();
		}

		if (!TextUtils.isEmpty(data.getString("away_club"))) {
			TextView awayClubText = (TextView) contentView
					.findViewById(R.id.away_club_name);
			awayClubText.setText(data.getString("away_club").toString());

			this.awayClubName = data.getString("away_club").toString();
		}

		TextView stateText = (TextView) contentView.findViewById(R.id.status);
		if (!TextUtils.isEmpty(data.getString("status"))) {
			stateText.setText(data.getString("status").toString());
		}

		TextView timeText = (TextView) contentView
				.findViewById(R.id.match_time);
		if (!TextUtils.isEmpty(data.getString("time"))) {
			timeText.setText(data.getString("time").toString());
		}

		String strHomeClubRank = data.getString("home_club_rank");
		String strAwayClubRank = data.getString("away_club_rank");

		// Ranks show only when both are positive. An empty string counts as 0, so one missing rank
		// hides both.
		if (strHomeClubRank != null && strAwayClubRank != null) {
			int homeRank = 0;
			int awayRank = 0;

			if (!strHomeClubRank.equals(""))
				homeRank = Integer.parseInt(strHomeClubRank);

			if (!strAwayClubRank.equals(""))
				awayRank = Integer.parseInt(strAwayClubRank);

			if (homeRank > 0 && awayRank > 0) {
				TextView homeRankText = (TextView) contentView
						.findViewById(R.id.home_club_rank);
				homeRankText.setText("排名 " + String.valueOf(homeRank));

				TextView awayRankText = (TextView) contentView
						.findViewById(R.id.away_club_rank);
				awayRankText.setText("排名 " + String.valueOf(awayRank));
			}
		}
		
		// Looks for this match in the live score list of the match type currently selected in
		// MainActivity. A matching entry overrides the status and minute from the arguments.
		RealTimeScore realTimeScore = null;

		RealTimeScoreList tmpRealTimeList;
		if(MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null)
			tmpRealTimeList = MainActivity.getInstance().dataCenter
				.getRealTimeScoreList(MainActivity.getInstance().getSelectedMatchType());
		else
			tmpRealTimeList = null;
		

		if (tmpRealTimeList != null) {
			for (int i = 0; i < tmpRealTimeList.getRealtimeScoreCount(); i++) {
				// The loop has no break, so if the id occurs twice, the last entry wins.
				if (tmpRealTimeList.getRealtimeScore(i).getMatchId() == matchId) {
					realTimeScore = tmpRealTimeList.getRealtimeScore(i);
				}
			}
		}

		// 更新比分状态信息
		if (data.getString("cur_minute") != null) {
			// Runs only when the cur_minute argument exists. Its value, or the live entry's
			// minute, classifies the match.
			String status = "";

			if (data.getString("status") != null)
				status = data.getString("status");

			String realStatus = "";

			if (realTimeScore != null) {
				realStatus = realTimeScore.getMatchStatus();
				curMinute = realTimeScore.getCurMinute();
			} else {
				if (data.getString("realtime_status") != null)
					realStatus = data.getString("realtime_status");

				if (data.getString("cur_minute") != null)
					curMinute = data.getString("cur_minute").trim();
			}
			
			// Worked cases: "未", or the status "未赛", gives code 1 shown as 未赛. Any minute
			// containing "完" gives 1 and keeps the status passed in. "推迟" gives 1 and clears the
			// time. Anything else, for example "67", gives 2 with the live status and minute
			// shown, and "中" becomes 中场 with code 3.
			if (curMinute.equals("未") || status.trim().equals("未赛")) {
				this.matchStatusCode = 1;
				if (MainActivity.getInstance() != null)
					stateText.setTextColor(MainActivity.getInstance()
							.getResources()
							.getColor(R.color.ColorScoreUnFinished));
				stateText.setText("未赛");
			} else if (curMinute.indexOf("完") >= 0) {
				this.matchStatusCode = 1;
				if (MainActivity.getInstance() != null)
					stateText.setTextColor(MainActivity.getInstance()
							.getResources()
							.getColor(R.color.ColorScoreFinished));
			} else if (curMinute.equals("推迟")) {
				this.matchStatusCode = 1;
				if (MainActivity.getInstance() != null)
					stateText.setTextColor(MainActivity.getInstance()
							.getResources()
							.getColor(R.color.ColorScoreUnFinished));
				stateText.setText("推迟");
				timeText.setText("");
			} else {
				this.matchStatusCode = 2;
				stateText.setText(realStatus);
				if (MainActivity.getInstance() != null)
					stateText.setTextColor(MainActivity.getInstance()
							.getResources()
							.getColor(R.color.ColorScorePlaying));
				if (curMinute.equals("中")) {
					curMinute = "中场";
					this.matchStatusCode = 3;
				}
				timeText.setText(curMinute);

				if (MainActivity.getInstance() != null)
					timeText.setTextColor(MainActivity.getInstance()
							.getResources().getColor(R.color.ColorRealTime));
			}
		} else {
			// No minute argument, so updateStatusView will leave the time text alone.
			this.hasNoCurMinute = true;
		}

		// AppendExclusiveInfo and asyncGetRollData later replace this dialog with new ones. The
		// field always holds the latest dialog, which is the one onDataLoaded dismisses.
		progressDialog = new ProgressDialog(contentView.getContext());
		progressDialog.setMessage("加载数据中...\n点击可取消");
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);

		pagerAdapter = new MatchPagerAdapter();
		viewPager = (ViewPager) contentView
				.findViewById(R.id.single_match_viewpager);
		viewPager.setAdapter(pagerAdapter);
		// Asks the pager to keep up to four pages on each side of the current one instantiated.
		viewPager.setOffscreenPageLimit(4);
		tabLayout = (SlidingTabLayout) contentView
				.findViewById(R.id.single_match_sliding_tabs);
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(viewPager);
		tabLayout.setPageTag("单场比赛");
		tabLayout
				.setPageChangeListener(new SlidingTabLayout.OnTabSelectedListener() {

					@Override
					public void onTabSelected(int position) {
						// Calls setBothVis on position 0 and setBothViewInv on every other tab.
						// The cast assumes the host is SingleMatchActivity.
						SingleMatchActivity parentActivity = (SingleMatchActivity) getActivity();
						if (parentActivity != null) {
							if (position != 0)
								parentActivity.setBothViewInv();
							else
								parentActivity.setBothVis();
						}
					}
				});

		// isRcm opens item 3 directly, which is rollTab in full mode.
		if (data.getBoolean("isRcm", false)) {
			viewPager.setCurrentItem(3);
		}

		// For a match marked as starting, All matches open on item 3 (rollTab in full mode) with
		// the second in-play sub-tab when isRcmData is set, and on item 5 (progressTab in full
		// mode) otherwise. The count checks skip the jump in simple mode.
		if (data.getInt("isStarting", 0) == 1) {
			isRcmData = data.getBoolean("isRcmData", false);

			if (isRcmData) {
				if (matchType == MatchType.All) {
					if (pagerAdapter.getCount() >= 4) {
						openRollBall = true;
						viewPager.setCurrentItem(3);
					}
				}
			} else {
				if (matchType == MatchType.All) {
					if (pagerAdapter.getCount() >= 6) {
						viewPager.setCurrentItem(5);
					}
				}
			}
		}

		// Must equal pageCount from SetDefault, because buildPage reads pageInfos by position.
		int nState;
		if (ZuCaiApp.getInstance().isSimple)
			nState = 3;
		else
			nState = 6;

		// Clearing first keeps exactly one entry per page if the view is created again for the
		// same fragment instance.
		pageInfos.clear();
		for (int i = 0; i < nState; i++) {
			ViewInfo viewInfo = new ViewInfo();
			pageInfos.add(viewInfo);
		}

		// The logo URLs are also passed to FutureMatchFragment in showHistoryFragment.
		if (data.getString("home_club_logo_url") != null) {
			this.homeLogoUrl = data.getString("home_club_logo_url").toString();
		}
		if (data.getString("away_club_logo_url") != null) {
			this.awayLogoUrl = data.getString("away_club_logo_url").toString();
		}

		if (MainActivity.getInstance() != null
				&& MainActivity.getInstance().dataCenter != null) {
			// The -1 branch of onDataLoaded reads the downloaded logos through getLogo.
			MainActivity.getInstance().dataCenter.requestLogo(this.matchId,
					this.homeLogoUrl, this.awayLogoUrl, this);
		}
	}

	/**
	 * Rebuilds every page through buildPage with its current flags.
	 */
	@Override
	public void refresh() {
		if (pagerAdapter != null)
			pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Pages are the plain LinearLayouts stored in pageInfos. buildPage adds them to and removes
	 * them from the container itself, destroyItem does nothing, and every notifyDataSetChanged
	 * re-instantiates all pages because getItemPosition returns POSITION_NONE.
	 */
	class MatchPagerAdapter extends PagerAdapter {
		private int pageCount = 0;

		/**
		 * Copies pageCount once, so later SetDefault calls do not change the count of an existing
		 * adapter.
		 */
		public MatchPagerAdapter() {
			pageCount = SingleMatchFragment.this.pageCount;
		}

		/**
		 * 3, 1 and 0 map to 胜, 平 and 负; any other code gives an empty name.
		 */
		public String resultName(Integer result) {
			String name = "";
			if (result == 3)
				name = "胜";
			else if (result == 1)
				name = "平";
			else if (result == 0)
				name = "负";

			return name;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * The key returned by instantiateItem is the page layout itself, or null on the early
		 * returns in buildPage.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return object == view;
		}

		/**
		 * The titles depend on the positions set by SetDefault. A position that matches no tab
		 * gets a numbered fallback; for example, position 4 gives "Item 5".
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			if (position == analysisTab) {
				return "预测";
			} else if (position == historyTab) {
				return "基本面";
			} else if (position == progressTab) {
				return "赛况";
			} else if (position == betsTab) {
				return "赔率";
			} else if (position == exclusiveTab) {
				return "专家";
			} else if (position == rollTab) {
				return "滚球";
			} else
				return "Item " + (position + 1);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.e("instantiateItem", "pos:" + position);
			return buildPage(container, position);
		}

		/**
		 * Keeps the pages alive: the layouts stay in pageInfos, and buildPage removes unfocused
		 * ones from the container itself.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		/**
		 * Inflates the page once, then decides what to render. Unfocused pages and pages still
		 * waiting for data return their layout untouched. For the focused page, data that is
		 * missing or opened for the first time starts a DataCenter request, shows the spinner and
		 * returns null, and onDataLoaded later triggers another pass. Otherwise the other pages
		 * are detached, this one is attached, and the matching Append method renders it.
		 */
		private Object buildPage(final ViewGroup container, final int position) {
			Object obj = null;
			DataCenter dataCenter = null;

			if (MainActivity.getInstance() != null)
				dataCenter = MainActivity.getInstance().dataCenter;

			ViewInfo viewInfo = pageInfos.get(position);

			if (!viewInfo.inited()) {
				Log.e(logTag, "createLayout,  pos " + position);
				LinearLayout newLayout = createPageLayout(container, position);
				viewInfo.layout = newLayout;
			} else {
				Log.e(logTag, "layout is init, pos " + position);
			}

			// Unfocused pages are neither rendered nor attached here.
			if (position != tabLayout.getCurrentPagerIdx()) {
				Log.e(logTag, "page " + position + " is not focused");
				obj = viewInfo.layout;
			} else{
				if (viewInfo.isWaitRefresh) {
					Log.e(logTag, "page " + position + " 还在取数据中");
					obj = viewInfo.layout;
				} else {
					if (position == analysisTab) {
						// The first focus always requests fresh data and ignores any cached entry.
						if(viewInfo.isFirstOpen){
							viewInfo.isFirstOpen = false;
							viewInfo.isWaitRefresh = true;
							
							if (dataCenter != null)
								dataCenter.asyncGetAnalysisInfo(matchType,
										matchId, position,
										SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态

							// obj is still null at this point. The page is built again after
							// onDataLoaded calls notifyDataSetChanged.
							return obj;
						}
						
						MatchAnalysisInfo analysisInfo = null;

						if (dataCenter != null)
							analysisInfo = dataCenter.getAnalysisInfo(
									matchType, matchId);

						// Later passes fetch again only when the cache has no entry for this
						// match.
						if (analysisInfo == null) {
							viewInfo.isWaitRefresh = true;
							if (dataCenter != null)
								dataCenter.asyncGetAnalysisInfo(matchType,
										matchId, position,
										SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态

							return obj;
						}
					} else if (position == historyTab) {
						// The history page has no forced first fetch; it requests data only when
						// the cache lacks this match.
						if (dataCenter != null
								&& dataCenter.getMatchHisInfo(matchType,
										matchId) == null) {
							viewInfo.isWaitRefresh = true;
							dataCenter.requestMatchHisInfo(
									matchType, matchId,
									position, SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态
							return obj;
						}
					} else if (position == betsTab) {

						// The odds page, and the progress page after it, follow the same pattern
						// as the analysis page: a forced first fetch, then a fetch only on a cache
						// miss.
						if(viewInfo.isFirstOpen){
							viewInfo.isFirstOpen = false;
							viewInfo.isWaitRefresh = true;
							
							if (dataCenter != null)
								dataCenter.asyncGetBetsList(matchType,
										matchId, position,
										SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态

							return obj;
						}
						
						if (dataCenter != null
								&& dataCenter.getBetsList(matchType,
										matchId) == null) {
							viewInfo.isWaitRefresh = true;
							dataCenter.asyncGetBetsList(
									matchType, matchId,
									position, SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态
							return obj;
						}
					} else if (position == progressTab) {
						if(viewInfo.isFirstOpen){
							viewInfo.isFirstOpen = false;
							viewInfo.isWaitRefresh = true;
							
							if (dataCenter != null)
								dataCenter.requestProgressMsg(matchType,
										matchId, position,
										SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态

							return obj;
						}
						
						if (dataCenter != null
								&& dataCenter.getProgressMsg(matchType,
										matchId) == null ) {
							viewInfo.isWaitRefresh = true;
							dataCenter.requestProgressMsg(
									matchType, matchId,
									position, SingleMatchFragment.this);

							if (tabLayout.getCurrentPagerIdx() == position)
								progressDialog.show(); // 显示旋转状态

							return obj;
						}
					}
					
					// Detaches the layout of every other page, so the container holds only the
					// focused page.
					for (int i = 0; i < pageInfos.size(); i++) {
						if (i != tabLayout.getCurrentPagerIdx()) {
							ViewInfo vi = pageInfos.get(i);
							if (vi.isInContainer) {
								Log.e("-------------------",
										"RemoveView from position:" + i);
								container.removeView(vi.layout);
								vi.isInContainer = false;
							}
						}
					}

					// isInContainer prevents adding the same layout twice; ViewGroup.addView
					// throws for a child that already has a parent.
					if (!viewInfo.isInContainer) {
						Log.e("+++++++++++++++++", "AddView to position "
								+ position);
						container.addView(viewInfo.layout);
						viewInfo.isInContainer = true;
					}

					obj = viewInfo.layout;

					// Render rule per page: the analysis page always redraws, the history page
					// draws once (while nextSlot is 0), the expert page draws on first render or
					// on new data, and the odds and progress pages draw only on new data. The
					// in-play page draws once, after which AppendBallList has set isNewData.
					if (position == analysisTab) {
						Log.e("==", "调用 AppendAnalysisInfo");
						AppendAnalysisInfo(position);
					} else if (position == historyTab) {
						if (viewInfo.nextSlot == 0) {
							Log.e("==", "调用 AppendHisInfo");
							AppendHistoryInfo(position);
						}
					} else if (position == exclusiveTab) {
						if (viewInfo.nextSlot == 0 || viewInfo.isNewData) {
							Log.e("==", "调用 AppendExclusiveInfo");
							AppendExclusiveInfo(position);
						}
					} else if (position == betsTab) {
						if (viewInfo.isNewData) {
							Log.e("==", "调用 AppendBetsList");
							AppendBetsList(position);
						}
					} else if (position == progressTab) {
						if (viewInfo.isNewData) {
							Log.e("==", "调用 AppendProgressMsg");
							AppendProgressInfo(position);
						}
					} else if (position == rollTab) {
						if (!viewInfo.isNewData) {
							Log.e("==", "调用 AppendBallList");
							AppendBallList(position);
						}
					}
				}
			}

			return obj;
		}

		/**
		 * Inflates the page layout and sets up its pull-to-refresh. The analysis, expert and odds
		 * pages get a callback that fetches their data again; every other page has pulling
		 * disabled. The analysis and progress containers are kept for onDataLoaded to stop.
		 */
		private LinearLayout createPageLayout(final ViewGroup container,
				final int position) {
			LinearLayout layout = null;

			if (position == analysisTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.analysis_view, container, false);
			} else if (position == historyTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.history_view, container, false);
			} else if (position == exclusiveTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.exclusive_view, container, false);
			} else if (position == betsTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.betslist_view, container, false);
			} else if (position == progressTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.progress_view, container, false);
			} else if (position == rollTab) {
				layout = (LinearLayout) getActivity().getLayoutInflater()
						.inflate(R.layout.rollingball_view, container, false);
			}

			// Every page layout must contain a swipeToLoadLayout view, because it is looked up for
			// every position.
			SwipeToLoadLayout2 swipeToLoadLayout = (SwipeToLoadLayout2)layout.findViewById(R.id.swipeToLoadLayout);
			if(position == analysisTab)
				analysisSwipeLayout = swipeToLoadLayout;
			else if(position == progressTab)
				progressSwipeLayout = swipeToLoadLayout;
			
			if (position == analysisTab || position == exclusiveTab
					|| position == betsTab) {
				swipeToLoadLayout.bindRecyclerView(matchList,
						new SwipeToLoadLayout2.RefreshCallback() {
							@Override
							public void onRefresh() {
								Log.i("RefreshListener", "onPullDownToRefresh");
								ViewInfo viewInfo = pageInfos.get(position);

								// The wait flag makes buildPage return this page untouched until
								// onDataLoaded answers with this position.
								viewInfo.isWaitRefresh = true;

								if (MainActivity.getInstance() != null
										&& MainActivity.getInstance().dataCenter != null) {
									DataCenter dataCenter = MainActivity
											.getInstance().dataCenter;

									if (position == analysisTab) {
										dataCenter.asyncGetAnalysisInfo(matchType,
												matchId, position,
												SingleMatchFragment.this);
									} else if (position == exclusiveTab) {
										dataCenter.requestMatchExclusiveInfo(matchType,
												matchId, position,
												SingleMatchFragment.this);
									} else if (position == betsTab) {
										dataCenter.asyncGetBetsList(matchType,
												matchId, position,
												SingleMatchFragment.this);
									} else if (position == progressTab) {
										dataCenter.requestProgressMsg(matchType,
												matchId, position,
												SingleMatchFragment.this);
									}
								}
								
							}
						});
			}else{
				swipeToLoadLayout.setRefreshEnabled(false);
			}

			return layout;
		}

		/**
		 * Each hide method builds one transaction that hides every created child of one page
		 * group. The show methods call them first, so only the chosen child stays visible.
		 */
		private void hideAnalysisFragments() {
			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			if (predictFragment != null)
				mFragTransaction.hide(predictFragment);

			if (basicFragment != null)
				mFragTransaction.hide(basicFragment);

			if (oddsFragment != null)
				mFragTransaction.hide(oddsFragment);

			if (exclusiveFragment != null)
				mFragTransaction.hide(exclusiveFragment);

			// executePendingTransactions only flushes transactions that are already committed.
			// This one is committed afterwards and runs later, and commitAllowingStateLoss lets
			// the commit happen even after the state has been saved.
			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}

		private void hideProgressFragments() {
			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			if (progressFragment != null)
				mFragTransaction.hide(progressFragment);

			if (progressEventFragment != null)
				mFragTransaction.hide(progressEventFragment);

			if (progressStatusFragment != null)
				mFragTransaction.hide(progressStatusFragment);

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}

		private void hideRollFragments() {
			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			if (rollAnalysisFragment != null)
				mFragTransaction.hide(rollAnalysisFragment);

			if (rollForeFragment != null)
				mFragTransaction.hide(rollForeFragment);

			if (rollSizeFragment != null)
				mFragTransaction.hide(rollSizeFragment);

			if (rollGoalFragment != null)
				mFragTransaction.hide(rollGoalFragment);

			if (rollBallFragment != null)
				mFragTransaction.hide(rollBallFragment);

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}

		private void hideHistoryFragments() {
			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			if (historyFragment != null)
				mFragTransaction.hide(historyFragment);

			if (historyStatsFragment != null)
				mFragTransaction.hide(historyStatsFragment);

			if (futureFragment != null)
				mFragTransaction.hide(futureFragment);

			if (injuryFragment != null)
				mFragTransaction.hide(injuryFragment);

			if (extraInfoFragment != null)
				mFragTransaction.hide(extraInfoFragment);

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}

		/**
		 * Sub-tabs of the odds page: 0 is EuroOddsFragment, 1 AsiaBetsFragment, 2
		 * OddsBetsFragment, 3 MatchExclusiveFragment. Each fragment is created once, and its
		 * arguments hold betsList or exclusiveInfo as they were at that moment. Later shows reuse
		 * the fragment without new arguments.
		 */
		private void showAnalysisFragment(int id, int pos, ScrollView scrollView) {
			// The hide transaction committed here is flushed by executePendingTransactions at the
			// end of this method, before the show transaction is committed.
			hideAnalysisFragments();

			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			switch (id) {
			case 0:
				if (predictFragment == null) {
					predictFragment = new EuroOddsFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("position", pos);
					bundle.putInt("matchID", matchId);
					bundle.putString("homeClubName",
							SingleMatchFragment.this.homeClubName);
					bundle.putString("awayClubName",
							SingleMatchFragment.this.awayClubName);
					bundle.putSerializable("matchType", matchType);
					bundle.putSerializable("betsList", betsList);

					predictFragment.setArguments(bundle);
				}
				if (!predictFragment.isAdded()) {
					mFragTransaction.add(R.id.fragmentcontent,
							predictFragment);
				} else
					mFragTransaction.show(predictFragment);
				break;
			case 1:
				if (basicFragment == null) {
					basicFragment = new AsiaBetsFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("position", pos);
					bundle.putInt("matchID", matchId);
					bundle.putString("homeClubName",
							SingleMatchFragment.this.homeClubName);
					bundle.putString("awayClubName",
							SingleMatchFragment.this.awayClubName);
					bundle.putSerializable("matchType", matchType);
					bundle.putSerializable("betsList", betsList);

					basicFragment.setArguments(bundle);
				}
				if (!basicFragment.isAdded()) {
					mFragTransaction.add(R.id.fragmentcontent, basicFragment);
				} else
					mFragTransaction.show(basicFragment);
				break;
			case 2:
				if (oddsFragment == null) {
					oddsFragment = new OddsBetsFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("position", pos);
					bundle.putInt("matchID", matchId);
					bundle.putString("homeClubName",
							SingleMatchFragment.this.homeClubName);
					bundle.putString("awayClubName",
							SingleMatchFragment.this.awayClubName);
					bundle.putSerializable("matchType", matchType);
					bundle.putSerializable("betsList", betsList);
					oddsFragment.setArguments(bundle);
				}
				if (!oddsFragment.isAdded()) {
					mFragTransaction.add(R.id.fragmentcontent, oddsFragment);
				} else
					mFragTransaction.show(oddsFragment);
				break;
			case 3:
				if (exclusiveFragment == null) {
					exclusiveFragment = new MatchExclusiveFragment();

					Bundle bundle = new Bundle();

					bundle.putString("homeClubName",
							SingleMatchFragment.this.homeClubName);
					bundle.putString("awayClubName",
							SingleMatchFragment.this.awayClubName);
					bundle.putSerializable("matchExclusiveInfo", exclusiveInfo);
					exclusiveFragment.setArguments(bundle);
				}

				if (!exclusiveFragment.isAdded()) {
					mFragTransaction.add(R.id.fragmentcontent,
							exclusiveFragment);
				} else
					mFragTransaction.show(exclusiveFragment);
				break;
			}

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();

			// Scrolls the page back to the top, so the new sub-tab starts at its beginning.
			scrollView.scrollTo(scrollView.getScrollX(), 0);
		}

		/**
		 * Shows one progress sub-tab in swipe_target: 0 is ProgressFragment, 1 ProgressFragment2,
		 * 2 WordsFragment. progressBean is used only when the fragment is first created; later
		 * calls show the existing fragment with its original arguments.
		 */
		private void showProgressFragment(int id, ProgressBean progressBean) {
			hideProgressFragments();

			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			switch (id) {
			case 0:
				if (progressFragment == null) {
					progressFragment = new ProgressFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("progressMsg", progressMsg);
					bundle.putParcelable("ProgressBean", progressBean);

					progressFragment.setArguments(bundle);
				}
				if (!progressFragment.isAdded()) {
					mFragTransaction.add(R.id.swipe_target, progressFragment);
				} else
					mFragTransaction.show(progressFragment);
				break;
			case 1:
				if (progressEventFragment == null) {
					progressEventFragment = new ProgressFragment2();
					Bundle bundle = new Bundle();
					bundle.putSerializable("progressMsg", progressMsg);
					bundle.putParcelable("ProgressBean", progressBean);

					progressEventFragment.setArguments(bundle);
				}
				if (!progressEventFragment.isAdded()) {
					mFragTransaction.add(R.id.swipe_target,
							progressEventFragment);
				} else
					mFragTransaction.show(progressEventFragment);
				break;
			case 2:
				if (progressStatusFragment == null) {
					progressStatusFragment = new WordsFragment();
					Bundle bundle = new Bundle();
					// WordsFragment gets matchStatusCode as onViewCreated set it, and does not use
					// the bean.
					bundle.putInt("statusInt", matchStatusCode);
					bundle.putSerializable("progressMsg", progressMsg);

					progressStatusFragment.setArguments(bundle);
				}
				if (!progressStatusFragment.isAdded()) {
					mFragTransaction.add(R.id.swipe_target,
							progressStatusFragment);
				} else
					mFragTransaction.show(progressStatusFragment);
				break;
			}

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}

		/**
		 * Shows one history sub-tab in history_match_layout: 0 is MatchHistoryFragment4, 1
		 * MatchHistoryFragment, 2 TeamStatsFragment, 3 InjuredFragment, 4 FutureMatchFragment. The
		 * arguments are captured once at creation, from matchHisInfo and injuredMessage as
		 * AppendHistoryInfo last read them.
		 */
		private void showHistoryFragment(int id, ScrollView scrollView) {
			hideHistoryFragments();

			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();

			switch (id) {
			case 0:
				if (historyFragment == null) {
					historyFragment = new MatchHistoryFragment4();
					Bundle bundle = new Bundle();
					bundle.putSerializable("matchHisInfo", matchHisInfo);
					// Empty club names are passed as "", so the key is always present in the
					// child's arguments.
					if (!TextUtils.isEmpty(SingleMatchFragment.this.homeClubName))
						bundle.putString("homeClubName",	SingleMatchFragment.this.homeClubName);
					else
						bundle.putString("homeClubName", "");
					if (!TextUtils.isEmpty(SingleMatchFragment.this.awayClubName))
						bundle.putString("awayClubName",	SingleMatchFragment.this.awayClubName);
					else
						bundle.putString("awayClubName", "");
					bundle.putSerializable("matchType", matchType);

					historyFragment.setArguments(bundle);
				}
				if (!historyFragment.isAdded()) {
					mFragTransaction.add(R.id.history_match_layout, historyFragment);
				} else
					mFragTransaction.show(historyFragment);
				break;
			case 1:
				if (historyStatsFragment == null) {
					historyStatsFragment = new MatchHistoryFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("matchHisInfo", matchHisInfo);
					if (!TextUtils.isEmpty(SingleMatchFragment.this.homeClubName))
						bundle.putString("homeClubName",	SingleMatchFragment.this.homeClubName);
					else
						bundle.putString("homeClubName", "");
					if (!TextUtils.isEmpty(SingleMatchFragment.this.awayClubName))
						bundle.putString("awayClubName",	SingleMatchFragment.this.awayClubName);
					else
						bundle.putString("awayClubName", "");
					historyStatsFragment.setArguments(bundle);
				}
				if (!historyStatsFragment.isAdded()) {
					mFragTransaction.add(R.id.history_match_layout, historyStatsFragment);
				} else
					mFragTransaction.show(historyStatsFragment);
				break;
			case 2:
				if (futureFragment == null) {
					futureFragment = new TeamStatsFragment();
					Bundle bundle = new Bundle();
					if (!TextUtils.isEmpty(SingleMatchFragment.this.homeClubName))
						bundle.putString("homeClubName",	SingleMatchFragment.this.homeClubName);
					else
						bundle.putString("homeClubName", "");
					if (!TextUtils.isEmpty(SingleMatchFragment.this.awayClubName))
						bundle.putString("awayClubName",	SingleMatchFragment.this.awayClubName);
					else
						bundle.putString("awayClubName", "");
					bundle.putInt("matchID", matchId);
					futureFragment.setArguments(bundle);
				}
				if (!futureFragment.isAdded()) {
					mFragTransaction.add(R.id.history_match_layout, futureFragment);
				} else
					mFragTransaction.show(futureFragment);
				break;
			case 3:
				if (injuryFragment == null) {
					injuryFragment = new InjuredFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("injuredMessage", injuredMessage);
					bundle.putSerializable("matchHisInfo", matchHisInfo);
					if (!TextUtils.isEmpty(SingleMatchFragment.this.homeClubName))
						bundle.putString("homeClubName",	SingleMatchFragment.this.homeClubName);
					else
						bundle.putString("homeClubName", "");
					if (!TextUtils.isEmpty(SingleMatchFragment.this.awayClubName))
						bundle.putString("awayClubName",	SingleMatchFragment.this.awayClubName);
					else
						bundle.putString("awayClubName", "");
					injuryFragment.setArguments(bundle);
				}
				if (!injuryFragment.isAdded()) {
					mFragTransaction.add(R.id.history_match_layout, injuryFragment);
				} else
					mFragTransaction.show(injuryFragment);
				break;
			case 4:
				if (extraInfoFragment == null) {
					extraInfoFragment = new FutureMatchFragment();
					Bundle bundle = new Bundle();
					// matchID goes in as a Serializable here (a boxed Integer), unlike the putInt
					// used for the other children.
					bundle.putSerializable("matchID", matchId);
					if (!TextUtils.isEmpty(SingleMatchFragment.this.homeClubName))
						bundle.putString("homeClubName",	SingleMatchFragment.this.homeClubName);
					else
						bundle.putString("homeClubName", "");
					if (!TextUtils.isEmpty(SingleMatchFragment.this.awayClubName))
						bundle.putString("awayClubName",	SingleMatchFragment.this.awayClubName);
					else
						bundle.putString("awayClubName", "");
					bundle.putString("url1", homeLogoUrl);
					bundle.putString("url2", awayLogoUrl);
					extraInfoFragment.setArguments(bundle);
				}
				if (!extraInfoFragment.isAdded()) {
					mFragTransaction.add(R.id.history_match_layout, extraInfoFragment);
				} else
					mFragTransaction.show(extraInfoFragment);
				break;
			}

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();

			scrollView.scrollTo(scrollView.getScrollX(), 0);
		}

		/**
		 * Maps prediction flags 1 to 4 to their badge drawables and returns 0 for anything else,
		 * which AppendAnalysisInfo takes as a signal to hide the badge.
		 */
		public int flagResId(int flag) {
			int resId = 0;

			if (flag == 1)
				resId = R.drawable.wen_flag;
			else if (flag == 2)
				resId = R.drawable.wen2_flag;
			else if (flag == 3)
				resId = R.drawable.cold_flag;
			else if (flag == 4)
				resId = R.drawable.high_flag;

			return resId;
		}

		/**
		 * Styles a prediction string whose parts are separated by "、". When isPublic is positive,
		 * a part with "√" after its first character is colored as correct, with a bold 13sp head
		 * and an italic 11sp tail, and every other part is colored as incorrect. When isPublic is
		 * not positive, every part gets the head and tail styling. srcResult must be non-null.
		 */
		SpannableStringBuilder buildPredictSpans(String srcResult, int isPublic) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					srcResult);
			int pos1 = 0;
			int pos2 = 0;
			int pos3 = 0;

			// pos1 is the start of the current part, pos2 its end (the next separator or the end
			// of the string), and pos3 the separator index, or -1 for the last part. An empty
			// string skips the loop and comes back unstyled.
			while (pos2 < builder.length()) {
				pos3 = srcResult.indexOf("、", pos1);
				if (pos3 < 0)
					pos2 = builder.length();
				else
					pos2 = pos3;

				String singleResult = srcResult.substring(pos1, pos2);

				if (isPublic > 0 && singleResult.indexOf("√") > 0) {
					// 设置文字颜色为橘色 正确
					builder.setSpan(new ForegroundColorSpan(MainActivity
							.getInstance().getResources()
							.getColor(R.color.ColorCorrect)), pos1, pos2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					// The head ends at "(" when one follows index 0, otherwise at the first space.
					// For example, in "主胜 (1.85)√" the space is at 2 and "(" at 3, so the bold
					// head is "主胜 " (0 to 3) and "(1.85)√" is italic.
					int pos4 = singleResult.indexOf(" ");
					int pos5 = singleResult.indexOf("(");

					if (pos5 > 0)
						pos4 = pos5;
					// A correct part with neither a space nor "(" gets only the color here, with
					// no size or style spans.
					if (pos4 > 0) {
						builder.setSpan(new AbsoluteSizeSpan(13, true), pos1,
								pos1 + pos4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), pos1,
								pos1 + pos4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new AbsoluteSizeSpan(11, true), pos1
								+ pos4, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.ITALIC), pos1
								+ pos4, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

				} else if (isPublic > 0) {
					// 设置文字颜色为灰色 错误
					builder.setSpan(new ForegroundColorSpan(MainActivity
							.getInstance().getResources()
							.getColor(R.color.ColorInCorrect)), pos1, pos2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else {
					int pos4 = singleResult.indexOf(" ");
					int pos5 = singleResult.indexOf("(");

					if (pos5 > 0)
						pos4 = pos5;
					// Without a space or "(", the whole part is the head, and the italic tail span
					// is empty.
					if (pos4 < 0)
						pos4 = singleResult.length();
					if (pos4 > 0) {
						builder.setSpan(new AbsoluteSizeSpan(13, true), pos1,
								pos1 + pos4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), pos1,
								pos1 + pos4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new AbsoluteSizeSpan(11, true), pos1
								+ pos4, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.ITALIC), pos1
								+ pos4, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

				}

				// Moves past the separator; the last part ends the loop.
				if (pos3 < 0)
					break;
				else
					pos1 = pos3 + "、".length();
			}

			return builder;
		}

		/**
		 * Restyles the header from the base status in the analysis data. Type 2 uses the playing
		 * colors, 3 and 0 the finished colors, and anything else the unfinished colors. The status
		 * text is replaced only when non-empty, and the time only when cur_minute was passed in
		 * the arguments.
		 */
		void updateStatusView(int statusType, String status, String time) {
			TextView stateText = (TextView) inflatedView.findViewById(R.id.status);
			TextView timeText = (TextView) inflatedView.findViewById(R.id.match_time);

			if (!TextUtils.isEmpty(status)) {
				stateText.setText(status);
			}

			if (!hasNoCurMinute) {
				timeText.setText(time);
			}

			if (MainActivity.getInstance() != null) {
				if (statusType == 2) {
					
					stateText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorScorePlaying));
					
					timeText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorRealTime));

				} else if (statusType == 3) {
					stateText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorScoreFinished));
					
					timeText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorListTextNo));
				} else if (statusType == 0) {
					stateText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorScoreFinished));
					
					timeText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorListTextNo));

				} else {
					stateText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(
									R.color.ColorScoreUnFinished));
					
					timeText.setTextColor(MainActivity
							.getInstance()
							.getResources()
							.getColor(R.color.ColorListTextNo));
				}
			}
		}

		/**
		 * Chinese label for a match event; unmapped types give 未知.
		 */
		public String eventTypeName(EventType type) {
			String name = "未知";

			if (type == EventType.GOAL)
				name = "进球";
			else if (type == EventType.PENALTY)
				name = "点球";
			else if (type == EventType.OWNGOAL)
				name = "乌龙球";
			else if (type == EventType.YELLOW)
				name = "黄牌";
			else if (type == EventType.RED)
				name = "红牌";
			else if (type == EventType.TWOYELLOWS)
				name = "两黄变红";
			else if (type == EventType.DISALLOWEDGOAL)
				name = "进球无效";
			else if (type == EventType.SUBSTITUTE)
				name = "换人";

			return name;
		}

		/**
		 * Chinese label for a statistic type; unmapped types give 未知.
		 */
		public String statTypeName(StatType type) {
			String name = "未知";

			if (type == StatType.SHOOT)
				name = "射门";
			else if (type == StatType.SHOTONTARGET)
				name = "射正";
			else if (type == StatType.FOUL)
				name = "犯规";
			else if (type == StatType.CORNER)
				name = "角球";
			else if (type == StatType.OFFSIDE)
				name = "越位";
			else if (type == StatType.REDCARD)
				name = "红牌";
			else if (type == StatType.YELLOWCARD)
				name = "黄牌";
			else if (type == StatType.ATTACK)
				name = "进攻";
			else if (type == StatType.THREATENINGATTACK)
				name = "威胁进攻";
			else if (type == StatType.FREEKICK)
				name = "任意球";
			else if (type == StatType.SAVE)
				name = "扑救";
			else if (type == StatType.POSSESSION)
				name = "控球率";

			return name;
		}

		/**
		 * Renders the analysis page from the MatchAnalysisInfo cached in DataCenter: header
		 * weather, activity share info, the one-time header status and the top buttons. When any
		 * outcome possibility is above 0 it also draws the prediction table, pie chart, odds
		 * table, key notes, content areas and note; otherwise it shows the no-data view. Nothing
		 * is drawn without MainActivity or cached data.
		 */
		public void AppendAnalysisInfo(int position) {
			if (MainActivity.getInstance() != null) {
				Log.e("AppendAnalysisInfo", "pos " + position);
				MainActivity mainActivity = MainActivity.getInstance();
				ViewInfo viewInfo = pageInfos.get(position);
				LinearLayout noDataLayout = (LinearLayout) viewInfo.layout
						.findViewById(R.id.id_layout_no_data);
				LinearLayout predictArea = (LinearLayout) viewInfo.layout
						.findViewById(R.id.predict_area);
				int predictAreaBgColor = getResources().getColor(
						R.color.ColorListBG);

				if (predictArea != null) {
					predictArea.setBackgroundColor(predictAreaBgColor);
				}

				MatchAnalysisInfo matchAnalysisInfo = null;
				DataCenter dataCenter = null;

				if (mainActivity != null)
					dataCenter = mainActivity.dataCenter;

				if (dataCenter != null)
					matchAnalysisInfo = dataCenter.getAnalysisInfo(
							matchType, matchId);

				// Without cached analysis data the page stays as it was.
				if (matchAnalysisInfo != null) {
					
					if (!TextUtils.isEmpty(matchAnalysisInfo.getFieldWeather())) {
						String strWeather = matchAnalysisInfo.getFieldWeather().trim();
						TextViewHelper.setTextOrHide(SingleMatchFragment.this.weatherTextView, strWeather);
					}
					else
					{
						SingleMatchFragment.this.weatherTextView.setText("");
						SingleMatchFragment.this.weatherTextView.setVisibility(View.GONE);
					}
					// The cast assumes the host activity is SingleMatchActivity. That activity
					// receives the share info here and, further down, the predicted result and
					// score.
					SingleMatchActivity matchActivity = (SingleMatchActivity) getActivity();
					matchActivity.setShareInfo(matchAnalysisInfo.getShareInfo());

					if (firstAnalysisLoad) {
						//设置比赛状态
						updateStatusView(matchAnalysisInfo.getBaseStatus().getType(), matchAnalysisInfo.getBaseStatus().getStatus(), matchAnalysisInfo.getBaseStatus().getTime());
						firstAnalysisLoad = false;
					}

					if(hideTopButtons){
						LinearLayout topBtns = (LinearLayout) viewInfo.layout
								.findViewById(R.id.top_button_view);
						topBtns.setVisibility(View.GONE);
					}
					else{
						// The pattern button is hidden in simple mode. Each button starts an
						// activity through an implicit action built from the package name plus a
						// suffix, passing the match id and the club names.
						Button btnPattern = (Button) viewInfo.layout
								.findViewById(R.id.get_pattern_btn);
						Button btnFraud = (Button) viewInfo.layout
								.findViewById(R.id.get_fraud_btn);
						Button btnEventStat = (Button) viewInfo.layout
								.findViewById(R.id.get_eventstat_btn);
						Button btnInjection = (Button) viewInfo.layout
								.findViewById(R.id.get_injection_btn);
						if (ZuCaiApp.getInstance().isSimple)
							btnPattern.setVisibility(View.GONE);
						else
							btnPattern.setVisibility(View.VISIBLE);
						btnFraud.setVisibility(View.VISIBLE);
						btnEventStat.setVisibility(View.VISIBLE);
						btnPattern.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(v.getContext(),
										"请求盘口规律");
								Bundle bundle = new Bundle();
								bundle.putString("match_id",
										String.valueOf(matchId));
								bundle.putString("home_club",
										SingleMatchFragment.this.homeClubName);
								bundle.putString("away_club",
										SingleMatchFragment.this.awayClubName);
								Intent intent = new Intent(
										getActivity().getPackageName()
												+ ".Pattern");
								intent.putExtras(bundle);
								if (MainActivity.getInstance() != null)
									MainActivity.getInstance().startActivity(
											intent);
							}
						});
						btnFraud.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(v.getContext(),
										"请求假球诊断");
								Bundle bundle = new Bundle();
								bundle.putString("match_id",
										String.valueOf(matchId));
								bundle.putString("home_club",
										SingleMatchFragment.this.homeClubName);
								bundle.putString("away_club",
										SingleMatchFragment.this.awayClubName);
								Intent intent = new Intent(
										getActivity().getPackageName()
												+ ".Fraud");
								intent.putExtras(bundle);
								if (MainActivity.getInstance() != null)
									MainActivity.getInstance().startActivity(
											intent);
							}
						});
						btnEventStat.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(v.getContext(),
										"请求双方近况");
								Bundle bundle = new Bundle();
								bundle.putString("match_id",
										String.valueOf(matchId));
								bundle.putString("home_club",
										SingleMatchFragment.this.homeClubName);
								bundle.putString("away_club",
										SingleMatchFragment.this.awayClubName);
								Intent intent = new Intent(
										getActivity().getPackageName()
												+ ".AvgTechnicalStats");
								intent.putExtras(bundle);
								if (MainActivity.getInstance() != null)
									MainActivity.getInstance().startActivity(
											intent);
							}
						});
							
						// The injection button is hidden for All matches; for other types it opens
						// InjectionActivity.
						if (matchType == MatchType.All)
							btnInjection.setVisibility(View.GONE);
						else {
							btnInjection.setVisibility(View.VISIBLE);
							
							btnInjection.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(v.getContext(),
											"请求交易量分析");
									Intent intent = new Intent(
										getActivity(),
										InjectionActivity.class);
									intent.putExtra("matchID", matchId);
									intent.putExtra("home_club", SingleMatchFragment.this.homeClubName);
									intent.putExtra("away_club", SingleMatchFragment.this.awayClubName);
									startActivity(intent);
								}
							});
						}

					}

					// All three possibilities at 0 means there is no prediction, and the final
					// else shows the no-data view.
					if (matchAnalysisInfo.getPredictReason().getWinPossibility() > 0.0
							|| matchAnalysisInfo.getPredictReason()
									.getDrawPossibility() > 0.0
							|| matchAnalysisInfo.getPredictReason()
									.getLosePossibility() > 0.0) {
						String result = resultName(matchAnalysisInfo
								.getPrediction().getWinner());
						List<SinglePrediction> list;

						noDataLayout.setVisibility(View.GONE);
						predictArea.setVisibility(View.VISIBLE);

						TableLayout tableLayout = (TableLayout) viewInfo.layout
								.findViewById(R.id.id_table_pre);
						// The table is cleared before rows are added, because this page is
						// rendered again on every pass.
						tableLayout.removeAllViews();

						Prediction pre = matchAnalysisInfo.getPrediction();
						// An isPublic above 0 switches buildPredictSpans to right and wrong
						// coloring, and sets the incorrect color as the base color of the row
						// text.
						int isPublic = matchAnalysisInfo.getPrediction()
								.getIsPublic();

						if (pre != null && pre.getSinglePredictionsCount() > 0) {
							list = pre.getSinglePredictionsList();

							for (int i = 0; i < list.size(); i++) {
								SinglePrediction singlePre = list.get(i);

								TableRow tableRow = new TableRow(getActivity());
								tableRow.setGravity(Gravity.CENTER);
								View view = getActivity().getLayoutInflater()
										.inflate(R.layout.analysis_table_pre,
												null);
								TextView textShow1 = (TextView) view
										.findViewById(R.id.id_txt_show1);
								TextView textShow2 = (TextView) view
										.findViewById(R.id.id_txt_show2);

								ImageView image = (ImageView) view
										.findViewById(R.id.flag_img);
								int resId = flagResId(singlePre.getFlag());
								if (resId > 0) {
									image.setImageResource(resId);
									image.setVisibility(View.VISIBLE);
								} else
									image.setVisibility(View.INVISIBLE);

								if (!TextUtils.isEmpty(singlePre.getTitle()))
									textShow1.setText(singlePre.getTitle());

								SpannableStringBuilder span = buildPredictSpans(
										singlePre.getPredictResult(), isPublic);

								// 设置文字颜色为灰色 错误
								if (isPublic > 0) {
									textShow2
											.setTextColor(MainActivity
													.getInstance()
													.getResources()
													.getColor(
															R.color.ColorInCorrect));
								}
								textShow2.setText(span);

								tableRow.addView(view);
								tableLayout.addView(tableRow);
							}
						}

						PieChartView pieChart = (PieChartView) viewInfo.layout
								.findViewById(R.id.predict_pie_chart);
						PieChartData pieChartData = new PieChartData();

						List<SliceValue> values = new ArrayList<SliceValue>();
						
						// The slice sizes are the raw possibilities, while the labels divide them
						// by 100 before formatPercent; for example, a win possibility of 45 is
						// formatted from 0.45.
						SliceValue winValue = new SliceValue(
								matchAnalysisInfo
										.getPredictReason()
										.getWinPossibility(),
								getResources()
										.getColor(R.color.ColorPieWin));

						SliceValue drawValue = new SliceValue(
								matchAnalysisInfo
										.getPredictReason()
										.getDrawPossibility(),
								getResources()
										.getColor(R.color.ColorPieDraw));

						SliceValue loseValue = new SliceValue(
								matchAnalysisInfo
										.getPredictReason()
										.getLosePossibility(),
								getResources()
										.getColor(R.color.ColorPieLose));

						values.add(winValue);
						winValue.setLabel("胜 "
								+ MatchUtils.formatPercent(matchAnalysisInfo
										.getPredictReason()
										.getWinPossibility() / 100.0, 0));
						values.add(drawValue);
						drawValue.setLabel("平 "
								+ MatchUtils.formatPercent(matchAnalysisInfo
										.getPredictReason()
										.getDrawPossibility() / 100.0, 0));
						values.add(loseValue);
						loseValue.setLabel("负 "
								+ MatchUtils.formatPercent(matchAnalysisInfo
										.getPredictReason()
										.getLosePossibility() / 100.0, 0));

						Double winPossibility = new Double(
								matchAnalysisInfo
										.getPredictReason()
										.getWinPossibility()); // 胜的可能性
						Double drawPossibility = new Double(
								matchAnalysisInfo
										.getPredictReason()
										.getDrawPossibility()); // 平的可能性
						Double losePossibility = new Double(
								matchAnalysisInfo
										.getPredictReason()
										.getLosePossibility()); // 负的可能性

						// The strictly largest possibility sets the activity's matchResult: win 0,
						// draw 1, lose 2. For example, 45/30/25 sets 0, while a tie for the top
						// such as 40/40/20 sets nothing and leaves the previous value.
						if (winPossibility > drawPossibility
								&& winPossibility > losePossibility) {
							SingleMatchActivity matchActivity1 = (SingleMatchActivity) getActivity();
							matchActivity1.matchResult = 0;
						}
						if (drawPossibility > winPossibility
								&& drawPossibility > losePossibility) {
							SingleMatchActivity matchActivity1 = (SingleMatchActivity) getActivity();
							matchActivity1.matchResult = 1;
						}
						if (losePossibility > drawPossibility
								&& losePossibility > winPossibility) {
							SingleMatchActivity matchActivity1 = (SingleMatchActivity) getActivity();
							matchActivity1.matchResult = 2;
						}

						pieChartData.setValues(values);
						pieChartData.setHasCenterCircle(true);
						pieChartData.setCenterCircleScale(0.6f);
						// The centre shows the predicted possibility above the result name from
						// resultName. The name is colored by winner: 3 gets the win color, 1 the
						// draw color, anything else the lose color.
						pieChartData
								.setCenterText1(MatchUtils
										.formatPercent(
												matchAnalysisInfo.getPrediction()
														.getPossibility() / 100.0,
												0));
						
						// 设置比分预测
						if(!TextUtils.isEmpty(matchAnalysisInfo.getPrediction().getScoreResult())){
							// The score prediction is handed to the activity only when it is
							// non-empty.
							SingleMatchActivity matchActivity2 = (SingleMatchActivity) getActivity();
							matchActivity2.ScoreResult = matchAnalysisInfo.getPrediction().getScoreResult();
						}

						pieChartData.setCenterText1Color(getResources()
								.getColor(R.color.ColorListTextClubName));
						pieChartData.setCenterText1FontSize(16);

						pieChartData.setCenterText2(result);
						if (matchAnalysisInfo.getPrediction().getWinner() == 3) {
							pieChartData.setCenterText2Color(getResources()
									.getColor(R.color.ColorPieWin));

						} else if (matchAnalysisInfo.getPrediction()
								.getWinner() == 1) {
							pieChartData.setCenterText2Color(getResources()
									.getColor(R.color.ColorPieDraw));
						} else {
							pieChartData.setCenterText2Color(getResources()
									.getColor(R.color.ColorPieLose));
						}
						pieChartData.setCenterText2FontSize(12);

						pieChartData.setHasLabels(true);
						pieChartData.setValueLabelTextSize(11);
						pieChart.setPieChartData(pieChartData);

						LinearLayout multiList = (LinearLayout) viewInfo.layout
								.findViewById(R.id.multi_list);
						// 获取赔率信息
						LinearLayout tableLayoutSp = (LinearLayout) viewInfo.layout
								.findViewById(R.id.id_layout_table_sp);
						TableLayout tableSp = (TableLayout) viewInfo.layout
								.findViewById(R.id.id_table_sp);
						List<AwardSP> awardList = matchAnalysisInfo
								.getSpsList();
						// Odds table: one TableRow with one cell per AwardSP, with the divider
						// hidden on the last cell. Without odds the whole block is hidden.
						if (awardList != null && awardList.size() > 0) {
							tableSp.removeAllViews();
							tableLayoutSp.setVisibility(View.VISIBLE);
							TableRow tableRow = new TableRow(getActivity());
							tableRow.setGravity(Gravity.CENTER);
							for (int i = 0; i < awardList.size(); i++) {
								AwardSP sp = awardList.get(i);
								View viewSp = getActivity()
										.getLayoutInflater().inflate(
												R.layout.analysis_table_view,
												null);

								TextView textShow1_sp = (TextView) viewSp
										.findViewById(R.id.id_txt_show1);
								TextView textShow2_sp = (TextView) viewSp
										.findViewById(R.id.id_txt_show2);
								View viewTable = viewSp
										.findViewById(R.id.id_view_table);

								if (i == awardList.size() - 1)
									viewTable.setVisibility(View.GONE);
								else
									viewTable.setVisibility(View.VISIBLE);

								if (!TextUtils.isEmpty(sp.getResult()))
									textShow1_sp.setText(sp.getResult());

								textShow2_sp.setText("" + sp.getSp());
								tableRow.addView(viewSp);
							}
							tableSp.addView(tableRow);
						} else {
							tableLayoutSp.setVisibility(View.GONE);
						}

						// The key notes go into one inflated list block. The brand name prefixes
						// the title only when MainActivity.isSelfUse is positive.
						if (matchAnalysisInfo.getPrediction().getKeyNotes()
								.getKeyNoteCount() > 0) {
							multiList.removeAllViews();
							
							String brandName = ZuCaiApp.getInstance().isSimple ? getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name);
							
							View itemView = getActivity()
									.getLayoutInflater().inflate(
											R.layout.normal_list2, multiList,
											false);
							TextView titleText = (TextView) itemView
									.findViewById(R.id.normal_list_title);
							
							if (MainActivity.isSelfUse > 0)
								titleText.setText(brandName + "  本场重要提示");
							else
								titleText.setText("本场重要提示");

							ListView keyNoteList = (ListView) itemView
									.findViewById(R.id.normal_list);

							List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

							for (int i = 0; i < matchAnalysisInfo
									.getPrediction().getKeyNotes()
									.getKeyNoteCount(); i++) {
								final Interface.KeyNotes.KeyNote keyNote = matchAnalysisInfo
										.getPrediction().getKeyNotes()
										.getKeyNote(i);
								// Double-brace HashMap: an anonymous subclass whose initializer
								// fills name, value and level. MatchListAdapter maps name and
								// value onto the row views.
								HashMap<String, Object> tmp = new HashMap<String, Object>() {
									{
										put("name", keyNote.getName());
										put("value", keyNote.getValue());
										put("level", keyNote.getLevel());
									}
								};
								data.add(tmp);
							}

							MatchListAdapter adapter = new MatchListAdapter(
									getActivity(), data,
									R.layout.keynote_list_item, new String[] {
											"name", "value" }, new int[] {
											R.id.keynote_name,
											R.id.keynote_value });
							adapter.setMode(position);
							adapter.setItemType(30);
							if (keyNoteList != null) {
								if (adapter != null)
									keyNoteList.setAdapter(adapter);
								UIUtil.setListViewHeight(keyNoteList, true);
							}

							multiList.addView(itemView);
						}

						// The content areas are cleared and rebuilt; each non-null AreaContent
						// gets a ForeLinearlayout bound with this screen's source tag.
						LinearLayout layoutFore = (LinearLayout) viewInfo.layout
								.findViewById(R.id.id_layout_p_fore);
						layoutFore.removeAllViews();

						if (matchAnalysisInfo.getContentsCount() > 0) {
							List<AreaContent> listAreaData = matchAnalysisInfo.getContentsList();

							for (AreaContent areaContent : listAreaData) {
								if (areaContent != null) {
									View viewFore = LayoutInflater.from(
											getActivity()).inflate(
											R.layout.layout_public_fore, null);
									final ForeLinearlayout layoutFore1 = (ForeLinearlayout) viewFore
											.findViewById(R.id.id_layout_fore);
									layoutFore1.bindArea(areaContent, getActivity(), "赛事详情-预测");
									layoutFore.addView(viewFore);
								}
							}
						}

						TextView noteText = (TextView) viewInfo.layout
								.findViewById(R.id.buy_notify);
						// Captured for the listeners, so a click reads this render's notify.
						final MatchAnalysisInfo temMatchAnalysisInfo = matchAnalysisInfo;
						
						// Same notify styling as the in-play note: types 0 to 2 are plain, 3 is a
						// link, 4 shares. In simple mode the note is hidden but still styled.
						if (matchAnalysisInfo.getPrediction().getNotify()
								.getContent().length() > 0) {
							
							if(ZuCaiApp.getInstance().isSimple)
								noteText.setVisibility(View.GONE);
							else
								noteText.setVisibility(View.VISIBLE);
							
							noteText.setText(matchAnalysisInfo
									.getPrediction().getNotify()
									.getContent());
							if (matchAnalysisInfo.getPrediction()
									.getNotify().getType() == 0) {
								noteText.setTextColor(MainActivity
										.getInstance().getResources()
										.getColor(R.color.ColorGray));
								noteText.getPaint()
										.setUnderlineText(false);
								noteText.setOnClickListener(null);

							} else if (matchAnalysisInfo
									.getPrediction().getNotify()
									.getType() == 1) {
								noteText.setTextColor(MainActivity
										.getInstance().getResources()
										.getColor(
												R.color.ColorToastText));
								noteText.getPaint()
										.setUnderlineText(false);
								noteText.setOnClickListener(null);

							} else if (matchAnalysisInfo
									.getPrediction().getNotify()
									.getType() == 2) {

								noteText.setTextColor(MainActivity
										.getInstance().getResources()
										.getColor(
												R.color.ColorToolBar));
								noteText.getPaint()
										.setUnderlineText(false);
								noteText.setOnClickListener(null);

							} else if (matchAnalysisInfo
									.getPrediction().getNotify()
									.getType() == 3
									&& !matchAnalysisInfo
											.getPrediction()
											.getNotify().getUrl()
											.equals("")) {
								noteText.setTextColor(MainActivity
										.getInstance().getResources()
										.getColor(
												R.color.ColorLink));
								noteText.getPaint().setFlags(
										Paint.UNDERLINE_TEXT_FLAG);
								noteText.getPaint().setAntiAlias(true);
								noteText.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										if (temMatchAnalysisInfo == null
												|| temMatchAnalysisInfo
														.getPrediction() == null
												|| temMatchAnalysisInfo
														.getPrediction()
														.getNotify() == null)
											return;

										Uri uri = Uri
												.parse(temMatchAnalysisInfo
														.getPrediction()
														.getNotify()
														.getUrl());
										String strProtocol = "NO";
										try {
											strProtocol = uri
													.getScheme().toString();
										} catch (Exception e) {

										}
										if (strProtocol
												.equals("http")
												|| strProtocol
														.equals("https")) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													uri);
											startActivity(intent);
										} else if (temMatchAnalysisInfo
												.getPrediction()
												.getNotify()
												.getUrl().startsWith("zcj://")) {
											UIUtil.DealZCJProtocol(
													getActivity(),
													temMatchAnalysisInfo
															.getPrediction()
															.getNotify()
															.getUrl(),
													"比赛详情-预测", 0, null,
													null);
										}
									}
								});
							}
							else if(matchAnalysisInfo.getPrediction().getNotify().getType() == 4){
								noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));	
								noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
								noteText.getPaint().setAntiAlias(true);
								noteText.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Notify imgNotify = temMatchAnalysisInfo.getPrediction().getNotify();
										
										if(imgNotify == null)
											return;
										
										ShareInfo shareInfo = imgNotify.getShareInfo();

										if (shareInfo != null) {
											String share_title = "";
											String share_content = "";
											String share_url = "";
											String share_logo_url = "";

											if (!TextUtils.isEmpty(shareInfo.getShareTitle()))
												share_title = shareInfo.getShareTitle();
											if (!TextUtils.isEmpty(shareInfo.getShareContent()))
												share_content = shareInfo.getShareContent();
											if (!TextUtils.isEmpty(shareInfo.getShareUrl()))
												share_url = shareInfo.getShareUrl();

											if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl()))
												share_logo_url = shareInfo.getShareLogoUrl();

											if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
												Intent intent = new Intent(
														getActivity(),
														DialogPicShareActivity.class);

												if (!TextUtils.isEmpty(shareInfo.getBgPicUrl()))
													intent.putExtra("PicUrl", shareInfo.getBgPicUrl());
												else
													intent.putExtra("PicUrl", "");
												if (!TextUtils.isEmpty(shareInfo.getBgPicUrl2()))
													intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
												else
													intent.putExtra("PicUrl1", "");

												intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());

												List<Integer> dataList = shareInfo.getSharePlatformList();
												if(dataList != null)
													intent.putExtra("data", (Serializable)dataList);
												intent.putExtra("title", share_title);
												intent.putExtra("new_des", share_content);
												intent.putExtra("url", share_url);
												intent.putExtra("new_share_logo", share_logo_url);

												getActivity().startActivity(intent);
											} else {
												new ShareHelper(
														getActivity(), 0, share_title,
														share_content, share_url, share_logo_url, "", null);
											}
										}
									}

								});
							}
						} else
							noteText.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
						predictArea.setVisibility(View.GONE);
					}
				}
			}
		}
		
		/**
		 * Renders the progress page from the cached ProgressMsg: the note bar, four data sets
		 * (progress predictions, total stats, current stats, events) and three sub-tabs that show
		 * them through showProgressFragment. The result is stored in progressMsg, which the click
		 * listeners and the child fragment arguments read later.
		 */
		public void AppendProgressInfo(int position) {
			Log.e("AppendProgressMsg", "pos " + position);
			MainActivity mainActivity = MainActivity.getInstance();
			ViewInfo viewInfo = pageInfos.get(position);
			TextView noteText = (TextView) viewInfo.layout.findViewById(R.id.note);
			final TextView progressTxt1 = (TextView) viewInfo.layout.findViewById(R.id.id_progress_txt1);
			final TextView progressTxt2 = (TextView) viewInfo.layout.findViewById(R.id.id_progress_txt2);
			final TextView progressTxt3 = (TextView) viewInfo.layout.findViewById(R.id.id_progress_txt3);
			
			Drawable drawable1 = getResources().getDrawable(
					R.drawable.bg_left_green);
			final Drawable drawable2 = getResources().getDrawable(
					R.drawable.bg_left_green_check);
			Drawable drawable3 = getResources().getDrawable(
					R.drawable.bg_right_green);
			final Drawable drawable4 = getResources().getDrawable(
					R.drawable.bg_right_green_check);
			final Drawable drawable5 = getResources().getDrawable(
					R.drawable.bg_center_green);
			final Drawable drawable6 = getResources().getDrawable(
					R.drawable.bg_center_green_check);
			
			DataCenter dataCenter = null;
			if (mainActivity != null)
				dataCenter = mainActivity.dataCenter;
			if (dataCenter != null)
				progressMsg = dataCenter.getProgressMsg(matchType,
						matchId);
			if (progressMsg != null) {
				// A notify with empty content hides the note. The styling per type matches the
				// other note bars.
				if (progressMsg.getNotify() != null && progressMsg.getNotify()
						.getContent().length() > 0) {
					noteText.setVisibility(View.VISIBLE);
					noteText.setText(progressMsg.getNotify().getContent());
					
					if (progressMsg.getNotify().getType() == 0) {
						noteText.setTextColor(MainActivity
							.getInstance().getResources()
							.getColor(R.color.ColorListTextNo));
						noteText.getPaint().setUnderlineText(false);
						noteText.setOnClickListener(null);

					} else if (progressMsg.getNotify().getType() == 1) {
						noteText.setTextColor(MainActivity
								.getInstance().getResources()
								.getColor(R.color.ColorToastText));
						noteText.getPaint().setUnderlineText(false);
						noteText.setOnClickListener(null);

					} else if (progressMsg.getNotify().getType() == 2) {
						noteText.setTextColor(MainActivity.getInstance()
								.getResources().getColor(R.color.ColorToolBar));
						noteText.getPaint().setUnderlineText(false);
						noteText.setOnClickListener(null);
					} else if (progressMsg.getNotify().getType() == 3
							&& !progressMsg.getNotify()
									.getUrl().equals("")) {
						noteText.setTextColor(MainActivity.getInstance()
								.getResources().getColor(R.color.ColorLink));
						noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						noteText.getPaint().setAntiAlias(true);
						noteText.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								// Reads progressMsg at click time, so the link follows whatever
								// the field holds then.
								if (progressMsg.getNotify() != null) {
									Uri uri = Uri.parse(progressMsg.getNotify()
											.getUrl());
									String strProtocol = "NO";
									try {
										strProtocol = uri.getScheme()
												.toString();
									} catch (Exception e) {

									}
									if (strProtocol.equals("http")
											|| strProtocol.equals("https")) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(intent);
									} else if (progressMsg.getNotify().getUrl()
											.startsWith("zcj://")) {
										UIUtil.DealZCJProtocol(
												getActivity(),
												progressMsg.getNotify()
														.getUrl(), "单场详情-赛况",
												4, null, null);
									}
								}
							}
						});
					}
					else if(progressMsg.getNotify().getType() == 4)
					{
						noteText.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));	
						noteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
						noteText.getPaint().setAntiAlias(true);
						noteText.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Notify imgNotify = progressMsg.getNotify();
								
								if(imgNotify == null)
									return;
								
								ShareInfo shareInfo = imgNotify.getShareInfo();

								if (shareInfo != null) {
									String share_title = "";
									String share_content = "";
									String share_url = "";
									String share_logo_url = "";

									if (!TextUtils.isEmpty(shareInfo.getShareTitle()))
										share_title = shareInfo.getShareTitle();
									if (!TextUtils.isEmpty(shareInfo.getShareContent()))
										share_content = shareInfo.getShareContent();
									if (!TextUtils.isEmpty(shareInfo.getShareUrl()))
										share_url = shareInfo.getShareUrl();

									if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl()))
										share_logo_url = shareInfo.getShareLogoUrl();

									if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
										Intent intent = new Intent(getActivity(),
												DialogPicShareActivity.class);

										if (!TextUtils.isEmpty(shareInfo.getBgPicUrl()))
											intent.putExtra("PicUrl", shareInfo.getBgPicUrl());
										else
											intent.putExtra("PicUrl", "");
										if (!TextUtils.isEmpty(shareInfo.getBgPicUrl2()))
											intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
										else
											intent.putExtra("PicUrl1", "");

										intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());

										List<Integer> dataList = shareInfo.getSharePlatformList();
										if(dataList != null)
											intent.putExtra("data", (Serializable)dataList);
										intent.putExtra("title", share_title);
										intent.putExtra("new_des", share_content);
										intent.putExtra("url", share_url);
										intent.putExtra("new_share_logo", share_logo_url);

										startActivity(intent);
									} else {
										new ShareHelper(
												getActivity(), 0, share_title,
												share_content, share_url, share_logo_url, "", null);
									}
								}
							}

						});
					}
				
				} else
					noteText.setVisibility(View.GONE);

				List<HashMap<String, Object>> data1 = new ArrayList<HashMap<String, Object>>();   // 比赛进展预测
				List<HashMap<String, Object>> data2 = new ArrayList<HashMap<String, Object>>();   // 实时技术统计总
				List<HashMap<String, Object>> data3 = new ArrayList<HashMap<String, Object>>();   // 实时技术统计实时
				String title1 = "";   // 比赛进展预测
				String title2 = "";   // 实时技术统计总
				String title3 = "";   // 实时技术统计实时
				String title4 = "";   // 比赛事件

				List<HashMap<String, Object>> data4 = new ArrayList<HashMap<String, Object>>();
				
				// Each cls value fills one data set, and only cls 0 to 3 have a branch.
				for (int cls = 0; cls < 6; cls++) {
					if (cls == 0) /* 比赛进展预测 */{
						// Each progress prediction becomes one row keyed by time and prediction.
						int predictionCount = progressMsg
								.getProgressPredictions()
								.getProgressPredictionCount();
						for (int i = 0; i < predictionCount; i++) {
							final Interface.ProgressPrediction prediction = progressMsg
									.getProgressPredictions()
									.getProgressPrediction(i);

							HashMap<String, Object> tmp = new HashMap<String, Object>() {
								{
									put("time", prediction.getTime());
									put("prediction",
											prediction.getPrediction());
								}
							};

							data1.add(tmp);
						}
						
						String brandName = ZuCaiApp.getInstance().isSimple ? getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name);

						if (MainActivity.isSelfUse > 0)
							title1 = brandName + " 比赛进展预测";
						else
							title1 = "比赛进展预测";
					} else if (cls == 1) /* 实时技术统计(总) */{
						int statsCount = progressMsg.getStatsMessage()
								.getStatsCount();

						// A header row of column labels is added only when stats exist, so an
						// empty list stays empty.
						if (statsCount > 0)
							data2.add(new HashMap<String, Object>() {
								{
									put("home_value1", "主队");
									put("type_name1", "项目");
									put("away_value1", "客队");
									put("home_value2", "主队");
									put("type_name2", "项目");
									put("away_value2", "客队");
								}
							});

						// Stats are paired two per row. For example, 5 stats give the header plus
						// the rows (0,1), (2,3), and 4 with an empty second half and zeros, 4 rows
						// in all.
						for (int i = 0; i < statsCount; i += 2) {
							InterfaceBase.StatMessage message = progressMsg
									.getStatsMessage().getStats(i);
							final String typeName1 = statTypeName(message
									.getType());

							final int homeValue1;
							final int awayValue1;
							final int homeValue2;
							final int awayValue2;
							final String typeName2;

							if (i + 1 < statsCount) {
								InterfaceBase.StatMessage nextMessage = progressMsg.getStatsMessage()
										.getStats(i + 1);
								typeName2 = statTypeName(nextMessage.getType());
								homeValue1 = message.getHomeValue();
								awayValue1 = message.getAwayValue();
								homeValue2 = nextMessage.getHomeValue();
								awayValue2 = nextMessage.getAwayValue();
							} else {
								// 最后一项没有配对时第二组数值置 0
								typeName2 = "";
								awayValue2 = 0;
								awayValue1 = message.getAwayValue();
								homeValue2 = 0;
								homeValue1 = message.getHomeValue();
							}

							HashMap<String, Object> tmp = new HashMap<String, Object>() {
								{
									put("home_value1", homeValue1);
									put("type_name1", typeName1);
									put("away_value1", awayValue1);
									put("home_value2", homeValue2);
									put("type_name2", typeName2);
									put("away_value2", awayValue2);
								}
							};

							data2.add(tmp);
						}

						title2 = "实时技术统计（总）";
					} else if (cls == 2) /* 实时技术统计(实时) */{
						// Same pairing for the current stats. title3 stays empty unless stats
						// exist and the server sent a title.
						int statsCount = progressMsg.getCurrentStats()
								.getStatsCount();
						title3 = "";
						if (statsCount > 0) {
							data3.add(new HashMap<String, Object>() {
								{
									put("home_value1", "主队");
									put("type_name1", "项目");
									put("away_value1", "客队");
									put("home_value2", "主队");
									put("type_name2", "项目");
									put("away_value2", "客队");
								}
							});

							for (int i = 0; i < statsCount; i += 2) {
								InterfaceBase.StatMessage message = progressMsg
										.getCurrentStats().getStats(i);
								final String typeName1 = statTypeName(message
										.getType());

								final int homeValue1;
								final int awayValue1;
								final int homeValue2;
								final int awayValue2;
								final String typeName2;

								if (i + 1 < statsCount) {
									InterfaceBase.StatMessage nextMessage = progressMsg.getCurrentStats()
											.getStats(i + 1);
									typeName2 = statTypeName(nextMessage.getType());
									homeValue1 = message.getHomeValue();
									awayValue1 = message.getAwayValue();
									homeValue2 = nextMessage.getHomeValue();
									awayValue2 = nextMessage.getAwayValue();
								} else {
									// 最后一项没有配对时第二组数值置 0
									typeName2 = "";
									awayValue2 = 0;
									awayValue1 = message.getAwayValue();
									homeValue2 = 0;
									homeValue1 = message.getHomeValue();
								}

								HashMap<String, Object> tmp = new HashMap<String, Object>() {
									{
										put("home_value1", homeValue1);
										put("type_name1", typeName1);
										put("away_value1", awayValue1);
										put("home_value2", homeValue2);
										put("type_name2", typeName2);
										put("away_value2", awayValue2);
									}
								};

								data3.add(tmp);
							}

							if (!TextUtils.isEmpty(progressMsg
									.getCurrentStatsTitle()))
								title3 = progressMsg.getCurrentStatsTitle();
							else
								title3 = "";
						}
					} else if (cls == 3) /* 比赛事件 */{
						int eventCount = progressMsg.getEventsMessage()
								.getEventCount();

						for (int i = 0; i < eventCount; i++) {
							InterfaceBase.EventMessage message = progressMsg
									.getEventsMessage().getEvent(i);
							String home_time = "";
							String home_type_name = "";
							String home_player = "";
							String away_time = "";
							String away_type_name = "";
							String away_player = "";

							// Each event fills only its own team's side; the keys of the other
							// side stay empty strings.
							if (message.getIsHomeTeam()) {
								home_time = message.getTime();
								home_type_name = eventTypeName(message.getType());
								home_player = message.getPlayerName();
							} else {
								away_time = message.getTime();
								away_type_name = eventTypeName(message.getType());
								away_player = message.getPlayerName();
							}

							final EventMessage temMessage = message;
							final String temHome_time = home_time;
							final String temHome_type_name = home_type_name;
							final String temHome_player = home_player;
							final String temAway_time = away_time;
							final String temAway_type_name = away_type_name;
							final String temAway_player = away_player;

							// A substitution becomes two rows on the team's side, first the player
							// going off (下场) and then the one coming on (上场), both with the event
							// time.
							if (message.getType() == InterfaceBase.EventType.SUBSTITUTE) {
								if (message.getIsHomeTeam()) {
									HashMap<String, Object> tmp = new HashMap<String, Object>() {
										{
											put("home_time", temHome_time);
											put("home_type_name", "下场");
											put("home_player",
													temMessage
															.getSubstitute()
															.getPlayerOut());
											put("away_time", "");
											put("away_type_name", "");
											put("away_player", "");
										}
									};

									data4.add(tmp);

									HashMap<String, Object> tmp1 = new HashMap<String, Object>() {
										{
											put("home_time", temHome_time);
											put("home_type_name", "上场");
											put("home_player",
													temMessage
															.getSubstitute()
															.getPlayerIn());
											put("away_time", "");
											put("away_type_name", "");
											put("away_player", "");
										}
									};

									data4.add(tmp1);
								} else {
									HashMap<String, Object> tmp = new HashMap<String, Object>() {
										{
											put("home_time", "");
											put("home_type_name", "");
											put("home_player", "");
											put("away_time", temAway_time);
											put("away_type_name", "下场");
											put("away_player",
													temMessage
															.getSubstitute()
															.getPlayerOut());
										}
									};

									data4.add(tmp);

									HashMap<String, Object> tmp1 = new HashMap<String, Object>() {
										{
											put("home_time", "");
											put("home_type_name", "");
											put("home_player", "");
											put("away_time", temAway_time);
											put("away_type_name", "上场");
											put("away_player",
													temMessage
															.getSubstitute()
															.getPlayerIn());
										}
									};

									data4.add(tmp1);
								}
							} else {
								HashMap<String, Object> tmp = new HashMap<String, Object>() {
									{
										put("home_time", temHome_time);
										put("home_type_name", temHome_type_name);
										put("home_player", temHome_player);
										put("away_time", temAway_time);
										put("away_type_name", temAway_type_name);
										put("away_player", temAway_player);
									}
								};

								data4.add(tmp);
							}
						}

						title4 = "比赛事件";
					}
				}

				// Final copies let the listener classes below capture the titles.
				final String futrueTitle1 = title1;
				final String futrueTitle2 = title2;
				final String futrueTitle3 = title3;
				final String futrueTitle4 = title4;

				// The first sub-tab's bean holds the three data sets; the events go into a
				// separate bean for the second sub-tab.
				final ProgressBean progressBean = new ProgressBean();
				progressBean.setItems1(data1);
				progressBean.setItems2(data2);
				progressBean.setItems3(data3);
				progressBean.setTitle1(futrueTitle1);
				progressBean.setTitle2(futrueTitle2);
				progressBean.setTitle3(futrueTitle3);
				
				progressTxt1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						progressTxt1.setTextColor(selectedTextColor);
						progressTxt1.setBackgroundDrawable(drawable2);
						progressTxt2.setTextColor(normalTextColor);
						progressTxt2.setBackgroundDrawable(drawable5);
						progressTxt3.setTextColor(normalTextColor);
						progressTxt3.setBackgroundDrawable(drawable3);

						showProgressFragment(0, progressBean);
					}
				});

				progressTxt2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						progressTxt1.setTextColor(normalTextColor);
						progressTxt1.setBackgroundDrawable(drawable1);
						progressTxt2.setTextColor(selectedTextColor);
						progressTxt2.setBackgroundDrawable(drawable6);
						progressTxt3.setTextColor(normalTextColor);
						progressTxt3.setBackgroundDrawable(drawable3);

						// A new bean is built on each click, but showProgressFragment uses it only
						// if ProgressFragment2 does not exist yet.
						ProgressBean progressBean = new ProgressBean();
						progressBean.setItems1(data4);
						progressBean.setTitle1(futrueTitle4);

						showProgressFragment(1, progressBean);
					}
				});
				progressTxt3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						progressTxt1.setTextColor(normalTextColor);
						progressTxt1.setBackgroundDrawable(drawable1);
						progressTxt2.setTextColor(normalTextColor);
						progressTxt2.setBackgroundDrawable(drawable5);
						progressTxt3.setTextColor(selectedTextColor);
						progressTxt3.setBackgroundDrawable(drawable4);
						
						// The third sub-tab passes an empty bean; WordsFragment gets its data from
						// progressMsg and matchStatusCode in showProgressFragment.
						ProgressBean progressBean = new ProgressBean();
						showProgressFragment(2, progressBean);
					}
				});
				
				// The first sub-tab is shown by default and isNewData is cleared, so buildPage
				// does not render this page again until new data arrives.
				showProgressFragment(0, progressBean);
				viewInfo.isNewData = false;
			}
		}

		/**
		 * Renders the odds page from the cached BetsList. It shows the average current odds, wires
		 * the four sub-tab labels (with the o, y, d and t headers) to showAnalysisFragment 0 to 3
		 * and opens the first. Without cached data nothing changes and isNewData stays set.
		 */
		private void AppendBetsList(int position) {
			Log.e("AppendBetsList", " pos " + position);
			MainActivity mainActivity = MainActivity.getInstance();
			ViewInfo viewInfo = pageInfos.get(position);

			DataCenter dataCenter = null;
			if (mainActivity != null)
				dataCenter = mainActivity.dataCenter;
			if (dataCenter != null)
				betsList = dataCenter
						.getBetsList(matchType, matchId);

			if (betsList != null) {
				// exclusiveInfo comes from the bets answer and feeds MatchExclusiveFragment on
				// sub-tab 3.
				exclusiveInfo = betsList.getExclusiveInfo();
				final LinearLayout headerO = (LinearLayout) viewInfo.layout
						.findViewById(R.id.betslist_header_o);
				final LinearLayout headerY = (LinearLayout) viewInfo.layout
						.findViewById(R.id.betslist_header_y);
				final LinearLayout headerD = (LinearLayout) viewInfo.layout
						.findViewById(R.id.betslist_header_d);
				final LinearLayout headerT = (LinearLayout) viewInfo.layout
						.findViewById(R.id.betslist_header_t);

				TextView curOdds = (TextView) viewInfo.layout
						.findViewById(R.id.current_odds);
				if (exclusiveInfo != null
						&& !TextUtils.isEmpty(exclusiveInfo
								.getAverageCurrentOdds()))
					curOdds.setText(exclusiveInfo.getAverageCurrentOdds());

				headerO.setVisibility(View.VISIBLE);
				headerY.setVisibility(View.GONE);
				headerD.setVisibility(View.GONE);
				headerT.setVisibility(View.GONE);
				
				final int pos = position;
				final ScrollView scrollView = (ScrollView) viewInfo.layout
						.findViewById(R.id.id_scroll_view);
				final TextView oSpText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_o_sp);
				final TextView ySpText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_y_sp);
				final TextView dSpText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_d_sp);
				final TextView tSpText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_t_sp);

				// These locals shadow the color fields with the same resource values.
				final int selectedTextColor = getResources().getColor(
						R.color.ColorWhite);
				final int normalTextColor = getResources().getColor(
						R.color.ColorbetTopBG);

				Drawable drawable1 = getResources().getDrawable(
						R.drawable.bg_left_green);
				final Drawable drawable2 = getResources().getDrawable(
						R.drawable.bg_left_green_check);
				Drawable drawable3 = getResources().getDrawable(
						R.drawable.bg_right_green);
				final Drawable drawable4 = getResources().getDrawable(
						R.drawable.bg_right_green_check);
				final Drawable drawable5 = getResources().getDrawable(
						R.drawable.bg_center_green);
				final Drawable drawable6 = getResources().getDrawable(
						R.drawable.bg_center_green_check);
				
				// Each label click shows only its own header, checks its own background, resets
				// the others and swaps the child fragment. The first and last labels use the left
				// and right shapes.
				oSpText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						headerO.setVisibility(View.VISIBLE);
						headerY.setVisibility(View.GONE);
						headerD.setVisibility(View.GONE);
						headerT.setVisibility(View.GONE);

						oSpText.setTextColor(selectedTextColor);
						oSpText.setBackgroundDrawable(drawable2);

						ySpText.setTextColor(normalTextColor);
						ySpText.setBackgroundDrawable(drawable5);
						dSpText.setTextColor(normalTextColor);
						dSpText.setBackgroundDrawable(drawable5);
						tSpText.setTextColor(normalTextColor);
						tSpText.setBackgroundDrawable(drawable3);

						showAnalysisFragment(0, pos, scrollView);
					}
				});

				ySpText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						headerO.setVisibility(View.GONE);
						headerY.setVisibility(View.VISIBLE);
						headerD.setVisibility(View.GONE);
						headerT.setVisibility(View.GONE);

						oSpText.setTextColor(normalTextColor);
						oSpText.setBackgroundDrawable(drawable1);

						ySpText.setTextColor(selectedTextColor);
						ySpText.setBackgroundDrawable(drawable6);
						dSpText.setTextColor(normalTextColor);
						dSpText.setBackgroundDrawable(drawable5);
						tSpText.setTextColor(normalTextColor);
						tSpText.setBackgroundDrawable(drawable3);

						showAnalysisFragment(1, pos, scrollView);

					}
				});

				dSpText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						headerO.setVisibility(View.GONE);
						headerY.setVisibility(View.GONE);
						headerD.setVisibility(View.VISIBLE);
						headerT.setVisibility(View.GONE);

						oSpText.setTextColor(normalTextColor);
						oSpText.setBackgroundDrawable(drawable1);

						
						ySpText.setTextColor(normalTextColor);
						ySpText.setBackgroundDrawable(drawable5);
						
						dSpText.setTextColor(selectedTextColor);
						dSpText.setBackgroundDrawable(drawable6);
						tSpText.setTextColor(normalTextColor);
						tSpText.setBackgroundDrawable(drawable3);

						showAnalysisFragment(2, pos, scrollView);

					}
				});

				tSpText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						headerO.setVisibility(View.GONE);
						headerY.setVisibility(View.GONE);
						headerD.setVisibility(View.GONE);
						headerT.setVisibility(View.VISIBLE);

						oSpText.setTextColor(normalTextColor);
						oSpText.setBackgroundDrawable(drawable1);

						
						ySpText.setTextColor(normalTextColor);
						ySpText.setBackgroundDrawable(drawable5);
						
						dSpText.setTextColor(normalTextColor);
						dSpText.setBackgroundDrawable(drawable5);
						
						tSpText.setTextColor(selectedTextColor);
						tSpText.setBackgroundDrawable(drawable4);
						

						showAnalysisFragment(3, pos, scrollView);
					}
				});
				
				showAnalysisFragment(0, pos, scrollView);
				
				viewInfo.isNewData = false;
			}
		}

		/**
		 * Binds the expert page's views into the fields that the 160 branch of onDataLoaded
		 * writes, then shows a new spinner and requests the list. The list, the swipe container
		 * and the pay views are looked up in the fragment root rather than in the page layout.
		 */
		private void AppendExclusiveInfo(int position) {
			// 设置推荐专家专家信息
			ViewInfo viewInfo = pageInfos.get(position);

			if(viewInfo != null){
				
				// 无数据布局
				analysisNoDataLayout = (LinearLayout) viewInfo.layout.findViewById(R.id.id_layout_no_data2);
				
				// 顶部图表区域
				topProgress1 = (ProgressBar) viewInfo.layout.findViewById(R.id.progressBar1);
				topProgress2 = (ProgressBar) viewInfo.layout.findViewById(R.id.progressBar2);
				topTitleLayout = (LinearLayout) viewInfo.layout.findViewById(R.id.id_txt_title_top);
				topLayout1 = (LinearLayout) viewInfo.layout.findViewById(R.id.id_layout_top1);
				topLayout2 = (LinearLayout) viewInfo.layout.findViewById(R.id.id_layout_top2);
				topWinText1 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show1);
				topDrawText1 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show2);
				topLoseText1 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show3);
				topWinText2 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show4);
				topDrawText2 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show5);
				topLoseText2 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_show6);
				
				expertName1 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_name1);
				expertName2 = (TextView) viewInfo.layout.findViewById(R.id.id_txt_name2);
				
				// The recycler needs its LinearLayoutManager before refreshRecomList sets an
				// adapter on it.
				matchList = (RecyclerView) contentView.findViewById(R.id.match_list);
				matchList.setLayoutManager(new LinearLayoutManager(SingleMatchFragment.this.getActivity()));
				
				noDataLayout = (LinearLayout) viewInfo.layout.findViewById(R.id.id_layout_no_data);

				recomSwipeLayout = (SwipeToLoadLayout2) contentView.findViewById(R.id.swipeToLoadLayout);
				recomSwipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
					@Override
					public void onRefresh() {
						syncRecomData();
					}
				});

				// 未开通分析报告权限
				payLayout = (RelativeLayout) contentView.findViewById(R.id.id_layout_pay);
				payText = (TextView) contentView.findViewById(R.id.id_txt_pay);
				
				// Replaces the progressDialog field; the expert branch of onDataLoaded dismisses
				// this dialog.
				progressDialog = new ProgressDialog(contentView.getContext());
				progressDialog.setMessage("加载数据中...\n点击可取消");
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
				
				
				syncRecomData();
				
				// nextSlot -1 with isNewData false means buildPage skips this method until
				// onDataLoaded reports new data for the page.
				viewInfo.nextSlot = -1;
				viewInfo.isNewData = false;
			}
		}

		/**
		 * Renders the fundamentals page once. It reads the cached MatchHisInfo, keeps its injury
		 * data for InjuredFragment, shows sub-tab 0 and wires the five labels to
		 * showHistoryFragment 0 to 4. Without cached data nextSlot stays 0, and the next pass
		 * tries again.
		 */
		private void AppendHistoryInfo(int position) {
			Log.e("AppendHisInfo", " pos " + position);
			MainActivity mainActivity = MainActivity.getInstance();
			ViewInfo viewInfo = pageInfos.get(position);

			DataCenter dataCenter = null;
			if (mainActivity != null)
				dataCenter = mainActivity.dataCenter;
			if (dataCenter != null){
				matchHisInfo = dataCenter.getMatchHisInfo(matchType,
						matchId);
			}
			if (matchHisInfo != null) {
				injuredMessage = matchHisInfo.getInjuredMessage();
				final ScrollView scrollView = (ScrollView) viewInfo.layout
						.findViewById(R.id.id_scroll_view);

				final TextView historyText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_history);
				final TextView sortText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_sort);
				final TextView stateText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_state);
				final TextView stopText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_stop);
				final TextView matchText = (TextView) viewInfo.layout
						.findViewById(R.id.id_txt_match);

				Drawable drawable1 = getResources().getDrawable(
						R.drawable.bg_left_green);
				final Drawable drawable2 = getResources().getDrawable(
						R.drawable.bg_left_green_check);
				Drawable drawable3 = getResources().getDrawable(
						R.drawable.bg_right_green);
				final Drawable drawable4 = getResources().getDrawable(
						R.drawable.bg_right_green_check);
				final Drawable drawable5 = getResources().getDrawable(
						R.drawable.bg_center_green);
				final Drawable drawable6 = getResources().getDrawable(
						R.drawable.bg_center_green_check);

				// The first sub-tab is shown before the labels are wired.
				showHistoryFragment(0, scrollView);

				historyText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						historyText.setTextColor(selectedTextColor);
						historyText.setBackgroundDrawable(drawable2);

						sortText.setTextColor(normalTextColor);
						sortText.setBackgroundDrawable(drawable5);

						stateText.setTextColor(normalTextColor);
						stateText.setBackgroundDrawable(drawable5);

						stopText.setTextColor(normalTextColor);
						stopText.setBackgroundDrawable(drawable5);

						matchText.setTextColor(normalTextColor);
						matchText.setBackgroundDrawable(drawable3);

						showHistoryFragment(0, scrollView);
					}
				});

				sortText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						historyText.setTextColor(normalTextColor);
						historyText.setBackgroundDrawable(drawable1);

						sortText.setTextColor(selectedTextColor);
						sortText.setBackgroundDrawable(drawable6);

						stateText.setTextColor(normalTextColor);
						stateText.setBackgroundDrawable(drawable5);

						stopText.setTextColor(normalTextColor);
						stopText.setBackgroundDrawable(drawable5);

						matchText.setTextColor(normalTextColor);
						matchText.setBackgroundDrawable(drawable3);

						showHistoryFragment(1, scrollView);
					}
				});

				stateText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						historyText.setTextColor(normalTextColor);
						historyText.setBackgroundDrawable(drawable1);

						sortText.setTextColor(normalTextColor);
						sortText.setBackgroundDrawable(drawable5);

						stateText.setTextColor(selectedTextColor);
						stateText.setBackgroundDrawable(drawable6);

						stopText.setTextColor(normalTextColor);
						stopText.setBackgroundDrawable(drawable5);

						matchText.setTextColor(normalTextColor);
						matchText.setBackgroundDrawable(drawable3);

						showHistoryFragment(2, scrollView);
					}
				});

				stopText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						historyText.setTextColor(normalTextColor);
						historyText.setBackgroundDrawable(drawable1);

						sortText.setTextColor(normalTextColor);
						sortText.setBackgroundDrawable(drawable5);

						stateText.setTextColor(normalTextColor);
						stateText.setBackgroundDrawable(drawable5);

						stopText.setTextColor(selectedTextColor);
						stopText.setBackgroundDrawable(drawable6);

						matchText.setTextColor(normalTextColor);
						matchText.setBackgroundDrawable(drawable3);

						showHistoryFragment(3, scrollView);
					}
				});

				matchText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						historyText.setTextColor(normalTextColor);
						historyText.setBackgroundDrawable(drawable1);

						sortText.setTextColor(normalTextColor);
						sortText.setBackgroundDrawable(drawable5);

						stateText.setTextColor(normalTextColor);
						stateText.setBackgroundDrawable(drawable5);

						stopText.setTextColor(normalTextColor);
						stopText.setBackgroundDrawable(drawable5);

						matchText.setTextColor(selectedTextColor);
						matchText.setBackgroundDrawable(drawable4);

						showHistoryFragment(4, scrollView);
					}
				});

				// Marks the page as filled, so buildPage does not wire it again.
				viewInfo.nextSlot = -1;
			}
		}
		
		/**
		 * Wires the in-play page once. It binds the note and the five sub-tab labels into fields
		 * that the 133 branch restyles, sets their listeners and asks for in-play data. The
		 * sub-fragment is chosen only when that answer arrives.
		 */
		private void AppendBallList(int position) {
			ViewInfo viewInfo = pageInfos.get(position);

			noteLayout = (LinearLayout) viewInfo.layout.findViewById(R.id.id_layout_note);
			noteText = (TextView) viewInfo.layout.findViewById(R.id.note);
			
			rollingTab1 = (TextView) viewInfo.layout
					.findViewById(R.id.id_rolling_txt1);
			rollingTab2 = (TextView) viewInfo.layout
					.findViewById(R.id.id_rolling_txt2);
			rollingTab3 = (TextView) viewInfo.layout
					.findViewById(R.id.id_rolling_txt3);
			rollingTab4 = (TextView) viewInfo.layout
					.findViewById(R.id.id_rolling_txt4);
			rollingTab5 = (TextView) viewInfo.layout
					.findViewById(R.id.id_rolling_txt5);

			final int selectedTextColor = getResources().getColor(
					R.color.ColorWhite);
			final int normalTextColor = getResources().getColor(
					R.color.ColorbetTopBG);

			Drawable drawable1 = getResources().getDrawable(
					R.drawable.bg_left_green);
			final Drawable drawable2 = getResources().getDrawable(
					R.drawable.bg_left_green_check);
			Drawable drawable3 = getResources().getDrawable(
					R.drawable.bg_right_green);
			final Drawable drawable4 = getResources().getDrawable(
					R.drawable.bg_right_green_check);
			final Drawable drawable5 = getResources().getDrawable(
					R.drawable.bg_center_green);
			final Drawable drawable6 = getResources().getDrawable(
					R.drawable.bg_center_green_check);
			
			rollingTab1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rollingTab1.setTextColor(selectedTextColor);
					rollingTab1.setBackgroundDrawable(drawable2);

					rollingTab2.setTextColor(normalTextColor);
					rollingTab2.setBackgroundDrawable(drawable5);

					rollingTab3.setTextColor(normalTextColor);
					rollingTab3.setBackgroundDrawable(drawable5);

					rollingTab4.setTextColor(normalTextColor);
					rollingTab4.setBackgroundDrawable(drawable5);

					rollingTab5.setTextColor(normalTextColor);
					rollingTab5.setBackgroundDrawable(drawable3);

					showRollFragment(0);
				}
			});

			rollingTab2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rollingTab1.setTextColor(normalTextColor);
					rollingTab1.setBackgroundDrawable(drawable1);

					rollingTab2.setTextColor(selectedTextColor);
					rollingTab2.setBackgroundDrawable(drawable6);

					rollingTab3.setTextColor(normalTextColor);
					rollingTab3.setBackgroundDrawable(drawable5);

					rollingTab4.setTextColor(normalTextColor);
					rollingTab4.setBackgroundDrawable(drawable5);

					rollingTab5.setTextColor(normalTextColor);
					rollingTab5.setBackgroundDrawable(drawable3);
					

					showRollFragment(1);
				}
			});

			rollingTab3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rollingTab1.setTextColor(normalTextColor);
					rollingTab1.setBackgroundDrawable(drawable1);

					rollingTab2.setTextColor(normalTextColor);
					rollingTab2.setBackgroundDrawable(drawable5);

					rollingTab3.setTextColor(selectedTextColor);
					rollingTab3.setBackgroundDrawable(drawable6);

					rollingTab4.setTextColor(normalTextColor);
					rollingTab4.setBackgroundDrawable(drawable5);

					rollingTab5.setTextColor(normalTextColor);
					rollingTab5.setBackgroundDrawable(drawable3);

					showRollFragment(2);
				}
			});

			rollingTab4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rollingTab1.setTextColor(normalTextColor);
					rollingTab1.setBackgroundDrawable(drawable1);

					rollingTab2.setTextColor(normalTextColor);
					rollingTab2.setBackgroundDrawable(drawable5);

					rollingTab3.setTextColor(normalTextColor);
					rollingTab3.setBackgroundDrawable(drawable5);

					rollingTab4.setTextColor(selectedTextColor);
					rollingTab4.setBackgroundDrawable(drawable6);

					rollingTab5.setTextColor(normalTextColor);
					rollingTab5.setBackgroundDrawable(drawable3);

					showRollFragment(3);
				}
			});

			rollingTab5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rollingTab1.setTextColor(normalTextColor);
					rollingTab1.setBackgroundDrawable(drawable1);

					rollingTab2.setTextColor(normalTextColor);
					rollingTab2.setBackgroundDrawable(drawable5);

					rollingTab3.setTextColor(normalTextColor);
					rollingTab3.setBackgroundDrawable(drawable5);

					rollingTab4.setTextColor(normalTextColor);
					rollingTab4.setBackgroundDrawable(drawable5);

					rollingTab5.setTextColor(selectedTextColor);
					rollingTab5.setBackgroundDrawable(drawable4);

					showRollFragment(4);
				}
			});
			
			// The request goes out with code 133, which onDataLoaded's in-play branch handles.
			asyncGetRollData();
			
			// buildPage renders this page only while the flag is false, so setting it prevents a
			// second wiring.
			viewInfo.isNewData = true;
		}

		/**
		 * Shows in-play sub-tab 0 to 4 (RollAnalysisFragment, RollForeFragment, RollSizeFragment,
		 * RollGoalFragment, RollBallFragment) in id_layout_roll. It does nothing until gqInfo has
		 * arrived. Each fragment gets the gqInfo current at its creation, and later data through
		 * updateRollFragments.
		 */
		private void showRollFragment(int position) {
			if (gqInfo == null)
				return;
			
			hideRollFragments();

			FragmentManager fm = SingleMatchFragment.this
					.getChildFragmentManager();
			FragmentTransaction mFragTransaction = fm.beginTransaction();
			switch (position) {
			case 0:
				if (rollAnalysisFragment == null) {
					rollAnalysisFragment = new RollAnalysisFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("gqInfo", gqInfo);

					rollAnalysisFragment.setArguments(bundle);
				}
				if (!rollAnalysisFragment.isAdded()) {
					mFragTransaction.add(R.id.id_layout_roll,
							rollAnalysisFragment);
				} else
					mFragTransaction.show(rollAnalysisFragment);
				break;
			case 1:
				if (rollForeFragment == null) {
					rollForeFragment = new RollForeFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("gqInfo", gqInfo);
					bundle.putInt("matchID", matchId);
					bundle.putSerializable("matchType", matchType);

					rollForeFragment.setArguments(bundle);
				}
				if (!rollForeFragment.isAdded()) {
					mFragTransaction.add(R.id.id_layout_roll,
							rollForeFragment);
				} else
					mFragTransaction.show(rollForeFragment);
				break;
			case 2:
				if (rollSizeFragment == null) {
					rollSizeFragment = new RollSizeFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("gqInfo", gqInfo);
					bundle.putString("homeClubName", homeClubName);
					bundle.putString("awayClubName", awayClubName);

					rollSizeFragment.setArguments(bundle);
				}
				if (!rollSizeFragment.isAdded()) {
					mFragTransaction.add(R.id.id_layout_roll,
							rollSizeFragment);
				} else
					mFragTransaction.show(rollSizeFragment);
				break;
			case 3:
				if (rollGoalFragment == null) {
					rollGoalFragment = new RollGoalFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("gqInfo", gqInfo);
					bundle.putString("homeClubName", homeClubName);
					bundle.putString("awayClubName", awayClubName);

					rollGoalFragment.setArguments(bundle);
				}
				if (!rollGoalFragment.isAdded()) {
					mFragTransaction.add(R.id.id_layout_roll,
							rollGoalFragment);
				} else
					mFragTransaction.show(rollGoalFragment);
				break;
			case 4:
				if (rollBallFragment == null) {
					rollBallFragment = new RollBallFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("gqInfo", gqInfo);
					bundle.putString("homeClubName", homeClubName);
					bundle.putString("awayClubName", awayClubName);

					rollBallFragment.setArguments(bundle);
				}
				if (!rollBallFragment.isAdded()) {
					mFragTransaction.add(R.id.id_layout_roll,
							rollBallFragment);
				} else
					mFragTransaction.show(rollBallFragment);
				break;
			}

			fm.executePendingTransactions();
			mFragTransaction.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Rebuilds all pages through buildPage; pagerAdapter exists only after onViewCreated.
	 */
	public void shareCallBack()
	{
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Asks DataCenter for this match's expert list, with this fragment as the listener. Does
	 * nothing without MainActivity or its DataCenter.
	 */
	public void syncRecomData() {
		if(MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null)
			return;
		
		MainActivity.getInstance().dataCenter.requestMatchExpertRcmList(this.matchType, this.matchId, this);
	}

	/**
	 * 滚球数据等待loading效果
	 */
	public void asyncGetRollData() {
		// Without a DataCenter no dialog is shown and no request is made.
		if (MainActivity.getInstance() == null
				|| MainActivity.getInstance().dataCenter == null)
			return;

		// A new dialog per request replaces the field, so the 133 branch of onDataLoaded dismisses
		// the latest one.
		progressDialog = new ProgressDialog(contentView.getContext());
		progressDialog.setMessage("加载数据中...\n点击可取消");
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);

		progressDialog.show(); // 显示旋转状态

		// 133 is the extra that the in-play branch of onDataLoaded checks for.
		MainActivity.getInstance().dataCenter.requestGqInfoByType(this.matchType, this.matchId,
				133, this);
	}
	

}
