/*
 * Binds a list of expert recommendation items into recycled RecyclerView rows. Each row shows the
 * expert's avatar and badges, a bet summary built from the first buy choice of the recommendation,
 * and either a pay prompt or a "check" marker. The choice between those two depends on the
 * signed-in user's VIP level from MainActivity's user center. The same VIP gate decides, on tap,
 * whether the row opens RecomMatchActivity, asks the user to log in, or shows a buy-VIP dialog
 * that reports back through the DataLoadListener passed in.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.DataLoadListener;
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
import com.garvevio.server.Interface.PayEntranceInfo;
import com.garvevio.server.Interface.RcmStat;
import com.garvevio.server.Interface.UserInfo;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.UIUtil;

import java.util.List;

/**
 * Adapter over a caller-owned list; the constructor keeps the reference rather than a copy, so the
 * caller must notify the adapter after changing the list.
 */
public class ExpertRcmAdapter2 extends RecyclerView.Adapter {

	/**
	 * Used as Glide's context, as the source of the detail-screen Intent and as the owner of the
	 * login and buy-VIP dialogs.
	 */
	private Activity activity;
	private List<ExpertRcmItem> rcmItems;
	/**
	 * Resolved from resources once in the constructor so binding does no resource lookups;
	 * colorListText and drawColor are not read by the shown bind code.
	 */
	private int colorListText;
	private int drawColor;
	private int winColor;
	private int loseColor;
	private int orangeColor;
	/**
	 * Passed only to the buy-VIP dialog opened from a row click.
	 */
	private DataLoadListener callback;

	public ExpertRcmAdapter2(Activity context, List<ExpertRcmItem> items, DataLoadListener loadListener) {
		this.activity = context;
		this.rcmItems = items;

		colorListText = context.getResources().getColor(R.color.ColorListTextNo);
		drawColor = context.getResources().getColor(R.color.ColorPieDraw);
		winColor = context.getResources().getColor(R.color.ColorPieWin);
		loseColor = context.getResources().getColor(R.color.ColorPieLose);
		orangeColor = context.getResources().getColor(R.color.ColorOrange);

		callback = loadListener;
	}

	@Override
	public int getItemCount() {
		return rcmItems.size();
	}

