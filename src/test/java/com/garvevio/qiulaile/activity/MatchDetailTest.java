/*
 * Drives the match detail screen end to end under Robolectric. Each test starts the main screen
 * against a StandInBackend, taps a match row, and builds SingleMatchActivity from the intent that
 * row sends. It then taps a tab and reads the texts shown. The helpers chain in one order:
 * openMatch first, then page or expertStatsPayBar, and history and analysisScreens go on to the
 * screens the detail screen starts, building each from its captured intent. The detail field holds
 * the screen the latest openMatch built, and later lookups read from it. Some tests first restart
 * the backend with edited data, or register an account and raise its VIP level.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.fragment.RollAnalysisFragment;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The match detail screen (SingleMatchActivity) as a user reaches it: a row of today's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MatchDetailTest {

    /**
     * Account that the two VIP tests register and then raise to VIP level 1 on the backend.
     */
    private static final String PHONE = "13800000013";

    /**
     * Started before each test and stopped after it; a test that needs other data stops it and
     * starts a new one on the same port.
     */
    private StandInBackend backend;
    /**
     * Set by openMatch, through page or expertStatsPayBar; the assertions and the history and
     * analysisScreens helpers read views from it afterwards.
     */
    private SingleMatchActivity detail;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        // 竞彩 chosen as the lottery type: its list, and so the detail screen, carry JingCai.
        AppHarness.storeLotteryPosition(0);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void aRowOpensTheMatchWithItsAnalysisAndTheSixPages() {
        // Match 1001 is the 曼城 row; the page must show both teams, the league, the weather and
        // every one of the six tab titles.
        List<String> shown = page("预测", "主队近5场4胜");
        assertTrue(shown.toString(), shown.containsAll(List.of("曼城", "利物浦", "英超", "晴 18℃",
                "预测", "基本面", "赔率", "滚球", "专家", "赛况")));
    }

    @Test
    public void historyPageShowsMeetingsRecentFormStandingsAndInjuries() throws Exception {
        // The first backend is stopped so the new one, with extra history data, can take the same
        // port before the app makes any request.
        backend.stop();
        // The replacement text adds a league table row and a home injury record under
        // GetMatchHisInfo, which is the data the 积分 and 伤停 views are checked against.
        backend = new StandInBackend(AppHarness.dataWith("@GetMatchHisInfo\n", "@GetMatchHisInfo\n"
                + "league_table { league_name: \"英超\" row { rank: 1 club_name: \"曼城\" count: 20 points: 48 } }\n"
                + "injured_message { home_infos { name: \"德布劳内\" status: \"伤\" play_count: \"12\" goal_count: \"-\" remark: \"膝伤\" } }\n"))
                .start(AppHarness.port());
        List<String> shown = page("基本面", "近3次交锋");
        assertTrue(shown.toString(), shown.containsAll(List.of("对战历史", "对手甲", "3:1", "对手乙", "0:0")));
        View content = detail.findViewById(R.id.single_match_fragment_content);
        AppHarness.find(content, "积分").performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("48"));
        List<String> table = AppHarness.texts(content);
        // 曼城 also shows earlier on the screen, so its last occurrence is taken as the table row;
        // the text just before it is the rank, 1 in the data above.
        assertEquals(table.toString(), "1", table.get(table.lastIndexOf("曼城") - 1));
        AppHarness.find(content, "伤停").performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("膝伤"));
        // The goal count "-" and play count "12" come straight from the injury record in the
        // edited data.
        assertTrue(AppHarness.texts(content).containsAll(List.of("德布劳内", "12", "-")));
    }

    @Test
    public void tickingSameCompetitionWithoutSuchMeetingsSaysThereAreNone() {
        // The user ticks 同赛事 on the meetings when the server sent no same-competition lists: told so, the box unticks.
        page("基本面", "近3次交锋");
        View content = detail.findViewById(R.id.single_match_fragment_content);
        AppHarness.tap(AppHarness.find(content, "同赛事"));
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) content.findViewById(R.id.id_same_check)).isChecked());
        // After the box unticks, the meetings summary still reads the all-competition figures: 2
        // wins and 1 draw in 3.
        assertTrue(AppHarness.texts(content).contains("主队 近3次交锋 主队2胜1平"));
    }

    @Test
    public void inPlayPageShowsItsAnalysis() {
        List<String> shown = page("滚球", "盘口分析");
        assertTrue(shown.toString(), shown.containsAll(List.of("分析", "预测", "进球", "大小", "主队压迫持续")));
    }

    @Test
    public void anInPlayUpdateWithNoAnalysisEmptiesTheShownList() {
        page("滚球", "主队压迫持续");
        View content = detail.findViewById(R.id.single_match_fragment_content);
        // The RollAnalysisFragment sits one level down, as a child of one of the activity's own
        // fragments, so each top-level fragment's child manager is searched.
        RollAnalysisFragment roll = (RollAnalysisFragment) detail.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof RollAnalysisFragment).findFirst().get();
        // An armed update (as after buying the analysis) whose reply has no analysis contents.
        roll.isUpdate = true;
        // A default GqAnalysisInfo carries no analysis contents, so the test passes once the
        // earlier line 主队压迫持续 leaves the page.
        roll.updateData(Interface.GqInfo.newBuilder().setAnalysisInfo(Interface.GqAnalysisInfo.getDefaultInstance()).build());
        AppHarness.waitFor(() -> !AppHarness.texts(content).contains("主队压迫持续"));
    }

    @Test
    public void expertPageListsTheTipsForTheMatch() {
        List<String> shown = page("专家", "老周看球");
        // The expected time is built from the current date in the default time zone, so the tip
        // must be listed as today's month and day followed by 10:00.
        assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("MM-dd").format(new Date()) + " 10:00"));
    }

    @Test
    public void progressPageShowsStatsEventsAndTextLive() {
        List<String> shown = page("赛况", "比赛进展预测");
        assertTrue(shown.toString(), shown.containsAll(List.of("主队控球占优", "射门", "12", "7", "控球率", "58.0%", "42.0%")));
        View content = detail.findViewById(R.id.single_match_fragment_content);
        AppHarness.find(content, "事件").performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("比赛事件"));
        assertTrue(AppHarness.texts(content).containsAll(List.of("23'", "9号", "55'", "10号")));
        AppHarness.find(content, "直播").performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("主队再度领先，2:1"));
    }

    @Test
    public void progressPageShowsTheLastStatOfAnOddCountOnItsOwnRow() throws Exception {
        // Three live stats: 控球率 sits alone on the last row and shows its own figures.
        backend.stop();
        // dataWith is given the YELLOWCARD stat and an empty text; the test then expects 控球率 to
        // show its 58.0% and 42.0% on the odd last row.
        backend = new StandInBackend(AppHarness.dataWith(
                " stats { type: YELLOWCARD home_value: 1 away_value: 2 }", "")).start(AppHarness.port());
        List<String> shown = page("赛况", "比赛进展预测");
        assertTrue(shown.toString(), shown.containsAll(List.of("射门", "角球", "控球率", "58.0%", "42.0%")));
    }

    @Test
    public void eachOddsListShowsItsRowsAndARowOpensThatCompanysHistory() {
        List<String> shown = page("赔率", "威廉希尔");
        // The 欧赔 list must show the average row, the rise and fall labels, the mean change ↓ 5.0%
        // and the company's odds.
        assertTrue(shown.toString(), shown.containsAll(List.of("平均欧赔", "升", "降", "均变", "↓ 5.0%", "1.85", "4.2")));
        // The type passed is 0 for the 欧赔 list, 1 for 亚盘 and 2 for 大小. Each history screen is
        // checked for its title and some of that company's past odds.
        assertTrue(history("威廉希尔", 0, "4.2").containsAll(List.of("威廉希尔 本场赔率历史", "1.85", "1.9", "4.1")));

        View content = detail.findViewById(R.id.single_match_fragment_content);
        AppHarness.find(content, "亚盘").performClick();
        // After each odds tab tap, the test waits for that list's average row before it checks the
        // row's numbers.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("平均亚盘"));
        assertTrue(AppHarness.texts(content).containsAll(List.of("半球", "0.96", "0.92")));
        assertTrue(history("平均亚盘", 1, "0.96").containsAll(List.of("平均亚盘 本场赔率历史", "半球", "0.92")));

        AppHarness.find(content, "大小").performClick();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("平均大小"));
        assertTrue(AppHarness.texts(content).containsAll(List.of("2.5", "0.94", "0.88")));
        assertTrue(history("平均大小", 2, "0.94").containsAll(List.of("平均大小 本场赔率历史", "2.5", "0.88", "1.0")));
    }

    /** Taps the shown row of company on the detail screen; what the history screen from its intent (of this type) shows once marker is there. */
    private List<String> history(String company, int type, String marker) {
        AppHarness.tap(AppHarness.find(detail.findViewById(R.id.single_match_fragment_content), company));
        // The intent is taken from the started-activity queue of MainActivity.getInstance(), not
        // from the detail screen's queue.
        Intent intent = shadowOf(MainActivity.getInstance()).getNextStartedActivity();
        assertEquals(detail.getPackageName() + ".CompanyBets", intent.getAction());
        // -1 is the default when the extra is missing, so an intent without a type extra fails
        // this check against 0, 1 or 2.
        assertEquals(type, intent.getIntExtra("type", -1));
        // The history screen is built and set up from that same intent, so it gets the action and
        // extras the tap sent.
        View root = Robolectric.buildActivity(CompanyBetsActivity.class, intent).setup().get().getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.texts(root).contains(marker));
        return AppHarness.texts(root);
    }

    @Test
    public void theAnalysisButtonsShowTheVipPanelToAGuest() {
        // A guest must see this text on every one of the four analysis screens.
        String needVip = "开通VIP后可查看";
        List<List<String>> shown = analysisScreens(needVip, needVip, needVip, needVip);
        // No guest screen may show 甲队 or 必发成交, which are two of the content markers the VIP run
        // waits for.
        assertTrue(shown.toString(), shown.stream().noneMatch(texts -> texts.contains("甲队") || texts.contains("必发成交")));
    }

    @Test
    public void theAnalysisButtonsOpenForAVip() throws Exception {
        // Registers PHONE through AppHarness, then raises it to VIP level 1 on the backend before
        // the match is opened.
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        backend.setVipLevel(PHONE, 1);
        List<List<String>> shown = analysisScreens("甲队", "主队赔率走势正常", "主队近10场进攻更强", "必发成交");
        assertTrue(shown.toString(), shown.stream().noneMatch(texts -> texts.contains("开通VIP后可查看")));
    }

    @Test
    public void theExpertStatsPayBarAsksAGuestToJoin() {
        View payBar = expertStatsPayBar();
        payBar.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The title goes into the failure message, so a wrong dialog can be told apart from a
        // wrong text.
        assertTrue(shadowOf(dialog).getTitle() + " " + message, message.endsWith("的会员，以便获得更多的数据和推荐"));
    }

    @Test
    public void theExpertStatsPayBarOffersVipByLevel() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        View payBar = expertStatsPayBar();
        payBar.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // For a registered account without VIP, the dialog's title begins with 开通.
        assertTrue(shadowOf(offer).getTitle() + " " + shadowOf(offer).getMessage(), shadowOf(offer).getTitle().toString().startsWith("开通"));
        offer.dismiss();

        backend.setVipLevel(PHONE, 1);
        // The user center logs in again so the app learns level 1 from the backend. The bar is
        // tapped only after getVipLevel returns 1, and its answer then changes to "already a VIP".
        MainActivity.getInstance().userCenter.login(true, MainActivity.getInstance(), true);
        AppHarness.waitFor(() -> MainActivity.getInstance().userCenter.getVipLevel() == 1);
        payBar.performClick();
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已经是高级VIP用户了，请下拉刷新界面", shadowOf(told).getMessage().toString());
    }

    /** The 专家 page of match 1002, whose expert statistics the server keeps for VIPs: its pay bar. */
    private View expertStatsPayBar() {
        // Match 1002 is the 赫塔费 row.
        detail = openMatch("赫塔费");
        View content = detail.findViewById(R.id.single_match_fragment_content);
        // 多云 is that match's weather; waiting for it means the detail data has loaded before the
        // 专家 tab is tapped.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("多云"));
        tab(detail, "专家");
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("开通VIP查看专家胜平负统计"));
        assertTrue(AppHarness.texts(content).contains("西甲小马"));
        // The parent of the bar's text is returned, because the tests click that parent as the
        // bar.
        return (View) AppHarness.find(content, "开通VIP查看专家胜平负统计").getParent();
    }

    /**
     * With 竞彩 as the lottery type, opens match 1001 and taps 盘口规律, 假球诊断, 双方近况 and 交易量分析 in
     * turn, each screen started from the intent its button sends; returns what each shows once its
     * marker is there.
     */
    private List<List<String>> analysisScreens(String... markers) {
        page("预测", "主队近5场4胜");
        View page = detail.findViewById(R.id.single_match_fragment_content);
        // buttons, screens and the markers argument are paired by index, so all three must keep
        // the same order.
        int[] buttons = {R.id.get_pattern_btn, R.id.get_fraud_btn, R.id.get_eventstat_btn, R.id.get_injection_btn};
        Class<?>[] screens = {PatternActivity.class, FraudActivity.class, AvgTechnicalStatsActivity.class,
                InjectionActivity.class};
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // The intent is looked for first in MainActivity's queue and then in the detail
            // screen's queue, so a start from either activity is caught.
            Intent intent = shadowOf(MainActivity.getInstance()).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(detail).getNextStartedActivity();
            }
            // Resolving the intent through the package manager checks that the manifest routes it
            // to the expected class, not merely that some intent was sent.
            assertEquals(screens[i].getName(), detail.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            @SuppressWarnings("unchecked")
            View root = Robolectric.buildActivity((Class<android.app.Activity>) screens[i], intent).setup().get()
                    .getWindow().getDecorView();
            String marker = markers[i];
            // A marker counts when it is part of any shown text; this wait uses a 10000 limit
            // instead of the helper's default.
            AppHarness.waitFor(() -> AppHarness.texts(root).stream().anyMatch(t -> t.contains(marker)), 10000);
            // Repeats the check with the screen's name and texts in the message, so a missing
            // marker reports which screen it failed on.
            assertTrue(screens[i].getSimpleName() + " " + AppHarness.texts(root),
                    AppHarness.texts(root).stream().anyMatch(t -> t.contains(marker)));
            shown.add(AppHarness.texts(root));
        }
        return shown;
    }

    /** Opens match 1001 from today's list, taps the tab titled title and waits for marker. */
    private List<String> page(String title, String marker) {
        detail = openMatch("曼城");
        View content = detail.findViewById(R.id.single_match_fragment_content);
        // 晴 18℃ is match 1001's weather; waiting for it ensures the tab is tapped on a loaded
        // screen.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("晴 18℃"));
        tab(detail, title);
        AppHarness.waitFor(() -> AppHarness.texts(content).stream().anyMatch(t -> t.contains(marker)));
        return AppHarness.texts(content);
    }

    /** Taps the detail screen's tab titled title. */
    static void tab(SingleMatchActivity detail, String title) {
        // The title is searched only inside the tab strip, so a view in the page content with the
        // same text is never tapped.
        AppHarness.find(detail.findViewById(R.id.single_match_sliding_tabs), title).performClick();
    }

    /** Main screen, then a tap on the row showing team; the detail screen from the intent the row sends. */
    private SingleMatchActivity openMatch(String team) {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        // The list loads from the backend after start, so the row is tapped only once it shows the
        // team.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains(team));
        AppHarness.tap(AppHarness.find(content, team));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The row sends an implicit intent whose action is the package name plus .SingleMatch;
        // resolving it checks that the manifest maps the action to an activity.
        assertEquals(main.getPackageName() + ".SingleMatch", intent.getAction());
        assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        // The detail screen is built from that intent, so it receives the row's extras.
        return Robolectric.buildActivity(SingleMatchActivity.class, intent).setup().get();
    }
}
