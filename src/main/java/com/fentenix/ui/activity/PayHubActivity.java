/*
 * Drives the main cashier screen. It shows the order's goods name, price, transaction id and
 * notice, plus the pay types to choose from, all read from SessionCache. onCreate inflates a
 * landscape or portrait layout and caches its views. Every onResume rebinds the order data,
 * rebuilds the pay-type list and registers the shared handler with SdkMainPayHub. The isExtraPage
 * flag decides whether the list holds at most three pay types or all of them; once the more button
 * sets it, nothing in this class sets it back. Back presses never close the screen directly: they
 * always open a confirmation dialog.
 */
package com.fentenix.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.pay.PaySdk;
import com.fentenix.sdk.main.SdkMainPayHub;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付收银台主界面
 */
public class PayHubActivity extends PayBaseActivity implements View.OnClickListener {


    private TextView mWaresNameAliePay, mPriceAliePay, mNoticeName, mOrderNumName;

    private TextView mBottomSubmitBtn, mBottomSubmitHoverBtn;

    private LinearLayout llNoticeAliePay, llQQCService, llQQCServiceBottom;
    private LinearLayout mPayListLayout;

    /**
     * 更多支付方式view
     */
    private LinearLayout mPayTypeLl;

    private TextView tvQQ, tvQQBottom, loginNameTitle;

    /**
     * Holds the pay types handed to PayTypeListBuilder; it is cleared and refilled on every
     * refreshPayTypes call.
     */
    private List payTypeList = new ArrayList();

    private TextView mMiddleTitle;


    /**
     * 当前页面标记
     */
    private boolean isExtraPage = false;

