/*
 * Drives one screen that switches between login, registration, password reset and a logged-in
 * profile view by toggling the visibility of layouts that are all part of one inflated layout.
 * Every mode change first calls hideAllViews and then one showXxxMode method, so each mode only
 * has to turn on the views it needs. The login, register and reset handlers share one pattern:
 * check the inputs, fetch a salt for the phone number and check code, hash the password with that
 * salt, call the server through MainActivity's dataCenter, then store the result in MainActivity's
 * userCenter and close the screen. The check-code button runs a countdown through a Handler and a
 * self-reposting Runnable, guarded by the checkCodeReady flag.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.business.Md5Util;
import com.garvevio.server.Interface;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

/**
 * Holds references to every view it toggles, found once in onCreate; all mode methods and click
 * handlers assume those lookups have already run.
 */
public class UserCenterActivity extends BaseActivity {
    private TextView toolbarTitle;
    private EditText phoneEdit;
    private Button phoneClearBtn;
    private LinearLayout checkCodeLayout;
    private EditText checkCodeEdit;
    private Button requestCodeBtn;
    private LinearLayout nickLayout;
    private EditText nickEdit;
    private Button nickClearBtn ;
    private LinearLayout nickDescLayout;
    private LinearLayout passwordLayout;
    private EditText passwordEdit;
    private ImageView passwordSeeCheckbox;
    private Button passwordClearBtn ;
    private LinearLayout passwordDescLayout;
    private LinearLayout loginBtnLayout;
    private Button loginBtn;
    private LinearLayout registerBtnLayout;
    private Button registerBtn;
    private CheckBox userAgreementCheckbox;
    private TextView userAgreementLink ;
    private LinearLayout resetPasswordBtnLayout;
    private Button resetPasswordBtn;
    private LinearLayout gotoResetPasswordLayout;
    private Button gotoResetPasswordBtn;
    private LinearLayout gotoLoginLayout;
    private Button gotoLoginBtn;
    private LinearLayout gotoRegisterLayout;
    private TextView gotoRegisterBtn;
    private TextView loginStatusTv ;
    private ImageView vipFlagImg ;
    private TextView vipExpirationDesc ;
    private LinearLayout idLayoutLoginSuccess;
    private LinearLayout vipAdLayout ;
    private TextView vipAdBtn;
    private LinearLayout exitLoginLayout;
    private Button exitLoginBtn;
    private Button gotoResetPasswordBtn2;
    private ImageView idImgUserUc;
    private ImageView idImgSafetyUc;
    private ImageView idImgPwdUc;
    private ImageView logoImg;
    private LinearLayout idLogoLayout;
    private LinearLayout phoneLayout;


    /**
     * True while passwordEdit masks its text: showLoginMode sets the password transformation
     * together with true, and the two other modes set the plain-text transformation together with
     * false.
     */
    private boolean passwordVisible = true;

    /**
     * Guards the check-code button. The click handler sets it false when a countdown starts, and
     * it becomes true again either when the ticker reaches zero or when the request fails.
     */
    private boolean checkCodeReady = true;

    /**
     * Created with no Looper argument while the activity's fields are initialised, so it posts to
     * that thread's queue, and the ticker's view updates run there.
     */
    Handler timerHandler = new Handler();
    /**
     * The countdown starts at countdownTotal - 1, so with 60 the first label shown is "剩余59S".
     * Every reset in this class restores that same starting value.
     */
    private Integer countdownTotal = 60;
    private Integer countdownLeft = countdownTotal - 1;

