/*
 * Builds the list of pay types and handles taps on it. createLayout wraps an ExpandedListView,
 * which measures every row, and backs it with PayTypeAdapter, which draws each PayTypesSchema with
 * a bundled or remote icon, its name, and an optional promo text from the AppConfig string map
 * keyed by pay type ID. A tap is debounced and then either refreshes card info and pays directly
 * for card keys, or opens SelectAmountActivity with the schema. Every tap, debounced or not, is
 * sent to EventTracker.
 */
package com.fentenix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.imageloader.ImageLoader;
import com.fentenix.interfaces.bean.AppConfig;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.UpdateConfigInfo;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.PayKeyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypeList implements AdapterView.OnItemClickListener
{
    // prevent duplicated clicks
    private long lastClickTime = -1;
    /**
     * Minimum gap in milliseconds between two taps that both start a payment.
     */
    private long clickIntervalMs = 1000;

    PayBaseActivity activity;

    /**
     * Holds PayTypesSchema elements; the adapter and the click handler index it by list position.
     */
    private List payTypes;

    /**
     * Maps the String form of a pay type ID to its promo text; it may be null, and getView then
     * hides every message.
     */
    private Map discounts;

    public PayTypeList(PayBaseActivity activity, List payTypes)
    {
        this.activity = activity;
        this.payTypes = payTypes;
        discounts = AppConfig.getInstance().getStringMap();
    }

    private void handlePayTypeClick(int position)
    {
        final PayTypesSchema payType = (PayTypesSchema) payTypes.get(position);
        // Card keys, whether primary or secondary, skip the amount screen and go straight to
        // refreshing card info.
        if (PayKeyUtils.isPrimaryCardKey(payType.Key) || PayKeyUtils.isSecondaryCardKey(payType.Key))
        {
            updateCardInfoAndPay(payType);
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(activity, SelectAmountActivity.class);
            intent.putExtra(SelectAmountActivity.TAG, payType);
            activity.startActivity(intent);
        }
    }

    private void updateCardInfoAndPay(final PayTypesSchema payType)
    {
        // Shows a loading dialog before the asynchronous card-info update; this method does not
        // hide it again.
        LoadingDialog.showLoading(activity, activity.getString(ResourceHelper.getStringId(activity, "ipay_common_loading")));
        UpdateConfigInfo.getInstance().updateChargeCardInfo(activity, payType, new PayCardUpdateCallback(this, payType));
    }

    public LinearLayout createLayout()
    {
        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);

        // A plain ListView inside a wrap_content parent would measure only part of its rows, so
        // the expanding subclass is used to lay out all of them.
        ListView lv = new ExpandedListView(activity, null);
        lv.setDividerHeight(0);
        // The adapter's context is the activity, so its inflater and resource lookups use the
        // activity's resources.
        lv.setAdapter(new PayTypeAdapter(activity));
        lv.setOnItemClickListener(this);

        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(lv, lp1);

        return layout;
    }

    public class PayTypeAdapter extends BaseAdapter
    {
        Context context;
        private LayoutInflater inflater = null;

        public PayTypeAdapter(Context context)
        {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        public int getCount()
        {
            return payTypes.size();
        }

        public Object getItem(int position)
        {
            return null;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            // Rows are recycled: only a new row is inflated and has its holder tagged on; a reused
            // row gets its holder back from the tag.
            if (null == convertView)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(ResourceHelper.getLayoutId(this.context, "ipay_ui_charge_type_item"), parent, false);

                holder.icon = (ImageView) convertView.findViewById(ResourceHelper.getViewId(this.context, "iv_pay_type_icon"));
                holder.name = (TextView) convertView.findViewById(ResourceHelper.getViewId(this.context, "tv_pay_type_name"));
                holder.discount = (TextView) convertView.findViewById(ResourceHelper.getViewId(this.context, "tv_pay_type_discount"));
                holder.msg = (TextView) convertView.findViewById(ResourceHelper.getViewId(this.context, "tv_pay_type_msg"));

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            PayTypesSchema payType = (PayTypesSchema) payTypes.get(position);
            // A value of 0 means no bundled icon exists for this key, so the icon is fetched from
            // the network instead.
            int defaultLogo = PayKeyUtils.getIconResId(activity, payType.Key);
            if (defaultLogo != 0)
            {
                // Retagging with the key means the tag no longer equals any url set on this
                // recycled view earlier, so a remote load still pending for the previous row will
                // not match it.
                holder.icon.setTag(payType.Key);
                if ((holder.icon.getTag() != null) && payType.Key.equals(holder.icon.getTag()))
                {
                    holder.icon.setImageResource(defaultLogo);
                }
            }
            else
            {
                // The icon url is the session's icon base url with the pay type key appended, and
                // the tag is set to it so that a finished load can be matched to this row.
                String url = SessionCache.getInstance().getIconUrl2() + payType.Key;
                holder.icon.setTag(url);
                ImageLoader.getInstance().loadImage(holder.icon, url, new IconLoadCallback(this));
            }

            holder.name.setText(payType.Name);

            // The discount view is hidden on every bind and is never filled here.
            holder.discount.setVisibility(View.GONE);

            if (discounts != null)
            {
                // Looked up by the ID's decimal text, for example an ID of 3 becomes the key "3".
                String msg = (String) discounts.get(String.valueOf(payType.ID));
                if ((msg != null) && !"".equals(msg))
                {
                    holder.msg.setText(msg);
                    holder.msg.setVisibility(View.VISIBLE);
                }
                else
                {
                    // The message is hidden explicitly so that a recycled row does not keep the
                    // text of the row it showed before.
                    holder.msg.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.msg.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    private class ViewHolder
    {
        ImageView icon;
        TextView name;
        TextView discount;
        TextView msg;
    }

    public class ExpandedListView extends ListView
    {
        public ExpandedListView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Measure with the largest possible height so every item is laid out.
            int heightMode = MeasureSpec.AT_MOST;
            // 536870911 equals Integer.MAX_VALUE >> 2, the largest size that fits beside the two
            // mode bits of a MeasureSpec; with AT_MOST the list takes as much height as all its
            // rows need.
            int heightSize = MeasureSpec.makeMeasureSpec(536870911, heightMode);
            super.onMeasure(widthMeasureSpec, heightSize);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime changes only on an accepted tap, and it starts at -1 so the first tap
        // always passes. Example: accepted at 5000 ms, a tap at 5800 is ignored (800 ≤ 1000), a
        // tap at 6001 is accepted.
        if (curClickTime - lastClickTime > clickIntervalMs) {
            lastClickTime = curClickTime;
            handlePayTypeClick(position);
        }

        // This runs even for a tap the debounce ignored, so every tap is tracked.
        Map<String, String> map = new HashMap<String, String>();
        if (payTypes != null && payTypes.get(position) != null) {
            map.put("paytype", String.valueOf(((PayTypesSchema)payTypes.get(position)).ID));
        }
        EventTracker.trackWithData("recharge_click_pay", map);
    }
}
