/*
 * Binds each expert recommendation item to a list row showing the expert's avatar, badges, name
 * and level, then the recommendation's labels, read count, time, status text and return figures.
 * Each row's child views are looked up once and kept in a view holder stored as the view's tag, so
 * recycled rows only rebind data. The VIP level and login state come from the MainActivity
 * singleton's user center. They decide whether the pay layout shows, and whether a row tap opens
 * RecomOrderActivity, shows a buy-VIP dialog or asks for an account. The DataLoadListener given to
 * the constructor is passed on to that dialog.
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
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomOrderActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.UIUtil;

import java.util.List;

public class ExpertOrderAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Resolved once in the constructor so getView does no resource lookups per row. colorNo,
     * drawColor, winColor and loseColor tint the status text by status code. loseColor is also the
     * text color of level-1 expert badges, and orangeColor is the text color of every other badge
     * level.
     */
    private int colorNo;
    private int drawColor;
    private int winColor;
    private int loseColor;
    private int orangeColor;
    /**
     * Passed unchanged to UIUtil.showBuyVIPDialog when a tapped row needs a higher VIP level than
     * the user has.
     */
    private DataLoadListener callback;
    /**
     * Held by reference, not copied, and read directly by getCount and getView, so changes to the
     * caller's list show once the adapter is notified.
     */
    private List<Interface.ExpertRcmItem> items;

    public ExpertOrderAdapter(Activity context, List<Interface.ExpertRcmItem> items , DataLoadListener callback){
        this.activity = context;
        this.items = items;
        colorNo = activity.getResources().getColor(R.color.ColorListTextNo);
        drawColor = activity.getResources().getColor(R.color.ColorPieDraw);
        winColor = activity.getResources().getColor(R.color.ColorPieWin);
        loseColor = activity.getResources().getColor(R.color.ColorPieLose);
        orangeColor = activity.getResources().getColor(R.color.ColorOrange);
        this.callback = callback;
    }

    /**
     * List.get throws IndexOutOfBoundsException outside 0..size-1; getItem and getView pass it the
     * positions the list view supplies below getCount.
     */
    public Interface.ExpertRcmItem getExpertRcmItem(int index){
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpertRcmItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertOrderViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and
        // every child view is found once. The holder saved as the tag lets later binds of this
        // view skip those lookups.
        if (convertView == null) {
            holder = new ExpertOrderViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_expert_order_item, null);
            holder.payLayout = convertView.findViewById(R.id.id_layout_pay);
            holder.showLayout = convertView.findViewById(R.id.id_layout_show);
            holder.vipText = convertView.findViewById(R.id.id_txt_vip);
            holder.nameText = convertView.findViewById(R.id.id_txt_name);
            holder.expertLevelText = convertView.findViewById(R.id.id_txt_labe2);
            holder.fansText = convertView.findViewById(R.id.id_txt_fans);
            holder.rateText = convertView.findViewById(R.id.id_txt_rate);
            holder.rateNameText = convertView.findViewById(R.id.id_txt_rate_name);
            holder.statusDescText = convertView.findViewById(R.id.id_txt_statue_desc);
            holder.readText = convertView.findViewById(R.id.id_txt_read);
            holder.timeText = convertView.findViewById(R.id.id_txt_time);
            holder.label1Text = convertView.findViewById(R.id.id_txt_label1);
            holder.label2Text = convertView.findViewById(R.id.id_txt_label2);
            holder.label3Text = convertView.findViewById(R.id.id_txt_label3);
            holder.flagImage = convertView.findViewById(R.id.id_img_flag);
            holder.flag2Image = convertView.findViewById(R.id.id_img_flag2);
            holder.headImage = convertView.findViewById(R.id.id_img_head);
            holder.statusBuyImage = convertView.findViewById(R.id.id_txt_statue_buy);
            convertView.setTag(holder);
        } else {
            holder = (ExpertOrderViewHolder)convertView.getTag();
        }

        Interface.ExpertRcmItem item = getExpertRcmItem(position);
        // Hidden first because a recycled row may still show it from an earlier item. It becomes
        // visible again only when the needed VIP level is 100 and the pay check below leaves the
        // pay layout hidden.
        holder.statusBuyImage.setVisibility(View.GONE);

        final Interface.ExpertBaseInfo expertBaseInfo = item.getBaseInfo();
        // All further binding depends on the expert base info; with none, only the buy image above
        // is changed.
        if (expertBaseInfo != null) {

            // loadAvatar's last argument is false only when a logged-in user's uid equals the
            // expert's uid. It is true in every other case, including when there is no
            // MainActivity instance, no user center or no user info.
            String headUrl = expertBaseInfo.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(headUrl)) {
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
                    if (userInfo != null) {
                        if (userInfo.getUid() == expertBaseInfo.getUid()) {
                            ImageLoader.getInstance().loadAvatar( activity, headUrl, holder.headImage , false);
                        } else {
                            ImageLoader.getInstance().loadAvatar( activity, headUrl, holder.headImage , true);
                        }
                    } else {
                        ImageLoader.getInstance().loadAvatar( activity, headUrl, holder.headImage , true);
                    }
                } else {
                    ImageLoader.getInstance().loadAvatar( activity, headUrl, holder.headImage , true);
                }
            } else {
                // An empty URL falls back to the bundled default head icon, so the row doesn't
                // keep an avatar bound earlier.
                holder.headImage.setImageResource(R.drawable.icon_head);
            }

            // getVLevel 1 and 2 pick the red and blue flag icons. Any other value hides the flag
            // with INVISIBLE, which still keeps its space in the layout.
            int tmpLevel = expertBaseInfo.getVLevel();
            if (tmpLevel == 1) {
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.drawable.icon_mine_v_red);
            } else if (tmpLevel == 2) {
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setImageResource(R.drawable.icon_mine_v_blue);
            } else {
                holder.flagImage.setVisibility(View.INVISIBLE);
            }

            // Cleared rather than left as is when empty, so a recycled row doesn't show a previous
            // expert's name.
            if (!TextUtils.isEmpty(expertBaseInfo.getUserName())) {
                holder.nameText.setText(expertBaseInfo.getUserName());
            } else {
                holder.nameText.setText("");
            }

            // The badge shows only when its text is non-empty. getExpertLevel 1 selects the blue
            // badge with loseColor text; any other level gets the default badge with orangeColor
            // text.
            if (!TextUtils.isEmpty(expertBaseInfo.getExpertLevelStr())) {
                holder.expertLevelText.setText(expertBaseInfo.getExpertLevelStr());
                holder.expertLevelText.setVisibility(View.VISIBLE);
                if (expertBaseInfo.getExpertLevel() == 1) {
                    holder.expertLevelText.setBackgroundResource(R.drawable.icon_fans_blue_expert);
                    holder.expertLevelText.setTextColor(loseColor);
                } else {
                    holder.expertLevelText.setBackgroundResource(R.drawable.icon_fans_expert);
                    holder.expertLevelText.setTextColor(orangeColor);
                }
            } else {
                holder.expertLevelText.setVisibility(View.GONE);
            }

            // tmpLevel is reused for the second level. Values 2 and 3 select the two expert icons,
            // while 1 and any other value leave flag2Image invisible.
            tmpLevel = expertBaseInfo.getExpertLevel2();
            if (tmpLevel == 1) {
                holder.flag2Image.setVisibility(View.INVISIBLE);
            } else if (tmpLevel == 2) {
                holder.flag2Image.setVisibility(View.VISIBLE);
                holder.flag2Image.setImageResource(R.drawable.icon_expert1_new);
            } else if (tmpLevel == 3) {
                holder.flag2Image.setVisibility(View.VISIBLE);
                holder.flag2Image.setImageResource(R.drawable.icon_expert2_new);
            } else {
                holder.flag2Image.setVisibility(View.INVISIBLE);
            }

            final Interface.ExpertRcmInfo rcmInfo = item.getRcmInfo();
            if (rcmInfo != null) {
                final Interface.ExpertRcmBaseInfo baseInfo = rcmInfo.getBaseInfo();
                if (baseInfo != null) {

                    // Set on every bind that reaches here. The listener captures the final rcmInfo
                    // and baseInfo of the item being bound, so a tap acts on that item.
                    holder.showLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A needed VIP level of 0 opens the recommendation screen directly,
                            // with no login check, passing the RcmId and UId extras.
                            if (rcmInfo.getNeedVipLevel() == 0) {
                                Intent intent = new Intent(activity, RecomOrderActivity.class);
                                intent.putExtra("RcmId", rcmInfo.getRcmId());
                                intent.putExtra("UId", rcmInfo.getUid());
                                activity.startActivity(intent);
                            } else {
                                // If MainActivity or its user center is missing, tapping a row
                                // whose needed level isn't 0 does nothing.
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                                    if (MainActivity.getInstance().userCenter.isLoggedIn()) {

                                        int vipLevel = MainActivity.getInstance().userCenter.getVipLevel();
                                        String title = "专家推荐-" + rcmInfo.getRcmId();
                                        // The buy dialog opens only when the user's level is below
                                        // the needed level and the needed level isn't 100. For
                                        // example, user level 1 against needed 2 shows the dialog,
                                        // while user level 0 against needed 100 opens the
                                        // recommendation.
                                        if (vipLevel < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                                            Interface.PayEntranceInfo payEntranceInfo;
                                            // When the item carries no pay entrance info, an empty
                                            // one from the builder is passed, so the dialog never
                                            // receives null.
                                            if (rcmInfo.getPayEntrInfo() != null) {
                                                payEntranceInfo = rcmInfo.getPayEntrInfo();
                                            } else {
                                                payEntranceInfo = Interface.PayEntranceInfo.newBuilder().build();
                                            }
                                            UIUtil.showBuyVIPDialog(activity, rcmInfo.getNeedVipLevel(), title, false, 0, callback, false, 0, payEntranceInfo);
                                        } else {
                                            Intent intent = new Intent(activity, RecomOrderActivity.class);
                                            intent.putExtra("RcmId", rcmInfo.getRcmId());
                                            intent.putExtra("UId", rcmInfo.getUid());
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // A logged-out user is asked for an account for every
                                        // needed level other than 0, including 100.
                                        UIUtil.showNeedAccountDialog(activity, "", "");
                                    }
                                }
                            }
                        }
                    });

                    // Uses the same level test as the tap handler but without a login check. When
                    // the pay layout shows, the status text is hidden. When it is hidden, the
                    // status text shows, and the buy image shows only for needed level 100.
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                        if (MainActivity.getInstance().userCenter.getVipLevel() < rcmInfo.getNeedVipLevel() && rcmInfo.getNeedVipLevel() != 100) {
                            holder.payLayout.setVisibility(View.VISIBLE);
                            if (rcmInfo.getPayEntrInfo() != null) {
                                // Non-empty button text from the pay entrance info wins. Otherwise
                                // needed level 1 gives the VIP label and any other level gives the
                                // SVIP label.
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
                            holder.statusDescText.setVisibility(View.GONE);
                        } else {
                            holder.payLayout.setVisibility(View.GONE);
                            holder.statusDescText.setVisibility(View.VISIBLE);
                            if (rcmInfo.getNeedVipLevel() == 100) {
                                holder.statusBuyImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.statusBuyImage.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Without MainActivity or its user center, the pay layout shows whatever
                        // the needed level is.
                        holder.payLayout.setVisibility(View.VISIBLE);
                        holder.statusDescText.setVisibility(View.GONE);
                    }


                    // Each of the three labels is cleared when its description is empty, so
                    // recycled rows don't keep old text.
                    if (!TextUtils.isEmpty(baseInfo.getChuanDesc())) {
                        holder.label1Text.setText(baseInfo.getChuanDesc());
                    } else {
                        holder.label1Text.setText("");
                    }
                    if (!TextUtils.isEmpty(baseInfo.getCostWinDesc())) {
                        holder.label2Text.setText(baseInfo.getCostWinDesc());
                    } else {
                        holder.label2Text.setText("");
                    }
                    if (!TextUtils.isEmpty(baseInfo.getRateDesc())) {
                        holder.label3Text.setText(baseInfo.getRateDesc());
                    } else {
                        holder.label3Text.setText("");
                    }
                }

                // Adding an empty string turns the int count into its decimal text; for example,
                // 57 becomes "57".
                holder.readText.setText(rcmInfo.getReadUserCnt()+"");
                if (!TextUtils.isEmpty(rcmInfo.getTime())) {
                    holder.timeText.setText(rcmInfo.getTime());
                } else {
                    holder.timeText.setText("");
                }
                // Status codes 1 to 4 map to colorNo, drawColor, winColor and loseColor, and any
                // other code falls back to colorNo. The color is set only together with a
                // non-empty description.
                if (!TextUtils.isEmpty(rcmInfo.getStatusDesc())) {
                    if (rcmInfo.getStatusCode() == 1) {
                        holder.statusDescText.setTextColor(colorNo);
                    } else if (rcmInfo.getStatusCode() == 2) {
                        holder.statusDescText.setTextColor(drawColor);
                    } else if (rcmInfo.getStatusCode() == 3) {
                        holder.statusDescText.setTextColor(winColor);
                    } else if (rcmInfo.getStatusCode() == 4) {
                        holder.statusDescText.setTextColor(loseColor);
                    }else {
                        holder.statusDescText.setTextColor(colorNo);
                    }
                    holder.statusDescText.setText(rcmInfo.getStatusDesc());
                } else {
                    holder.statusDescText.setText("");
                }

                // Only the second stat entry (index 1) feeds the rate fields, so at least two
                // entries are needed. The count is taken from getRcmStatCount, not from the list's
                // size.
                if (expertBaseInfo.getRcmStatList() != null && expertBaseInfo.getRcmStatCount() >= 2) {
                    Interface.RcmStat rcmStat = expertBaseInfo.getRcmStatList().get(1);
                    if (rcmStat != null) {
                        if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                            holder.rateText.setText(rcmStat.getRcmRoi());
                        } else {
                            holder.rateText.setText("");
                        }
                        if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                            holder.rateNameText.setText(rcmStat.getRcmRoiName());
                        } else {
                            holder.rateNameText.setText("");
                        }
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Stored as each row's tag to keep the child views found at inflation between binds.
     */
    private static class ExpertOrderViewHolder {
        LinearLayout payLayout;
        TextView vipText;
        TextView nameText;
        TextView expertLevelText;
        TextView fansText;
        TextView rateText;
        TextView rateNameText;
        TextView statusDescText;
        TextView readText;
        TextView timeText;
        LinearLayout showLayout;
        TextView label1Text;
        TextView label2Text;
        TextView label3Text;
        ImageView flagImage;
        ImageView flag2Image;
        ImageView headImage;
        ImageView statusBuyImage;
    }

}
