/*
 * Binds a list of matches to rows where the user picks outcomes and odds for each match. Each row
 * reads its bean's publish data for the text and odds, and the bean's filled-choices map (keys 0
 * to 4) for the selection state. Tapping a win/draw/lose cell toggles the values 1 to 3 in map
 * keys 0 (ordinary) and 1 (handicap) and refreshes the row's selected-count label. The "+玩法" cell
 * opens ChoiceResultActivity for a result, passing the odds and that map, and setPlayMethods
 * writes a returned map back and redraws. Tapping the info image copies the match fields into
 * MainActivity's shared bundle and starts the SingleMatch screen.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.ChoiceResultActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.MatchDataBean;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no selection state of its own. Every selection is read and written through each bean's
 * getFilledChoices map, and getMatches and getSelectedMatches expose the beans to the caller.
 */
public class ExpertReleaseAdapter extends BaseAdapter
{
	private Activity 	m_activity;
	private List<MatchDataBean> m_matchesList;
	/**
	 * The only value tested is 2. It hides the play-method, handicap and left win/draw/lose
	 * layouts in every row; any other value shows them.
	 */
	private int m_type;
	/**
	 * Not used for drawing. It is forwarded unchanged as the AdapterPosition extra when the choice
	 * screen is opened.
	 */
	private int m_position;
	
	/**
	 * These colours are resolved once in the constructor. Selected cells use the check background
	 * and check text colour. Unselected cells use white, with uncheck colour 1 for labels and
	 * uncheck colour 2 for values and the "+玩法" text.
	 */
	private int m_check_bg_color;
	private int m_white_color;
	private int m_cehck_color;
	private int m_uncheck_color1;
	private int m_uncheck_color2;
	
	/**
	 * Caches a row's views in the row's tag, so findViewById runs only when a row is first
	 * inflated and not on every recycle.
	 */
	public static class ViewHolder{
		LinearLayout dateLayout;			//比赛日期段布局
		LinearLayout addPlayMethodLayout;	//添加玩法布局
		TextView addPlayMethodText;			//添加玩法"+玩法"提示文本
		View grayView;						//分隔灰色条
		LinearLayout rqLayout;				//让球布局
		LinearLayout leftSpfLayout;			//让球左侧非让球布局
		RelativeLayout spfNoMethodLayout;	//普通玩法提示文本布局
		RelativeLayout rqNoMethodLayout;	//让球玩法提示文本布局
		RelativeLayout playMethodLayout;	//玩法布局
		
		TextView noText;				//赛事编号
		TextView gameNameText;			//赛事名称
		TextView dateTimeText;			//比赛时间
		TextView mainClubText;			//主队
		TextView visitClubText;			//客队
		LinearLayout spfBg1;			//胜平负背景框1
		LinearLayout spfBg2;			//胜平负背景框2
		LinearLayout spfBg3;			//胜平负背景框3
		LinearLayout rqSpfBg1;			//让球胜平负背景框1
		LinearLayout rqSpfBg2;			//让球胜平负背景框2
		LinearLayout rqSpfBg3;			//让球胜平负背景框3
		TextView spfValueText1;			//胜平负值1
		TextView spfValueText2;			//胜平负值2
		TextView spfValueText3;			//胜平负值3
		TextView rqSpfValueText1;		//让球胜平负值1
		TextView rqSpfValueText2;		//让球胜平负值2
		TextView rqSpfValueText3;		//让球胜平负值3
		TextView rqText;				//让球数
		TextView spfLabel1;				//胜平负标签1
		TextView spfLabel2;				//胜平负标签2
		TextView spfLabel3;				//胜平负标签3
		TextView rqSpfLabel1;			//让球胜平负标签1
		TextView rqSpfLabel2;			//让球胜平负标签2
		TextView rqSpfLabel3;			//让球胜平负标签3
		
		ImageView imgIn;                //比赛的详细信息入口
	}

	public ExpertReleaseAdapter(Activity activity, List<MatchDataBean> matchesList, int type, int position)
	{
		this.m_activity = activity;
		this.m_matchesList = matchesList;
		this.m_type = type;
		this.m_position = position;
		// Looked up here once instead of on every getView call.
		this.m_check_bg_color = activity.getResources().getColor(R.color.rect_chioce_check);
		this.m_white_color = activity.getResources().getColor(R.color.ColorWhite);
		this.m_cehck_color = activity.getResources().getColor(R.color.rect_chioce_txt_check);
		this.m_uncheck_color1 = activity.getResources().getColor(R.color.rect_chioce_txt1_uncheck);
		this.m_uncheck_color2 = activity.getResources().getColor(R.color.rect_chioce_txt2_uncheck);
	}
	
