/*
 * Binds a list of expert recommendation items to rows of a list, one inflated row per item.
 * getView inflates a row or reuses a recycled one, caching its child views in a ViewHolder that is
 * stored as the row's tag. It then fills the expert profile part from the item's base info: an
 * avatar loaded with Glide, badges, a fan count and one ROI stat. Next it fills the recommendation
 * part: a click handler that checks login and VIP level through the MainActivity singleton's
 * userCenter, the pay or check panel, the read count, the time and up to five bet groups from the
 * first buy choice. Colors are resolved once in the constructor and shared by every row.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.server.Interface.ExpertBaseInfo;
import com.garvevio.server.Interface.ExpertRcmBaseInfo;
import com.garvevio.server.Interface.ExpertRcmInfo;
import com.garvevio.server.Interface.ExpertRcmItem;
import com.garvevio.server.Interface.MatchBuyChoice;
import com.garvevio.server.Interface.MatchSP;
import com.garvevio.server.Interface.RcmStat;
import com.garvevio.server.Interface.UserInfo;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.UIUtil;

import java.util.List;

/**
 * Holds the caller's list by reference, so later changes to it show up only once the list view is
 * told the data changed.
 */
public class ExpertRcmAdapter extends BaseAdapter {
	private List<ExpertRcmItem> items;
	private Activity activity;
	private int listTextColor;
	private int drawColor;
	/**
	 * Passed to getSptoRed for bet groups whose choice is finished.
	 */
	private int winColor;
	/**
	 * Used as the text color of the expert level badge when getExpertLevel is 1.
	 */
	private int loseColor;
	/**
	 * Used as the text color of the expert level badge for any expert level other than 1.
	 */
	private int orangeColor;

	public ExpertRcmAdapter(Activity activity, List<ExpertRcmItem> items) {
		this.activity = activity;
		this.items = items;

		// Colors are looked up once here, so getView does not query resources again for each row
		// it binds.
		Resources res = activity.getResources();
		listTextColor = res.getColor(R.color.ColorListTextNo);
		drawColor = res.getColor(R.color.ColorPieDraw);
		winColor = res.getColor(R.color.ColorPieWin);
		loseColor = res.getColor(R.color.ColorPieLose);
		orangeColor = res.getColor(R.color.ColorOrange);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1, as List.get does.
	 */
	public ExpertRcmItem getRcmItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRcmItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A new row is inflated only when the list has no recycled view to offer. The child
			// lookups below then run once per row view, not once per bind.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.layout_match_recom_item, null);

				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_item);

