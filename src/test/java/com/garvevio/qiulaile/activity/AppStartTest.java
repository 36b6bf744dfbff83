package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.business.Md5Util;
import com.garvevio.server.GreeterStubWrapper;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as on a phone, with the stand-in backend at the server address that its resources name:
 * launcher, guide on a first run, main screen, and the main screen's DataCenter and UserInfoManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String PHONE = "13800000002";

    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(Paths.get("stubs/backend/standin-data.txt")).start(port());
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTodaysMatches() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.id_guide_layout_start).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceHelper.isGuide(guide));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View content = main.findViewById(R.id.content);
        waitFor(() -> texts(content).contains("曼城"));
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.containsAll(List.of("即时", "利物浦", "赫塔费", "皇家马德里")));
        assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void aMatchAnalysisReachesItsListenerOnTheMainThread() {
        MainActivity main = startMain();
        List<Object> delivered = new ArrayList<>();
        main.dataCenter.asyncGetAnalysisInfo(MatchType.JingCai, 1001, 4, (data, extra) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            delivered.add(data);
            delivered.add(extra);
        });
        waitFor(() -> !delivered.isEmpty());

        Interface.MatchAnalysisInfo analysis = (Interface.MatchAnalysisInfo) delivered.get(0);
        assertEquals("晴 18℃", analysis.getFieldWeather());
        assertEquals("2:1", analysis.getPrediction().getScoreResult());
        assertEquals(4, delivered.get(1));
        assertSame(analysis, main.dataCenter.getAnalysisInfo(MatchType.JingCai, 1001));
    }

    @Test
    public void theStoredAccountLogsInAtStartAndLogsOut() throws Exception {
        register("tester", "secret1");
        backend.setVipLevel(PHONE, 1);

        MainActivity main = startMain();
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals("tester", main.dataCenter.getUserInfo().getUsername());
        assertEquals(1, main.userCenter.getVipLevel());
        waitFor(() -> "VIP".equals(((TextView) main.findViewById(R.id.id_txt_soccer)).getText().toString()));

        // Log out as the user centre's exit button does; the timer's retry then finds no account.
        main.userCenter.saveAccount("", "", "", "");
        main.userCenter.clear();
        assertFalse(main.userCenter.isLoggedIn());
        assertNull(main.userCenter.loadUserInfo());
        main.userCenter.login(true, main, true);
        assertFalse(main.userCenter.isLoggedIn());
        assertEquals(0, main.userCenter.getVipLevel());
    }

    /** Makes the account on the backend and stores it on the device, as registering in the app does. */
    private void register(String name, String password) throws InterruptedException {
        GreeterStubWrapper wrapper = new GreeterStubWrapper("127.0.0.1", port());
        try {
            wrapper.GetCheckCode(Interface.CheckCodeRequest.newBuilder().setPhoneNumber(PHONE).build());
            Interface.CheckCode code = Interface.CheckCode.newBuilder().setValue(backend.checkCode(PHONE)).build();
            Interface.Salt salt = wrapper.GetNewSalt(Interface.NewSaltRequest.newBuilder()
                    .setPhoneNumber(PHONE).setCheckCode(code).build()).getSalt();
            String hash = Md5Util.md5(Md5Util.md5(password) + salt.getValue());
            assertEquals(Interface.RUErrorCode.RU_OK, wrapper.Register(Interface.RegisterRequest.newBuilder()
                    .setCheckCode(code).setUserInfo(Interface.UserInfo.newBuilder().setPhoneNumber(PHONE)
                            .setUsername(name).setSalt(salt).setPassword(hash)).build()).getErrCode());

            ContentValues row = new ContentValues();
            row.put("phone_number", PHONE);
            row.put("password_md5", hash);
            row.put("salt", salt.getValue());
            row.put("nick", name);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ZuCaiApp.UserInfoProvider_Url, row);
        } finally {
            wrapper.shutdown();
        }
    }

    /** The main screen once its start-up thread is through (the common config is its last read). */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.GetCommonConfig() != null);
        assertSame(main, MainActivity.getInstance());
        return main;
    }

    private static int port() {
        return RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_port);
    }

    static void waitFor(BooleanSupplier condition) {
        waitFor(condition, -10000);
    }

    /** Idles the main looper until the condition holds; a negative timeout fails when it runs out. */
    static void waitFor(BooleanSupplier condition, long timeoutMillis) {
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
    static List<String> texts(View view) {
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
}
