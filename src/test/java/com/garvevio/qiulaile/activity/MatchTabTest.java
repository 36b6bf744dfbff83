package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.stub.StandInBackend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match tab: lottery type, finished matches, favourites, live scores and the 赛况 page. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {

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
    public void choosingALotteryTypeReloadsTheListAndIsKept() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        assertEquals(MatchType.All, main.getSelectedMatchType());

        chooseLotteryType(main, R.id.id_layout_single);
        assertEquals("北单", ((TextView) main.findViewById(R.id.lottery_type_spinner)).getText().toString());
        assertEquals(1, ZuCaiApp.getInstance().now_check);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("多特蒙德") && !AppHarness.texts(content).contains("曼城"));

        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.SelectedMatchTypeProvider_Url,
                new String[]{"position"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1, stored.getInt(0));
            assertEquals(1, stored.getCount());
        }
    }

    @Test
    public void theFinishedTabShowsYesterdaysResults() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        clickTab(main, "完场");
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("切尔西"));
        assertTrue(AppHarness.texts(content).contains("阿森纳"));
    }

    @Test
    public void aFavouredMatchShowsOnTheFavouritesPage() {
        MainActivity main = AppHarness.startMain();
        View content = main.findViewById(R.id.content);
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));

        CheckBox favor = rowOf(content, "曼城").findViewById(R.id.match_list_favor);
        assertFalse(favor.isChecked());
        favor.performClick();

        clickTab(main, "关注");
        AppHarness.waitFor(() -> AppHarness.texts(content).contains("曼城"));
        List<String> shown = AppHarness.texts(content);
        assertFalse(shown.toString(), shown.contains("皇家马德里"));
        try (Cursor stored = main.getContentResolver().query(ZuCaiApp.FavorMatchProvider_Url,
                new String[]{"match_id"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1001, stored.getInt(0));
        }
    }

    /** The toolbar's lottery selector, then one of its popup's entries. */
    static void chooseLotteryType(MainActivity main, int entry) {
        main.findViewById(R.id.lottery_type_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(entry).performClick();
    }

    /** Clicks the match tab's page title. */
    static void clickTab(MainActivity main, String title) {
        View view = find(main.findViewById(R.id.sliding_tabs), title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row that shows text. */
    static View rowOf(View root, String text) {
        View view = find(root, text);
        while (view.findViewById(R.id.match_list_favor) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
