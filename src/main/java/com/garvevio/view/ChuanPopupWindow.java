/*
 * A bottom popup lets the user pick one or more chuan values, from 2 to 8, for the current bet.
 * The data comes either from a recommended BetTicket list passed in or from the app-wide choice
 * data in the ZuCaiApp singleton. The constructor works out which of seven chuan buttons to offer
 * from the match count, maxChuan and courage. If the matching ZuCaiApp list is empty, it seeds one
 * default value, paints the chosen values red and shows itself at once above the parent layout.
 * Each click flips one value in both a local flag and the ZuCaiApp list, tells the
 * ChuanChangeListener, then has CalMoneyUtils recompute the totals into the caller's TextViews.
 */
package com.garvevio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.ChuanChangeListener;
import com.garvevio.qiulaile.activity.ChoiceListActivity;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.util.CalMoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The popup is its own click handler. Only the chuan buttons that the constructor offers are given
 * this as their listener, so onClick sees only ids whose buttons were offered for the current
 * count, maxChuan and courage.
 */
public class ChuanPopupWindow extends PopupWindow implements View.OnClickListener{

	/**
	 * Inflated chuan_pop_bottom layout used as the content view. It stays null when the
	 * constructor returns early for one or zero matches.
	 */
	private View bottomView;
	/**
	 * Kept for onClick, which starts ChoiceListActivity from it. The constructor also casts it to
	 * Activity, so it must be an Activity.
	 */
	private Context context;
	/**
	 * Targets for the money recalculation after each toggle. A null summaryText chooses the
	 * calMoneyByOthers2 path over beanList; otherwise infoText and bonusText must both be non-null
	 * or no recalculation runs.
	 */
	private TextView summaryText;
	private TextView infoText;
	private TextView bonusText;
	/**
	 * Told of each toggle with the chuan value and its new state. It is called after the ZuCaiApp
	 * list has changed, and may be null.
	 */
	private ChuanChangeListener chuanListener;
	/**
	 * Chooses which ZuCaiApp list every add and delete goes to: the recom_ list when true, the
	 * plain chuan list when false.
	 */
	private boolean isRecommend;
	/**
	 * Recommended tickets. In recommend mode their size must be readable, because the constructor
	 * calls beanList.size() before any null check. They are also what calMoneyByOthers2 works
	 * from.
	 */
	private List<BetTicket> beanList;
	
	/**
	 * Button N stands for chuan N+1: chuanText1 is chuan 2 and chuanText7 is chuan 8. Every table
	 * in the constructor and onClick relies on this one-step offset.
	 */
	private TextView chuanText1, chuanText2,chuanText3,chuanText4,chuanText5,chuanText6,chuanText7;
	
	/**
	 * Text colours for the red (selected) and gray (normal) button states, read from resources
	 * once the match count is known to be above one.
	 */
	private int selectedTextColor;
	private int normalTextColor;
	
	/**
	 * Selection state per chuan value: chuanKSelected matches button chuanText(K-1). onClick
	 * trusts these flags alone to decide whether a click selects or deselects, so they must be set
	 * for every value already in the ZuCaiApp list, as the constructor's marking loop does.
	 */
	private boolean chuan2Selected = false;
	private boolean chuan3Selected = false;
	private boolean chuan4Selected = false;
	private boolean chuan5Selected = false;
	private boolean chuan6Selected = false;
	private boolean chuan7Selected = false;
	private boolean chuan8Selected = false;
	private ProgressDialog progressDialog = null;
	
