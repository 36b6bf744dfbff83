/*
 * Opens expert tips from page 1 of the expert tab, with lottery position 0 stored before each
 * test. A paid tip first shows a 温馨提示 dialog while logged out, then a 开通VIP dialog whose positive
 * button opens nothing and leaves the level at 0. It opens only once the backend sets VIP 1 and
 * the user logs in again. A second test puts match 1002 into the cart through
 * ZuCaiApp.addChoiceData, then adds 老周看球's tip for 1001 and checks the cart. A third builds a tip
 * page while MainActivity.instance is null.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opening an expert's tip from the expert tab's 比赛 page: the VIP gate, the tip page and copying its picks into the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpertTipTest {

    private static final String PHONE = "13800000043";

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        AppHarness.storeLotteryPosition(0);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * Dialog has no public title getter, so the title is read through the Robolectric shadow.
     */
    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void aPaidTipAsksForAnAccountThenForVipAndOpensForAVip() throws Exception {
        MainActivity main = AppHarness.startMain();
        View page = AppHarness.tabPage(main, R.id.id_layout_expert, 1, "西甲小马");

        AppHarness.tap(AppHarness.withText(page, "西甲小马"));
        assertEquals("温馨提示", title(ShadowAlertDialog.getLatestAlertDialog()));
        // The gate shows a dialog in place of opening the tip, so no activity is queued.
        assertNull(shadowOf(main).getNextStartedActivity());

        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        main.userCenter.login(true, main, true);
        assertTrue(main.userCenter.isLoggedIn());
        AppHarness.tap(AppHarness.withText(page, "西甲小马"));
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通VIP", title(buy));
        // Idling the looper runs the work posted by the button. Still no activity starts, and the
        // next login reports level 0.
        buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.userCenter.login(true, main, true);
        assertEquals(0, main.userCenter.getVipLevel());

        backend.setVipLevel(PHONE, 1);
        main.userCenter.login(true, main, true);
        AppHarness.tap(AppHarness.withText(page, "西甲小马"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // With VIP 1 and a fresh login, the same tap now opens the tip with RcmId 80002.
        assertEquals(80002, next.getIntExtra("RcmId", -1));
        RecomMatchActivity tip = Robolectric.buildActivity(RecomMatchActivity.class, next).setup().get();
        View root = tip.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.texts(root).contains("皇马客场取胜"));
        List<String> shown = AppHarness.texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("西甲小马", "赫塔费", "皇家马德里")));
    }

    @Test
    public void aTipsPicksGoIntoTheCartBesideAnotherMatch() {
        MainActivity main = AppHarness.startMain();
        // 1002 already in the basket, as its match page puts it (today's period, number 2).
        HashMap<Integer, List<Integer>> picks = new HashMap<>();
        HashMap<Integer, List<Double>> odds = new HashMap<>();
        // There are five pick types, each with 31 odds of 2.0, and only type 0 holds a pick (3).
        // Match 1002 therefore enters the cart at odds 2.0.
        for (int type = 0; type < 5; type++) {
            picks.put(type, new ArrayList<>(type == 0 ? List.of(3) : List.of()));
            odds.put(type, Collections.nCopies(31, 2.0));
        }
        // The MatchChoice carries the match id, today's period as yyyyMMdd and number 2, which the
        // cart's ordering uses.
        ZuCaiApp.getInstance().addChoiceData(main, true, picks, odds, "赫塔费", "皇家马德里", "1002", new MatchChoice(
                Interface.MatchBuyChoice.newBuilder().setMatchId(1002).setPeriodNo(new SimpleDateFormat("yyyyMMdd")
                        .format(new Date())).setNo(2).build()), "+1", false, false);
        AppHarness.tap(AppHarness.withText(AppHarness.tabPage(main, R.id.id_layout_expert, 1, "老周看球"), "老周看球"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(80001, next.getIntExtra("RcmId", -1));
        RecomMatchActivity tip = Robolectric.buildActivity(RecomMatchActivity.class, next).setup().get();
        View root = tip.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.texts(root).contains("曼城主场稳胜"));
        tip.findViewById(R.id.id_img_add_order).performClick();
        // choiceBeans is keyed by the match id as a string, so the seeded 1002 and the tip's 1001
        // sit side by side.
        assertEquals(java.util.Set.of("1001", "1002"), ZuCaiApp.getInstance().choiceBeans.keySet());
        assertEquals("曼城", ZuCaiApp.getInstance().choiceBeans.get("1001").getMainTeam());

        // The tip page's cart lists both, in period and number order, with the best payout at the tip's odds (1.62).
        ChoiceListActivity cart = AppHarness.cartFrom(tip, 2);
        assertEquals("1001", ZuCaiApp.getInstance().getChoiceData().get(0).getMatchId());
        // Stake 2 × 1.62 × 2.0 = 6.48.
        assertEquals("最高6.48元", AppHarness.text(cart, R.id.id_txt_total_money));
    }

    @Test
    public void aTipReopenedAfterTheAppRestartsOpensWithoutTheMainScreen() {
        MainActivity main = AppHarness.startMain();
        AppHarness.tap(AppHarness.withText(AppHarness.tabPage(main, R.id.id_layout_expert, 1, "老周看球"), "老周看球"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The process starts again with the tip on top, so no main screen is made.
        MainActivity.instance = null;
        RecomMatchActivity tip = Robolectric.buildActivity(RecomMatchActivity.class, next).setup().get();
        // The tip page is expected to stay open, not finish, when there is no main screen.
        assertFalse(tip.isFinishing());
    }
}
