package com.fentenix.sdk.main;

import android.app.Activity;

import com.fentenix.interfaces.bean.CardCache;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.ObtainCardPaymentReq;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.PayKeyUtils;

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
		
		final String defaultFailMessage = activity.getString(ResourceHelper.getStringId(
				activity, "ipay_network_fail"));

		// 请求非充值卡配置
		ObtainCardPaymentReq localReq = new ObtainCardPaymentReq(schema.ID,
				schema.PayEx, key);
		
		HttpReqTask.getInstance().obtainCards(localReq,
				new UpdateConfigInfo$1(this, schema, callback, defaultFailMessage));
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
		
		final String defaultFailMessage = activity.getString(ResourceHelper.getStringId(
				activity, "ipay_network_fail"));

		// 请求充值卡配置
		ObtainCardPaymentReq localReq = new ObtainCardPaymentReq(schema.ID,
				schema.PayEx);
		HttpReqTask.getInstance().obtainRechargeCards(localReq,
				new UpdateConfigInfo$2(this, schema, callback, defaultFailMessage));
	}

}
