/*
 * Drives a payment page in the WebView owned by a WebViewManager and shares that manager's fields.
 * onPageStarted records the current URL and clears timedOut, onLoadResource starts or stops the
 * manager's timeout by comparing each resource with that URL, and TimeoutTask sets timedOut, which
 * onPageFinished checks before it shows the view. Load and SSL errors destroy the WebView. Every
 * navigation is taken over in shouldOverrideUrlLoading: one host prefix reloads in place and the
 * rest go to WebViewManager.openUrl.
 */
package com.brivirix.wa5.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivirix.sdk.common.utils.AppInstallChecker;

/**
 * 支付回调类
 */
final class PayWebViewClient extends WebViewClient {
    final WebViewManager manager;

    /**
     * 支付回调类 启动构造函数
     */
    private PayWebViewClient(WebViewManager manager) {
        this.manager = manager;
    }

    /**
     * The byte parameter does nothing; it only gives this package-visible constructor a signature
     * that differs from the private one.
     */
    PayWebViewClient(WebViewManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        // A resource other than the page URL, such as an image or script, cancels the running
        // timeout.
        if (this.manager.currentUrl != null && !this.manager.currentUrl.equals(str)) {
            WebViewManager.cancelTimer(this.manager);
        }
        // A load of the page URL itself starts the timeout; while currentUrl is null, which it is
        // before the first onPageStarted, neither branch runs.
        if (this.manager.currentUrl != null && this.manager.currentUrl.equals(str)) {
            WebViewManager.startTimer(this.manager);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Stops the timeout, re-enables images and shows the view unless it timed out. It then
        // clears the cache and history; the page stays for the user.
        WebViewManager.cancelTimer(this.manager);
        this.manager.webView.getSettings().setBlockNetworkImage(false);
        if (!this.manager.timedOut && this.manager.webView.getVisibility() == View.GONE) {
            this.manager.webView.setVisibility(View.VISIBLE);
        }
        this.manager.webView.clearCache(true);
        this.manager.webView.clearHistory();
        this.manager.dismissMyLoading();
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The loading indicator shown here is dismissed in onPageFinished or in either error
        // callback.
        this.manager.showLoading(this.manager.context, "加载...");
        this.manager.currentUrl = str;
        // Clears the flag TimeoutTask may have set for an earlier page, so this page can become
        // visible when it finishes.
        this.manager.timedOut = false;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // This error callback is the older form that takes an error code and description.
        super.onReceivedError(webView, i, str, str2);
        this.manager.dismissMyLoading();
        // The WebView is unusable after destroy, and later callbacks that touch manager.webView
        // would act on a destroyed view.
        this.manager.webView.destroy();
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Cancelling refuses the page when its certificate fails, and the WebView is then
        // destroyed.
        sslErrorHandler.cancel();
        this.manager.dismissMyLoading();
        this.manager.webView.destroy();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The result of the super call is ignored, because this method returns true on every path
        // and so the WebView never loads the URL by itself.
        super.shouldOverrideUrlLoading(webView, str);
        Log.e("invoice", "shouldOverrideUrlLoading   url-----" + str);
        // Checks run in this order and only the first match applies. A URL holding one of the two
        // https hosts, for example, goes to openUrl even if it would also match a later rule.
        if (str.startsWith("weixin://wap/pay?")) {
            try {
                WebViewManager.openUrl(this.manager, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.startsWith("alipays://platformapi/startApp")) {
            // If the checked package is missing and fallbackUrl is null or empty, nothing is
            // opened and the navigation is dropped.
            if (AppInstallChecker.isInstalled(this.manager.context, "com.eg.android.AlipayGphone")) {
                try {
                    WebViewManager.openUrl(this.manager, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(this.manager.fallbackUrl)) {
                try {
                    WebViewManager.openUrl(this.manager, this.manager.fallbackUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (str.contains("https://payh5.bbnpay.com")) {
            try {
                WebViewManager.openUrl(this.manager, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.contains("https://openapi.alpay.com")) {
            try {
                WebViewManager.openUrl(this.manager, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.startsWith("https://api.ulopay.com/")) {
            // Only this prefix is loaded inside the same WebView; every other URL leaves it
            // through openUrl.
            this.manager.webView.loadUrl(str);
        } else {
            try {
                // Any scheme or host not matched above is also passed to openUrl, and exceptions
                // from it are printed and swallowed.
                WebViewManager.openUrl(this.manager, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