    @Override
    protected void refreshData() {
        bindOrderData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either result code makes the screen rebind its order data. PersonCenterActivity returns
        // ACCOUNT_LOCK_UPDATE_PAY_LIST when it is left, because its actions may have changed the
        // account state that the list depends on.
        switch (resultCode) {
            case PersonCenterActivity.ACCOUNT_LOCK_UPDATE_PAY_LIST:
            case 20170301:
                bindOrderData();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // 支付收银台只能通过点击取消来退出
        showExitDialog();
    }

    /**
     * Looks up the title-bar views on the activity and the body views on the inflated content
     * view, then sets the default visibility that refreshPayTypes and the more button later
     * change.
     */
    private void initViews(View contentView) {
        if (contentView == null) {
            return;
        }

        ImageView backBtn = findViewById(ResourceHelper.getId(this, "activity_title_bar_left"));
        mMiddleTitle = findViewById(ResourceHelper.getId(this, "activity_title_bar_middle"));
        loginNameTitle = findViewById(ResourceHelper.getId(this, "activity_title_bar_right"));


        backBtn.setOnClickListener(this);
        loginNameTitle.setOnClickListener(this);
        setTitleLongClickListener(mMiddleTitle);


        mWaresNameAliePay = contentView.findViewById(ResourceHelper.getId(this, "tv_wares_name_aipay"));
        mPriceAliePay = contentView.findViewById(ResourceHelper.getId(this, "tv_price_aipay"));
        llNoticeAliePay = contentView.findViewById(ResourceHelper.getId(this, "ll_notice_aipay"));

        mNoticeName = contentView.findViewById(ResourceHelper.getId(this, "tv_notice_aipay"));
        mOrderNumName = contentView.findViewById(ResourceHelper.getId(this, "tv_wares_order_id_aipay"));

        mBottomSubmitBtn = contentView.findViewById(ResourceHelper.getId(this, "tv_bottom_submit_btn"));
        // The bottom submit button starts visible and the hover one hidden; refreshPayTypes picks
        // whichever is visible as the button given to the list builder.
        mBottomSubmitBtn.setVisibility(View.VISIBLE);
        mBottomSubmitHoverBtn = contentView.findViewById(ResourceHelper.getId(this, "tv_bottom_submit_btn_hover"));
        mBottomSubmitHoverBtn.setVisibility(View.GONE);

        mPayListLayout = contentView.findViewById(ResourceHelper.getId(this, "ll_pay_list"));
        mPayTypeLl = contentView.findViewById(ResourceHelper.getId(this, "ll_more_paytype"));
        mPayTypeLl.setOnClickListener(this);


        tvQQ = contentView.findViewById(ResourceHelper.getId(this, "tv_pay_hub_qq"));

        contentView.findViewById(ResourceHelper.getId(this, "tv_pay_hub_service_center")).setOnClickListener(this); //qq客服

        llQQCService = contentView.findViewById(ResourceHelper.getId(this, "ll_qq_center_service"));
        llQQCService.setVisibility(View.GONE);

        llQQCServiceBottom = contentView.findViewById(ResourceHelper.getId(this, "ll_qq_center_service_bottom"));
        // INVISIBLE keeps the bottom service row's space in the layout, while the top row is GONE
        // and takes no space until more pay types are opened.
        llQQCServiceBottom.setVisibility(View.INVISIBLE);

        tvQQBottom = contentView.findViewById(ResourceHelper.getId(this, "tv_pay_hub_qq_bottom"));
        contentView.findViewById(ResourceHelper.getId(this, "tv_pay_hub_service_center_bottom")).setOnClickListener(this);

    }

    private void setTitleLongClickListener(View view) {
        view.setOnLongClickListener(new VersionLongClickListener(PayHubActivity.this));
    }

    /**
     * Fills every order field from SessionCache on each call, so a return from the person center
     * or a resume shows current data. It ends by rebuilding the pay-type list.
     */
    private void bindOrderData() {
        mWaresNameAliePay.setText(SessionCache.getInstance().getGoodsName());
        // The price is divided by 100 and shown with two decimals, e.g. 1999 becomes "19.99".
        String price = new BigDecimal(SessionCache.getInstance().getPrice()).divide(new BigDecimal(100)).setScale(2).toString();
        mPriceAliePay.setText(price);
        tvQQ.setText(SessionCache.getInstance().getQQ2());
        tvQQBottom.setText(SessionCache.getInstance().getQQ2());
        mOrderNumName.setText(SessionCache.getInstance().getTransId());
        mMiddleTitle.setText("星云收银台");
        // The right title button reads as user center when a login name exists and as login
        // otherwise; onClick branches on the same check.
        if (!TextUtils.isEmpty(SessionCache.getInstance().getLoginName())) {
            loginNameTitle.setText(getString(ResourceHelper.getStringId(this, "ipay_user_center")));
        } else {
            loginNameTitle.setText(getString(ResourceHelper.getStringId(this, "ipay_ui_title_bar_normal_log")));
        }
        // The notice row is shown only when there is a notify title, so an empty title leaves no
        // blank row.
        if (!TextUtils.isEmpty(SessionCache.getInstance().getNotifyTitle())) {
            llNoticeAliePay.setVisibility(View.VISIBLE);
            mNoticeName.setText(SessionCache.getInstance().getNotifyTitle());
        } else {
            llNoticeAliePay.setVisibility(View.GONE);
        }

        refreshPayTypes();
    }

    /**
     * Rebuilds the visible pay types from SessionCache. On the first page it keeps only the first
     * three. For example, with five types it shows types 0 to 2, shows the more button and shows
     * the bottom service row. With three or fewer it shows all of them and hides the more button.
     */
    private void refreshPayTypes() {
        payTypeList.clear();
        List<PayTypesSchema> list = SessionCache.getInstance().getPayTypes();
        // On the extra page every pay type is copied and the more button is hidden, since nothing
        // further can be revealed.
        if (isExtraPage) {
            //如果是更多支付方式，隐藏更多支付方式按钮并显示全部
            mPayTypeLl.setVisibility(View.GONE);
            for (PayTypesSchema schema : list) {
                payTypeList.add(schema);
            }
        } else {
            if (list.size() <= 3) {
                mPayTypeLl.setVisibility(View.GONE);
                mBottomSubmitBtn.setVisibility(View.VISIBLE);
                mBottomSubmitHoverBtn.setVisibility(View.GONE);

            } else {

                mPayTypeLl.setVisibility(View.VISIBLE);
                llQQCServiceBottom.setVisibility(View.VISIBLE);
                mBottomSubmitBtn.setVisibility(View.VISIBLE);
                mBottomSubmitHoverBtn.setVisibility(View.GONE);
            }

            for (int i = 0; i < list.size(); i++) {
                //如果不是更多支付方式，则只显示3种，其余隐藏
                if (i < 3) {
                    payTypeList.add(list.get(i));
                }
            }
        }

        // On the first page the bottom button is visible. After the more button is tapped, onClick
        // has made the hover button visible and the bottom one INVISIBLE, so the hover button is
        // chosen. If neither is visible, null is passed.
        TextView mSubmitBtn = null;
        if (mBottomSubmitBtn.getVisibility() == View.VISIBLE) {
            mSubmitBtn = mBottomSubmitBtn;
        } else if (mBottomSubmitHoverBtn.getVisibility() == View.VISIBLE) {
            mSubmitBtn = mBottomSubmitHoverBtn;
        }

        PayTypeListBuilder listBuilder = new PayTypeListBuilder(this, payTypeList, mSubmitBtn);
        // Old child views are removed so that each rebuild replaces the list rather than appending
        // to it. currentPosition is passed through to the builder unchanged.
        mPayListLayout.removeAllViews();
        mPayListLayout.addView(listBuilder.createPayTypeList(currentPosition));

    }

    private void gotoPersonCenter() {
        Intent intent = new Intent();
        intent.setClass(this, PersonCenterActivity.class);
        // The result comes back through onActivityResult, where the person center's result code
        // triggers a rebind.
        startActivityForResult(intent, 0);
    }


    private void showMorePayTypes() {
        // The flag must be set before refreshing, because refreshPayTypes reads it to decide
        // between three items and the full list.
        isExtraPage = true;
        refreshPayTypes();
    }


    private void showExitDialog() {

        // The positive button goes to CancelPayListener and the negative one to
        // ExitDialogListener. Cancelable lets the user dismiss the dialog and stay on the screen.
        new IpayCommonDialog.Builder(this)
                .setCancelable(true)
                .setMessage(getString(ResourceHelper.getStringId(this, "ipay_common_alert_dialog_tip")))
                .setPositiveButton(getString(ResourceHelper.getStringId(this, "ipay_common_alert_dialog_ensure")), new CancelPayListener(this))
                .setNegativeButton(getString(ResourceHelper.getStringId(this, "ipay_common_alert_dialog_cancel")), new ExitDialogListener(this)).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getId(this, "activity_title_bar_left")) {
            showExitDialog();//左侧退出按钮
        } else if (view.getId() == ResourceHelper.getId(this, "activity_title_bar_right")) {
            if (!TextUtils.isEmpty(SessionCache.getInstance().getLoginName())) {
                gotoPersonCenter(); // 进入个人中心
                EventTracker.track("cashier_click_usercenter");
            } else {
                account(this);
                EventTracker.track("cashier_click_login");
            }
        } else if (view.getId() == ResourceHelper.getId(this, "tv_pay_hub_service_center")) {//客服
            openServerCenter();
        } else if (view.getId() == ResourceHelper.getId(this, "tv_pay_hub_service_center_bottom")) {
            openServerCenter();
        } else if (view.getId() == ResourceHelper.getId(this, "ll_more_paytype")) {
            // The submit buttons are swapped and the service row is moved to the top before
            // showMorePayTypes runs, so that refreshPayTypes sees the hover button as the visible
            // one.
            mBottomSubmitHoverBtn.setVisibility(View.VISIBLE);
            mBottomSubmitBtn.setVisibility(View.INVISIBLE);
            llQQCServiceBottom.setVisibility(View.GONE);
            llQQCService.setVisibility(View.VISIBLE);
            showMorePayTypes();
            EventTracker.track("cashier_morepayment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view;
        LayoutInflater inflater = getLayoutInflater();

        // Both fixed landscape and sensor landscape select the horizontal layout; any other
        // requested orientation uses the vertical one.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            view = inflater.inflate(ResourceHelper.getLayoutId(this, "ipay_ui_pay_hub_layout_h"), null);
        } else {
            view = inflater.inflate(ResourceHelper.getLayoutId(this, "ipay_ui_pay_hub_layout_v"), null);
        }

        setContentView(view);
        initViews(view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the cashier releases PaySdk resources and cancels any pending toast.
        PaySdk.releaseAll();
        ToastUtils.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        // The handler is registered on every resume so that SdkMainPayHub posts to this instance.
        SdkMainPayHub.getInstance().setHandler(handler);
    }
}
