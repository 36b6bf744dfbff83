/*
 * Displays up to three pie charts of big, equal and small percentages for each of the home and
 * away sides, plus each side's recent match list, all taken from the GqBigSmallInfo inside a
 * GqInfo. onCreateView inflates the layout once and caches every view in fields. onActivityCreated
 * does the first bind from the fragment arguments. updateData rebinds later, but only after the
 * ForeLinearlayout action callback has set isUpdate. Both bind paths run the same steps in order:
 * the ForeLinearlayout area, then home pies, away pies, header and divider visibility, and finally
 * the two history lists. Each team header's visibility is derived from the pie layouts that
 * bindPieChart has just shown or hidden, so the pies must be bound before those checks.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.HistoryMatchAdapter;
import com.garvevio.server.Interface.AreaContent;
import com.garvevio.server.Interface.BigSmallStats;
import com.garvevio.server.Interface.BigSmallStats.BigSmallStat;
import com.garvevio.server.Interface.GqBigSmallInfo;
import com.garvevio.server.Interface.GqInfo;
import com.garvevio.server.Interface.HistoryMatchList;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ForeLinearlayout;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Holds the views cached by onCreateView; onActivityCreated and updateData both read them, so
 * neither may run before the view has been created.
 */
public class RollSizeFragment extends Fragment {
	private View rootView;
	/**
	 * Cleared after the first onActivityCreated whether or not any data was bound, so later calls
	 * never rebind from the arguments; new data only arrives through updateData.
	 */
	private boolean needsInit = true;
	private ForeLinearlayout foreLayout;
	private LinearLayout homePieLayout1, homePieLayout2, homePieLayout3;
	private LinearLayout awayPieLayout1, awayPieLayout2, awayPieLayout3;
	private PieChartView homePieChart1,homePieChart2,homePieChart3,awayPieChart1,awayPieChart2,awayPieChart3;
	private TextView pieTitle1, pieTitle2, pieTitle3,pieTitle4,pieTitle5,pieTitle6;
	private TextView homeTitle,awayTitle;
	private TextView homeHistoryTitle,awayHistoryTitle;
	private HistoryMatchAdapter homeHistoryAdapter,awayHistoryAdapter;
	private LinearLayout calLayout;
	private View calView,awayLineView;
	private LinearLayout homeHistoryLayout,awayHistoryLayout;
	private ListView homeList,awayList;
	/**
	 * Set by the ForeLinearlayout action callback that each bind registers, and cleared by
	 * updateData once it receives a non-null GqInfo; while it is false, updateData does nothing.
	 */
	public boolean isUpdate = false;
    /**
     * Prefixes of the history-list titles; onActivityCreated turns a missing or empty argument
     * into an empty string, so the concatenated title never contains the text null.
     */
    private String homeClubName="",awayClubName="";

