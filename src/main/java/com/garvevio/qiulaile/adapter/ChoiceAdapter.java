/*
 * Lists the bet tickets the user has picked, one row per match. Each row can toggle its courage
 * mark, be deleted, or open ChoiceResultActivity to change its picks. Courage flags, pass counts
 * and the choiceBeans map live in the ZuCaiApp singleton, while the adapter's own list only drives
 * the rows. A courage change recomputes the money labels through CalMoneyUtils and may rewrite the
 * pass label. A delete saves the app's remaining choices and then notifies the
 * ChoiceChangeListener.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.garvevio.qiulaile.activity.ChoiceResultActivity;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.util.CalMoneyUtils;
import com.garvevio.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference, so the delete handler's remove also shrinks the list
	 * the caller passed in.
	 */
	private List<BetTicket> beans = new ArrayList<>();
	private Activity activity;
	/**
	 * These labels belong to the hosting screen. The first three are refreshed by
	 * CalMoneyUtils.calMoneyByOthers, and chuanText shows the pass type chosen when a courage is
	 * added.
	 */
	private TextView moneyText, bonusText, payText,chuanText;
	private int addBgColor1, addTxtColor1, addBgColor2, addTxtColor2;
	private ChoiceAdapter.ChoiceChangeListener listener;

	public ChoiceAdapter(Activity activity, List<BetTicket> beans, ChoiceAdapter.ChoiceChangeListener listener,
			TextView moneyText, TextView bonusText, TextView payText,TextView chuanText) {
		this.activity = activity;
		this.beans = beans;
		this.listener = listener;
		this.moneyText = moneyText;
		this.bonusText = bonusText;
		this.payText = payText;
		this.chuanText=chuanText;
		addBgColor1 = activity.getResources()
				.getColor(R.color.add_bg_color1);
		addTxtColor1 = activity.getResources()
				.getColor(R.color.add_txt_color1);
		addBgColor2 = activity.getResources()
				.getColor(R.color.add_bg_color2);
		addTxtColor2 = activity.getResources()
				.getColor(R.color.add_txt_color2);
	}

	public BetTicket getBean(int position) {
		return beans.get(position);
	}

	/**
	 * Swaps in a new list and redraws, so later deletes act on this new list.
	 */
	public void setBeans(List<BetTicket> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so a holder is built and tagged only when a fresh row is inflated,
		// and each call reads it back from the tag. Every text, visibility and listener below is
		// therefore set on each bind, which overwrites what the previous ticket left behind.
		final com.garvevio.qiulaile.adapter.ChoiceAdapter.ChoiceViewHolder clickHolder;
		if (convertView == null) {
			ChoiceViewHolder holder = new ChoiceViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.layout_choice_list_item, null);
			holder.deleteLayout = (RelativeLayout) convertView
					.findViewById(R.id.id_layout_choice_delete);
			holder.deleteImage = (ImageView) convertView
					.findViewById(R.id.id_img_choice_delete);

			holder.mainTeamText = (TextView) convertView.findViewById(R.id.id_txt_main_team);
			holder.visitTeamText = (TextView) convertView.findViewById(R.id.id_txt_visit_team);
			holder.numText = (TextView) convertView.findViewById(R.id.id_txt_num);
			holder.courageImage = (ImageView) convertView.findViewById(R.id.id_txt_courage);
			holder.spfLayout = (LinearLayout) convertView.findViewById(R.id.id_layout1);
			holder.rqspfLayout = (LinearLayout) convertView.findViewById(R.id.id_layout2);
			holder.zjqLayout = (LinearLayout) convertView.findViewById(R.id.id_layout3);
			holder.bqcLayout = (LinearLayout) convertView.findViewById(R.id.id_layout4);
			holder.bfLayout = (LinearLayout) convertView.findViewById(R.id.id_layout5);

			holder.redLineLayout = (LinearLayout) convertView
					.findViewById(R.id.id_layout_red_line);
			holder.letText = (TextView) convertView.findViewById(R.id.id_let_txt);
			holder.spfText = (TextView) convertView.findViewById(R.id.id_txt_spf);
			holder.rqspfText = (TextView) convertView.findViewById(R.id.id_txt_rqspf);
			holder.zjqText = (TextView) convertView.findViewById(R.id.id_txt_zjq);
			holder.bqcText = (TextView) convertView.findViewById(R.id.id_txt_bqc);
			holder.bfText = (TextView) convertView.findViewById(R.id.id_txt_bf);
			
			
			convertView.setTag(holder);
		}
		clickHolder = (ChoiceAdapter.ChoiceViewHolder) convertView
				.getTag();
		final BetTicket bean = getBean(position);
		// Each play's choice text comes from extras under a fixed key. A missing map or a missing
		// key leaves that string empty, which hides the play's layout below.
		HashMap<String, String> extras = bean.getExtras();
		String spfChoice = "";
		String rqspfChoice = "";
		String zjqChoice = "";
		String bqcChoice = "";
		String bfChoice = "";
		if(extras!=null){
		if (extras.get("胜平负") != null) {
			spfChoice = extras.get("胜平负");
		}
		if (extras.get("让球") != null) {
			rqspfChoice = extras.get("让球");
		}
		if (extras.get("总进球") != null) {
			zjqChoice = extras.get("总进球");
		}
		if (extras.get("半全场") != null) {
			bqcChoice = extras.get("半全场");
		}
		if (extras.get("比分") != null) {
			bfChoice = extras.get("比分");
		}}
		// Shows the period number after the same text that keys the second extras entry. An empty
		// number clears the text, so a recycled row shows nothing.
		if(!TextUtils.isEmpty(bean.getPeriodNo())){
			clickHolder.letText.setText("让球" + bean.getPeriodNo());
		}else{
			clickHolder.letText.setText("");
		}
		// An empty choice hides its whole layout with GONE, so a row only takes space for the
		// plays that were picked.
		if(!TextUtils.isEmpty(spfChoice)){
			clickHolder.spfLayout.setVisibility(View.VISIBLE);
			clickHolder.spfText.setText(spfChoice);
		}else{
			clickHolder.spfLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(rqspfChoice)){
			clickHolder.rqspfLayout.setVisibility(View.VISIBLE);
			clickHolder.rqspfText.setText(rqspfChoice);
		}else{
			clickHolder.rqspfLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(zjqChoice)){
			clickHolder.zjqLayout.setVisibility(View.VISIBLE);
			clickHolder.zjqText.setText(zjqChoice);
		}else{
			clickHolder.zjqLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(bqcChoice)){
			clickHolder.bqcLayout.setVisibility(View.VISIBLE);
			clickHolder.bqcText.setText(bqcChoice);
		}else{
			clickHolder.bqcLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(bfChoice)){
			clickHolder.bfLayout.setVisibility(View.VISIBLE);
			clickHolder.bfText.setText(bfChoice);
		}else{
			clickHolder.bfLayout.setVisibility(View.GONE);
		}
		
		if (bean.getBuyBuilder().getFixed()) {
			clickHolder.courageImage.setBackgroundResource(R.drawable.bg_courage_check);
		} else {
			clickHolder.courageImage.setBackgroundResource(R.drawable.bg_courage_uncheck);
		}
		// Unchecking clears the courage in ZuCaiApp, redraws the list and recomputes the money.
		// Checking is allowed only while isCourageCheck() is true; otherwise a toast reports the
		// limit from getRealChuan().
		clickHolder.courageImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bean.getBuyBuilder().getFixed()) {
					clickHolder.courageImage
							.setBackgroundResource(R.drawable.bg_courage_uncheck);
					ZuCaiApp.getInstance().addCourage(activity,
							bean.getMatchId(), false);
					notifyDataSetChanged();
					CalMoneyUtils.calMoneyByOthers(moneyText, bonusText,
							payText);
				} else {
					if(ZuCaiApp.getInstance().isCourageCheck()){
						// Adding a courage resets the pass selection. With one chosen ticket the
						// label becomes single. Otherwise, if no pass count is left, the largest
						// count up to getMaxChuan() is added: 5 tickets with a max of 4 adds 4 and
						// shows 4串1, while 3 tickets adds 3 and shows 3串1.
						ZuCaiApp.getInstance().deleteChuan();
						Map<String, BetTicket> real_beans = ZuCaiApp.getInstance().choiceBeans;
						if (real_beans.size() == 1) {
							chuanText.setText("单关");
						} else {
							if(ZuCaiApp.getInstance().chuan_nums.size()==0){
								int maxChuan= ZuCaiApp.getInstance().getMaxChuan();
								if(real_beans.size()<=maxChuan){
									ZuCaiApp.getInstance().addChuan(real_beans.size());
									chuanText.setText(real_beans.size()+"串1");
								}else{
									ZuCaiApp.getInstance().addChuan(maxChuan);
									chuanText.setText(maxChuan+"串1");
								}
							}
							else if(ZuCaiApp.getInstance().chuan_nums.size()==1){
								chuanText.setText(String.valueOf(ZuCaiApp.getInstance().chuan_nums.get(0)) + "串1");
							}else{
								chuanText.setText(String.valueOf(ZuCaiApp.getInstance().chuan_nums.get(0)) + "串1...");
							}
						}
						// The image and the ZuCaiApp courage change only after the pass label is
						// settled. The list is then redrawn and the money recomputed, so the
						// totals include the new courage.
						clickHolder.courageImage
						.setBackgroundResource(R.drawable.bg_courage_check);
				ZuCaiApp.getInstance().addCourage(activity,
						bean.getMatchId(), true);
				notifyDataSetChanged();
				CalMoneyUtils.calMoneyByOthers(moneyText, bonusText,
						payText);
					}else{
						Toast.makeText(activity, "最多可加"+ZuCaiApp.getInstance().getRealChuan()+"胆", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Opens ChoiceResultActivity for this match with its current choice. The result returns to
		// the host activity under request code 2000.
		clickHolder.redLineLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						ChoiceResultActivity.class);
				intent.putExtra("TYPE", 9999);
				intent.putExtra("matchID", bean.getMatchId());
				intent.putExtra("homeClubName", bean.getMainTeam());
				intent.putExtra("awayClubName", bean.getVisitTeam());
				intent.putExtra("matchBuyChoice", bean.getChoice());
				activity.startActivityForResult(intent, 2000);
			}
		});
		
		if (bean.getMainTeam() != null) {
			clickHolder.mainTeamText.setText(bean.getMainTeam());
		} else {
			clickHolder.mainTeamText.setText("");
		}
		if (!TextUtils.isEmpty(bean.getVisitTeam())) {
			clickHolder.visitTeamText.setText(bean.getVisitTeam());
		} else {
			clickHolder.visitTeamText.setText("");
		}
		if (!TextUtils.isEmpty(bean.getNoStr())) {
			clickHolder.numText.setText(bean.getNoStr());
		} else {
			clickHolder.numText.setText("");
		}
		// Removes the match from ZuCaiApp first, then from this list by the position captured at
		// bind time, and redraws. It then saves the values left in ZuCaiApp's choiceBeans, not
		// this list, and finally notifies the listener if one was given.
		clickHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZuCaiApp.getInstance().removeItem(bean.getMatchId());
				beans.remove(position);
				notifyDataSetChanged();
				List<BetTicket> list = new ArrayList(ZuCaiApp
						.getInstance().choiceBeans.values());
				PreferenceHelper.saveChoices(activity, list);
				if (listener != null) {
					listener.onChoiceChanged();
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views, so findViewById runs once per inflated row.
	 */
	private static class ChoiceViewHolder {
		TextView numText, mainTeamText, visitTeamText, letText, spfText, rqspfText, zjqText, bqcText, bfText;
		LinearLayout spfLayout, rqspfLayout, zjqLayout, bqcLayout, bfLayout,redLineLayout;
		RelativeLayout deleteLayout;
		ImageView deleteImage, courageImage;
	}

	/**
	 * 点击删除选項的监听器
	 */
	public interface ChoiceChangeListener {
		// 删除某个选项时的回调
		void onChoiceChanged();
	}
}
