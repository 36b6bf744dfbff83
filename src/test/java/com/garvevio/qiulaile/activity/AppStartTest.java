/*
 * Runs the app under Robolectric against a backend that AppHarness starts fresh for each test and
 * stops afterwards. The tests cover the path from launcher to guide to main screen on a first run,
 * a match analysis fetched through the main screen's dataCenter, and a stored account that logs in
 * at start and then logs out. Each step builds its activity from the intent the previous screen
 * started, so it only runs if that screen launched the expected class.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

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

/**
 * The app as on a phone, with the stand-in backend at the server address that its resources name:
 * launcher, guide on a first run, main screen, and the main screen's DataCenter and UserInfoManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The phone number the account is registered under; setVipLevel on the backend looks the
     * account up by the same number.
     */
    private static final String PHONE = "13800000002";

    private StandInBackend backend;

    /**
     * Each test gets a new backend, so accounts and VIP levels set in one test are not seen by the
     * next.
     */
    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTodaysMatches() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // getNextStartedActivity removes the intent it returns, so the later call on the guide's
        // shadow sees only what the guide started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.id_guide_layout_start).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Clicking start both launches the main screen and sets the flag that
        // PreferenceHelper.isGuide reads back.
        assertTrue(PreferenceHelper.isGuide(guide));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View content = main.findViewById(R.id.content);
        // Matches arrive asynchronously, so the test polls for one team name before it reads and
        // checks the whole list.
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        List<String> shown = AppHarness.texts(content);
        assertTrue(shown.toString(), shown.containsAll(List.of("即时", "利物浦", "赫塔费", "皇家马德里")));
        // This is today's date in the list's yyyy-MM-dd form, so the main screen is expected to
        // open on today's matches.
        assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void aMatchAnalysisReachesItsListenerOnTheMainThread() {
        MainActivity main = AppHarness.startMain();
        List<Object> delivered = new ArrayList<>();
        // The listener receives the decoded data plus the extra value passed in (4 here). Checking
        // the looper inside the listener proves the callback was posted to the main thread.
        main.dataCenter.asyncGetAnalysisInfo(MatchType.JingCai, 1001, 4, (data, extra) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            delivered.add(data);
            delivered.add(extra);
        });
        AppHarness.waitFor(() -> !delivered.isEmpty());

        Interface.MatchAnalysisInfo analysis = (Interface.MatchAnalysisInfo) delivered.get(0);
        assertEquals("晴 18℃", analysis.getFieldWeather());
        assertEquals("2:1", analysis.getPrediction().getScoreResult());
        assertEquals(4, delivered.get(1));
        // getAnalysisInfo returns the same object that was delivered, so the asynchronous fetch
        // also stores its result under the match type and id.
        assertSame(analysis, main.dataCenter.getAnalysisInfo(MatchType.JingCai, 1001));
    }

    @Test
    public void theStoredAccountLogsInAtStartAndLogsOut() throws Exception {
        // The account is saved where the app reads it at start, and VIP is raised before
        // startMain, so the login during start-up already sees level 1.
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        backend.setVipLevel(PHONE, 1);

        MainActivity main = AppHarness.startMain();
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals("tester", main.dataCenter.getUserInfo().getUsername());
        assertEquals(1, main.userCenter.getVipLevel());
        // The label is set only after the login reply arrives, so it is polled.
        AppHarness.waitFor(() -> "VIP".equals(((TextView) main.findViewById(R.id.id_txt_soccer)).getText().toString()));

        // Log out as the user centre's exit button does; the timer's retry then finds no account.
        main.userCenter.saveAccount("", "", "", "");
        main.userCenter.clear();
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());
        // A login attempted with the blanked stored fields must not restore the session, and the
        // VIP level drops back to 0 with it.
        main.userCenter.login(true, main, true);
        assertFalse(main.userCenter.isLoggedIn());
        assertEquals(0, main.userCenter.getVipLevel());
    }
}
