package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/**
 * Stand-in for Umeng's push SDK. The served push 6.0.1 reaches a fixed public address as soon as
 * PushAgent.getInstance runs, which no run here may do; a push service can't be had, so this one
 * registers nothing, keeps no tags and delivers no push.
 */
public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void onAppStart() {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("", "no push service");
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
