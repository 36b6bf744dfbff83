package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.Md5Util;
import com.garvevio.server.GreeterStubWrapper;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the app-level tests share: the stand-in backend at the app's server address, the started main screen, waiting. */
public final class AppHarness {

    /** The stand-in backend on the port that R.integer.server_port names. */
    public static StandInBackend startBackend() throws Exception {
        // A new phone for each test: the update fetch that an earlier test's MainActivity scheduled
        // (DelayedUpdateDownloader, 30 s later) must not reach this test's app.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("DelayedUpdateDownloader$DownloadThread")) {
                thread.interrupt();
            }
        }
        return new StandInBackend(Paths.get("stubs/backend/standin-data.txt")).start(port());
    }

    /** Makes the account on the backend and stores it on the device, as registering in the app does. */
    public static void registerAndStore(StandInBackend backend, String phone, String name, String password)
            throws InterruptedException {
        GreeterStubWrapper wrapper = new GreeterStubWrapper("127.0.0.1", port());
        try {
            wrapper.GetCheckCode(Interface.CheckCodeRequest.newBuilder().setPhoneNumber(phone).build());
            Interface.CheckCode code = Interface.CheckCode.newBuilder().setValue(backend.checkCode(phone)).build();
            Interface.Salt salt = wrapper.GetNewSalt(Interface.NewSaltRequest.newBuilder()
                    .setPhoneNumber(phone).setCheckCode(code).build()).getSalt();
            String hash = Md5Util.md5(Md5Util.md5(password) + salt.getValue());
            assertEquals(Interface.RUErrorCode.RU_OK, wrapper.Register(Interface.RegisterRequest.newBuilder()
                    .setCheckCode(code).setUserInfo(Interface.UserInfo.newBuilder().setPhoneNumber(phone)
                            .setUsername(name).setSalt(salt).setPassword(hash)).build()).getErrCode());

            ContentValues row = new ContentValues();
            row.put("phone_number", phone);
            row.put("password_md5", hash);
            row.put("salt", salt.getValue());
            row.put("nick", name);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ZuCaiApp.UserInfoProvider_Url, row);
        } finally {
            wrapper.shutdown();
        }
    }

    /** The main screen once its start-up thread is through (the common config is its last read). */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.GetCommonConfig() != null);
        assertSame(main, MainActivity.getInstance());
        return main;
    }

    public static int port() {
        return RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_port);
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, -10000);
    }

    /** Idles the main looper until the condition holds; a negative timeout fails when it runs out. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + Math.abs(timeoutMillis);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                assertTrue("timed out", timeoutMillis > 0);
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of the text view with this id on the activity. */
    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A copy of the stand-in's data file with each text replaced by the one after it (pairs), for a backend that answers otherwise. */
    public static Path dataWith(String... replacements) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/backend/standin-data.txt")), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            assertTrue(replacements[i], text.contains(replacements[i]));
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Path copy = Files.createTempFile("standin-data", ".txt");
        copy.toFile().deleteOnExit();
        return Files.write(copy, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the lottery type chosen at the toolbar (0 竞彩, 1 北单, 2 胜负彩, 3 全部), as MainActivity saves it. */
    public static void storeLotteryPosition(int position) {
        ContentValues row = new ContentValues();
        row.put("position", position);
        row.put("radio_button_id", 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ZuCaiApp.SelectedMatchTypeProvider_Url, row);
    }

    /** The first shown ViewPager under view (a tab's page strip). */
    public static android.support.v4.view.ViewPager shownPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager && view.isShown()) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = shownPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the main screen's tab, shows its page index and returns that page's view once text shows in it. */
    public static View tabPage(MainActivity main, int tabId, int index, String expected) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager pager = shownPager(main.findViewById(R.id.content));
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        waitFor(() -> texts(page).contains(expected));
        return page;
    }

    /** The cart that a tip screen's cart button opens, once it lists rows rows. */
    public static ChoiceListActivity cartFrom(RecomMatchActivity tip, int rows) {
        tip.findViewById(R.id.id_layout_order_num).performClick();
        ChoiceListActivity cart = Robolectric.buildActivity(ChoiceListActivity.class, shadowOf(tip).getNextStartedActivity())
                .setup().get();
        android.widget.ListView list = cart.findViewById(R.id.id_chioce_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return cart;
    }

    /** The first view under root that shows text (within a longer text too). */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Clicks the nearest clickable view around view, as a finger on that row does. */
    public static void tap(View view) {
        clickable(view).performClick();
    }

    /** The nearest view around view that a tap on it goes to. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown text view whose text is text, under view. */
    public static View find(View view, String text) {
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
