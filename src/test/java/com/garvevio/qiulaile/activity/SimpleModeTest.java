/*
 * Runs the simple mode's screens against a local backend that serves data files prepared by the
 * harness. Each test starts its own backend, builds the activity and waits until a known team name
 * shows before it asserts anything. Robolectric records the intents that activities start instead
 * of launching them, so each test builds the next screen from the intent that the shadow recorded.
 * The @After method stops whichever backend the test started.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;

import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The simple mode's main screen (MainEasyActivity, which nothing in the start path opens), started
 * directly: its match list, a match's details, score polling and the league tables.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleModeTest {

    /**
     * Set by start, which each test calls first, and stopped after every test.
     */
    private StandInBackend backend;

    /**
     * The backend must be listening on the harness port before the activity is set up, because the
     * match list loads as soon as the screen starts.
     */
    private MainEasyActivity start(Path data) throws Exception {
        backend = new StandInBackend(data).start(AppHarness.port());
        MainEasyActivity easy = Robolectric.buildActivity(MainEasyActivity.class).setup().get();
        View content = easy.findViewById(R.id.content);
        // The list fills asynchronously, so this waits for 曼城, the first match in the data,
        // instead of asserting straight away.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        return easy;
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTodaysMatchesAndOpensOneWithItsHistory() throws Exception {
        MainEasyActivity easy = start(AppHarness.dataWith());
        List<String> shown = AppHarness.texts(easy.findViewById(R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("曼城", "2:1", "赫塔费", "皇家马德里", "拜仁")));

        // match_list sits inside the content area that the current tab fills, so it is looked up
        // there.
        ListView list = easy.findViewById(R.id.content).findViewById(R.id.match_list);
        // Child 1 is the second row, the 赫塔费 v 皇家马德里 match that the opened page shows below; only
        // its top layout carries the click.
        list.getChildAt(1).findViewById(R.id.id_layout_item_top).performClick();
        Intent intent = shadowOf(easy).getNextStartedActivity();
        assertEquals(EasySingleMatchActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up the match page from the recorded intent passes it the extras the row put
        // there, such as which match to load.
        EasySingleMatchActivity match = Robolectric.buildActivity(EasySingleMatchActivity.class, intent).setup().get();
        View page = match.getWindow().getDecorView();
        // The head-to-head summary comes from a later request, so the test waits for it before
        // reading the page.
        AppHarness.waitFor(() -> AppHarness.texts(page).contains("主队 近3次交锋 主队2胜1平"));
        assertTrue(AppHarness.texts(page).containsAll(List.of("赫塔费", "皇家马德里", "西甲")));

        // Ticking 同赛事 on the meetings when the server sent no same-competition lists: told so, the box unticks.
        AppHarness.tap(AppHarness.find(page, "同赛事"));
        // The box is ticked and then unticked again; the meeting summary stays as it was.
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) page.findViewById(R.id.id_same_check)).isChecked());
        assertTrue(AppHarness.texts(page).contains("主队 近3次交锋 主队2胜1平"));
    }

    @Test
    public void aPolledGoalShowsInTheListAndMarksTheRow() throws Exception {
        // The live scores say that the match the list shows as not started has a home goal.
        MainEasyActivity easy = start(AppHarness.dataWith("\nrealtime_score { match_id: 1002 cur_minute: \"未\" }",
                "\nrealtime_score { match_id: 1002 cur_minute: \"12'\" match_status: \"1:0\" home_goal: 1 }"));
        // dataWith swaps the first text for the second in the data, so the first list shows 1002
        // as not started and the later score poll reports 12' and 1:0.
        ListView list = easy.findViewById(R.id.content).findViewById(R.id.match_list);
        View row = list.getChildAt(1);
        // Row 1 is match 1002; its status text is 未赛 until a poll reports a change.
        assertTrue(AppHarness.texts(row).toString(), AppHarness.texts(row).contains("未赛"));
        AppHarness.waitFor(() -> AppHarness.texts(row).contains("1:0"));
        // The polled goal also gives the row the goal colour as its background.
        assertEquals(easy.getResources().getColor(R.color.ColorListItemGoal), ((ColorDrawable) row.getBackground()).getColor());
        // Row 0, which got no goal, keeps the ordinary list background, so the colour marks only
        // the match that scored.
        assertEquals(easy.getResources().getColor(R.color.ColorListBG),
                ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void aLeagueFromTheDataTabShowsItsSeasonTable() throws Exception {
        MainEasyActivity easy = start(AppHarness.dataWith());
        // The data tab replaces the content area with the grouped league list, which loads
        // asynchronously.
        easy.findViewById(R.id.id_layout_data).performClick();
        View content = easy.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("欧洲"));
        ExpandableListView leagues = easy.findViewById(R.id.expand_list);
        // In an expanded ExpandableListView, view 0 is the group header and view 1 is that group's
        // first league.
        leagues.expandGroup(0);
        AppHarness.waitFor(() -> AppHarness.texts(leagues).contains("英超"));
        leagues.getChildAt(1).findViewById(R.id.id_layout_details).performClick();

        Intent intent = shadowOf(easy).getNextStartedActivity();
        // The detail screen is told which league to show only through this extra; -1 is the result
        // when the extra is missing.
        assertEquals(36, intent.getIntExtra("LeagueId", -1));
        EasyInfoDetailsActivity details = Robolectric.buildActivity(EasyInfoDetailsActivity.class, intent).setup().get();
        View page = details.getWindow().getDecorView();
        // The season table loads after the screen starts, so the test waits for a club name before
        // it checks the season, the round and the other club.
        AppHarness.waitFor(() -> AppHarness.texts(page).contains("曼城"));
        assertTrue(AppHarness.texts(page).toString(), AppHarness.texts(page).containsAll(List.of("2025/26", "第38轮", "利物浦")));
    }
}
