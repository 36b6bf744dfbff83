package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): a web page to share. Shares
 * go nowhere (see ShareAction), so its parts are not kept.
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
