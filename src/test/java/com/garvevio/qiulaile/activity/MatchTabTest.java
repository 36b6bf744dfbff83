/*
 * Exercises the main screen's coach marks and the match tab against a StandInBackend that reads a
 * temporary copy of the data file, made fresh for each test. Tests tap through the lottery type
 * popup, the tab strip and list rows. They check both what is shown and what the app keeps in its
 * content providers and PreferenceHelper. Two tests advance the main looper's clock to trigger the
 * tab's timed score polls and progress updates. One of them first rewrites the data file while the
 * app runs, so the next poll sees a new score. The static helpers find the tabs, rows and visible
 * views by text or id.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's coach marks and the match tab: lottery type, finished matches, favourites, live scores and the 赛况 page. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {

    private StandInBackend backend;
    /** A copy of the stand-in data, so that a test can change the scores while the app runs. */
    private Path data;

    @Before
    public void start() throws Exception {
        // A new temporary file for each test keeps one test's edits from reaching another.
        data = Files.createTempFile("standin-data", ".txt");
        Files.copy(Paths.get("stubs/backend/standin-data.txt"), data, StandardCopyOption.REPLACE_EXISTING);
        backend = new StandInBackend(data).start(AppHarness.port());
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        // The copy is deleted after the backend that reads it has been stopped.
        Files.delete(data);
    }

    @Test
    public void coachMarksShowOnTheFirstStartOnly() {
        MainActivity main = AppHarness.startMain();
        View decor = main.getWindow().getDecorView();
        // The first coach mark must show on the first start, and PreferenceHelper.isMatchHelp must
        // report true at that point.
        View mark = AppHarness.find(decor, "点这里切换彩种，全部比赛也在这里");
        assertNotNull(mark);
        assertTrue(PreferenceHelper.isMatchHelp(main));
        // The text view itself has no click listener, so the loop climbs to the nearest ancestor
        // that has one, and clicking that dismisses the mark.
        while (!mark.hasOnClickListeners()) {
            mark = (View) mark.getParent();
        }
        mark.performClick();
        assertNull(AppHarness.find(decor, "点这里切换彩种，全部比赛也在这里"));
        // Dismissing the first mark brings on the second one, which points at the match list.
        mark = AppHarness.find(decor, "点这里查看比赛列表");
        assertNotNull(mark);
        assertTrue(PreferenceHelper.isOrderHelp(main));
        while (!mark.hasOnClickListeners()) {
            mark = (View) mark.getParent();
        }
        mark.performClick();
        assertNull(AppHarness.find(decor, "点这里查看比赛列表"));

        // On a second start, once the list has loaded, the first coach mark no longer shows.
        MainActivity again = AppHarness.startMain();
        View content = again.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        assertNull(AppHarness.find(again.getWindow().getDecorView(), "点这里切换彩种，全部比赛也在这里"));
    }

    @Test
    public void choosingALotteryTypeReloadsTheListAndIsKept() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        // The lottery type starts as MatchType.All.
        assertEquals(MatchType.All, main.getSelectedMatchType());

        chooseLotteryType(main, R.id.id_layout_single);
        assertEquals("北单", ((TextView) main.findViewById(R.id.lottery_type_spinner)).getText().toString());
        // 北单 is position 1, and now_check takes that value.
        assertEquals(1, ZuCaiApp.getInstance().now_check);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("多特蒙德") && !AppHarness.texts(content).contains("曼城"));

        // The provider holds exactly one row, with position 1, so a choice replaces the kept value
        // rather than adding another row.
        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.SelectedMatchTypeProvider_Url,
                new String[]{"position"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1, stored.getInt(0));
            assertEquals(1, stored.getCount());
        }

        // 胜负彩 lists the current round as 本期 and the last as 上期.
        chooseLotteryType(main, R.id.id_layout_win);
        // The 胜负彩 entry selects MatchType.RenJiu.
        assertEquals(MatchType.RenJiu, main.getSelectedMatchType());
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        assertTrue(AppHarness.texts(content).toString(), AppHarness.texts(content).containsAll(List.of("本期", "上期")));
    }

    @Test
    public void theFinishedTabShowsYesterdaysResults() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        clickTab(main, "完场");
        // The 完场 page lists the finished matches 切尔西 and 阿森纳 from the data.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("切尔西"));
        assertTrue(AppHarness.texts(content).contains("阿森纳"));
    }

    @Test
    public void aFavouredMatchShowsOnTheFavouritesPage() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        CheckBox favor = rowOf(content, "曼城").findViewById(R.id.match_list_favor);
        // Rows start unfavoured.
        assertFalse(favor.isChecked());
        favor.performClick();

        clickTab(main, "关注");
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        List<String> shown = AppHarness.texts(content);
        // The favourites page shows only the favoured match, so 皇家马德里 is absent.
        assertFalse(shown.toString(), shown.contains("皇家马德里"));
        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.FavorMatchProvider_Url,
                new String[]{"match_id"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            // The 曼城 row is match 1001, and it is kept by that id.
            assertEquals(1001, stored.getInt(0));
        }

        // Unticked on the favourites page, it leaves the page and the table.
        rowOf(content, "曼城").findViewById(R.id.match_list_favor).performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("暂无关注的比赛"));
        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.FavorMatchProvider_Url,
                new String[]{"match_id"}, null, null, null)) {
            // Unticking removes the match from the table as well, leaving 0 rows.
            assertEquals(0, stored.getCount());
        }
    }

    @Test
    public void aGoalInAFavouredMatchUpdatesTheRowAndAlerts() throws Exception {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        rowOf(content, "曼城").findViewById(R.id.match_list_favor).performClick();
        // Before the data changes, match 1001 shows 2:1.
        assertTrue(AppHarness.texts(rowOf(content, "曼城")).contains("2:1"));

        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // Only match 1001's realtime_score record changes, from 67' 2:1 with home_goal 2 to 71'
        // 3:1 with home_goal 3. The backend keeps running and reads the rewritten file.
        Files.write(data, text.replace("\nrealtime_score { match_id: 1001 cur_minute: \"67'\" match_status: \"2:1\" home_goal: 2",
                "\nrealtime_score { match_id: 1001 cur_minute: \"71'\" match_status: \"3:1\" home_goal: 3")
                .getBytes(StandardCharsets.UTF_8));
        // The tab's timer asks for scores every request_interval (10) seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        // Advancing 14 seconds against a 10-second interval makes sure at least one poll falls
        // inside the window.
        AppHarness.waitFor(() -> AppHarness.texts(rowOf(content, "曼城")).contains("3:1"));
        // The stored list takes the new score as well.
        assertTrue(main.dataCenter.getMatchLists(main.getSelectedMatchType(), 2).getDayMatchListList().stream()
                .flatMap(day -> day.getMatchInfoList().stream())
                .anyMatch(m -> m.getMatchId() == 1001 && m.getRealtimeScore().getMatchStatus().equals("3:1")));

        // The toast reads today's weekday in the China locale, then 001, the home team, the new
        // score and the away team.
        assertTrue(ShadowToast.showedCustomToast(new SimpleDateFormat("E", Locale.CHINA).format(new Date()) + "001曼城 3 : 1 利物浦", R.id.TextToast));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(notifications).getAllNotifications();
        // Exactly one notification, titled with the new minute, both teams and the score.
        assertEquals(1, notes.size());
        assertEquals("71'  曼城  3 : 1  利物浦", shadowOf(notes.get(0)).getContentTitle().toString());

        // Back from the filter screen the list is built again from the stored lists: it keeps
        // the new score, and the next poll tells of no goal again.
        main.findViewById(R.id.id_toolbar_img).performClick();
        Robolectric.buildActivity(MatchSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.match_filter_line).performClick();
        // The filter's request is still queued, so handing it back with RESULT_CANCELED returns
        // the main screen to the rebuilt list.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHarness.waitFor(() -> AppHarness.find(content, "曼城") != null);
        assertTrue(AppHarness.texts(rowOf(content, "曼城")).contains("3:1"));
        // Another ten seconds brings the next poll, which returns the same 3:1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHarness.waitFor(() -> false, 1000);
        // The unchanged score adds no notification, so the count stays at 1.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void theProgressPageKeepsItsSettingsAndNotifies() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        clickTab(main, "赛况");
        // 预测仅供参考 shows once the 赛况 page has loaded.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("预测仅供参考"));
        assertTrue(AppHarness.texts(content).contains("主队控球占优，下半场仍有进球"));
        // The boxes are found with shown, which returns the first visible view with that id.
        CheckBox notify = shown(content, R.id.progress_notify_cb);
        assertFalse(notify.isChecked());
        notify.performClick();
        shown(content, R.id.progress_autoupdate_cb).performClick();
        // Only rows for match type 0 are read, ordered by setting_type.
        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.ProgressSettingProvider_Url,
            new String[]{"setting_type", "value"}, "match_type=?", new String[]{"0"}, "setting_type")) {
        // Ticking two boxes leaves two rows; the first has setting_type 1 and value 1.
        assertEquals(2, stored.getCount());
        assertTrue(stored.moveToFirst());
        assertEquals(1, stored.getInt(0));
        assertEquals(1, stored.getInt(1));
        }

        // Updated automatically once a minute; each update is told in the notification bar.
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        // Advancing 61 seconds passes the one-minute update, which must post exactly one
        // notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppHarness.waitFor(() -> shadowOf(notifications).size() == 1);

        // A new start reads them back.
        MainActivity again = AppHarness.startMain();
        View content2 = again.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content2).contains("曼城"));
        clickTab(again, "赛况");
        AppHarness.waitFor(() -> AppHarness.texts(content2).contains("预测仅供参考"));
        // After a new start, both ticked boxes read back as ticked, and the sound box, never
        // touched, stays unticked.
        assertTrue(((CheckBox) shown(content2, R.id.progress_notify_cb)).isChecked());
        assertTrue(((CheckBox) shown(content2, R.id.progress_autoupdate_cb)).isChecked());
        assertFalse(((CheckBox) shown(content2, R.id.progress_sound_cb)).isChecked());
        List<Notification> notes = shadowOf(notifications).getAllNotifications();
        // By now there are two notifications; the second is titled with the count of matches that
        // have progress tips, 1 here.
        assertEquals(2, notes.size());
        assertEquals("有 1 场比赛有赛况提示！", shadowOf(notes.get(1)).getContentTitle().toString());
    }

    /** The toolbar's lottery selector, then one of its popup's entries. */
    static void chooseLotteryType(MainActivity main, int entry) {
        main.findViewById(R.id.lottery_type_layout).performClick();
        // The popup is the latest one recorded by the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(entry).performClick();
    }

    /** Clicks the match tab's page title. */
    static void clickTab(MainActivity main, String title) {
        // The title is searched only inside the sliding tab strip and then tapped.
        AppHarness.tap(AppHarness.find(main.findViewById(R.id.sliding_tabs), title));
    }

    /** The list row that shows text. */
    static View rowOf(View root, String text) {
        // Climbs from the text's view to the nearest ancestor that holds a match_list_favor
        // checkbox, and takes that ancestor as the row.
        View view = AppHarness.find(root, text);
        while (view.findViewById(R.id.match_list_favor) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view of that id under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        // A depth-first search where a view matches only if its id is equal and isShown is true,
        // which needs the view and every ancestor to be visible. The first match in child order is
        // returned, or null when none is visible.
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
