package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): the share platforms cannot
 * be reached, so a share reports back to its listener as one that went through (onStart, then
 * onResult), and the app's code after a share runs. The share panel (open) has no one to choose,
 * so it shares to the first platform that it offers.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    public void open() {
        if (displayList.length > 0) {
            platform = displayList[0];
            share();
        }
    }
}
