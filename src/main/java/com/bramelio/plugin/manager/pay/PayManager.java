/*
 * Holds the plugin's shared state in one process-wide instance. It keeps the caller's settings
 * (context, result receiver or activity, loading view, whether to check the environment) and flags
 * recording what the current pay's checks found. All access goes through plain getters and setters
 * with no locking, so each value is whatever the last setter left. PayRouter sets paying back to
 * false when a result goes out, and OrderInfoFactory reads orderInfo every time it builds a
 * request.
 */
package com.bramelio.plugin.manager.pay;

import android.app.Activity;
import android.content.Context;

import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.manager.route.impl.ReceivePayResult;
import com.bramelio.plugin.view.LoadingView;

import java.util.HashMap;

/** The plugin's state: the caller's settings and what the checks of the current pay found. */
public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private Context context;
    private boolean initialized;
    /**
     * True while a pay is running; PayRouter.sendResult clears it before handing over the result.
     */
    private boolean paying;
    /**
     * When both this receiver and the result activity are set, PayRouter uses the receiver and
     * ignores the activity.
     */
    private ReceivePayResult callResultReceiver;
    private Activity callResultActivity;
    private LoadingView loadingView;
    /**
     * Starts true, so the environment checks stay on unless the caller turns them off.
     */
    private boolean checkEnvironment = true;
    private long callStartTime;
    private boolean mainThreadVerified;
    private boolean permissionVerified;
    private RequestParams requestParams;
    /**
     * Null until setOrderInfo is called; until then, OrderInfoFactory builds requests from each
     * request's own fields alone.
     */
    private HashMap<String, String> orderInfo;
    /**
     * Each installed flag pairs with a checked flag, so a false result from a lookup can be told
     * apart from a lookup that never ran.
     */
    private boolean wechatInstalled;
    private boolean wechatChecked;
    private boolean qqInstalled;
    private boolean qqChecked;
    private boolean environmentChecked;
    private boolean dynamicLibLoaded;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isPaying() {
        return paying;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public ReceivePayResult getCallResultReceiver() {
        return callResultReceiver;
    }

    public void setCallResultReceiver(ReceivePayResult callResultReceiver) {
        this.callResultReceiver = callResultReceiver;
    }

    public Activity getCallResultActivity() {
        return callResultActivity;
    }

    public void setCallResultActivity(Activity callResultActivity) {
        this.callResultActivity = callResultActivity;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public boolean isCheckEnvironment() {
        return checkEnvironment;
    }

    public void setCheckEnvironment(boolean checkEnvironment) {
        this.checkEnvironment = checkEnvironment;
    }

    /** Notes when the current pay call began. */
    public void markCallStart() {
        // Wall-clock milliseconds, so the stored time shifts if the device clock is changed.
        callStartTime = System.currentTimeMillis();
    }

    public boolean isMainThreadVerified() {
        return mainThreadVerified;
    }

    public void setMainThreadVerified(boolean mainThreadVerified) {
        this.mainThreadVerified = mainThreadVerified;
    }

    public boolean isPermissionVerified() {
        return permissionVerified;
    }

    public void setPermissionVerified(boolean permissionVerified) {
        this.permissionVerified = permissionVerified;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    /** The fields that every request of this app carries (OrderInfoFactory.create). */
    public HashMap<String, String> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(HashMap<String, String> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setWechatInstalled(boolean wechatInstalled) {
        this.wechatInstalled = wechatInstalled;
    }

    public void setWechatChecked(boolean wechatChecked) {
        this.wechatChecked = wechatChecked;
    }

    public void setQqInstalled(boolean qqInstalled) {
        this.qqInstalled = qqInstalled;
    }

    public void setQqChecked(boolean qqChecked) {
        this.qqChecked = qqChecked;
    }

    public void setEnvironmentChecked(boolean environmentChecked) {
        this.environmentChecked = environmentChecked;
    }

    public boolean isDynamicLibLoaded() {
        return dynamicLibLoaded;
    }

    public void setDynamicLibLoaded(boolean dynamicLibLoaded) {
        this.dynamicLibLoaded = dynamicLibLoaded;
    }
}
