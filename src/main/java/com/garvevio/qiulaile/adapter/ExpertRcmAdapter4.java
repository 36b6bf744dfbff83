/*
 * Turns a list of expert recommendations into RecyclerView rows, each inflated from one layout and
 * kept in the nested view holder. The constructor resolves the row colours once, and setData swaps
 * the list and redraws every row. Binding sends each item down one of two paths by its base info
 * type: a single-match card filled from its first buy choice, or an order card with three
 * description labels. Both paths compare the signed-in user's VIP level, read from the
 * MainActivity singleton, with the level the item needs to pick between a pay panel and an open
 * panel. The tap handler either opens a detail activity or shows a login or VIP purchase dialog
 * that carries the caller's callback.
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

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.qiulaile.activity.RecomOrderActivity;
import com.garvevio.server.Interface.ExpertRcmBaseInfo;
import com.garvevio.server.Interface.ExpertRcmInfo;
import com.garvevio.server.Interface.MatchBuyChoice;
import com.garvevio.server.Interface.MatchSP;
import com.garvevio.server.Interface.PayEntranceInfo;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder gets a plain ViewHolder and casts it
 * to ExpertRcmViewHolder itself.
 */
public class ExpertRcmAdapter4 extends RecyclerView.Adapter {
    /**
     * Rows come from this list in order; getItemCount reads its size, so it must be set before the
     * RecyclerView asks for a count.
     */
    private List<ExpertRcmInfo> rcmList;
    private Activity activity;
    /**
     * The five colours below are loaded from resources in the constructor so binding never looks
     * them up again; status codes and finished results pick among them.
     */
    private int colorTextNo;
    private int colorTextNo2;
    private int colorPieDraw;
    private int colorPieWin;
    private int colorPieLose;
    /**
     * Never called here; it is only handed to UIUtil.showBuyVIPDialog when a user below the needed
     * level taps a locked item.
     */
    private DataLoadListener buyVipCallback;

    /**
     * Needs a live Activity: its resources supply the colours, and later its context starts the
     * detail activities and shows the dialogs.
     */
    public ExpertRcmAdapter4(Activity activity, List<ExpertRcmInfo> rcmList, DataLoadListener callback) {
        this.activity = activity;
        this.rcmList = rcmList;
        colorTextNo = activity.getResources().getColor(R.color.ColorListTextNo);
        colorTextNo2 = activity.getResources().getColor(R.color.ColorListTextNo2);
        colorPieDraw = activity.getResources().getColor(R.color.ColorPieDraw);
        colorPieWin = activity.getResources().getColor(R.color.ColorPieWin);
        colorPieLose = activity.getResources().getColor(R.color.ColorPieLose);
        buyVipCallback = callback;
    }

    /**
     * Replaces the list reference and rebinds every visible row; no diff is computed, so each
     * holder goes through bindExpertItem again.
     */
    public void setData(List<ExpertRcmInfo> rcmList) {
        this.rcmList = rcmList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type is ignored.
        return createExpertViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createExpertViewHolder is where every holder in this adapter
        // comes from.
        bindExpertItem((ExpertRcmViewHolder)viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Each entry, null ones included, becomes one row.
        return rcmList.size();
    }

    public ExpertRcmViewHolder createExpertViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; passing the
        // parent still lets the layout's own layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_main_list_item, parent, false);
        ExpertRcmViewHolder holder = new ExpertRcmViewHolder(v);
        return holder;
    }

