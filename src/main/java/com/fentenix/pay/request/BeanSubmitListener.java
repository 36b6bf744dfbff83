/*
 * Adapter that RequestManager.submitBean hands to HttpReqTask.checkFbVcode. It forwards success
 * and error JSON to the caller's ResponseCallback and leaves the other hooks empty.
 */
package com.fentenix.pay.request;

import org.json.JSONObject;

import com.fentenix.listener.PaymentListener;

class BeanSubmitListener implements PaymentListener {
    final RequestManager owner;
    final RequestManager.ResponseCallback callback;

    BeanSubmitListener(RequestManager owner, RequestManager.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dismissPD() {

    }

    @Override
    public void onError(JSONObject jsonObj) {
        if (jsonObj != null) {
            callback.onFailure(jsonObj);
        }
    }

    @Override
    public void onPostExecute(JSONObject jsonObj) {
        // A null response is dropped rather than reported as success or failure.
        if (jsonObj != null) {
            callback.onSuccess(jsonObj);
        }

    }

    @Override
    public void onPreExecute() {

    }

}
