/*
 * Lists VIP purchase orders in rows of R.layout.layout_vip_buy_record_item and lets each row act
 * on its order. getView binds fee, description, time and refund status, and shows a refund button
 * when the order allows one. When the order carries a pay-entrance target, the row becomes a link
 * to the expert page or a recommendation screen. Refunds run through two nested click listeners.
 * The button opens a confirmation dialog, and that dialog's OK handler calls MainActivity's
 * dataCenter, shows a result dialog, and on success updates the same row through its captured
 * holder.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.qiulaile.activity.RecomOrderActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class VipOrderAdapter extends BaseAdapter {

	/**
	 * Child views of one row. The refund handler keeps a reference to this holder so it can update
	 * the row after a successful refund.
	 */
	private static class VipOrderHolder {
        private LinearLayout container;
		private TextView feeView;
		private TextView descView;
		private TextView timeView;
        private TextView statusView;
        private Button refundButton;
        private TextView refundStatusView;
        private ImageView arrowView;
    }

    /**
     * Used to inflate rows, read colours, show dialogs and start activities.
     */
    private Activity activity;

	private List<Interface.VIPOrder> orders = new ArrayList<>();
	
	/**
	 * Fee colours: blue for the row at position 0, green for every other row.
	 */
	private int titleBlueColor;
	private int titleGreenColor;

    /**
     * Starts with an empty list until setOrders supplies data.
     */
    public VipOrderAdapter(Activity activity) {
        this.activity = activity;
        titleBlueColor = activity.getResources().getColor(R.color.ColorListPayTitleB);
        titleGreenColor = activity.getResources().getColor(R.color.ColorListPayTitleG);
    }

	/**
	 * Uses the given list directly as the data.
	 */
	public VipOrderAdapter(Activity activity, List<Interface.VIPOrder> orders) {
        this.orders = orders;
        this.activity = activity;
        titleBlueColor = activity.getResources().getColor(R.color.ColorListPayTitleB);
        titleGreenColor = activity.getResources().getColor(R.color.ColorListPayTitleG);
    }
    
    public Interface.VIPOrder getOrder(int pos) {
        return orders.get(pos);
    }
    
	public void setOrders(List<Interface.VIPOrder> orders) {
        this.orders = orders;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int pos) {
		return getOrder(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the anonymous refund listeners below can capture it.
        final VipOrderHolder holder;

		if (convertView == null) {
			holder = new VipOrderHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_vip_buy_record_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.id_container);
			holder.feeView = (TextView) convertView.findViewById(R.id.id_txt_pay_fee);
			holder.descView = (TextView) convertView.findViewById(R.id.id_record_des);
			holder.timeView = (TextView) convertView.findViewById(R.id.id_txt_order_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.id_txt_status);
            holder.refundButton = (Button) convertView.findViewById(R.id.id_btn_refund);
            holder.refundStatusView = (TextView) convertView.findViewById(R.id.id_statue_refund);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.id_img_in);
			convertView.setTag(holder);
		} else {
			holder = (VipOrderHolder) convertView.getTag();
		}

        // Both are final so the click listeners can capture them. payEntrInfo may be null, which
        // the entrance check further down handles.
        final Interface.VIPOrder order = getOrder(position);
        final Interface.PayEntranceInfo payEntrInfo = order.getPayEntrInfo();
        holder.descView.setText(order.getDesc());
        holder.timeView.setText(order.getTime());

		// The colour depends only on position, so a recycled row gets the right colour for the
		// position it now shows.
		if (position == 0) {
            holder.feeView.setTextColor(titleBlueColor);
        } else {
            holder.feeView.setTextColor(titleGreenColor);
        }

        holder.feeView.setText(order.getFee());

		// A non-empty refund status is shown; otherwise the status line is removed and its text
		// cleared.
		if (!TextUtils.isEmpty(order.getRefundStatus())) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(order.getRefundStatus());
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setText("");
        }

        // A canRefund value of 0 hides the button. Any other value shows it and attaches a new
        // listener bound to this order, replacing any listener left by a recycled row.
        if (order.getCanRefund() == 0) {
            holder.refundButton.setVisibility(View.GONE);
        } else {
            holder.refundButton.setVisibility(View.VISIBLE);
            holder.refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.showDialog(activity, "提示", order.getRefundDlgText(),
                            order.getRefundDlgOkBtn(), order.getRefundDlgCancelBtn(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without an order number, confirming the dialog does nothing.
                                    if (!TextUtils.isEmpty(order.getOrderNo())) {
                                        // The response is checked step by step: a null response or
                                        // a null result code ends the handler without showing any
                                        // message.
                                        Interface.RefundVIPResponse response = MainActivity.getInstance().dataCenter.getRefundVip(order.getOrderNo());
                                        if (response == null) {
                                            return;
                                        }

                                        if (response.getStatus().getRes() == null) {
                                            return;
                                        }

                                        // On SUCCESS a confirmation dialog appears, the status
                                        // line takes the server's description when one is given,
                                        // and the refund button is hidden. Any other result code
                                        // shows a failure dialog and leaves the row unchanged.
                                        if (response.getStatus().getRes() == InterfaceBase.VIPCheckRes.SUCCESS) {
                                            UIUtil.showDialog(activity, "提示", "退订成功!", "确定", "",
                                                    null);
                                            if (!TextUtils.isEmpty(response.getStatus().getResDesc())) {
                                                holder.statusView.setText(response.getStatus().getResDesc());
                                            }
                                            holder.refundButton.setVisibility(View.GONE);
                                        } else {
                                            UIUtil.showDialog(activity, "提示", "退订失败，请联系客服！", "确定", "",
                                                    null);
                                        }
                                    }
                                }
                            }
                    );
                }
            });
        }

        // isRefunded 1 shows the refunded mark and any other value hides it. The entrance branch
        // below may still hide it.
        if (order.getIsRefunded() == 1) {
            //出现退款的标志
            holder.refundStatusView.setVisibility(View.VISIBLE);
        } else {
            holder.refundStatusView.setVisibility(View.GONE);
        }

        // This check runs after the refund settings, so it overrides them: a row with a linking
        // entrance never shows the refund button or refunded mark. With no entrance info, or a
        // null type, the row gets no arrow and no click; type Nothing is handled the same way.
        if (payEntrInfo != null && payEntrInfo.getType() != null) {
            if (payEntrInfo.getType() == InterfaceBase.ItemType.Nothing) {
                holder.arrowView.setVisibility(View.GONE);
                holder.container.setOnClickListener(null);
            } else {
                //出现箭头
                holder.arrowView.setVisibility(View.VISIBLE);
                //可退款按钮和退款标志不可见
                holder.refundStatusView.setVisibility(View.GONE);
                holder.refundButton.setVisibility(View.GONE);
                // The type is read again at click time. ExpertPage opens RecomHomeActivity with
                // the value as expertID. ExpertRcm opens RecomOrderActivity when getOtherInfo is
                // "1" and RecomMatchActivity otherwise, both with the value as RcmId. Any other
                // type shows the arrow but does nothing on click.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (payEntrInfo.getType() == InterfaceBase.ItemType.ExpertPage) {
                            Intent intent = new Intent(activity, RecomHomeActivity.class);
                            intent.putExtra("expertID", payEntrInfo.getValue());//expertId
                            activity.startActivity(intent);
                        } else if (payEntrInfo.getType() == InterfaceBase.ItemType.ExpertRcm) {
                            if (payEntrInfo.getOtherInfo().equals("1")) {
                                Intent i = new Intent(activity, RecomOrderActivity.class);
                                i.putExtra("RcmId", payEntrInfo.getValue());
                                activity.startActivity(i);
                            } else {
                                Intent i = new Intent(activity, RecomMatchActivity.class);
                                i.putExtra("RcmId", payEntrInfo.getValue());
                                activity.startActivity(i);
                            }
                        }
                    }
                });
            }
        } else {
            holder.arrowView.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from reacting with the link of an earlier
            // order.
            holder.container.setOnClickListener(null);
        }
		return convertView;
	}
    
}
