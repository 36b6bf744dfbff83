/*
 * Adapter that RequestManager.sendEncrypted hands to HttpReqTask.login. It forwards non-null JSON
 * to the ResponseCallback, and unlike the other request listeners in this package it also closes a
 * loading dialog.
 */
package com.fentenix.pay.request;

import org.json.JSONObject;

import com.fentenix.listener.PaymentListener;
import com.fentenix.ui.widget.LoadingDialog;

class EncryptedRequestListener implements PaymentListener {
    final RequestManager owner;
    final RequestManager.ResponseCallback callback;

    EncryptedRequestListener(RequestManager owner, RequestManager.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dismissPD() {
        // Closes whichever loading dialog is currently shown, through LoadingDialog's static call,
        // so no dialog reference is kept here.
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onError(JSONObject jsonObj) {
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
