/*
 * Runs the screen that picks a recharge amount for the pay type passed in the intent. refreshData
 * builds the amount list from SessionCache, or from a fixed default, and has AmountGridBuilder
 * render it once as a grid. Later selections come back through AmountChangeListener into
 * updateAmountDisplay, which shows the currency after any rate fee. submitAmount scales the amount
 * by 100 and either opens a fee confirmation dialog or starts the charge through SdkMainPayHub,
 * depending on whether the pay type has a positive RechrRate.
 */
package com.fentenix.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.interfaces.network.protocol.schemas.RechargeSelectsSchema;
import com.fentenix.log.Logger;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.utils.AmountFormatter;
import com.fentenix.utils.EventTracker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 充值金额选择
 */
public class SelectAmountActivity extends PayBaseActivity implements View.OnClickListener {


    private TextView titleTv, tvVirtualCurrency;
    public static final String TAG = SelectAmountActivity.class.getSimpleName();
    List<Integer> amountList;
    PayTypesSchema selectedPayType;
    private LinearLayout mLLGridView;

    /**
     * It is created on the first refreshData call and reused afterwards. amountGridAdapter is
     * fetched from it lazily, so the grid must exist before any display update.
     */
    AmountGridBuilder amountAdapter;

    private AmountGridBuilder.AmountAdapter amountGridAdapter;

