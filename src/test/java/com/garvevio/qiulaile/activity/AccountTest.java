/*
 * Drives the account screens UserCenterActivity and SettingActivity under Robolectric against a
 * StandInBackend that start() brings up before each test and stop() shuts down after it. Each test
 * sets up state through AppHarness.registerAndStore or by writing the user-info content provider
 * directly, starts MainActivity, and then builds each next screen from the intent the previous one
 * started. fill types the phone number, asks the backend for a check code only when it holds none
 * yet, and enters the rest. latestMessage asserts that the newest alert is showing, dismisses it
 * and returns its text, so every check reads the dialog that the last click raised.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.Md5Util;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account on the user centre screen (reached from Mine's 登录) and on the settings screen:
 * logging in, the stored account's refused re-login, registering, resetting the password and
 * logging out, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The account number in every test; 13800000099 is used as a number the backend holds no
     * account for.
     */
    private static final String PHONE = "13800000046";

    private StandInBackend backend;

    /**
     * Runs before each test, so each test talks to a new backend instance on the app's configured
     * port.
     */
    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() throws Exception {
        // Stopped after each test because the next start() listens on the same port from
        // R.integer.server_port.
        backend.stop();
    }

    @Test
    public void logsInFromMineAndAWrongPasswordIsRefused() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        // Leaves the account on the backend but removes the stored row, so MainActivity starts
        // logged out.
        forgetStoredAccount();
        MainActivity main = AppHarness.startMain();
        assertFalse(main.userCenter.isLoggedIn());

        UserCenterActivity uc = openUserCenterFromMine(main);
        // With an unknown number the login shows 服务端异常, not the wrong-password message.
        fill(uc, "13800000099", "secret1", null);
        uc.findViewById(R.id.login_btn).performClick();
        assertEquals("服务端异常", latestMessage());
        // registerAndStore already requested a code for PHONE, so fill reuses that code instead of
        // requesting one.
        fill(uc, PHONE, "secret2", null);
        // While the 60 s countdown runs, asking again sends no new code.
        String code = backend.checkCode(PHONE);
        Button request = uc.findViewById(R.id.request_check_code_btn);
        request.performClick();
        assertEquals(code, backend.checkCode(PHONE));
        // Idling 60 s runs the countdown to its end, after which the button shows 请求验证码 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("请求验证码", request.getText().toString());
        uc.findViewById(R.id.login_btn).performClick();
        // A wrong password leaves the app logged out with nothing stored and the screen still
        // open.
        assertEquals("手机号或密码错误", latestMessage());
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());
        assertFalse(uc.isFinishing());

        fill(uc, PHONE, "secret1", null);
        uc.findViewById(R.id.login_btn).performClick();
        assertTrue(uc.isFinishing());
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals("tester", main.dataCenter.getUserInfo().getUsername());
        Interface.UserInfo stored = main.userCenter.loadUserInfo();
        assertEquals(PHONE, stored.getPhoneNumber());
        // The stored hash is md5(md5(password) + salt) with the row's own salt, the same formula
        // registerAndStore uses.
        assertEquals(Md5Util.md5(Md5Util.md5("secret1") + stored.getSalt().getValue()), stored.getPassword());
    }

    @Test
    public void anAccountWithNoNicknameIsStoredForTheNextStart() throws Exception {
        // The server holds no nickname for this account, so the stored row has none.
        AppHarness.registerAndStore(backend, PHONE, "", "secret1");
        forgetStoredAccount();
        MainActivity main = AppHarness.startMain();
        UserCenterActivity uc = openUserCenterFromMine(main);
        fill(uc, PHONE, "secret1", null);
        uc.findViewById(R.id.login_btn).performClick();
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals(PHONE, main.userCenter.loadUserInfo().getPhoneNumber());
    }

    @Test
    public void aStoredAccountWhosePasswordNoLongerMatchesStaysLoggedOutWithAnAlert() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String salt;
        // An empty selection matches the single stored row; its salt is reused so that only the
        // password differs in the replacement row.
        try (Cursor cursor = resolver.query(ZuCaiApp.UserInfoProvider_Url, new String[]{"salt"}, "", null, null)) {
            assertTrue(cursor.moveToFirst());
            salt = cursor.getString(0);
        }
        ContentValues row = new ContentValues();
        row.put("phone_number", PHONE);
        row.put("password_md5", Md5Util.md5(Md5Util.md5("changed1") + salt));
        row.put("salt", salt);
        row.put("nick", "tester");
        // Delete before insert, so the mismatching row is the only stored account at start-up.
        forgetStoredAccount();
        resolver.insert(ZuCaiApp.UserInfoProvider_Url, row);

        MainActivity main = AppHarness.startMain();
        assertFalse(main.userCenter.isLoggedIn());
        // A refused stored login also leaves the VIP level at 0.
        assertEquals(0, main.userCenter.getVipLevel());
        // The refusal is posted to the main thread; the match list's loading dialog may come after it.
        AppHarness.waitFor(() -> ShadowAlertDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d instanceof AlertDialog && "手机号或密码错误".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    @Test
    public void registersFromMinesVipEntryAndIsLoggedIn() throws Exception {
        MainActivity main = AppHarness.startMain();
        // Logged out, Mine's 购买VIP asks for an account first; its 注册 opens the register form.
        main.findViewById(R.id.id_layout_mine).performClick();
        AppHarness.waitFor(() -> main.findViewById(R.id.id_layout_buy_vip) != null);
        main.findViewById(R.id.id_layout_buy_vip).performClick();
        // The neutral button is the dialog's 注册, which starts UserCenterActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling runs the click so that the started intent is recorded for getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserCenterActivity uc = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, uc.findViewById(R.id.register_btn_layout).getVisibility());

        fill(uc, PHONE, "abc123", "球迷aa");
        // Without the agreement box ticked, registering stops at the agreement message.
        uc.<android.widget.CheckBox>findViewById(R.id.user_agreement_checkbox).setChecked(true);
        uc.findViewById(R.id.register_btn).performClick();
        assertTrue(uc.isFinishing());
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals("球迷aa", main.userCenter.loadUserInfo().getUsername());
        assertEquals(PHONE, main.dataCenter.getUserInfo().getPhoneNumber());
    }

    @Test
    public void registeringChecksAgreementNicknameAndPasswordBeforeAskingTheServer() throws Exception {
        MainActivity main = AppHarness.startMain();
        UserCenterActivity uc = openUserCenterFromMine(main);
        uc.findViewById(R.id.goto_register_btn).performClick();
        String nickRule = "昵称只能由汉字、英文字母、数字组成，长度3-12，以汉字或英文字母开头";
        String passwordRule = "密码必须是6-12位的英文字母或数字";

        fill(uc, PHONE, "abc123", "tester");
        // The agreement is checked first: a valid nickname and password are still refused.
        assertEquals("请先阅读《用户注册协议》并勾选", register(uc));
        uc.<android.widget.CheckBox>findViewById(R.id.user_agreement_checkbox).setChecked(true);

        // Each value breaks one rule: "ab" has 2 characters (minimum 3), "1abc" starts with a
        // digit, "abcdefghijklm" has 13 characters (maximum 12), and "ab c" contains a space.
        for (String nick : new String[]{"ab", "1abc", "abcdefghijklm", "ab c"}) {
            fill(uc, PHONE, "abc123", nick);
            assertEquals(nick, nickRule, register(uc));
        }
        // "abc12" has 5 characters, "abcdefghijk12" has 13, and "abc_123" contains an underscore.
        for (String password : new String[]{"abc12", "abcdefghijk12", "abc_123"}) {
            fill(uc, PHONE, password, "tester");
            assertEquals(password, passwordRule, register(uc));
        }
        // A wrong check code gets no salt from the server.
        fill(uc, PHONE, "abc123", "tester");
        // Prefixing "x" makes the code wrong while the format stays plausible.
        uc.<EditText>findViewById(R.id.check_code_edit).setText("x" + backend.checkCode(PHONE));
        assertEquals("服务端异常", register(uc));
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());

        // The same phone number twice: the server's refusal is shown.
        fill(uc, PHONE, "abc123", "tester");
        // With the right code the same input now registers and closes the screen.
        uc.findViewById(R.id.register_btn).performClick();
        assertTrue(uc.isFinishing());
        // A new screen starts with the agreement box unticked and in login mode, so both steps are
        // repeated.
        uc = openUserCenterFromMine(main);
        uc.findViewById(R.id.goto_register_btn).performClick();
        uc.<android.widget.CheckBox>findViewById(R.id.user_agreement_checkbox).setChecked(true);
        fill(uc, PHONE, "abc123", "tester");
        assertEquals("该手机号已注册", register(uc));
    }

    @Test
    public void changesThePasswordFromSettingsThenOnlyTheNewOneLogsIn() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        MainActivity main = AppHarness.startMain();
        assertTrue(main.userCenter.isLoggedIn());
        // The old salt is kept to try the old credentials against the server afterwards.
        String oldSalt = main.userCenter.loadUserInfo().getSalt().getValue();

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.id_layout_update_pwd).performClick();
        // Settings starts the user centre for a result, opened in reset-password mode.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        UserCenterActivity uc = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, uc.findViewById(R.id.reset_password_btn_layout).getVisibility());

        fill(uc, PHONE, "newpass2", null);
        uc.findViewById(R.id.reset_password_btn).performClick();
        assertTrue(uc.isFinishing());
        // The user centre returns 1122; feeding that code back to settings makes it show the
        // success message.
        assertEquals(1122, shadowOf(uc).getResultCode());
        shadowOf(setting).receiveResult(intent, 1122, null);
        assertEquals("密码重置成功！", latestMessage());

        Interface.UserInfo stored = main.userCenter.loadUserInfo();
        assertEquals(Md5Util.md5(Md5Util.md5("newpass2") + stored.getSalt().getValue()), stored.getPassword());
        assertTrue(main.userCenter.isLoggedIn());
        // The old hash with the old salt is now refused with RU_LOGIN_OVERTIME.
        Interface.LoginResponse old = main.dataCenter.login(PHONE,
                Md5Util.md5(Md5Util.md5("secret1") + oldSalt), Interface.Salt.newBuilder().setValue(oldSalt).build());
        assertEquals(Interface.RUErrorCode.RU_LOGIN_OVERTIME, old.getReponse().getErrCode());
        // The stored hash and salt, which the reset rewrote, still log in.
        Interface.LoginResponse renewed = main.dataCenter.login(PHONE, stored.getPassword(), stored.getSalt());
        assertEquals(Interface.RUErrorCode.RU_OK, renewed.getReponse().getErrCode());
    }

    @Test
    public void forgottenPasswordChecksTheNewPasswordAndShowsTheServersRefusal() throws Exception {
        MainActivity main = AppHarness.startMain();
        UserCenterActivity uc = openUserCenterFromMine(main);
        uc.findViewById(R.id.goto_reset_password_btn).performClick();
        assertEquals(View.VISIBLE, uc.findViewById(R.id.reset_password_btn_layout).getVisibility());

        fill(uc, PHONE, "abc", null);
        uc.findViewById(R.id.reset_password_btn).performClick();
        // A 3-character password is refused before anything is sent to the server.
        assertEquals("密码必须是6-12位的英文字母或数字", latestMessage());
        // No account has this phone number.
        fill(uc, PHONE, "newpass2", null);
        uc.findViewById(R.id.reset_password_btn).performClick();
        // With no account for PHONE, the server's refusal is shown and the screen stays open.
        assertEquals("手机号或验证码错误", latestMessage());
        assertFalse(uc.isFinishing());
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());
    }

    @Test
    public void logsOutFromSettings() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        // A nonzero VIP level shows whether logging out resets it.
        backend.setVipLevel(PHONE, 1);
        MainActivity main = AppHarness.startMain();
        assertEquals(1, main.userCenter.getVipLevel());
        // id_txt_soccer is visible while this account is logged in; after logout the test waits
        // for it to turn INVISIBLE.
        AppHarness.waitFor(() -> main.findViewById(R.id.id_txt_soccer).getVisibility() == View.VISIBLE);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.id_layout_exit).getVisibility());
        setting.findViewById(R.id.id_layout_exit).performClick();
        // Logging out closes settings, clears the stored row and drops the VIP level to 0.
        assertTrue(setting.isFinishing());
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());
        assertEquals(0, main.userCenter.getVipLevel());
        AppHarness.waitFor(() -> main.findViewById(R.id.id_txt_soccer).getVisibility() == View.INVISIBLE);
    }

    /** Mine tab, its shown 登录/注册: the intent names the screen by action, which the manifest resolves to UserCenterActivity. */
    static UserCenterActivity openUserCenterFromMine(MainActivity main) {
        main.findViewById(R.id.id_layout_mine).performClick();
        // The Mine page builds its views later, so the test waits until the login text exists.
        AppHarness.waitFor(() -> main.findViewById(R.id.id_txt_login) != null);
        AppHarness.find(main.findViewById(R.id.content), "登录/注册").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager checks the manifest entry behind the action, not
        // just the intent's contents.
        assertEquals(UserCenterActivity.class.getName(),
                main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
    }

    /** Types the phone number, asks for a check code and types the one the backend sent, then the rest. */
    private void fill(UserCenterActivity uc, String phone, String password, String nick) {
        uc.<EditText>findViewById(R.id.phone_number_edit).setText(phone);
        // A code is requested only when the backend holds none for this phone; otherwise the held
        // one is reused, so a running countdown never blocks.
        if (backend.checkCode(phone) == null) {
            uc.findViewById(R.id.request_check_code_btn).performClick();
            assertNotNull(backend.checkCode(phone));
        }
        uc.<EditText>findViewById(R.id.check_code_edit).setText(backend.checkCode(phone));
        uc.<EditText>findViewById(R.id.password_edit).setText(password);
        if (nick != null) {
            uc.<EditText>findViewById(R.id.nick_edit).setText(nick);
        }
    }

    /**
     * Returns the message raised by the click, for the register-validation checks.
     */
    private static String register(Activity uc) {
        uc.findViewById(R.id.register_btn).performClick();
        return latestMessage();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A click that raises no new dialog leaves the dismissed one as the latest, and this
        // assertion catches it.
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * An empty selection deletes every stored account row.
     */
    private static void forgetStoredAccount() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .delete(ZuCaiApp.UserInfoProvider_Url, "", null);
    }
}
