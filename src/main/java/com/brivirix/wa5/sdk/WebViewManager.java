/*
 * Loads a pay page in a full-screen WebView added over an Activity, so the context passed in must
 * be an Activity. The view starts hidden, with JavaScript on and network images blocked. Each
 * manager has at most one pending 30 s timeout, which startTimer and cancelTimer replace or drop.
 * The loading dialog appears only if the constructor allowed it.
 */
package com.brivirix.wa5.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Timer;

/**
 * Shows a pay page in a WebView over the pay activity (PayWebViewClient handles its links); a page
 * that takes over 30 s sends message 1 to the caller's handler.
 */
public class WebViewManager {

    /**
     * 30000 ms is the 30 s a page may take before TimeoutTask runs.
     */
    private static final long TIMEOUT = 30000L;

    final Context context;
    private final boolean loadingShown;
    WebView webView;
    Handler handler;
    String currentUrl;
    String fallbackUrl;
    boolean timedOut;
    private Timer timer;
    private ProgressDialog loading;

    public WebViewManager(Context context, boolean loadingShown) {
        this.context = context;
        this.loadingShown = loadingShown;
    }

    public void showWebView(String url, Handler handler) {
        this.handler = handler;
        webView = new WebView(context);
        // The view is added hidden, so it covers nothing until it is made visible again.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new PayWebViewClient(this, (byte) 0));
        ((Activity) context).addContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The timer starts before loadUrl, so the whole load counts towards the 30 s.
        startTimer(this);
        webView.loadUrl(url);
    }

    static void startTimer(WebViewManager manager) {
        // Any earlier timer is cancelled first, so a second call restarts the wait rather than
        // leaving two timeouts pending.
        cancelTimer(manager);
        manager.timer = new Timer();
        // TimeoutTask runs once, on the Timer's own thread, after TIMEOUT ms.
        manager.timer.schedule(new TimeoutTask(manager), TIMEOUT);
    }

    static void cancelTimer(WebViewManager manager) {
        if (manager.timer != null) {
            manager.timer.cancel();
            manager.timer = null;
        }
    }

    /** Hands a link to the app that takes it (a pay app or the browser). */
    static void openUrl(WebViewManager manager, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.context.startActivity(intent);
    }

    void showLoading(Context context, String message) {
        // Shows at most one dialog at a time, and none at all when the manager was built with
        // loadingShown false.
        if (loadingShown && (loading == null || !loading.isShowing())) {
            loading = ProgressDialog.show(context, null, message);
        }
    }

    void dismissMyLoading() {
        // Safe to call when no dialog was ever shown.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
