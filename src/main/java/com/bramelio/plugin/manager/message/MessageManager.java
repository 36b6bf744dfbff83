package com.bramelio.plugin.manager.message;

import android.os.Handler;
import android.os.Looper;

import com.bramelio.plugin.conf.ServerUrlConfig;
import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.code.SERVICE_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.handler.callback.TaskCallback;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.view.LoadingView;
import com.fentenix.net.HttpTransport;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends the handlers' requests to the SDK's server (ServerUrlConfig.getServerUrl) on a thread of
 * their own (through the fentenix SDK's HttpTransport), showing the loading view meanwhile, and hands each outcome as a TaskMessage to the
 * handler registered last. A request that fails ends in PE002; without the plugin_phone library
 * there is no server address, and it ends before any connection.
 */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    private TaskCallback callback;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void sendRequest(final SERVICE_CODE service, final FUNCODE_CODE funcode, final LoadingView view,
                            final String data) {
        if (view != null) {
            view.show();
        }
        final String url = ServerUrlConfig.getServerUrl();
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            // No server address (the plugin_phone library is missing): the request ends unsent.
            reply(view, failed(funcode, e));
            return;
        }
        new Thread(() -> reply(view, request(url, service, funcode, data))).start();
    }

    /** Dismisses the loading view and delivers the outcome, on the main thread. */
    private void reply(final LoadingView view, final TaskMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view != null) {
                view.dismiss();
            }
            deliver(message);
        });
    }

    /** Hands a request's outcome to the registered handler (on the main thread). */
    public void deliver(TaskMessage message) {
        if (callback != null) {
            callback.onTaskMessage(message);
        }
    }

    private static TaskMessage request(String url, SERVICE_CODE service, FUNCODE_CODE funcode, String data) {
        try {
            JSONObject body = new JSONObject();
            body.put("service", service.name());
            body.put("funcode", funcode.name());
            body.put("data", data);
            byte[] answer = HttpTransport.send(url, body.toString().getBytes("UTF-8"), false);
            JSONObject json = new JSONObject(new String(answer, "UTF-8"));
            HashMap<String, String> reply = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                reply.put(key, json.optString(key));
            }
            LogUtils.i(reply);
            return new TaskMessage(reply, null, null);
        } catch (Exception e) {
            return failed(funcode, e);
        }
    }

    private static TaskMessage failed(FUNCODE_CODE funcode, Exception e) {
        LogUtils.w(funcode + " 请求失败: " + e);
        return new TaskMessage(null, BRAMELIO_ERROR_CODE.PE002.name(), BRAMELIO_ERROR_CODE.PE002.getErrorMsg());
    }
}
