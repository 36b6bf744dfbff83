/*
 * Singleton front for account requests. Each public method forwards to a private one, which wraps
 * its arguments in a protocol request object and passes it to an HttpReqTask call. It also passes
 * a listener built around the caller's ResponseCallback. Responses come back through those
 * listeners, which call onSuccess or onFailure only for non-null JSON. No request state is kept
 * here between calls.
 */
package com.fentenix.pay.request;

import android.text.TextUtils;

import com.fentenix.interfaces.Cryptor.PasswordCryptor;
import com.fentenix.interfaces.account.SessionInfo;
import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.interfaces.network.protocol.request.PhoneReq;
import com.fentenix.interfaces.network.protocol.request.ProfileReq;
import com.fentenix.interfaces.network.protocol.request.ResetPwdReq;
import com.fentenix.interfaces.network.protocol.request.SetPasswordReq;
import com.fentenix.interfaces.network.protocol.request.VerifyCodeReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPwdReq;

import org.json.JSONObject;

public class RequestManager {
    /**
     * Created lazily in the synchronized getInstance; the private constructor makes that the only
     * way to get one.
     */
    private static RequestManager instance;

    private RequestManager() {
    }

    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Receives each response as raw JSON: onSuccess from a listener's onPostExecute, onFailure
     * from its onError.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject jsonObj);

        void onFailure(JSONObject jsonObj);
    }

    // 加密请求
    private void sendEncryptedRequest(SessionInfo sessionInfo,
            final ResponseCallback callback) {

        // The server id is replaced by its PasswordCryptor form on the caller's own SessionInfo,
        // so the caller sees the changed value afterwards. An empty id is sent unchanged, and an
        // empty encryption result keeps the plain id.
        if (!TextUtils.isEmpty(sessionInfo.getServerId())) {
            String str = PasswordCryptor.encrypt(sessionInfo.getServerId());
            if (!TextUtils.isEmpty(str)) {
                sessionInfo.setServerId(str);
            }
        }

        LoginReq loginReq = new LoginReq(sessionInfo);
        // This listener is the only one here whose dismissPD closes the current loading dialog.
        HttpReqTask.getInstance().login(loginReq,
                new EncryptedRequestListener(this, callback));
    }

    public void sendEncrypted(SessionInfo sessionInfo,
            final ResponseCallback callback) {
        sendEncryptedRequest(sessionInfo, callback);
    }

    // 普通请求
    private void sendBeanRequest(String requestType, PayParams params,
            final ResponseCallback callback) {
        ResetPwdReq req = new ResetPwdReq(requestType, params);
        HttpReqTask.getInstance().resetPassword(req,
                new SendBeanListener(this, callback));
    }

    private void queryBeanRequest(PayParams param,
            final ResponseCallback callback) {
        // Only this request checks for a null callback and then sends nothing. The other methods
        // pass a null callback on to a listener that calls it once a non-null response arrives.
        if (callback == null) {
            return;
        }
        ProfileReq req = new ProfileReq(param);
        HttpReqTask.getInstance().register(req,
                new BeanRequestListener(this, callback));
    }

    private void postStringRequest(String phoneNo,
            final ResponseCallback callback) {
        final PhoneReq phoneReq = new PhoneReq(phoneNo);
        HttpReqTask.getInstance().requestRegisterCode(phoneReq,
                new StringPostListener(this, callback));
    }

    private void postBeanRequest(PayParams params,
            final ResponseCallback callback) {
        VerifyCodeReq messageReq = new VerifyCodeReq(params);
        HttpReqTask.getInstance().checkRegisterCode(messageReq,
                new BeanPostListener(this, callback));
    }

    private void sendPairRequest(String password1, String password2,
            final ResponseCallback callback) {
        // The passwords keep their order; sendPair supplies socialPwd first and loginPwd second.
        SetPasswordReq req = new SetPasswordReq(password1, password2);
        HttpReqTask.getInstance().modifyLoginPwd(req,
                new PairRequestListener(this, callback));
    }

    private void queryStringRequest(String password,
            final ResponseCallback callback) {
        VerifyPwdReq req = new VerifyPwdReq(password);
        HttpReqTask.getInstance().checkLoginPwd(req,
                new StringQueryListener(this, callback));

    }

    private void submitBeanRequest(final PayParams params,
            final ResponseCallback callback) {
        // postBean builds the same VerifyCodeReq from the params but sends it through
        // checkRegisterCode; this one goes through checkFbVcode.
        VerifyCodeReq messageReq = new VerifyCodeReq(params);
        HttpReqTask.getInstance().checkFbVcode(messageReq,
                new BeanSubmitListener(this, callback));
    }

    private void submitStringRequest(final String phoneNo,
            final ResponseCallback callback) {
        // postString builds the same PhoneReq but sends it through requestRegisterCode; this one
        // goes through requestFbSms.
        PhoneReq phoneReq = new PhoneReq(phoneNo);
        HttpReqTask.getInstance().requestFbSms(phoneReq,
                new StringSubmitListener(this, callback));
    }

    public void sendPair(String socialPwd, String loginPwd,
            final ResponseCallback callback) {
        sendPairRequest(socialPwd, loginPwd, callback);
    }

    public void sendBean(String requestType, PayParams params,
            final ResponseCallback callback) {
        sendBeanRequest(requestType, params, callback);
    }

    public void queryBean(PayParams param, final ResponseCallback callback) {
        queryBeanRequest(param, callback);
    }

    public void postString(String phoneNo, final ResponseCallback callback) {
        postStringRequest(phoneNo, callback);
    }

    public void postBean(PayParams params, final ResponseCallback callback) {
        postBeanRequest(params, callback);
    }

    public void queryString(String phoneNo, final ResponseCallback callback) {
        // The value named phoneNo is passed on as the password that queryStringRequest puts into
        // VerifyPwdReq.
        queryStringRequest(phoneNo, callback);
    }

    public void submitBean(PayParams params, final ResponseCallback callback) {
        submitBeanRequest(params, callback);
    }

    public void submitString(final String phoneNo,
            final ResponseCallback callback) {
        submitStringRequest(phoneNo, callback);
    }

}
