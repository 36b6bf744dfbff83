/*
 * Covers the betting basket end to end. It fills the basket from match pages, or directly through
 * the app singleton's add methods, then works on the basket screen and its review, ordering and
 * restart paths. The shared state is the ZuCaiApp instance: its choiceBeans and rj_choiceBeans
 * maps hold the two baskets, and PreferenceHelper keeps the stored copy that a restart reads back.
 * Helpers choose the lottery on the main screen first, because now_check decides which basket a
 * pick goes into. Screens started for a result are built from the recorded intent, and their
 * result is handed back with receiveResult.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ticket basket: picks from a match page, the basket screen (edits, passes, multiple), diagnosis, ordering, restart. */
@RunWith(RobolectricTestRunner.class)
public class TicketCartTest {

    private StandInBackend backend;
    /**
     * Kept so that tests can reach the main screen's userCenter for the login state and VIP level.
     */
    private MainActivity main;
    /**
     * The one app instance shared by every activity; tests read and change the baskets on it
     * directly.
     */
    private final ZuCaiApp app = ZuCaiApp.getInstance();

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /** The main screen with a lottery chosen from its toolbar (tab: R.id.id_layout_jing 竞彩, id_layout_win 胜负彩). */
    private MainActivity mainWith(int tab) {
        // Tapping the toolbar's lottery selector opens a popup. The tab is clicked inside the
        // latest popup the application shadow recorded, which sets now_check: 0 for 竞彩 and 2 for
        // 胜负彩, as the tests assert.
        MainActivity started = AppHarness.startMain();
        started.findViewById(R.id.lottery_type_layout).performClick();
        shadowOf(started.getApplication()).getLatestPopupWindow().getContentView().findViewById(tab).performClick();
        return started;
    }

    /** A match page opened as the match list opens it, once its analysis has shown the pick button. */
    private SingleMatchActivity openMatch(int matchId, String home, String away) {
        // These extras match what the match list passes: 未 marks the match as not started.
        Bundle bundle = new Bundle();
        bundle.putString("match_type", "JingCai");
        bundle.putString("match_id", String.valueOf(matchId));
        bundle.putString("game_name", "英超");
        bundle.putString("home_club", home);
        bundle.putString("away_club", away);
        bundle.putString("status", "未");
        bundle.putString("top_button_view", "no");
        // The action string only fills getIntent; the activity is built directly, so the intent is
        // never resolved.
        Intent intent = new Intent(app.getPackageName() + ".SingleMatch").putExtras(bundle);
        SingleMatchActivity single = Robolectric.buildActivity(SingleMatchActivity.class, intent).setup().get();
        View choice = single.findViewById(R.id.id_view_choice);
        // The pick button is shown only once the match analysis has loaded, so the test waits for
        // it before any pick.
        AppHarness.waitFor(() -> choice.getVisibility() == View.VISIBLE);
        return single;
    }

    /** 下注 on the match page: the pick popup it shows. */
    private View betPopup(SingleMatchActivity single) {
        single.findViewById(R.id.id_view_choice).performClick();
        PopupWindow popup = shadowOf(single.getApplication()).getLatestPopupWindow();
        // Asserting that the popup shows makes sure callers click inside the live pick panel and
        // not a stale one.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void picksFromTwoMatchPagesGoIntoTheBasketItsStoreAndTheBasketScreen() {
        main = mainWith(R.id.id_layout_jing);
        assertEquals(0, app.now_check);
        SingleMatchActivity single = openMatch(1001, "曼城", "利物浦");
        View popup = betPopup(single);
        TextView add = popup.findViewById(R.id.id_txt_add_list);
        assertEquals("加入到实单", add.getText().toString());

        // The prediction (主胜) is preselected; add 平 too, then 加入.
        popup.findViewById(R.id.id_layout_let_ball2).performClick();
        // Adding turns the button into 更新到实单, so a second tap on it changes the same match instead
        // of adding it again.
        add.performClick();

        assertEquals("更新到实单", add.getText().toString());
        assertEquals(1, app.getDataNum());
        BetTicket ticket = app.choiceBeans.get("1001");
        // Play type 0 holds the picks as option numbers: 1 主胜, 2 平 and, as the 任九 test shows, 3 负.
        assertEquals(List.of(1, 2), ticket.getRqChoicesByType().get(0));
        assertEquals(1001, ticket.getBuyBuilder().getMatchId());
        // The basket is written through to stored preferences as each pick is added, which is what
        // a restart reads back.
        List<BetTicket> stored = PreferenceHelper.getChoices(single);
        assertEquals(1, stored.size());
        assertEquals("1001", stored.get(0).getMatchId());
        TextView badge = single.findViewById(R.id.id_img_order_num);
        // The toolbar badge updates after the add, so the test waits for it to reach 1.
        AppHarness.waitFor(() -> "1".equals(badge.getText().toString()));

        // A second match with its predicted 客胜: the basket screen lists both, by period and number, with the best payout.
        betPopup(openMatch(1002, "赫塔费", "皇家马德里")).findViewById(R.id.id_txt_add_list).performClick();
        ChoiceListActivity cart = openCart();
        assertEquals(2, ((ListView) cart.findViewById(R.id.id_chioce_list)).getAdapter().getCount());
        // Entry 0 is 1001, the match that comes first by period and number.
        assertEquals("1001", app.getChoiceData().get(0).getMatchId());
        assertEquals("2串1", AppHarness.text(cart, R.id.id_txt_chuan));
        assertEquals("最高20.52元", AppHarness.text(cart, R.id.id_txt_total_money));
    }