	/**
	 * 刷新已选玩法
	 */
	private void updateSelectedLabel(int nPos, LinearLayout addPlayMethodLayout, TextView addPlayMethodText){
		// Sums the sizes of the lists under keys 0 to 4, so all five keys must hold non-null lists
		// whenever the map itself is non-null. For example, win and draw under key 0 plus one
		// score under key 2 gives 3, and the label reads "已选3".
		int nPlayMethodCount = 0;
		HashMap<Integer, List<Integer>> hashMap = m_matchesList.get(nPos).getFilledChoices(); 					//该条目已选玩法
		if(hashMap != null){
			nPlayMethodCount = nPlayMethodCount + hashMap.get(0).size() + hashMap.get(1).size() + hashMap.get(2).size() + hashMap.get(3).size() + hashMap.get(4).size();
		}
		
		// A count of zero puts the cell back to the white "+玩法" prompt. This matters because the
		// same view is reused for other rows.
		if(nPlayMethodCount > 0){
			addPlayMethodLayout.setBackgroundColor(m_check_bg_color);
			addPlayMethodText.setTextColor(m_cehck_color);
			addPlayMethodText.setText("已选" + nPlayMethodCount);
		}else{
			addPlayMethodLayout.setBackgroundColor(m_white_color);
			addPlayMethodText.setTextColor(m_uncheck_color2);
			addPlayMethodText.setText("+玩法");
		}
	}
	
	/**
	 * 设置选中状态背景
	 */
	private void setCheckedStyle(LinearLayout layout, TextView textLabel, TextView textValue){
		// The label and value share one colour when checked.
		layout.setBackgroundColor(m_check_bg_color);
		textLabel.setTextColor(m_cehck_color);
		textValue.setTextColor(m_cehck_color);
	}
	
	/**
	 * 设置未选中状态背景
	 */
	private void setUncheckedStyle(LinearLayout layout, TextView textLabel, TextView textValue){
		// Unlike the checked style, the label and value get different colours here.
		layout.setBackgroundColor(m_white_color);
		textLabel.setTextColor(m_uncheck_color1);
		textValue.setTextColor(m_uncheck_color2);
	}
	
	/**
	 * Indexes straight into the list, so an out-of-range position throws.
	 */
	public MatchDataBean getMatch(int position)
	{
		return this.m_matchesList.get(position);
	}
	
	/**
	 * Returns the adapter's own list object, not a copy.
	 */
	public List<MatchDataBean> getMatches()
	{
		return m_matchesList;
	}
	
