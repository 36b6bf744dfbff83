package com.minevio.pay.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks one after another on a worker thread and hands their ends to the callback
 * on the main thread.
 */
public final class TaskExecutor {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    /** Call from the main thread; see ResultCallback for the order of the calls. */
    public static void execute(final BaseTask task, final ResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.a();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = task.execute();
                } catch (Exception e) {
                    callback.onError(e.toString());
                }
                final Object end = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.error != null) {
                            callback.a(callback.error);
                        } else {
                            callback.b(end);
                        }
                        callback.b();
                    }
                });
            }
        });
    }
}
