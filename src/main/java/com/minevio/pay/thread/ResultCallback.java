package com.minevio.pay.thread;

/**
 * What a caller hears of a task that TaskExecutor runs, on the main thread: a() before it,
 * then a(message) if it failed or b(result) if not, then b().
 */
public abstract class ResultCallback {

    /** The failure that the task reported through onError, if any. */
    volatile String error;

    /** Before the task runs. */
    public void a() {
    }

    /** The task failed; the argument is the SDK's message. */
    public void a(Object message) {
    }

    /** After the task, whatever its end. */
    public void b() {
    }

    /** The task's result (null when the server answered nothing usable). */
    public void b(Object result) {
    }

    /** Called by a task, on its worker thread, to fail with the given message. */
    public void onError(String message) {
        error = message;
    }
}