	/**
	 * Inflates with attachToRoot false because RecyclerView attaches row views itself; every
	 * holder this adapter binds comes from here.
	 */
	public ExpertRcmViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_match_recom_item, parent, false);
		return new ExpertRcmViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns ExpertRcmViewHolder.
		bindItem((ExpertRcmViewHolder) holder, position);
	}

	/**
	 * Every view whose state depends on the item is set on each path below so a recycled holder
	 * shows no values from its previous item; the header block only runs when the item has expert
	 * base info.
	 */
	public void bindItem(ExpertRcmViewHolder holder, int position) {
		final ExpertRcmItem rcmItem = rcmItems.get(position);

		// Both purchase markers start hidden and are only re-shown further down, when the first
		// buy choice is present.
		holder.buyStatusImage.setVisibility(View.GONE);
		holder.buyStatusImage2.setVisibility(View.GONE);

		final ExpertBaseInfo baseInfo = rcmItem.getBaseInfo();
		if (baseInfo != null) {
			String headStr = baseInfo.getHeadPicUrlTn();
			if (!TextUtils.isEmpty(headStr)) {
				// Only when the logged-in user is the expert shown does Glide skip its disk and
				// memory caches, so that avatar is fetched anew on every bind; all other cases use
				// Glide's default caching.
				if(MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {

					UserInfo info = MainActivity.getInstance().userCenter.getUserInfo();
					if (info != null) {
						if (info.getUid() == baseInfo.getUid()) {
							Glide.with(activity).load(headStr).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().transform(new CircleTransform(activity)).into(holder.headImage);
						} else {
							Glide.with(activity).load(headStr).fitCenter().transform(new CircleTransform(activity)).into(holder.headImage);
						}
					} else {
						Glide.with(activity).load(headStr).fitCenter().transform(new CircleTransform(activity)).into(holder.headImage);
					}

				} else {
					Glide.with(activity).load(headStr).fitCenter().transform(new CircleTransform(activity)).into(holder.headImage);
				}
			} else {
				// An empty or null URL falls back to the bundled default head icon instead of
				// leaving the previous row's image in place.
				holder.headImage.setImageResource(R.drawable.icon_head);
			}

			// Only values 1 and 2 pick an icon; any other value hides the badge with GONE.
			int vLevel = baseInfo.getVLevel();
			if (vLevel == 1) {
				holder.vLevelImage.setVisibility(View.VISIBLE);
				holder.vLevelImage.setImageResource(R.drawable.icon_mine_v_red);
			} else if (vLevel == 2) {
				holder.vLevelImage.setVisibility(View.VISIBLE);
				holder.vLevelImage.setImageResource(R.drawable.icon_mine_v_blue);
			} else {
				holder.vLevelImage.setVisibility(View.GONE);
			}

			// Values 1 and 3 select the single and double icons; other values use INVISIBLE so the
			// badge still takes up its space in the layout.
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

			// The label text is shown only when non-empty; level 1 gets the blue background with
			// loseColor text, and any other level gets the default background with orangeColor
			// text.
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

			// Same scheme as the follow badge: values 2 and 3 map to two icons, and every other
			// value leaves the image INVISIBLE.
			int expertLevel2 = baseInfo.getExpertLevel2();
			if (expertLevel2 != 2 && expertLevel2 != 3) {
				holder.expertLevelImage.setVisibility(View.INVISIBLE);
			} else if (expertLevel2 == 2) {
				holder.expertLevelImage.setVisibility(View.VISIBLE);
				holder.expertLevelImage.setImageResource(R.drawable.icon_expert1_new);
			} else if (expertLevel2 == 3) {
				holder.expertLevelImage.setVisibility(View.VISIBLE);
				holder.expertLevelImage.setImageResource(R.drawable.icon_expert2_new);
			}

			if (!TextUtils.isEmpty(baseInfo.getUserName())) {
				holder.nameText.setText(baseInfo.getUserName());
			} else {
				holder.nameText.setText("");
			}

			// Concatenation turns the fan count into text; setText is never given a bare number.
			holder.fansText.setText("粉丝" + baseInfo.getFansCnt());

			// Both rate fields are cleared before the lookup, so an expert with fewer than two
			// stat entries, or empty ROI strings, shows blank fields rather than recycled ones.
			holder.rateText.setText("");
			holder.rateNameText.setText("");
			// uses the second stat entry
			if (baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >= 2) {
				RcmStat rcmStat = baseInfo.getRcmStatList().get(1);
				if (rcmStat != null) {
					if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
						holder.rateText.setText(rcmStat.getRcmRoi());
					}

					if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
						holder.rateNameText.setText(rcmStat.getRcmRoiName());
					}
				}
			}
		}

		// Recommendation fields are bound independently of the expert header, so a missing base
		// info still yields the click handling and the bet summary.
		final ExpertRcmInfo rcmInfo = rcmItem.getRcmInfo();
		if (rcmInfo != null) {
			final ExpertRcmBaseInfo rcmBaseInfo = rcmInfo.getBaseInfo();

			// The listener is replaced on every bind and captures this item's rcmInfo, so a
			// recycled row never opens the previous item's recommendation.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A required level of 0 opens the detail screen directly, without consulting
					// the user center at all.
					if (rcmInfo.getNeedVipLevel() == 0) {
						Intent intent = new Intent(activity, RecomMatchActivity.class);
						intent.putExtra("RcmId", rcmInfo.getRcmId());
						intent.putExtra("UId", rcmInfo.getUid());
						activity.startActivity(intent);
					} else {
						// Without a main activity or user center the tap is ignored rather than
						// opening a gated recommendation.
						if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
							return;
						} else {
							if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
								UIUtil.showNeedAccountDialog(activity, "", "");
							} else {
								int userLevel = MainActivity.getInstance().userCenter.getVipLevel();
								String payTitle = "专家推荐-" + rcmInfo.getRcmId();
								// Same gate as the pay layout below: for example, a user at level
								// 1 tapping an item that needs 2 gets the buy dialog, while any
								// user tapping an item needing 100 goes straight to the detail
								// screen.
								if (userLevel < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
									// A missing pay entry is replaced with an empty built
									// instance, so the dialog is never handed null.
									PayEntranceInfo payEntranceInfo = rcmInfo.getPayEntrInfo() != null ? rcmInfo.getPayEntrInfo() : PayEntranceInfo.newBuilder().build();
									UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), payTitle, false, 0, callback, false, 0, payEntranceInfo);
								} else {
									Intent intent = new Intent(activity, RecomMatchActivity.class);
									intent.putExtra("RcmId", rcmInfo.getRcmId());
									intent.putExtra("UId", rcmInfo.getUid());
									activity.startActivity(intent);
								}
							}
						}
					}
				}
			});

			// Without a user center the pay layout is shown by default; with one, the level
			// comparison matches the click handler, so what the row shows agrees with what a tap
			// does.
			int userLevel = 0;
			if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
				holder.payLayout.setVisibility(View.VISIBLE);
				holder.checkLayout.setVisibility(View.GONE);
			} else {
				userLevel = MainActivity.getInstance().userCenter.getVipLevel();
				if(userLevel < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {

					holder.payLayout.setVisibility(View.VISIBLE);
					holder.checkLayout.setVisibility(View.GONE);

					// Button text from the pay entry wins when non-empty; otherwise a required
					// level of exactly 1 selects the first label and any other level the second.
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
				} else {
					holder.payLayout.setVisibility(View.GONE);
					holder.checkLayout.setVisibility(View.VISIBLE);
				}
			}

			// Appending an empty string makes the count a String for setText.
			holder.readCountText.setText(rcmInfo.getReadUserCnt() + "");

			//show recommend time
			if (!TextUtils.isEmpty(rcmInfo.getTime())) {
				holder.showTimeText.setText(rcmInfo.getTime());
			} else {
				holder.showTimeText.setText("");
			}

			// All fifteen bet-row views (label, result and pay text for each of the five kinds) go
			// through the shared helper before the branches below decide which rows to show again.
			// When there is no buy choice or no SP data, they stay as the helper leaves them.
			hideBetViews(holder);
			holder.matchTypeText.setText("");

			// Only the first buy choice in the list is shown, even when the recommendation has
			// more.
			if (rcmBaseInfo != null && rcmBaseInfo.getBuyChoicesCount() > 0) {
				MatchBuyChoice choiceData = rcmBaseInfo.getBuyChoicesList().get(0);
				if (choiceData != null) {
					MatchSP spData = choiceData.getSp();
					// Match types other than the three listed leave the type label at the empty
					// text set just above.
					MatchType matchType = choiceData.getMatchType();
					if (matchType != null) {
						if (matchType == MatchType.JingCai) {
							holder.matchTypeText.setText("竞彩");
						}else if(matchType == MatchType.BeiDan) {
							holder.matchTypeText.setText("北单");
						}else if(matchType == MatchType.RenJiu) {
							holder.matchTypeText.setText("胜负彩");
						}
					}

					// The spf choice list decides which of the two purchase markers appears, and
					// either marker appears only for items whose required level is 100. For
					// example, level 100 with two spf choices shows buyStatusImage, and level 100
					// with none shows buyStatusImage2.
					List<Integer> spfChoiceList = choiceData.getSpfChoiceList();
					if (spfChoiceList.size() > 0) {
						holder.buyStatusImage2.setVisibility(View.GONE);
						if(rcmInfo.getNeedVipLevel() == 100) {
							holder.buyStatusImage.setVisibility(View.VISIBLE);
						} else {
							holder.buyStatusImage.setVisibility(View.GONE);
						}
					} else {
						holder.buyStatusImage.setVisibility(View.GONE);
						if(rcmInfo.getNeedVipLevel() == 100) {
							holder.buyStatusImage2.setVisibility(View.VISIBLE);
						} else {
							holder.buyStatusImage2.setVisibility(View.GONE);
						}
					}

					// Each of the five blocks below follows the same pattern: changeToStr gets the
					// choice list, the matching SP list, a kind index from 0 to 4 and the rqs
					// value. An empty result hides that row's three views; otherwise they are
					// shown.
					if (spData != null) {
						List<Double> spfSpList = choiceData.getSp().getSpfSpList();
						String spfStr = ZuCaiApp.getInstance().changeToStr(spfChoiceList, spfSpList, 0, spData.getRqs());
						if (!TextUtils.isEmpty(spfStr)) {
							holder.spfText.setVisibility(View.VISIBLE);
							holder.spfResultText.setVisibility(View.VISIBLE);
							holder.paySpfText.setVisibility(View.VISIBLE);

							// Finished matches route the text through getSptoRed with winColor;
							// unfinished ones show it as plain text.
							if (choiceData.getIsFinished()) {
								ZuCaiApp.getInstance().getSptoRed(spfStr, winColor, holder.spfResultText);
							} else {
								holder.spfResultText.setText(spfStr);
							}
						} else {
							holder.spfText.setVisibility(View.GONE);
							holder.spfResultText.setVisibility(View.GONE);
							holder.paySpfText.setVisibility(View.GONE);
						}
					}

					List<Integer> rqspfChoiceList = choiceData.getRqspfChoiceList();
					if (spData != null) {
						List<Double> rqSpfSpList = choiceData.getSp().getRqSpfSpList();
						// Unlike the other four kinds, this call gets an empty string instead of
						// an empty or null rqs.
						String rqsText = "";
						if (!TextUtils.isEmpty(spData.getRqs())) {
							rqsText = spData.getRqs();
						}
						String rqspfStr = ZuCaiApp.getInstance().changeToStr(rqspfChoiceList, rqSpfSpList, 1, rqsText);

						// The label and pay texts get the rqs prefix only when rqs is non-empty;
						// otherwise their text is not set here.
						if(!TextUtils.isEmpty(spData.getRqs())) {
							holder.rqspfText.setText("让球" + spData.getRqs());
							holder.payRqspfText.setText("让球" + spData.getRqs());
						}
						if (!TextUtils.isEmpty(rqspfStr)) {
							holder.rqspfText.setVisibility(View.VISIBLE);
							holder.rqspfResultText.setVisibility(View.VISIBLE);
							holder.payRqspfText.setVisibility(View.VISIBLE);

							if (choiceData.getIsFinished()) {
								ZuCaiApp.getInstance().getSptoRed(rqspfStr, winColor, holder.rqspfResultText);
							} else {
								holder.rqspfResultText.setText(rqspfStr);
							}
						} else {
							holder.rqspfText.setVisibility(View.GONE);
							holder.rqspfResultText.setVisibility(View.GONE);
							holder.payRqspfText.setVisibility(View.GONE);
						}
					}

					// Kind index 2, with the same show and hide pattern as above.
					List<Integer> jqsChoiceList = choiceData.getJqsChoiceList();
					if (spData != null) {
						List<Double> jqsSpList = choiceData.getSp().getJqsSpList();
						String jqsStr = ZuCaiApp.getInstance().changeToStr(jqsChoiceList, jqsSpList, 2, spData.getRqs());
						if (!TextUtils.isEmpty(jqsStr)) {
							holder.zjqText.setVisibility(View.VISIBLE);
							holder.zjqResultText.setVisibility(View.VISIBLE);
							holder.payZjqText.setVisibility(View.VISIBLE);

							if (choiceData.getIsFinished()) {
								ZuCaiApp.getInstance().getSptoRed(jqsStr, winColor, holder.zjqResultText);
							} else {
								holder.zjqResultText.setText(jqsStr);
							}
						} else {
							holder.zjqText.setVisibility(View.GONE);
							holder.zjqResultText.setVisibility(View.GONE);
							holder.payZjqText.setVisibility(View.GONE);
						}
					}

					// Kind index 3, with the same show and hide pattern as above.
					List<Integer> bqcChoiceList = choiceData.getBqcChoiceList();
					if (spData != null) {
						List<Double> bqcSpList = choiceData.getSp().getBqcSpList();
						String bqcStr = ZuCaiApp.getInstance().changeToStr(bqcChoiceList, bqcSpList, 3, spData.getRqs());
						if (!TextUtils.isEmpty(bqcStr)) {
							holder.bqcText.setVisibility(View.VISIBLE);
							holder.bqcResultText.setVisibility(View.VISIBLE);
							holder.payBqcText.setVisibility(View.VISIBLE);

							if (choiceData.getIsFinished()) {
								ZuCaiApp.getInstance().getSptoRed(bqcStr, winColor, holder.bqcResultText);
							} else {
								holder.bqcResultText.setText(bqcStr);
							}
						} else {
							holder.bqcText.setVisibility(View.GONE);
							holder.bqcResultText.setVisibility(View.GONE);
							holder.payBqcText.setVisibility(View.GONE);
						}
					}

					// Kind index 4 closes the series; it uses its own choice list and bfSpList
					// together with the shared rqs.
					List<Integer> bfChoiceList = choiceData.getBfChoiceList();
					if (spData != null) {
						List<Double> bfSpList = choiceData.getSp().getBfSpList();
						String bfStr = ZuCaiApp.getInstance().changeToStr(bfChoiceList, bfSpList, 4, spData.getRqs());
						if (!TextUtils.isEmpty(bfStr)) {
							holder.bfText.setVisibility(View.VISIBLE);
							holder.bfResultText.setVisibility(View.VISIBLE);
							holder.payBfText.setVisibility(View.VISIBLE);

							if (choiceData.getIsFinished()) {
								ZuCaiApp.getInstance().getSptoRed(bfStr, winColor, holder.bfResultText);
							} else {
								holder.bfResultText.setText(bfStr);
							}
						} else {
							holder.bfText.setVisibility(View.GONE);
							holder.bfResultText.setVisibility(View.GONE);
							holder.payBfText.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Delegates so createItemHolder stays the single place that picks the layout.
		return createItemHolder(parent, viewType);
	}

	/**
	 * Collects the fifteen bet-row views in a fixed order (label, result, pay for each kind), so
	 * adding a kind means updating this list and the holder together.
	 */
	private static void hideBetViews(ExpertRcmViewHolder holder) {
		ExpertRcmAdapter.hideViews(holder.spfText, holder.spfResultText, holder.paySpfText,
				holder.rqspfText, holder.rqspfResultText, holder.payRqspfText,
				holder.zjqText, holder.zjqResultText, holder.payZjqText,
				holder.bqcText, holder.bqcResultText, holder.payBqcText,
				holder.bfText, holder.bfResultText, holder.payBfText);
	}

	/**
	 * Holds views looked up once per inflated row, so binding does no repeated findViewById calls;
	 * the fields are private but reachable from the enclosing adapter.
	 */
	public static class ExpertRcmViewHolder extends RecyclerView.ViewHolder {

		private ImageView headImage;
		private ImageView buyStatusImage;
		private ImageView buyStatusImage2;
		private ImageView vLevelImage;
		private ImageView expertLevelImage;
		private TextView nameText;
		private ImageView followImage;
		private RelativeLayout payLayout;
		private RelativeLayout checkLayout;
		private TextView expertLevelText;
		private TextView fansText;
		private TextView rateText;
		private TextView rateNameText;
		private TextView vipText;
		private TextView spfText;
		private TextView rqspfText;
		private TextView zjqText;
		private TextView bqcText;
		private TextView bfText;
		private TextView spfResultText;
		private TextView rqspfResultText;
		private TextView zjqResultText;
		private TextView bqcResultText;
		private TextView bfResultText;
		private TextView matchTypeText;
		private TextView readCountText;
		private TextView showTimeText;
		private TextView paySpfText;
		private TextView payRqspfText;
		private TextView payZjqText;
		private TextView payBqcText;
		private TextView payBfText;
		private LinearLayout itemLayout;

		/**
		 * Each lookup must match an id in layout_match_recom_item; a missing id leaves that field
		 * null, and binding would then fail on it.
		 */
		public ExpertRcmViewHolder(View view) {
			super(view);
			itemLayout = (LinearLayout) view.findViewById(R.id.id_layout_item);
			payLayout = (RelativeLayout) view.findViewById(R.id.id_layout_pay);
			checkLayout = (RelativeLayout) view.findViewById(R.id.id_layout_check);
			nameText = (TextView) view.findViewById(R.id.id_txt_name);
			followImage = (ImageView) view.findViewById(R.id.id_txt_label);
			expertLevelText = (TextView) view.findViewById(R.id.id_txt_labe2);
			fansText = (TextView) view.findViewById(R.id.id_txt_fans);
			rateText = (TextView) view.findViewById(R.id.id_txt_rate);
			rateNameText = (TextView) view.findViewById(R.id.id_txt_rate_name);
			spfText = (TextView) view.findViewById(R.id.id_txt_spf);
			rqspfText = (TextView) view.findViewById(R.id.id_txt_rqspf);
			zjqText = (TextView) view.findViewById(R.id.id_txt_zjq);
			bqcText = (TextView) view.findViewById(R.id.id_txt_bqc);
			bfText = (TextView) view.findViewById(R.id.id_txt_bf);
			spfResultText = (TextView) view.findViewById(R.id.id_txt_spf2);
			rqspfResultText = (TextView) view.findViewById(R.id.id_txt_rqspf2);
			zjqResultText = (TextView) view.findViewById(R.id.id_txt_zjq2);
			bqcResultText = (TextView) view.findViewById(R.id.id_txt_bqc2);
			bfResultText = (TextView) view.findViewById(R.id.id_txt_bf2);
			readCountText = (TextView) view.findViewById(R.id.id_txt_read);
			showTimeText = (TextView) view.findViewById(R.id.id_txt_show_time);
			matchTypeText = (TextView) view.findViewById(R.id.id_txt_match_type);
			paySpfText = (TextView) view.findViewById(R.id.id_txt_pay_spf);
			payRqspfText = (TextView) view.findViewById(R.id.id_txt_pay_rqspf);
			payZjqText = (TextView) view.findViewById(R.id.id_txt_pay_zjq);
			payBqcText = (TextView) view.findViewById(R.id.id_txt_pay_bqc);
			payBfText = (TextView) view.findViewById(R.id.id_txt_pay_bf);
			vipText = (TextView) view.findViewById(R.id.id_txt_vip);
			vLevelImage = (ImageView) view.findViewById(R.id.id_img_flag);
			expertLevelImage = (ImageView) view.findViewById(R.id.id_img_flag2);
			headImage = (ImageView) view.findViewById(R.id.id_img_head);
			buyStatusImage = (ImageView) view.findViewById(R.id.id_txt_statue_buy);
			buyStatusImage2 = (ImageView) view.findViewById(R.id.id_txt_statue_buy2);
		}
	}
}
