/*
 * Binds a list of expert recommendation records into RecyclerView rows, optionally preceded by one
 * pinned row built from a separate recommendation list. When showTop is set, position 0 is the
 * pinned row and every later position p shows items[p-1], so getItemCount, onCreateViewHolder and
 * onBindViewHolder all shift by one together. Each bind reads the signed-in user's VIP level
 * through MainActivity's user center to decide whether a row shows a pay button or its result
 * status. Row taps either open the recommendation detail screen or raise a VIP purchase dialog
 * that reports back through the listener given at construction. Colours are resolved once in the
 * constructor and reused by every bind.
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
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.RecomOrderActivity;
import com.garvevio.qiulaile.fragment.ExpertSortOrderFragment;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;

import java.util.List;

/**
 * Two holder types are used: TopViewHolder for the pinned row and ItemViewHolder for every other
 * row. The pay/status toggling and tap rules are written out separately in each bind method, so a
 * change to one must be mirrored in the other.
 */
public class ExpertOrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list of regular rows, read by index on each bind and replaced wholesale by setItems.
     */
    private List<Interface.ExpertRcmItem> items;
    private Activity activity;
    /**
     * Source of the pinned row, read only through getAiRcmRealOrder in bindTopView; setItems never
     * replaces it.
     */
    private Interface.ExpertRcmList topRcmList;
    /**
     * Set only in the constructor; item count, view type handling and the index shift in
     * onBindViewHolder all depend on it staying fixed.
     */
    private boolean showTop;
    /**
     * Status text colours resolved once; colorLose is also reused as the text colour of the
     * level-1 expert label.
     */
    private int colorNeutral;
    private int colorDraw;
    private int colorWin;
    private int colorLose;
    private int colorOrange;
    /**
     * Handed unchanged to UIUtil.showBuyVIPDialog whenever a user below the required level taps a
     * paid row.
     */
    private DataLoadListener buyDialogListener;

    /**
     * The fragment must already be attached: its activity is fetched at once and used to resolve
     * colours, so a null activity would fail here.
     */
    public ExpertOrderAdapter2(ExpertSortOrderFragment context, List<Interface.ExpertRcmItem> items, Interface.ExpertRcmList topRcmList, boolean showTop, DataLoadListener buyDialogListener) {
        activity = context.getActivity();
        this.items = items;
        this.topRcmList = topRcmList;
        this.showTop = showTop;
        colorNeutral = activity.getResources().getColor(R.color.ColorListTextNo);
        colorDraw = activity.getResources().getColor(R.color.ColorPieDraw);
        colorWin = activity.getResources().getColor(R.color.ColorPieWin);
        colorLose = activity.getResources().getColor(R.color.ColorPieLose);
        colorOrange = activity.getResources().getColor(R.color.ColorOrange);
        this.buyDialogListener = buyDialogListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A TopViewHolder is made only when showTop is set and the type is 0. Without showTop,
        // position 0 still reports type 0, but an ItemViewHolder is inflated, which keeps the cast
        // in onBindViewHolder valid.
        RecyclerView.ViewHolder holder = null;
        if(showTop){
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_order_item_top, parent, false);
                holder = new TopViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_order_item, parent, false);
                holder = new ItemViewHolder(view);
            }
        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expert_order_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on position, not on showTop. With showTop false, position 0 is type 0 yet
        // is still bound as a normal row, because both the create and bind methods check showTop
        // first.
        if(position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With showTop, the list index is position minus one, so position 3 binds items.get(2) and
        // position 0 binds the pinned row instead.
        if(showTop){
            switch (getItemViewType(position)) {
                case 0:
                    TopViewHolder holder0 = (TopViewHolder) holder;
                    bindTopView(topRcmList, holder0);
                    break;
                case 1:
                    bindItemView((ItemViewHolder)holder, items.get(position - 1));
                    break;
                default:
                    break;
            }
        }
        else{
            bindItemView((ItemViewHolder)holder, items.get(position));
        }
    }

    private void bindItemView(ItemViewHolder holder, Interface.ExpertRcmItem item){
        //设置默认状态
        holder.imgStatusBuy.setVisibility(View.GONE);
        final Interface.ExpertBaseInfo baseInfo = item.getBaseInfo();
        // When base info is null nothing below runs, including the recommendation block, which is
        // nested inside this one.
        if(baseInfo != null){
            String headPic = baseInfo.getHeadPicUrlTn();
            if(!TextUtils.isEmpty(headPic)){
                // The last loadAvatar argument is false only when the signed-in user's uid equals
                // this expert's uid. Every other path, including a missing MainActivity, user
                // center or user, passes true.
                if((MainActivity.getInstance() != null) && (MainActivity.getInstance().userCenter != null)){
                    Interface.UserInfo user = MainActivity.getInstance().userCenter.getUserInfo();
                    if(user!=null){
                        if(user.getUid() == baseInfo.getUid()){
                            ImageLoader.getInstance().loadAvatar(activity, headPic, holder.imgHead, false);
                        }
                        else{
                            ImageLoader.getInstance().loadAvatar(activity, headPic, holder.imgHead, true);
                        }
                    }
                    else{
                        ImageLoader.getInstance().loadAvatar(activity, headPic, holder.imgHead, true);
                    }
                }
                else{
                    ImageLoader.getInstance().loadAvatar(activity, headPic, holder.imgHead, true);
                }
            }
            else{
                holder.imgHead.setImageResource(R.drawable.icon_head);
            }
            // The listener captures this row's baseInfo and is reattached on every bind, so a
            // recycled holder opens the expert now shown; the uid travels as the expertID extra.
            holder.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RecomHomeActivity.class);
                    intent.putExtra("expertID", baseInfo.getUid());
                    activity.startActivity(intent);
                }
            });
            // V level 1 picks the red badge and 2 the blue one; any other value hides the badge
            // with INVISIBLE, so its space stays in the layout.
            int expert = baseInfo.getVLevel();
            if(expert == 1){
                holder.imgFlag.setVisibility(View.VISIBLE);
                holder.imgFlag.setBackgroundResource(R.drawable.icon_mine_v_red);
            }
            else if(expert == 2){
                holder.imgFlag.setVisibility(View.VISIBLE);
                holder.imgFlag.setBackgroundResource(R.drawable.icon_mine_v_blue);
            }
            else
                holder.imgFlag.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(baseInfo.getUserName())){
                holder.txtName.setText(baseInfo.getUserName());
            }
            else
                holder.txtName.setText("");
            // Expert level 1 gets the blue label background with the lose colour as text; every
            // other level, including 0, gets the orange variant.
            if(!TextUtils.isEmpty(baseInfo.getExpertLevelStr())){
                holder.txtLabelSmall2.setText(baseInfo.getExpertLevelStr());
                holder.txtLabelSmall2.setVisibility(View.VISIBLE);
                if(baseInfo.getExpertLevel() == 1){
                    holder.txtLabelSmall2.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.txtLabelSmall2.setTextColor(colorLose);
                }
                else{
                    holder.txtLabelSmall2.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.txtLabelSmall2.setTextColor(colorOrange);
                }

            }
            else
                holder.txtLabelSmall2.setVisibility(View.GONE);

            // Levels 2 and 3 choose between two icons; level 1 and every unlisted value hide the
            // icon while keeping its space.
            int expert2 = baseInfo.getExpertLevel2();
            if(expert2 == 1)
                holder.imgFlag2.setVisibility(View.INVISIBLE);
            else if(expert2 == 2){
                holder.imgFlag2.setVisibility(View.VISIBLE);
                holder.imgFlag2.setImageResource(R.drawable.icon_expert1_new);
            }
            else if(expert2 == 3) {
                holder.imgFlag2.setVisibility(View.VISIBLE);
                holder.imgFlag2.setImageResource(R.drawable.icon_expert2_new);
            }
            else
                holder.imgFlag2.setVisibility(View.INVISIBLE);


            final Interface.ExpertRcmInfo rcmInfo = item.getRcmInfo();
            if(rcmInfo != null){
                final Interface.ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
                if(baseInfo1 != null){
                    // Need level 0 opens the detail screen at once. Otherwise a signed-out user
                    // gets the account dialog, and a user whose VIP level reaches the need (or any
                    // user when the need is 100) opens the detail screen. Everyone else gets the
                    // purchase dialog, e.g. VIP 1 on a need-2 item. Without a MainActivity
                    // instance or user center, a paid tap does nothing.
                    holder.layoutShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(rcmInfo.getNeedVipLevel() == 0){
                                //免费订单
                                Intent intent = new Intent(activity, RecomOrderActivity.class);
                                intent.putExtra("RcmId", rcmInfo.getRcmId());
                                intent.putExtra("UId",rcmInfo.getUid());
                                activity.startActivity(intent);
                            }
                            else{
                                //收费订单
                                if((MainActivity.getInstance() != null) && (MainActivity.getInstance().userCenter != null)){
                                    if(!MainActivity.getInstance().userCenter.isLoggedIn()){
                                        UIUtil.showNeedAccountDialog(activity, "", "");
                                        return;
                                    }
                                    int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                                    // Tags the purchase with the list prefix and the
                                    // recommendation id; the pinned row builds the same string
                                    // with a different prefix.
                                    String desc = "专家推荐-" + rcmInfo.getRcmId();
                                    if((vipLevel >= rcmInfo.getNeedVipLevel()) || (rcmInfo.getNeedVipLevel() == 100)){
                                        Intent intent = new Intent(activity, RecomOrderActivity.class);
                                        intent.putExtra("RcmId", rcmInfo.getRcmId());
                                        intent.putExtra("UId",rcmInfo.getUid());
                                        activity.startActivity(intent);
                                    }
                                    else{
                                        Interface.PayEntranceInfo payEntranceInfo;
                                        // A missing pay entrance falls back to a default-built
                                        // message, so the dialog always receives a non-null value.
                                        if(rcmInfo.getPayEntrInfo() != null)
                                            payEntranceInfo = rcmInfo.getPayEntrInfo();
                                        else
                                            payEntranceInfo = Interface.PayEntranceInfo.newBuilder().build();
                                        UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), desc, false, 0, buyDialogListener, false, 0, payEntranceInfo);
                                    }
                                }
                            }
                        }
                    });
                    // Mirrors the tap rule: the pay block shows only when the user's level is
                    // below the need and the need is not 100. For example, VIP 0 with need 1 shows
                    // the block labelled VIP特权, need 2 labels it SVIP特权, and need 100 never shows
                    // it. The pay block and status text are shown as alternatives.
                    if((MainActivity.getInstance() != null) && (MainActivity.getInstance().userCenter != null)){
                        int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                        if((vipLevel < rcmInfo.getNeedVipLevel()) && (rcmInfo.getNeedVipLevel() != 100)){
                            holder.layoutPay.setVisibility(View.VISIBLE);
                            if(rcmInfo.getPayEntrInfo() != null){
                                // Server-supplied button text wins; only when it is absent or
                                // empty does the label fall back to VIP or SVIP wording, chosen by
                                // whether the need is exactly 1.
                                if(!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())){
                                    holder.txtVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                                }
                                else{
                                    if(rcmInfo.getNeedVipLevel() == 1)
                                        holder.txtVip.setText("VIP特权");
                                    else
                                        holder.txtVip.setText("SVIP特权");
                                }
                            }
                            else{
                                if(rcmInfo.getNeedVipLevel() == 1)
                                    holder.txtVip.setText("VIP特权");
                                else
                                    holder.txtVip.setText("SVIP特权");
                            }
                            holder.txtStatusDesc.setVisibility(View.GONE);
                        }
                        else{
                            holder.layoutPay.setVisibility(View.GONE);
                            holder.txtStatusDesc.setVisibility(View.VISIBLE);
                            // Need level 100 also shows the bought marker beside the status.
                            if(rcmInfo.getNeedVipLevel() == 100)
                                holder.imgStatusBuy.setVisibility(View.VISIBLE);
                            else
                                holder.imgStatusBuy.setVisibility(View.GONE);
                        }
                    }
                    else{
                        // With no MainActivity or user center the level is unknown, so the row
                        // defaults to showing the pay block and hiding the status.
                        holder.layoutPay.setVisibility(View.VISIBLE);
                        holder.txtStatusDesc.setVisibility(View.GONE);
                    }
                    TextViewHelper.setTextOrHide(holder.txtLabel1, baseInfo1.getChuanDesc());
                    TextViewHelper.setTextOrHide(holder.txtLabel2, baseInfo1.getCostWinDesc());
                    TextViewHelper.setTextOrHide(holder.txtLabel3,baseInfo1.getRateDesc());
                }
                // Concatenation turns the count into text; passing a bare int to setText would be
                // read as a string resource id.
                holder.txtRead.setText("" + rcmInfo.getReadUserCnt() + "");
                // Time and status are cleared explicitly when empty because a recycled holder may
                // still carry the previous item's text.
                if(!TextUtils.isEmpty(rcmInfo.getTime()))
                    holder.txtTime.setText(rcmInfo.getTime());
                else
                    holder.txtTime.setText("");
                if(!TextUtils.isEmpty(rcmInfo.getStatusDesc())){
                    // Status codes 1 to 4 map to neutral, draw, win and lose colours; any other
                    // code falls back to neutral.
                    if(rcmInfo.getStatusCode() == 1)
                        holder.txtStatusDesc.setTextColor(colorNeutral);
                    else if(rcmInfo.getStatusCode() == 2)
                        holder.txtStatusDesc.setTextColor(colorDraw);
                    else if(rcmInfo.getStatusCode() == 3)
                        holder.txtStatusDesc.setTextColor(colorWin);
                    else if(rcmInfo.getStatusCode() == 4)
                        holder.txtStatusDesc.setTextColor(colorLose);
                    else
                        holder.txtStatusDesc.setTextColor(colorNeutral);

                    holder.txtStatusDesc.setText(rcmInfo.getStatusDesc());
                }
                else
                    holder.txtStatusDesc.setText("");
                //显示回报率
                holder.txtRate.setText("");
                // Both rate fields are blanked first, so a row without stats does not keep a
                // recycled value.
                holder.txtRateName.setText("");
                // Only the second stat entry (index 1) is shown, so at least two entries are
                // needed; a list of one leaves both fields blank.
                if(baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >=2){
                    Interface.RcmStat stat = baseInfo.getRcmStatList().get(1);
                    if(stat != null){
                        if(!TextUtils.isEmpty(stat.getRcmRoi()))
                            holder.txtRate.setText(stat.getRcmRoi());
                        if(!TextUtils.isEmpty(stat.getRcmRoiName()))
                            holder.txtRateName.setText(stat.getRcmRoiName());
                    }
                }
            }
        }
    }

    /**
     * Counts the pinned slot whenever showTop is set, even if bindTopView later collapses it for
     * lack of an order, so positions stay aligned with onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if(showTop)
            return items.size() + 1;
        else
            return items.size();
    }

    /**
     * Keeps the given list by reference and redraws every row, including the pinned one; later
     * changes to that list appear on the next bind.
     */
    public void setItems(List<Interface.ExpertRcmItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Binds the pinned row from topRcmList's real order. It follows the same pay/status and tap
     * rules as bindItemView, but uses its own purchase prefix and shows source text instead of an
     * avatar and badges.
     */
    public void bindTopView(Interface.ExpertRcmList topRcmList, TopViewHolder holder){
        //设置默认状态
        holder.imgStatusBuy.setVisibility(View.GONE);
        Interface.ExpertRcmItem topOrder = topRcmList.getAiRcmRealOrder();
        // A missing order, or one with rcmId 0, counts as no pinned order: the row is collapsed
        // and nothing else is bound.
        if((topOrder == null) || (topOrder.getRcmId() == 0)) {
            holder.setItemVisible(false); //没有置顶单隐藏该view
            return;
        }
        final Interface.ExpertRcmInfo rcmInfo = topOrder.getRcmInfo();
        Interface.ExpertBaseInfo baseInfo = topOrder.getBaseInfo();
        Interface.ExpertRcmBaseInfo baseInfo1 = rcmInfo.getBaseInfo();
        // Source text is set only when present; otherwise the holder keeps whatever text it had.
        if(!TextUtils.isEmpty(rcmInfo.getFromstr())){
            holder.txtFrom.setText(rcmInfo.getFromstr());
        }
        // Visibility is restored on every successful bind because the same holder may have been
        // collapsed by an earlier bind.
        holder.setItemVisible(true);
        // Same decision tree as the list rows: free opens directly, signed-out users get the
        // account dialog, sufficient level or need 100 opens, and others get the purchase dialog.
        holder.layoutShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rcmInfo.getNeedVipLevel() == 0){
                    //免费订单
                    Intent intent = new Intent(activity, RecomOrderActivity.class);
                    intent.putExtra("RcmId", rcmInfo.getRcmId());
                    intent.putExtra("UId",rcmInfo.getUid());
                    activity.startActivity(intent);
                }
                else{
                    //收费订单
                    if((MainActivity.getInstance() != null) && (MainActivity.getInstance().userCenter != null)){
                        if(!MainActivity.getInstance().userCenter.isLoggedIn()){
                            UIUtil.showNeedAccountDialog(activity, "", "");
                            return;
                        }
                        int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                        // Marks the purchase as coming from the pinned row, which the list rows do
                        // not.
                        String desc = "智能优选-" + rcmInfo.getRcmId();
                        if((vipLevel >= rcmInfo.getNeedVipLevel()) || (rcmInfo.getNeedVipLevel() == 100)){
                            Intent intent = new Intent(activity, RecomOrderActivity.class);
                            intent.putExtra("RcmId", rcmInfo.getRcmId());
                            intent.putExtra("UId",rcmInfo.getUid());
                            activity.startActivity(intent);
                        }
                        else{
                            Interface.PayEntranceInfo payEntranceInfo;
                            if(rcmInfo.getPayEntrInfo() != null)
                                payEntranceInfo = rcmInfo.getPayEntrInfo();
                            else
                                payEntranceInfo = Interface.PayEntranceInfo.newBuilder().build();
                            UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), desc, false, 0, buyDialogListener, false, 0, payEntranceInfo);
                        }
                    }
                }
            }
        });
        // Same visibility rule as the list rows: a level below the need, with a need other than
        // 100, shows the pay block; otherwise the status is shown.
        if((MainActivity.getInstance() != null) && (MainActivity.getInstance().userCenter != null)){
            int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
            if((vipLevel < rcmInfo.getNeedVipLevel()) && (rcmInfo.getNeedVipLevel() != 100)){
                holder.layoutPay.setVisibility(View.VISIBLE);
                if(rcmInfo.getPayEntrInfo() != null){
                    if(!TextUtils.isEmpty(rcmInfo.getPayEntrInfo().getBtnText())){
                        holder.txtVip.setText(rcmInfo.getPayEntrInfo().getBtnText());
                    }
                    else{
                        if(rcmInfo.getNeedVipLevel() == 1)
                            holder.txtVip.setText("VIP特权");
                        else
                            holder.txtVip.setText("SVIP特权");
                    }
                }
                else{
                    if(rcmInfo.getNeedVipLevel() == 1)
                        holder.txtVip.setText("VIP特权");
                    else
                        holder.txtVip.setText("SVIP特权");
                }
                holder.txtStatusDesc.setVisibility(View.GONE);
            }
            else{
                holder.layoutPay.setVisibility(View.GONE);
                holder.txtStatusDesc.setVisibility(View.VISIBLE);
                if(rcmInfo.getNeedVipLevel() == 100)
                    holder.imgStatusBuy.setVisibility(View.VISIBLE);
                else
                    holder.imgStatusBuy.setVisibility(View.GONE);
            }
        }
        else{
            // Unknown user state defaults to the pay block, matching the list rows.
            holder.layoutPay.setVisibility(View.VISIBLE);
            holder.txtStatusDesc.setVisibility(View.GONE);
        }
        // Empty labels here use INVISIBLE, so the pinned row keeps their space rather than closing
        // the gap.
        if(baseInfo != null){
            if(!TextUtils.isEmpty(baseInfo.getExpertLevelStr())){
                holder.txtLabelSmall2.setText(baseInfo.getExpertLevelStr());
                holder.txtLabelSmall2.setVisibility(View.VISIBLE);
                if(baseInfo.getExpertLevel() == 1){
                    holder.txtLabelSmall2.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.txtLabelSmall2.setTextColor(colorLose);
                }
                else{
                    holder.txtLabelSmall2.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.txtLabelSmall2.setTextColor(colorOrange);
                }

            }
            else
                holder.txtLabelSmall2.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(baseInfo1.getChuanDesc())) {
                holder.txtLabel1.setText(baseInfo1.getChuanDesc());
                holder.txtLabel1.setVisibility(View.VISIBLE);
            }
            else
                holder.txtLabel1.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(baseInfo1.getCostWinDesc())) {
                holder.txtLabel2.setText(baseInfo1.getCostWinDesc());
                holder.txtLabel2.setVisibility(View.VISIBLE);
            }
            else
                holder.txtLabel2.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(baseInfo1.getRateDesc())) {
                holder.txtLabel3.setText(baseInfo1.getRateDesc());
                holder.txtLabel3.setVisibility(View.VISIBLE);
            }
            else
                holder.txtLabel3.setVisibility(View.INVISIBLE);
        }
        // Concatenation is needed so setText receives text rather than an int resource id.
        holder.txtRead.setText("" + rcmInfo.getReadUserCnt() + "");
        if(!TextUtils.isEmpty(rcmInfo.getTime()))
            holder.txtTime.setText(rcmInfo.getTime());
        if(!TextUtils.isEmpty(rcmInfo.getStatusDesc())){
            // Status codes 1 to 4 pick neutral, draw, win and lose colours; anything else is
            // neutral.
            if(rcmInfo.getStatusCode() == 1)
                holder.txtStatusDesc.setTextColor(colorNeutral);
            else if(rcmInfo.getStatusCode() == 2)
                holder.txtStatusDesc.setTextColor(colorDraw);
            else if(rcmInfo.getStatusCode() == 3)
                holder.txtStatusDesc.setTextColor(colorWin);
            else if(rcmInfo.getStatusCode() == 4)
                holder.txtStatusDesc.setTextColor(colorLose);
            else
                holder.txtStatusDesc.setTextColor(colorNeutral);

            holder.txtStatusDesc.setText(rcmInfo.getStatusDesc());
        }
        // Name and rate come from the expert's base info; as in the list rows, the rate uses only
        // the second stat entry and needs at least two entries.
        if(baseInfo != null){
            if(!TextUtils.isEmpty(baseInfo.getUserName()))
                holder.txtName.setText(baseInfo.getUserName());
            //显示回报率
            if(baseInfo.getRcmStatList() != null && baseInfo.getRcmStatCount() >=2){
                Interface.RcmStat stat = baseInfo.getRcmStatList().get(1);
                if(stat != null){
                    if(!TextUtils.isEmpty(stat.getRcmRoi()))
                        holder.txtRate.setText(stat.getRcmRoi());
                    if(!TextUtils.isEmpty(stat.getRcmRoiName()))
                        holder.txtRateName.setText(stat.getRcmRoiName());
                }
            }
        }
    }

    /**
     * Holds the pinned row's views, looked up once by id when the holder is created.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutShow;
        private LinearLayout layoutPay;
        private TextView txtStatusDesc;
        private TextView txtVip;
        private TextView txtRead;
        private TextView txtTime;
        private TextView txtName;
        private TextView txtLabelSmall2;
        private TextView txtLabel1;
        private TextView txtLabel2;
        private TextView txtLabel3;
        private TextView txtRate;
        private TextView txtRateName;
        private TextView txtFrom;
        private ImageView imgStatusBuy;

        public TopViewHolder(View view) {
            super(view);
            layoutShow = (LinearLayout) view.findViewById(R.id.id_layout_show);
            layoutPay = (LinearLayout) view.findViewById(R.id.id_layout_pay);
            txtStatusDesc = (TextView) view.findViewById(R.id.id_txt_statue_desc);
            txtVip = (TextView) view.findViewById(R.id.id_txt_vip);
            txtRead = (TextView) view.findViewById(R.id.id_txt_read);
            txtTime = (TextView) view.findViewById(R.id.id_txt_time);
            txtName = (TextView) view.findViewById(R.id.id_txt_name);
            txtLabelSmall2 = (TextView) view.findViewById(R.id.id_txt_labe2);
            txtLabel1 = (TextView) view.findViewById(R.id.id_txt_label1);
            txtLabel2 = (TextView) view.findViewById(R.id.id_txt_label2);
            txtLabel3 = (TextView) view.findViewById(R.id.id_txt_label3);
            txtRate = (TextView) view.findViewById(R.id.id_txt_rate);
            txtRateName = (TextView) view.findViewById(R.id.id_txt_rate_name);
            txtLabel1 = (TextView) view.findViewById(R.id.id_txt_label1);
            txtLabel2 = (TextView) view.findViewById(R.id.id_txt_label2);
            txtLabel3 = (TextView) view.findViewById(R.id.id_txt_label3);
            txtFrom = (TextView) view.findViewById(R.id.id_txt_from);
            imgStatusBuy = (ImageView) view.findViewById(R.id.id_txt_statue_buy);
        }

        /**
         * GONE is paired with zero width and height so the collapsed row takes no space in the
         * list. Showing the row restores full width and wrapped height. It relies on itemView
         * already having layout params, which inflating with the parent supplies.
         */
        public void setItemVisible(boolean visible){
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if(visible){
                itemView.setVisibility(View.VISIBLE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else{
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds one regular row's views. Many ids match those in the pinned layout, so both bind
     * methods toggle the same kinds of views by the same names.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout layoutShow;
        private LinearLayout layoutPay;
        private TextView txtVip;
        private TextView txtName;
        private TextView txtLabelSmall2;
        private TextView txtFans;
        private TextView txtRate;
        private TextView txtRateName;
        private TextView txtStatusDesc;
        private TextView txtRead;
        private TextView txtTime;
        private TextView txtLabel1;
        private TextView txtLabel2;
        private TextView txtLabel3;
        private ImageView imgFlag;
        private ImageView imgFlag2;
        private ImageView imgHead;
        private ImageView imgStatusBuy;

        /**
         * Views are looked up once here, so each bind only writes to the cached references.
         */
        public ItemViewHolder(View view){
            super(view);
            layoutPay = (LinearLayout) view.findViewById(R.id.id_layout_pay);
            layoutShow = (LinearLayout) view.findViewById(R.id.id_layout_show);
            txtVip = (TextView) view.findViewById(R.id.id_txt_vip);
            txtName = (TextView) view.findViewById(R.id.id_txt_name);
            txtLabelSmall2 = (TextView) view.findViewById(R.id.id_txt_labe2);
            txtFans = (TextView) view.findViewById(R.id.id_txt_fans);
            txtRate = (TextView) view.findViewById(R.id.id_txt_rate);
            txtRateName = (TextView) view.findViewById(R.id.id_txt_rate_name);
            txtStatusDesc = (TextView) view.findViewById(R.id.id_txt_statue_desc);
            txtRead = (TextView) view.findViewById(R.id.id_txt_read);
            txtTime = (TextView) view.findViewById(R.id.id_txt_time);
            txtLabel1 = (TextView) view.findViewById(R.id.id_txt_label1);
            txtLabel2 = (TextView) view.findViewById(R.id.id_txt_label2);
            txtLabel3 = (TextView) view.findViewById(R.id.id_txt_label3);
            imgFlag = (ImageView) view.findViewById(R.id.id_img_flag);
            imgFlag2 = (ImageView) view.findViewById(R.id.id_img_flag2);
            imgHead = (ImageView) view.findViewById(R.id.id_img_head);
            imgStatusBuy = (ImageView) view.findViewById(R.id.id_txt_statue_buy);
        }
    }
}
