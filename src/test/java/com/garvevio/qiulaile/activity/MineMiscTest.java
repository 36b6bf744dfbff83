package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab and the settings screen: feedback, update check, sharing, about, rating, customer
 * service, the advert dialog and leaving the app, each with the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMiscTest {

    /**
     * Phone number that mineTab registers when a logged-in user is wanted.
     */
    private static final String PHONE = "13800000005";

    /**
     * Set by startBackend, which every test here calls before anything else; stop relies on it.
     */
    private StandInBackend backend;

    /** The requests that reached the backend, in order. */
    private final List<Message> requests = new ArrayList<>();

    /**
     * Builds the backend from the given data file as an anonymous subclass whose invoke records
     * requests before delegating, then starts it on the harness port.
     */
    private void startBackend(Path data) throws Exception {
        backend = new StandInBackend(data) {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                // Only calls whose first argument is a protobuf Message are recorded; calls with
                // no arguments or with other argument types pass straight through.
                if (args != null && args.length > 0 && args[0] instanceof Message) {
                    // Adding here and scanning in request both hold the lock on requests, so a
                    // scan never sees the list while it is being changed.
                    synchronized (requests) {
                        requests.add((Message) args[0]);
                    }
                }
                // Recording happens before delegation, so a request is listed even if handling it
                // throws.
                return super.invoke(proxy, method, args);
            }
        }.start(AppHarness.port());
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /** The main screen of a logged-in user, on its Mine tab. */
    private MainActivity mineTab(boolean loggedIn) throws Exception {
        // The logged-out path skips registration, so main starts with no stored account.
        if (loggedIn) {
            AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        }
        MainActivity main = AppHarness.startMain();
        main.findViewById(R.id.id_layout_mine).performClick();
        // Switching tab loads the Mine layout later, so the method waits until the feedback row
        // exists before returning.
        AppHarness.waitFor(() -> main.findViewById(R.id.id_layout_feedback) != null);
        return main;
    }

    /**
     * Takes the next activity started from from, asserts its class, and builds it with that same
     * intent so its extras reach it. Each call consumes one started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The showing dialog with that text, or null. */
    private static Dialog shownDialog(String text) {
        // The isShowing check skips dialogs that were dismissed, and the first showing match in
        // list order is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHarness.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void feedbackIsSentAndListedWhenTheScreenOpensAgain() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = mineTab(true);
        main.findViewById(R.id.id_layout_feedback).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);

        // Only blanks: asked for the text, nothing sent.
        ((EditText) feedback.findViewById(R.id.id_edit_text)).setText("  ");
        // Text of only spaces counts as empty: the toast asks for input and no UserFeedBackRequest
        // is recorded.
        feedback.findViewById(R.id.id_txt_submit).performClick();
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        assertNull(request("UserFeedBackRequest"));

        ((EditText) feedback.findViewById(R.id.id_edit_text)).setText("比分刷新太慢");
        ((EditText) feedback.findViewById(R.id.id_edit_text2)).setText("qq 10001");
        // The second box holds contact info, which is later found in the recorded request's
        // contact_info field.
        feedback.findViewById(R.id.id_txt_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a send the content box is cleared.
        assertEquals("", ((EditText) feedback.findViewById(R.id.id_edit_text)).getText().toString());
        assertEquals("qq 10001", field(request("UserFeedBackRequest"), "contact_info"));

        // A fresh feedback screen loads past feedback from the backend asynchronously, hence the
        // wait for the sent text; its entry also carries the unresolved status label.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View list = again.findViewById(R.id.id_view_list);
        AppHarness.waitFor(() -> AppHarness.texts(list).contains("比分刷新太慢"));
        assertTrue(AppHarness.texts(list).toString(), AppHarness.texts(list).contains("未解决"));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInForFeedbackAndSharing() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = mineTab(false);
        main.findViewById(R.id.id_layout_feedback).performClick();
        // For a logged-out user the feedback row shows a login dialog instead of opening a screen;
        // dismissing it lets the share row be tried the same way.
        shownDialog("去登录").dismiss();
        main.findViewById(R.id.id_layout_share).performClick();
        assertTrue(shownDialog("去登录").isShowing());
        // Neither row started an activity or showed a toast, so no share was attempted.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Without a customer-service link in the config the row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.id_layout_service).getVisibility());
    }

    @Test
    public void sharingTheAppIsLoggedWithTheServer() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = mineTab(true);
        main.findViewById(R.id.id_layout_share).performClick();
        // The success toast shows at once, while the CommitLogRequest arrives in the background,
        // so the test waits for it before reading its fields.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        AppHarness.waitFor(() -> request("CommitLogRequest") != null);
        Message log = request("CommitLogRequest");
        assertEquals("Share", field(log, "action"));
        assertEquals("微信", field(log, "share_to"));
        assertEquals("http://localhost/share/app", field(log, "share_url"));
    }

    @Test
    public void aNewVersionIsOfferedAtStartAndAgainFromSettings() throws Exception {
        // The address is this machine's; the test stops before the download would fetch it.
        startBackend(AppHarness.dataWith("auto_update_info { has_new_version: false version: \"1.0\" }",
                "auto_update_info { has_new_version: true version: \"2.0\" desc: \"比分推送更及时\""
                        + " download_url: \"http://127.0.0.1/update/app.apk\" }"));
        // With the update info reporting version 2.0 as new, the main screen's start-up check
        // shows the offer dialog, which appears asynchronously.
        MainActivity main = mineTab(false);
        AppHarness.waitFor(() -> shownDialog("检测到新版本:2.0") != null);
        Dialog offer = shownDialog("检测到新版本:2.0");
        // The offer carries the server's description and both decline choices.
        assertTrue(AppHarness.texts(offer.getWindow().getDecorView()).containsAll(List.of("比分推送更及时", "不再提示", "暂不升级")));
        // Cancelling hides the dialog; opening the update row in settings afterwards shows the
        // offer again, so a cancel does not stop later manual checks.
        offer.findViewById(R.id.id_txt_cancel).performClick();
        assertFalse(offer.isShowing());

        main.findViewById(R.id.id_layout_settting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.id_layout_update).performClick();
        assertTrue(shownDialog("检测到新版本:2.0").isShowing());
    }

    @Test
    public void settingsSayTheAppIsUpToDateAndOpenTheStoreToRateIt() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = mineTab(false);
        main.findViewById(R.id.id_layout_settting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        // With the default data there is no new version, so the manual check answers with a toast
        // instead of a dialog.
        setting.findViewById(R.id.id_layout_update).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // Rating starts an ACTION_VIEW intent on a market: URI naming the app's package.
        setting.findViewById(R.id.id_layout_evaluate).performClick();
        Intent store = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvevio.qiulaile", store.getDataString());
    }

    @Test
    public void aboutShowsTheServersAboutInfo() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = mineTab(false);
        main.findViewById(R.id.id_layout_settting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.about_zcj_line).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The target class is found by resolving the intent through the package manager, which
        // works whether the intent names a class or not.
        String target = main.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(AboutZcjActivity.class.getName(), target);
        AboutZcjActivity about = Robolectric.buildActivity(AboutZcjActivity.class, intent).setup().get();
        List<String> shown = AppHarness.texts(about.getWindow().getDecorView());
        // The about screen shows the description and name the backend returns.
        assertTrue(shown.toString(), shown.containsAll(List.of("足球比赛、赔率、即时比分与专家推荐（本地测试服务）", "stand-in")));
    }

    @Test
    public void customerServiceOpensTheConfiguredLink() throws Exception {
        // The same string must come back unchanged as the view intent's data.
        String link = "mqqwpa://im/chat?chat_type=wpa&uin=10000";
        // The config's empty customer-service link is replaced by this one, which makes the row
        // visible.
        startBackend(AppHarness.dataWith("kf_qq_link: \"\"", "kf_qq_link: \"" + link + "\""));
        MainActivity main = mineTab(false);
        View service = main.findViewById(R.id.id_layout_service);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        startBackend(AppHarness.dataWith());
        MainActivity main = AppHarness.startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ExitTrap trap = new ExitTrap();
        // The trap is installed before the first press so that the app's System.exit on the last
        // press throws instead of ending the test JVM; finally removes it whatever happens.
        System.setSecurityManager(trap);
        try {
            // The first press returns false and shows the hint in a toast with a custom view,
            // whose texts are read.
            assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(List.of("再点一次返回键退出应用"), AppHarness.texts(ShadowToast.getLatestToast().getView()));
            // The press time is the wall clock's.
            Thread.sleep(2100);
            // After 2.1 s, longer than the two-second window, this press counts as a new first
            // press: no exit and no finish.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertNull(trap.status);
            assertFalse(main.isFinishing());
            try {
                // This third press follows the second at once, inside the window, so the app
                // finishes and calls System.exit, which the trap turns into a SecurityException.
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            } catch (SecurityException expected) {
                // System.exit, stopped by the trap
            }
        } finally {
            System.setSecurityManager(null);
        }
        // The trap recorded exit status 0 and the activity was also marked finishing.
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(main.isFinishing());
    }

    /** Turns System.exit into an exception that records the status, and allows everything else. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Null until checkExit runs, then the status passed to System.exit.
         */
        Integer status;

        /**
         * Both permission checks accept everything, so installing this manager blocks no other
         * work the test does.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The status is stored before throwing, so it survives the exception that stops the
            // exit.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void theAdvertCopiesTheWeixinIdAndSavesTheQrCode() throws Exception {
        startBackend(AppHarness.dataWith());
        // A local HTTP server on a free port (0) serves the QR picture that the advert downloads.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 x 8 RGB PNG encoded up front, so its byte size is known for the response length.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        pictures.createContext("/qr.png", exchange -> {
            // The length sent equals the bytes written, so the client reads the whole picture.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        pictures.start();
        try {
            // The extras that the expert's page sends for its advert.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADInforSettingActivity.class)
                    .putExtra("Desc", "每日推荐").putExtra("WeixinName", "微信号：").putExtra("Weixin", "zq_tips")
                    .putExtra("QrcodeUrl", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/qr.png");
            ADInforSettingActivity advert = Robolectric.buildActivity(ADInforSettingActivity.class, intent).setup().get();
            // The label extra and the id extra are shown joined in one text.
            assertTrue(AppHarness.texts(advert.getWindow().getDecorView()).contains("微信号：zq_tips"));

            // The left button copies the bare id, without its label, to the clipboard.
            advert.findViewById(R.id.id_btn_left).performClick();
            ClipboardManager clipboard = (ClipboardManager) advert.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("zq_tips", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // The right button downloads the picture from the local server and saves it; the toast
            // comes only afterwards, so the test waits for it.
            advert.findViewById(R.id.id_btn_right).performClick();
            AppHarness.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped with no delay, also when an assertion fails.
            pictures.stop(0);
        }
    }

    /** The first request of that type that reached the backend, or null. */
    private Message request(String type) {
        synchronized (requests) {
            for (Message m : requests) {
                // Matches the descriptor's simple name, such as UserFeedBackRequest; the earliest
                // recorded message wins, so later requests of the same type are not seen.
                if (m.getDescriptorForType().getName().equals(type)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Object field(Message m, String name) {
        // Looks the field up by its proto name in the message's descriptor; for an unset singular
        // field getField gives the field's default value.
        return m.getField(m.getDescriptorForType().findFieldByName(name));
    }
}
