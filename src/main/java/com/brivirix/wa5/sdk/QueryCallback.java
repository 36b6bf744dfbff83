/*
 * Handles the reply to ThirdActivity's order query. It reads the JSON "code" field and either
 * reports success and closes the activity or asks the activity to show a result state.
 */
package com.brivirix.wa5.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivirix.wa5.sdk.common.net.HttpCallback;

/**
 * 查询请求回调类
 */
final class QueryCallback implements HttpCallback {
    final QueryRunnable runner;

    /**
     * 查询请求回调类 启动构造函数
     */
    QueryCallback(QueryRunnable runner) {
        this.runner = runner;
    }

    @Override
    public final void onError(Exception e) {
        // On a network failure the activity is closed without calling its pay listener.
        e.printStackTrace();
        System.err.println("查询过程出错");
        runner.activity.finish();
    }

    @Override
    public final void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            // getString throws JSONException if "code" is missing. Codes 1 and 2 both show result
            // "1", and any other number, such as 4, does nothing.
            switch (Integer.parseInt(new JSONObject(result).getString("code"))) {
                case 0:
                    // The success listener is called before finish, so it runs while the activity
                    // is still alive.
                    runner.activity.payListener.Succ();
                    runner.activity.finish();
                    return;
                case 1:
                    runner.activity.showResult("1");
                    return;
                case 2:
                    runner.activity.showResult("1");
                    return;
                case 3:
                    runner.activity.showResult("3");
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
