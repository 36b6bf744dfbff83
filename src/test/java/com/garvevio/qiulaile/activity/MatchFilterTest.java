/*
 * Checks the match tab's league filter. The main screen loads its list from a StandInBackend on
 * the app's configured port. The test opens settings and then the filter screen from their
 * captured intents, unticks every league but 西甲, and goes back. The main screen then receives the
 * filter's result, and the list keeps only 西甲 matches. A second opening shows that the choice was
 * kept.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match tab's league filter: toolbar settings, 赛事筛选, back to the list. */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterTest {

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Reads the shared data file and listens on the port from the server_port resource, the
        // port the app calls.
        backend = new StandInBackend(Paths.get("stubs/backend/standin-data.txt"))
                .start(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_port));
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void aLeagueFilterNarrowsTheListAndIsStored() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        ViewGroup leagues = openLeagueFilter(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < leagues.getChildCount(); i++) {
            ToggleButton league = (ToggleButton) leagues.getChildAt(i);
            names.add(league.getText().toString());
            // Every league starts ticked, so each click below unticks one league.
            assertTrue(league.isChecked());
            if (!league.getText().toString().equals("西甲")) {
                league.performClick();
            }
        }
        assertTrue(names.toString(), names.containsAll(List.of("英超", "西甲", "德甲")));
        Activity filter = (Activity) leagues.getContext();
        // Back is sent to the filter screen as a key-down event, and that event alone must finish
        // it.
        filter.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(filter.isFinishing());
        // Peeking leaves the filter's request queued, so the same intent can be passed to
        // receiveResult. The list narrows even though the result is RESULT_CANCELED.
        Intent sent = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(sent, Activity.RESULT_CANCELED, null);

        AppHarness.waitFor(() -> AppHarness.texts(content).contains("皇家马德里"));
        List<String> shown = AppHarness.texts(content);
        assertFalse(shown.toString(), shown.contains("曼城"));
        // Matches from the unticked leagues, 曼城 and 拜仁 among them, must be gone.
        assertFalse(shown.toString(), shown.contains("拜仁"));

        // Opened again, the screen shows the stored choice.
        leagues = openLeagueFilter(main);
        for (int i = 0; i < leagues.getChildCount(); i++) {
            ToggleButton league = (ToggleButton) leagues.getChildAt(i);
            // On reopening, only 西甲 stays ticked; the failure message names the league whose state
            // is wrong.
            assertEquals(league.getText().toString(), league.getText().toString().equals("西甲"), league.isChecked());
        }
    }

    /** Toolbar settings, then 赛事筛选: the filter screen's league toggles. */
    private static ViewGroup openLeagueFilter(MainActivity main) {
        main.findViewById(R.id.id_toolbar_img).performClick();
        // The settings screen is built from the intent the toolbar icon started through the main
        // screen.
        Activity settings = Robolectric.buildActivity(MatchSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.match_filter_line).performClick();
        // The filter's request is read from the main screen's for-result queue without removing
        // it, and the filter screen is built from a copy of that intent.
        Activity filter = Robolectric.buildActivity(MatchFilterActivity.class,
                new Intent(shadowOf(main).peekNextStartedActivityForResult().intent)).setup().get();
        return filter.findViewById(R.id.candidate_leagues);
    }
}
