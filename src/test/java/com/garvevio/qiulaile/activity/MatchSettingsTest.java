/*
 * Covers the match tab's settings screen, reached from the toolbar icon: the handicap filter, the
 * goal and order sound switches, and the in-play tip types. Every path goes through openSettings,
 * which builds MatchSettingActivity from the intent the main screen sent. The filter and sound
 * screens are then built from the intents the settings screen sends. Choices are checked both
 * where they are kept, in PreferenceHelper or ZuCaiApp, and in what the list or a reopened screen
 * shows. One test calls FilterInfo.filter directly, without any screen.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.FilterInfo;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The match tab's settings screen: handicap filter, alert sounds, in-play tip types. */
@RunWith(RobolectricTestRunner.class)
public class MatchSettingsTest {

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void aHandicapFilterNarrowsTheListAndIsStored() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        Activity filter = openHandicapFilter(main);
        // drop_all is clicked first and handicap_1 second; after that, drop_all must read
        // unticked.
        filter.findViewById(R.id.rangqiu_filter_drop_all).performClick();
        filter.findViewById(R.id.handicap_1).performClick();
        assertFalse(((ToggleButton) filter.findViewById(R.id.rangqiu_filter_drop_all)).isChecked());
        filter.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(filter.isFinishing());
        // The handicap choice takes effect even though the main screen gets RESULT_CANCELED back.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        AppHarness.waitFor(() -> AppHarness.texts(content).contains("皇家马德里"));
        List<String> shown = AppHarness.texts(content);
        assertFalse(shown.toString(), shown.contains("曼城"));
        assertFalse(shown.toString(), shown.contains("拜仁"));

        // Opened again, the screen shows the stored choice.
        filter = openHandicapFilter(main);
        assertTrue(((ToggleButton) filter.findViewById(R.id.handicap_1)).isChecked());
        // On reopening, only handicap_1 is ticked; neither handicap_minus_1 nor select_all is.
        assertFalse(((ToggleButton) filter.findViewById(R.id.handicap_minus_1)).isChecked());
        assertFalse(((ToggleButton) filter.findViewById(R.id.rangqiu_filter_select_all)).isChecked());
    }

    @Test
    public void handicapsBeyondThreeCountAsThree() {
        FilterInfo info = new FilterInfo();
        info.validFilter = FilterInfo.ValidFilter.RANGQIU;
        // With RANGQIU filtering, only handicaps 3 and -3 are chosen.
        info.rangqius = Set.of(3, -3);
        // A handicap of 5 passes as if it were 3, and -4 passes as -3. A handicap of 2 was not
        // chosen, so it fails.
        assertTrue(info.filter(Interface.Match.newBuilder().setHandicap(5).build()));
        assertTrue(info.filter(Interface.Match.newBuilder().setHandicap(-4).build()));
        assertFalse(info.filter(Interface.Match.newBuilder().setHandicap(2).build()));
    }

    @Test
    public void goalSoundsCanBeTurnedOffAndStayOff() {
        MainActivity main = AppHarness.startMain();
        SoundSetting sound = openSoundSetting(main);
        // The goal sound starts on, which the icon_check_open drawable shows.
        assertEquals(R.drawable.icon_check_open, drawableOf(sound, R.id.id_image_Goal));
        sound.findViewById(R.id.id_image_Goal).performClick();
        assertFalse(PreferenceHelper.isCheckGoal(main));
        // Turning the goal sound off leaves the order sound on, so the two switches are stored
        // separately.
        assertTrue(PreferenceHelper.isCheckOrder(main));
        sound.findViewById(R.id.id_image_Order).performClick();
        assertFalse(PreferenceHelper.isCheckOrder(main));

        sound = openSoundSetting(main);
        // The reopened screen reads both stored switches and shows icon_check_close for each.
        assertEquals(R.drawable.icon_check_close, drawableOf(sound, R.id.id_image_Goal));
        assertEquals(R.drawable.icon_check_close, drawableOf(sound, R.id.id_image_Order));
    }

    @Test
    public void onlyMatchesWithTheChosenTipTypeStayListed() {
        // Built with a controller instead of startMain, so the test can pause and resume the main
        // screen later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The test goes on only after GetCommonConfig returns a value.
        AppHarness.waitFor(() -> main.GetCommonConfig() != null);
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("赫塔费"));

        MatchSettingActivity settings = openSettings(main);
        ListView types = settings.findViewById(R.id.id_view_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < types.getChildCount(); i++) {
            rows.addAll(AppHarness.texts(types.getChildAt(i)));
        }
        // Four rows in this order: the two display options, then 大球提示 and 角球提示.
        assertEquals(List.of("只显示有提示的比赛", "显示全部滚球的提示", "大球提示", "角球提示"), rows);
        // Row 2 (大球提示) is ticked first, then row 0. The stored types come out as 1 then 200, and
        // ZuCaiApp holds the same list.
        types.getChildAt(2).findViewById(R.id.id_img_setting).performClick();
        types.getChildAt(0).findViewById(R.id.id_img_setting).performClick();
        assertEquals(List.of(1, 200), PreferenceHelper.getTypes(main));
        assertEquals(List.of(1, 200), ZuCaiApp.getInstance().getTypes());

        // Back on the list: only the match whose live score carries a 大球 tip stays.
        settings.finish();
        // The test brings the list back by pausing and resuming the main screen after the settings
        // screen finishes.
        controller.pause().resume();
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城") && !AppHarness.texts(content).contains("赫塔费"));
    }

    private static MatchSettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.id_toolbar_img).performClick();
        // Builds the settings screen from the intent the toolbar icon starts on the main screen.
        return Robolectric.buildActivity(MatchSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static Activity openHandicapFilter(MainActivity main) {
        openSettings(main).findViewById(R.id.rangqiu_filter_line).performClick();
        // The filter is started for a result on the main screen. It is built from a copy of the
        // queued intent, which stays queued so tests can pass it back through receiveResult.
        return Robolectric.buildActivity(MatchFilterActivity.class,
                new Intent(shadowOf(main).peekNextStartedActivityForResult().intent)).setup().get();
    }

    private static SoundSetting openSoundSetting(MainActivity main) {
        MatchSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.id_layout_sound_setting).performClick();
        // The sound screen is started by the settings screen, so its intent is read from that
        // screen's shadow, not the main screen's.
        return Robolectric.buildActivity(SoundSetting.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static int drawableOf(Activity activity, int id) {
        // Yields the resource id the ImageView's drawable was created from, so tests can compare
        // plain ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
