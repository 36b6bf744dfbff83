/*
 * Shows the recharge screen, which lists the extra pay types held in SessionCache. onCreate sets
 * the layout, wires the title bar, then has PayTypeList build those pay types into one view.
 * Leaving by the title-bar back button or by the system back key records the same cancel event.
 */
package com.fentenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.EventTracker;

import java.util.ArrayList;

public class ChargeActivity extends PayBaseActivity implements View.OnClickListener {

    private ImageView mBackBtn; // 返回
    private TextView mTitleText; // 充值标题
    private TextView mRightBtn;
    private LinearLayout mLLChargeList;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "ipay_ui_charge_layout"));
        initViews();
        loadChargeList();
    }

    private void initViews() {
        mBackBtn = findViewById(ResourceHelper.getId(this, "activity_title_bar_left"));
        mTitleText = findViewById(ResourceHelper.getId(this, "activity_title_bar_middle"));
        mRightBtn = findViewById(ResourceHelper.getId(this, "activity_title_bar_right"));
        mBackBtn.setOnClickListener(this);
        // 充值的title
        String chargeStr = getString(ResourceHelper.getStringId(this, "ipay_person_center_charge"));
        // The title is the localized charge string followed by the fixed currency name. The right
        // title-bar button is hidden because this screen has no action there.
        mTitleText.setText(chargeStr.concat("星云币"));
        mRightBtn.setVisibility(View.GONE);
        mLLChargeList = (LinearLayout) findViewById(ResourceHelper.getId(this, "ll_charge_listview"));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after the base back handling, so it matches the event the title-bar back button
        // sends.
        EventTracker.track("recharge_click_canncel");
    }

    private void loadChargeList() {
        ArrayList arrayList = SessionCache.getInstance().getPayTypesExtra();
        PayTypeList builder = new PayTypeList(this, arrayList);
        // Clearing first means a repeated call replaces the list instead of adding a second copy
        // under the first.
        mLLChargeList.removeAllViews();
        mLLChargeList.addView(builder.createLayout());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getId(this, "activity_title_bar_left")) {
            finish();
            EventTracker.track("recharge_click_canncel");
        }
    }

}
