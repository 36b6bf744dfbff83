package com.fentenix.interfaces.callback;

import java.io.Serializable;

/**
 * Extends Serializable, so every implementation must keep its own fields serializable as well.
 */
public interface PayCallback extends Serializable {
	/**
	 * 支付成功时的回调方法
	 */
	public void onPaySuccess();

	/**
	 * 支付失败时的回调方法
	 * @param errorMsg : 支付失败时的错误描述
	 */
	public void onPayFail(String errorMsg);

	/**
	 * 支付取消时的回调方法
	 * @param resultCode : 取消时的结果码
	 */
	public void onPayCancel(int resultCode);

}
