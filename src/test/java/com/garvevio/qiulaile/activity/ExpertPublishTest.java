/*
 * Publishes tips as an expert: before each test an account is registered, given auth level 1 on
 * the backend, and lottery position 0 is stored. The first test publishes a single-match tip from
 * the match page, through ChoiceResultActivity and then ReleaseSureActivity. The second test picks
 * two matches in ReleaseActivity and confirms them in OrderSureActivity. Both tests then find the
 * new tip on page 1 of the expert tab. Through copiedIntoTheCart they check that the tip, placed
 * in the cart beside 老周看球's 曼城 pick, is priced as a 2串1 at 2.45.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A certified expert publishes tips: one match from its page, and a 串 from the toolbar's release entry; each, copied into the cart beside another match, pays at the odds the expert saw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpertPublishTest {

    private static final String PHONE = "13800000045";

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        // Stored before startMain so the main screen opens with this lottery position chosen.
        AppHarness.storeLotteryPosition(0);
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        backend.setAuthLevel(PHONE, 1, "认证通过");
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void aSingleMatchTipIsPublishedFromTheMatchPage() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("赫塔费"));
        AppHarness.tap(AppHarness.withText(content, "赫塔费"));
        Intent next = shadowOf(main).getNextStartedActivity();
        SingleMatchActivity match = Robolectric.buildActivity(SingleMatchActivity.class, next).setup().get();
        View publish = match.findViewById(R.id.id_view_edit);
        // The publish view only becomes visible after the match page has loaded, so its visibility
        // is polled.
        AppHarness.waitFor(() -> publish.getVisibility() == View.VISIBLE);

        // The button acts once the login and the match's choices are in.
        AppHarness.waitFor(() -> {
            publish.performClick();
            return shadowOf(match).peekNextStartedActivity() != null;
        });
        next = shadowOf(match).getNextStartedActivity();
        // The choice screen opened from this button carries TYPE 10001.
        assertEquals(10001, next.getIntExtra("TYPE", -1));
        ChoiceResultActivity choice = Robolectric.buildActivity(ChoiceResultActivity.class, next).setup().get();
        // Clicking id_layout_letball1 is expected to produce the 胜(2.45) pick that the confirm
        // screen lists.
        choice.findViewById(R.id.id_layout_letball1).performClick();
        choice.findViewById(R.id.id_btn_sure).performClick();
        next = shadowOf(choice).getNextStartedActivity();
        ReleaseSureActivity sure = Robolectric.buildActivity(ReleaseSureActivity.class, next).setup().get();
        List<String> shown = AppHarness.texts(sure.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("赫塔费", "皇家马德里", "胜(2.45)")));
        sure.findViewById(R.id.id_btn_submit).performClick();
        // Submitting with an empty reason is refused with a toast, and the screen stays open.
        assertEquals("请给您的推荐写一些理由吧~", ShadowToast.getTextOfLatestToast());
        // id_txt_to_reason fills the reason field with a stock text, which lets the second submit
        // go through.
        sure.findViewById(R.id.id_txt_to_reason).performClick();
        assertEquals("综合近期状态与赔率走势给出的推荐", ((EditText) sure.findViewById(R.id.id_txt_content)).getText().toString());
        sure.findViewById(R.id.id_btn_submit).performClick();
        // Publishing waits on the server, so the success toast is polled before the test checks
        // that the screen closed.
        AppHarness.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sure.isFinishing());

        // Page 1 of the expert tab, read once it shows "tester", must now list the new tip's
        // match.
        View page = AppHarness.tabPage(main, R.id.id_layout_expert, 1, "tester");
        assertTrue(AppHarness.texts(page).toString(), AppHarness.texts(page).contains("赫塔费"));

        // Copied beside 曼城 胜 (1.62): the cart pays at the odds the expert saw.
        ChoiceListActivity cart = copiedIntoTheCart(main, page, "胜(2.45)");
        assertEquals("2串1", AppHarness.text(cart, R.id.id_txt_chuan));
        assertEquals("共2元", AppHarness.text(cart, R.id.id_txt_pay_money));
        // Stake 2 × 1.62 × 2.45 = 7.938, shown rounded to two decimals as 7.94.
        assertEquals("最高7.94元", AppHarness.text(cart, R.id.id_txt_total_money));
    }

    @Test
    public void aPassTipOfTwoMatchesIsPublishedFromTheReleaseEntry() {
        MainActivity main = AppHarness.startMain();
        main.findViewById(R.id.id_layout_Release).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, next).setup().get();
        View list = release.findViewById(R.id.match_list);
        AppHarness.waitFor(() -> AppHarness.texts(list).contains("拜仁"));
        // Submitting with no match chosen is refused with a toast.
        release.findViewById(R.id.id_btn_submit).performClick();
        assertEquals("请至少选择一场比赛", ShadowToast.getTextOfLatestToast());
        java.util.ArrayList<View> cells = new java.util.ArrayList<>();
        // collect gathers every id_layout_bg1 cell from all the list's rows. Exactly two are
        // expected, and clicking both gives the two picks that the order screen lists.
        collect(list, R.id.id_layout_bg1, cells);
        assertEquals(2, cells.size());
        for (View cell : cells) {
            cell.performClick();
        }
        release.findViewById(R.id.id_btn_submit).performClick();
        next = shadowOf(release).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());

        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, next).setup().get();
        List<String> shown = AppHarness.texts(sure.getWindow().getDecorView());
        // Stake 2 × 2.45 × 1.55 = 7.595, shown as 7.60.
        assertTrue(shown.toString(), shown.containsAll(List.of("赫塔费", "胜(2.45)", "拜仁", "胜(1.55)", "2串1", "共2元", "最高7.60元")));
        // Here id_layout_repair publishes in place: the result is the toast and the screen
        // closing, not a new activity.
        sure.findViewById(R.id.id_layout_repair).performClick();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sure.isFinishing());

        View page = AppHarness.tabPage(main, R.id.id_layout_expert, 1, "tester");
        List<String> tips = AppHarness.texts(page);
        // The new tip's row (before the stock ones) names its first match, which the server fills from its id.
        assertTrue(tips.toString(), tips.subList(0, tips.indexOf("老周看球")).containsAll(List.of("西甲", "赫塔费", "皇家马德里")));

        // Two rows go into the cart, so the same 2串1 at 2 yuan and 7.94 is expected as in the
        // single-match case.
        ChoiceListActivity cart = copiedIntoTheCart(main, page, "胜(2.45)");
        assertEquals("2串1", AppHarness.text(cart, R.id.id_txt_chuan));
        assertEquals("共2元", AppHarness.text(cart, R.id.id_txt_pay_money));
        assertEquals("最高7.94元", AppHarness.text(cart, R.id.id_txt_total_money));
    }

    /**
     * Opens the new tip (the page's first row by tester), checks that it shows its pick's odds, adds
     * it to the cart, adds 老周看球's 曼城 胜 beside it and opens the cart with both rows.
     */
    private static ChoiceListActivity copiedIntoTheCart(MainActivity main, View page, String odds) {
        // After the loop, tip holds the last page built, 老周看球's. Both add clicks put their picks
        // into the same cart, which cartFrom opens from that page.
        RecomMatchActivity tip = null;
        for (String expert : List.of("tester", "老周看球")) {
            AppHarness.tap(AppHarness.withText(page, expert));
            // Each tap starts RecomMatchActivity from main, and taking the intent here leaves none
            // behind for the second pass.
            tip = Robolectric.buildActivity(RecomMatchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View root = tip.getWindow().getDecorView();
            // The expert's name appearing shows the tip's data has arrived; only then are the odds
            // checked and the add button clicked.
            AppHarness.waitFor(() -> AppHarness.texts(root).contains(expert));
            if (expert.equals("tester")) {
                assertTrue(AppHarness.texts(root).toString(), AppHarness.texts(root).contains(odds));
            }
            tip.findViewById(R.id.id_img_add_order).performClick();
        }
        return AppHarness.cartFrom(tip, 2);
    }

    /**
     * A depth-first walk that adds the view itself and then every matching descendant in child
     * order; views that are not ViewGroups end the recursion.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
