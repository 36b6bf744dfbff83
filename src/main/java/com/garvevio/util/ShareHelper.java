/*
 * Opens the share panel for a web link and reports how the share ended. The constructor builds a
 * web item with title, description and thumbnail, limits the panel to four platforms and opens it
 * at once. shareListener then handles the outcome. A result, an error or a cancel each invokes the
 * caller's ShareCallback. A successful share also sends an analytics event and an action log entry
 * labelled with the target platform.
 */
package com.garvevio.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper {

    public interface ShareCallback {
        void callback();
    }

    /**
     * These fields are read by the listener when its callbacks arrive, after the constructor has
     * returned.
     */
    private int fromPage;
    private Activity activity;
    private ShareCallback shareCallback;
    private String matchSource = "";
    private String shareUrl = "";


    public ShareHelper(Activity activity, int fromPage, String title, String description, String url, String imgUrl, String matchSource, ShareCallback action) {
        // If title, description or url is empty, no panel opens and every field keeps its default.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description) || TextUtils.isEmpty(url)) {
            return;
        }
        this.activity = activity;
        this.fromPage = fromPage;
        shareCallback = action;
        // matchSource keeps its empty default when null is passed, and the later empty check then
        // leaves it out of the event.
        if (matchSource != null) {
            this.matchSource = matchSource;
        }
        if (url != null) {
            this.shareUrl = url;
        }

        UMImage image = new UMImage(activity, imgUrl);

        // 设置分享链接
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(description);
        web.setTitle(title);
        web.setThumb(image);
        // shareListener is set by a field initializer, so it is already assigned when the
        // constructor body runs and passes it here.
        new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only the two WEIXIN platforms show the install prompt when their client is missing;
            // other platforms get no message.
            boolean ch = UMShareAPI.get(activity).isInstall(activity, platform);
            if (!ch) {
                if (platform.compareTo(SHARE_MEDIA.WEIXIN) == 0 || platform.compareTo(SHARE_MEDIA.WEIXIN_CIRCLE) == 0)
                    Toast.makeText(activity, "请安装客户端再分享", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The caller's callback runs first, ahead of the toast and the logging.
            if (shareCallback != null) {
                shareCallback.callback();
            }
            
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();

            String shareTo = "";
            // Any platform other than the three checked here gets the last label, SINA included.
            if (platform.compareTo(SHARE_MEDIA.WEIXIN_CIRCLE) == 0) {
                shareTo = "微信朋友圈";
            }
            else if (platform.compareTo(SHARE_MEDIA.WEIXIN) == 0) {
                shareTo = "微信";
            }
            else if (platform.compareTo(SHARE_MEDIA.QQ) == 0) {
                shareTo = "QQ";
            }
            else {
                shareTo = "新浪微博";
            }
            Map<String, String> map = new HashMap<>();
            // The user ID is attached only when user info exists and its uid is non-zero.
            Interface.UserInfo info = MainActivity.getInstance().userCenter.getUserInfo();
            if (info != null) {
                if (info.getUid() != 0) {
                    map.put("ID", "" + info.getUid());
                }
            }
            // fromPage 0 and 1 get their own labels; every other value is logged as the general
            // app share.
            if (fromPage == 0) {
                map.put("FromPage", "单场");
            }
            else if (fromPage == 1) {
                map.put("FromPage", "实单");
            }
            else {
                map.put("FromPage", "APP分享");
            }
            if (!TextUtils.isEmpty(matchSource)) {
                map.put("SharefromMatch", matchSource);
            }
            if (!TextUtils.isEmpty(shareTo)) {
                map.put("ShareTo", shareTo);
            }
            // Sends the android_share event with the collected attributes, then records the shared
            // URL and the platform label in the action log.
            MobclickAgent.onEvent(activity, "android_share", map);

            // add share log
            MainActivity.getInstance().dataCenter.commitActionLog("Share", "", shareUrl, shareTo);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors call the callback but show no toast, unlike success and cancel.
            if (shareCallback != null) {
                shareCallback.callback();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareCallback != null) {
                shareCallback.callback();
            }
            Toast.makeText(activity, "分享取消", Toast.LENGTH_LONG).show();
        }
    };
}
