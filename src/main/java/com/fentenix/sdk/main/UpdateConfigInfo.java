/*
 * Loads the card lists that pay types need and keeps them in CardCache. Each update method returns
 * early on a null schema, or calls onSuccess at once when CardCache already holds cards for the
 * schema's key. Otherwise it sends a request whose listener decodes the card list, stores it and
 * calls the CallBack. Bound cards use the first and second cache slots and recharge cards the
 * third and fourth, chosen by whether the key is primary. Fail messages come from the reply's
 * "Msg" or the localized network-fail string.
 */
package com.fentenix.sdk.main;

import android.app.Activity;

import com.fentenix.interfaces.bean.CardCache;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.ObtainCardPaymentReq;
import com.fentenix.interfaces.network.protocol.response.CardListRsp;
import com.fentenix.interfaces.network.protocol.schemas.CardSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.listener.PaymentListener;
import com.fentenix.log.Logger;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.PayKeyUtils;

import org.json.JSONObject;

public class UpdateConfigInfo {
	static final String TAG = UpdateConfigInfo.class.getSimpleName();
	private static UpdateConfigInfo instance;

	private UpdateConfigInfo() {
	}

	public synchronized static UpdateConfigInfo getInstance() {
		if (instance == null) {
			instance = new UpdateConfigInfo();
		}
		return instance;
	}

	public void destroy() {
		instance = null;
	}

	/**
	 * Outcome of an update; neither method is called when the schema is null.
	 */
	public interface CallBack{
		void onSuccess();

		void onFail(String errMsg);
	}
	
	/**
	 * 更新已绑定电子卡信息
	 * 
	 * @param schema
	 */
	public void updatePayCardInfo(final Activity activity,
			final PayTypesSchema schema,String key,final CallBack callback) {

		// A null schema returns without calling the callback.
		if (schema == null)
			return;

		/*缓存机制，如果已经有数据则不需要查询*/
		if(PayKeyUtils.isPrimaryCardKey(schema.Key) && CardCache.getInstance().hasCards()){
			callback.onSuccess();
			return;
		}else if(PayKeyUtils.isSecondaryCardKey(schema.Key) && CardCache.getInstance().hasCardsSecond()){
			callback.onSuccess();
			return;
		}
		
		// Resolved now because the listener holds no Activity and needs this text as its fallback.
		final String defaultFailMessage = activity.getString(ResourceHelper.getStringId(
				activity, "ipay_network_fail"));

		// 请求非充值卡配置
		ObtainCardPaymentReq localReq = new ObtainCardPaymentReq(schema.ID,
				schema.PayEx, key);
		
		// Unlike the recharge request, this request also carries the key argument.
		HttpReqTask.getInstance().obtainCards(localReq,
				new PayCardsListener(this, schema, callback, defaultFailMessage));
	}

	/**
	 * 请求充值卡信息
	 * 
	 * @param schema
	 */
	public void updateChargeCardInfo(final Activity activity,
			final PayTypesSchema schema,final CallBack callback) {
		if (schema == null)
			return;

		/*缓存机制，如果已经有数据则不需要查询*/
		if(PayKeyUtils.isPrimaryCardKey(schema.Key) && CardCache.getInstance().hasCardsThird()){
			callback.onSuccess();
			return;
		}else if(PayKeyUtils.isSecondaryCardKey(schema.Key) && CardCache.getInstance().hasCardsFourth()){
			callback.onSuccess();
			return;
		}
		
		// Fallback text for the listener, resolved while the activity is at hand.
		final String defaultFailMessage = activity.getString(ResourceHelper.getStringId(
				activity, "ipay_network_fail"));

		// 请求充值卡配置
		ObtainCardPaymentReq localReq = new ObtainCardPaymentReq(schema.ID,
				schema.PayEx);
		// The request carries only the schema's ID and PayEx.
		HttpReqTask.getInstance().obtainRechargeCards(localReq,
				new ChargeCardsListener(this, schema, callback, defaultFailMessage));
	}

