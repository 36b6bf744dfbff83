/*
 * Base for handlers that build payment requests and send them through the shared MessageManager,
 * which also delivers replies back to the handler. Each send method asks the OrderInfoFactory
 * singleton for a request string, logs it, and submits it with a service code and a function code.
 * Some requests pass the view, while the two result queries pass null. Subclasses decide what to
 * do with each TaskMessage in onTaskMessage.
 */
package com.bramelio.plugin.handler;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.code.SERVICE_CODE;
import com.bramelio.plugin.handler.callback.TaskCallback;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.message.MessageManager;
import com.bramelio.plugin.manager.order.OrderInfoFactory;
import com.bramelio.plugin.presenter.pay.PayPresenter;
import com.bramelio.plugin.utils.CodecUtils;
import com.bramelio.plugin.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseTaskHandler implements TaskCallback {
    protected LoadingView view = null;
    protected PayPresenter presenter = null;
    protected OrderInfoFactory requestBuilder = null;
    protected MessageManager messageManager = null;

    /**
     * Registration happens here, so every subclass instance is registered with MessageManager as
     * soon as it is constructed.
     */
    public BaseTaskHandler(PayPresenter presenter, LoadingView view) {
        this.presenter = presenter;
        this.view = view;
        this.messageManager = MessageManager.getInstance();
        this.requestBuilder = OrderInfoFactory.getInstance();
        this.messageManager.registerCallback(this);
    }

    // Splits a "key=value&key=value" string; returns null when a pair has an empty key.
    private static HashMap parseParams(String param, boolean couldBeEnriched) {
        HashMap params = new HashMap();
        int length = param.length();
        StringBuilder builder = new StringBuilder();
        boolean isKey = true;
        String key = null;

        // Walks the characters once: 38 is '&', which ends a pair, and 61 is '=', which ends a
        // key. While a value is being read, any later '=' stays in the value. Example:
        // "a=1&b=x=y&c" gives a->1, b->x=y and c->"".
        for (int i = 0; i < length; ++i) {
            char ch = param.charAt(i);
            if (ch == 38) {
                boolean appended = appendParam(builder, isKey, key, params, couldBeEnriched);
                if (appended) {
                    builder.setLength(0);
                    isKey = true;
                } else {
                    params = null;
                    return params;
                }
            } else if (isKey) {
                if (ch == 61) {
                    key = builder.toString();
                    builder.setLength(0);
                    isKey = false;
                } else {
                    builder.append(ch);
                }
            } else {
                builder.append(ch);
            }
        }

        // The last pair has no trailing '&', so it is flushed here. An empty input or a trailing
        // '&' leaves an empty key, which makes the whole result null.
        boolean lastAppended = appendParam(builder, isKey, key, params, couldBeEnriched);
        if (!lastAppended) {
            params = null;
            return params;
        }

        return params;
    }

    /**
     * Returns false when the pending key is empty, and parseParams then discards everything. A key
     * with no '=' is stored with an empty value. The local isKey is reused only as the false
     * return value.
     */
    private static boolean appendParam(StringBuilder builder, boolean isKey, String key, Map params,
                                       boolean couldBeEnriched) {
        boolean result = false;
        String value;
        if (isKey) {
            isKey = result;
            value = builder.toString();
            if (value.length() == 0) {
                return isKey;
            }

            params.put(value, "");
        } else {
            isKey = result;
            if (key.length() == 0) {
                return isKey;
            }

            // Only this branch runs values through CodecUtils.decode. sendSk001Request passes
            // false, so its values stay raw.
            if (couldBeEnriched) {
                params.put(key, CodecUtils.decode(builder.toString()));
            } else {
                params.put(key, builder.toString());
            }
        }

        return true;
    }

    public void sendSk001Request(String param) {
        // Values go into the JSON object exactly as they appear in the input string, with no
        // decoding.
        HashMap params = parseParams(param, false);
        JSONObject json = new JSONObject(params);
        this.messageManager.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.SK001, this.view, json.toString());
    }

    public void sendSk001Result(String mhtOrderNo, String mhtOrderType) {
        String str = this.requestBuilder.buildSk001QueryData(mhtOrderNo, mhtOrderType);
        LogUtils.i("发送的原文:" + str);

        this.messageManager.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.QUERY_SK001_RESULT, null, str);
    }

    public void sendVoucherGet(String mhtCharset, String mhtCurrencyType, String mhtOrderAmt, String mhtSubAppId) {
        String str = this.requestBuilder.buildVoucherGetData(mhtCharset, mhtCurrencyType, mhtOrderAmt, mhtSubAppId);
        LogUtils.i("发送的原文:" + str);

        this.messageManager.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.VOUCHER_GET, this.view, str);
    }

    public void sendOrderInit(String orderNo) {
        String str = this.requestBuilder.buildOrderInitData(orderNo);
        LogUtils.i("发送的原文:" + str);
        this.messageManager.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.ORDER_INIT, this.view, str);
    }

    public void sendTradeQuery(String nowPayOrderNo, String tradeTokenId) {
        String str = this.requestBuilder.buildTradeQueryData(nowPayOrderNo, tradeTokenId);
        LogUtils.i("发送的原文:" + str);

        this.messageManager.sendRequest(SERVICE_CODE.REMOTE_SERVICE, FUNCODE_CODE.QUERY_TRADE_RESULT, null, str);
    }

}
