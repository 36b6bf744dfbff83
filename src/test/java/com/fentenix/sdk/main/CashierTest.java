/*
 * Drives the FenteNix cashier from a session reply: PayHubActivity with its pay types, the person
 * centre, recharge amounts, card pay and the polling of an accepted order. overrideExecutor stores
 * every AsyncTask runnable in requests instead of running it. A test can then count the requests a
 * tap made, drop one and feed its listener a reply directly, or send them with sendRequests to get
 * the -1 failure. Screens open through started, which builds each activity from the Intent its
 * parent started, and press answers dialogs. The ErrorListener given to onPreCallPayHub writes
 * "code message" into results, which is what the calling app sees. clear resets the shared
 * singletons after each test.
 */
package com.fentenix.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.interfaces.activity.ActivityStack;
import com.fentenix.interfaces.bean.CardCache;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.response.CardListRsp;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.ui.activity.ChargeActivity;
import com.fentenix.ui.activity.PayHubActivity;
import com.fentenix.ui.activity.PersonCenterActivity;
import com.fentenix.ui.activity.SelectAmountActivity;
import com.fentenix.ui.charge.PayListActivity;
import com.fentenix.utils.StorageManager;
import com.garvevio.qiulaile.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The FenteNix cashier, person centre, recharge and result polling, from a session reply handed
 * to BegSessionListener. Requests to the pay server are held until the test sends them; they
 * then really go out and fail on its unresolvable host (Code -1).
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    /**
     * A %s template whose Status is filled in by cashier, NORMAL or LOCK. Price 1990 shows as
     * 19.90, VC 100 shows as 10.0 in the person centre, and Selects marks 50 as preselected.
     */
    private static final String SESSION = "{Code:0,Data:{Trans:{ID:'T100',GName:'VIP月卡',Price:1990,TT:'tt1'},"
            + "PayTypes:[{ID:1,Key:'balance',Name:'余额',Price:1990},{ID:2,Key:'phonecard',Name:'手机充值卡',Price:1990},"
            + "{ID:3,Key:'alipay',Name:'支付宝',Price:1990},{ID:4,Key:'uppay',Name:'银联',Price:1990}],"
            + "Account:{VC:100,Status:'%s'},User:{LName:'user1',TempToken:'tok'},Auth:{SID:'s1'},"
            + "Selects:[{Rechr:10},{Rechr:50,Selected:true}]}}";

    /** The pay server requests not sent yet. */
    private final List<Runnable> requests = new ArrayList<>();
    /** What the app's ErrorListener got: "code message". */
    private final List<String> results = new ArrayList<>();
    private Activity app;

    @Before
    public void openCashier() throws Exception {
        // From here on, each AsyncTask runnable is kept in requests instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        app = Robolectric.buildActivity(Activity.class).setup().get();
        // This activity is the caller for every following step.
        FenteNix.init(app, 1, "3000000001");
    }

    @After
    public void clear() {
        // Finishing every activity and clearing the caches and the hub singleton keeps one test's
        // session, balance and screens out of the next.
        ActivityStack.getInstance().finishAll();
        SessionCache.getInstance().clear();
        StorageManager.getInstance().clear();
        SdkMainPayHub.getInstance().onDestroy();
    }

    /** startPay's session request is held; the session reply goes to BegSessionListener instead. */
    private PayHubActivity cashier(String status) throws Exception {
        return cashierWith(String.format(SESSION, status));
    }

    private PayHubActivity cashierWith(String sessionReply) throws Exception {
        // Starts the cashier as an app would, which queues the session request. Clearing it drops
        // that request, so only the reply below reaches the listener.
        SdkMainBegsession.getInstance().onPreCallPayHub(app, "transdata={}&sign=x&signtype=RSA",
                (code, rsp, msg) -> results.add(code + " " + msg));
        requests.clear();
        new BegSessionListener(app).onPostExecute(new JSONObject(sessionReply));
        // Handling the reply starts PayHubActivity from the caller.
        return started(app, PayHubActivity.class);
    }

    private <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through to resumed, so its views are ready to read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sends the held requests (they fail on the pay server's host) and runs their replies. */
    private void sendRequests() {
        while (!requests.isEmpty()) {
            // Runs one request on this thread, where it fails, then idles so its onPostExecute
            // runs. It loops because a reply can queue further requests, as polling does.
            requests.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowName(ListView list, int position) {
        // Binds a fresh row through the adapter, so rows that are not on screen can still be read.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_pay_type_name)).getText().toString();
    }

    private static ListView payTypes(Activity activity, int containerId) {
        // The ListView is the first child of the container's first child; this breaks if that
        // nesting changes.
        return (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(containerId)).getChildAt(0)).getChildAt(0);
    }

    private static void click(AdapterView<?> list, int position) {
        // Passes no row view, only the position, used as both position and id.
        list.performItemClick(null, position, position);
    }

    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the latest dialog is showing, so a press never lands on a stale dialog.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idle so that work posted by the button runs before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashierShowsTheOrderAndClosingCancels() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        assertEquals("VIP月卡", text(hub, R.id.tv_wares_name_aipay));
        assertEquals("19.90", text(hub, R.id.tv_price_aipay));
        assertEquals("T100", text(hub, R.id.tv_wares_order_id_aipay));
        ListView types = payTypes(hub, R.id.ll_pay_list);
        // The session has four pay types but only three rows show at first; tapping the more view
        // adds the fourth, 银联, at index 3.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("余额", rowName(types, 0));
        assertEquals("支付宝", rowName(types, 2));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_more_paytype).getVisibility());
        hub.findViewById(R.id.ll_more_paytype).performClick();
        assertEquals("银联", rowName(payTypes(hub, R.id.ll_pay_list), 3));

        // balance 100 cents' worth of coins is below the price: the recharge prompt
        hub.findViewById(R.id.tv_bottom_submit_btn_hover).performClick();
        assertEquals("余额不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting the prompt queues one request, which fails; only the -1 toast shows and no
        // recharge screen starts.
        press(DialogInterface.BUTTON_POSITIVE);
        sendRequests();
        assertEquals("网络异常，请稍后再试（-1）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // Back asks for confirmation; accepting it reports code 2 to the app and finishes the hub.
        hub.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("2 已取消支付"), results);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void otherPayTypeEndsUnpaid() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        // Row 2 is alipay at 1990, so the button reads ￥19.90. Submitting makes exactly one pay
        // request, and its -1 failure reaches the app and finishes the hub.
        click(payTypes(hub, R.id.ll_pay_list), 2);
        assertEquals("确认支付 ￥19.90", text(hub, R.id.tv_bottom_submit_btn));
        hub.findViewById(R.id.tv_bottom_submit_btn).performClick();
        assertEquals(1, requests.size());
        sendRequests();
        assertEquals(List.of("-1 网络异常，请稍后再试（-1）"), results);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aBlockedFirstPayTypeLeavesTheNextOneChosen() throws Exception {
        // the first pay type is under maintenance: the button shows the next one's price and pays with it
        PayHubActivity hub = cashierWith("{Code:0,Data:{Trans:{ID:'T100',GName:'VIP月卡',Price:1990,TT:'tt1'},"
                + "PayTypes:[{ID:3,Key:'alipay',Name:'支付宝',Price:1990,Block:'维护中'},{ID:4,Key:'uppay',Name:'银联',Price:1000}],"
                + "Account:{VC:100,Status:'NORMAL'},User:{LName:'user1',TempToken:'tok'},Auth:{SID:'s1'}}}");
        // Block on the first type leaves the second chosen, whose price 1000 shows as 10.00.
        assertEquals("确认支付 ￥10.00", text(hub, R.id.tv_bottom_submit_btn));
        ShadowLog.clear();
        hub.findViewById(R.id.tv_bottom_submit_btn).performClick();
        sendRequests();
        // The logged order request carries PayType 4, the id of the second type.
        assertTrue(ShadowLog.getLogsForTag("PayOrderReq").get(0).msg.contains("\"PayType\":4"));
        assertEquals(List.of("-1 网络异常，请稍后再试（-1）"), results);
    }

    @Test
    public void cardPayGoesThroughPayDialogAndEndsUnpaid() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        // Puts one card type into CardCache directly, with 1990 among the amounts its Limit
        // allows.
        CardCache.getInstance().setCards(((CardListRsp) CardListRsp.decodeJson(CardListRsp.class, new JSONObject(
                "{Code:0,Data:{Cards:[{Code:'CM',Name:'移动充值卡',Len:'4-19|4-18',Limit:'ENUM:1990,5000'}]}}"))).getCards());
        click(payTypes(hub, R.id.ll_pay_list), 1);
        hub.findViewById(R.id.tv_bottom_submit_btn).performClick();
        PayListActivity cards = started(hub, PayListActivity.class);
        assertEquals("移动充值卡", text(cards, R.id.tv_card_type));
        // The 1990 amount shows as 19元, and the pay button is disabled until a number and password
        // are typed.
        assertEquals("19元", text(cards, R.id.tv_card_amount));
        assertFalse(cards.findViewById(R.id.btn_card_pay).isEnabled());
        ((EditText) cards.findViewById(R.id.et_card_number)).setText("1234567890");
        ((EditText) cards.findViewById(R.id.et_card_password)).setText("123456");
        cards.findViewById(R.id.btn_card_pay).performClick();
        // The confirm dialog must be accepted before the card request is queued.
        press(DialogInterface.BUTTON_POSITIVE);
        sendRequests();
        assertEquals(List.of("-1 网络异常，请稍后再试（-1）"), results);
    }

    private static EditText formField(int index) {
        ViewGroup fields = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The dialog's custom view; in the change-password form, child 0 is the old password field
        // and child 1 the new one.
        return (EditText) fields.getChildAt(index);
    }

    @Test
    public void personCentreShowsTheAccountAndOpensItsPages() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        assertEquals("个人中心", text(hub, R.id.activity_title_bar_right));
        hub.findViewById(R.id.activity_title_bar_right).performClick();
        PersonCenterActivity centre = started(hub, PersonCenterActivity.class);
        assertEquals("user1", text(centre, R.id.tv_person_center_phone_num));
        // VC 100 shows here as 10.0.
        assertEquals("10.0", text(centre, R.id.tv_person_center_ipay_money));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_person_center_recharge).getVisibility());

        centre.findViewById(R.id.rl_person_center_change_password).performClick();
        assertEquals("修改密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        formField(0).setText("old123");
        formField(1).setText("new456");
        press(DialogInterface.BUTTON_POSITIVE);
        sendRequests();
        // The change-password request fails and shows the -1 toast.
        assertEquals("网络异常，请稍后再试（-1）", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.rl_person_center_switch_account).performClick();
        assertEquals("登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Closes the login dialog with its negative button.
        press(DialogInterface.BUTTON_NEGATIVE);

        centre.findViewById(R.id.rl_person_center_service_center).performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The service centre opens WebActivity with the page title in PARAM_TITLE.
        assertEquals("客服中心", page.getStringExtra("PARAM_TITLE"));
    }

    @Test
    public void lockedAccountHidesRechargeAndChangePassword() throws Exception {
        PayHubActivity hub = cashier("LOCK");
        hub.findViewById(R.id.activity_title_bar_right).performClick();
        PersonCenterActivity centre = started(hub, PersonCenterActivity.class);
        // LOCK makes recharge INVISIBLE, so it keeps its space, and change password GONE, so it
        // leaves the layout.
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.tv_person_center_recharge).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.rl_person_center_change_password).getVisibility());
    }

    @Test
    public void rechargeChoosesTypeAndAmountAndEndsUnpaid() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        hub.findViewById(R.id.activity_title_bar_right).performClick();
        PersonCenterActivity centre = started(hub, PersonCenterActivity.class);
        centre.findViewById(R.id.tv_person_center_recharge).performClick();
        // the recharge list request is held; its reply goes to the listener instead
        assertEquals(1, requests.size());
        // Drops the held recharge-list request so that only the reply below reaches
        // ChargeListListener.
        requests.clear();
        new ChargeListListener().onPostExecute(new JSONObject("{Code:0,Data:{RechrTypes:["
                + "{ID:3,Key:'alipay',Name:'支付宝'},{ID:2,Key:'phonecard',Name:'手机充值卡'}],"
                + "Selects:[{Rechr:10},{Rechr:50,Selected:true}]}}"));
        // ChargeActivity is started by posted work, so the looper must idle before started finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ChargeActivity charge = started(centre, ChargeActivity.class);
        ListView types = payTypes(charge, R.id.ll_charge_listview);
        assertEquals("支付宝", rowName(types, 0));
        assertEquals("手机充值卡", rowName(types, 1));

        click(types, 0);
        SelectAmountActivity amounts = started(charge, SelectAmountActivity.class);
        assertEquals("支付宝充值", text(amounts, R.id.activity_title_bar_middle));
        // The grid cells are the two options and an input cell at index 2. Amounts show at ten
        // coins per yuan: the preselected 50 gives 500.00, the first option, 10, gives 100.00, and
        // a typed 25 gives 250.00.
        assertEquals("500.00 ", text(amounts, R.id.tv_VirtualCurrency));
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) amounts.findViewById(R.id.ll_gridview)).getChildAt(0)).getChildAt(0);
        assertEquals(3, grid.getAdapter().getCount());
        click(grid, 0);
        assertEquals("100.00 ", text(amounts, R.id.tv_VirtualCurrency));
        EditText typed = (EditText) grid.getAdapter().getView(2, null, grid).findViewById(R.id.et_input_amount);
        // A typed 0 is cleared at once, so zero never stands as an amount.
        typed.setText("0");
        assertEquals("", typed.getText().toString());
        typed.setText("25");
        assertEquals("250.00 ", text(amounts, R.id.tv_VirtualCurrency));

        amounts.findViewById(R.id.btn_submit_pay).performClick();
        // Submitting makes one request, which fails. The balance stays at 100 and the app's
        // ErrorListener hears nothing from a recharge.
        assertEquals(1, requests.size());
        sendRequests();
        assertEquals("网络异常，请稍后再试（-1）", ShadowToast.getTextOfLatestToast());
        assertEquals(100, SessionCache.getInstance().getVc());
        assertTrue(results.isEmpty());
    }

    @Test
    public void aRechargeWithAFeeOnADecimalCommaPhoneShowsTheFee() throws Exception {
        // on a German phone the user types an amount and presses pay: the credited coins and the fee dialog show
        Locale locale = Locale.getDefault();
        // The German locale uses a decimal comma; finally restores the old default so other tests
        // keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            PayHubActivity hub = cashier("NORMAL");
            hub.findViewById(R.id.activity_title_bar_right).performClick();
            PersonCenterActivity centre = started(hub, PersonCenterActivity.class);
            centre.findViewById(R.id.tv_person_center_recharge).performClick();
            requests.clear();
            // RechrRate 5 on the only type gives a 5 percent fee.
            new ChargeListListener().onPostExecute(new JSONObject("{Code:0,Data:{RechrTypes:["
                    + "{ID:3,Key:'alipay',Name:'支付宝',RechrRate:5}],Selects:[{Rechr:10},{Rechr:50,Selected:true}]}}"));
            shadowOf(Looper.getMainLooper()).idle();
            ChargeActivity charge = started(centre, ChargeActivity.class);
            click(payTypes(charge, R.id.ll_charge_listview), 0);
            SelectAmountActivity amounts = started(charge, SelectAmountActivity.class);
            GridView grid = (GridView) ((ViewGroup) ((ViewGroup) amounts.findViewById(R.id.ll_gridview)).getChildAt(0)).getChildAt(0);
            ((EditText) grid.getAdapter().getView(2, null, grid).findViewById(R.id.et_input_amount)).setText("25");
            // 25 yuan less the 5% fee of 1.25 is 23.75, and at ten coins per yuan that is 237.50,
            // shown with a comma.
            assertEquals("237,50 ", text(amounts, R.id.tv_VirtualCurrency));
            amounts.findViewById(R.id.btn_submit_pay).performClick();
            // The fee dialog formats every amount in the same locale, so each one has a comma.
            assertEquals("充值 25,00 元，手续费 1,25 元，实际到账 237,50星云币",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anAcceptedOrderIsPolledThenTheContinueDialogAsks() throws Exception {
        PayHubActivity hub = cashier("NORMAL");
        click(payTypes(hub, R.id.ll_pay_list), 2);
        hub.findViewById(R.id.tv_bottom_submit_btn).performClick();
        // the pay request is held; the server's acceptance goes to its listener instead
        requests.clear();
        // Index 2 of the session's pay types is alipay, the row tapped above.
        PayTypesSchema alipay = (PayTypesSchema) SessionCache.getInstance().getPayTypes().get(2);
        String accepted = "{Code:0,Data:{TT:'tt1',PayOrder:{ID:'O1'}}}";
        // Handling the acceptance queues one order query.
        new PayOrderListener(hub, OrderBean.buildPayOrderBean(alipay)).onPostExecute(new JSONObject(accepted));
        assertEquals(1, requests.size());
        // In each round the query fails with nothing queued at once, then 5 seconds of looper time
        // queue a new one. After the fourth failure the continue dialog shows.
        for (int retry = 0; retry < 3; retry++) {
            sendRequests();
            assertTrue(requests.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(1, requests.size());
        }
        sendRequests();
        assertEquals("继续查询", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        // Continuing queues one more query, dropped here.
        assertEquals(1, requests.size());
        requests.clear();

        // A charge order of 1000 accepted the same way; after four failed query rounds its dialog
        // offers cancel.
        OrderBean charge = OrderBean.buildChargeOrderBean(alipay, 1000);
        charge.setCharge(true);
        new PayOrderListener(hub, charge).onPostExecute(new JSONObject(accepted));
        for (int retry = 0; retry < 4; retry++) {
            sendRequests();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals("取消查询", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        press(DialogInterface.BUTTON_NEGATIVE);
        // After cancelling, 10 more seconds queue no query, and neither order reported anything to
        // the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(requests.isEmpty());
        assertTrue(results.isEmpty());
    }
}