    /**
     * Fills one recycled row from the item at position, choosing the single-match or order layout,
     * the pay or open panel and the tap action. Parts it does not touch keep whatever an earlier
     * bind left in them.
     */
    public void bindExpertItem(ExpertRcmViewHolder holder, int position) {
        final ExpertRcmInfo rcmInfo = rcmList.get(position);
        // Holders are reused, so all three buy-status icons are hidden first; later branches show
        // only the one that fits this item.
        holder.imgStatusBuy.setVisibility(View.GONE);
        holder.imgStatusBuy2.setVisibility(View.GONE);
        holder.imgStatusBuy3.setVisibility(View.GONE);
        // A null item leaves the row as the last bind left it, except for the three icons just
        // hidden.
        if (rcmInfo != null) {
            // The rate text is recoloured only when a status description exists. Codes 1 and 4 get
            // colorTextNo and colorPieLose, 2 gets colorPieDraw, 3 gets colorPieWin, and any other
            // code, such as 0 or 7, falls back to colorTextNo.
            if (!TextUtils.isEmpty(rcmInfo.getStatusDesc())) {
                if (rcmInfo.getStatusCode() == 1) {
                    holder.txtRate.setTextColor(colorTextNo);
                } else if (rcmInfo.getStatusCode() == 2) {
                    holder.txtRate.setTextColor(colorPieDraw);
                } else if (rcmInfo.getStatusCode() == 3) {
                    holder.txtRate.setTextColor(colorPieWin);
                } else if (rcmInfo.getStatusCode() == 4) {
                    holder.txtRate.setTextColor(colorPieLose);
                } else {
                    holder.txtRate.setTextColor(colorTextNo);
                }
                holder.txtRate.setText(rcmInfo.getStatusDesc());
            }

            // Without a MainActivity instance or its user center, the else branch below treats the
            // user as not entitled and shows the pay panel.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                // A user is locked out only when their level is below the needed level and the
                // needed level is not 100. For example, user level 1 with needed level 2 shows the
                // pay panel, while a needed level of 100 shows the open panel even at user level
                // 0.
                if (MainActivity.getInstance().userCenter.getVipLevel() < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                    holder.layoutPay.setVisibility(View.VISIBLE);
                    holder.layoutCheck.setVisibility(View.GONE);
                    // The button text from the pay entrance wins when present; otherwise needed
                    // level 1 gets the VIP label and every other needed level gets the SVIP label.
                    if (rcmInfo.getPayEntrInfo() != null) {
                        if (!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())) {
                            holder.txtVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                        } else {
                            if (rcmInfo.getNeedVipLevel() == 1) {
                                holder.txtVip.setText("VIP特权");
                            } else {
                                holder.txtVip.setText("SVIP特权");
                            }
                        }
                    } else {
                        if (rcmInfo.getNeedVipLevel() == 1) {
                            holder.txtVip.setText("VIP特权");
                        } else {
                            holder.txtVip.setText("SVIP特权");
                        }
                    }
                } else {
                    holder.layoutPay.setVisibility(View.GONE);
                    holder.layoutCheck.setVisibility(View.VISIBLE);
                }
            } else {
                // Same label rule as above: the pay entrance's button text first, then the VIP
                // label for needed level 1 or the SVIP label for any other level.
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutCheck.setVisibility(View.GONE);
                if (rcmInfo.getPayEntrInfo() != null) {
                    if (!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())) {
                        holder.txtVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                    } else {
                        if (rcmInfo.getNeedVipLevel() == 1) {
                            holder.txtVip.setText("VIP特权");
                        } else {
                            holder.txtVip.setText("SVIP特权");
                        }
                    }
                } else {
                    if (rcmInfo.getNeedVipLevel() == 1) {
                        holder.txtVip.setText("VIP特权");
                    } else {
                        holder.txtVip.setText("SVIP特权");
                    }
                }
            }

            // Concatenating with an empty string turns the int count into text; passing the int to
            // setText directly would be read as a resource id.
            holder.txtRead.setText("" + rcmInfo.getReadUserCnt());
            // An empty time leaves the previous row's time showing.
            if (!TextUtils.isEmpty(rcmInfo.getTime())) {
                holder.txtShowTime.setText(rcmInfo.getTime());
            }

            // Held in a final local so the click listeners below can capture it.
            final int rcmId = rcmInfo.getRcmId();
            ExpertRcmBaseInfo baseInfo = rcmInfo.getBaseInfo();
            if (baseInfo != null) {
                // type 0 is a single-match recommendation, anything else an order recommendation
                if (baseInfo.getType() == 0) {
                    // Needed level 0 opens the match detail at once, with no login check. Any
                    // other level needs the MainActivity user center; without it the tap does
                    // nothing.
                    holder.layoutShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rcmInfo.getNeedVipLevel() == 0) {
                                Intent intent = new Intent(activity, RecomMatchActivity.class);
                                // The detail screen gets the recommendation id and the author's
                                // uid; MatchType is added only when the item's base info has one.
                                intent.putExtra("RcmId", rcmId);
                                intent.putExtra("UId", rcmInfo.getUid());
                                ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
                                if (baseInfo1 != null) {
                                    MatchType matchType = baseInfo1.getMatchType();
                                    if (matchType != null) {
                                        intent.putExtra("MatchType", matchType);
                                    }
                                }
                                activity.startActivity(intent);
                            } else {
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                                    // A signed-out user gets the need-account dialog instead of
                                    // any purchase prompt.
                                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                                        UIUtil.showNeedAccountDialog(activity, "", "");
                                    } else {
                                        int userVipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                                        // The product name is the fixed prefix followed by the
                                        // recommendation id, so id 57 yields the prefix then "57".
                                        String productName = "专家推荐-" + rcmId;
                                        // The check is repeated at tap time with the current VIP
                                        // level, so a user who upgraded after the row was bound
                                        // goes straight through.
                                        if (userVipLevel < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                                            // When the item has no pay entrance, an empty built
                                            // PayEntranceInfo is passed, so the dialog always gets
                                            // an object.
                                            PayEntranceInfo payEntranceInfo = rcmInfo.getPayEntrInfo() != null ? rcmInfo.getPayEntrInfo() : PayEntranceInfo.newBuilder().build();
                                            // The callback given to the adapter is passed through
                                            // here, so the owning screen hears about the purchase
                                            // outcome.
                                            UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), productName, false, 0, buyVipCallback, false, 0, payEntranceInfo);
                                        } else {
                                            Intent intent = new Intent(activity, RecomMatchActivity.class);
                                            intent.putExtra("RcmId", rcmId);
                                            intent.putExtra("UId", rcmInfo.getUid());
                                            ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
                                            if (baseInfo1 != null) {
                                                MatchType matchType = baseInfo1.getMatchType();
                                                if (matchType != null) {
                                                    intent.putExtra("MatchType", matchType);
                                                }
                                            }
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    // Single-match items use the single layout only; the order layout is hidden so
                    // a recycled order row does not show through.
                    holder.layoutSingle.setVisibility(View.VISIBLE);
                    holder.layoutOrder.setVisibility(View.GONE);

                    // Only the first buy choice is shown on a single-match card.
                    MatchBuyChoice buyChoice = baseInfo.getBuyChoices(0);
                    if (buyChoice != null) {
                        // A finished match with score status text shows it in colorPieWin. An
                        // unfinished one shows its text in colorPieDraw, or "VS" in colorTextNo2
                        // when there is none. A finished match without text keeps the earlier
                        // text.
                        if (buyChoice.getIsFinished()) {
                            if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                                holder.txtVs.setText(buyChoice.getBifenStatus());
                                holder.txtVs.setTextColor(colorPieWin);
                            }
                        } else {
                            if (!TextUtils.isEmpty(buyChoice.getBifenStatus())) {
                                holder.txtVs.setText(buyChoice.getBifenStatus());
                                holder.txtVs.setTextColor(colorPieDraw);
                            } else {
                                holder.txtVs.setText("VS");
                                holder.txtVs.setTextColor(colorTextNo2);
                            }
                        }

                        MatchType matchType = buyChoice.getMatchType();
                        // When the app's isSimple flag is set the match-type label is not written;
                        // types other than the three listed also leave it unchanged.
                        if (matchType != null && !ZuCaiApp.getInstance().isSimple) {
                            if (matchType == MatchType.JingCai) {
                                holder.txtMatchType.setText("竞彩-单场");
                            } else if (matchType == MatchType.BeiDan) {
                                holder.txtMatchType.setText("北单-单场");
                            } else if (matchType == MatchType.RenJiu) {
                                holder.txtMatchType.setText("胜负彩-单场");
                            }
                        }

                        // Each of these five fields is written only when non-empty, so blank
                        // values keep the earlier row's text.
                        if (!TextUtils.isEmpty(buyChoice.getNoStr())) {
                            holder.txtDay.setText(buyChoice.getNoStr());
                        }
                        if (!TextUtils.isEmpty(buyChoice.getGameName())) {
                            holder.txtGame.setText(buyChoice.getGameName());
                        }
                        if (!TextUtils.isEmpty(buyChoice.getMatchTime())) {
                            holder.txtTime.setText(buyChoice.getMatchTime());
                        }
                        if (!TextUtils.isEmpty(buyChoice.getHomeClubName())) {
                            holder.txtMain.setText(buyChoice.getHomeClubName());
                        }
                        if (!TextUtils.isEmpty(buyChoice.getAwayClubName())) {
                            holder.txtVisit.setText(buyChoice.getAwayClubName());
                        }

                        MatchSP sp = buyChoice.getSp();
                        List<Integer> spfChoiceList = buyChoice.getSpfChoiceList();
                        // Only the spf choice list decides which icon appears, and only for needed
                        // level 100. A non-empty list shows imgStatusBuy and an empty one shows
                        // imgStatusBuy2; at any other level both stay hidden.
                        if (spfChoiceList.size() > 0) {
                            holder.imgStatusBuy2.setVisibility(View.GONE);
                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.imgStatusBuy.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgStatusBuy.setVisibility(View.GONE);
                            }
                        } else {
                            holder.imgStatusBuy.setVisibility(View.GONE);
                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.imgStatusBuy2.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgStatusBuy2.setVisibility(View.GONE);
                            }
                        }
                        // With no SP data the five market rows below keep whatever visibility and
                        // text the earlier bind gave them.
                        if (sp != null) {
                            List<Double> spfSpList = buyChoice.getSp().getSpfSpList();
                            // The market index passed to changeToStr runs 0 to 4 in the order spf,
                            // rqspf, jqs, bqc, bf, with the same rqs value each time. An empty
                            // result hides that market's label, value and pay label together.
                            String sptoStr = ZuCaiApp.getInstance().changeToStr(spfChoiceList, spfSpList, 0, sp.getRqs());
                            if (!TextUtils.isEmpty(sptoStr)) {
                                // Finished matches have their text passed to getSptoRed with
                                // colorPieWin for the value view; unfinished ones show the plain
                                // string.
                                if (buyChoice.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(sptoStr, colorPieWin, holder.txtSpf2);
                                } else {
                                    holder.txtSpf2.setText(sptoStr);
                                }
                                holder.txtSpf.setVisibility(View.VISIBLE);
                                holder.txtSpf2.setVisibility(View.VISIBLE);
                                holder.txtPaySpf.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtSpf.setVisibility(View.GONE);
                                holder.txtSpf2.setVisibility(View.GONE);
                                holder.txtPaySpf.setVisibility(View.GONE);
                            }
                        }

                        // Built like the spf row with index 1. When rqs is non-empty, both this
                        // market's label and its pay label become the fixed prefix followed by
                        // rqs.
                        List<Integer> rqspfChoiceList = buyChoice.getRqspfChoiceList();
                        if (sp != null) {
                            // The local name spfSpList is reused for every market, but each block
                            // reads that market's own SP list.
                            List<Double> spfSpList = buyChoice.getSp().getRqSpfSpList();
                            String sptoStr = ZuCaiApp.getInstance().changeToStr(rqspfChoiceList, spfSpList, 1, sp.getRqs());
                            if (!TextUtils.isEmpty(sptoStr)) {
                                if (buyChoice.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(sptoStr, colorPieWin, holder.txtRqspf2);
                                } else {
                                    holder.txtRqspf2.setText(sptoStr);
                                }
                                holder.txtRqspf.setVisibility(View.VISIBLE);
                                holder.txtRqspf2.setVisibility(View.VISIBLE);
                                holder.txtPayRqspf.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(sp.getRqs())) {
                                    holder.txtRqspf.setText("让球" + sp.getRqs());
                                    holder.txtPayRqspf.setText("让球" + sp.getRqs());
                                }
                            } else {
                                holder.txtRqspf.setVisibility(View.GONE);
                                holder.txtRqspf2.setVisibility(View.GONE);
                                holder.txtPayRqspf.setVisibility(View.GONE);
                            }
                        }

                        // Same pattern with market index 2 and the jqs choice and SP lists.
                        List<Integer> jqsChoiceList = buyChoice.getJqsChoiceList();
                        if (sp != null) {
                            List<Double> spfSpList = buyChoice.getSp().getJqsSpList();
                            String sptoStr = ZuCaiApp.getInstance().changeToStr(jqsChoiceList, spfSpList, 2, sp.getRqs());
                            if (!TextUtils.isEmpty(sptoStr)) {
                                if (buyChoice.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(sptoStr, colorPieWin, holder.txtZjq2);
                                } else {
                                    holder.txtZjq2.setText(sptoStr);
                                }
                                holder.txtZjq.setVisibility(View.VISIBLE);
                                holder.txtZjq2.setVisibility(View.VISIBLE);
                                holder.txtPayZjq.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtZjq.setVisibility(View.GONE);
                                holder.txtZjq2.setVisibility(View.GONE);
                                holder.txtPayZjq.setVisibility(View.GONE);
                            }
                        }
                        // Same pattern with market index 3 and the bqc lists.
                        List<Integer> bqcChoiceList = buyChoice.getBqcChoiceList();
                        if (sp != null) {
                            List<Double> spfSpList = buyChoice.getSp().getBqcSpList();
                            String sptoStr = ZuCaiApp.getInstance().changeToStr(bqcChoiceList, spfSpList, 3, sp.getRqs());
                            if (!TextUtils.isEmpty(sptoStr)) {
                                if (buyChoice.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(sptoStr, colorPieWin, holder.txtBqc2);
                                } else {
                                    holder.txtBqc2.setText(sptoStr);
                                }
                                holder.txtBqc.setVisibility(View.VISIBLE);
                                holder.txtBqc2.setVisibility(View.VISIBLE);
                                holder.txtPayBqc.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtBqc.setVisibility(View.GONE);
                                holder.txtBqc2.setVisibility(View.GONE);
                                holder.txtPayBqc.setVisibility(View.GONE);
                            }
                        }
                        // Same pattern with market index 4 and the bf lists, the last market on
                        // the card.
                        List<Integer> bfChoiceList = buyChoice.getBfChoiceList();
                        if (sp != null) {
                            List<Double> spfSpList = buyChoice.getSp().getBfSpList();
                            String sptoStr = ZuCaiApp.getInstance().changeToStr(bfChoiceList, spfSpList, 4, sp.getRqs());
                            if (!TextUtils.isEmpty(sptoStr)) {
                                if (buyChoice.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(sptoStr, colorPieWin, holder.txtBf2);
                                } else {
                                    holder.txtBf2.setText(sptoStr);
                                }
                                holder.txtBf.setVisibility(View.VISIBLE);
                                holder.txtBf2.setVisibility(View.VISIBLE);
                                holder.txtPayBf.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtBf.setVisibility(View.GONE);
                                holder.txtBf2.setVisibility(View.GONE);
                                holder.txtPayBf.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Any base info type other than 0 uses the order layout.
                    holder.layoutSingle.setVisibility(View.GONE);
                    holder.layoutOrder.setVisibility(View.VISIBLE);
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                        // Same entitlement test as the pay panel above, here switching between the
                        // order VIP block and the status description.
                        if (MainActivity.getInstance().userCenter.getVipLevel() < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                            holder.layoutOrderVip.setVisibility(View.VISIBLE);
                            holder.txtStatusDesc.setVisibility(View.GONE);
                            if (rcmInfo.getPayEntrInfo() != null) {
                                if (!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())) {
                                    holder.txtOrderVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                                } else {
                                    if (rcmInfo.getNeedVipLevel() == 1) {
                                        holder.txtOrderVip.setText("VIP特权");
                                    } else {
                                        holder.txtOrderVip.setText("SVIP特权");
                                    }
                                }
                            } else {
                                if (rcmInfo.getNeedVipLevel() == 1) {
                                    holder.txtOrderVip.setText("VIP特权");
                                } else {
                                    holder.txtOrderVip.setText("SVIP特权");
                                }
                            }
                        } else {
                            holder.layoutOrderVip.setVisibility(View.GONE);
                            holder.txtStatusDesc.setVisibility(View.VISIBLE);
                            // Only entitled users see the third buy-status icon, and only for
                            // needed level 100.
                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.imgStatusBuy3.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgStatusBuy3.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // As with the pay panel, a missing user center counts as not entitled, and
                        // the label follows the same button-text-then-level rule.
                        holder.layoutOrderVip.setVisibility(View.VISIBLE);
                        holder.txtStatusDesc.setVisibility(View.GONE);
                        if (rcmInfo.getPayEntrInfo() != null) {
                            if (!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())) {
                                holder.txtOrderVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                            } else {
                                if (rcmInfo.getNeedVipLevel() == 1) {
                                    holder.txtOrderVip.setText("VIP特权");
                                } else {
                                    holder.txtOrderVip.setText("SVIP特权");
                                }
                            }
                        } else {
                            if (rcmInfo.getNeedVipLevel() == 1) {
                                holder.txtOrderVip.setText("VIP特权");
                            } else {
                                holder.txtOrderVip.setText("SVIP特权");
                            }
                        }
                    }
                    // Same tap rules as the single-match listener, except that it opens
                    // RecomOrderActivity.
                    holder.layoutShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rcmInfo.getNeedVipLevel() == 0) {
                                Intent intent = new Intent(activity, RecomOrderActivity.class);
                                intent.putExtra("RcmId", rcmId);
                                intent.putExtra("UId", rcmInfo.getUid());
                                ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
                                if (baseInfo1 != null) {
                                    MatchType matchType = baseInfo1.getMatchType();
                                    if (matchType != null) {
                                        intent.putExtra("MatchType", matchType);
                                    }
                                }
                                activity.startActivity(intent);
                            } else {
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                                        UIUtil.showNeedAccountDialog(activity, "", "");
                                    } else {
                                        int userVipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                                        String productName = "专家推荐-" + rcmId;
                                        if (userVipLevel < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                                            PayEntranceInfo payEntranceInfo = rcmInfo.getPayEntrInfo() != null ? rcmInfo.getPayEntrInfo() : PayEntranceInfo.newBuilder().build();
                                            UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), productName, false, 0, buyVipCallback, false, 0, payEntranceInfo);
                                        } else {
                                            Intent intent = new Intent(activity, RecomOrderActivity.class);
                                            intent.putExtra("RcmId", rcmId);
                                            intent.putExtra("UId", rcmInfo.getUid());
                                            ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
                                            if (baseInfo1 != null) {
                                                MatchType matchType = baseInfo1.getMatchType();
                                                if (matchType != null) {
                                                    intent.putExtra("MatchType", matchType);
                                                }
                                            }
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // The label comes from the base info's own match type, not a buy choice, and
                    // unlike the single-match card it ignores isSimple.
                    MatchType matchType = baseInfo.getMatchType();
                    if (matchType != null) {
                        if (matchType == MatchType.JingCai) {
                            holder.txtMatchType.setText("竞彩-实单");
                        } else if (matchType == MatchType.BeiDan) {
                            holder.txtMatchType.setText("北单-实单");
                        } else if (matchType == MatchType.RenJiu) {
                            holder.txtMatchType.setText("胜负彩-实单");
                        }
                    }

                    // Same code-to-colour mapping as the rate text, applied to the order card's
                    // status description.
                    if (!TextUtils.isEmpty(rcmInfo.getStatusDesc())) {
                        if (rcmInfo.getStatusCode() == 1) {
                            holder.txtStatusDesc.setTextColor(colorTextNo);
                        } else if (rcmInfo.getStatusCode() == 2) {
                            holder.txtStatusDesc.setTextColor(colorPieDraw);
                        } else if (rcmInfo.getStatusCode() == 3) {
                            holder.txtStatusDesc.setTextColor(colorPieWin);
                        } else if (rcmInfo.getStatusCode() == 4) {
                            holder.txtStatusDesc.setTextColor(colorPieLose);
                        } else {
                            holder.txtStatusDesc.setTextColor(colorTextNo);
                        }

                        holder.txtStatusDesc.setText(rcmInfo.getStatusDesc());
                    }

                    // Each of the three labels is passed to TextViewHelper.setTextOrHide with its
                    // description from the base info.
                    ExpertRcmBaseInfo rcmBaseInfo = rcmInfo.getBaseInfo();
                    if (rcmBaseInfo != null) {
                        TextViewHelper.setTextOrHide(holder.txtLabel1, rcmBaseInfo.getChuanDesc());
                        TextViewHelper.setTextOrHide(holder.txtLabel2, rcmBaseInfo.getCostWinDesc());
                        TextViewHelper.setTextOrHide(holder.txtLabel3, rcmBaseInfo.getRateDesc());
                    }
                }
            }
        }
    }

    /**
     * Keeps references to every view in the row layout, found once when the holder is created so
     * binding never has to look them up again.
     */
    public static class ExpertRcmViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutShow;
        private LinearLayout layoutOrderVip;
        private LinearLayout layoutSingle;
        private RelativeLayout layoutOrder;
        private RelativeLayout layoutPay;
        private RelativeLayout layoutCheck;
        private ImageView imgStatusBuy;
        private ImageView imgStatusBuy2;
        private ImageView imgStatusBuy3;

        private TextView txtOrderVip;
        private TextView txtVip;
        private TextView txtDay;
        private TextView txtGame;
        private TextView txtTime;
        private TextView txtMain;
        private TextView txtVisit;
        private TextView txtRead;
        private TextView txtShowTime;
        private TextView txtMatchType;
        private TextView txtRate;
        private TextView txtVs;
        private TextView txtSpf;
        private TextView txtRqspf;
        private TextView txtZjq;
        private TextView txtBqc;
        private TextView txtBf;
        private TextView txtSpf2;
        private TextView txtRqspf2;
        private TextView txtZjq2;
        private TextView txtBqc2;
        private TextView txtBf2;
        private TextView txtLabel1;
        private TextView txtLabel2;
        private TextView txtLabel3;
        private TextView txtStatusDesc;
        private TextView txtPaySpf;
        private TextView txtPayRqspf;
        private TextView txtPayZjq;
        private TextView txtPayBqc;
        private TextView txtPayBf;

        /**
         * Every id must exist in layout_expert_main_list_item with the view type cast here; a
         * missing id leaves that field null and binding would then throw on it.
         */
        public ExpertRcmViewHolder(View itemView) {
            super(itemView);

            layoutCheck = (RelativeLayout)itemView.findViewById(R.id.id_layout_check);
            layoutPay = (RelativeLayout)itemView.findViewById(R.id.id_layout_pay);
            txtOrderVip = (TextView)itemView.findViewById(R.id.id_order_txt_vip);
            txtVip = (TextView)itemView.findViewById(R.id.id_txt_vip);
            layoutShow = (LinearLayout)itemView.findViewById(R.id.id_layout_show);
            layoutSingle = (LinearLayout)itemView.findViewById(R.id.id_layout_single);
            layoutOrder = (RelativeLayout)itemView.findViewById(R.id.id_layout_order);
            txtDay = (TextView)itemView.findViewById(R.id.id_txt_day);
            txtGame = (TextView)itemView.findViewById(R.id.id_txt_game);
            txtTime = (TextView)itemView.findViewById(R.id.id_txt_time);
            txtRate = (TextView)itemView.findViewById(R.id.id_txt_rate);
            txtMatchType = (TextView) itemView.findViewById(R.id.id_txt_match_type);
            txtVs = (TextView) itemView.findViewById(R.id.id_txt_vs);
            txtMain = (TextView)itemView.findViewById(R.id.id_txt_main);
            txtVisit = (TextView)itemView.findViewById(R.id.id_txt_visit);
            txtSpf = (TextView)itemView.findViewById(R.id.id_txt_spf);
            txtRqspf = (TextView)itemView.findViewById(R.id.id_txt_rqspf);
            txtZjq = (TextView)itemView.findViewById(R.id.id_txt_zjq);
            txtBqc = (TextView)itemView.findViewById(R.id.id_txt_bqc);
            txtBf = (TextView)itemView.findViewById(R.id.id_txt_bf);
            txtPaySpf = (TextView)itemView.findViewById(R.id.id_txt_pay_spf);
            txtPayRqspf = (TextView)itemView.findViewById(R.id.id_txt_pay_rqspf);
            txtPayZjq = (TextView)itemView.findViewById(R.id.id_txt_pay_zjq);
            txtPayBqc = (TextView)itemView.findViewById(R.id.id_txt_pay_bqc);
            txtPayBf = (TextView)itemView.findViewById(R.id.id_txt_pay_bf);
            txtSpf2 = (TextView)itemView.findViewById(R.id.id_txt_spf2);
            txtRqspf2 = (TextView)itemView.findViewById(R.id.id_txt_rqspf2);
            txtZjq2 = (TextView)itemView.findViewById(R.id.id_txt_zjq2);
            txtBqc2 = (TextView)itemView.findViewById(R.id.id_txt_bqc2);
            txtBf2 = (TextView)itemView.findViewById(R.id.id_txt_bf2);
            txtRead = (TextView)itemView.findViewById(R.id.id_txt_read);
            txtShowTime = (TextView)itemView.findViewById(R.id.id_txt_show_time);
            txtLabel1 = (TextView)itemView.findViewById(R.id.id_txt_label1);
            txtLabel2 = (TextView)itemView.findViewById(R.id.id_txt_label2);
            txtLabel3 = (TextView)itemView.findViewById(R.id.id_txt_label3);
            txtStatusDesc = (TextView)itemView.findViewById(R.id.id_txt_statue_desc);
            layoutOrderVip = (LinearLayout)itemView.findViewById(R.id.id_layout_order_vip);

            // Despite the txt prefix in their ids, these three views are cast to ImageView, so the
            // layout must declare them as images.
            imgStatusBuy = (ImageView)itemView.findViewById(R.id.id_txt_statue_buy);
            imgStatusBuy2 = (ImageView)itemView.findViewById(R.id.id_txt_statue_buy2);
            imgStatusBuy3 = (ImageView)itemView.findViewById(R.id.id_txt_statue_buy3);
        }
    }
}
