/*
 * Reads the expert tab's pages on a tall h2000dp screen with lottery position 0 stored.
 * AppHarness.tabPage is given index 0 to 4 in the order of the class comment, 实单 first and 关注
 * last. The tests check what each page lists, search experts by name, and open 老周看球's home with a
 * registered account to check the profile and stats and to follow and unfollow. Each test has a
 * new backend, so the follow state does not carry over.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** The expert tab's pages (实单, 比赛, 专家, 排行, 关注), expert search, an expert's home and following, with 竞彩 chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpertTabTest {

    private static final String PHONE = "13800000042";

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


    @Test
    public void expertTipsShowOnTheRealOrderAndMatchPages() {
        MainActivity main = AppHarness.startMain();
        List<String> shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_expert, 0, "老周看球"));
        // Page 0 is expected to show a tip in the 进行中 state.
        assertTrue(shown.toString(), shown.contains("进行中"));
        shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_expert, 1, "老周看球"));
        assertTrue(shown.toString(), shown.containsAll(List.of("竞彩", "曼城", "利物浦", "胜")));
    }

    @Test
    public void expertsAreListedRankedAndFound() {
        MainActivity main = AppHarness.startMain();
        List<String> shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_expert, 2, "老周看球"));
        assertTrue(shown.toString(), shown.containsAll(List.of("人气专家", "西甲小马")));
        shown = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_expert, 3, "老周看球"));
        // The ranking page shows each expert's level and fan count as well as the names.
        assertTrue(shown.toString(), shown.containsAll(List.of("金牌专家", "粉丝数1200", "西甲小马", "德甲阿伦")));

        // The search entry is found on the 专家 page (index 2), and tapping it opens
        // ExpertSearchActivity.
        AppHarness.tap(AppHarness.withText(AppHarness.tabPage(main, R.id.id_layout_expert, 2, "老周看球"), "搜索专家"));
        Intent next = shadowOf(main).getNextStartedActivity();
        ExpertSearchActivity search = Robolectric.buildActivity(ExpertSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.id_edit_search)).setText("小马");
        // The search runs when the button is clicked, and the results arrive asynchronously, hence
        // the polling.
        search.findViewById(R.id.id_txt_search).performClick();
        View results = search.findViewById(R.id.id_list_search);
        AppHarness.waitFor(() -> AppHarness.texts(results).contains("西甲小马"));
        // The query 小马 must not match 老周看球.
        assertFalse(AppHarness.texts(results).contains("老周看球"));
    }

    @Test
    public void anExpertsHomeShowsTheExpertAndTheirStatsAndCanBeFollowed() throws Exception {
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        MainActivity main = AppHarness.startMain();
        // From the 专家 page: the 关注 page (two pages on) is first built after following.
        AppHarness.tap(AppHarness.withText(AppHarness.tabPage(main, R.id.id_layout_expert, 2, "老周看球"), "老周看球"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The expertID extra carries 20001 for 老周看球.
        assertEquals(20001, next.getIntExtra("expertID", -1));

        RecomHomeActivity home = Robolectric.buildActivity(RecomHomeActivity.class, next).setup().get();
        View root = home.getWindow().getDecorView();
        // Polls until the name, a tip state and the hit record have all rendered, before the rest
        // is read.
        AppHarness.waitFor(() -> AppHarness.texts(root).containsAll(List.of("老周看球", "进行中", "近20场命中13场")));
        List<String> shown = AppHarness.texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("金牌专家", "专注英超十年", "粉丝1200人", "最长连红", "5",
                "擅长赛事", "英超", "命中率 70%")));

        TextView follow = home.findViewById(R.id.id_txt_follow);
        assertEquals("关注", follow.getText().toString());
        home.findViewById(R.id.id_layout_follow).performClick();
        // The label changes to 已关注 straight after the click.
        assertEquals("已关注", follow.getText().toString());
        List<String> followed = AppHarness.texts(AppHarness.tabPage(main, R.id.id_layout_expert, 4, "老周看球"));
        // 西甲小马 was never followed, so the 关注 page must not list it.
        assertFalse(followed.toString(), followed.contains("西甲小马"));

        // A second click unfollows, and the label goes back to 关注.
        home.findViewById(R.id.id_layout_follow).performClick();
        assertEquals("关注", follow.getText().toString());
    }
}