	/**
	 * 设置自定义玩法返回的HashMaps
	 */
	public void setPlayMethods(int nPos, HashMap<Integer, List<Integer>> hashMaps){
		// A null map is ignored and no redraw happens.
		if(hashMaps != null){
			// Any key missing from the returned map yields null here and is stored as null below.
			List<Integer> szSpfSelectedList = hashMaps.get(0);			//胜平负选中值
			List<Integer> szRqSpfSelectedList = hashMaps.get(1);		//让球胜平负选中值
			List<Integer> szScoreSelectedList = hashMaps.get(2);		//比分选中值
			List<Integer> szScoreTotalSelectedList = hashMaps.get(3);	//总进球数选中值
			List<Integer> szSpfinalSelectedList = hashMaps.get(4);		//半全场选中值
			
			// The row's five lists are replaced by the returned ones. The redraw below runs even
			// when there is no match list.
			if(m_matchesList != null){
				HashMap<Integer, List<Integer>> hashMap = m_matchesList.get(nPos).getFilledChoices(); 					//该条目已选玩法
				hashMap.put(0, szSpfSelectedList);
				hashMap.put(1, szRqSpfSelectedList);
				hashMap.put(2, szScoreSelectedList);
				hashMap.put(3, szScoreTotalSelectedList);
				hashMap.put(4, szSpfinalSelectedList);
			}
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取选过的Match列表
	 */
	public List<MatchDataBean> getSelectedMatches(){
		// Keeps the list order and adds a match if any of its five lists is non-empty. Each bean
		// must hold all five keys with non-null lists.
		List<MatchDataBean> szSelectedMatches = new ArrayList<MatchDataBean>();
		for (MatchDataBean matchDataBean : m_matchesList)
		{
			HashMap<Integer, List<Integer>> hashMap = matchDataBean.getFilledChoices();
			if(hashMap.get(0).size() > 0 || hashMap.get(1).size() > 0 || hashMap.get(2).size() > 0 || hashMap.get(3).size() > 0 || hashMap.get(4).size() > 0){
				szSelectedMatches.add(matchDataBean);
			}
		}	
		return szSelectedMatches;
	}
	
	@Override
	public int getCount()
	{
		return this.m_matchesList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getMatch(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup)
	{
		// Views are reused across positions, so every visible property and listener below is set
		// on each call, not only for new rows.
		final ViewHolder vh;
		if (convertView == null)
		{
			vh = new ViewHolder();
			
			// Inflated with a null parent, so the row's root layout parameters from the XML are
			// not applied against the list.
			convertView = LayoutInflater.from(this.m_activity).inflate(R.layout.layout_expert_release_list_item, null);
			
			vh.dateLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_date);
			vh.addPlayMethodLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_add_play_method);
			vh.addPlayMethodText = (TextView)convertView.findViewById(R.id.id_txt_add_play_method);
			vh.grayView = convertView.findViewById(R.id.id_view_gray);
			vh.rqLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_rq);
			vh.leftSpfLayout = (LinearLayout)convertView.findViewById(R.id.id_layout_left_spf);
			vh.spfNoMethodLayout = (RelativeLayout)convertView.findViewById(R.id.id_layout_no_method1);
			vh.rqNoMethodLayout = (RelativeLayout)convertView.findViewById(R.id.id_layout_no_method2);
			vh.playMethodLayout = (RelativeLayout)convertView.findViewById(R.id.id_layout_play_method);
			
			vh.noText = (TextView)convertView.findViewById(R.id.id_txt_no);
			vh.gameNameText = (TextView)convertView.findViewById(R.id.id_txt_game_name);
			vh.dateTimeText = (TextView)convertView.findViewById(R.id.id_txt_date_time);
			vh.mainClubText = (TextView)convertView.findViewById(R.id.id_txt_main);
			vh.visitClubText = (TextView)convertView.findViewById(R.id.id_txt_visit);
			vh.spfBg1 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg1);
			vh.spfBg2 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg2);
			vh.spfBg3 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg3);
			vh.rqSpfBg1 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg4);
			vh.rqSpfBg2 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg5);
			vh.rqSpfBg3 = (LinearLayout)convertView.findViewById(R.id.id_layout_bg6);
			vh.spfValueText1 = (TextView)convertView.findViewById(R.id.id_txt_let_ball1_1);
			vh.spfValueText2 = (TextView)convertView.findViewById(R.id.id_txt_let_ball2_1);
			vh.spfValueText3 = (TextView)convertView.findViewById(R.id.id_txt_let_ball3_1);
			vh.rqSpfValueText1 = (TextView)convertView.findViewById(R.id.id_txt_let_ball4_1);
			vh.rqSpfValueText2 = (TextView)convertView.findViewById(R.id.id_txt_let_ball5_1);
			vh.rqSpfValueText3 = (TextView)convertView.findViewById(R.id.id_txt_let_ball6_1);
			vh.spfLabel1 = (TextView)convertView.findViewById(R.id.id_txt_let_ball1);
			vh.spfLabel2 = (TextView)convertView.findViewById(R.id.id_txt_let_ball2);
			vh.spfLabel3 = (TextView)convertView.findViewById(R.id.id_txt_let_ball3);
			vh.rqSpfLabel1 = (TextView)convertView.findViewById(R.id.id_txt_let_ball4);
			vh.rqSpfLabel2 = (TextView)convertView.findViewById(R.id.id_txt_let_ball5);
			vh.rqSpfLabel3 = (TextView)convertView.findViewById(R.id.id_txt_let_ball6);
			vh.rqText = (TextView)convertView.findViewById(R.id.id_txt_rq);
			vh.imgIn = (ImageView) convertView.findViewById(R.id.id_img_in);
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder)convertView.getTag();
		}

        // The listener captures this position's bean. It is re-attached on each bind so a recycled
        // row opens the right match.
        final MatchDataBean bean = getMatch(position);
        vh.imgIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity main = MainActivity.getInstance();
                // Returns silently if the bean has no match or no MainActivity instance is
                // available.
                if (bean.getMatch() == null || main == null) {
                    return;
                }
                Interface.Match m = bean.getMatch();

                Map<String, Object> szMap = MatchUtils.matchToMap(m);
                Bundle bundle = new Bundle();

                // Every map entry except realtime_score is stored as a string. The current minute
                // from the realtime score is put separately under both minute and cur_minute.
                for (Map.Entry<String, Object> entry : szMap.entrySet()) {
                    if (!entry.getKey().equals("realtime_score")) {
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }
                }
                bundle.putString("minute", m.getRealtimeScore().getCurMinute());
                // Keys written from here on replace any same-named keys copied from the map above.
                bundle.putString("match_id", "" + m.getMatchId());
                bundle.putString("home_club", m.getHomeClub());
                bundle.putString("away_club", m.getAwayClub());

                // Only the three listed match types get a name. Any other type, or a null type,
                // sends an empty string.
                String szMatchType = "";
                if (m.getMatchType() != null) {
                    if (m.getMatchType().getNumber() == InterfaceBase.MatchType.JingCai.getNumber()) {
                        szMatchType = "JingCai";
                    } else if (m.getMatchType().getNumber() == InterfaceBase.MatchType.BeiDan.getNumber()) {
                        szMatchType = "BeiDan";
                    } else if (m.getMatchType().getNumber() == InterfaceBase.MatchType.RenJiu.getNumber()) {
                        szMatchType = "RenJiu";
                    }
                }
                bundle.putString("match_type", szMatchType);
                bundle.putString("game_name", m.getGameName());
                bundle.putString("status", "" + m.getMatchStatus());
                bundle.putString("no", m.getNo());
                bundle.putString("time", m.getMatchDaytime());
                bundle.putString("home_club_rank", "" + m.getHomeRank());
                bundle.putString("away_club_rank", "" + m.getAwayRank());
                bundle.putString("cur_minute", m.getRealtimeScore().getCurMinute());

                // Cleared first so the shared bundle holds only this match's keys, then filled
                // with the same string values that go into the intent.
                main.gSingleMatchActivityBundle.clear();
                for (String key : bundle.keySet()) {
                    main.gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                }

                // An implicit intent whose action is the package name plus ".SingleMatch", so it
                // resolves through a matching intent filter rather than a class.
                Intent intent = new Intent(m_activity.getPackageName() + ".SingleMatch");
                intent.putExtras(bundle);

                m_activity.startActivity(intent);
            }
        });

		// Done on every bind because a recycled row may have been drawn under the other mode.
		if(m_type == 2){
			vh.playMethodLayout.setVisibility(View.GONE);
			vh.rqLayout.setVisibility(View.GONE);
			vh.leftSpfLayout.setVisibility(View.GONE);
		}else{
			vh.playMethodLayout.setVisibility(View.VISIBLE);
			vh.rqLayout.setVisibility(View.VISIBLE);
			vh.leftSpfLayout.setVisibility(View.VISIBLE);
		}
		
		// Recomputed on every bind from the row's current map.
		updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);		//更新"+玩法"文本
		
		//-------------------------------------------------------------------------------------------
		final Interface.MatchForRcmPublish	publish = m_matchesList.get(position).getRcmPublish();		//数据
		HashMap<Integer, List<Integer>> choices = m_matchesList.get(position).getFilledChoices();
		// Values 1, 2 and 3 stand for win, draw and lose. These list objects are captured as
		// finals and mutated in place by the cell listeners.
		final List<Integer> list = choices.get(0); 														//该条目已选胜平负(普通)
		final List<Integer> list1 = choices.get(1); 													//该条目已选让球胜平负
		
		//设置基本信息------------------------------------------------------------------------------------------
		vh.noText.setText(publish.getNo());
		vh.gameNameText.setText(publish.getGameName());
		vh.dateTimeText.setText(publish.getMatchDaytime());
		vh.mainClubText.setText(publish.getHomeClub());
		vh.visitClubText.setText(publish.getAwayClub());
		
		//设置已选的非让球胜平负背景
		if(list != null && list.contains(1))	setCheckedStyle(vh.spfBg1, vh.spfLabel1, vh.spfValueText1);
		else									setUncheckedStyle(vh.spfBg1, vh.spfLabel1, vh.spfValueText1);

		// Every cell is restyled on each bind so a recycled row never shows another match's
		// selection.
		if(list != null && list.contains(2))	setCheckedStyle(vh.spfBg2, vh.spfLabel2, vh.spfValueText2);
		else									setUncheckedStyle(vh.spfBg2, vh.spfLabel2, vh.spfValueText2);

		if(list != null && list.contains(3))	setCheckedStyle(vh.spfBg3, vh.spfLabel3, vh.spfValueText3);
		else									setUncheckedStyle(vh.spfBg3, vh.spfLabel3, vh.spfValueText3);
		
		//设置已选的让球胜平负背景
		if(list1 != null && list1.contains(1))	setCheckedStyle(vh.rqSpfBg1, vh.rqSpfLabel1, vh.rqSpfValueText1);
		else									setUncheckedStyle(vh.rqSpfBg1, vh.rqSpfLabel1, vh.rqSpfValueText1);

		if(list1 != null && list1.contains(2))	setCheckedStyle(vh.rqSpfBg2, vh.rqSpfLabel2, vh.rqSpfValueText2);
		else									setUncheckedStyle(vh.rqSpfBg2, vh.rqSpfLabel2, vh.rqSpfValueText2);

		if(list1 != null && list1.contains(3))	setCheckedStyle(vh.rqSpfBg3, vh.rqSpfLabel3, vh.rqSpfValueText3);
		else									setUncheckedStyle(vh.rqSpfBg3, vh.rqSpfLabel3, vh.rqSpfValueText3);

		//设置赔率及添加赔率控件点击事件---------------------------------------------------------------------------
		Interface.MatchSP	matchSP = publish.getSp();
		// Cleared before the odds check so a recycled row does not keep handlers from its previous
		// match when this match offers no odds.
		vh.spfBg1.setOnClickListener(null);
		vh.spfBg2.setOnClickListener(null);
		vh.spfBg3.setOnClickListener(null);
		vh.rqSpfBg1.setOnClickListener(null);
		vh.rqSpfBg2.setOnClickListener(null);
		vh.rqSpfBg3.setOnClickListener(null);
		if(matchSP != null){
			//让球数
			if(!TextUtils.isEmpty(matchSP.getRqs())){
				vh.rqText.setText(matchSP.getRqs());
			}else{
				vh.rqText.setText("");
			}
			List<Double> spfSp = matchSP.getSpfSpList(); 			//胜平负赔率
			List<Double> rqspfSp = matchSP.getRqSpfSpList(); 		//让球胜平负赔率
			// At least three odds are required. With fewer, the values and no-method layout are
			// left as they are.
			if(spfSp != null && spfSp.size() >= 3){
				double spf1 = spfSp.get(0);
				double spf2 = spfSp.get(1);
				double spf3 = spfSp.get(2);
				// Three equal odds of 1.0 mark the market as not offered: the hint shows, the
				// values hide, and no listeners are attached. For example, 1.0, 1.0, 1.0 hides the
				// values, but 1.0, 1.0, 2.5 shows them.
				if(spf1 == spf2 && spf1 == spf3 && (spf1 == 1.0f || spf2 == 1.0f || spf3 == 1.0f)){
					vh.spfNoMethodLayout.setVisibility(View.VISIBLE);
					vh.spfValueText1.setVisibility(View.GONE);
					vh.spfValueText2.setVisibility(View.GONE);
					vh.spfValueText3.setVisibility(View.GONE);
				}else{
					vh.spfNoMethodLayout.setVisibility(View.GONE);
					
					//设置赔率
					vh.spfValueText1.setText(spf1 + "");
					// Plain string conversion of the double, so 2.5 shows as "2.5" and 3.0 as
					// "3.0".
					vh.spfValueText2.setText(spf2 + "");
					vh.spfValueText3.setText(spf3 + "");
					
					vh.spfValueText1.setVisibility(View.VISIBLE);
					vh.spfValueText2.setVisibility(View.VISIBLE);
					vh.spfValueText3.setVisibility(View.VISIBLE);
					
					//胜
					vh.spfBg1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Toggles value 1. If it is present it is removed and the cell is
							// unchecked; otherwise it is added and the cell is checked.
							if(list != null && list.contains(1)){
								// The Integer cast selects remove(Object), which deletes the value
								// 1. Without it, remove(int) would delete whatever sits at index
								// 1.
								list.remove((Integer)1);
								setUncheckedStyle(vh.spfBg1, vh.spfLabel1, vh.spfValueText1);
							}else{
								list.add(1);
								setCheckedStyle(vh.spfBg1, vh.spfLabel1, vh.spfValueText1);
							}
							// Puts the same list back under key 0, then recounts so the "+玩法"
							// label follows the tap without a full redraw.
							choices.put(0, list);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
					
					//平
					vh.spfBg2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same toggle as the win cell, but for value 2.
							if(list != null && list.contains(2)){
								// The cast removes the value 2, not the element at index 2.
								list.remove((Integer)2);
								setUncheckedStyle(vh.spfBg2, vh.spfLabel2, vh.spfValueText2);
							}else{
								list.add(2);
								setCheckedStyle(vh.spfBg2, vh.spfLabel2, vh.spfValueText2);
							}
							choices.put(0, list);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
					
					//负
					vh.spfBg3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same toggle for value 3.
							if(list != null && list.contains(3)){
								// The cast removes the value 3, not the element at index 3.
								list.remove((Integer)3);
								setUncheckedStyle(vh.spfBg3, vh.spfLabel3, vh.spfValueText3);
							}else{
								list.add(3);
								setCheckedStyle(vh.spfBg3, vh.spfLabel3, vh.spfValueText3);
							}
							choices.put(0, list);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
				}
			}
			
			//设置让球赔率
			if(rqspfSp != null && rqspfSp.size() >= 3){
				// The handicap odds follow the same three-value rule as the ordinary odds above.
				double rqspf1 = rqspfSp.get(0);
				double rqspf2 = rqspfSp.get(1);
				double rqspf3 = rqspfSp.get(2);
				// Three equal odds of 1.0 again mean the handicap market is not offered, so no
				// handicap listeners are attached.
				if(rqspf1 == rqspf2 && rqspf1 == rqspf3 && (rqspf1 == 1.0f || rqspf2 == 1.0f || rqspf3 == 1.0f)){
					vh.rqNoMethodLayout.setVisibility(View.VISIBLE);
					vh.rqSpfValueText1.setVisibility(View.GONE);
					vh.rqSpfValueText2.setVisibility(View.GONE);
					vh.rqSpfValueText3.setVisibility(View.GONE);
				}else{
					vh.rqNoMethodLayout.setVisibility(View.GONE);
					
					//设置赔率
					vh.rqSpfValueText1.setText(rqspf1 + "");
					vh.rqSpfValueText2.setText(rqspf2 + "");
					vh.rqSpfValueText3.setText(rqspf3 + "");
					
					vh.rqSpfValueText1.setVisibility(View.VISIBLE);
					vh.rqSpfValueText2.setVisibility(View.VISIBLE);
					vh.rqSpfValueText3.setVisibility(View.VISIBLE);
					
					//胜
					vh.rqSpfBg1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Handicap toggles mirror the ordinary ones but mutate list1, which is
							// stored back under key 1.
							if(list1 != null && list1.contains(1)){
								// The cast removes the value 1 rather than the element at index 1.
								list1.remove((Integer)1);
								setUncheckedStyle(vh.rqSpfBg1, vh.rqSpfLabel1, vh.rqSpfValueText1);
							}else{
								list1.add(1);
								setCheckedStyle(vh.rqSpfBg1, vh.rqSpfLabel1, vh.rqSpfValueText1);
							}
							// Key 1 holds the handicap win/draw/lose picks.
							choices.put(1, list1);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
					
					//平
					vh.rqSpfBg2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Toggles handicap value 2.
							if(list1 != null && list1.contains(2)){
								list1.remove((Integer)2);
								setUncheckedStyle(vh.rqSpfBg2, vh.rqSpfLabel2, vh.rqSpfValueText2);
							}else{
								list1.add(2);
								setCheckedStyle(vh.rqSpfBg2, vh.rqSpfLabel2, vh.rqSpfValueText2);
							}
							choices.put(1, list1);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
					
					//负
					vh.rqSpfBg3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Toggles handicap value 3.
							if(list1 != null && list1.contains(3)){
								list1.remove((Integer)3);
								setUncheckedStyle(vh.rqSpfBg3, vh.rqSpfLabel3, vh.rqSpfValueText3);
							}else{
								list1.add(3);
								setCheckedStyle(vh.rqSpfBg3, vh.rqSpfLabel3, vh.rqSpfValueText3);
							}
							choices.put(1, list1);
							updateSelectedLabel(position, vh.addPlayMethodLayout, vh.addPlayMethodText);
						}
					});
				}
			}
		}
		
		//"添加玩法"控件的点击事件----------------------------------------------------------------------------------------
		vh.addPlayMethodLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Collects every odds list for the choice screen. Missing lists become empty ones
				// so the receiver gets non-null lists.
				StatisticsBean choiceData = new StatisticsBean();										//赔率
				
				Interface.MatchSP matchSP = publish.getSp();
				// With no odds data the tap does nothing and no screen opens.
				if(matchSP != null){
					List<Double> bfChoices = new ArrayList<Double>();
					if(matchSP.getBfSpList() != null){
						bfChoices = matchSP.getBfSpList();				//比分赔率
					}
					List<Double> bqcChoices = new ArrayList<Double>();					
					if(matchSP.getBqcSpList() != null){
						bqcChoices = matchSP.getBqcSpList();			//半全场赔率
					}
					List<Double> jqsChoices = new ArrayList<Double>(); 				
					if(matchSP.getJqsSpList() != null){
						jqsChoices = matchSP.getJqsSpList();			//进球数赔率
					}
					String rqs = ""; 			
					if(!TextUtils.isEmpty(matchSP.getRqs())){
						rqs = matchSP.getRqs();							//让球数
					}
					List<Double> rqspfChoices = new ArrayList<Double>();			
					if(matchSP.getRqSpfSpList() != null){
						rqspfChoices = matchSP.getRqSpfSpList();		//让球胜平负赔率
					}
					List<Double> spfChoices = new ArrayList<Double>();				
					if(matchSP.getSpfSpList() != null){
						spfChoices = matchSP.getSpfSpList();			//胜平负赔率
					}
					
					if (bfChoices != null)			choiceData.setBfOdds(bfChoices);
	                if (bqcChoices != null)			choiceData.setBqcOdds(bqcChoices);
	                if (jqsChoices != null)			choiceData.setJqsOdds(jqsChoices);
	                if (rqspfChoices != null)		choiceData.setRqspfOdds(rqspfChoices);
	                if (spfChoices != null)			choiceData.setSpfOdds(spfChoices);
	                // The title field carries the handicap count string, which is empty when there
	                // is none.
	                choiceData.setTitle(rqs);
																														
					Intent intent = new Intent();
					//跳转时的参数传递
					intent.putExtra("TYPE", 10000);
					intent.putExtra("ChoiceData", choiceData);
					// The HashMap is Serializable and is marshalled into the intent. Edits made on
					// the receiving screen do not change this row's map directly; setPlayMethods
					// writes a returned map back.
					intent.putExtra("HashMaps", choices);
					
					// An empty or null club name is sent as an empty string, so the extra is
					// always present.
					if (!TextUtils.isEmpty(publish.getHomeClub()))
			        {
						intent.putExtra("homeClubName", publish.getHomeClub());
			        } 
			        else
			        {
			        	intent.putExtra("homeClubName", "");
			        }
			        if (!TextUtils.isEmpty(publish.getAwayClub()))
			        {
			        	intent.putExtra("awayClubName", publish.getAwayClub());
			        } 
			        else
			        {
			        	intent.putExtra("awayClubName", "");
			        }
					// The key is spelled "Positon" and the receiver must read that exact spelling.
					// It carries the row index that setPlayMethods expects as nPos.
					intent.putExtra("Positon", position);
					intent.putExtra("AdapterPosition", m_position);
					intent.putExtra("matchID", publish.getMatchId() + "");
					intent.setClass(m_activity, ChoiceResultActivity.class);					//跳转到选择结果界面 
					// Request code 100 identifies this launch when the hosting activity receives
					// the result.
					m_activity.startActivityForResult(intent, 100);
				}
			}
		});

		// Returns the recycled or newly inflated row, now bound to this position.
		return convertView;
	}
	
}
