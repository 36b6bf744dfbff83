package com.fentenix.sdk.main;

import com.fentenix.interfaces.bean.CardCache;
import com.fentenix.interfaces.network.protocol.response.CardListRsp;
import com.fentenix.interfaces.network.protocol.schemas.CardSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.listener.PaymentListener;
import com.fentenix.log.Logger;
import com.fentenix.utils.PayKeyUtils;

import org.json.JSONObject;

/**
 * Handles the response of the bound pay card query and fills the card cache.
 */
class UpdateConfigInfo$1 implements PaymentListener {
    final UpdateConfigInfo outer;
    final UpdateConfigInfo.CallBack val$callback;
    final String val$defaultFailMessage;
    final PayTypesSchema val$schema;

    UpdateConfigInfo$1(UpdateConfigInfo updateconfiginfo, PayTypesSchema paytypesschema, UpdateConfigInfo.CallBack callback, String s)
    {
        outer = updateconfiginfo;
        val$callback = callback;
        val$defaultFailMessage = s;
        val$schema = paytypesschema;
    }

    @Override
    public void dismissPD()
    {
    }

    @Override
    public void onError(JSONObject json)
    {
        if(json != null)
        {
            String errorMsg = json.optString("Msg");
            Logger.debug("PayTypeListView", (new StringBuilder()).append("fail json--> ").append(json.toString()).toString());
            val$callback.onFail(errorMsg);
        } else
        {
            val$callback.onFail(val$defaultFailMessage);
        }
    }

    @Override
    public void onPostExecute(JSONObject json)
    {
        if(json != null)
        {
            Logger.debugDetail(UpdateConfigInfo.TAG, "updatePayCardInfo success json--> :", json.toString());
            CardSchema acardschema[] = ((CardListRsp)CardListRsp.decodeJson(CardListRsp.class, json)).getCards();
            if(acardschema != null)
            {
                if(PayKeyUtils.isPrimaryCardKey(val$schema.Key))
                    CardCache.getInstance().setCards(acardschema);
                else
                    CardCache.getInstance().setCardsSecond(acardschema);
                val$callback.onSuccess();
            } else
            {
                val$callback.onFail(val$defaultFailMessage);
            }
        } else
        {
            val$callback.onFail(val$defaultFailMessage);
        }
    }

    @Override
    public void onPreExecute()
    {
    }
}
