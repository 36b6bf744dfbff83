/*
 * Walks the app from its launcher on a 360 x 740 dp screen with native graphics, building each
 * screen with Robolectric from the intent the previous touch started. On each screen reached,
 * checkScreen recurses through visible views and asserts that every control or non-empty text has
 * size, enough height for a line, its centre on the window and, for controls outside scrollers,
 * that a finger at its centre presses it. touch and press send MotionEvents through the root view
 * instead of calling performClick. Calls of waitFor with a condition that never holds act as timed
 * pauses that let posted work run.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program from its launcher on a phone of 360 x 740 dp, with real text measuring: each screen
 * within three touches (guide, main tabs, lottery type choice, sign-in, settings, match settings and
 * its league filter, an expert's page, a tip) is reached by touches, and each control and text on it
 * has room, lies on the screen and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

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
    public void everyControlWithinThreeTouchesHasRoomOnTheScreenAndTakesATouch() {
        // The launcher intent starts the splash screen; its started intent leads to the guide,
        // whose start button leads to main, as on a first start.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opens(guide, guide.findViewById(R.id.id_guide_layout_start)))
                .setup().get();
        // Waits until the common config has loaded before touching the tabs.
        AppHarness.waitFor(() -> main.GetCommonConfig() != null);
        View decor = main.getWindow().getDecorView();

        // The bottom bar's tabs, by their words (a page of the expert tab has an id_layout_expert too).
        int[] tabs = {R.id.match_tab, R.id.recommend_tab, R.id.expert_tab, R.id.mine_tab};
        for (int tab : tabs) {
            closeCoachMarks(decor);
            // Each bottom tab is touched through its parent, the cell holding the label view.
            touch(decor, (View) main.findViewById(tab).getParent());
            AppHarness.waitFor(() -> false, 2000);
            // Coach marks are closed before the touch, which they would cover, and again after it,
            // since the new tab may show another one.
            closeCoachMarks(decor);
            checkScreen(decor);
            ViewGroup strip = tabStrip(main.findViewById(R.id.content));
            // If the tab has a page-title strip, each title is touched in turn and its page
            // checked once the pager settles; a tab without one skips the loop.
            for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
                touch(decor, strip.getChildAt(i));
                drawFrames(decor);
                checkScreen(decor);
            }
        }

        // Settings open from main; the about row's intent is only resolved to its class, not
        // started.
        Activity settings = screen(SettingActivity.class, opens(main, main.findViewById(R.id.id_layout_settting)));
        assertEquals(AboutZcjActivity.class.getName(),
                component(settings, opens(settings, settings.findViewById(R.id.about_zcj_line))));
        screen(UserCenterActivity.class, opens(main, AppHarness.find(decor, "登录/注册")));

        touch(decor, (View) main.findViewById(R.id.match_tab).getParent());
        AppHarness.waitFor(() -> false, 1000);
        // The lottery type control opens a popup window, which is outside main's window, so its
        // content root is checked on its own.
        touch(decor, main.findViewById(R.id.lottery_type_layout));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        checkScreen(popup.getContentView().getRootView());
        // 竞彩, whose matches the expert tab's 比赛 page lists (a first start shows 全部).
        touch(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.id_layout_jing));
        // Choosing the item closes the popup.
        assertTrue(!popup.isShowing());

        // The toolbar image opens match settings, and its filter row opens the league filter.
        Activity matchSettings = screen(MatchSettingActivity.class, opens(main, main.findViewById(R.id.id_toolbar_img)));
        screen(MatchFilterActivity.class, opens(matchSettings, matchSettings.findViewById(R.id.match_filter_line)));

        touch(decor, (View) main.findViewById(R.id.expert_tab).getParent());
        AppHarness.waitFor(() -> false, 1000);
        // onScreen skips pager pages off the screen, so the visible page title is found rather
        // than a same-named text elsewhere.
        touch(decor, onScreen(main.findViewById(R.id.content), "专家"));
        drawFrames(decor);
        AppHarness.waitFor(() -> onScreen(decor, "老周看球") != null);
        // The expert's name shows once the list loads; its clickable ancestor opens the expert's
        // page.
        screen(RecomHomeActivity.class, opens(main, AppHarness.clickable(onScreen(decor, "老周看球"))));
        touch(decor, onScreen(main.findViewById(R.id.content), "比赛"));
        drawFrames(decor);
        AppHarness.waitFor(() -> onScreen(decor, "老周看球") != null);
        // The 比赛 page lists the same expert's tip, which opens the tip screen.
        screen(RecomMatchActivity.class, opens(main, AppHarness.clickable(onScreen(decor, "老周看球"))));
    }

    /** Draws the window a second long, as the screen does, so that a pager's scroll to the touched page ends. */
    private static void drawFrames(View decor) {
        // The bitmap matches the window size, so each draw covers the whole decor view.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms, about 0.96 s of looper time, each followed by a draw so that
        // scrolling advanced during draw moves on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        AppHarness.waitFor(() -> false, 500);
    }

    /** A first start's coach marks cover the screen until they are touched. */
    private static void closeCoachMarks(View decor) {
        for (String text : new String[] {"点这里切换彩种，全部比赛也在这里", "点这里查看比赛列表"}) {
            // Each mark is touched through its clickable ancestor only when present; both texts
            // are tried in order.
            if (AppHarness.find(decor, text) != null) {
                touch(decor, AppHarness.clickable(AppHarness.find(decor, text)));
            }
        }
    }

    /** The strip of page titles of the shown SlidingTabLayout under view. */
    private static ViewGroup tabStrip(View view) {
        // The first child of a shown SlidingTabLayout is taken as its strip; the search is
        // depth-first and returns the first hit.
        if (view instanceof com.garvevio.view.SlidingTabLayout && view.isShown()) {
            return (ViewGroup) ((ViewGroup) view).getChildAt(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup strip = tabStrip(((ViewGroup) view).getChildAt(i));
            if (strip != null) {
                return strip;
            }
        }
        return null;
    }

    /** The text view whose text is text under view, not in a pager's pages off the screen. */
    private static View onScreen(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Inside a ViewPager only the child whose left edge equals the pager's scroll offset
            // is searched; with 360 px pages and scrollX 360, only the page at left 360 is.
            View found = view instanceof ViewPager && child.getLeft() != view.getScrollX() ? null : onScreen(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the screen that intent names and checks it. */
    private Activity screen(Class<? extends Activity> type, Intent intent) {
        // The intent must resolve to the expected class before the activity is built from it.
        assertEquals(type.getName(), component(RuntimeEnvironment.getApplication(), intent));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHarness.waitFor(() -> false, 1500);
        checkScreen(activity.getWindow().getDecorView());
        return activity;
    }

    private static String component(android.content.Context context, Intent intent) {
        // An explicit intent gives its class directly; an implicit one is resolved through the
        // package manager.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** Touches control and returns the activity that the touch started. */
    private static Intent opens(Activity activity, View control) {
        touch(activity.getWindow().getDecorView(), control);
        AppHarness.waitFor(() -> false, 500);
        // Consumes the activity's next started intent; a touch that started nothing fails with the
        // control's description.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("touch on " + describe(control) + " started nothing", next != null);
        return next;
    }

    /** Each shown control (a view with a click listener, a text, an edit box) of the window. */
    private static void checkScreen(View root) {
        Rect screen = box(root);
        check(root, root, screen);
    }

    private static void check(View root, View view, Rect screen) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control is anything with a click listener or an edit box; plain texts are checked only
        // when non-empty.
        boolean control = view.hasOnClickListeners() || view instanceof android.widget.EditText;
        if (control || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Rect box = box(view);
            assertTrue(describe(view) + " has no room: " + box.toShortString(), box.width() > 0 && box.height() > 0);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                TextView text = (TextView) view;
                // The text area inside the compound padding must be at least three quarters of a
                // line; with line height 20 px that is 15 px, by integer division.
                assertTrue(describe(view) + " cuts its text: " + box.toShortString(), text.getHeight()
                        - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom() >= text.getLineHeight() * 3 / 4);
            }
            // Views in a scroller can lie off the screen, so the on-screen and touch checks apply
            // only outside scrollers.
            if (!inScroller(view)) {
                assertTrue(describe(view) + " is off the screen: " + box.toShortString(),
                        screen.contains(box.centerX(), box.centerY()));
                if (control) {
                    press(root, view);
                }
            }
        }
        // Children of list and recycler views are not visited.
        if (view instanceof ViewGroup && !(view instanceof AbsListView) && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Of a pager's pages, only the one on screen.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    check(root, child, screen);
                }
            }
        }
    }

    /** A finger down at the centre of control presses it (nothing else takes the touch), then leaves it. */
    private static void press(View root, View control) {
        Rect box = box(control);
        long now = SystemClock.uptimeMillis();
        // Both events use the centre of the box in window coordinates, the root's frame.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        AppHarness.waitFor(() -> false, 200);
        // Read while the finger is still down; the following ACTION_CANCEL ends the gesture
        // without a click.
        boolean pressed = control.isPressed();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_CANCEL, box.centerX(), box.centerY(), 0));
        assertTrue("a touch at the centre of " + describe(control) + " " + box.toShortString() + " does not reach it", pressed);
    }

    /** A finger down and up at the centre of control, which must take it. */
    private static void touch(View root, View control) {
        // Unlike press, this asserts visibility and size first and ends with ACTION_UP, so the
        // control's click runs.
        assertTrue(describe(control) + " is not shown", control.isShown());
        Rect box = box(control);
        assertTrue(describe(control) + " has no room: " + box.toShortString(), box.width() > 0 && box.height() > 0);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        AppHarness.waitFor(() -> false, 200);
        assertTrue("a touch at the centre of " + describe(control) + " does not reach it", control.isPressed());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        AppHarness.waitFor(() -> false, 200);
    }

    private static boolean inScroller(View view) {
        // Walks parents until one is not a View; any scrolling container among them counts.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof AbsListView || parent instanceof RecyclerView
                    || parent instanceof android.widget.HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        // Window coordinates match the frame of the screen box from checkScreen, so boxes compare
        // directly.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String describe(View view) {
        // Ids in the app's own package, whose top byte is 0x7f, get their resource name; others,
        // such as NO_ID (-1, whose top byte is 0xff), get none.
        String id = view.getId() >>> 24 == 0x7f ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + id + AppHarness.texts(view);
    }
}
