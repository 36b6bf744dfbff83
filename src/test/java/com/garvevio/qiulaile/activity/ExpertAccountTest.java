/*
 * Tests the mine tab's expert entries on a tall h2000dp screen, for an account that is registered
 * and stored before each test. The tests cover the certification form with its validation and
 * pending state, an expert editing their description and finding it on their home page, and the
 * fans list. The auth level is changed on the backend between clicks, and the test expects the
 * auth entry to act on the new level at the next click.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

/** The mine tab's expert entries: applying for certification, editing the description, the fans list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpertAccountTest {

    private static final String PHONE = "13800000044";

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * Switches to the mine tab, then idles the main looper so the work posted by the tab switch
     * has run before the caller clicks anything.
     */
    private static MainActivity mineTab(MainActivity main) {
        main.findViewById(R.id.id_layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void anApplicationIsSentThenPendingThenCertified() {
        MainActivity main = mineTab(AppHarness.startMain());
        main.findViewById(R.id.id_layout_auth).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyAuthActivity.class.getName(), next.getComponent().getClassName());

        ApplyAuthActivity apply = Robolectric.buildActivity(ApplyAuthActivity.class, next).setup().get();
        ((EditText) apply.findViewById(R.id.id_txt_name)).setText("张三");
        // With only a name filled in, the submit is refused, and the toast names the ID card field
        // as the one missing.
        apply.findViewById(R.id.id_txt_submit).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.id_txt_idcard)).setText("110101199001011234");
        ((EditText) apply.findViewById(R.id.id_txt_desc)).setText("英超数据分析");
        apply.findViewById(R.id.id_txt_submit).performClick();
        assertEquals("认证资料已提交", ShadowToast.getTextOfLatestToast());
        // A submit that succeeds closes the form.
        assertTrue(apply.isFinishing());

        main.findViewById(R.id.id_layout_auth).performClick();
        // While the application is pending, the auth entry only shows a toast. The null from
        // getNextStartedActivity shows that no screen was opened.
        assertEquals("认证资料审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        backend.setAuthLevel(PHONE, 1, "认证通过");
        main.findViewById(R.id.id_layout_auth).performClick();
        // Once level 1 is set, the next click hides the auth entry and shows the recommendation
        // entry instead of opening a screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_layout_rcm).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_layout_auth).getVisibility());
    }

    @Test
    public void anExpertEditsTheDescriptionShownOnTheirHome() {
        backend.setAuthLevel(PHONE, 1, "认证通过");
        MainActivity main = mineTab(AppHarness.startMain());
        // The edit icon starts the editor only once the account's state has loaded, so the click
        // is repeated until an intent is queued. peek leaves that intent in place for the get
        // below.
        AppHarness.waitFor(() -> {
            main.findViewById(R.id.id_img_edit).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InforEditActivity.class.getName(), next.getComponent().getClassName());

        InforEditActivity edit = Robolectric.buildActivity(InforEditActivity.class, next).setup().get();
        ((TextView) edit.findViewById(R.id.id_txt_desc)).setText("只看英超");
        edit.findViewById(R.id.id_txt_submit).performClick();
        assertTrue(edit.isFinishing());

        main.findViewById(R.id.id_layout_rcm).performClick();
        next = shadowOf(main).getNextStartedActivity();
        // The recommendation entry opens RecomHomeActivity with isPersonal true. The description
        // saved in the editor must show there, next to the username.
        assertTrue(next.getBooleanExtra("isPersonal", false));
        RecomHomeActivity home = Robolectric.buildActivity(RecomHomeActivity.class, next).setup().get();
        View root = home.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.texts(root).contains("只看英超"));
        assertTrue(AppHarness.texts(root).contains("tester"));
    }

    @Test
    public void theFansListShowsTheExpertsFans() {
        backend.setAuthLevel(PHONE, 1, "认证通过");
        MainActivity main = mineTab(AppHarness.startMain());
        main.findViewById(R.id.id_layout_fans).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ExpertFansActivity fans = Robolectric.buildActivity(ExpertFansActivity.class, next).setup().get();
        View list = fans.findViewById(R.id.id_list_expert_fans);
        // Waits until one fan's name shows, then checks that the other is listed as well.
        AppHarness.waitFor(() -> AppHarness.texts(list).contains("球迷二号"));
        List<String> shown = AppHarness.texts(list);
        assertTrue(shown.toString(), shown.contains("球迷一号"));
    }
}