    @Test
    public void aRenJiuPickGoesIntoTheRenJiuBasket() {
        main = mainWith(R.id.id_layout_win);
        // With 胜负彩 chosen, picks go into the separate 任九 basket, which getDataNum does not count.
        assertEquals(2, app.now_check);
        SingleMatchActivity single = openMatch(1001, "曼城", "利物浦");
        View popup = betPopup(single);
        TextView add = popup.findViewById(R.id.id_txt_add_list);
        assertEquals("添加到实单", add.getText().toString());

        // 主胜 is preselected from the prediction; take 负 instead.
        popup.findViewById(R.id.id_layout_let_ball1).performClick();
        // Clicking let_ball1 clears the preselected 主胜, and let_ball3 selects 负, so the only id
        // left is 3.
        popup.findViewById(R.id.id_layout_let_ball3).performClick();
        add.performClick();

        assertEquals("更新到实单", add.getText().toString());
        assertEquals(0, app.getDataNum());
        assertEquals(List.of(3), app.rj_choiceBeans.get("1001").getIds());
        // The extras keep a readable label with the odds of the chosen option for each play.
        assertEquals("负(4.75)", app.rj_choiceBeans.get("1001").getExtras().get("胜平负"));
        List<BuyChoiceBean> stored = PreferenceHelper.getRjChoices(single);
        assertEquals(List.of(3), stored.get(0).getPrimaryBuilder().getSpfChoiceList());
    }

    /** The lottery the user last chose, as the main screen stores it. */
    private void storeLottery(int position) {
        ContentResolver resolver = app.getContentResolver();
        resolver.delete(ZuCaiApp.SelectedMatchTypeProvider_Url, null, null);
        ContentValues row = new ContentValues();
        row.put("position", position);
        row.put("radio_button_id", 1);
        resolver.insert(ZuCaiApp.SelectedMatchTypeProvider_Url, row);
    }

    /** The app process ends (memory lost) and starts again. */
    private void restart() {
        // Clearing both maps first means any basket that appears after onCreate can only have come
        // from storage.
        app.choiceBeans.clear();
        app.rj_choiceBeans.clear();
        app.onCreate();
    }

