/*
 * Drives the singleton BramelioPlugin through init and pay, and checks what reaches the caller: an
 * error dialog, a started PayMethodActivity, and one result map per pay, either at the receiver
 * set in setUp or as an Intent back to the result activity. Each pay that starts PayMethodActivity
 * leaves its request's outcome posted on the main looper. open creates the activity before that
 * outcome runs, and reply hands in a server reply ahead of it, so each test decides which of the
 * two sets the result. Results are taken with results.remove(0), which ties each check to the pay
 * that made it.
 */
package com.bramelio.plugin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.manager.message.MessageManager;
import com.bramelio.plugin.manager.pay.PayManager;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.view.DefaultLoadingView;
import com.bramelio.plugin.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The Bramelio plugin as a caller uses it: init, pay, and the result at its receiver or result
 * activity. Without the plugin_phone library there is no server address, so every pay that gets
 * past the checks ends unpaid (PE002) without a connection.
 */
@RunWith(RobolectricTestRunner.class)
public class BramelioPayTest {

    /**
     * A well-formed order; tests append payChannelType to it to reach the per-channel checks.
     */
    private static final String ORDER = "appId=app1&mhtOrderNo=no1&mhtOrderAmt=100";

    /**
     * Result maps from the receiver, oldest first; each check removes the one it reads.
     */
    private final List<Map<String, String>> results = new ArrayList<>();
    private Activity caller;
    /**
     * The runner's own thread name, put back in tearDown so the rename does not carry into later
     * tests.
     */
    private String threadName;

    @Before
    public void setUp() {
        // On a phone the UI thread is named "main", which PayStarter checks.
        threadName = Thread.currentThread().getName();
        Thread.currentThread().setName("main");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // These singletons outlive a test and the debug test changes them, so each setting is
        // reset here before every test.
        PayManager.getInstance().setCheckEnvironment(true);
        PluginConfig.configDebugMode(false, false, 0);
        // With no custom loading and no result activity, the default loading dialog and this
        // receiver are used.
        BramelioPlugin.getInstance().setCustomLoading(null).setCallResultActivity(null)
                .setCallResultReceiver(results::add);
    }

    @After
    public void tearDown() {
        Thread.currentThread().setName(threadName);
    }

