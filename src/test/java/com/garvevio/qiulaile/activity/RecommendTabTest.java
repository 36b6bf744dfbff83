package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.garvevio.qiulaile.R;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.stub.StandInBackend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recommend tab's pages (推荐, 检验, 关注, 实单) and the match tab's new-order alert, with 竞彩 chosen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {

    /**
     * Phone of the user raised to VIP level 1 in aVipIsToldOfANewBuyableRealOrder.
     */
    private static final String PHONE = "13800000041";

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        // Position 0 is stored before each test so the recommend lists are for the lottery type
        // the tests query as JingCai.
        AppHarness.storeLotteryPosition(0);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void recommendationsShowForTheChosenLotteryType() {
        MainActivity main = AppHarness.startMain();
        // Page 0 is awaited until its section title shows; its rows carry the hit rate, teams,
        // pick and recommendation percentage.
        List<String> shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_recommend, 0, "今日推荐"));
        assertTrue(shown.toString(), shown.containsAll(List.of("近期命中率 60%", "曼城", "利物浦", "主胜", "推荐度: 62%",
                "赫塔费", "皇家马德里", "客胜")));
        // Page 1 is awaited by a team name and also shows the section title and the other match.
        shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_recommend, 1, "赫塔费"));
        assertTrue(shown.toString(), shown.containsAll(List.of("今日推荐", "曼城", "利物浦")));
    }

    @Test
    public void aFavouredRecommendationShowsOnTheFavouritesPage() {
        MainActivity main = AppHarness.startMain();
        View page = AppHarness.tabPage(main, R.id.id_layout_recommend, 0, "今日推荐");
        List<View> boxes = new java.util.ArrayList<>();
        // Collects each view on the page whose text contains the label, in tree order;
        // FIND_VIEWS_WITH_TEXT needs an ArrayList, which boxes is.
        page.findViewsWithText((java.util.ArrayList<View>) boxes, "关注", View.FIND_VIEWS_WITH_TEXT);
        CheckBox second = (CheckBox) boxes.get(1);
        // The second box belongs to the second recommendation, id 1002 in the 今日推荐 section; the
        // click stores the favourite at once.
        second.performClick();
        assertTrue(main.dataCenter.getSettingsStore().isRecommended(MatchType.JingCai, "今日推荐", 1002));

        // Page 2 lists only favourites: the ticked match shows and the first, unticked one does
        // not.
        View favourites = AppHarness.tabPage(main, R.id.id_layout_recommend, 2, "赫塔费");
        List<String> shown = AppHarness.texts(favourites);
        assertTrue(shown.toString(), shown.contains("皇家马德里"));
        assertTrue(shown.toString(), !shown.contains("曼城"));

        // Unticked on the favourites page, it leaves it.
        boxes.clear();
        favourites.findViewsWithText((java.util.ArrayList<View>) boxes, "关注", View.FIND_VIEWS_WITH_TEXT);
        // On the favourites page the only box is that match's, so index 0 unticks it; the store
        // clears at once while the list refreshes later, hence the wait.
        boxes.get(0).performClick();
        assertTrue(!main.dataCenter.getSettingsStore().isRecommended(MatchType.JingCai, "今日推荐", 1002));
        AppHarness.waitFor(() -> !AppHarness.texts(favourites).contains("赫塔费"));
    }

    @Test
    public void aFavouredRecommendationIsKeptThroughAStartWithoutTheServer() throws Exception {
        MainActivity main = AppHarness.startMain();
        List<View> boxes = new java.util.ArrayList<>();
        AppHarness.tabPage(main, R.id.id_layout_recommend, 0, "今日推荐")
                .findViewsWithText((java.util.ArrayList<View>) boxes, "关注", View.FIND_VIEWS_WITH_TEXT);
        boxes.get(1).performClick();

        // The app starts again while the server can't be reached: the recommend tab has no list to show it in.
        backend.stop();
        // A second main screen built directly while the backend is down; the wait covers its data
        // centre being created.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitFor(() -> offline.dataCenter != null);
        offline.findViewById(R.id.id_layout_recommend).performClick();
        // Idling the main looper lets the tab's pending work finish before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a loaded list the store answers false for this favourite, yet the page reached
        // below shows it was kept.
        assertFalse(offline.dataCenter.getSettingsStore().isRecommended(MatchType.JingCai, "今日推荐", 1002));
        // With the server back, the favourites page still lists it.
        backend = AppHarness.startBackend();
        // tabPage waits for the team name on page 2; that wait is the check.
        AppHarness.tabPage(AppHarness.startMain(), R.id.id_layout_recommend, 2, "赫塔费");
    }

    @Test
    public void realOrdersShowOnTheLastPage() {
        MainActivity main = AppHarness.startMain();
        // Page 3 is awaited by its mode text and lists stake, return range, status, odds, teams
        // and a buy button.
        List<String> shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_recommend, 3, "2串1"));
        assertTrue(shown.toString(), shown.containsAll(List.of("20 元博 80~92 元", "可购买", "4.6 倍", "曼城", "利物浦",
                "赫塔费", "皇家马德里", "去购买")));
    }

    @Test
    public void aVipIsToldOfANewBuyableRealOrder() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        // The user is registered and raised to VIP level 1 on the backend before main starts, so
        // the user centre reports level 1.
        backend.setVipLevel(PHONE, 1);
        MainActivity main = AppHarness.startMain();
        assertEquals(1, main.userCenter.getVipLevel());

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Advancing the looper clock by 62 seconds lets the match tab's timed real-order poll
        // fire, which raises the notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        AppHarness.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("有实单推荐哦，快去看看吧~", shadowOf(shown).getContentTitle().toString());
        // The change state is 1, the same as a first poll over the default data gives.
        assertEquals(1, main.dataCenter.getOrderChangeState(MatchType.JingCai));
    }

    /** One tracked real-order poll, as the match tab's timer sends it; returns the change state after it. */
    private static int poll(MainActivity main) {
        List<Object> done = new java.util.ArrayList<>();
        // The callback only signals completion by adding to done; the wait ends once it has run.
        main.dataCenter.requestList(MatchType.JingCai, 1, 11, (data, where) -> done.add(where));
        AppHarness.waitFor(() -> !done.isEmpty());
        return main.dataCenter.getOrderChangeState(MatchType.JingCai);
    }

    @Test
    public void onlyABuyableOrderNotInThePreviousPollCountsAsNew() throws Exception {
        backend.stop();
        Path data = Files.createTempFile("standin-data", ".txt");
        Files.copy(Paths.get("stubs/backend/standin-data.txt"), data, StandardCopyOption.REPLACE_EXISTING);
        // The shared backend is replaced by one reading a temporary copy of the data file, so the
        // test can edit it between polls without touching the original.
        backend = new StandInBackend(data).start(AppHarness.port());
        try {
            MainActivity main = AppHarness.startMain();
            // The first poll counts the default buyable order as new (state 1); the same list
            // again gives 0.
            assertEquals(1, poll(main));
            assertEquals(0, poll(main));

            String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
            // Two orders are inserted after the @GetRealOrders marker, one buyable (id 2) and one
            // closed (id 3); the next poll returns 2, and an unchanged repeat falls back to 0.
            Files.write(data, text.replace("@GetRealOrders\n", "@GetRealOrders\n"
                    + "real_order { id: 2 status: \"可购买\" mode: \"单关\" money: 10 order_match { choice: \"负\" } }\n"
                    + "real_order { id: 3 status: \"已截止\" mode: \"单关\" money: 30 }\n")
                    .getBytes(StandardCharsets.UTF_8));
            assertEquals(2, poll(main));
            assertEquals(0, poll(main));
        } finally {
            // The temporary copy is removed even when an assertion fails.
            Files.delete(data);
        }
    }
}
