/*
 * Exercises GreeterStubWrapper against a StandInBackend that each test starts on a free loopback
 * port and loads from stubs/backend/standin-data.txt. Registration follows a fixed order: a check
 * code, then a new salt tied to that code, then Register. Every login fetches the account's salt
 * first. In both cases the password goes out as md5(md5(password) + salt value), never in plain
 * form. The second test checks that a match-list reply comes back already expanded.
 */
package com.garvevio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.garvevio.qiulaile.business.Md5Util;
import com.garvevio.stub.StandInBackend;

import java.net.ServerSocket;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client wrapper against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreeterStubWrapperTest {

    /**
     * Phone number of the only account these tests create.
     */
    private static final String PHONE = "13800000001";

    private StandInBackend backend;
    private GreeterStubWrapper wrapper;

    @Before
    public void start() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port. Closing the socket at once leaves that
        // port for the backend to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        backend = new StandInBackend(Paths.get("stubs/backend/standin-data.txt")).start(port);
        // The wrapper connects to the same loopback port the backend was started on.
        wrapper = new GreeterStubWrapper("127.0.0.1", port);
    }

    @After
    public void stop() throws Exception {
        // Shuts the client down first, then the backend it was talking to.
        wrapper.shutdown();
        backend.stop();
    }

    /**
     * Fetches the salt the backend holds for PHONE and sends the hashed password together with
     * that same salt. If GetLoginSalt returns null, because the account does not exist, getSalt
     * throws a NullPointerException, so this helper only works after Register.
     */
    private Interface.LoginResponse logIn(String password) {
        Interface.Salt salt = wrapper.GetLoginSalt(Interface.LoginSaltRequest.newBuilder()
                .setPhoneNumber(PHONE).build()).getSalt();
        return wrapper.Login(Interface.LoginRequest.newBuilder().setUserInfo(Interface.UserInfo.newBuilder()
                .setPhoneNumber(PHONE).setSalt(salt)
                .setPassword(Md5Util.md5(Md5Util.md5(password) + salt.getValue()))).build());
    }

    @Test
    public void registersThenLogsInOnlyWithTheRightPassword() {
        // A refused call (no such account yet) comes back as null, not as an error.
        assertNull(wrapper.GetLoginSalt(Interface.LoginSaltRequest.newBuilder().setPhoneNumber(PHONE).build()));

        assertEquals(Interface.RUErrorCode.RU_OK, wrapper.GetCheckCode(
                Interface.CheckCodeRequest.newBuilder().setPhoneNumber(PHONE).build()).getErrCode());
        // The check code is read from the backend's side. One CheckCode message is then used for
        // both GetNewSalt and Register.
        Interface.CheckCode code = Interface.CheckCode.newBuilder().setValue(backend.checkCode(PHONE)).build();
        Interface.Salt salt = wrapper.GetNewSalt(Interface.NewSaltRequest.newBuilder()
                .setPhoneNumber(PHONE).setCheckCode(code).build()).getSalt();
        // Registers with the salt just issued, hashing "secret1" the same way logIn hashes it
        // later.
        Interface.UserOPResponse registered = wrapper.Register(Interface.RegisterRequest.newBuilder()
                .setCheckCode(code).setUserInfo(Interface.UserInfo.newBuilder().setPhoneNumber(PHONE)
                        .setUsername("tester").setSalt(salt)
                        .setPassword(Md5Util.md5(Md5Util.md5("secret1") + salt.getValue()))).build());
        assertEquals(Interface.RUErrorCode.RU_OK, registered.getErrCode());

        Interface.LoginResponse right = logIn("secret1");
        assertEquals(Interface.RUErrorCode.RU_OK, right.getReponse().getErrCode());
        assertEquals("tester", right.getUserInfo().getUsername());

        // A wrong password still returns a response, unlike the refused salt call, but with a
        // non-OK code and no user info.
        Interface.LoginResponse wrong = logIn("secret2");
        assertNotEquals(Interface.RUErrorCode.RU_OK, wrong.getReponse().getErrCode());
        assertFalse(wrong.hasUserInfo());
    }

    @Test
    public void readsAPackedReplyBackWhole() {
        // Asks for the JingCai list in mode 2. The expected counts, ids, goals and club names
        // below come from the backend's data file.
        Interface.MatchLists lists = wrapper.getMatchLists(Interface.MatchListsRequest.newBuilder()
                .setMatchType(InterfaceBase.MatchType.JingCai).setMode(2).build());
        // No compressedInfo is left on the result, so the day lists below are read from the
        // message itself.
        assertFalse(lists.hasCompressedInfo());
        assertEquals(2, lists.getDayMatchListCount());
        Interface.Match first = lists.getDayMatchList(0).getMatchInfo(0);
        assertEquals(1001, first.getMatchId());
        assertEquals(2, first.getRealtimeScore().getHomeGoal());
        assertEquals("多特蒙德", lists.getDayMatchList(1).getMatchInfo(0).getAwayClub());
    }
}