    @Override
    protected void refreshData() {
        // The selected pay type is stored in the intent under the TAG key; the title and every fee
        // calculation read it.
        selectedPayType = (PayTypesSchema) getIntent().getSerializableExtra(SelectAmountActivity.TAG);
        String chargeStr = getString(ResourceHelper.getStringId(this, "ipay_person_center_charge")); // 充值
        //标题 支付方式名称+充值
        titleTv.setText(selectedPayType.Name.concat(chargeStr));
        amountList = new ArrayList();
        int buyDefault = 0;
        ArrayList<RechargeSelectsSchema> arrayList = SessionCache.getInstance().getRechargeSelects();
        // Server amounts are cast to int in order. The last entry marked Selected becomes the
        // default index, and 1000 is always added after them.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                RechargeSelectsSchema schema = arrayList.get(i);
                amountList.add((int) schema.Rechr);
                if (schema.Selected) {
                    buyDefault = i;
                }
            }
            amountList.add(1000);
        } else {
            // With no server options, the default amounts are 1, 10, 100 and 1000, with the first
            // one preselected.
            amountList.add(1);
            amountList.add(10);
            amountList.add(100);
            amountList.add(1000);
            buyDefault = 0;
        }


        if (amountAdapter == null) {
            amountAdapter = new AmountGridBuilder(this, amountList, new AmountChangeListener(this));
            // Only fixed landscape gets five columns; every other requested orientation gets four.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mLLGridView.addView(amountAdapter.createAmountGrid(5, buyDefault));
            } else {
                mLLGridView.addView(amountAdapter.createAmountGrid(4, buyDefault));
            }

        } else {
            amountAdapter.updateAmounts(amountList);
        }

        if (amountList != null && amountList.size() > 0) {
            //tvVirtualCurrency虚拟币数量
            tvVirtualCurrency.setText(AmountFormatter.format(convertAmount(amountAdapter.getSelectedAmount()) * 10000.0, "") + " ");
        } else {
            Logger.debug(TAG, "recharge amount list is empty~~~~~");
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "ipay_ui_select_amount_layout"));
        initViews();
        // initViews must run first because refreshData writes to titleTv and mLLGridView.
        refreshData();
    }

    private void initViews() {
        View leftTitleTv = findViewById(ResourceHelper.getId(this, "activity_title_bar_left"));
        titleTv = findViewById(ResourceHelper.getId(this, "activity_title_bar_middle"));
        View rightTitleTv = findViewById(ResourceHelper.getId(this, "activity_title_bar_right"));
        leftTitleTv.setOnClickListener(this);

        //充值金额
        String chargeAmountStr = getString(ResourceHelper.getStringId(this, "ipay_select_recharge_amount"));
        titleTv.setText(chargeAmountStr);
        rightTitleTv.setVisibility(View.GONE);

        tvVirtualCurrency = findViewById(ResourceHelper.getId(this, "tv_VirtualCurrency"));
        ((TextView) findViewById(ResourceHelper.getId(this, "tv_VirtualCurrency_unit"))).setText("星云币");
        Button payBtn = findViewById(ResourceHelper.getId(this, "btn_submit_pay"));
        payBtn.setOnClickListener(new SelectAmountClickListener(this));
        mLLGridView = findViewById(ResourceHelper.getId(this, "ll_gridview"));
        RelativeLayout rl = findViewById(ResourceHelper.getId(this, "rl_select_amount"));
        ScrollView svSelectAmount = findViewById(ResourceHelper.getId(this, "sv_select_amount"));
        LinearLayout llSelectAmount = findViewById(ResourceHelper.getId(this, "ll_select_amount"));

        rl.setBackgroundColor(Color.parseColor("#ffffff"));
        mLLGridView.setBackgroundColor(Color.parseColor("#ffffff"));
        svSelectAmount.setBackgroundColor(Color.parseColor("#ffffff"));
        llSelectAmount.setBackgroundColor(Color.parseColor("#ffffff"));


    }

    /**
     * This writes caller-supplied text instead of computing it, after refreshing the grid so its
     * highlight matches.
     */
    void setVirtualCurrencyText(String text) {
        if (amountGridAdapter == null) {
            amountGridAdapter = amountAdapter.getAmountAdapter();
        }
        amountGridAdapter.notifyDataSetChanged();
        tvVirtualCurrency.setText(text.concat(" "));
    }

    /**
     * A zero or negative selection shows a centered error toast and starts nothing.
     */
    final void submitAmount() {
        if (amountAdapter.getSelectedAmount() <= 0) {

            showToastAtCenter(getString(ResourceHelper.getStringId(this, "ipay_amount_error_tips")));
        } else {

            // The amount is multiplied by 100 before charging, e.g. 10 becomes 1000.
            startRecharge(amountAdapter.getSelectedAmount() * 100);
        }
    }

    /**
     * Refreshes the grid and shows the net currency for the given amount. For example, 100 at a
     * RechrRate of 5 gives convertAmount 9.5, and 95000.0 is passed to the formatter.
     */
    final void updateAmountDisplay(int amount) {
        if (amountGridAdapter == null) {
            amountGridAdapter = amountAdapter.getAmountAdapter();
        }
        amountGridAdapter.notifyDataSetChanged();
        tvVirtualCurrency.setText(AmountFormatter.format(convertAmount(amount) * 10000.0, "").concat(" "));
    }


    /**
     * With a positive RechrRate the user must confirm the fee in a dialog before
     * ChargeDialogClickListener continues with the same chargeAmount. Otherwise an order bean is
     * built and the charge starts at once.
     */
    private void startRecharge(int chargeAmount) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        if (selectedPayType.RechrRate > 0) {
            // The rate fee is charged on the amount left after the pay type's Price. For example,
            // chargeAmount 1000 with Price 0 and rate 5 gives a fee of 50.
            int chargeFee = (int) (chargeAmount - selectedPayType.Price);
            int fee = 0;
            if (selectedPayType.RechrRate > 0) {
                fee = new BigDecimal(chargeFee).multiply(new BigDecimal(selectedPayType.RechrRate).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN)).intValue();
            }

            // The US locale makes the decimal separator a dot so that Float.valueOf can parse the
            // result. In the example above, (1000 - 50) / 10 gives "95.00", shown as 9500 of the
            // currency.
            String accord = df.format(new BigDecimal(chargeFee - fee).divide(new BigDecimal(10)));
            Logger.debug(TAG, "The actual to account:" + accord);

            String content = getString(ResourceHelper.getStringId(this, "ipay_sub_game_chargefeee_tips"),
                    AmountFormatter.format(chargeAmount, ""),
                    AmountFormatter.format(fee, ""),
                    AmountFormatter.format(Float.valueOf(accord) * 100, "星云币"));

            new IpayCommonDialog.Builder(SelectAmountActivity.this)
                    .setCancelable(true)
                    .setMessage(content)
                    .setPositiveButton(getString(ResourceHelper.getStringId(this, "ipay_recharge_continue")), new ChargeDialogClickListener(this, chargeAmount))
                    .setNegativeButton(getString(ResourceHelper.getStringId(this, "ipay_recharge_type_other")), new ExitDialogClickListener(this)).show();

        } else {
            //以分为单位 传入
            OrderBean orderBean = OrderBean.buildChargeOrderBean(selectedPayType, chargeAmount);
            SdkMainPayHub.getInstance().startCharge(this, orderBean);
        }

    }


    /**
     * Returns the net amount divided by 10 after the rate fee. The rate is divided by 100 and
     * truncated to two decimals, so a rate of 5.5 acts as 0.05. An amount of 100 at rate 5 gives a
     * fee of 5 and a balance of 9.5.
     */
    private double convertAmount(int amount) {
        int fee;
        double balance;
        if (selectedPayType.RechrRate > 0) {
            fee = new BigDecimal(amount).multiply(new BigDecimal(selectedPayType.RechrRate).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN)).intValue();
            balance = new BigDecimal(amount - fee).divide(new BigDecimal(10)).doubleValue();
        } else {
            balance = new BigDecimal(amount).divide(new BigDecimal(10)).doubleValue();
        }

        return balance;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getId(this, "activity_title_bar_left")) {
            finish();
            EventTracker.track("recharge_backtolist");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key finishes the screen and sends the same event as the title-bar back
        // button, then passes the key on to the base class.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            EventTracker.track("recharge_backtolist");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Callback contract that takes the position of a chosen amount.
     */
    public interface AmountSelectListener {
        void onAmountSelected(int position);
    }
}
