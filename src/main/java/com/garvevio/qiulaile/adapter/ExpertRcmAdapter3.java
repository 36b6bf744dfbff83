/*
 * Binds a list of expert match recommendations to rows of an Android list. The constructor caches
 * six colours and keeps the caller's item list and a listener for the VIP purchase dialog. For
 * each position, getView reuses a row through its ViewHolder, then fills it in two parts: the
 * recommendation part (paywall or unlocked layout, read count, the first match pick with its five
 * play types, and a click handler) and the expert part (badges, level label, return statistic,
 * name, avatar, fans and status colour). The user's VIP level is read from the MainActivity
 * singleton's userCenter, both when a row is bound and again when it is clicked.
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

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.UIUtil;

import java.util.List;

public class ExpertRcmAdapter3 extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's list itself is kept, not a copy, so getCount and getRcmItem always see its
     * current contents.
     */
    private List<Interface.ExpertRcmItem> rcmItems;

    /**
     * The six colours are resolved once here from resources so getView, which runs on every
     * scroll, does no resource lookups.
     */
    private int textColorListNo;
    private int textColorListNo2;
    private int colorPieDraw;
    private int colorPieWin;
    private int colorPieLose;
    private int colorOrange;


    /**
     * Handed unchanged to the VIP purchase dialog opened from a row click; the adapter never calls
     * it itself.
     */
    private DataLoadListener buyVipListener;

    public ExpertRcmAdapter3(Activity activity,
                             List<Interface.ExpertRcmItem> rcmItems, DataLoadListener buyVipListener) {
        this.activity = activity;
        this.rcmItems = rcmItems;

        textColorListNo = activity.getResources().getColor(
                R.color.ColorListTextNo);
        textColorListNo2 = activity.getResources().getColor(
                R.color.ColorListTextNo2);
        colorPieDraw = activity.getResources().getColor(R.color.ColorPieDraw);
        colorPieWin = activity.getResources().getColor(R.color.ColorPieWin);
        colorPieLose = activity.getResources().getColor(R.color.ColorPieLose);
        colorOrange = activity.getResources().getColor(R.color.ColorOrange);

        this.buyVipListener = buyVipListener;

    }

    /**
     * Indexes straight into the list, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public Interface.ExpertRcmItem getRcmItem(int position) {
        return rcmItems.get(position);
    }

    @Override
    public int getCount() {
        return rcmItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getRcmItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row can be recycled, so the layout is inflated and every
        // child view is looked up once and stored in a new ViewHolder; recycled rows get their
        // holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.layout_expert_match_item, null);

            holder.payLayout = (RelativeLayout) convertView
                    .findViewById(R.id.id_layout_pay);

            holder.showLayout = (LinearLayout) convertView
                    .findViewById(R.id.id_layout_show);

            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout_check);

            holder.nameText = (TextView) convertView.findViewById(R.id.id_txt_name);
            holder.label2Text = (TextView) convertView.findViewById(R.id.id_txt_labe2);

            holder.fansText = (TextView) convertView.findViewById(R.id.id_txt_fans);
            holder.rateText = (TextView) convertView.findViewById(R.id.id_txt_rate);
            holder.rateNameText = (TextView) convertView.findViewById(R.id.id_txt_rate_name);
            holder.dayText = (TextView) convertView.findViewById(R.id.id_txt_day);
            holder.gameText = (TextView) convertView.findViewById(R.id.id_txt_game);
            holder.timeText = (TextView) convertView.findViewById(R.id.id_txt_time);
            holder.mainText = (TextView) convertView.findViewById(R.id.id_txt_main);
            holder.visitText = (TextView) convertView.findViewById(R.id.id_txt_visit);

            holder.spfText = (TextView) convertView.findViewById(R.id.id_txt_spf);
            holder.rqspfText = (TextView) convertView.findViewById(R.id.id_txt_rqspf);
            holder.zjqText = (TextView) convertView.findViewById(R.id.id_txt_zjq);
            holder.bqcText = (TextView) convertView.findViewById(R.id.id_txt_bqc);
            holder.bfText = (TextView) convertView.findViewById(R.id.id_txt_bf);

            holder.spf2Text = (TextView) convertView.findViewById(R.id.id_txt_spf2);
            holder.rqspf2Text = (TextView) convertView.findViewById(R.id.id_txt_rqspf2);
            holder.zjq2Text = (TextView) convertView.findViewById(R.id.id_txt_zjq2);
            holder.bqc2Text = (TextView) convertView.findViewById(R.id.id_txt_bqc2);
            holder.bf2Text = (TextView) convertView.findViewById(R.id.id_txt_bf2);

            holder.paySpfText = (TextView) convertView.findViewById(R.id.id_txt_pay_spf);
            holder.payRqspfText = (TextView) convertView.findViewById(R.id.id_txt_pay_rqspf);
            holder.payZjqText = (TextView) convertView.findViewById(R.id.id_txt_pay_zjq);
            holder.payBqcText = (TextView) convertView.findViewById(R.id.id_txt_pay_bqc);
            holder.payBfText = (TextView) convertView.findViewById(R.id.id_txt_pay_bf);

            holder.readText = (TextView) convertView
                    .findViewById(R.id.id_txt_read);
            holder.showTimeText = (TextView) convertView
                    .findViewById(R.id.id_txt_show_time);
            holder.statueDescText = (TextView) convertView
                    .findViewById(R.id.id_txt_statue_desc);
            holder.matchTypeText = (TextView) convertView.findViewById(R.id.id_txt_match_type);
            holder.vsText = (TextView) convertView.findViewById(R.id.id_txt_vs);

            holder.flag2Image = (ImageView) convertView.findViewById(R.id.id_img_flag2);
            holder.flagImage = (ImageView) convertView.findViewById(R.id.id_img_flag);
            holder.vipText = (TextView) convertView.findViewById(R.id.id_txt_vip);
            holder.headImage = (ImageView) convertView.findViewById(R.id.id_img_head);

            holder.statueBuyImage = (ImageView) convertView.findViewById(R.id.id_txt_statue_buy);
            holder.statueBuy2Image = (ImageView) convertView.findViewById(R.id.id_txt_statue_buy2);

            // The tag carries the holder, which is what lets the else branch skip all findViewById
            // calls on reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Interface.ExpertRcmItem expertRcm = getRcmItem(position);

        // Recycled rows keep whatever visibility the previous item left, so both purchase-status
        // images start hidden and are shown again only by the match-pick block further down.
        holder.statueBuyImage.setVisibility(View.GONE);
        holder.statueBuy2Image.setVisibility(View.GONE);
        final Interface.ExpertRcmInfo rcmInfo = expertRcm.getRcmInfo();
        final Interface.ExpertBaseInfo baseInfo = expertRcm.getBaseInfo();

        if (rcmInfo != null) {
            // Choosing the layout: the pay layout shows when the user's level is below the
            // required level, unless the required level is 100, which never counts as locked.
            // Example: user level 1 and required level 2 gives the pay layout; required level 100
            // gives the check layout at any user level. When MainActivity or its userCenter is
            // unavailable, the pay layout is shown.
            if (MainActivity.getInstance() != null
                    && MainActivity.getInstance().userCenter != null) {
                if (MainActivity.getInstance().userCenter.getVipLevel() < rcmInfo.getNeedVipLevel()
                        && rcmInfo.getNeedVipLevel() != 100) {
                    holder.payLayout.setVisibility(View.VISIBLE);

                    // The button text comes from the pay entrance info when it has a non-empty
                    // text; otherwise a required level of 1 gives the VIP text and every other
                    // level, such as 2, gives the SVIP text.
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

                    holder.checkLayout.setVisibility(View.GONE);
                } else {
                    holder.payLayout.setVisibility(View.GONE);
                    holder.checkLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.payLayout.setVisibility(View.VISIBLE);
                holder.checkLayout.setVisibility(View.GONE);
            }


            // The empty-string prefix turns the numeric read count into text; the time is written
            // as an empty string rather than skipped so a recycled row never shows the previous
            // item's time.
            holder.readText.setText("" + rcmInfo.getReadUserCnt());
            if (!TextUtils.isEmpty(rcmInfo.getTime())) {
                holder.showTimeText.setText(rcmInfo.getTime());
            } else {
                holder.showTimeText.setText("");
            }

            // A new listener is set on every bind, replacing any listener a recycled row had, so
            // each click acts on the item bound most recently.
            final int rcmId = rcmInfo.getRcmId();
            holder.showLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A required level of 0 opens the detail screen directly, with no login or
                    // level check; the extras RcmId and UId identify the recommendation and its
                    // author.
                    if (rcmInfo.getNeedVipLevel() == 0) {

                        Intent intent = new Intent(activity, RecomMatchActivity.class);
                        intent.putExtra("RcmId", rcmId);
                        intent.putExtra("UId", rcmInfo.getUid());
                        activity.startActivity(intent);

                    } else {
                        // For any other required level a click needs MainActivity and its
                        // userCenter; when either is missing the click does nothing.
                        if (MainActivity.getInstance() != null
                                && MainActivity.getInstance().userCenter != null) {

                            if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                                UIUtil.showNeedAccountDialog(activity, "", "");
                            } else {
                                // The level is read again at click time, so a purchase made after
                                // the row was bound unlocks the item without rebinding. The same
                                // "below required and not 100" test as the layout choice above
                                // decides between the purchase dialog and the detail screen.
                                int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();

                                // The source string passed to the dialog combines a fixed prefix
                                // with the recommendation id, for example the prefix followed by
                                // -42 for id 42.
                                String rcmWhere = "专家推荐-" + rcmId;
                                if (vipLevel < rcmInfo.getNeedVipLevel()
                                        && rcmInfo.getNeedVipLevel() != 100) {
                                    Interface.PayEntranceInfo payEntranceInfo;
                                    // Without pay entrance info the dialog still gets an object:
                                    // an empty PayEntranceInfo built with default field values.
                                    if (rcmInfo.getPayEntrInfo() != null) {
                                        payEntranceInfo = rcmInfo.getPayEntrInfo();
                                    } else {
                                        payEntranceInfo = Interface.PayEntranceInfo.newBuilder().build();
                                    }

                                    UIUtil.showBuyVIPDialog(activity,
                                            rcmInfo.getNeedVipLevel(), rcmWhere, false, 0,
                                            buyVipListener, false, 0, payEntranceInfo);
                                } else {
                                    Intent intent = new Intent(activity,
                                            RecomMatchActivity.class);
                                    intent.putExtra("RcmId", rcmId);
                                    intent.putExtra("UId", rcmInfo.getUid());
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });

            Interface.ExpertRcmBaseInfo buyBaseInfo = rcmInfo.getBaseInfo();

            // Only the first buy choice, index 0, is displayed; a recommendation with no choices
            // leaves the match fields untouched.
            if (buyBaseInfo != null && buyBaseInfo.getBuyChoicesList() != null && buyBaseInfo.getBuyChoicesCount() > 0) {
                Interface.MatchBuyChoice buyChoice = buyBaseInfo.getBuyChoices(0);
                if (buyChoice != null) {

                    // The score status is shown in the win colour for a finished match and in the
                    // draw colour for an unfinished one; an unfinished match with no status falls
                    // back to the VS text in the secondary list colour.
                    if (buyChoice.getIsFinished()) {//已经完场

                        if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                            holder.vsText.setText(buyChoice.getBifenStatus());
                            holder.vsText.setTextColor(colorPieWin);
                        }
                    } else {
                        if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                            holder.vsText.setText(buyChoice.getBifenStatus());
                            holder.vsText.setTextColor(colorPieDraw);
                        } else {
                            holder.vsText.setText("VS");
                            holder.vsText.setTextColor(textColorListNo2);
                        }
                    }

                    // Each of the three known match types maps to its own label; any other type
                    // leaves the label unchanged.
                    InterfaceBase.MatchType matchType = buyChoice.getMatchType();
                    if (matchType != null) {
                        if (matchType == InterfaceBase.MatchType.JingCai) {
                            holder.matchTypeText.setText("竞彩");
                        } else if (matchType == InterfaceBase.MatchType.BeiDan) {
                            holder.matchTypeText.setText("北单");
                        } else if (matchType == InterfaceBase.MatchType.RenJiu) {
                            holder.matchTypeText.setText("胜负彩");
                        }
                    }

                    // Each of these five fields is written only when the server sent a non-empty
                    // value.
                    if (!TextUtils.isEmpty(buyChoice.getNoStr())) {
                        holder.dayText.setText(buyChoice.getNoStr());
                    }
                    if (!TextUtils.isEmpty(buyChoice.getGameName())) {
                        holder.gameText.setText(buyChoice.getGameName());
                    }
                    if (!TextUtils.isEmpty(buyChoice.getMatchTime())) {
                        holder.timeText.setText(buyChoice.getMatchTime());
                    }
                    if (!TextUtils.isEmpty(buyChoice.getHomeClubName())) {
                        holder.mainText.setText(buyChoice.getHomeClubName());
                    }
                    if (!TextUtils.isEmpty(buyChoice.getAwayClubName())) {
                        holder.visitText.setText(buyChoice.getAwayClubName());
                    }


                    Interface.MatchSP matchSP = buyChoice.getSp();
                    List<Integer> spfChoices = buyChoice.getSpfChoiceList();
                    // The two purchase-status images are alternatives and both appear only when
                    // the required level is 100: a non-empty win-draw-lose choice list selects the
                    // first image, an empty one selects the second.
                    if (spfChoices.size() > 0) {
                        holder.statueBuy2Image.setVisibility(View.GONE);
                        if (rcmInfo.getNeedVipLevel() == 100) {
                            holder.statueBuyImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.statueBuyImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.statueBuyImage.setVisibility(View.GONE);
                        if (rcmInfo.getNeedVipLevel() == 100) {
                            holder.statueBuy2Image.setVisibility(View.VISIBLE);
                        } else {
                            holder.statueBuy2Image.setVisibility(View.GONE);
                        }
                    }


                    // The five play-type blocks below share one pattern: changeToStr formats the
                    // choices with their odds, selected by a type argument 0 to 4 and the handicap
                    // value, and a non-empty result shows the label, the value and the pay-side
                    // label together. For a finished match getSptoRed renders the value in the win
                    // colour; otherwise the value is plain text. An empty result hides all three
                    // views, and a null SP object skips the block and leaves their visibility
                    // unchanged.
                    if (matchSP != null) {

                        List<Double> spfSPList = buyChoice.getSp().getSpfSpList();
                        // Type argument 0 formats the win-draw-lose choices against the spf odds
                        // list.
                        String spfStr = ZuCaiApp.getInstance().changeToStr(spfChoices, spfSPList, 0, matchSP.getRqs());
                        if (!TextUtils.isEmpty(spfStr)) {
                            holder.spfText.setVisibility(View.VISIBLE);
                            holder.spf2Text.setVisibility(View.VISIBLE);
                            holder.paySpfText.setVisibility(View.VISIBLE);
                            if (buyChoice.getIsFinished()) {
                                ZuCaiApp.getInstance().getSptoRed(spfStr, colorPieWin, holder.spf2Text);
                            } else {
                                holder.spf2Text.setText(spfStr);
                            }
                        } else {
                            holder.spfText.setVisibility(View.GONE);
                            holder.spf2Text.setVisibility(View.GONE);
                            holder.paySpfText.setVisibility(View.GONE);
                        }
                    }
                    List<Integer> rqspfChoices = buyChoice.getRqspfChoiceList();

                    if (matchSP != null) {
                        List<Double> rqSPList = buyChoice.getSp().getRqSpfSpList();
                        // Type argument 1 formats the handicap choices against the handicap odds
                        // list; the value is filled before the views are made visible.
                        String rqspfStr = ZuCaiApp.getInstance().changeToStr(rqspfChoices,
                                rqSPList, 1, matchSP.getRqs());
                        if (!TextUtils.isEmpty(rqspfStr)) {
                            if (buyChoice.getIsFinished()) {
                                ZuCaiApp.getInstance().getSptoRed(rqspfStr, colorPieWin, holder.rqspf2Text);
                            } else {
                                holder.rqspf2Text.setText(rqspfStr);
                            }
                            holder.rqspfText.setVisibility(View.VISIBLE);
                            holder.rqspf2Text.setVisibility(View.VISIBLE);
                            holder.payRqspfText.setVisibility(View.VISIBLE);
                            // Both handicap labels get the fixed prefix followed by the handicap
                            // value, only when that value is non-empty; otherwise they keep their
                            // layout text.
                            if (!TextUtils.isEmpty(matchSP.getRqs())) {
                                holder.rqspfText.setText("让球" + matchSP.getRqs());
                                holder.payRqspfText.setText("让球" + matchSP.getRqs());
                            }
                        } else {
                            holder.rqspfText.setVisibility(View.GONE);
                            holder.rqspf2Text.setVisibility(View.GONE);
                            holder.payRqspfText.setVisibility(View.GONE);
                        }
                    }

                    List<Integer> jqsChoices = buyChoice.getJqsChoiceList();
                    if (matchSP != null) {
                        List<Double> jqSPList = buyChoice.getSp().getJqsSpList();
                        // Type argument 2 formats the total-goals choices against the jqs odds
                        // list.
                        String jqsStr = ZuCaiApp.getInstance().changeToStr(jqsChoices, jqSPList, 2, matchSP.getRqs());
                        if (!TextUtils.isEmpty(jqsStr)) {
                            holder.zjqText.setVisibility(View.VISIBLE);
                            holder.zjq2Text.setVisibility(View.VISIBLE);
                            holder.payZjqText.setVisibility(View.VISIBLE);
                            if (buyChoice.getIsFinished()) {
                                ZuCaiApp.getInstance().getSptoRed(jqsStr, colorPieWin, holder.zjq2Text);
                            } else {
                                holder.zjq2Text.setText(jqsStr);
                            }

                        } else {
                            holder.zjqText.setVisibility(View.GONE);
                            holder.zjq2Text.setVisibility(View.GONE);
                            holder.payZjqText.setVisibility(View.GONE);
                        }


                    }
                    List<Integer> bqcChoices = buyChoice.getBqcChoiceList();
                    if (matchSP != null) {
                        List<Double> bqcSPList = buyChoice.getSp().getBqcSpList();
                        // Type argument 3 formats the half-time/full-time choices against the bqc
                        // odds list.
                        String bqcStr = ZuCaiApp.getInstance().changeToStr(bqcChoices, bqcSPList, 3, matchSP.getRqs());
                        if (!TextUtils.isEmpty(bqcStr)) {
                            holder.bqcText.setVisibility(View.VISIBLE);
                            holder.bqc2Text.setVisibility(View.VISIBLE);
                            holder.payBqcText.setVisibility(View.VISIBLE);
                            if (buyChoice.getIsFinished()) {
                                ZuCaiApp.getInstance().getSptoRed(bqcStr, colorPieWin, holder.bqc2Text);
                            } else {
                                holder.bqc2Text.setText(bqcStr);
                            }
                        } else {
                            holder.bqcText.setVisibility(View.GONE);
                            holder.bqc2Text.setVisibility(View.GONE);
                            holder.payBqcText.setVisibility(View.GONE);
                        }
                    }
                    List<Integer> bfChoices = buyChoice.getBfChoiceList();
                    if (matchSP != null) {
                        List<Double> bfSPList = buyChoice.getSp().getBfSpList();
                        // Type argument 4 formats the correct-score choices against the bf odds
                        // list.
                        String bfStr = ZuCaiApp.getInstance().changeToStr(bfChoices, bfSPList, 4, matchSP.getRqs());
                        if (!TextUtils.isEmpty(bfStr)) {
                            holder.bfText.setVisibility(View.VISIBLE);
                            holder.bf2Text.setVisibility(View.VISIBLE);
                            holder.payBfText.setVisibility(View.VISIBLE);
                            if (buyChoice.getIsFinished()) {
                                ZuCaiApp.getInstance().getSptoRed(bfStr, colorPieWin, holder.bf2Text);
                            } else {
                                holder.bf2Text.setText(bfStr);
                            }
                        } else {
                            holder.bfText.setVisibility(View.GONE);
                            holder.bf2Text.setVisibility(View.GONE);
                            holder.payBfText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Expert details come from the item's base info; a null base info leaves this whole part
        // of the row as it was.
        if (baseInfo != null) {

            // A vLevel of 1 shows the red V icon and 2 the blue one; any other value makes the
            // flag INVISIBLE, so it still takes up layout space.
            int vLevel = baseInfo.getVLevel();
            if (vLevel == 1) {
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.drawable.icon_mine_v_red);
            } else if (vLevel == 2) {
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.drawable.icon_mine_v_blue);
            } else {
                holder.flagImage.setVisibility(View.INVISIBLE);
            }

            // An expert level string shows the label. Expert level 1 gets the blue background in
            // the lose colour; any other level, 0 included, gets the default expert background in
            // orange.
            if (!TextUtils.isEmpty(baseInfo.getExpertLevelStr())) {
                holder.label2Text.setText(baseInfo.getExpertLevelStr());

                holder.label2Text.setVisibility(View.VISIBLE);

                if (baseInfo.getExpertLevel() == 1) {
                    holder.label2Text.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.label2Text.setTextColor(colorPieLose);
                } else {
                    holder.label2Text.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.label2Text.setTextColor(colorOrange);
                }


            } else {
                holder.label2Text.setVisibility(View.GONE);
            }

            // A level2 of 1 hides the second flag and 2 or 3 selects an icon. Any other value
            // hides it the same way as 1.
            int level2 = baseInfo.getExpertLevel2();
            if (level2 == 1) {
                holder.flag2Image.setVisibility(View.INVISIBLE);
            } else if (level2 == 2) {
                holder.flag2Image.setVisibility(View.VISIBLE);
                holder.flag2Image.setImageResource(R.drawable.icon_expert1_new);
            } else if (level2 == 3) {
                holder.flag2Image.setVisibility(View.VISIBLE);
                holder.flag2Image.setImageResource(R.drawable.icon_expert2_new);
            } else {
                holder.flag2Image.setVisibility(View.INVISIBLE);
            }

            // The second statistic (index 1) is the one displayed, so at least two entries are
            // required. With fewer, the rate fields are left empty.
            holder.rateText.setText("");
            holder.rateNameText.setText("");
            if (baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >= 2) {
                Interface.RcmStat rcmStat = baseInfo.getRcmStatList().get(1);
                if (rcmStat != null) {
                    if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                        holder.rateText.setText(rcmStat.getRcmRoi());
                    }

                    if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                        holder.rateNameText.setText(rcmStat.getRcmRoiName());
                    }
                }
            }

            // The name is cleared explicitly when missing, so a recycled row does not keep the
            // previous expert's name.
            if (!TextUtils.isEmpty(baseInfo.getUserName())) {
                holder.nameText.setText(baseInfo.getUserName());
            } else {
                holder.nameText.setText("");
            }

            // The avatar loader gets false as its last argument only when the logged-in user's uid
            // equals the expert's uid; in every other case, including no userInfo or no
            // MainActivity, it gets true. An empty URL shows the default head icon and does no
            // loading.
            String url = baseInfo.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(url)) {
                if (MainActivity.getInstance() != null
                        && MainActivity.getInstance().userCenter != null) {

                    Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                    if (userInfo != null) {

                        if (userInfo.getUid() == baseInfo.getUid()) {

                            ImageLoader.getInstance().loadAvatar(activity, url,
                                    holder.headImage, false);
                        } else {

                            ImageLoader.getInstance().loadAvatar(activity, url,
                                    holder.headImage, true);
                        }
                    } else {

                        ImageLoader.getInstance().loadAvatar(activity, url,
                                holder.headImage, true);
                    }
                } else {

                    ImageLoader.getInstance().loadAvatar(activity, url,
                            holder.headImage, true);
                }
            } else {
                holder.headImage.setImageResource(R.drawable.icon_head);
            }

            // The fans label is a fixed prefix followed by the count, so a count of 0 still shows
            // the prefix and 0.
            holder.fansText.setText("粉丝" + baseInfo.getFansCnt());

            // Status colour by code: 1 uses the primary list colour, 2 the draw colour, 3 the win
            // colour and 4 the lose colour, and any other code falls back to the primary list
            // colour. Colour and text are both set only when the description is non-empty.
            if (!TextUtils.isEmpty(rcmInfo.getStatusDesc())) {
                if (rcmInfo.getStatusCode() == 1) {
                    holder.statueDescText.setTextColor(textColorListNo);
                } else if (rcmInfo.getStatusCode() == 2) {
                    holder.statueDescText.setTextColor(colorPieDraw);
                } else if (rcmInfo.getStatusCode() == 3) {
                    holder.statueDescText.setTextColor(colorPieWin);
                } else if (rcmInfo.getStatusCode() == 4) {
                    holder.statueDescText.setTextColor(colorPieLose);
                } else {
                    holder.statueDescText.setTextColor(textColorListNo);
                }
                holder.statueDescText.setText(rcmInfo.getStatusDesc());
            }
        }

        return convertView;
    }

    /**
     * Holds every child view of one row so a recycled row skips the findViewById lookups; it is
     * created once per inflated row and stored in the row's tag.
     */
    private static class ViewHolder {

        LinearLayout showLayout;
        RelativeLayout payLayout, checkLayout;


        TextView nameText;
        TextView label2Text;

        TextView fansText;
        TextView rateText;
        TextView rateNameText;
        TextView dayText;
        TextView gameText;
        TextView timeText;
        TextView mainText;
        TextView visitText;

        /**
         * Play-type labels; each group of three fields (label, value, pay-side label) is shown or
         * hidden together for one play type.
         */
        TextView spfText;
        TextView rqspfText;
        TextView zjqText;
        TextView bqcText;
        TextView bfText;

        /**
         * Value views for the five play types, holding the formatted choices and odds, drawn in
         * the win colour once the match has finished.
         */
        TextView spf2Text;
        TextView rqspf2Text;
        TextView zjq2Text;
        TextView bqc2Text;
        TextView bf2Text;

        /**
         * Pay-side labels for the same five play types; the handicap one also carries the handicap
         * value.
         */
        TextView paySpfText;
        TextView payRqspfText;
        TextView payZjqText;
        TextView payBqcText;
        TextView payBfText;

        TextView readText;
        TextView showTimeText;
        TextView statueDescText;
        TextView matchTypeText, vsText;

        ImageView headImage;
        ImageView flagImage, flag2Image;
        TextView vipText;

        /**
         * The two mutually exclusive purchase-status images, both reset to hidden at the start of
         * every bind.
         */
        private ImageView statueBuyImage, statueBuy2Image;

    }
}