				holder.payLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_pay);
				holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_check);

				holder.nameText = (TextView) convertView.findViewById(R.id.id_txt_name);
				holder.followImage = (ImageView) convertView.findViewById(R.id.id_txt_label);
				holder.expertLevelText = (TextView) convertView.findViewById(R.id.id_txt_labe2);
				holder.fansText = (TextView) convertView.findViewById(R.id.id_txt_fans);

				holder.rateText = (TextView) convertView.findViewById(R.id.id_txt_rate);
				holder.rateNameText = (TextView) convertView.findViewById(R.id.id_txt_rate_name);

				holder.spfLabel = (TextView) convertView.findViewById(R.id.id_txt_spf);
				holder.rqspfLabel = (TextView) convertView.findViewById(R.id.id_txt_rqspf);
				holder.zjqLabel = (TextView) convertView.findViewById(R.id.id_txt_zjq);
				holder.bqcLabel = (TextView) convertView.findViewById(R.id.id_txt_bqc);
				holder.bfLabel = (TextView) convertView.findViewById(R.id.id_txt_bf);

				holder.spfText = (TextView) convertView.findViewById(R.id.id_txt_spf2);
				holder.rqspfText = (TextView) convertView.findViewById(R.id.id_txt_rqspf2);
				holder.zjqText = (TextView) convertView.findViewById(R.id.id_txt_zjq2);
				holder.bqcText = (TextView) convertView.findViewById(R.id.id_txt_bqc2);
				holder.bfText = (TextView) convertView.findViewById(R.id.id_txt_bf2);

				holder.readText = (TextView) convertView.findViewById(R.id.id_txt_read);
				holder.timeText = (TextView) convertView.findViewById(R.id.id_txt_show_time);
				holder.matchTypeText = (TextView) convertView.findViewById(R.id.id_txt_match_type);

				holder.paySpfText = (TextView) convertView.findViewById(R.id.id_txt_pay_spf);
				holder.payRqspfText = (TextView) convertView.findViewById(R.id.id_txt_pay_rqspf);
				holder.payZjqText = (TextView) convertView.findViewById(R.id.id_txt_pay_zjq);
				holder.payBqcText = (TextView) convertView.findViewById(R.id.id_txt_pay_bqc);
				holder.payBfText = (TextView) convertView.findViewById(R.id.id_txt_pay_bf);

				holder.vipText = (TextView) convertView.findViewById(R.id.id_txt_vip);

				holder.vFlagImage = (ImageView) convertView.findViewById(R.id.id_img_flag);
				holder.expertFlagImage = (ImageView) convertView.findViewById(R.id.id_img_flag2);
				holder.headImage = (ImageView) convertView.findViewById(R.id.id_img_head);

				// The tag is how the else branch gets the holder back. Without it, the cast below
				// would yield null.
				convertView.setTag(holder);
			} else {
				// A recycled view still shows the last item bound to it. Each view is therefore
				// set or cleared on every path below, or it would show stale values.
				holder = (ViewHolder) convertView.getTag();
			}

			ExpertRcmItem item = getRcmItem(position);
			ExpertBaseInfo baseInfo = item.getBaseInfo();

			// When baseInfo is null, none of the profile views are touched in this call.
			if (baseInfo != null) {
				String imgUrl = baseInfo.getHeadPicUrlTn();
				// A null or empty URL falls through to the default head icon set in the else
				// branch.
				if (!TextUtils.isEmpty(imgUrl)) {

					// The uncached load is chosen only when a logged-in user's uid equals this
					// expert's uid. A missing MainActivity instance or userCenter falls back to
					// the cached load.
					if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
						UserInfo usrInfo = MainActivity.getInstance().userCenter.getUserInfo();
						// A null UserInfo also takes the cached path below.
						if (usrInfo != null && usrInfo.getUid() == baseInfo.getUid()) {

							// the current user's own head picture is loaded without caching
							Glide.with(activity)
								.load(imgUrl)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.skipMemoryCache(true)
								.fitCenter()
								.transform(new CircleTransform(activity))
								.into(holder.headImage);

						} else {

							// Other experts' pictures use Glide's default caching and the same
							// circular crop.
							Glide.with(activity)
								.load(imgUrl)
								.fitCenter()
								.transform(new CircleTransform(activity))
								.into(holder.headImage);
						}
					} else {
						Glide.with(activity)
							.load(imgUrl)
							.fitCenter()
							.transform(new CircleTransform(activity))
							.into(holder.headImage);
					}
				} else {
					holder.headImage.setImageResource(R.drawable.icon_head);
				}

				// Level 1 shows the red icon and level 2 the blue one. For example, level 0 sets
				// GONE, so the flag takes up no space.
				int vLevel = baseInfo.getVLevel();
				if (vLevel == 1) {
					holder.vFlagImage.setVisibility(View.VISIBLE);
					holder.vFlagImage.setImageResource(R.drawable.icon_mine_v_red);
				} else if (vLevel == 2) {
					holder.vFlagImage.setVisibility(View.VISIBLE);
					holder.vFlagImage.setImageResource(R.drawable.icon_mine_v_blue);
				} else {
					holder.vFlagImage.setVisibility(View.GONE);
				}

				// Status 1 shows the single icon and 3 the double icon. Any other value, including
				// 2, sets INVISIBLE, which keeps the icon's space in the layout.
				int followStatus = baseInfo.getFollowStatus();
				if (followStatus == 1) {
					holder.followImage.setImageResource(R.drawable.icon_notice_single);
					holder.followImage.setVisibility(View.VISIBLE);
				} else if (followStatus == 3) {
					holder.followImage.setImageResource(R.drawable.icon_notice_double);
					holder.followImage.setVisibility(View.VISIBLE);
				} else {
					holder.followImage.setVisibility(View.INVISIBLE);
				}

				// Whether the badge is visible depends only on the level string. getExpertLevel
				// separately picks the style: 1 gets the blue background with loseColor text, and
				// anything else gets the orange style.
				if (!TextUtils.isEmpty(baseInfo.getExpertLevelStr())) {

					holder.expertLevelText.setText(baseInfo.getExpertLevelStr());
					holder.expertLevelText.setVisibility(View.VISIBLE);
					if (baseInfo.getExpertLevel() == 1) {
						holder.expertLevelText.setBackgroundResource(R.drawable.icon_fans_blue_expert);
						holder.expertLevelText.setTextColor(loseColor);
					} else {
						holder.expertLevelText.setBackgroundResource(R.drawable.icon_fans_expert);
						holder.expertLevelText.setTextColor(orangeColor);
					}

				} else {
					holder.expertLevelText.setVisibility(View.GONE);
				}


				// Level 1 hides the flag but keeps its space. Levels 2 and 3 pick an icon, and any
				// other value hides the flag the same way as level 1.
				int expertLevel2 = baseInfo.getExpertLevel2();
				if (expertLevel2 == 1) {
					holder.expertFlagImage.setVisibility(View.INVISIBLE);
				} else if (expertLevel2 == 2) {
					holder.expertFlagImage.setVisibility(View.VISIBLE);
					holder.expertFlagImage.setImageResource(R.drawable.icon_expert1_new);
				} else if (expertLevel2 == 3) {
					holder.expertFlagImage.setVisibility(View.VISIBLE);
					holder.expertFlagImage.setImageResource(R.drawable.icon_expert2_new);
				} else {
					holder.expertFlagImage.setVisibility(View.INVISIBLE);
				}


				
				// A null or empty name is cleared explicitly, so a recycled row does not keep the
				// previous expert's name.
				if (!TextUtils.isEmpty(baseInfo.getUserName())) {
					holder.nameText.setText(baseInfo.getUserName());
				} else {
					holder.nameText.setText("");
				}

				// The count is appended to a fixed prefix, so a count of 120 becomes the prefix
				// followed by "120".
				holder.fansText.setText("粉丝" + baseInfo.getFansCnt());

				// The count must be at least 2 because only the second stat entry (index 1) is
				// shown. With fewer entries, the rate texts are cleared.
				holder.rateText.setText("");
				holder.rateNameText.setText("");
				// get(1) relies on getRcmStatCount matching the list size. The null check guards
				// only the list itself.
				if (baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >= 2) {
					RcmStat rcmStat = baseInfo.getRcmStatList().get(1);
					if (rcmStat != null) {
						// ROI and its name are set independently. Either one left empty keeps the
						// blank value set just above.
						if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
							holder.rateText.setText(rcmStat.getRcmRoi());
						}

						if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
							holder.rateNameText.setText(rcmStat.getRcmRoiName());
						}
					}
				}
			}
			
			// With no rcmInfo, the click listener is removed in the else branch. The read count,
			// time, panels and bet views are not updated.
			ExpertRcmInfo rcmInfo = item.getRcmInfo();
			if (rcmInfo != null) {
				ExpertRcmBaseInfo rcmBaseInfo = rcmInfo.getBaseInfo();

				// A new listener is set on every bind, so a recycled row opens the item it
				// currently shows and not an earlier one.
				holder.itemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// A required level of 0 opens the recommendation directly, with no login
						// or VIP check.
						if (rcmInfo.getNeedVipLevel() == 0) { // 全部免费
							Intent intent = new Intent(activity, RecomMatchActivity.class);
							intent.putExtra("RcmId", rcmInfo.getRcmId());
							intent.putExtra("UId", rcmInfo.getUid());
							activity.startActivity(intent);
						} else {
							// If MainActivity or its userCenter is missing, a click on a paid item
							// does nothing.
							if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {

								if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
									UIUtil.showNeedAccountDialog(activity, "", "");
								} else {
									int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
									String title = "专家推荐-" + rcmInfo.getRcmId();
									// Opens when the user's level is at least the required level,
									// or when the required level is exactly 100, whatever the
									// user's level. For example, required 2 with user level 1
									// shows the buy dialog.
									if (vipLevel >= rcmInfo.getNeedVipLevel() || rcmInfo.getNeedVipLevel() == 100) { // 拥有vip权限
											Intent intent = new Intent(activity, RecomMatchActivity.class);
											intent.putExtra("RcmId", rcmInfo.getRcmId());
											intent.putExtra("UId", rcmInfo.getUid());
											activity.startActivity(intent);
									} else {
										// The dialog receives the required level and the title
										// built above from the recommendation id.
										UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), title, false, 0, null, false, 0);
									}
								}
							}
						}
					}
				});

				// This check uses only the >= comparison, so a required level of 100 shows the pay
				// panel unless the user's level is at least 100, even though a click still opens
				// the item.
				if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {

					if (MainActivity.getInstance().userCenter.getVipLevel() >= rcmInfo.getNeedVipLevel()) {
						holder.payLayout.setVisibility(View.GONE);
						holder.checkLayout.setVisibility(View.VISIBLE);
					} else {
						holder.payLayout.setVisibility(View.VISIBLE);
						holder.checkLayout.setVisibility(View.GONE);
						// Button text from the pay entry info takes priority. Without it, a
						// required level of 1 shows "VIP特权" and any other level shows "SVIP特权".
						if (rcmInfo.getPayEntrInfo() != null) {
							if (!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())) {
								holder.vipText.setText(rcmInfo.getPayEntrInfo().getBtnText());
							} else {
								if (rcmInfo.getNeedVipLevel() == 1) {
									holder.vipText.setText("VIP特权");
								} else {
									holder.vipText.setText("SVIP特权");
								}
							}
						} else {
							if (rcmInfo.getNeedVipLevel() == 1) {
								holder.vipText.setText("VIP特权");
							} else {
								holder.vipText.setText("SVIP特权");
							}
						}
					}

				} else {
					// Without a user center the pay panel is shown, but vipText is not updated
					// here.
					holder.payLayout.setVisibility(View.VISIBLE);
					holder.checkLayout.setVisibility(View.GONE);
				}

				// The int is turned into a String first, because TextView.setText(int) would treat
				// the number as a string resource id.
				holder.readText.setText("" + rcmInfo.getReadUserCnt());

				if (!TextUtils.isEmpty(rcmInfo.getTime())) {
					holder.timeText.setText(rcmInfo.getTime());
				} else {
					holder.timeText.setText("");
				}

				// All fifteen bet views are hidden first, and the match type is cleared. The
				// blocks below then show only the groups that have content, so nothing left over
				// from a recycled row stays visible.
				hideBetViews(holder);
				holder.matchTypeText.setText("");

				// Only the first buy choice is shown. The count check keeps get(0) from running on
				// an empty list.
				if (rcmBaseInfo != null && rcmBaseInfo.getBuyChoicesCount() > 0) {

					MatchBuyChoice choice = rcmBaseInfo.getBuyChoicesList().get(0);

					if (choice != null) {
						MatchSP sp = choice.getSp();
						MatchType matchType = choice.getMatchType();
						// Only JingCai, BeiDan and RenJiu set a label. Any other type, or null,
						// leaves the text empty.
						if (matchType != null) {
							if (matchType == MatchType.JingCai) {
								holder.matchTypeText.setText("竞彩");
							} else if (matchType == MatchType.BeiDan) {
								holder.matchTypeText.setText("北单");
							} else if (matchType == MatchType.RenJiu) {
								holder.matchTypeText.setText("胜负彩");
							}
						}

						// The third argument of changeToStr goes 0, 1, 2, 3, 4 for the spf, rqspf,
						// jqs, bqc and bf lists. Each block shows its label, text and pay text
						// together when the result is non-empty and hides all three when it is
						// empty. When sp is null, all five blocks stay hidden.
						List<Integer> spfchoices = choice.getSpfChoiceList();
						if (sp != null) {
							List<Double> spfSplist = choice.getSp().getSpfSpList();
							String spfResult = ZuCaiApp.getInstance().changeToStr(spfchoices, spfSplist,
									0, sp.getRqs());

							if (!TextUtils.isEmpty(spfResult)) {
								holder.spfLabel.setVisibility(View.VISIBLE);
								holder.spfText.setVisibility(View.VISIBLE);
								holder.paySpfText.setVisibility(View.VISIBLE);

								// A finished choice passes the result, winColor and the text view
								// to getSptoRed. An unfinished one sets the plain result text.
								if (choice.getIsFinished()) {
									ZuCaiApp.getInstance().getSptoRed(spfResult, winColor, holder.spfText);
								} else {
									holder.spfText.setText(spfResult);
								}
							} else {
								holder.spfLabel.setVisibility(View.GONE);
								holder.spfText.setVisibility(View.GONE);
								holder.paySpfText.setVisibility(View.GONE);
							}
						}

						List<Integer> rqspfchoices = choice.getRqspfChoiceList();
						if (sp != null) {
							List<Double> rqspfSplist = choice.getSp().getRqSpfSpList();
							
							// rqs is turned from null or empty into "" only for this rqspf call.
							// The other four calls pass sp.getRqs() as it is.
							String rqs = "";
							if(!TextUtils.isEmpty(sp.getRqs()))
								rqs = sp.getRqs();
							
							String rqspfResult = ZuCaiApp.getInstance().changeToStr(rqspfchoices, rqspfSplist, 1, rqs);

							// Both labels get the fixed prefix plus rqs only when rqs is
							// non-empty. Otherwise they keep whatever text they already had.
							if (!TextUtils.isEmpty(sp.getRqs())) {
								holder.rqspfLabel.setText("让球" + sp.getRqs());
								holder.payRqspfText.setText("让球" + sp.getRqs());
							}

							if (!TextUtils.isEmpty(rqspfResult)) {
								holder.rqspfLabel.setVisibility(View.VISIBLE);
								holder.rqspfText.setVisibility(View.VISIBLE);
								holder.payRqspfText.setVisibility(View.VISIBLE);

								if (choice.getIsFinished()) {
									ZuCaiApp.getInstance().getSptoRed(rqspfResult, winColor, holder.rqspfText);
								} else {
									holder.rqspfText.setText(rqspfResult);
								}
							} else {
								holder.rqspfLabel.setVisibility(View.GONE);
								holder.rqspfText.setVisibility(View.GONE);
								holder.payRqspfText.setVisibility(View.GONE);
							}
						}

						List<Integer> jqschoices = choice.getJqsChoiceList();
						if (sp != null) {
							List<Double> jqsSplist = choice.getSp().getJqsSpList();
							String jqsResult = ZuCaiApp.getInstance().changeToStr(jqschoices, jqsSplist,
									2, sp.getRqs());

							if (!TextUtils.isEmpty(jqsResult)) {
								holder.zjqLabel.setVisibility(View.VISIBLE);
								holder.zjqText.setVisibility(View.VISIBLE);
								holder.payZjqText.setVisibility(View.VISIBLE);

								if (choice.getIsFinished()) {
									ZuCaiApp.getInstance().getSptoRed(jqsResult, winColor, holder.zjqText);
								} else {
									holder.zjqText.setText(jqsResult);
								}
							} else {
								holder.zjqLabel.setVisibility(View.GONE);
								holder.zjqText.setVisibility(View.GONE);
								holder.payZjqText.setVisibility(View.GONE);
							}
						}

						List<Integer> bqcchoices = choice.getBqcChoiceList();

						if (sp != null) {
							List<Double> bqcSplist = choice.getSp().getBqcSpList();
							String bqcResult = ZuCaiApp.getInstance().changeToStr(bqcchoices, bqcSplist,
									3, sp.getRqs());

							if (!TextUtils.isEmpty(bqcResult)) {
								holder.bqcLabel.setVisibility(View.VISIBLE);
								holder.bqcText.setVisibility(View.VISIBLE);
								holder.payBqcText.setVisibility(View.VISIBLE);

								if (choice.getIsFinished()) {
									ZuCaiApp.getInstance().getSptoRed(bqcResult, winColor, holder.bqcText);
								} else {
									holder.bqcText.setText(bqcResult);
								}
							} else {
								holder.bqcLabel.setVisibility(View.GONE);
								holder.bqcText.setVisibility(View.GONE);
								holder.payBqcText.setVisibility(View.GONE);
							}
						}

						List<Integer> bfchoices = choice.getBfChoiceList();
						if (sp != null) {
							List<Double> bfSplist = choice.getSp().getBfSpList();
							String bfResult = ZuCaiApp.getInstance().changeToStr(bfchoices, bfSplist,
									4, sp.getRqs());

							if (!TextUtils.isEmpty(bfResult)) {
								holder.bfLabel.setVisibility(View.VISIBLE);
								holder.bfText.setVisibility(View.VISIBLE);
								holder.payBfText.setVisibility(View.VISIBLE);

								if (choice.getIsFinished()) {
									ZuCaiApp.getInstance().getSptoRed(bfResult, winColor, holder.bfText);
								} else {
									holder.bfText.setText(bfResult);
								}
							} else {
								holder.bfLabel.setVisibility(View.GONE);
								holder.bfText.setVisibility(View.GONE);
								holder.payBfText.setVisibility(View.GONE);
							}

						}

					}
				}
			} else {
				// Clears the listener so a recycled row whose item has no rcmInfo does not open an
				// earlier item.
				holder.itemLayout.setOnClickListener(null);
			}

		return convertView;
	}

	/**
	 * Hides all five bet groups, with label, text and pay text for each, in the same order as the
	 * blocks in getView.
	 */
	private static void hideBetViews(ViewHolder holder) {
		hideViews(holder.spfLabel, holder.spfText, holder.paySpfText,
				holder.rqspfLabel, holder.rqspfText, holder.payRqspfText,
				holder.zjqLabel, holder.zjqText, holder.payZjqText,
				holder.bqcLabel, holder.bqcText, holder.payBqcText,
				holder.bfLabel, holder.bfText, holder.payBfText);
	}

	/**
	 * Sets each view to GONE, which frees its layout space. A null element throws
	 * NullPointerException when setVisibility is called on it.
	 */
	static void hideViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * One holder exists per inflated row view and is kept as its tag. Its fields are assigned only
	 * in the inflate branch of getView and reused on every later bind.
	 */
	private static class ViewHolder {

		LinearLayout itemLayout;
		RelativeLayout payLayout;
		RelativeLayout checkLayout;

		TextView nameText; // 昵称
		ImageView followImage; // 关注状态
		TextView expertLevelText; // 专家标示
		TextView fansText; // 粉丝

		TextView rateText; // 百分比
		TextView rateNameText; // 历史战绩

		TextView spfLabel; //胜平负
		TextView rqspfLabel; //主让
		TextView zjqLabel; //进球数
		TextView bqcLabel; //半全场
		TextView bfLabel; //比分

		TextView spfText; //胜平负
		TextView rqspfText; //主让
		TextView zjqText; //进球数
		TextView bqcText; //半全场
		TextView bfText; //比分

		TextView readText; // 阅读
		TextView timeText; // 时间提示
		TextView matchTypeText; // 赛事类型

		TextView paySpfText; //胜平负
		TextView payRqspfText; //主让
		TextView payZjqText; //进球数
		TextView payBqcText; //半全场
		TextView payBfText; //比分

		TextView vipText; //vip专属

		ImageView vFlagImage; //认证
		ImageView expertFlagImage; //专家等级标识
		ImageView headImage; //头像

	}
}