	/**
	 * Fills one pie chart from one stat and sets the matching pie title. index picks the title
	 * TextView: 0 to 2 for the home pies and 3 to 5 for the away pies, and any other value sets no
	 * title. The chart is always given new PieChartData, even when that data has no slices.
	 */
	private void bindPieChart(PieChartView pieChart,LinearLayout pieLayout,BigSmallStats.BigSmallStat bigSmallStat,int index) {
		PieChartData pieData = new PieChartData();
		List<SliceValue> pieValues = new ArrayList<SliceValue>();

		// All three percentages exactly zero means no data: the layout is hidden and the chart
		// gets an empty slice list. Callers read this visibility afterwards to decide whether to
		// show the team header.
		if (bigSmallStat.getBigPercent() == 0.0
				&& bigSmallStat.getEqualPercent() == 0.0
				&& bigSmallStat.getSmallPercent() == 0.0) {
			pieLayout.setVisibility(View.GONE);
		} else {
			pieLayout.setVisibility(View.VISIBLE);
			// A slice is added only when its percentage is non-zero, so a zero share leaves no
			// empty wedge; for example big 60, equal 0, small 40 gives two slices, a ColorPieWin
			// slice of 60 and a ColorPieLose slice of 40, in big, equal, small order.
			if (bigSmallStat.getBigPercent() != 0.0) {
				SliceValue value1 = new SliceValue(
						bigSmallStat.getBigPercent(),
						this.getResources().getColor(
								R.color.ColorPieWin));
				// A missing title becomes an empty label, so every slice has its label set
				// explicitly while the chart keeps labels switched on.
				if (!TextUtils.isEmpty(bigSmallStat.getBigTitle()))
					value1.setLabel(bigSmallStat.getBigTitle());
				else
					value1.setLabel("");
				pieValues.add(value1);
			}
			if (bigSmallStat.getEqualPercent() != 0.0) {
				SliceValue value2 = new SliceValue(
						bigSmallStat.getEqualPercent(),
						this.getResources().getColor(
								R.color.ColorPieDraw));
				if (!TextUtils.isEmpty(bigSmallStat.getEqualTitle()))
					value2.setLabel(bigSmallStat.getEqualTitle());
				else
					value2.setLabel("");
				pieValues.add(value2);
			}
			if (bigSmallStat.getSmallPercent() != 0.0) {
				SliceValue value3 = new SliceValue(bigSmallStat.getSmallPercent(),this.getResources().getColor(R.color.ColorPieLose));
				if (!TextUtils.isEmpty(bigSmallStat.getSmallTitle()))
					value3.setLabel(bigSmallStat.getSmallTitle());
				else
					value3.setLabel("");
				pieValues.add(value3);
			}

		}
		// An empty stat title leaves the TextView's earlier text in place rather than clearing it.
		if(index==0){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle1.setText(bigSmallStat.getTitle());
			}
		}else if(index==1){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle2.setText(bigSmallStat.getTitle());
			}
		}else if(index==2){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle3.setText(bigSmallStat.getTitle());
			}
		}else if(index==3){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle4.setText(bigSmallStat.getTitle());
			}
		}else if(index==4){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle5.setText(bigSmallStat.getTitle());
			}
		}
		else if(index==5){
			if(!TextUtils.isEmpty(bigSmallStat.getTitle())){
				pieTitle6.setText(bigSmallStat.getTitle());
			}
		}

		bigSmallStat.getTitle();
		// The center circle, labels and a label text size of 9 are applied to every chart,
		// including one with no slices.
		pieData.setValues(pieValues);
		pieData.setHasCenterCircle(true);
		pieData.setHasLabels(true);
		pieData.setValueLabelTextSize(9);
		pieChart.setPieChartData(pieData);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs on the first call only: it reads the club names and the serialized GqInfo from the
		// arguments and binds everything. A null GqBigSmallInfo skips the whole bind but still
		// clears needsInit.
		if (needsInit) {
			Bundle args = this.getArguments();
			homeClubName = args.getString("homeClubName");
			if(TextUtils.isEmpty(homeClubName))
				homeClubName = "";
			awayClubName = args.getString("awayClubName");
			if(TextUtils.isEmpty(awayClubName))
				awayClubName = "";
			// Requires the arguments to hold a GqInfo under the key gqInfo.
			GqInfo gqInfo = (GqInfo) args.getSerializable("gqInfo");
			GqBigSmallInfo info = gqInfo.getBigSmallInfo();
			if(info!=null){
			AreaContent content = info.getContent();
			foreLayout.bindArea(content, getActivity(), "赛事详情-滚球大小球");
			// The callback only raises isUpdate; the actual rebind happens on the next updateData
			// call.
			foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
				@Override
				public void onAction() {
					isUpdate = true;
				}
			});
			BigSmallStats homeStats = info.getHomeStats();
			if (homeStats != null) {
				List<BigSmallStat> listHomeStat = homeStats.getStatList();
				if(listHomeStat!=null&&listHomeStat.size()>0){
					// Only the first three entries are bound, to the home pies with indices 0 to
					// 2. Extra entries are ignored, and with fewer than three entries the unused
					// pies keep whatever visibility they already had.
					for(int i=0;i<listHomeStat.size();i++){
						BigSmallStat tempStat = listHomeStat.get(i);
						if(i==0){
							bindPieChart(homePieChart1,homePieLayout1,tempStat,i);
						}else if(i==1){
							bindPieChart(homePieChart2,homePieLayout2,tempStat,i);
						}else if(i==2){
							bindPieChart(homePieChart3,homePieLayout3,tempStat,i);
						}
					}
				}
				// The home header is shown only if at least one home pie layout is visible after
				// binding. When homeStats is null this whole block is skipped and the header keeps
				// its previous visibility.
				if(homePieLayout1.getVisibility()==View.GONE&&homePieLayout2.getVisibility()==View.GONE&&homePieLayout3.getVisibility()==View.GONE){
					homeTitle.setVisibility(View.GONE);
				}else{
					homeTitle.setVisibility(View.VISIBLE);
					TextViewHelper.setTextOrHide(homeTitle, homeStats.getTitle());
				}
				
			}
			BigSmallStats awayStats = info.getAwayStats();
			if (awayStats != null) {
				List<BigSmallStat> listAwayStat = awayStats.getStatList();
				if(listAwayStat!=null&&listAwayStat.size()>0){
					for(int i=0;i<listAwayStat.size();i++){
						BigSmallStat tempStat = listAwayStat.get(i);
						if(i==0){
							// Away entries use index i+3, so away entry 0 sets pieTitle4 and entry
							// 2 sets pieTitle6.
							bindPieChart(awayPieChart1,awayPieLayout1,tempStat,i+3);
						}else if(i==1){
							bindPieChart(awayPieChart2,awayPieLayout2,tempStat,i+3);
						}else if(i==2){
							bindPieChart(awayPieChart3,awayPieLayout3,tempStat,i+3);
						}
					}
				}
				if(awayPieLayout1.getVisibility()==View.GONE&&awayPieLayout2.getVisibility()==View.GONE&&awayPieLayout3.getVisibility()==View.GONE){
					awayTitle.setVisibility(View.GONE);
				}else{
					awayTitle.setVisibility(View.VISIBLE);
					TextViewHelper.setTextOrHide(awayTitle, awayStats.getTitle());
				}
			}
			if(homeTitle.getVisibility()==View.VISIBLE){
				calView.setVisibility(View.VISIBLE);
			}else{
				calView.setVisibility(View.GONE);
			}
			if(homeTitle.getVisibility()==View.VISIBLE){
				awayLineView.setVisibility(View.VISIBLE);
			}else{
				awayLineView.setVisibility(View.GONE);
			}
			//主客队任一有数据，显示中间布局
			if(homeTitle.getVisibility()!=View.VISIBLE&&awayTitle.getVisibility()!=View.VISIBLE){
				// The middle layout and calView are hidden only when neither team header is
				// visible, so calView ends with the same visibility as calLayout.
				calLayout.setVisibility(View.GONE);
				calView.setVisibility(View.GONE);
			}else{
				calLayout.setVisibility(View.VISIBLE);
				calView.setVisibility(View.VISIBLE);
			}
			// A null HistoryMatchList leaves the home history section as it was, while a null or
			// empty list inside it hides the section.
			HistoryMatchList homeMatchList = info.getHomeMatchs();
			if(homeMatchList!=null){
				List listMatch = homeMatchList.getHistoryMatchList();
				if(listMatch!=null&&listMatch.size()>0){
					homeHistoryLayout.setVisibility(View.VISIBLE);
					// The title is the club name, the fixed text and the match count; for five
					// matches it reads the club name followed by 近5场.
					homeHistoryTitle.setText(homeClubName+"近"+listMatch.size()+"场");
					homeHistoryAdapter.setMatches(listMatch);
					// Runs after setMatches so it works on the rows just handed to the adapter.
					UIUtil.setListViewHeight(this.homeList, false);
				}else{
					homeHistoryLayout.setVisibility(View.GONE);
				}
				
			}
			HistoryMatchList awayMatchList = info.getAwayMatchs();
			if(awayMatchList!=null){
				
				List listMatch = awayMatchList.getHistoryMatchList();
				if(listMatch!=null&&listMatch.size()>0){
					awayHistoryLayout.setVisibility(View.VISIBLE);
					awayHistoryTitle.setText(awayClubName+"近"+listMatch.size()+"场");
					awayHistoryAdapter.setMatches(listMatch);
					UIUtil.setListViewHeight(this.awayList, false);
				}else{
					awayHistoryLayout.setVisibility(View.GONE);
				}
			}
			}
		needsInit = false;
		}

	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views are inflated and looked up only on the first call; later calls return the same
		// cached rootView with the fields and data bound earlier.
		if (rootView == null) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			rootView = inflater.inflate(R.layout.layout_fragment_roll_size,
					container, false);
			 awayLineView = rootView.findViewById(R.id.id_line_away );
			 foreLayout = (ForeLinearlayout)rootView.findViewById(R.id.id_layout_fore);
			 homePieLayout1 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc1);
			 homePieLayout2 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc2);
			 homePieLayout3 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc3);
			 awayPieLayout1 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc4);
			 awayPieLayout2 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc5);
			 awayPieLayout3 = (LinearLayout)rootView.findViewById(R.id.id_layout_pc6);
			 calLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_cal);
			 calView = rootView.findViewById(R.id.id_view_cal);
			 homeTitle = (TextView)rootView.findViewById(R.id.id_txt_home_title);
			 awayTitle = (TextView)rootView.findViewById(R.id.id_txt_away_title);
			 homeHistoryTitle = (TextView)rootView.findViewById(R.id.id_txt_main_history);
			 awayHistoryTitle = (TextView)rootView.findViewById(R.id.id_txt_away_history);
			 homePieChart1 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart1);
			 homePieChart2 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart2);
			 homePieChart3 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart3);
			 
			 awayPieChart1 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart4);
			 awayPieChart2 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart5);
			 awayPieChart3 = (PieChartView)rootView.findViewById(R.id.predict_pie_chart6);
			 
			 pieTitle1 = (TextView)rootView.findViewById(R.id.id_txt_pie1);
			 pieTitle2 = (TextView)rootView.findViewById(R.id.id_txt_pie2);
			 pieTitle3 = (TextView)rootView.findViewById(R.id.id_txt_pie3);
			 
			 pieTitle4 = (TextView)rootView.findViewById(R.id.id_txt_pie4);
			 pieTitle5 = (TextView)rootView.findViewById(R.id.id_txt_pie5);
			 pieTitle6 = (TextView)rootView.findViewById(R.id.id_txt_pie6);
			 homeHistoryLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_history_home);
			 awayHistoryLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_history_away);
			 homeList = (ListView)rootView.findViewById(R.id.roll_size_list);
			 // The home and away lists each get their own adapter, built the same way; both stay
			 // empty until a bind calls setMatches.
			 homeHistoryAdapter =  new HistoryMatchAdapter(this.getActivity(), 1);
			 homeList.setAdapter(homeHistoryAdapter);
			 awayList =  (ListView)rootView.findViewById(R.id.roll_size_list2);
			 awayHistoryAdapter = new HistoryMatchAdapter(this.getActivity(), 1);
			 awayList.setAdapter(awayHistoryAdapter);
		}

		return rootView;
	}
	
	/**
	 * Rebinds from a fresh GqInfo using the same steps as onActivityCreated, but only while
	 * isUpdate is set; otherwise the call is ignored. It uses the cached views, so onCreateView
	 * must have run first.
	 */
	public void updateData(GqInfo gqInfo){
		if(isUpdate){
			if(gqInfo!=null){
				GqBigSmallInfo info = gqInfo.getBigSmallInfo();
				if(info!=null){
				AreaContent content = info.getContent();
				foreLayout.bindArea(content, getActivity(), "赛事详情-滚球大小球");
				// A new callback is registered on every rebind, so the next ForeLinearlayout
				// action sets isUpdate again.
				foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
					@Override
					public void onAction() {
						isUpdate = true;
					}
				});
				BigSmallStats homeStats = info.getHomeStats();
				if (homeStats != null) {
					List<BigSmallStat> listHomeStat = homeStats.getStatList();
					// Uses the same slot mapping as the first bind: indices 0 to 2 for home and 3
					// to 5 for away, with entries past the third ignored.
					if(listHomeStat!=null&&listHomeStat.size()>0){
						for(int i=0;i<listHomeStat.size();i++){
							BigSmallStat tempStat = listHomeStat.get(i);
							if(i==0){
								bindPieChart(homePieChart1,homePieLayout1,tempStat,i);
							}else if(i==1){
								bindPieChart(homePieChart2,homePieLayout2,tempStat,i);
							}else if(i==2){
								bindPieChart(homePieChart3,homePieLayout3,tempStat,i);
							}
						}
					}
					if(homePieLayout1.getVisibility()==View.GONE&&homePieLayout2.getVisibility()==View.GONE&&homePieLayout3.getVisibility()==View.GONE){
						homeTitle.setVisibility(View.GONE);
					}else{
						homeTitle.setVisibility(View.VISIBLE);
						TextViewHelper.setTextOrHide(homeTitle, homeStats.getTitle());
					}
					
				}
				BigSmallStats awayStats = info.getAwayStats();
				if (awayStats != null) {
					List<BigSmallStat> listAwayStat = awayStats.getStatList();
					if(listAwayStat!=null&&listAwayStat.size()>0){
						for(int i=0;i<listAwayStat.size();i++){
							BigSmallStat tempStat = listAwayStat.get(i);
							if(i==0){
								bindPieChart(awayPieChart1,awayPieLayout1,tempStat,i+3);
							}else if(i==1){
								bindPieChart(awayPieChart2,awayPieLayout2,tempStat,i+3);
							}else if(i==2){
								bindPieChart(awayPieChart3,awayPieLayout3,tempStat,i+3);
							}
						}
					}
					if(awayPieLayout1.getVisibility()==View.GONE&&awayPieLayout2.getVisibility()==View.GONE&&awayPieLayout3.getVisibility()==View.GONE){
						awayTitle.setVisibility(View.GONE);
					}else{
						awayTitle.setVisibility(View.VISIBLE);
						TextViewHelper.setTextOrHide(awayTitle, awayStats.getTitle());
					}
				}
				
				if(homeTitle.getVisibility()==View.VISIBLE){
					calView.setVisibility(View.VISIBLE);
				}else{
					calView.setVisibility(View.GONE);
				}
				if(homeTitle.getVisibility()==View.VISIBLE){
					awayLineView.setVisibility(View.VISIBLE);
				}else{
					awayLineView.setVisibility(View.GONE);
				}
				//主客队任一有数据，显示中间布局
				if(homeTitle.getVisibility()!=View.VISIBLE&&awayTitle.getVisibility()!=View.VISIBLE){
					calLayout.setVisibility(View.GONE);
					calView.setVisibility(View.GONE);
				}else{
					calLayout.setVisibility(View.VISIBLE);
					calView.setVisibility(View.VISIBLE);
				}
				
				// History handling matches the first bind: a non-empty list shows the section,
				// sets the titled count and refreshes the adapter, and an empty or null list hides
				// it.
				HistoryMatchList homeMatchList = info.getHomeMatchs();
				if(homeMatchList!=null){
					List listMatch = homeMatchList.getHistoryMatchList();
					if(listMatch!=null&&listMatch.size()>0){
						homeHistoryLayout.setVisibility(View.VISIBLE);
						homeHistoryTitle.setText(homeClubName+"近"+listMatch.size()+"场");
						homeHistoryAdapter.setMatches(listMatch);
						  UIUtil.setListViewHeight(this.homeList, false);
					}else{
						homeHistoryLayout.setVisibility(View.GONE);
					}
					
				}
				HistoryMatchList awayMatchList = info.getAwayMatchs();
				if(awayMatchList!=null){
					
					List listMatch = awayMatchList.getHistoryMatchList();
					if(listMatch!=null&&listMatch.size()>0){
						awayHistoryLayout.setVisibility(View.VISIBLE);
						awayHistoryTitle.setText(awayClubName+"近"+listMatch.size()+"场");
						awayHistoryAdapter.setMatches(listMatch);
						UIUtil.setListViewHeight(this.awayList, false);
					}else{
						awayHistoryLayout.setVisibility(View.GONE);
					}
				}
				}
				// Cleared whenever gqInfo is non-null, even if it held no GqBigSmallInfo; a null
				// gqInfo leaves isUpdate set, so the next call tries again.
				isUpdate = false;
			}
		}
	}

}
