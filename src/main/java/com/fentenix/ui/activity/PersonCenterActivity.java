/*
 * Runs the account center screen. It shows the login name and balance from SessionCache and hides
 * the recharge and change-password entries while the account status is "LOCK". Taps lead to
 * password change, the service center, an account switch through PaySdk, or recharge through
 * SdkMainPayHub. Leaving the screen always sets ACCOUNT_LOCK_UPDATE_PAY_LIST as the result, which
 * PayHubActivity uses to rebind its order data. Each resume refreshes only the balance.
 */
package com.fentenix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.pay.PaySdk;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.EventTracker;

import java.math.BigDecimal;

/**
 * 个人中心
 */
public class PersonCenterActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * This is the result code that PayHubActivity.onActivityResult checks before rebinding its
     * order data and pay list.
     */
    public static final int ACCOUNT_LOCK_UPDATE_PAY_LIST = 20170307;

    View changePasswordView;
    View rechargeView;

    private void initViews() {
        // 个人中心view
        findViewById(ResourceHelper.getId(this, "iv_left_back")).setOnClickListener(this);
        findViewById(ResourceHelper.getId(this, "rl_person_center_change_password")).setOnClickListener(this);
        findViewById(ResourceHelper.getId(this, "rl_person_center_service_center")).setOnClickListener(this);
        findViewById(ResourceHelper.getId(this, "rl_person_center_switch_account")).setOnClickListener(this);

        changePasswordView = findViewById(ResourceHelper.getId(this, "rl_person_center_change_password"));

        rechargeView = findViewById(ResourceHelper.getId(this, "tv_person_center_recharge"));
        rechargeView.setOnClickListener(this);

        // It runs last because refreshAccountInfo toggles changePasswordView and rechargeView,
        // which must already be assigned here.
        refreshAccountInfo();
    }

    /*
     * 刷新基本账号信息
     */
    final void refreshAccountInfo() {
        TextView mTextView = findViewById(ResourceHelper.getId(this, "tv_person_center_phone_num"));
        mTextView.setText(SessionCache.getInstance().getLoginName());
        refreshBalance();
        // Comparing from the literal side treats a null status as unlocked. A locked account keeps
        // the recharge view's space (INVISIBLE) but collapses the change-password row (GONE).
        if ("LOCK".equals(SessionCache.getInstance().getStatus())) {
            rechargeView.setVisibility(View.INVISIBLE);
            changePasswordView.setVisibility(View.GONE);
        } else {
            rechargeView.setVisibility(View.VISIBLE);
            changePasswordView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 刷新余额显示
     */
    final void refreshBalance() {
        // The balance is shown with one decimal, e.g. a vc of 125 becomes "12.5" and 120 becomes
        // "12.0".
        long vc = SessionCache.getInstance().getVc();
        // 显示的余额要除以10
        String balanceStr = new BigDecimal(vc).divide(new BigDecimal(10)).setScale(1).toString();
        if (!TextUtils.isEmpty(balanceStr)) {
            TextView balanceTV = findViewById(ResourceHelper.getId(this, "tv_person_center_ipay_money"));
            balanceTV.setText(balanceStr);
        }
    }

    /**
     * PersonCenterCallback receives the outcome; "switch_account_ui" is passed along with the
     * request.
     */
    private void switchAccount() {
        //切换账号的接口
        PaySdk.startPaymentForResult(this, buildRequest(94), "switch_account_ui", new PersonCenterCallback(this));

        EventTracker.track("user_click_accountchange");
    }

    private void changePassword() {
        //修改密码的接口
        PaySdk.startPayment(this, buildRequest(60), new PersonCenterAccountCallback(this));
        EventTracker.track("user_click_pwchange");
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onBackPressed() {
        //改变状态为 返回
        setResult(ACCOUNT_LOCK_UPDATE_PAY_LIST);
        // Both the system back key and the title-bar back icon come through here, so the result
        // code is always set before the screen closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "ipay_layout_person_center"));
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getId(this, "iv_left_back")) {
            onBackPressed();
        } else if (v.getId() == ResourceHelper.getId(this, "rl_person_center_change_password")) {
            changePassword();
        } else if (v.getId() == ResourceHelper.getId(this, "rl_person_center_service_center")) {
            openServerCenter();
        } else if (v.getId() == ResourceHelper.getId(this, "rl_person_center_switch_account")) {
            switchAccount();
        } else if (v.getId() == ResourceHelper.getId(this, "tv_person_center_recharge")) {
            //去充值点击
            SdkMainPayHub.getInstance().gotoCharge(this);
            EventTracker.track("user_click_recharge");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBalance();//更新个人中心的余额
    }
}