    @Test
    public void aRestartBringsBackTheBasketOfTheLastChosenLottery() {
        // Type 0 picks 1 and 3 with their odds, and type 1 has no picks; together these make the
        // ticket that must survive the restart.
        HashMap<Integer, List<Integer>> picks = new HashMap<>();
        HashMap<Integer, List<Double>> odds = new HashMap<>();
        picks.put(0, new ArrayList<>(List.of(1, 3)));
        picks.put(1, new ArrayList<>());
        odds.put(0, List.of(1.62, 3.80, 4.75));
        odds.put(1, List.of(2.90, 3.30, 2.10));
        MatchChoice choice = new MatchChoice(Interface.MatchBuyChoice.newBuilder().setMatchId(1001)
                .setPeriodNo("26001").setNo(1).setYlotNo("7").build());
        app.addChoiceData(app, true, picks, odds, "曼城", "利物浦", "1001", choice, "-1", false, false);
        // Marks 1001 as a banker, which comes back as fixed on its buy builder.
        app.addCourage(app, "1001", true);
        app.addRjChoiceData(app, List.of(2), List.of(2.45, 3.10, 2.70), true, "赫塔费", "皇家马德里", "1002",
                new MatchChoice(Interface.MatchBuyChoice.newBuilder().setMatchId(1002).setNo(2).build()));

        // Last chosen 胜负彩: only the 任九 basket comes back.
        storeLottery(2);
        // With 胜负彩 stored as the last choice, onCreate reloads only the 任九 basket.
        restart();
        assertTrue(app.choiceBeans.isEmpty());
        assertEquals(List.of(2), app.rj_choiceBeans.get("1002").getIds());
        assertEquals(1002, app.rj_choiceBeans.get("1002").getPrimaryBuilder().getMatchId());

        // Last chosen 竞彩: the ordinary basket, with its picks, odds and banker.
        storeLottery(0);
        // Switching the stored choice to 竞彩 and restarting again drops the 任九 basket and brings
        // back the ordinary one.
        restart();
        assertTrue(app.rj_choiceBeans.isEmpty());
        BetTicket ticket = app.choiceBeans.get("1001");
        assertEquals(List.of(1, 3), ticket.getRqChoicesByType().get(0));
        assertEquals(List.of(1.62, 3.80, 4.75), ticket.getOddsMap().get(0));
        assertTrue(ticket.getBuyBuilder().getFixed());
        // The buy builder's choice list is rebuilt from the type-0 picks, and the banker and
        // lottery number are kept.
        assertEquals(List.of(1, 3), ticket.getBuyBuilder().getSpfChoiceList());
        assertEquals("7", ticket.getBuyBuilder().getYlotNo());
        assertEquals(1, app.getTotalCourage());
    }

    /** One match in the basket as the pick screen adds it: picks of one play type (0..4) at these odds. */
    private void pick(int matchId, int no, int play, double[] playOdds, Integer... options) {
        HashMap<Integer, List<Integer>> picks = new HashMap<>();
        HashMap<Integer, List<Double>> odds = new HashMap<>();
        int[] sizes = {3, 3, 8, 9, 31};
        for (int type = 0; type < 5; type++) {
            picks.put(type, new ArrayList<>(type == play ? List.of(options) : List.of()));
            List<Double> list = new ArrayList<>();
            for (int i = 0; i < sizes[type]; i++) {
                list.add(type == play && i < playOdds.length ? playOdds[i] : 1.0);
            }
            odds.put(type, list);
        }
        MatchChoice choice = new MatchChoice(Interface.MatchBuyChoice.newBuilder().setMatchId(matchId)
                .setPeriodNo("26001").setNo(no).setYlotNo(String.valueOf(no)).build());
        app.addChoiceData(app, true, picks, odds, "主" + no, "客" + no, "" + matchId, choice, "-1", false, false);
    }

    /** Three matches: 1001 主胜 or 平, 1002 客胜, 1003 主胜. */
    private void threeMatches() {
        // Only 1001 has two picks, so any pass that includes it doubles the number of notes.
        pick(1001, 1, 0, new double[]{1.62, 3.80, 4.75}, 1, 2);
        pick(1002, 2, 0, new double[]{2.45, 3.10, 2.70}, 3);
        pick(1003, 3, 0, new double[]{1.55, 4.20, 5.10}, 1);
    }

    /** The basket screen, as the toolbar's cart opens it, once its list is bound. */
    private ChoiceListActivity openCart() {
        // The basket screen is built without an intent; it reads the basket from the app and binds
        // its list asynchronously.
        ChoiceListActivity cart = Robolectric.buildActivity(ChoiceListActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.id_chioce_list);
        AppHarness.waitFor(() -> list.getAdapter() != null);
        return cart;
    }

