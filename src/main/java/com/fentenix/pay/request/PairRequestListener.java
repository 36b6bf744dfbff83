/*
 * Adapter that RequestManager.sendPair hands to HttpReqTask.modifyLoginPwd. It forwards success
 * and error JSON to the caller's ResponseCallback and leaves the dialog and pre-execute hooks
 * empty.
 */
package com.fentenix.pay.request;

import org.json.JSONObject;

import com.fentenix.listener.PaymentListener;

class PairRequestListener implements PaymentListener {
    final RequestManager owner;
    final RequestManager.ResponseCallback callback;

    PairRequestListener(RequestManager owner, RequestManager.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dismissPD() {

    }

    @Override
    public void onError(JSONObject jsonObj) {
        // A null payload reaches neither callback method, so the caller hears nothing for it.
        if (jsonObj != null) {
            callback.onFailure(jsonObj);
        }
    }

    @Override
    public void onPostExecute(JSONObject jsonObj) {
        if (jsonObj != null) {
            callback.onSuccess(jsonObj);
        }

    }

    @Override
    public void onPreExecute() {

    }

}
