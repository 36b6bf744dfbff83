/*
 * Runs ThirdApi's pay entries and its pay dialog against a StandInPayServer on the local
 * DEFAULT_PORT. It checks the codes that reach a PaCallback and the address the pay screen's
 * WebView loads. Codes come in from other threads through a blocking queue, so nextCode, payScreen
 * and dialogShown poll and sleep between tries. nextCode also moves the main looper clock one
 * second per round, which lets the SDK's timed app checks fire. pay chains these steps for one
 * full path: run an entry, open the ThirdActivity it started, read the codes up to the unpaid code
 * 1, then finish the page load.
 */
package com.brivirix.wa5.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvevio.stub.pay.BrivirixPay;
import com.garvevio.stub.pay.StandInPayServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The brivirix H5 pay SDK from its entry ThirdApi, against the stand-in pay server (no pay app installed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdApiTest {

    /**
     * Codes in arrival order; a thread-safe queue because the callback may run off the test
     * thread.
     */
    private final LinkedBlockingQueue<String> codes = new LinkedBlockingQueue<>();
    private final PaCallback callback = codes::add;
    private Application app;
    private StandInPayServer server;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh server for each test, stopped in stop so the port is free for the next.
        server = new StandInPayServer(StandInPayServer.DEFAULT_PORT).start();
        // Pairs app-7 with merchant-key, the values order() sends; the refusal test changes the
        // key and gets 1002.
        BrivirixPay.key("app-7", "merchant-key");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * money 1999 shows as 19.99 元 in the dialog, and cpParam trade-42 becomes out_trade_no in the
     * page address.
     */
    private static HashMap<String, String> order() {
        HashMap<String, String> order = new HashMap<>();
        order.put("appId", "app-7");
        order.put("channelId", "ch-1");
        order.put("key", "merchant-key");
        order.put("qn", "qn-1");
        order.put("pricePointName", "金币 100");
        order.put("pricePointDec", "100 coins");
        order.put("money", "1999");
        order.put("cpParam", "trade-42");
        order.put("appName", "Qiulaile");
        order.put("packageName", "com.garvevio.qiulaile");
        return order;
    }

    /** Runs the main looper (a second of clock a step) until the callback hears a code. */
    private String nextCode() throws InterruptedException {
        // 400 rounds allow up to 400 seconds of looper time and about 8 seconds of real sleep
        // before giving up.
        for (int i = 0; i < 400; i++) {
            String code = codes.poll();
            if (code != null) {
                return code;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The sleep gives background threads time to reach the server and post back.
            Thread.sleep(20);
        }
        throw new AssertionError("no code reached the callback");
    }

    /** Opens the pay screen that PayController started, as the system would. */
    private ThirdActivity payScreen() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // The pay screen is started from the Application, so its intent is read from the
            // application's shadow.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no pay screen started");
    }

    /**
     * Depth-first: adds root itself if it matches, then the matches of each child in child order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The pay page's address that the screen's WebView loads, after the codes up to the unpaid one. */
    private String pay(Runnable call, String... codesBeforeUnpaid) throws InterruptedException {
        call.run();
        ThirdActivity screen = payScreen();
        // Fails if the codes arrive in another order or one is missing.
        for (String code : codesBeforeUnpaid) {
            assertEquals(code, nextCode());
        }
        assertEquals("1", nextCode());
        // The screen is already finishing when the unpaid code arrives, yet its WebView is still
        // read and driven below.
        assertTrue(screen.isFinishing());
        WebView page = views(screen.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page loads as a WebView would end it (which also stops its 30 s load timer).
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // The loaded page is shown and stays usable.
        assertEquals(View.VISIBLE, page.getVisibility());
        assertFalse(shadowOf(page).wasDestroyCalled());
        return url;
    }

    @Test
    public void eachWayOpensTheStandInPageAndEndsNotPaid() throws Exception {
        ThirdApi api = ThirdApi.getInstance();
        // The local server's host and port, with trade-42 taken from the order's cpParam.
        String page = "127.0.0.1:50052/brivirix/page?out_trade_no=trade-42";
        // WeChat H5: a plain page; WeChat is missing after 3 s (1011); then the query says not paid.
        assertEquals("http://" + page, pay(() -> api.weChatPay(app, order(), callback, false, null), "1011"));
        // Alipay (both entries): Alipay is missing after 5 s (1021).
        assertEquals("https://" + page, pay(() -> api.aliPay(app, order(), callback, false, "http://back"), "1021"));
        // The aliPay overload without a back address gives the same page and codes.
        assertEquals("https://" + page, pay(() -> api.aliPay(app, order(), callback, false), "1021"));
        // QQ wallet: the page, with no app check.
        assertEquals("https://" + page, pay(() -> api.qqPay(app, order(), callback, false, null)));
    }

    @Test
    public void anOrderTheServerRefusesEndsWithItsCode() throws Exception {
        // With no money the server refuses with 1003 and the screen finishes, with no unpaid code.
        HashMap<String, String> noMoney = order();
        noMoney.remove("money");
        ThirdApi.getInstance().weChatPay(app, noMoney, callback, false, null);
        ThirdActivity screen = payScreen();
        assertEquals("1003", nextCode());
        assertTrue(screen.isFinishing());

        // A key other than the one given to BrivirixPay.key gets 1002.
        HashMap<String, String> wrongKey = order();
        wrongKey.put("key", "guessed");
        ThirdApi.getInstance().qqPay(app, wrongKey, callback, false, null);
        // The screen still has to start before the refusal code comes.
        payScreen();
        assertEquals("1002", nextCode());
    }

    private Dialog dialogShown() throws InterruptedException {
        ThirdApi.getInstance().showPayDialog(app, order(), callback, false, null);
        // Up to 500 tries that only sleep and never run the looper, so the dialog must appear
        // without it.
        for (int i = 0; i < 500; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void theDialogShowsTheWaysAndPriceRunsTheTappedWayAndReportsClosing() throws Exception {
        Dialog dialog = dialogShown();
        View root = dialog.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Collects the text of every TextView, so the check holds wherever each label sits in the
        // dialog.
        for (TextView text : views(root, TextView.class, new ArrayList<>())) {
            texts.add(text.getText().toString());
        }
        assertTrue(texts.toString(), texts.containsAll(
                java.util.Arrays.asList("微信支付", "支付宝支付", "QQ 钱包", "19.99 元")));

        // Tapping the view tagged qqpa takes the same path as qqPay and loads the same address.
        assertEquals("https://127.0.0.1:50052/brivirix/page?out_trade_no=trade-42",
                pay(() -> root.findViewWithTag("qqpa").performClick()));

        // Clears the old dialog so dialogShown waits for the new one instead of returning the
        // first again.
        ShadowDialog.reset();
        View close = dialogShown().getWindow().getDecorView().findViewWithTag("close");
        assertNotNull(close);
        close.performClick();
        // Closing the dialog reports 1001 instead of paying.
        assertEquals("1001", nextCode());
    }
}