	/**
	 * Handles the response of the bound pay card query and fills the card cache.
	 */
	static class PayCardsListener implements PaymentListener {
	    final UpdateConfigInfo outer;
	    final UpdateConfigInfo.CallBack callback;
	    final String defaultFailMessage;
	    final PayTypesSchema schema;

	    PayCardsListener(UpdateConfigInfo outer, PayTypesSchema schema, UpdateConfigInfo.CallBack callback, String defaultFailMessage)
	    {
	        this.outer = outer;
	        this.callback = callback;
	        this.defaultFailMessage = defaultFailMessage;
	        this.schema = schema;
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
	            // optString returns "" when "Msg" is absent, so onFail can receive an empty string
	            // instead of the default message.
	            String errorMsg = json.optString("Msg");
	            Logger.debug("PayTypeListView", (new StringBuilder()).append("fail json--> ").append(json.toString()).toString());
	            callback.onFail(errorMsg);
	        } else
	        {
	            callback.onFail(defaultFailMessage);
	        }
	    }

	    @Override
	    public void onPostExecute(JSONObject json)
	    {
	        // A null reply counts as a failure with the default message.
	        if(json != null)
	        {
	            Logger.debugDetail(UpdateConfigInfo.TAG, "updatePayCardInfo success json--> :", json.toString());
	            CardSchema cards[] = ((CardListRsp)CardListRsp.decodeJson(CardListRsp.class, json)).getCards();
	            if(cards != null)
	            {
	                // A primary key stores into the first slot; any other key stores into the
	                // second.
	                if(PayKeyUtils.isPrimaryCardKey(schema.Key))
	                    CardCache.getInstance().setCards(cards);
	                else
	                    CardCache.getInstance().setCardsSecond(cards);
	                callback.onSuccess();
	            } else
	            {
	                // A reply without a card array is treated as a failure.
	                callback.onFail(defaultFailMessage);
	            }
	        } else
	        {
	            callback.onFail(defaultFailMessage);
	        }
	    }

	    @Override
	    public void onPreExecute()
	    {
	    }
	}

	/**
	 * Handles the response of the recharge card query and fills the card cache.
	 */
	static class ChargeCardsListener implements PaymentListener {
	    final UpdateConfigInfo outer;
	    final UpdateConfigInfo.CallBack callback;
	    final String defaultFailMessage;
	    final PayTypesSchema schema;

	    ChargeCardsListener(UpdateConfigInfo outer, PayTypesSchema schema, UpdateConfigInfo.CallBack callback, String defaultFailMessage)
	    {
	        this.outer = outer;
	        this.callback = callback;
	        this.defaultFailMessage = defaultFailMessage;
	        this.schema = schema;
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
	            // Same handling as for bound cards, logged at error level instead of debug.
	            Logger.error("PayTypeListView", (new StringBuilder()).append("fail json--> ").append(json.toString()).toString());
	            callback.onFail(errorMsg);
	        } else
	        {
	            callback.onFail(defaultFailMessage);
	        }
	    }

	    @Override
	    public void onPostExecute(JSONObject json)
	    {
	        // Logged before the null check; a null reply is printed as "null".
	        Logger.debug(UpdateConfigInfo.TAG, (new StringBuilder()).append("updateChargeCardInfo success json--> :").append(json).toString());
	        if(json != null)
	        {
	            CardSchema cards[] = ((CardListRsp)CardListRsp.decodeJson(CardListRsp.class, json)).getCards();
	            if(cards != null)
	            {
	                // A primary key stores into the third slot; any other key stores into the
	                // fourth, matching the cache checks in updateChargeCardInfo.
	                if(PayKeyUtils.isPrimaryCardKey(schema.Key))
	                    CardCache.getInstance().setCardsThird(cards);
	                else
	                    CardCache.getInstance().setCardsFourth(cards);
	                callback.onSuccess();
	            } else
	            {
	                // A reply without a card array gets the default message.
	                callback.onFail(defaultFailMessage);
	            }
	        } else
	        {
	            callback.onFail(defaultFailMessage);
	        }
	    }

	    @Override
	    public void onPreExecute()
	    {
	    }
	}

}
