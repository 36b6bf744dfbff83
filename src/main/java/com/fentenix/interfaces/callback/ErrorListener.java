package com.fentenix.interfaces.callback;

/**
 * 网络请求错误回调
 *
 */
public interface ErrorListener {
	/**
	 * 网络请求错误回调
	 * @param result  :  请求失败时 结果
	 * @param msg  :  请求失败时的错误描述
	 * @param rsp  :  请求响应时 返回的回包
	 */
	public void onError(int  result, String msg, String rsp);
}
