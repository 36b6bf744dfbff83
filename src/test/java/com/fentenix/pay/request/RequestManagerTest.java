/*
 * Calls six of RequestManager's account methods with callbacks that record each reply as "Code
 * request: Msg" or "Code request failed: Msg". It waits for all the replies and checks the code at
 * the front of each. A second test removes the active network and expects code -2 with its message
 * from onFailure.
 */
package com.fentenix.pay.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.fentenix.interfaces.account.SessionInfo;
import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.sdk.main.FenteNix;
import com.garvevio.qiulaile.activity.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account API's requests go to the pay server, which is not rebuilt: each one's failure, the
 * SDK's Code -1 reply, reaches its ResponseCallback; without a network, its Code -2 reply does.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Filled by the SDK's callbacks and read after waitFor; its size is the number of replies so
     * far.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void init() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialises the SDK with an activity before any RequestManager call.
        FenteNix.init(activity, FenteNix.PORTRAIT, "3001");
    }

    @Test
    public void eachAccountRequestsFailureReachesItsCallback() {
        RequestManager api = RequestManager.getInstance();
        SessionInfo login = new SessionInfo();
        login.setClientId("13800000061");
        login.setServerId("secret1");
        PayParams account = new PayParams();
        account.setName("13800000061");
        account.setValue("123456");

        api.sendEncrypted(login, callback("login"));
        api.queryBean(account, callback("register"));
        api.sendBean("resetpwd", account, callback("reset password"));
        api.postString("13800000061", callback("register code"));
        api.postBean(account, callback("check register code"));
        api.submitBean(account, callback("check sms code"));
        // Waits until all six replies are in; they may arrive in a different order from the calls.
        AppHarness.waitFor(() -> replies.size() == 6, -60000);

        for (String reply : replies) {
            // split(" ")[0] takes the code, and the request name follows it, so a failing line
            // shows which request failed.
            assertEquals(reply, -1, Integer.parseInt(reply.split(" ")[0]));
        }
    }

    @Test
    public void withoutANetworkTheCallbackHearsCodeMinus2() {
        // A null active network gives the -2 reply checked below.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        RequestManager.getInstance().postString("13800000061", callback("register code"));
        AppHarness.waitFor(() -> replies.size() == 1, -60000);
        assertEquals("-2 register code failed: 网络连接失败，请检查网络设置（-2）", replies.get(0));
    }

    private RequestManager.ResponseCallback callback(String request) {
        return new RequestManager.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // optInt and optString give 0 and "" when Code or Msg is absent, so a reply
                // without a Code fails the -1 check.
                replies.add(json.optInt("Code") + " " + request + ": " + json.optString("Msg"));
            }

            @Override
            public void onFailure(JSONObject json) {
                replies.add(json.optInt("Code") + " " + request + " failed: " + json.optString("Msg"));
            }
        };
    }
}
