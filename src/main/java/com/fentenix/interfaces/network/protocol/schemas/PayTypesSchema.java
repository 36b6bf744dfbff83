/*
 * Reads one payment type from the static configuration: id, key, name, price, extra text, a nested
 * description, and two strings that PayLimitParser turns into RechrRate and payLimitData. contains
 * answers whether a price fits that limit, and gives false when there is no valid limit.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;
import com.fentenix.utils.paylimit.PayLimit;
import com.fentenix.utils.paylimit.PayLimitParser;

import org.json.JSONObject;

public class PayTypesSchema extends BaseSchema {// 静态配置返回
    public Integer ID;
    public String Key;
    public String Name;
    public long Price;
    public int RechrRate;
    public DescSchema Desc = null;
    public PayLimit payLimitData;
    public String PayEx;
    public String Block;

    public boolean contains(int price) {

        if ((payLimitData != null) && payLimitData.isValid())
            return payLimitData.contains(price);

        return false;
    }

    @Override
    public void readFrom(JSONObject json) {
        if (null != json) {
            // ID is boxed from optInt, so a missing key gives 0, never null.
            ID = json.optInt("ID");
            Key = json.optString("Key");
            Name = json.optString("Name");
            Price = json.optLong("Price");
            String sRechrRate = json.optString("RechrRate");// 推荐面额
            String PayLimit = json.optString("PayLimit");// 金额限制
            PayEx = json.optString("PayEx");
            Desc = (DescSchema) decodeSchema(DescSchema.class, json.optJSONObject("Desc"));
            Block = json.optString("Block");

            // Both strings are parsed only after every field is read; when a key is absent, the
            // parser receives an empty string.
            RechrRate = PayLimitParser.parseRechrRate(sRechrRate);
            payLimitData = PayLimitParser.parse(PayLimit);

        }
    }

    @Override
    public JSONObject writeTo(JSONObject json) {
        return null;
    }

}
