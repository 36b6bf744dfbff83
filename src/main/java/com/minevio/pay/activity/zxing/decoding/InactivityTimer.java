/*
 * Finishes the activity through ActivityFinisher after 300 seconds without a restartTimer call. A
 * single daemon thread runs the scheduled task, and at most one task is pending at a time.
 */
package com.minevio.pay.activity.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 */
public final class InactivityTimer {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    private final Activity activity;
    private ScheduledFuture timerFuture = null;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        restartTimer();
    }

    /**
     * cancel old task and create a new one
     */
    public void restartTimer() {
        cancelTimer();
        // Cancelling first keeps only one pending finish. Each call pushes the deadline a full 300
        // seconds from now.
        timerFuture = executor.schedule(new ActivityFinisher(activity), 300, TimeUnit.SECONDS);
    }

    /**
     * cancel task
     */
    private void cancelTimer() {
        if (timerFuture != null) {
            // The argument true interrupts the finisher if it has already started running.
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    /**
     * cancel timer
     */
    public void shutdown() {
        cancelTimer();
        // After shutdown the executor rejects new tasks, so restartTimer must not be called again.
        executor.shutdown();
    }

}
