/*
 * Describes one pay or charge order. The static builders attach a PayTypesSchema and the current
 * TT from SessionCache, and setPayChannel derives a channel name and entry from the pay type key.
 * buildChargeOrder and buildPayOrder turn the order into a JSON request holding PayEx, optional
 * PayInfo, device fields written by DeviceInfoSchema and the pay type id; only the charge variant
 * adds the charge price as Rechr. Getters that read the pay channel return -1 or an empty string
 * while it is null.
 */
package com.fentenix.interfaces.bean;

import android.text.TextUtils;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.schemas.DeviceInfoSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayChannelShema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.utils.PayKeyUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class to hold pay order info.
 */
public class OrderBean implements Serializable {
    /**
     * Sent as callback_url inside PayInfo for pay types whose key PayKeyUtils.needsCallbackUrl
     * accepts.
     */
    public static final String callback_url= "http://127.0.0.1/";

    /**
     * Changed only through setCharge; neither builder sets it.
     */
    private boolean charge = false;
    // Pay order channel
    private String payOrderChannel;
    // Order id
    private String orderId;

    private String transId;
    /**
     * Copied from SessionCache.getTT() by the builders and sent as the TT field of the JSON.
     */
    private String tt;

    // For charge
    private int chargePrice = 0;
    // The name of pay channel
    private String channelName;
    // The entry of pay channel
    private String channelEntry;
    // Pay type
    private PayTypesSchema payChannel;
    // The extra info
    private String payInfo;
    // The pay param
    private String payParam;
    private boolean hidden;

    /**
     * The Alipay check runs first, then UPPAY; any other key blanks both fields so values from an
     * earlier channel do not remain. A null schema throws NullPointerException on the Key access.
     */
    private void applyChannel(PayTypesSchema payTypesSchema) {
        if (PayKeyUtils.isAlipay(payTypesSchema.Key)) {
            channelName = PayChannelShema.ALIPAY.getChannelName();
            channelEntry = PayChannelShema.ALIPAY.getChannelEntry();
        } else if (PayKeyUtils.isUpPay(payTypesSchema.Key)) {
            channelName = PayChannelShema.UPPAY.getChannelName();
            channelEntry = PayChannelShema.UPPAY.getChannelEntry();
        } else {
            channelName = "";
            channelEntry = "";
        }
    }

    /**
     * Use to build charge order bean.
     * @param payType the pay channel.
     * @param chargePrice the charge price.
     * @return the order instance.
     */
    public static OrderBean buildChargeOrderBean(PayTypesSchema payType, int chargePrice) {
        OrderBean payOrder = new OrderBean();
        payOrder.setPayChannel(payType);
        payOrder.setChargePrice(chargePrice);
        // TT is read from SessionCache at build time; it is an empty string if no trans has been
        // received yet.
        payOrder.setTT(SessionCache.getInstance().getTT());
        return payOrder;
    }

    /**
     * Use to build pay order bean.
     * @param payType the pay channel.
     * @return the order instance.
     */
    public static OrderBean buildPayOrderBean(PayTypesSchema payType) {
        // Unlike the charge builder, this sets no charge price, so chargePrice stays 0.
        OrderBean payOrder = new OrderBean();
        payOrder.setPayChannel(payType);
        payOrder.setTT(SessionCache.getInstance().getTT());
        return payOrder;
    }

    /**
     * Build the charge order param
     * @return the order param
     */
    public JSONObject buildChargeOrder() {
        JSONObject jsonObject = null;
        // Without a pay channel there is nothing to send, so null is returned instead of a JSON
        // object.
        if (payChannel == null)
            return jsonObject;
        jsonObject = new JSONObject();
        try {
            // For such keys payInfo is overwritten with a JSON object holding only callback_url,
            // discarding any value set through setPayInfo; the field keeps the new text after the
            // call.
            if (PayKeyUtils.needsCallbackUrl(payChannel.Key)) {
                JSONObject jsonObject2= new JSONObject();
                try {
                    jsonObject2.put("callback_url", callback_url);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                payInfo = jsonObject2.toString();
            }
            jsonObject.put("Rechr", chargePrice);
            jsonObject.put("PayEx", payChannel.PayEx);
            // PayInfo is omitted when empty, that is when no callback was needed and setPayInfo
            // was never called or was given an empty string.
            if (!TextUtils.isEmpty(payInfo)) {
                jsonObject.put("PayInfo", payInfo);
            }

            DeviceInfoSchema deviceSchema = new DeviceInfoSchema();
            // writeTo's return value is the object used from here on, so it is reassigned before
            // PayType and TT are added.
            jsonObject = deviceSchema.writeTo(jsonObject);

            jsonObject.put("PayType", payChannel.ID);
            // TT is only added when non-empty here, whereas buildPayOrder always puts it; org.json
            // drops the key when the value is null.
            if (!TextUtils.isEmpty(tt)) {
                jsonObject.put("TT", tt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Build the pay order param
     */
    public JSONObject buildPayOrder() {
        // Same steps as buildChargeOrder but without Rechr, and TT is put first and
        // unconditionally.
        JSONObject jsonObject = null;
        if (payChannel == null)
            return jsonObject;
        jsonObject = new JSONObject();
        try {
            if (PayKeyUtils.needsCallbackUrl(payChannel.Key)) {
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("callback_url", callback_url);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                payInfo = jsonObject2.toString();
            }
            jsonObject.put("TT", tt);
            jsonObject.put("PayEx", payChannel.PayEx);
            if (!TextUtils.isEmpty(payInfo)) {
                jsonObject.put("PayInfo", payInfo);
            }
            DeviceInfoSchema deviceSchema = new DeviceInfoSchema();
            jsonObject = deviceSchema.writeTo(jsonObject);

            jsonObject.put("PayType", payChannel.ID);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }

    /********************************getters and setters***************************************/


    public int getChargePrice() {
        return chargePrice;
    }

    public long getFinalPayPrice() {
        // -1 marks a missing channel; otherwise the price comes from the pay type, not from
        // chargePrice.
        if (payChannel == null)
            return -1L;
        return payChannel.Price;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayTypesSchema getPayChannel() {
        return payChannel;
    }

    public String getPayChannelEntry() {
        return channelEntry;
    }

    public String getPayChannelName() {
        return channelName;
    }

    public String getPayEx() {
        if (payChannel == null)
            return "";
        return payChannel.PayEx;
    }

    public String getPayInfo() {
        return this.payInfo;
    }

    public String getPayOrderChannel() {
        return payOrderChannel;
    }

    public String getPayParam() {
        return payParam;
    }

    public Integer getPayType() {
        if (payChannel == null)
            return -1;
        // Requires payChannel.ID to be non-null, since intValue is called on it directly.
        return payChannel.ID.intValue();
    }

    public String getPayTypeKey() {
        if (payChannel == null)
            return "";
        return payChannel.Key;
    }

    public String getPayTypeName() {
        if (payChannel == null)
            return "";
        return payChannel.Name;
    }

    public String getTT() {
        return tt;
    }

    public String getTransId() {
        return transId;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setChargePrice(int chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannel(PayTypesSchema payChannel) {
        this.payChannel = payChannel;
        // Also refreshes channelName and channelEntry; with a null channel the field is set first
        // and then applyChannel throws NullPointerException.
        applyChannel(payChannel);
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayOrderChannel(String payOrderChannel) {
        this.payOrderChannel = payOrderChannel;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public void setTT(String tt) {
        this.tt = tt;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

}