    /** Row i of the basket list, bound as the list binds it. */
    private static View row(ChoiceListActivity cart, int i) {
        ListView list = cart.findViewById(R.id.id_chioce_list);
        // getView with no convertView binds a fresh row through the adapter, so clicks on it reach
        // the adapter's own listeners even though the row is not on screen.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void theBasketScreenEditsPicksBankersAndRowsAndClears() {
        main = mainWith(R.id.id_layout_jing);
        threeMatches();
        ChoiceListActivity cart = openCart();
        assertEquals(3, ((ListView) cart.findViewById(R.id.id_chioce_list)).getAdapter().getCount());
        assertEquals("3串1", AppHarness.text(cart, R.id.id_txt_chuan));

        // 胆 on 1002.
        row(cart, 1).findViewById(R.id.id_txt_courage).performClick();
        // The banker is written to the stored copy at once, as its fixed flag shows.
        assertTrue(app.isCourageByMatch("1002"));
        assertTrue(PreferenceHelper.getChoices(cart).stream().anyMatch(t -> t.getBuyBuilder().getFixed()));

        // Edit 1001's picks: 主胜 only (平 off) on the pick screen the row opens.
        row(cart, 0).findViewById(R.id.id_layout_red_line).performClick();
        // The row opens the pick screen for a result with request code 2000. Confirming there
        // returns 2001, and that result is delivered back to the basket by hand.
        ShadowActivity.IntentForResult edit = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(2000, edit.requestCode);
        ChoiceResultActivity result = Robolectric.buildActivity(ChoiceResultActivity.class, edit.intent).setup().get();
        // let_ball2 clears 平, which leaves 主胜 alone.
        result.findViewById(R.id.id_layout_letball2).performClick();
        result.findViewById(R.id.id_btn_sure).performClick();
        assertEquals(2001, shadowOf(result).getResultCode());
        shadowOf(cart).receiveResult(edit.intent, 2001, null);
        assertEquals(List.of(1), app.choiceBeans.get("1001").getRqChoicesByType().get(0));
        // The edit rewrites 1001's picks but leaves the banker set on 1002.
        assertTrue(app.isCourageByMatch("1002"));

        // Delete 1003.
        row(cart, 2).findViewById(R.id.id_layout_choice_delete).performClick();
        assertEquals(2, app.getDataNum());
        assertEquals(2, PreferenceHelper.getChoices(cart).size());
        assertEquals("2串1", AppHarness.text(cart, R.id.id_txt_chuan));

        // 清空.
        cart.findViewById(R.id.id_layout_clear).performClick();
        assertEquals(0, app.getDataNum());
        // After 清空 the stored copy is gone, so getChoices returns null rather than an empty list.
        assertNull(PreferenceHelper.getChoices(cart));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.id_layout_nodata).getVisibility());
    }

    @Test
    public void bankersStopAtThePassSizeThePlayTypesAllow() {
        main = mainWith(R.id.id_layout_jing);
        threeMatches();
        pick(1004, 4, 0, new double[]{2.0, 3.0, 3.5}, 2);
        pick(1005, 5, 4, new double[]{8.0, 7.5}, 2);
        ChoiceListActivity cart = openCart();
        // Five matches show as 4串1, because 1005's play type 4 allows passes of at most four
        // matches.
        assertEquals("4串1", AppHarness.text(cart, R.id.id_txt_chuan));
        for (int i = 0; i < 4; i++) {
            row(cart, i).findViewById(R.id.id_txt_courage).performClick();
        }
        assertEquals(4, app.getTotalCourage());
        // A fifth banker is refused with a toast, and the banker count stays at the pass size of
        // 4.
        row(cart, 4).findViewById(R.id.id_txt_courage).performClick();
        assertEquals(4, app.getTotalCourage());
        assertFalse(app.isCourageByMatch("1005"));
        assertEquals("最多可加4胆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passesAndMultipleSetTheNotesAndCost() {
        main = mainWith(R.id.id_layout_jing);
        threeMatches();
        ChoiceListActivity cart = openCart();
        // 3串1: 2 notes x 2 元.
        assertEquals("共4元", AppHarness.text(cart, R.id.id_txt_pay_money));

        // Add 2串1: 5 more notes.
        cart.findViewById(R.id.id_layout_chuan).performClick();
        shadowOf(cart.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_txt_item_chuan1).performClick();
        assertEquals(List.of(3, 2), app.chuan_nums);
        // The trailing dots mean more than one pass is chosen. Under 2串1, the pairs 1001+1002 and
        // 1001+1003 give 2 notes each, and 1002+1003 gives 1, which is 5 notes. Adding the 2 notes
        // of 3串1 gives 7 notes at 2 元, or 14.
        assertEquals("3串1...", AppHarness.text(cart, R.id.id_txt_chuan));
        assertEquals("共14元", AppHarness.text(cart, R.id.id_txt_pay_money));

        // 倍: 1 → delete → 5.
        cart.findViewById(R.id.id_layout_multiple).performClick();
        View keypad = shadowOf(cart.getApplication()).getLatestPopupWindow().getContentView();
        // The keypad starts at 1; delete clears it, and 5 makes it 5倍. That gives 14 × 5 = 70 元.
        keypad.findViewById(R.id.id_layout_delete).performClick();
        keypad.findViewById(R.id.id_txt_5).performClick();
        assertEquals("5倍", AppHarness.text(cart, R.id.id_txt_multiple));
        assertEquals("共70元", AppHarness.text(cart, R.id.id_txt_pay_money));
    }

    private static final String PHONE = "13800000031";

    /** Logged in at this VIP level, 竞彩 chosen, 1001 and 1002 (both 主胜) in the basket, on the basket screen. */
    private ChoiceListActivity cartOfMember(int vipLevel) throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        backend.setVipLevel(PHONE, vipLevel);
        main = mainWith(R.id.id_layout_jing);
        assertTrue(main.userCenter.isLoggedIn());
        pick(1001, 1, 0, new double[]{1.62, 3.80, 4.75}, 1);
        pick(1002, 2, 0, new double[]{2.45, 3.10, 2.70}, 1);
        return openCart();
    }

    /** A short screen, so the review list never draws 1001's row and 优化 takes its default selection. */
    @Test
    @Config(qualifiers = "h100dp")
    public void theDiagnosisReviewsTheTicketAndItsOptimisationRewritesTheBasket() throws Exception {
        ChoiceListActivity cart = cartOfMember(2);
        // The diagnosis opens the review screen for a result with request code 1000.
        cart.findViewById(R.id.id_txt_repair).performClick();
        ShadowActivity.IntentForResult design = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(ChoiceDesignActivity.class.getName(), design.intent.getComponent().getClassName());
        assertEquals(1000, design.requestCode);

        ChoiceDesignActivity review = Robolectric.buildActivity(ChoiceDesignActivity.class, design.intent).setup().get();
        assertEquals("共2场，1场与预测一致", AppHarness.text(review, R.id.id_txt_global));
        ListView list = review.findViewById(R.id.id_chioce_design_list);
        assertEquals(3, list.getAdapter().getCount());
        // The review writes its verdict onto each basket ticket.
        assertEquals("与预测一致", app.choiceBeans.get("1001").getExplain());
        assertEquals("与预测不一致", app.choiceBeans.get("1002").getExplain());

        // Leave 1002 out (its row's own side), then 优化.
        View row = list.getAdapter().getView(2, null, list);
        // Clicking the left side of 1002's row leaves that match out of the optimisation.
        row.findViewById(R.id.id_layout_choice_left).performClick();
        review.findViewById(R.id.id_txt_repair).performClick();
        // Result code 1001 asks the basket to take the optimised set; it is handed back to the
        // basket screen here.
        assertEquals(1001, shadowOf(review).getResultCode());
        shadowOf(cart).receiveResult(design.intent, 1001, null);

        assertEquals(List.of("1001"), new ArrayList<>(app.choiceBeans.keySet()));
        assertEquals(List.of(1), app.choiceBeans.get("1001").getRqChoicesByType().get(0));
        // getPeriodNo returns the "-1" that pick passes to addChoiceData, and the optimisation
        // does not overwrite it.
        assertEquals("-1", app.choiceBeans.get("1001").getPeriodNo()); // its handicap kept
        assertEquals(1, ((ListView) cart.findViewById(R.id.id_chioce_list)).getAdapter().getCount());
        assertEquals("1001", PreferenceHelper.getChoices(cart).get(0).getMatchId());
    }

    @Test
    public void theDiagnosisNeedsAnAccountAndSvip() throws Exception {
        ChoiceListActivity cart = cartOfMember(1);
        // At VIP level 1 the review is not opened: a dialog offers SVIP instead, and the basket
        // keeps both matches.
        cart.findViewById(R.id.id_txt_repair).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("开通SVIP后可查看", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, app.getDataNum());

        // Logged out: the account dialog, and no request.
        main.userCenter.saveAccount("", "", "", "");
        main.userCenter.clear();
        cart.findViewById(R.id.id_txt_repair).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("会员"));
    }

    private static final String BUY_APP = "http://localhost/ticket-app.apk";

    /** From here on the server's config names a ticket-buying app. */
    private void serverNamesABuyingApp() throws Exception {
        // dataWith swaps the config section's header for one that also sets buy_app_info. The
        // backend is restarted on the same port, so the next config fetch returns the buying app.
        Path copy = AppHarness.dataWith("@GetCommonConfig\n", "@GetCommonConfig\nbuy_app_info: \"" + BUY_APP + "\"\n");
        backend.stop();
        backend = new StandInBackend(copy).start(AppHarness.port());
    }

    @Test
    public void anOrderIsHandedToTheBuyingAppAndNothingIsBought() throws Exception {
        ChoiceListActivity cart = cartOfMember(0);
        // With no buying app named in the config, the order button is hidden; this screen is
        // closed before the server changes.
        assertEquals(View.GONE, cart.findViewById(R.id.id_txt_to_order).getVisibility());
        cart.finish();

        serverNamesABuyingApp();
        cart = openCart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.id_txt_to_order).getVisibility());
        cart.findViewById(R.id.id_txt_to_order).performClick();

        // The buying app is fetched (not here yet); the order waits for it. Nothing is paid.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The order starts a download of the named app, and nothing else happens yet. There is no
        // started activity and no toast, and the VIP level is unchanged.
        AppHarness.waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(BUY_APP, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, main.userCenter.getVipLevel());
    }

    @Test
    public void anOrderNeedsTwoMatchesOrASinglePassAndAMultiple() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        main = mainWith(R.id.id_layout_jing);
        serverNamesABuyingApp();
        pick(1001, 1, 0, new double[]{1.62, 3.80, 4.75}, 1);
        ChoiceListActivity cart = openCart();
        // One match can only be bet as 单关, and ordering then asks for another match.
        assertEquals("单关", AppHarness.text(cart, R.id.id_txt_chuan));
        cart.findViewById(R.id.id_txt_to_order).performClick();
        assertEquals("请再添加一场比赛", ShadowToast.getTextOfLatestToast());

        pick(1002, 2, 0, new double[]{2.45, 3.10, 2.70}, 3);
        // The second pick was added to the app directly, so the open screen must be told to
        // redraw.
        cart.refreshChoiceView();
        cart.findViewById(R.id.id_layout_multiple).performClick();
        shadowOf(cart.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_layout_delete).performClick();
        assertEquals("0倍", AppHarness.text(cart, R.id.id_txt_multiple));
        cart.findViewById(R.id.id_txt_to_order).performClick();
        // A multiple of 0 blocks the order with a toast. The short pause then checks that no
        // download was queued.
        assertEquals("最小倍数1倍", ShadowToast.getTextOfLatestToast());
        AppHarness.waitFor(() -> false, 300);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void theMatchPageAddsNoNinthMatchButStillUpdatesOnesInTheBasket() {
        main = mainWith(R.id.id_layout_jing);
        for (int i = 1; i <= 8; i++) {
            // Eight matches, 2001 to 2008, fill the basket to the limit of eight.
            pick(2000 + i, i, 0, new double[]{2.0, 3.0, 3.5}, 1);
        }
        SingleMatchActivity single = openMatch(1001, "曼城", "利物浦");
        betPopup(single).findViewById(R.id.id_txt_add_list).performClick();
        // A ninth match is refused with a toast and left out of the basket.
        assertEquals("一次最多可诊断8场比赛", ShadowToast.getTextOfLatestToast());
        assertEquals(8, app.getDataNum());
        assertFalse(app.isContain("1001"));

        // With room for it, 1001 goes in; at 8 it can still be changed.
        app.removeItem("2008");
        betPopup(single).findViewById(R.id.id_txt_add_list).performClick();
        assertEquals(8, app.getDataNum());
        View popup = betPopup(single);
        TextView update = popup.findViewById(R.id.id_txt_add_list);
        assertEquals("更新到实单", update.getText().toString());
        // At the limit, an existing match can still be updated: 负 is added to its 主胜, and the
        // count stays at 8.
        popup.findViewById(R.id.id_layout_let_ball3).performClick();
        update.performClick();
        assertEquals(8, app.getDataNum());
        assertEquals(List.of(1, 3), app.choiceBeans.get("1001").getRqChoicesByType().get(0));
    }
}
