/*
 * Builds the list of payment methods for a cashier screen, keeps the selected index and drives the
 * pay button text and the pay request. createPayTypeList chooses the starting entry, clamping an
 * index past the end to 0 and moving off a blocked entry, then builds the adapter and wires the
 * price view; onItemClick lets the selection move only to entries whose Block is empty.
 * onPayTypeClicked, at most once per second, sends balance-key methods through login, balance and
 * confirmation dialogs, asks for confirmation when Price exceeds the commission-free limit, and
 * otherwise calls startPayFlow. Prices are held in hundredths and shown with two decimals.
 */
package com.fentenix.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.imageloader.ImageLoader;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.schemas.DescSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.sdk.main.UpdateConfigInfo;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.CommonAlertDialog;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.PayKeyUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PayTypeListBuilder implements AdapterView.OnItemClickListener {
    PayBaseActivity activity;
    /**
     * Index the pay button acts on; it only moves to entries with an empty Block, unless every
     * entry is blocked.
     */
    int selectedIndex = 0;
    private List schemas;
    private PayTypeAdapter adapter;
    private View priceView;
    private long clickIntervalMs = 1000;
    /**
     * Starting at -1 lets the first click pass the interval check.
     */
    private long lastClickTime = -1;

    public PayTypeListBuilder(PayBaseActivity activity, List schemas, View view) {
        this.activity = activity;
        this.schemas = schemas;
        this.priceView = view;
    }

    /**
     * Appends the price in two-decimal form to the confirm label: 1999 becomes "19.99" and 500
     * becomes "5.00"; dividing a whole number by 100 never needs more than two decimals, so
     * setScale(2) never has to round.
     */
    private String buildPayButtonText(long price) {
        return activity.getString(ResourceHelper.getStringId(activity, "ipay_ui_pay_hub_ensure_pay")).concat(new BigDecimal(price).divide(new BigDecimal(100)).setScale(2).toString());
    }

    /**
     * Shows a loading dialog, then updates card info with the session's TT; UpdateConfigCallback
     * receives the result along with this builder and the pay type.
     */
    private void refreshPayCardInfo(PayTypesSchema payType) {
        LoadingDialog.showLoading(activity, activity.getString(ResourceHelper.getStringId(activity, "ipay_common_loading")));
        UpdateConfigInfo.getInstance().updatePayCardInfo(activity, payType, SessionCache.getInstance().getTT(), new UpdateConfigCallback(this, payType));
    }

    /**
     * A null pay type does nothing. Card keys, primary or secondary, first refresh card info;
     * every other key starts payment at once with payPos.
     */
    final void startPayFlow(PayTypesSchema payType, int payPos) {
        if (payType != null) {
            if (PayKeyUtils.isPrimaryCardKey(payType.Key) || PayKeyUtils.isSecondaryCardKey(payType.Key)) {
                refreshPayCardInfo(payType);
            } else {
                SdkMainPayHub.getInstance().startPay(activity, OrderBean.buildPayOrderBean(payType), payPos);
            }
        }
    }

    /**
     * True when at least one entry has a null or empty Block; a null or empty list gives false.
     */
    private boolean hasAvailableItem() {
        if (schemas != null) {
            Iterator it = schemas.iterator();
            while (it.hasNext()) {
                if (TextUtils.isEmpty(((PayTypesSchema) it.next()).Block)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shown when the balance is below the price; the dialog is cancelable and its two buttons go
     * to GotoChargeListener and DialogDismissCancelListener.
     */
    private void showRechargeDialog() {
        String content = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_tips_recharge_aibeibi"));
        String confirm = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_goto_recharge"));
        String cancel = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_charge_type_item_other"));
        new com.fentenix.ui.widget.IpayCommonDialog.Builder(this.activity).setCancelable(true).setMessage(content).setPositiveButton(confirm, new GotoChargeListener(this)).setNegativeButton(cancel, new DialogDismissCancelListener(this)).show();
    }

    /**
     * Sends "cashier_click_pay" with the entry's ID as "paytype"; with a null list the event still
     * goes out, without parameters.
     */
    final void trackPayTypeClick(int index) {
        Map params = new HashMap();
        if (schemas != null && schemas.get(index) != null) {
            PayTypesSchema payType = (PayTypesSchema) schemas.get(index);
            params.put("paytype", String.valueOf(payType.ID));
        }
        EventTracker.trackWithData("cashier_click_pay", params);
    }

    /**
     * Order of checks: no temp token opens the login dialog, a Price above getVc opens the
     * recharge dialog, otherwise the commission confirmation follows. A Price equal to the balance
     * counts as enough.
     */
    private void checkBalanceAndPay(PayTypesSchema payType, int position) {
        if (!TextUtils.isEmpty(SessionCache.getInstance().getTempToken())) {
            if (payType.Price > SessionCache.getInstance().getVc()) {
                showRechargeDialog();
            } else {
                showCommissionConfirm(payType, position);
            }
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        String content = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_account_security_tips"));
        String confirm = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_goto_login"));
        String cancel = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_charge_type_item_other"));
        new com.fentenix.ui.widget.IpayCommonDialog.Builder(this.activity).setCancelable(true).setMessage(content).setPositiveButton(confirm, new AccountDialogListener(this)).setNegativeButton(cancel, new DialogCancelListener(this)).show();
    }

    final void onPayTypeClicked(int whichPayType) {
        long currentClickTime = System.currentTimeMillis();
        // ignore repeated clicks within the interval
        if (currentClickTime - lastClickTime > clickIntervalMs) {
            // The interval counts from the last accepted click, since ignored clicks leave
            // lastClickTime alone: clicks at t, t+600 and t+1200 ms pass only the first and third.
            lastClickTime = currentClickTime;
            PayTypesSchema payType = (PayTypesSchema) schemas.get(whichPayType);
            // Balance-key methods go through login and balance checks; other methods skip them.
            if (PayKeyUtils.isBalanceKey(payType.Key)) {
                checkBalanceAndPay(payType, whichPayType);
            } else if (payType.Price > SessionCache.getInstance().getCommissionFreeLimit()) {
                String priceStr = new BigDecimal(payType.Price).divide(new BigDecimal(100)).setScale(2).toString();
                long diff = payType.Price - SessionCache.getInstance().getCommissionFreeLimit();
                String diffStr = new BigDecimal(diff).divide(new BigDecimal(100)).setScale(2).toString();
                String content = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_pay_tips_commission"), new Object[]{priceStr, diffStr});
                new IpayCommonDialog.Builder(this.activity).setCancelable(true).setMessage(content).setPositiveButton(activity.getString(ResourceHelper.getStringId(this.activity, "ipay_confirm_pay")), new SchemaDialogListener(this, payType, whichPayType)).setNegativeButton(activity.getString(ResourceHelper.getStringId(this.activity, "ipay_common_alert_dialog_cancel")), new DismissDialogListener2(this)).show();
            } else {
                startPayFlow(payType, whichPayType);
            }
        }
    }

    /**
     * Final confirmation for a balance payment; the wording with the excess is used only when
     * Price is above the commission-free limit. Confirming hands the pay type and position to
     * PayConfirmClickListener.
     */
    private void showCommissionConfirm(PayTypesSchema payType, int position) {
        if (payType != null) {
            String priceStr = new BigDecimal(payType.Price).divide(new BigDecimal(100)).setScale(2).toString();
            String content;
            if (payType.Price > SessionCache.getInstance().getCommissionFreeLimit()) {
                long diff = payType.Price - SessionCache.getInstance().getCommissionFreeLimit();
                String diffStr = new BigDecimal(diff).divide(new BigDecimal(100)).setScale(2).toString();
                content = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_aibeibi_pay_tips_commission"), new Object[]{priceStr, diffStr});
            } else {
                content = activity.getString(ResourceHelper.getStringId(this.activity, "ipay_aibeibi_pay_tips"), new Object[]{priceStr});
            }
            new CommonAlertDialog.Builder(this.activity).setMessage(content).setCancelListener(new DismissDialogListener(this)).setConfirmText(activity.getString(ResourceHelper.getStringId(this.activity, "ipay_confirm_pay"))).setConfirmListener(new PayConfirmClickListener(this, payType, position)).create();
        }
    }

    /**
     * A non-null priceView must be a TextView, since it is cast to one.
     */
    public LinearLayout createPayTypeList(int selectedPosition) {
        boolean hasAvailable = false;
        this.selectedIndex = selectedPosition;
        // Clamps a start index past the end to 0, e.g. 5 with three entries becomes 0; a null or
        // empty list leaves it unchanged.
        if (!(schemas == null || schemas.size() <= 0 || this.selectedIndex <= schemas.size() - 1)) {
            this.selectedIndex = 0;
        }
        // A blocked start entry moves the selection to the first selectable entry.
        if (schemas != null && hasAvailableItem() && !TextUtils.isEmpty(((PayTypesSchema) schemas.get(this.selectedIndex)).Block)) {
            for (int i = 0; i < schemas.size(); i++) {
                if (TextUtils.isEmpty(((PayTypesSchema) schemas.get(i)).Block)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(1);
        parent.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        FullHeightListView payTypeListView = new FullHeightListView(this.activity, null);
        payTypeListView.setDividerHeight(0);
        adapter = new PayTypeAdapter(this.activity);
        payTypeListView.setAdapter(adapter);
        adapter.setSelectedPosition(this.selectedIndex);
        hasAvailable = hasAvailableItem();
        long selectedPrice = 0;
        if (schemas != null && hasAvailable) {
            selectedPrice = ((PayTypesSchema) schemas.get(this.selectedIndex)).Price;
        }
        if (this.priceView != null) {
            // With a selectable entry the button shows the confirm label plus price and gets
            // SelectClickListener; otherwise it shows only the confirm text and is disabled.
            if (hasAvailable) {
                ((TextView) this.priceView).setText(buildPayButtonText(selectedPrice));
                this.priceView.setOnClickListener(new SelectClickListener(this));
            } else {
                ((TextView) this.priceView).setText(this.activity.getString(ResourceHelper.getStringId(this.activity, "ipay_confirm_pay")));
                this.priceView.setEnabled(false);
            }
        }
        payTypeListView.setOnItemClickListener(this);
        parent.addView(payTypeListView, new ViewGroup.LayoutParams(-1, -2));
        return parent;
    }

    /**
     * Taps on blocked entries change nothing and record no event.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long amount = 0;
        PayTypesSchema payType = null;
        if (this.schemas != null) {
            payType = (PayTypesSchema) this.schemas.get(position);
            amount = payType.Price;
        }
        if (payType != null && TextUtils.isEmpty(payType.Block)) {
            this.selectedIndex = position;
            this.activity.updatePosition(position);
            adapter.setSelectedPosition(position);
            // Invalidating redraws every row, so the check icon moves from the old row to the new
            // one.
            adapter.notifyDataSetInvalidated();
            if (this.priceView != null) {
                ((TextView) this.priceView).setText(buildPayButtonText(amount));
            }
            Map params = new HashMap();
            if (payType != null) {
                params.put("paytype", String.valueOf(payType.ID));
            }
            EventTracker.trackWithData("cashier_changepayment", params);
        }
    }

    /**
     * Cached views of one row, stored as the row's tag.
     */
    private class PayTypeViewHolder {
        LinearLayout topLayout;
        ImageView icon;
        ImageView checkIcon;
        TextView nameText;
        TextView discountText;
        TextView messageText;
        RelativeLayout itemLayout;
    }

    class PayTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        /**
         * -1 checks no row until a selection is set.
         */
        private int selectedPosition = -1;
        Context context;

        public PayTypeAdapter(Context ctx) {
            this.context = ctx;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Blocked look: gray background, the Block text in the message field, discount hidden and
         * the check icon INVISIBLE (4), which keeps its space.
         */
        private void showBlocked(int position, PayTypeViewHolder holder, int color) {
            holder.itemLayout.setBackgroundColor(color);
            holder.messageText.setVisibility(0);
            holder.messageText.setText(((PayTypesSchema) PayTypeListBuilder.this.schemas.get(position)).Block);
            holder.discountText.setVisibility(8);
            holder.checkIcon.setVisibility(4);
        }

        private void setItemBackground(PayTypeViewHolder holder, int color) {
            holder.itemLayout.setBackgroundColor(color);
        }

        /**
         * Each text is shown only when non-empty and set to GONE (8) otherwise, so a recycled row
         * never keeps old text visible.
         */
        private void showDescription(PayTypeViewHolder holder, String tag, String discount) {
            if (!TextUtils.isEmpty(tag)) {
                holder.messageText.setText(tag);
                holder.messageText.setVisibility(0);
            } else {
                holder.messageText.setVisibility(8);
            }
            if (!TextUtils.isEmpty(discount)) {
                holder.discountText.setText(discount);
                holder.discountText.setVisibility(0);
            } else {
                holder.discountText.setVisibility(8);
            }
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public int getCount() {
            return PayTypeListBuilder.this.schemas.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PayTypeViewHolder holder;
            if (convertView == null) {
                holder = new PayTypeViewHolder();
                convertView = this.inflater.inflate(ResourceHelper.getLayoutId(this.context, "ipay_ui_pay_type_item"), parent, false);
                holder.topLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getId(this.context, "ll_pay_type_item_top"));
                holder.icon = (ImageView) convertView.findViewById(ResourceHelper.getId(this.context, "iv_pay_type_icon"));
                holder.checkIcon = (ImageView) convertView.findViewById(ResourceHelper.getId(this.context, "iv_item_right"));
                holder.nameText = (TextView) convertView.findViewById(ResourceHelper.getId(this.context, "tv_pay_type_name"));
                holder.discountText = (TextView) convertView.findViewById(ResourceHelper.getId(this.context, "tv_pay_type_discount"));
                holder.messageText = (TextView) convertView.findViewById(ResourceHelper.getId(this.context, "tv_pay_type_msg"));
                holder.itemLayout = (RelativeLayout) convertView.findViewById(ResourceHelper.getId(this.context, "rl_list_view_item"));
                convertView.setTag(holder);
            } else {
                holder = (PayTypeViewHolder) convertView.getTag();
            }
            PayTypesSchema payType = (PayTypesSchema) PayTypeListBuilder.this.schemas.get(position);
            // A non-zero id means the icon is bundled as a resource; otherwise it is fetched by
            // URL.
            int iconRes = PayKeyUtils.getIconResId(this.context, payType.Key);
            if (iconRes != 0) {
                holder.icon.setTag(payType.Key);
                if (holder.icon.getTag() != null && payType.Key.equals(holder.icon.getTag())) {
                    holder.icon.setImageResource(iconRes);
                }
            } else {
                // no bundled icon, load it from the server
                String iconUrl = SessionCache.getInstance().getIconUrl2() + payType.Key;
                // The URL is the session's icon URL prefix plus the Key; it is kept as the view's
                // tag and passed to ImageLoader with an AsyncImageCallback.
                holder.icon.setTag(iconUrl);
                ImageLoader.getInstance().loadImage(holder.icon, iconUrl, new AsyncImageCallback(this));
            }
            // Reset to visible first because showBlocked hides it and rows are recycled; without
            // this a reused row could lose its check mark.
            holder.checkIcon.setVisibility(0);
            if (this.selectedPosition == position) {
                holder.checkIcon.setImageResource(ResourceHelper.getDrawableId(this.context, "ipay_ui_checked"));
            } else {
                holder.checkIcon.setImageResource(ResourceHelper.getDrawableId(this.context, "ipay_ui_unchecked"));
            }
            holder.nameText.setText(payType.Name);
            DescSchema desc = payType.Desc;
            // Blocked rows take the gray look; unblocked rows reset to a white background, which
            // also clears the gray of a recycled blocked row, then show the Desc tag and discount,
            // or hide both when Desc is null.
            if (!TextUtils.isEmpty(payType.Block)) {
                showBlocked(position, holder, Color.parseColor("#f5f5f9"));
            } else if (desc != null) {
                if (!TextUtils.isEmpty(payType.Block)) {
                    showBlocked(position, holder, Color.parseColor("#f5f5f9"));
                } else {
                    setItemBackground(holder, Color.parseColor("#ffffff"));
                    showDescription(holder, desc.tag, desc.discount);
                }
            } else {
                setItemBackground(holder, Color.parseColor("#ffffff"));
                showDescription(holder, "", "");
            }
            return convertView;
        }
    }

    /**
     * ListView that reports the full height of all its rows instead of the height its parent
     * offers.
     */
    public class FullHeightListView extends ListView {
        public FullHeightListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        // measure with the largest height so every item is shown
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MIN_VALUE is the AT_MOST mode bits; only the height spec is replaced.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }
}
