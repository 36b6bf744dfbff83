/*
 * A RecyclerView adapter that turns a list of expert recommendation items into rows, each built
 * from one inflated layout. bindItem fills a row in two parts: the recommendation (a pay or check
 * panel, read count, time, the first recommended match and its picks for five play types) and the
 * expert profile (badges, return stat, name, avatar, fans, status). Whether the pay panel or the
 * check panel shows, and what a tap on the row does, depends on comparing the recommendation's
 * required VIP level with the level held by the MainActivity singleton's userCenter. Colors are
 * resolved once in the constructor, and the item list can be swapped through setItems, which
 * triggers a full rebind.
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
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.UIUtil;

import java.util.List;

//专家页面
public class ExpertRcmAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by getItemCount and bindItem; it is held by reference and replaced only
     * through setItems, so it must not be null.
     */
    private List<Interface.ExpertRcmItem> rcmItems;
    /**
     * Activity used to start the match and expert-home screens, to show dialogs, and to load
     * avatar images.
     */
    private Activity context;
    /**
     * Passed unchanged to UIUtil.showBuyVIPDialog when a tapped row needs a higher VIP level than
     * the user has.
     */
    private DataLoadListener vipDialogListener;

    /**
     * The six colors are looked up once in the constructor so that binding a row does no resource
     * lookups; they tint the score, status, expert-level and pick texts.
     */
    private int colorNoText;
    private int colorNoText2;
    private int colorDraw;
    private int colorWin;
    private int colorLose;
    private int colorOrange;

    /**
     * Needs a non-null Activity, because its resources are read here immediately, and a non-null
     * list, because getItemCount calls size on it.
     */
    public ExpertRcmAdapter5(Activity context, List<Interface.ExpertRcmItem> recLists, DataLoadListener vipDialogListener) {
        this.context = context;
        this.rcmItems = recLists;

        colorNoText = context.getResources().getColor(R.color.ColorListTextNo);
        colorNoText2 = context.getResources().getColor(R.color.ColorListTextNo2);
        colorDraw = context.getResources().getColor(R.color.ColorPieDraw);
        colorWin = context.getResources().getColor(R.color.ColorPieWin);
        colorLose = context.getResources().getColor(R.color.ColorPieLose);
        colorOrange = context.getResources().getColor(R.color.ColorOrange);

        this.vipDialogListener = vipDialogListener;
    }

    @Override
    public int getItemCount() {
        return rcmItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ExpertMatchViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout parameters are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_match_item, parent, false);
        return new ExpertMatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ExpertMatchViewHolder) holder, position);
    }

    /**
     * Caches every view of a row so that a recycled row is rebound without repeated findViewById
     * calls.
     */
    public static class ExpertMatchViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layoutPay;
        private LinearLayout layoutShow;
        private RelativeLayout layoutCheck;

        private TextView txtName;
        private TextView txtExpertLevel;
        private TextView txtFans;
        private TextView txtRate;
        private TextView txtRateName;

        private TextView txtDay;
        private TextView txtGame;
        private TextView txtTime;
        private TextView txtMain;
        private TextView txtVisit;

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

        private TextView txtPaySpf;
        private TextView txtPayRqspf;
        private TextView txtPayZjq;
        private TextView txtPayBqc;
        private TextView txtPayBf;

        private TextView txtRead;
        private TextView txtShowTime;
        private TextView txtStatusDesc;
        private TextView txtMatchType;
        private TextView txtVs;

        private ImageView imgFlag2;
        private ImageView imgFlag;
        private TextView txtVip;
        private ImageView imgHead;

        private ImageView imgBuyStatus;
        private ImageView imgBuyStatus2;

        public ExpertMatchViewHolder(View view) {
            // Each id must exist in layout_expert_match_item; a missing one leaves its field null,
            // and binding fails when that field is first used.
            super(view);
            layoutPay = (RelativeLayout) view.findViewById(R.id.id_layout_pay);
            layoutShow = (LinearLayout) view.findViewById(R.id.id_layout_show);
            layoutCheck = (RelativeLayout) view.findViewById(R.id.id_layout_check);

            txtName = (TextView) view.findViewById(R.id.id_txt_name);
            txtExpertLevel = (TextView) view.findViewById(R.id.id_txt_labe2);
            txtFans = (TextView) view.findViewById(R.id.id_txt_fans);
            txtRate = (TextView) view.findViewById(R.id.id_txt_rate);
            txtRateName = (TextView) view.findViewById(R.id.id_txt_rate_name);

            txtDay = (TextView) view.findViewById(R.id.id_txt_day);
            txtGame = (TextView) view.findViewById(R.id.id_txt_game);
            txtTime = (TextView) view.findViewById(R.id.id_txt_time);
            txtMain = (TextView) view.findViewById(R.id.id_txt_main);
            txtVisit = (TextView) view.findViewById(R.id.id_txt_visit);

            txtSpf = (TextView) view.findViewById(R.id.id_txt_spf);
            txtRqspf = (TextView) view.findViewById(R.id.id_txt_rqspf);
            txtZjq = (TextView) view.findViewById(R.id.id_txt_zjq);
            txtBqc = (TextView) view.findViewById(R.id.id_txt_bqc);
            txtBf = (TextView) view.findViewById(R.id.id_txt_bf);

            txtSpf2 = (TextView) view.findViewById(R.id.id_txt_spf2);
            txtRqspf2 = (TextView) view.findViewById(R.id.id_txt_rqspf2);
            txtZjq2 = (TextView) view.findViewById(R.id.id_txt_zjq2);
            txtBqc2 = (TextView) view.findViewById(R.id.id_txt_bqc2);
            txtBf2 = (TextView) view.findViewById(R.id.id_txt_bf2);

            txtPaySpf = (TextView) view.findViewById(R.id.id_txt_pay_spf);
            txtPayRqspf = (TextView) view.findViewById(R.id.id_txt_pay_rqspf);
            txtPayZjq = (TextView) view.findViewById(R.id.id_txt_pay_zjq);
            txtPayBqc = (TextView) view.findViewById(R.id.id_txt_pay_bqc);
            txtPayBf = (TextView) view.findViewById(R.id.id_txt_pay_bf);

            txtRead = (TextView) view.findViewById(R.id.id_txt_read);
            txtShowTime = (TextView) view.findViewById(R.id.id_txt_show_time);
            txtStatusDesc = (TextView) view.findViewById(R.id.id_txt_statue_desc);
            txtMatchType = (TextView) view.findViewById(R.id.id_txt_match_type);
            txtVs = (TextView) view.findViewById(R.id.id_txt_vs);

            imgFlag2 = (ImageView) view.findViewById(R.id.id_img_flag2);
            imgFlag = (ImageView) view.findViewById(R.id.id_img_flag);
            txtVip = (TextView) view.findViewById(R.id.id_txt_vip);
            imgHead = (ImageView) view.findViewById(R.id.id_img_head);

            imgBuyStatus = (ImageView) view.findViewById(R.id.id_txt_statue_buy);
            imgBuyStatus2 = (ImageView) view.findViewById(R.id.id_txt_statue_buy2);
        }
    }

    /**
     * Holders are recycled, so every view must be reset or overwritten here. Many text setters
     * below only write when the new value is non-empty, and otherwise the view keeps whatever it
     * showed before. Apart from the status text, the recommendation part runs only when rcmInfo is
     * present, and the profile part only when baseInfo is present.
     */
    public void bindItem(final ExpertMatchViewHolder holder, final int position) {
        Interface.ExpertRcmItem item = rcmItems.get(position);
        // The two buy-status images are hidden first; a later step may show one of them again, but
        // only when the first match's odds are present.
        holder.imgBuyStatus.setVisibility(View.GONE);
        holder.imgBuyStatus2.setVisibility(View.GONE);

        final Interface.ExpertRcmInfo rcmInfo = item.getRcmInfo();
        final Interface.ExpertBaseInfo baseInfo = item.getBaseInfo();

        if (rcmInfo != null) {
            // With no MainActivity or no userCenter, the user's level cannot be checked, so the
            // pay panel is shown and the check panel is hidden.
            if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutCheck.setVisibility(View.GONE);
            } else {
                // The pay panel shows when the user's level is below the required level and the
                // required level is not 100. For example, a user at level 1 sees the pay panel
                // when 2 is required, but sees the check panel when 100 or 1 is required.
                if (MainActivity.getInstance().userCenter.getVipLevel() < rcmInfo.getNeedVipLevel()
                        && rcmInfo.getNeedVipLevel() != 100) {
                    holder.layoutPay.setVisibility(View.VISIBLE);

                    // The button uses the server-supplied text when it is non-empty; otherwise a
                    // required level of 1 gives "VIP特权" and any other level gives "SVIP特权". The
                    // same fallback applies when there is no pay entry info at all.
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

                    holder.layoutCheck.setVisibility(View.GONE);
                } else {
                    holder.layoutPay.setVisibility(View.GONE);
                    holder.layoutCheck.setVisibility(View.VISIBLE);
                }
            }

            // The count is concatenated with an empty string to turn the int into text, so a zero
            // still displays as "0".
            holder.txtRead.setText(rcmInfo.getReadUserCnt() + "");

            if (!TextUtils.isEmpty(rcmInfo.getTime())) {
                holder.txtShowTime.setText(rcmInfo.getTime());
            }

            // Copied into a final local so that the click listener created below can capture it.
            final int rcmId = rcmInfo.getRcmId();

            // The listener reads the user's login state and VIP level at tap time rather than at
            // bind time, so a level change after binding still decides the outcome correctly.
            holder.layoutShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A required level of 0 opens the match screen directly, without any login or
                    // level check.
                    if (rcmInfo.getNeedVipLevel() == 0) {
                        Intent intent = new Intent(context, RecomMatchActivity.class);
                        intent.putExtra("RcmId", rcmId);
                        intent.putExtra("UId", rcmInfo.getUid());
                        context.startActivity(intent);
                    } else {
                        // Without a user center the tap does nothing.
                        if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
                            return;
                        }
                        // A user who is not logged in is asked to sign in before the level check
                        // is made.
                        boolean bLogin = MainActivity.getInstance().userCenter.isLoggedIn();
                        if (!bLogin) {
                            UIUtil.showNeedAccountDialog(context, "", "");
                        } else {
                            int userLevel = MainActivity.getInstance().userCenter.getVipLevel();
                            // The dialog title is the prefix plus the recommendation id, for
                            // example "专家推荐-42" for rcmId 42.
                            String title = "专家推荐-" + rcmId;
                            // This is the same gate as the pay-panel test during binding, so a row
                            // showing the pay panel opens the buy dialog and a row showing the
                            // check panel opens the match screen.
                            if (userLevel < rcmInfo.getNeedVipLevel()
                                    && rcmInfo.getNeedVipLevel() != 100) {
                                Interface.PayEntranceInfo payInfo;
                                if (rcmInfo.getPayEntrInfo() != null) {
                                    payInfo = rcmInfo.getPayEntrInfo();
                                } else {
                                    // An empty PayEntranceInfo is built when the server sent none,
                                    // so the dialog always receives an object.
                                    payInfo = Interface.PayEntranceInfo.newBuilder().build();
                                }
                                UIUtil.showBuyVIPDialog(context, rcmInfo.getNeedVipLevel(),
                                        title, false, 0, vipDialogListener, false, 0, payInfo);
                            } else {
                                Intent intent = new Intent(context, RecomMatchActivity.class);
                                intent.putExtra("RcmId", rcmId);
                                intent.putExtra("UId", rcmInfo.getUid());
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });

            // Only the first buy choice is shown, and everything in this block is skipped when the
            // list is empty or missing.
            Interface.ExpertRcmBaseInfo rcmBaseInfo = rcmInfo.getBaseInfo();
            if (rcmBaseInfo != null) {
                if (rcmBaseInfo.getBuyChoicesList() != null && rcmBaseInfo.getBuyChoicesCount() > 0) {
                    Interface.MatchBuyChoice buyChoices = rcmBaseInfo.getBuyChoices(0);
                    if (buyChoices != null) {
                        // A finished match shows its score text in colorWin. An unfinished match
                        // shows its status text in colorDraw, or "VS" in colorNoText2 when the
                        // status is empty. A finished match with an empty status leaves the
                        // previous text in place.
                        if (buyChoices.getIsFinished()) {
                            if (!TextUtils.isEmpty(buyChoices.getBifenStatus())) {
                                holder.txtVs.setText(buyChoices.getBifenStatus());
                                holder.txtVs.setTextColor(colorWin);
                            }
                        } else {
                            if (!TextUtils.isEmpty(buyChoices.getBifenStatus())) {
                                holder.txtVs.setText(buyChoices.getBifenStatus());
                                holder.txtVs.setTextColor(colorDraw);
                            } else {
                                holder.txtVs.setText("VS");
                                holder.txtVs.setTextColor(colorNoText2);
                            }
                        }

                        InterfaceBase.MatchType matchType = buyChoices.getMatchType();
                        // Only three match types set a label; any other type leaves the label text
                        // unchanged.
                        if (matchType != null) {
                            if (matchType == InterfaceBase.MatchType.JingCai) {
                                holder.txtMatchType.setText("竞彩");
                            } else if (matchType == InterfaceBase.MatchType.BeiDan) {
                                holder.txtMatchType.setText("北单");
                            } else if (matchType == InterfaceBase.MatchType.RenJiu) {
                                holder.txtMatchType.setText("胜负彩");
                            }
                        }

                        // Each of these five fields is written only when non-empty.
                        if (!TextUtils.isEmpty(buyChoices.getNoStr())) {
                            holder.txtDay.setText(buyChoices.getNoStr());
                        }
                        if (!TextUtils.isEmpty(buyChoices.getGameName())) {
                            holder.txtGame.setText(buyChoices.getGameName());
                        }
                        if (!TextUtils.isEmpty(buyChoices.getMatchTime())) {
                            holder.txtTime.setText(buyChoices.getMatchTime());
                        }
                        if (!TextUtils.isEmpty(buyChoices.getHomeClubName())) {
                            holder.txtMain.setText(buyChoices.getHomeClubName());
                        }
                        if (!TextUtils.isEmpty(buyChoices.getAwayClubName())) {
                            holder.txtVisit.setText(buyChoices.getAwayClubName());
                        }

                        // When sp is null, none of the five pick sections below change text or
                        // visibility.
                        Interface.MatchSP sp = buyChoices.getSp();

                        List<Integer> spfChoiceList = buyChoices.getSpfChoiceList();
                        // A non-empty list of choices for the first play type selects
                        // imgBuyStatus, and an empty one selects imgBuyStatus2. In both cases the
                        // image becomes visible only when the required level is 100, and the other
                        // image is always hidden.
                        if (spfChoiceList.size() > 0) {
                            holder.imgBuyStatus2.setVisibility(View.GONE);

                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.imgBuyStatus.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgBuyStatus.setVisibility(View.GONE);
                            }

                        } else {
                            holder.imgBuyStatus.setVisibility(View.GONE);

                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.imgBuyStatus2.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgBuyStatus2.setVisibility(View.GONE);
                            }
                        }

                        if (sp != null) {
                            List<Double> sps = buyChoices.getSp().getSpfSpList();
                            // changeToStr combines the chosen option indices with their odds list;
                            // the third argument selects the play type (0 to 4 in the five
                            // sections) and the handicap value is passed to each call. An empty
                            // result hides the label, the pick text and the pay-panel label
                            // together.
                            String str = ZuCaiApp.getInstance().changeToStr(spfChoiceList, sps, 0, sp.getRqs());
                            if (!TextUtils.isEmpty(str)) {
                                holder.txtSpf.setVisibility(View.VISIBLE);
                                holder.txtSpf2.setVisibility(View.VISIBLE);
                                holder.txtPaySpf.setVisibility(View.VISIBLE);
                                // For finished matches, getSptoRed renders the string into the
                                // view with colorWin instead of plain setText.
                                if (buyChoices.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(str, colorWin, holder.txtSpf2);
                                } else {
                                    holder.txtSpf2.setText(str);
                                }
                            } else {
                                holder.txtSpf.setVisibility(View.GONE);
                                holder.txtSpf2.setVisibility(View.GONE);
                                holder.txtPaySpf.setVisibility(View.GONE);
                            }
                        }

                        List<Integer> rqspfChoiceList = buyChoices.getRqspfChoiceList();
                        if (sp != null) {
                            List<Double> rqspfSps = buyChoices.getSp().getRqSpfSpList();
                            // This section differs from the others in one way: the handicap value
                            // is also appended to both labels, so an rqs of "-1" gives "让球-1".
                            String str = ZuCaiApp.getInstance().changeToStr(rqspfChoiceList, rqspfSps, 1, sp.getRqs());
                            if (!TextUtils.isEmpty(str)) {
                                if (buyChoices.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(str, colorWin, holder.txtRqspf2);
                                } else {
                                    holder.txtRqspf2.setText(str);
                                }
                                holder.txtRqspf.setVisibility(View.VISIBLE);
                                holder.txtRqspf2.setVisibility(View.VISIBLE);
                                holder.txtPayRqspf.setVisibility(View.VISIBLE);

                                // When rqs is empty, the labels keep their previous text while the
                                // pick text itself is still shown.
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

                        List<Integer> jqsChoiceList = buyChoices.getJqsChoiceList();
                        if (sp != null) {
                            List<Double> jqsps = buyChoices.getSp().getJqsSpList();
                            // Play type 2 uses the jqs choices and odds but fills the Zjq views.
                            String str = ZuCaiApp.getInstance().changeToStr(jqsChoiceList, jqsps, 2, sp.getRqs());
                            if (!TextUtils.isEmpty(str)) {
                                holder.txtZjq.setVisibility(View.VISIBLE);
                                holder.txtZjq2.setVisibility(View.VISIBLE);
                                holder.txtPayZjq.setVisibility(View.VISIBLE);
                                if (buyChoices.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(str, colorWin, holder.txtZjq2);
                                } else {
                                    holder.txtZjq2.setText(str);
                                }
                            } else {
                                holder.txtZjq.setVisibility(View.GONE);
                                holder.txtZjq2.setVisibility(View.GONE);
                                holder.txtPayZjq.setVisibility(View.GONE);
                            }
                        }

                        List<Integer> bqcChoiceList = buyChoices.getBqcChoiceList();
                        if (sp != null) {
                            List<Double> bqcps = buyChoices.getSp().getBqcSpList();
                            // Play type 3 works the same way with the bqc choices and odds.
                            String str = ZuCaiApp.getInstance().changeToStr(bqcChoiceList, bqcps, 3, sp.getRqs());
                            if (!TextUtils.isEmpty(str)) {
                                holder.txtBqc.setVisibility(View.VISIBLE);
                                holder.txtBqc2.setVisibility(View.VISIBLE);
                                holder.txtPayBqc.setVisibility(View.VISIBLE);
                                if (buyChoices.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(str, colorWin, holder.txtBqc2);
                                } else {
                                    holder.txtBqc2.setText(str);
                                }
                            } else {
                                holder.txtBqc.setVisibility(View.GONE);
                                holder.txtBqc2.setVisibility(View.GONE);
                                holder.txtPayBqc.setVisibility(View.GONE);
                            }
                        }

                        List<Integer> bfChoiceList = buyChoices.getBfChoiceList();
                        if (sp != null) {
                            List<Double> bfps = buyChoices.getSp().getBfSpList();
                            // Play type 4 works the same way with the bf choices and odds.
                            String str = ZuCaiApp.getInstance().changeToStr(bfChoiceList, bfps, 4, sp.getRqs());
                            if (!TextUtils.isEmpty(str)) {
                                holder.txtBf.setVisibility(View.VISIBLE);
                                holder.txtBf2.setVisibility(View.VISIBLE);
                                holder.txtPayBf.setVisibility(View.VISIBLE);
                                if (buyChoices.getIsFinished()) {
                                    ZuCaiApp.getInstance().getSptoRed(str, colorWin, holder.txtBf2);
                                } else {
                                    holder.txtBf2.setText(str);
                                }
                            } else {
                                holder.txtBf.setVisibility(View.GONE);
                                holder.txtBf2.setVisibility(View.GONE);
                                holder.txtPayBf.setVisibility(View.GONE);
                            }
                        }


                    }
                }
            }

        }

        // The profile part of the row; its fields fall back to the previous contents of a recycled
        // row wherever a value is empty.
        if (baseInfo != null) {
            int vLevel = baseInfo.getVLevel();
            // vLevel 1 shows the red badge and 2 shows the blue one. Any other value makes the
            // badge INVISIBLE, which keeps its space in the layout rather than collapsing it.
            if (vLevel == 1) {
                holder.imgFlag.setVisibility(View.VISIBLE);
                holder.imgFlag.setImageResource(R.drawable.icon_mine_v_red);
            } else if (vLevel == 2) {
                holder.imgFlag.setVisibility(View.VISIBLE);
                holder.imgFlag.setImageResource(R.drawable.icon_mine_v_blue);
            } else {
                holder.imgFlag.setVisibility(View.INVISIBLE);
            }

            // An empty level string hides the badge entirely (GONE). Otherwise expertLevel 1 gets
            // the blue background with colorLose text, and any other level gets the default
            // background with colorOrange text.
            if (!TextUtils.isEmpty(baseInfo.getExpertLevelStr())) {
                holder.txtExpertLevel.setText(baseInfo.getExpertLevelStr());
                holder.txtExpertLevel.setVisibility(View.VISIBLE);
                if (baseInfo.getExpertLevel() == 1) {
                    holder.txtExpertLevel.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.txtExpertLevel.setTextColor(colorLose);
                } else {
                    holder.txtExpertLevel.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.txtExpertLevel.setTextColor(colorOrange);
                }
            } else {
                holder.txtExpertLevel.setVisibility(View.GONE);
            }

            int expertLevel2 = baseInfo.getExpertLevel2();
            // Values 2 and 3 pick one of two icons and 1 hides the flag. Any other value leaves
            // imgFlag2 as it was, possibly showing a previous row's state.
            if (expertLevel2 == 1) {
                holder.imgFlag2.setVisibility(View.INVISIBLE);
            } else if (expertLevel2 == 2) {
                holder.imgFlag2.setVisibility(View.VISIBLE);
                holder.imgFlag2.setImageResource(R.drawable.icon_expert1_new);
            } else if (expertLevel2 == 3) {
                holder.imgFlag2.setVisibility(View.VISIBLE);
                holder.imgFlag2.setImageResource(R.drawable.icon_expert2_new);
            }

            // The second stat (index 1) supplies the rate shown, so at least two stats are
            // required; with fewer, both rate texts are left untouched.
            if (baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >= 2) {
                Interface.RcmStat stat = baseInfo.getRcmStatList().get(1);
                if (stat != null) {
                    if (!TextUtils.isEmpty(stat.getRcmRoi())) {
                        holder.txtRate.setText(stat.getRcmRoi());
                    }
                    if (!TextUtils.isEmpty(stat.getRcmRoiName())) {
                        holder.txtRateName.setText(stat.getRcmRoiName());
                    }
                }
            }

            if (!TextUtils.isEmpty(baseInfo.getUserName())) {
                holder.txtName.setText(baseInfo.getUserName());
            }

            // The last argument to loadAvatar is false only when a logged-in user is viewing their
            // own avatar, meaning the user's uid equals the expert's uid. In every other case,
            // including no user center or no user info, it is true.
            final String headPicUrl = baseInfo.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(headPicUrl)) {
                if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
                    ImageLoader.getInstance().loadAvatar(context, headPicUrl, holder.imgHead, true);
                } else {
                    Interface.UserInfo loginInfo = MainActivity.getInstance().userCenter.getUserInfo();
                    if (loginInfo != null) {
                        if (loginInfo.getUid() == baseInfo.getUid()) {
                            ImageLoader.getInstance().loadAvatar(context, headPicUrl, holder.imgHead, false);
                        } else {
                            ImageLoader.getInstance().loadAvatar(context, headPicUrl, holder.imgHead, true);
                        }
                    } else {
                        ImageLoader.getInstance().loadAvatar(context, headPicUrl, holder.imgHead, true);
                    }
                }
            } else {
                // Without a URL the default head icon is set explicitly, so a recycled row does
                // not keep another expert's picture.
                holder.imgHead.setImageResource(R.drawable.icon_head);
            }

            // Tapping the avatar opens the expert's home screen, keyed by the expert uid under
            // "expertID".
            holder.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecomHomeActivity.class);
                    intent.putExtra("expertID", baseInfo.getUid());
                    context.startActivity(intent);
                }
            });

            // The fans count is always rewritten, for example "粉丝120" for 120 fans.
            holder.txtFans.setText("粉丝" + baseInfo.getFansCnt());

            // The status color follows the code: 1 gives colorNoText, 2 colorDraw, 3 colorWin and
            // 4 colorLose, and any other code falls back to colorNoText. Nothing is written when
            // the description is empty.
            if (!TextUtils.isEmpty(rcmInfo.getStatusDesc())) {
                if (rcmInfo.getStatusCode() == 1) {
                    holder.txtStatusDesc.setTextColor(colorNoText);
                } else if (rcmInfo.getStatusCode() == 2) {
                    holder.txtStatusDesc.setTextColor(colorDraw);
                } else if (rcmInfo.getStatusCode() == 3) {
                    holder.txtStatusDesc.setTextColor(colorWin);
                } else if (rcmInfo.getStatusCode() == 4) {
                    holder.txtStatusDesc.setTextColor(colorLose);
                } else {
                    holder.txtStatusDesc.setTextColor(colorNoText);
                }

                holder.txtStatusDesc.setText(rcmInfo.getStatusDesc());
            }


        }

    }

    /**
     * Replaces the list reference and rebinds every visible row; this is coarse but keeps the item
     * count and rows consistent with the new list.
     */
    public void setItems(List<Interface.ExpertRcmItem> recLists) {
        this.rcmItems = recLists;
        notifyDataSetChanged();
    }

}
