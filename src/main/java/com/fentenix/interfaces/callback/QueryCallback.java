package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.protocol.response.PayResultRsp;

/**
 * Outcome of a pay-result query; onSuccess and onFail receive the decoded reply.
 */
public interface QueryCallback {

	/**
	 * 支付成功时的回调方法
	 * @param response
	 */
	void onSuccess(PayResultRsp response);
	
	/**
	 * 支付失败时的回调方法
	 * @param response : 查询结果
	 */
	void onFail(PayResultRsp response);
	
	/**
	 * 取消查询时的回调方法
	 */
	void onCancelQuery();
}