    @Test
    public void checksStopAPayAndAGoodOrderEndsUnpaid() {
        // Without an activity the pay stops with nothing started and no result sent.
        BramelioPlugin.getInstance().init(null).pay(ORDER);
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertTrue(results.isEmpty());

        BramelioPlugin plugin = BramelioPlugin.getInstance().init(caller);
        // Without mhtOrderAmt a parse-failure dialog shows, but the receiver hears nothing.
        plugin.pay("appId=app1&mhtOrderNo=no1");
        assertEquals("支付信息解析失败", latestMessage());
        assertTrue(results.isEmpty());

        // Channel 13 gives a dialog and PE012. Channel 14 gives PE007 with no dialog, which only
        // shows after ShadowDialog.reset, because the older dialog would otherwise still be the
        // latest. Channel 25 gives a dialog and PE007.
        plugin.pay(ORDER + "&payChannelType=13");
        assertEquals("未添加该支付渠道子包", latestMessage());
        assertError("PE012", results.remove(0));
        ShadowDialog.reset();
        plugin.pay(ORDER + "&payChannelType=14");
        assertNull(ShadowDialog.getLatestDialog());
        assertError("PE007", results.remove(0));
        plugin.pay(ORDER + "&payChannelType=25");
        assertEquals("QQ客户端未安装", latestMessage());
        assertError("PE007", results.remove(0));

        // A plain order starts PayMethodActivity with the order as PRE_SIGN_STR. The default
        // loading dialog stays up until idle runs the posted outcome, which dismisses it, finishes
        // the activity and reports PE002.
        plugin.pay(ORDER);
        PayMethodActivity pay = open(ORDER);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DefaultLoadingView && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertTrue(pay.isFinishing());
        assertError("PE002", results.remove(0));

        // Paying with RequestParams instead of a string starts the same activity with a null
        // PRE_SIGN_STR, and it ends the same way.
        RequestParams params = new RequestParams();
        params.mhtOrderNo = "no2";
        params.mhtOrderAmt = "100";
        plugin.pay(params);
        open(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertError("PE002", results.remove(0));
    }

    @Test
    public void resultCodesReachTheReceiverAndTheResultActivity() {
        BramelioPlugin plugin = BramelioPlugin.getInstance().init(caller);
        // Each row holds a resultStatus, the expected respCode and the expected errorCode, with
        // null meaning none. For example 6001 gives 02 and no errorCode, and 5000 gives 03 with
        // PE010.
        String[][] cases = {
            {"9000", "00", null}, {"6001", "02", null}, {"4000", "01", "PE004"},
            {"8000", "01", "PE004"}, {"6002", "01", "PE002"}, {"5000", "03", "PE010"},
        };
        for (String[] c : cases) {
            plugin.pay(ORDER);
            reply(c[0]);
            Map<String, String> result = results.remove(0);
            // The resultStatus is the assertion message, so a failing row names itself.
            assertEquals(c[0], c[1], result.get("respCode"));
            assertEquals(c[0], c[2], result.get("errorCode"));
            // Exactly one result per pay: the reply decided it, and the request's later outcome
            // added nothing.
            assertTrue(results.isEmpty());
        }

        // With no receiver, the result goes as an Intent to the result activity's own class, with
        // respCode, errorCode and respMsg as extras.
        plugin.setCallResultReceiver(null).setCallResultActivity(caller).pay(ORDER);
        reply("4000");
        Intent back = shadowOf(caller).getNextStartedActivity();
        assertEquals(caller.getClass().getName(), back.getComponent().getClassName());
        assertEquals("01", back.getStringExtra("respCode"));
        assertEquals("PE004", back.getStringExtra("errorCode"));
        assertEquals("支付失败", back.getStringExtra("respMsg"));
    }

    @Test
    public void debugModeCustomLoadingAndUncheckedEnvironmentChangeThePay() {
        final List<String> loadingCalls = new ArrayList<>();
        ShadowLog.clear();
        // These debug settings last only until the next setUp resets them; the test expects them
        // to produce logs under the tag paysdk.
        PluginConfig.configDebugMode(true, true, 2);
        BramelioPlugin plugin = BramelioPlugin.getInstance().init(caller);
        // A LoadingView that records its calls replaces the default dialog. unCkeckEnvironment
        // lets channel 14, which the first test saw refused with PE007, go on to PayMethodActivity
        // and end unpaid.
        plugin.setCustomLoading(new LoadingView() {
            public void show() {
                loadingCalls.add("show");
            }

            public void dismiss() {
                loadingCalls.add("dismiss");
            }
        }).unCkeckEnvironment().pay(ORDER + "&payChannelType=14");

        open(ORDER + "&payChannelType=14");
        // show runs when the activity is created; dismiss runs only when the posted outcome runs
        // on idle.
        assertEquals("[show]", loadingCalls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, dismiss]", loadingCalls.toString());
        assertError("PE002", results.remove(0));
        assertTrue(ShadowLog.getLogsForTag("paysdk").size() > 0);
    }

    /** Creates the PayMethodActivity that the pay started (its request's outcome is posted, not yet handled). */
    private PayMethodActivity open(String preSignStr) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(preSignStr, intent.getStringExtra("PRE_SIGN_STR"));
        assertTrue(intent.getSerializableExtra("REQUEST_PARAMS") instanceof RequestParams);
        PayMethodActivity activity = Robolectric.buildActivity(PayMethodActivity.class, intent).create().get();
        // The looper is not idle, so the request's outcome is still queued; callers can act before
        // it runs.
        assertFalse("no outcome posted", shadowOf(Looper.getMainLooper()).isIdle());
        return activity;
    }

    /** A server reply with this resultStatus, handed in before the failed request's outcome. */
    private void reply(String resultStatus) {
        open(ORDER);
        HashMap<String, String> reply = new HashMap<>();
        reply.put("resultStatus", resultStatus);
        // Delivered through MessageManager before idling, so this reply is handled ahead of the
        // queued failed outcome.
        MessageManager.getInstance().deliver(new TaskMessage(reply, null, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is where the platform AlertDialog shows its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void assertError(String errorCode, Map<String, String> result) {
        // Every error result here has respCode 01.
        assertEquals("01", result.get("respCode"));
        assertEquals(errorCode, result.get("errorCode"));
    }
}
