/*
 * Prints what a user would see on each screen of a cold start. First it starts the backend on the
 * port named in the app's own resources. Then it follows the intent each screen starts: splash,
 * guide, then the main screen and each of its four tabs. print walks each window's view tree and
 * prints the texts of visible views, with each list row joined onto one line by rows. It asserts
 * nothing, and the backend is stopped even when a step throws.
 */
package com.garvevio.qiulaile.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.StandInBackend;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as on a phone and prints what each screen that opens shows: the stand-in
 * backend, then the launcher, the guide of a first run and the main screen with its four tabs.
 * Not a test (surefire's default includes leave it out); the README's "Start" runs it with
 * mvn -B test -Dtest=StartWalkthrough.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalkthrough {

    @Test
    public void start() throws Exception {
        // The port comes from the same integer resource the app reads, so the app's requests reach
        // this backend. The data path is relative to the working directory the build runs in.
        StandInBackend backend = new StandInBackend(Paths.get("stubs/backend/standin-data.txt"))
                .start(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_port));
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            // The splash screen shows nothing and only starts the next activity; this prints where
            // it leads.
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("== SplashActivity (no layout) opens " + next.getComponent().getShortClassName());

            // The guide is built from the splash screen's recorded intent, just as the system
            // would launch it.
            Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            print(guide);
            guide.findViewById(R.id.id_guide_layout_start).performClick();
            next = shadowOf(guide).getNextStartedActivity();
            System.out.println("   tap on the start button opens " + next.getComponent().getShortClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The main screen is printed only after it holds the server's common config and its
            // content shows at least one list row. Printing earlier would show an empty screen.
            AppHarness.waitFor(() -> main.GetCommonConfig() != null);
            AppHarness.waitFor(() -> rows(main.findViewById(R.id.content)).size() > 0);
            print(main);
            // Tabs are tapped in this order, and each print shows the screen after the tap.
            int[] tabs = {R.id.id_layout_recommend, R.id.id_layout_expert, R.id.id_layout_mine, R.id.id_layout_match};
            for (int tab : tabs) {
                main.findViewById(tab).performClick();
                // The condition never holds, so the call serves as a fixed 3000 pause for the tab
                // to load its data. The walkthrough carries on when the wait ends.
                AppHarness.waitFor(() -> false, 3000);
                System.out.println("   tap on tab " + main.getResources().getResourceEntryName(tab) + ":");
                print(main);
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Prints a header with the activity's class name, then the whole decor view, so text in the
     * window's frame is printed as well.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "   ");
    }

    /** Texts of visible views; each row of a list on one line. */
    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are both skipped, along with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Lists are not walked child by child; each row becomes one line, so a row's texts stay
        // together.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            for (String row : rows(view)) {
                System.out.println(indent + "row: " + row);
            }
        } else if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so they print here; views with empty text
            // add no blank lines.
            if (((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Of a pager's pages, only the one on screen.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child, indent);
                }
            }
        }
    }

    /**
     * Collects one string per row from every visible list under the view, joining the row's texts
     * with " | ". It returns an empty list for a null view, a hidden view, or a view with no list
     * inside, so the size check on the main screen simply waits.
     */
    private static List<String> rows(View view) {
        List<String> rows = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return rows;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                List<String> texts = AppHarness.texts(((ViewGroup) view).getChildAt(i));
                // Rows with no text, such as separators or empty frames, are left out, so the
                // count reflects only rows with content.
                if (!texts.isEmpty()) {
                    rows.add(String.join(" | ", texts));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }
}
