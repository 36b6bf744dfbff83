/*
 * Binds each BetTicket in the list to a row showing its number, both team names, a text derived
 * from getPeriodNo, and up to five pick groups read from the ticket's extras map. Each row has a
 * courage image that toggles the ticket's selected flag and a delete area that removes the ticket.
 * Both actions change the list and the shared ZuCaiApp recom_chuan_nums. They then refresh the
 * adapter. The courage toggle also rewrites chuanText and passes the list and the money and reward
 * views to CalMoneyUtils.calMoneyByOthers2. A delete reports through OnMatchRemovedListener.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.util.CalMoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The constructor keeps the caller's list reference, not a copy, so a row's delete also
	 * shrinks the list the caller holds.
	 */
	private List<BetTicket> matches = new ArrayList<BetTicket>();
	private OnMatchRemovedListener removeListener;
	/**
	 * The courage toggle rewrites this label with a count in the form N串1, or with 单关 when only
	 * one match is listed.
	 */
	private TextView chuanText;
	private TextView moneyText;
	private TextView rewardText;
	/**
	 * Only the value 2 is tested. It raises the number of rows needed before a delete is allowed.
	 */
	private int selectMode;

	public ChoiceListAdapter(Activity activity, List<BetTicket> matches, OnMatchRemovedListener listener,
			TextView chuanText, int mode, TextView moneyText2, TextView rewardText2) {
		this.activity = activity;
		this.matches = matches;
		this.removeListener = listener;
		this.chuanText = chuanText;
		this.moneyText=moneyText2;
		this.rewardText=rewardText2;
		this.selectMode = mode;
	}

	public BetTicket getMatch(int position) {
		return matches.get(position);
	}

	public List<BetTicket> getMatches() {
		return matches;
	}

	/**
	 * Rows bound after this call point their toggle and delete handlers at the new list.
	 */
	public void setMatches(List<BetTicket> matches) {
		this.matches = matches;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {		
		return matches.size();
	}

	@Override
	public Object getItem(int position) {
		return getMatch(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are looked up only when a row is inflated. A recycled row reuses the holder stored
		// in its tag, so every view below must be reset on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_choice_list_item, null);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_choice_delete);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.id_img_choice_delete);
			holder.mainTeamText = (TextView) convertView.findViewById(R.id.id_txt_main_team);
			holder.visitTeamText = (TextView) convertView.findViewById(R.id.id_txt_visit_team);
			holder.numText = (TextView) convertView.findViewById(R.id.id_txt_num);
			holder.courageImage = (ImageView) convertView
					.findViewById(R.id.id_txt_courage);
			holder.spfLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout1);
			holder.rqspfLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout2);
			holder.zjqLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout3);
			holder.bqcLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout4);
			holder.bfLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout5);
			holder.redLineLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout_red_line);			
			holder.letText = (TextView) convertView.findViewById(R.id.id_let_txt);
			holder.spfText = (TextView) convertView.findViewById(R.id.id_txt_spf);
			holder.rqspfText = (TextView) convertView.findViewById(R.id.id_txt_rqspf);
			holder.zjqText = (TextView) convertView.findViewById(R.id.id_txt_zjq);
			holder.bqcText = (TextView) convertView.findViewById(R.id.id_txt_bqc);
			holder.bfText = (TextView) convertView.findViewById(R.id.id_txt_bf);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A missing key leaves its string empty, which hides that pick group below. A null extras
		// map hides all five groups.
		final BetTicket match = getMatch(position);	
		HashMap<String, String> extras=match.getExtras();
		String spf="",rqspf="",zjq="",bqc="",bf="";
		if(extras!=null){
			if(extras.get("胜平负")!=null){
				spf=extras.get("胜平负");
			}
			if(extras.get("让球")!=null){
				rqspf=extras.get("让球");
			}
			if(extras.get("总进球")!=null){
				zjq=extras.get("总进球");
			}
			if(extras.get("半全场")!=null){
				bqc=extras.get("半全场");
			}
			if(extras.get("比分")!=null){
				bf=extras.get("比分");
			}

		}
		// The text is cleared first because a recycled row may still show the text of an earlier
		// match.
		holder.letText.setText("");
		if(!TextUtils.isEmpty(match.getPeriodNo())){
			holder.letText.setText("让球"+match.getPeriodNo());
		}	
		if(!TextUtils.isEmpty(spf)){
			holder.spfLayout.setVisibility(View.VISIBLE);
			holder.spfText.setText(spf);
		}
		else{
			holder.spfLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(rqspf)){
			holder.rqspfLayout.setVisibility(View.VISIBLE);
			holder.rqspfText.setText(rqspf);
		}
		else{
			holder.rqspfLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(zjq)){
			holder.zjqLayout.setVisibility(View.VISIBLE);
			holder.zjqText.setText(zjq);
		}
		else{
			holder.zjqLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(bqc)){
			holder.bqcLayout.setVisibility(View.VISIBLE);
			holder.bqcText.setText(bqc);
		}
		else{
			holder.bqcLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(bf)){
			holder.bfLayout.setVisibility(View.VISIBLE);
			holder.bfText.setText(bf);
		}
		else{
			holder.bfLayout.setVisibility(View.GONE);
		}
		if (match.isSelected()) {
			holder.courageImage
					.setBackgroundResource(R.drawable.bg_courage_check);
		} else {
			holder.courageImage
					.setBackgroundResource(R.drawable.bg_courage_uncheck);
		}

		// The listener captures this bind's match and holder and is replaced on every bind, so a
		// recycled row never acts on the match it showed before.
		holder.courageImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Unselecting is never refused. Only selecting goes through the ZuCaiApp check.
				if (match.isSelected()) {
					holder.courageImage
							.setBackgroundResource(R.drawable.bg_courage_uncheck);
					match.setSelected(false);
					notifyDataSetChanged();					
					CalMoneyUtils.calMoneyByOthers2(matches,null, moneyText, rewardText);
				}
				else{					
					// The label is updated before this match is flagged as selected. With one
					// match it shows 单关. With no stored count it stores and shows the smaller of
					// the list size and getRecomMaxChuan; for example, 5 matches with a maximum of
					// 3 store 3 and show 3串1. With one stored count it shows that count, and with
					// several it shows the first count followed by "...".
					if(ZuCaiApp.getInstance().isRecomCourageCheck(matches)){
						ZuCaiApp.getInstance().deleteRecomChuan(matches);
						if(matches.size()==1){
							chuanText.setText("单关");
						}
						else if (ZuCaiApp.getInstance().recom_chuan_nums.size()==0){				        	
							int real_chuan=ZuCaiApp.getInstance().getRecomMaxChuan(matches);
							if(matches.size()<=real_chuan){
								ZuCaiApp.getInstance().addRecomChuan(matches.size());
								chuanText.setText(matches.size()+"串1");
							}
							else{
								ZuCaiApp.getInstance().addRecomChuan(real_chuan);
								chuanText.setText(real_chuan+"串1");
							}
			        		
			        	}
						else if(ZuCaiApp.getInstance().recom_chuan_nums.size()==1){
			        		chuanText.setText(String.valueOf(ZuCaiApp.getInstance().recom_chuan_nums.get(0))+"串1");
			        	}
			        	else{
			        		chuanText.setText(String.valueOf(ZuCaiApp.getInstance().recom_chuan_nums.get(0))+"串1"+"...");
			        	}
						holder.courageImage
						.setBackgroundResource(R.drawable.bg_courage_check);
						match.setSelected(true);
						notifyDataSetChanged();
						CalMoneyUtils.calMoneyByOthers2(matches,null, moneyText, rewardText);
					}
					else{
						// When the check fails, a toast reports the count from getRealChuan and
						// the match stays unselected.
						int real_chuan=ZuCaiApp.getInstance().getRealChuan();
						Toast.makeText(activity, "最多可加"+real_chuan+"胆", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		if (match.getMainTeam() != null) {
			holder.mainTeamText.setText(match.getMainTeam());
		} else {
			holder.mainTeamText.setText("");
		}
		if (!TextUtils.isEmpty(match.getVisitTeam())) {
			holder.visitTeamText.setText(match.getVisitTeam());
		} else {
			holder.visitTeamText.setText("");
		}
		if (!TextUtils.isEmpty(match.getNoStr())) {
			holder.numText.setText(match.getNoStr());
		} else {
			holder.numText.setText("");
		}

		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// In mode 2 a delete goes ahead only while more than nine rows exist, so 10 rows
				// may drop to 9. In other modes it is refused only when exactly two rows remain.
				if(selectMode==2) {
					if(matches.size()>9) {

					} else {
						Toast.makeText(activity, "请至少保留九场比赛", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (matches.size() == 2) {
					Toast.makeText(activity, "请至少保留两场比赛", Toast.LENGTH_SHORT).show();
					return;
				}
				// Stored counts are cleared before the removal, since the toggle handler derives
				// them from the list size.
				ZuCaiApp.getInstance().recom_chuan_nums.clear();
				// This uses the position captured at bind time. notifyDataSetChanged rebinds the
				// visible rows, so their handlers pick up the shifted positions.
				matches.remove(position);	
				notifyDataSetChanged();
				// The listener is optional, and null skips the callback.
				if (removeListener != null) {
					removeListener.onMatchRemoved();
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds a row's child views once per inflated row, so rebinding skips findViewById.
	 */
	private static class ViewHolder {
		RelativeLayout deleteLayout;
		ImageView deleteImage; 
		TextView mainTeamText;
		TextView letText;
		TextView visitTeamText;
		TextView spfText;
		TextView rqspfText;
		TextView zjqText;
		TextView bqcText;
		TextView bfText;		
		TextView numText;
		ImageView courageImage;	
		LinearLayout spfLayout;
		LinearLayout rqspfLayout;
		LinearLayout zjqLayout;
		LinearLayout bqcLayout;
		LinearLayout bfLayout;
		LinearLayout redLineLayout;

	}

	/**
	 * This is called after a row has been removed from the list and the adapter has been
	 * refreshed.
	 */
	public interface OnMatchRemovedListener {
		void onMatchRemoved();
	}

}