    /**
     * Reposts itself one second ahead before it updates the label. It shows countdownLeft and then
     * decrements it. For example, the tick that shows 1S decrements to 0, and the check below then
     * removes the pending repost and restores the button, so the labels run from 59S down to 1S.
     */
    Runnable countdownTicker = new Runnable() {
        public void run() {
            timerHandler.postDelayed(this, 1000);
            String countdownText = "剩余" + countdownLeft.toString() + "S";
            requestCodeBtn.setText(countdownText);
            countdownLeft--;
            // removeCallbacks cancels the repost queued at the top of this same run. Without it
            // the ticker would keep going into negative values.
            if (countdownLeft == 0) {
                timerHandler.removeCallbacks(countdownTicker);
                checkCodeReady = true;
                countdownLeft = countdownTotal - 1;
                requestCodeBtn.setText("请求验证码");
                requestCodeBtn.setBackgroundResource(R.drawable.btn_shape_corner);
                // The colour comes through MainActivity's singleton resources rather than this
                // activity's own, so MainActivity.getInstance() must be non-null while a countdown
                // is running.
                requestCodeBtn.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorWhite));
            }
        }
    };

    /**
     * Reset mode entered from the "reset" intent extra in refreshState; it does the same
     * hide-then-show sequence as the in-screen reset buttons.
     */
    private void showResetMode() {
        hideAllViews();
        showResetPasswordMode();
    }

    /**
     * Fills the logged-in view from userCenter, and only if userCenter reports a login; otherwise
     * it leaves the screen untouched. The caller must already have hidden the other modes, because
     * this method only adds the success views.
     */
    private void refreshUserInfo() {
        if (MainActivity.getInstance().userCenter.isLoggedIn()) {
            String title = "";
            // The isSimple app flag picks between two app-name string resources; the same choice
            // is repeated in every mode's title.
            if (ZuCaiApp.getInstance().isSimple) {
                title = getResources().getString(R.string.app_name2);
            } else {
                title = getResources().getString(R.string.app_name);
            }

            toolbarTitle.setText(title + "  用户中心");


            showLoginSuccessViews();

            Interface.UserInfo userInfo = MainActivity.getInstance().userCenter.getUserInfo();
            if (userInfo != null) {
                loginStatusTv.setText(userInfo.getUsername());
            }

            // The VIP level decides the badge and whether the expiry line shows. Level 0 hides the
            // expiry, level 1 and level 2 each have their own badge, and any other non-zero level
            // keeps whatever badge image was there before but still shows the expiry text.
            Interface.VIPInfo vipInfo = MainActivity.getInstance().userCenter.getVipInfo();
            if (vipInfo != null) {
                int vipLevel = vipInfo.getVipLevel();
                if (vipLevel == 0) {
                    vipExpirationDesc.setVisibility(View.GONE);
                    vipFlagImg.setImageResource(R.drawable.uc_no_vip);
                    // An empty ad-words string hides the ad button; any other text is shown as the
                    // button label. This rule is the same in every branch.
                    if (!vipInfo.getVipAdWords().equals("")) {
                        vipAdBtn.setVisibility(View.VISIBLE);
                        vipAdBtn.setText(vipInfo.getVipAdWords());
                    } else {
                        vipAdBtn.setVisibility(View.GONE);
                    }
                } else {
                    // Every non-zero level shows the expiry text from getExpirationDay, whatever
                    // badge it gets.
                    vipExpirationDesc.setVisibility(View.VISIBLE);

                    if (vipLevel == 1) {
                        vipFlagImg.setImageResource(R.drawable.uc_vip);
                    } else if (vipLevel == 2) {
                        vipFlagImg.setImageResource(R.drawable.uc_svip);
                    }

                    vipExpirationDesc.setText(vipInfo.getExpirationDay());

                    if (!vipInfo.getVipAdWords().equals("")) {
                        vipAdBtn.setVisibility(View.VISIBLE);
                        vipAdBtn.setText(vipInfo.getVipAdWords());
                    } else {
                        vipAdBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!vipInfo.getVipAdWords().equals("")) {
                    vipAdBtn.setVisibility(View.VISIBLE);
                    vipAdBtn.setText(vipInfo.getVipAdWords());
                } else {
                    vipAdBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resets the screen to a blank base state by setting to GONE every layout that any mode turns
     * on. Each show method depends on this, because it only sets its own views to VISIBLE and
     * never hides the views of other modes.
     */
    private void hideAllViews() {
        idLayoutLoginSuccess.setVisibility(View.GONE);
        vipAdLayout.setVisibility(View.GONE);
        exitLoginLayout.setVisibility(View.GONE);

        phoneLayout.setVisibility(View.GONE);
        checkCodeLayout.setVisibility(View.GONE);
        nickLayout.setVisibility(View.GONE);
        nickDescLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        passwordDescLayout.setVisibility(View.GONE);
        loginBtnLayout.setVisibility(View.GONE);
        resetPasswordBtnLayout.setVisibility(View.GONE);
        registerBtnLayout.setVisibility(View.GONE);
        gotoRegisterLayout.setVisibility(View.GONE);
        gotoLoginLayout.setVisibility(View.GONE);
        gotoResetPasswordLayout.setVisibility(View.GONE);
        idLogoLayout.setVisibility(View.GONE);


        // The three field icons are turned back on here; the visibility of no other view is reset
        // to VISIBLE in this method.
        idImgUserUc.setVisibility(View.VISIBLE);
        idImgSafetyUc.setVisibility(View.VISIBLE);
        idImgPwdUc.setVisibility(View.VISIBLE);
    }

    /**
     * Shows phone, check code and password fields plus the login button and links to reset and
     * register. The nickname and the agreement views stay hidden.
     */
    private void showLoginMode() {
        String title = "";
        if (ZuCaiApp.getInstance().isSimple) {
            title = getResources().getString(R.string.app_name2);
        } else {
            title = getResources().getString(R.string.app_name);
        }
        toolbarTitle.setText(title + "  登录");

        idLogoLayout.setVisibility(View.VISIBLE);

        phoneLayout.setVisibility(View.VISIBLE);
        checkCodeLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        loginBtnLayout.setVisibility(View.VISIBLE);
        gotoResetPasswordLayout.setVisibility(View.VISIBLE);
        gotoRegisterLayout.setVisibility(View.VISIBLE);

        // Clears the phone, code and password fields on each switch so that values typed in
        // another mode are not carried into this one. The nickname field is left as it was.
        phoneEdit.setText("");
        checkCodeEdit.setText("");
        passwordEdit.setText("");
        passwordEdit.setHint("请输入密码");

        phoneEdit.requestFocus();

        // Login mode always starts masked, and passwordVisible is set to true to match so that the
        // first tap on the eye icon shows the text.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordSeeCheckbox.setImageResource(R.drawable.cantsee);
        passwordVisible = true;


        idImgUserUc.setVisibility(View.VISIBLE);
        idImgSafetyUc.setVisibility(View.VISIBLE);
        idImgPwdUc.setVisibility(View.VISIBLE);
    }

    /**
     * Registration adds the nickname field and the rules text for nickname and password to the
     * login fields, and offers a link back to login.
     */
    private void showRegisterMode() {
        String title = "";
        if (ZuCaiApp.getInstance().isSimple) {
            title = getResources().getString(R.string.app_name2);
        } else {
            title = getResources().getString(R.string.app_name);
        }
        toolbarTitle.setText(title + "  注册");
        idLogoLayout.setVisibility(View.VISIBLE);

        phoneLayout.setVisibility(View.VISIBLE);
        checkCodeLayout.setVisibility(View.VISIBLE);
        nickLayout.setVisibility(View.VISIBLE);
        nickDescLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordDescLayout.setVisibility(View.VISIBLE);
        registerBtnLayout.setVisibility(View.VISIBLE);
        gotoLoginLayout.setVisibility(View.VISIBLE);

        phoneEdit.setText("");
        checkCodeEdit.setText("");
        passwordEdit.setText("");
        passwordEdit.setHint("请输入密码");
        phoneEdit.requestFocus();

        // Registration and reset start with the password shown in plain text, with passwordVisible
        // false, so that the first tap on the eye icon masks it.
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordSeeCheckbox.setImageResource(R.drawable.cansee);
        passwordVisible = false;
    }

    /**
     * Reset mode asks for phone, check code and a new password; the hint is changed to say "new
     * password", and showLoginMode later puts the original hint back.
     */
    private void showResetPasswordMode() {
        String title = "";
        if (ZuCaiApp.getInstance().isSimple) {
            title = getResources().getString(R.string.app_name2);
        } else {
            title = getResources().getString(R.string.app_name);
        }
        toolbarTitle.setText(title + "  重置密码");
        idLogoLayout.setVisibility(View.VISIBLE);

        phoneLayout.setVisibility(View.VISIBLE);
        checkCodeLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordDescLayout.setVisibility(View.VISIBLE);
        resetPasswordBtnLayout.setVisibility(View.VISIBLE);
        gotoLoginLayout.setVisibility(View.VISIBLE);

        phoneEdit.setText("");
        checkCodeEdit.setText("");
        passwordEdit.setText("");
        passwordEdit.setHint("请输入新密码");
        phoneEdit.requestFocus();

        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordSeeCheckbox.setImageResource(R.drawable.cansee);
        passwordVisible = false;
    }

    /**
     * Only turns on the three logged-in layouts; the badge, username and ad text are filled in by
     * refreshUserInfo.
     */
    private void showLoginSuccessViews() {
        vipAdLayout.setVisibility(View.VISIBLE);
        exitLoginLayout.setVisibility(View.VISIBLE);
        idLayoutLoginSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the starting mode. A true "reset" boolean extra always gives reset mode; otherwise
     * the screen shows the profile when userCenter reports a login and the login form when it does
     * not. The userCenter.login call runs before that check.
     */
    void refreshState() {
        getWindow().getDecorView().getContext();
        MainActivity.getInstance().userCenter.login(true, this, false);
        // The "reset" path skips the login-state check, so reset mode is shown even for a
        // logged-in user.
        if (getIntent().getBooleanExtra("reset", false) == true) {
            showResetMode();
        } else {
            hideAllViews();
            if (MainActivity.getInstance().userCenter.isLoggedIn()) {
                refreshUserInfo();
            } else {
                showLoginMode();
            }
        }
    }

    /**
     * Every findViewById must finish before refreshState runs, because the mode methods use the
     * view fields directly. The listeners are attached after that first refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.usercenter_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        logoImg = (ImageView) findViewById(R.id.logo_img);
        // The isBall flag picks the logo; the same flag later picks the VIP dialog type in the ad
        // button handler.
        if (ZuCaiApp.getInstance().isBall) {
            logoImg.setImageResource(R.drawable.icon_reg_top2);
        } else {
            logoImg.setImageResource(R.drawable.icon_reg_top);
        }

        toolbarTitle = (TextView) findViewById(R.id.usercenter_toolbar_title);

        phoneLayout = (LinearLayout) findViewById(R.id.phone_number_layout);
        phoneEdit = (EditText)findViewById(R.id.phone_number_edit);
        phoneClearBtn = (Button)findViewById(R.id.phone_number_del_btn);
        checkCodeLayout = (LinearLayout)findViewById(R.id.check_code_layout);
        checkCodeEdit = (EditText)findViewById(R.id.check_code_edit);
        requestCodeBtn = (Button)findViewById(R.id.request_check_code_btn);
        idLogoLayout = (LinearLayout) findViewById(R.id.id_layout_logo);

        nickLayout = (LinearLayout)findViewById(R.id.nick_layout);
        nickEdit = (EditText)findViewById(R.id.nick_edit);
        nickClearBtn = (Button)findViewById(R.id.nick_del_btn);
        nickDescLayout = (LinearLayout)findViewById(R.id.nick_desc_layout);

        passwordLayout = (LinearLayout)findViewById(R.id.password_layout);
        passwordEdit = (EditText)findViewById(R.id.password_edit);
        passwordSeeCheckbox = (ImageView) findViewById(R.id.password_see_checkbox);
        passwordClearBtn = (Button)findViewById(R.id.password_del_btn);
        passwordDescLayout = (LinearLayout)findViewById(R.id.password_desc_layout);

        loginBtnLayout = (LinearLayout)findViewById(R.id.login_btn_layout);
        loginBtn = (Button)findViewById(R.id.login_btn);
        resetPasswordBtnLayout = (LinearLayout)findViewById(R.id.reset_password_btn_layout);
        resetPasswordBtn = (Button)findViewById(R.id.reset_password_btn);

        registerBtnLayout = (LinearLayout)findViewById(R.id.register_btn_layout);
        registerBtn = (Button)findViewById(R.id.register_btn);
        userAgreementCheckbox = (CheckBox)findViewById(R.id.user_agreement_checkbox);
        userAgreementLink = (TextView)findViewById(R.id.user_agreement_link);

        gotoLoginLayout = (LinearLayout)findViewById(R.id.goto_login_layout);
        gotoLoginBtn = (Button)findViewById(R.id.goto_login_btn);
        gotoRegisterLayout = (LinearLayout)findViewById(R.id.goto_register_layout);
        gotoRegisterBtn = (TextView)findViewById(R.id.goto_register_btn);


        idLayoutLoginSuccess = (LinearLayout)findViewById(R.id.id_layout_login_success);
        gotoResetPasswordLayout = (LinearLayout)findViewById(R.id.goto_reset_password_layout);
        gotoResetPasswordBtn = (Button)findViewById(R.id.goto_reset_password_btn);
        loginStatusTv = (TextView)findViewById(R.id.login_status_tv);



        idImgUserUc = (ImageView) findViewById(R.id.id_img_user_uc);
        idImgPwdUc = (ImageView) findViewById(R.id.id_img_pwd_uc);
        idImgSafetyUc = (ImageView) findViewById(R.id.id_img_safety_uc);


        vipFlagImg = (ImageView)findViewById(R.id.vip_flag_img);
        vipExpirationDesc = (TextView)findViewById(R.id.vip_expiration_desc);
        vipAdLayout = (LinearLayout)findViewById(R.id.vip_ad_layout);
        vipAdBtn = (TextView)findViewById(R.id.vip_ad_btn);

        exitLoginLayout = (LinearLayout)findViewById(R.id.exit_login_layout);
        exitLoginBtn = (Button)findViewById(R.id.exit_login_btn);
        gotoResetPasswordBtn2 = (Button)findViewById(R.id.goto_reset_password_btn2);

        // Runs after all view lookups, so the mode methods it calls can use every field. The
        // "is_register" extra near the end of onCreate can still replace the mode chosen here.
        refreshState();

        // Toggles between masked and plain text and keeps passwordVisible in step with the current
        // transformation.
        passwordSeeCheckbox.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordSeeCheckbox.setImageResource(R.drawable.cansee);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    String pwd = passwordEdit.getText().toString();
                    // Changing the transformation method can move the cursor, so the cursor is put
                    // back at the end of the text.
                    passwordEdit.setSelection(pwd.length());
                    passwordVisible = false;
                } else {
                    passwordSeeCheckbox.setImageResource(R.drawable.cantsee);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String pwd = passwordEdit.getText().toString();
                    passwordEdit.setSelection(pwd.length());
                    passwordVisible = true;
                }
            }
        } );

        // Each clear button is shown only while its field has focus; the phone, password and
        // nickname fields all use the same rule.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneClearBtn.setVisibility(View.VISIBLE);
                } else {
                    phoneClearBtn.setVisibility(View.GONE);
                }
            }
        });

        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordClearBtn.setVisibility(View.VISIBLE);
                } else {
                    passwordClearBtn.setVisibility(View.GONE);
                }
            }
        });

        nickEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nickClearBtn.setVisibility(View.VISIBLE);
                } else {
                    nickClearBtn.setVisibility(View.GONE);
                }
            }
        });

        // The clear buttons only empty their own field; they change no flag and no other field.
        phoneClearBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                phoneEdit.setText("");
            }
        } );

        passwordClearBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                passwordEdit.setText("");
            }
        } );

        nickClearBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                nickEdit.setText("");
            }
        } );

        // Checks run in order: server connection, countdown already running, empty phone. Only
        // then does the countdown start and the code request go out, so a second tap while the
        // countdown runs does nothing.
        requestCodeBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                if(MainActivity.getInstance().dataCenter == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }

                // Drops taps while a countdown is running, which prevents a second request and a
                // second ticker chain.
                if(! checkCodeReady){
                    return;
                }

                String phoneNumber = phoneEdit.getText().toString();

                if(TextUtils.isEmpty(phoneNumber)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入手机号", "确定", null );
                    return;
                }

                // The button is locked and greyed before the request is sent. If the request
                // fails, the same steps as the ticker's zero case are repeated below to unlock it.
                checkCodeReady = false;
                // A zero delay queues the first tick at once. It runs after this handler returns,
                // and from then on every tick reposts itself.
                timerHandler.postDelayed(countdownTicker, 0);
                requestCodeBtn.setBackgroundResource(R.drawable.btn_shape_corner_gray);
                requestCodeBtn.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorGray1));

                Interface.UserOPResponse response = MainActivity.getInstance().dataCenter.getCheckCode(phoneNumber);
                // A null response means no server reply. The countdown is stopped and reset so
                // that the user can ask again at once instead of waiting the full time.
                if (response == null) {
                    UIUtil.showAlertDialog(UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试", "确定", null);
                    timerHandler.removeCallbacks(countdownTicker);
                    checkCodeReady = true;
                    countdownLeft = countdownTotal - 1;
                    requestCodeBtn.setText("请求验证码");
                    requestCodeBtn.setBackgroundResource(R.drawable.btn_shape_corner);
                    requestCodeBtn.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorWhite));
                    return;
                }
                // A server-side rejection is handled like no reply, but the server's own error
                // text is shown.
                if (response.getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", response.getErrDesc(), "确定", null );
                    timerHandler.removeCallbacks(countdownTicker);
                    checkCodeReady = true;
                    countdownLeft = countdownTotal - 1;
                    requestCodeBtn.setText("请求验证码");
                    requestCodeBtn.setBackgroundResource(R.drawable.btn_shape_corner);
                    requestCodeBtn.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorWhite));
                    return;
                }
                // Focus moves to the code field only when the code was sent without error.
                checkCodeEdit.requestFocus();
            }
        });

        // Checks run in this order: server connection, agreement ticked, phone, check code,
        // nickname format, password format. The first failure shows a dialog and stops. On success
        // it registers, then logs in with the same salted hash, stores the session and closes.
        registerBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                if(MainActivity.getInstance().dataCenter == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }

                // Registration is refused until the agreement box is ticked; login and reset do
                // not check it.
                if(!userAgreementCheckbox.isChecked()) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请先阅读《用户注册协议》并勾选","确定", null );
                    return;
                }
                String phoneNumber = phoneEdit.getText().toString();

                if(TextUtils.isEmpty(phoneNumber)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入手机号","确定", null );
                    return;
                }

                String checkCode = checkCodeEdit.getText().toString();

                if(checkCode.equals("")) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入验证码","确定", null );
                    return;
                }

                String nickname = nickEdit.getText().toString();

                // The nickname and password formats are checked by MatchUtils. The dialog texts
                // give the rules: nickname 3 to 12 characters starting with a letter or a Chinese
                // character, password 6 to 12 letters or digits.
                if (!MatchUtils.isValidNickname(nickname)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "昵称只能由汉字、英文字母、数字组成，长度3-12，以汉字或英文字母开头" ,"确定", null );
                    return;
                }

                String password = passwordEdit.getText().toString();
                if (!MatchUtils.isValidPassword(password)) {
                    UIUtil.showAlertDialog(UserCenterActivity.this, "提示", "密码必须是6-12位的英文字母或数字", "确定", null);
                    return;
                }

                // Registration and reset get their salt from requestSalt, while login uses
                // getLoginSalt. Both are keyed by phone number and check code.
                Interface.SaltResponse saltData = MainActivity.getInstance().dataCenter.requestSalt(phoneNumber, checkCode);
                if (saltData == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "服务端异常","确定", null );
                    return;
                }

                // The password is hashed twice. For example, with input "abc123" and salt value S
                // the value sent is md5(md5("abc123") + S), so the salt must be fetched first.
                String encryptPassword =Md5Util.md5(Md5Util.md5(password) + saltData.getSalt().getValue());

                // The salt object itself is passed along with the hash, so the server gets the
                // salt that was used for the hash.
                Interface.UserOPResponse response = MainActivity.getInstance().dataCenter.register(phoneNumber, nickname, encryptPassword, checkCode, saltData.getSalt());

                if (response == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                if (response.getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", response.getErrDesc(), "确定", null );
                    return;
                }

                // After registration succeeds, a login is sent right away with the same hash, code
                // and salt, so a new user does not have to sign in separately.
                Interface.LoginResponse loginResponse = MainActivity.getInstance().dataCenter.login(phoneNumber, encryptPassword, checkCode, saltData.getSalt());
                if (loginResponse == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                if (loginResponse.getReponse().getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", loginResponse.getReponse().getErrDesc(), "确定", null );
                    return;
                }
                // reLogin runs before anything is stored in userCenter. The stored username comes
                // from dataCenter.getUserInfo, and VIP, phone and share data come from the login
                // response.
                ZuCaiApp.getInstance().reLogin();

                MainActivity.getInstance().userCenter.saveUserInfo(MainActivity.getInstance().dataCenter.getUserInfo(), encryptPassword, saltData.getSalt().getValue());
                MainActivity.getInstance().userCenter.setVipInfo(loginResponse.getVipInfo());
                MainActivity.getInstance().userCenter.setPhoneNumber(loginResponse.getUserInfo().getPhoneNumber());
                MainActivity.getInstance().userCenter.setShareInfo(loginResponse.getShareInfo());
                MainActivity.getInstance().userCenter.saveAccount(phoneNumber, encryptPassword, saltData.getSalt().getValue(), MainActivity.getInstance().dataCenter.getUserInfo().getUsername());

                // The screen closes without setting a result, unlike the reset path.
                finish();
            }
        } );


        // Login only checks that the password is not empty and does not check its format, so older
        // passwords that break the register rules can still sign in.
        loginBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                if(MainActivity.getInstance().dataCenter == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                String phoneNumber = phoneEdit.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入手机号","确定", null );
                    return;
                }
                String checkCode = checkCodeEdit.getText().toString();
                if(checkCode.equals("")) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入验证码","确定", null );
                    return;
                }

                String password = passwordEdit.getText().toString();
                if(password.equals("")) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入密码","确定", null );
                    return;
                }

                // The login salt comes from a different dataCenter call than the one used by
                // register and reset, but it goes into the same hashing steps.
                Interface.SaltResponse saltData = MainActivity.getInstance().dataCenter.getLoginSalt(phoneNumber, checkCode);
                if (saltData == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "服务端异常", "确定", null );
                    return;
                }

                String encryptPassword =Md5Util.md5(Md5Util.md5(password) + saltData.getSalt().getValue());
                Log.d("adsasd","adasda");

                Interface.LoginResponse loginResponse = MainActivity.getInstance().dataCenter.login(phoneNumber, encryptPassword, checkCode, saltData.getSalt());
                if (loginResponse == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                if (loginResponse.getReponse().getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", loginResponse.getReponse().getErrDesc(), "确定", null );
                    return;
                }

                // The saving steps after a successful login match the register handler call for
                // call, so any change to what is stored must be made in all three handlers.
                ZuCaiApp.getInstance().reLogin();
                //保存用户信息
                MainActivity.getInstance().userCenter.saveUserInfo(MainActivity.getInstance().dataCenter.getUserInfo(), encryptPassword, saltData.getSalt().getValue());
                MainActivity.getInstance().userCenter.setVipInfo(loginResponse.getVipInfo());
                MainActivity.getInstance().userCenter.setPhoneNumber(loginResponse.getUserInfo().getPhoneNumber());
                MainActivity.getInstance().userCenter.setShareInfo(loginResponse.getShareInfo());
                MainActivity.getInstance().userCenter.saveAccount(phoneNumber, encryptPassword, saltData.getSalt().getValue(), MainActivity.getInstance().dataCenter.getUserInfo().getUsername());
                finish();
            }
        } );

        // Reset follows the register sequence without the nickname and agreement checks: check the
        // inputs, get a salt, send the new hash to resetPassword, then log in with that hash and
        // store the session.
        resetPasswordBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {

                if(MainActivity.getInstance().dataCenter == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                String phoneNumber = phoneEdit.getText().toString();

                if(TextUtils.isEmpty(phoneNumber)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入手机号","确定", null );
                    return;
                }

                String checkCode = checkCodeEdit.getText().toString();
                if(checkCode.equals("")) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "请输入验证码","确定", null );
                    return;
                }

                String password = passwordEdit.getText().toString();
                // The new password must meet the same format rule as at registration.
                if (!MatchUtils.isValidPassword(password)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "提示", "密码必须是6-12位的英文字母或数字","确定", null );
                    return;
                }

                Interface.SaltResponse saltData = MainActivity.getInstance().dataCenter.requestSalt(phoneNumber, checkCode);
                if (saltData == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "服务端异常","确定", null );
                    return;
                }

                String encryptPassword =Md5Util.md5(Md5Util.md5(password) + saltData.getSalt().getValue());

                // The new hash, the check code and the salt go to the server in one call, and the
                // login below only runs if that call returns RU_OK.
                Interface.UserOPResponse response = MainActivity.getInstance().dataCenter.resetPassword(phoneNumber, encryptPassword, checkCode, saltData.getSalt());
                if (response == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                if (response.getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了",response.getErrDesc(),"确定", null );
                    return;
                }

                // Logs in at once with the new hash, so a successful reset also signs the user in.
                Interface.LoginResponse loginResponse = MainActivity.getInstance().dataCenter.login(phoneNumber, encryptPassword, checkCode, saltData.getSalt());
                if (loginResponse == null) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", "无法连上服务器，请稍后再试","确定", null );
                    return;
                }
                if (loginResponse.getReponse().getErrCode() != Interface.RUErrorCode.RU_OK) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "出错了", loginResponse.getReponse().getErrDesc(), "确定", null );
                    return;
                }

                ZuCaiApp.getInstance().reLogin();
                //保存用户信息
                MainActivity.getInstance().userCenter.saveUserInfo(MainActivity.getInstance().dataCenter.getUserInfo(), encryptPassword, saltData.getSalt().getValue());
                MainActivity.getInstance().userCenter.setVipInfo(loginResponse.getVipInfo());
                MainActivity.getInstance().userCenter.setPhoneNumber(loginResponse.getUserInfo().getPhoneNumber());
                MainActivity.getInstance().userCenter.setShareInfo(loginResponse.getShareInfo());
                MainActivity.getInstance().userCenter.saveAccount(phoneNumber, encryptPassword, saltData.getSalt().getValue(), MainActivity.getInstance().dataCenter.getUserInfo().getUsername());
                // Only the reset path sets a result code, 1122, before closing; a calling activity
                // can use it to tell a reset apart from a normal close.
                setResult(1122);
                finish();
            }
        } );

        // Underlines the link-style buttons through their Paint. setFlags replaces all the paint
        // flags, which is why anti-aliasing is set again on the next line.
        gotoResetPasswordBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        gotoResetPasswordBtn.getPaint().setAntiAlias(true);
        // Both reset links and the register and login links use the hide-then-show sequence, so
        // each switch also clears the entered phone, code and password.
        gotoResetPasswordBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                hideAllViews();
                showResetPasswordMode();
            }
        } );

        gotoRegisterBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                hideAllViews();
                showRegisterMode();
            }
        } );

        gotoLoginBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        gotoLoginBtn.getPaint().setAntiAlias(true);
        gotoLoginBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                hideAllViews();
                showLoginMode();
            }
        } );

        vipAdBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipAdBtn.getPaint().setAntiAlias(true);

        // Reads the VIP level and VIP info from userCenter at click time. A user above level 1
        // without the renewal flag gets a notice. Everyone else gets the purchase dialog, with the
        // renewal argument true only when getIsRenewalFee is 1.
        vipAdBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                int userLevel = MainActivity.getInstance().userCenter.getVipLevel();
                Interface.VIPInfo vipInfo = MainActivity.getInstance().userCenter.getVipInfo();
                // Example: level 2 with renewal flag 0, or with no VIP info, shows the notice.
                // Level 2 with renewal flag 1, or level 0 or 1, goes on to the purchase dialog.
                if(userLevel > 1 && (vipInfo == null || vipInfo.getIsRenewalFee() != 1)) {
                    UIUtil.showAlertDialog( UserCenterActivity.this, "温馨提示", "您已经是高级VIP用户了，重新进此界面即可刷新", "确定", null );
                } else {
                    if(vipInfo != null && vipInfo.getIsRenewalFee() == 1)
                    {
                        // The dialog type is 3 when isBall is set and 2 otherwise; the two
                        // branches differ only in the renewal argument.
                        int type = 3;
                        if(ZuCaiApp.getInstance().isBall == false) {
                            type = 2;
                        }
                        UIUtil.showBuyVIPDialog( UserCenterActivity.this, type, "用户中心界面",true, 0,null,false,0);
                    }
                    else{
                        int type = 3;
                        if(ZuCaiApp.getInstance().isBall == false) {
                            type = 2;
                        }
                        UIUtil.showBuyVIPDialog( UserCenterActivity.this, type, "用户中心界面",false, 0,null,false,0);
                    }
                }
            }
        } );

        // Switches to the login form first and then clears the session. The saved account, the
        // dataCenter password and the general parameters are reset, userCenter is cleared, and the
        // tab logo is refreshed.
        exitLoginBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                hideAllViews();
                showLoginMode();

                checkCodeEdit.setText("");
                // Stores empty strings for every field of the saved account rather than removing
                // it, so whatever reads it later finds empty values.
                MainActivity.getInstance().userCenter.saveAccount("", "","", "");
                MainActivity.getInstance().dataCenter.setPassword("");
                MainActivity.getInstance().dataCenter.refreshGeneralParams(0, "");
                MainActivity.getInstance().userCenter.clear();
                // The level is read after clear, so the tab logo shows the level that userCenter
                // reports once the session is cleared.
                MainActivity.getInstance().setTabLogo(MainActivity.getInstance().userCenter.getVipLevel());
            }
        } );

        // The second reset button, on the logged-in view, switches to reset mode the same way as
        // the first one.
        gotoResetPasswordBtn2.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                hideAllViews();
                showResetPasswordMode();
            }
        } );

        // Opens the agreement URL from the common config in an outside viewer, and only when its
        // scheme is http or https.
        userAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreementLink.getPaint().setAntiAlias(true);
        userAgreementLink.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {

                Uri uri = Uri.parse(MainActivity.getInstance().GetCommonConfig().getUserAgreementUrl());
                // "NO" is a fallback. If the URI has no scheme, getScheme returns null and the
                // toString call throws; the catch keeps "NO", and no viewer is launched.
                String scheme = "NO";
                try {
                    scheme = uri.getScheme().toString();
                } catch (Exception e) {
                }
                // Any scheme other than http or https, including the fallback, makes the tap do
                // nothing.
                if (scheme.equals("http") || scheme.equals("https")) {
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            }
        } );

        // Runs after refreshState, so an "is_register" string extra equal to "1" replaces whatever
        // mode was chosen there, even the profile view of a logged-in user.
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.getString("is_register") != null && extras.getString("is_register").equals("1")) {
            hideAllViews();
            showRegisterMode();
        }
        // Umeng push start-up is reported once for each creation of this screen.
        PushAgent.getInstance(this).onAppStart();
    }
    /**
     * Umeng analytics page tracking needs matching onPause and onResume calls from each activity;
     * this one ends the session in onPause.
     */
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * Umeng analytics session tracking starts or resumes here, paired with the onPause call above.
     */
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }
}