	/**
	 * Per-chuan money map. In this class it is only cleared, when the popup is dismissed.
	 */
	private HashMap<Integer, Double> chuanMoneyMap = new HashMap<Integer, Double>();
	
	
	/**
	 * Builds and immediately shows the popup. Choosing recommend means beanList supplies the
	 * count, maxChuan and courage through ZuCaiApp helpers; otherwise ZuCaiApp's own choice data
	 * does. The steps run in order: offer buttons, seed a default chuan if the list is empty, run
	 * the app-side delete, mark selected buttons, then show. The final Activity cast makes a
	 * non-Activity context throw.
	 */
	public ChuanPopupWindow(Context context,LinearLayout parent,ChuanChangeListener listener, TextView summaryText,TextView infoText,TextView bonusText,boolean recommend,List<BetTicket> recommedBeanList){
		// Full screen width and height wrapped to the content, so the measured content height
		// decides the vertical placement later on.
		super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Both fields are stored before the early return below, so even a popup that is never
		// shown keeps its mode and list.
		isRecommend = recommend;
		beanList = recommedBeanList;
		int totalCount;
		int maxChuan;
		int courage;
		// All three numbers come from the same source so the button tables below stay consistent.
		// Mixing the recommended list with the app-wide choice data would offer buttons for one
		// bet and seed values for another.
		if(recommend){
			totalCount = beanList.size();
			maxChuan = ZuCaiApp.getInstance().getRecomMaxChuan(beanList);
			courage = ZuCaiApp.getInstance().getRecomTotalCourage(beanList);
		}
		else{
			// Non-recommend mode counts ZuCaiApp.choiceBeans directly; the beanList argument plays
			// no part in choosing buttons here.
			totalCount = ZuCaiApp.getInstance().choiceBeans.size();
			maxChuan = ZuCaiApp.getInstance().getMaxChuan();
			courage = ZuCaiApp.getInstance().getTotalCourage();
		}
		
		// With zero or one match there is no chuan to offer. The constructor stops before
		// inflating or showing anything, leaving bottomView, context and the TextView fields null.
		if(totalCount <= 1){
			return ;
		}
		// Colours are looked up after the early return, so the resources are only touched when the
		// popup will really be built.
		selectedTextColor = context.getResources().getColor(R.color.chuan_txt_color1);
		normalTextColor = context.getResources().getColor(R.color.chuan_txt_color2);
		
		
		// These references are only kept for popups that get built; onClick reads all of them.
		this.context = context;
		this.summaryText = summaryText;
		this.infoText = infoText;
		this.bonusText = bonusText;
		this.chuanListener = listener;
		
		// The layout is inflated with no parent; the window itself provides the MATCH_PARENT width
		// given to super.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bottomView = inflater.inflate(R.layout.chuan_pop_bottom, null);
		
		// Each lookup fills the button for one chuan value, from chuan 2 (chuanText1) up to chuan
		// 8 (chuanText7).
		chuanText1 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan1);
		chuanText2 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan2);
		chuanText3 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan3);
		chuanText4 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan4);
		chuanText5 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan5);
		chuanText6 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan6);
		chuanText7 = (TextView) bottomView.findViewById(R.id.id_txt_item_chuan7);
		// Measures with unspecified specs so getMeasuredHeight works before the window is laid
		// out. The y-offset at showing time depends on it; without this call the height would read
		// 0 and the popup would sit over the parent.
		bottomView.measure(0, 0);
		
		// show the chuan choices allowed by the match count, the max chuan and the bankers
		if(totalCount == 2){
			// Two matches offer only chuan 2. Each offered button gets the gray background and
			// this listener, while buttons left out of a branch never receive a listener.
			chuanText1.setVisibility(View.VISIBLE);
			chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
			chuanText1.setOnClickListener(this);
		}
		else if(totalCount == 3){
			// Three matches: a courage of 3 offers only chuan 3, and any other courage offers
			// chuan 2 and 3.
			if(courage == 3){
				chuanText2.setVisibility(View.VISIBLE);
				chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText2.setOnClickListener(this);
			}
			else{
				chuanText1.setVisibility(View.VISIBLE);
				chuanText2.setVisibility(View.VISIBLE);
				

				chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
				
				chuanText1.setOnClickListener(this);
				chuanText2.setOnClickListener(this);
			}
		}
		else if(totalCount == 4){
			// Four matches: courage 4 offers chuan 4, courage 3 offers 3 and 4, and courage 2 or
			// less offers 2, 3 and 4. A courage above 4 matches no branch and offers nothing.
			if(courage ==4){
				chuanText3.setVisibility(View.VISIBLE);
				chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText3.setOnClickListener(this);
			}
			else if(courage ==3){
				chuanText2.setVisibility(View.VISIBLE);
				chuanText3.setVisibility(View.VISIBLE);
				
				chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);

				chuanText2.setOnClickListener(this);
				chuanText3.setOnClickListener(this);
			}
			else if(courage <=2){
				chuanText1.setVisibility(View.VISIBLE);
				chuanText2.setVisibility(View.VISIBLE);
				chuanText3.setVisibility(View.VISIBLE);
				
				chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
				
				chuanText1.setOnClickListener(this);
				chuanText2.setOnClickListener(this);
				chuanText3.setOnClickListener(this);
			}
		}
		else if(totalCount == 5){
			// Five matches with maxChuan up to 5 cap the offer at chuan 4. The lowest value
			// offered rises with courage: 4 gives only chuan 4, 3 gives 3–4, and 2 or less gives
			// 2–4.
			if(maxChuan <= 5){
				if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
			}
			else{
				// With maxChuan above 5 the top offer for five matches is chuan 5 (chuanText4).
				// For example, courage 3 shows chuanText2, 3 and 4, which are chuan 3, 4 and 5.
				if(courage == 5){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
				
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
				}
			}
		}
		else if(totalCount == 6){
			// Six matches with maxChuan 6 offer up to chuan 6 (chuanText5). Courage 6 offers only
			// chuan 6, and each lower courage adds one more value below, down to 2–6 for courage 2
			// or less.
			if(maxChuan == 6){
				
				if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
			}
			else if(maxChuan == 8){
				// Six matches with maxChuan 8 give the same buttons as maxChuan 6, because the
				// count of six caps the top at chuan 6. For example, courage 4 offers chuan 4, 5
				// and 6.
				if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
			}
			else{
				// Six matches with any maxChuan other than 6 or 8 fall back to a top of chuan 4.
				// Courage 5 or 6 then matches no branch and nothing is offered.
				if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
			}
		}
		else if(totalCount == 7){
			// Seven matches with maxChuan 6 top out at chuan 6 (chuanText5), even though seven
			// matches are present.
			if(maxChuan == 6){
				if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);

					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);

					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
			}
			else if(maxChuan == 8){
				// Seven matches with maxChuan 8 reach chuan 7 (chuanText6). For example, courage 5
				// offers chuanText4, 5 and 6, which are chuan 5, 6 and 7, and courage 7 offers
				// only chuan 7.
				if(courage == 7){
					chuanText6.setVisibility(View.VISIBLE);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setOnClickListener(this);
				}
				else if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
				}
			}
			else{
				// For seven matches, a maxChuan other than 6 or 8 offers at most chuan 4, by the
				// same courage rules as four matches.
				if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
			}
		}
		else if(totalCount == 8){
			// For eight matches the top offer follows maxChuan: 4 gives up to chuan 4, 6 up to
			// chuan 6, 8 up to chuan 8. Since maxChuan holds one value, at most one of the three
			// blocks below runs, and any other maxChuan offers nothing.
			if(maxChuan == 4){
				if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					
					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
				}
			}
			// maxChuan 6 with eight matches offers the same sets as seven matches with maxChuan 6,
			// from chuan max(courage, 2) up to chuan 6.
			if(maxChuan == 6){
				if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);

					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);

					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
				}
			}
			else if(maxChuan == 8){
				// Eight matches with maxChuan 8 is the only case that offers chuan 8 (chuanText7).
				// Courage 3, for instance, offers chuanText2 to chuanText7, which are chuan 3 to
				// 8.
				if(courage == 8){
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setOnClickListener(this);
					chuanText7.setVisibility(View.VISIBLE);
				}
				else if(courage == 7){
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);

					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
				else if(courage == 6){
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);

					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
				else if(courage == 5){
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);
					
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
				else if(courage == 4){
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);

					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
				else if(courage == 3){
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);
					
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
				else if(courage <= 2){
					chuanText1.setVisibility(View.VISIBLE);
					chuanText2.setVisibility(View.VISIBLE);
					chuanText3.setVisibility(View.VISIBLE);
					chuanText4.setVisibility(View.VISIBLE);
					chuanText5.setVisibility(View.VISIBLE);
					chuanText6.setVisibility(View.VISIBLE);
					chuanText7.setVisibility(View.VISIBLE);

					chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
					chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
					
					chuanText1.setOnClickListener(this);
					chuanText2.setOnClickListener(this);
					chuanText3.setOnClickListener(this);
					chuanText4.setOnClickListener(this);
					chuanText5.setOnClickListener(this);
					chuanText6.setOnClickListener(this);
					chuanText7.setOnClickListener(this);
				}
			}
		}
		
		// The list to mark as selected is taken from the ZuCaiApp singleton, so selections persist
		// across popups until some other code changes that list.
		List<Integer> chuanNums = new ArrayList<Integer>();
		
		// Recommend mode reads recom_chuan_nums; non-recommend mode reads chuan_nums. The two
		// lists are kept apart so the recommended bet and the user's own picks do not share chuan
		// values.
		if(isRecommend){
			chuanNums = ZuCaiApp.getInstance().recom_chuan_nums;
			
			// An empty list gets one default value: the match count if it fits under maxChuan,
			// otherwise maxChuan. For example, 3 tickets with maxChuan 8 seeds chuan 3, and 10
			// tickets with maxChuan 6 seeds chuan 6.
			if(chuanNums.size() == 0){
				if(beanList.size() <= maxChuan){
					ZuCaiApp.getInstance().addRecomChuan(beanList.size());
				}
				else{
					ZuCaiApp.getInstance().addRecomChuan(maxChuan);
				}
				// The field is read again after the add, so the marking loop walks the list as it
				// stands after seeding.
				chuanNums = ZuCaiApp.getInstance().recom_chuan_nums;
			}
		}
		else{
			chuanNums = ZuCaiApp.getInstance().chuan_nums;
			
			if(chuanNums.size() == 0){
				// The default size here comes from getChoiceData(), while the buttons above were
				// chosen from choiceBeans.size().
				List<BetTicket> beans=ZuCaiApp.getInstance().getChoiceData();
				if(beans.size() <= maxChuan){
					ZuCaiApp.getInstance().addChuan(beans.size());
				}
				else{
					ZuCaiApp.getInstance().addChuan(maxChuan);
				}
				chuanNums = ZuCaiApp.getInstance().chuan_nums;
			}
		}
		// The app-side delete runs after seeding and before marking. The loop below then walks the
		// list reference taken above.
		if(isRecommend){
			ZuCaiApp.getInstance().deleteRecomChuan(beanList);
		}
		else{
			ZuCaiApp.getInstance().deleteChuan();
		}
		
		// Each stored value turns its button red and sets its flag, with the offset 2→chuanText1
		// through 8→chuanText7. Values outside 2 to 8 are skipped. A value is marked even if its
		// button got no listener in the tables above.
		for(int cn : chuanNums){
			if(cn == 2){
				chuanText1.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText1.setTextColor(selectedTextColor);
				chuan2Selected = true;
			}
			else if(cn == 3){
				chuanText2.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText2.setTextColor(selectedTextColor);
				chuan3Selected = true;
			}
			else if(cn == 4){
				chuanText3.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText3.setTextColor(selectedTextColor);
				chuan4Selected = true;
			}
			else if(cn == 5){
				chuanText4.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText4.setTextColor(selectedTextColor);
				chuan5Selected = true;
			}
			else if(cn == 6){
				chuanText5.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText5.setTextColor(selectedTextColor);
				chuan6Selected = true;
			}
			else if(cn == 7){
				chuanText6.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText6.setTextColor(selectedTextColor);
				chuan7Selected = true;
			}
			else if(cn == 8){
				chuanText7.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText7.setTextColor(selectedTextColor);
				chuan8Selected = true;
			}
		}
		
		
		// Focusable plus outside-touchable lets a touch outside the popup dismiss it.
		setContentView(bottomView);
		setFocusable(true);
		setOutsideTouchable(true);
		// PopupWindow only reacts to outside touches and back presses when it has a non-null
		// background, so an empty BitmapDrawable is set for that purpose and draws nothing.
		setBackgroundDrawable(new BitmapDrawable());
		
		// The context must be an Activity; any other Context throws ClassCastException here, after
		// the buttons and the ZuCaiApp lists have already been updated.
		final Activity activity = (Activity) context;

		// Dismissal clears chuanMoneyMap but leaves the ZuCaiApp chuan list as it is, so the next
		// popup shows the same selections.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.getWindow().getAttributes();
				chuanMoneyMap.clear();
			}
		});
		
		// getLocationOnScreen gives the parent's top-left corner in screen pixels. Subtracting the
		// measured popup height puts the popup's bottom edge on the parent's top: a parent at y
		// 1500 and a 300 px popup give y 1200.
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int h = getContentView().getMeasuredHeight();
		// place the popup right above the parent layout
		showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1]-h);
	}

	/**
	 * Returns the inflated content, or null if the constructor stopped early for one or zero
	 * matches.
	 */
	public View getBottomView(){
		return this.bottomView;
	}

	/**
	 * Every chuan case follows the same four steps. It flips the button's colours and the flag,
	 * updates the matching ZuCaiApp list, notifies the listener, then recalculates the money. Only
	 * the chuan value and button differ between cases.
	 */
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		// Button chuanText1 stands for chuan 2.
		case R.id.id_txt_item_chuan1:{
			
			// The local flag, not the ZuCaiApp list, decides the direction of the toggle. If the
			// flag and list ever disagree, a click could add a value twice or delete one that is
			// absent.
			if(chuan2Selected ){
				chuanText1.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText1.setTextColor(normalTextColor);
				// The delete goes to the same list the constructor seeded, chosen by isRecommend,
				// so the recommended and own-choice selections stay separate.
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(2);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(2);
				}
				chuan2Selected = false;
				
				// The listener runs after the ZuCaiApp list has changed, so a listener that reads
				// that list sees the new selection.
				if(chuanListener != null){
					chuanListener.onChuanChanged(2, false);
				}
			}
			else{
				// Selecting paints the button red with the selected colour, mirroring the
				// constructor's marking loop, so a button looks the same whether it was
				// preselected or clicked.
				chuanText1.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText1.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(2);
				}
				else{
					ZuCaiApp.getInstance().addChuan(2);
				}
				chuan2Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(2, true);
				}
			}

			// With no summaryText the recalculation works from beanList through calMoneyByOthers2.
			// Otherwise calMoneyByOthers uses the three TextViews, and it runs only when infoText
			// and bonusText are both present; a missing one leaves the totals unchanged.
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText2 toggles chuan 3 with the same steps, including the listener call and money
		// recalculation.
		case R.id.id_txt_item_chuan2:{
			if(chuan3Selected){
				chuanText2.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText2.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(3);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(3);
				}
				chuan3Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(3, false);
				}
			}
			else{
				chuanText2.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText2.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(3);
				}
				else{
					ZuCaiApp.getInstance().addChuan(3);
				}
				chuan3Selected = true;
				if(chuanListener != null){
					chuanListener.onChuanChanged(3, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText3 toggles chuan 4. The flag is chuan4Selected, one above the button's number.
		case R.id.id_txt_item_chuan3:{
			if(chuan4Selected){
				chuanText3.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText3.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(4);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(4);
				}
				chuan4Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(4, false);
				}
			}
			else{
				chuanText3.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText3.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(4);
				}
				else{
					ZuCaiApp.getInstance().addChuan(4);
				}
				chuan4Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(4, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText4 toggles chuan 5 in the list chosen by isRecommend.
		case R.id.id_txt_item_chuan4:{
			if(chuan5Selected){
				chuanText4.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText4.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(5);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(5);
				}
				chuan5Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(5, false);
				}
			}
			else{
				chuanText4.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText4.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(5);
				}
				else{
					ZuCaiApp.getInstance().addChuan(5);
				}
				chuan5Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(5, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText5 toggles chuan 6, the top offer when maxChuan is 6.
		case R.id.id_txt_item_chuan5:{
			if(chuan6Selected){
				chuanText5.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText5.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(6);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(6);
				}
				chuan6Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(6, false);
				}
			}
			else{
				chuanText5.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText5.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(6);
				}
				else{
					ZuCaiApp.getInstance().addChuan(6);
				}
				chuan6Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(6, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText6 toggles chuan 7, which the constructor only offers for seven or eight matches
		// with maxChuan 8.
		case R.id.id_txt_item_chuan6:{
			if(chuan7Selected){
				chuanText6.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText6.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(7);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(7);
				}
				chuan7Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(7, false);
				}
			}
			else{
				chuanText6.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText6.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(7);
				}
				else{
					ZuCaiApp.getInstance().addChuan(7);
				}
				chuan7Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(7, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// chuanText7 toggles chuan 8, which the constructor only offers for eight matches with
		// maxChuan 8.
		case R.id.id_txt_item_chuan7:{
			if(chuan8Selected){
				chuanText7.setBackgroundResource(R.drawable.bg_gray_chuan);
				chuanText7.setTextColor(normalTextColor);
				if(isRecommend){
					ZuCaiApp.getInstance().deleteRecomChuan(8);
				}
				else{
					ZuCaiApp.getInstance().deleteChuan(8);
				}
				chuan8Selected = false;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(8, false);
				}
			}
			else{
				chuanText7.setBackgroundResource(R.drawable.bg_red_chuan);
				chuanText7.setTextColor(selectedTextColor);

				if(isRecommend){
					ZuCaiApp.getInstance().addRecomChuan(8);
				}
				else{
					ZuCaiApp.getInstance().addChuan(8);
				}
				chuan8Selected = true;
				
				if(chuanListener != null){
					chuanListener.onChuanChanged(8, true);
				}
			}
			
			if(summaryText == null){
				CalMoneyUtils.calMoneyByOthers2(beanList,summaryText,infoText,bonusText);
			}
			else{
				if(infoText != null && bonusText != null){
					CalMoneyUtils.calMoneyByOthers(summaryText,infoText,bonusText);
				}
			}
			break;
		}
		
		// Opens ChoiceListActivity from the stored context with a plain Intent. Having no break,
		// this case runs on into default, which only breaks.
		case R.id.id_btn_sure:{
			context.startActivity(new Intent(context,ChoiceListActivity.class));
		}
		
		default:
			break;
		}
	}
}
