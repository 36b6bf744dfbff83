package com.fentenix.utils;

import android.content.Context;

import com.fentenix.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the pay SDK's event tracker, whose collecting server is unknown. Events are
 * batched as the SDK reports them, with the fields init gave; flush hands the batch to the log
 * instead of a server, so nothing leaves the device.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    private static final Map<String, String> common = new HashMap<String, String>();
    private static final List<String> batch = new ArrayList<String>();
    private static boolean started = false;

    public static synchronized void init(Context context, String version, String sdkVersion, String clientId,
                                         String appId, String source, int platId) {
        common.clear();
        common.put("version", version);
        common.put("sdkVersion", sdkVersion);
        common.put("clientId", clientId);
        common.put("appId", appId);
        common.put("source", source);
        common.put("platId", String.valueOf(platId));
    }

    public static synchronized void start() {
        started = true;
    }

    public static void track(String event) {
        trackWithData(event, Collections.<String, String>emptyMap());
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEvent(String event, Map<String, String> data) {
        trackWithData(event, data);
    }

    /** Events before start are dropped. */
    public static synchronized void trackWithData(String event, Map<String, String> data) {
        if (started) {
            Map<String, String> fields = new HashMap<String, String>(common);
            fields.putAll(data);
            batch.add(event + " " + fields);
        }
    }

    public static synchronized void flush() {
        for (String line : batch) {
            Logger.debug(TAG, line);
        }
        batch.clear();
    }

    /** The cashier is left: the batch is handed over. */
    public static void notifyExit() {
        flush();
    }

    /** A pay ended: the batch is handed over and later events are dropped until start. */
    public static synchronized void release() {
        flush();
        started = false;
    }

    /** Drops the events not flushed yet. */
    public static synchronized void reset() {
        batch.clear();
    }
}
