package com.brivirix.wa5.sdk.common.net;

public interface HttpCallback{


	/**
	 * data is a String, a File or a header Map, depending on which HttpUtil method and which
	 * status code produced it.
	 */
	public void onSuccess(Object data);

	/**
	 * 当请求数据发生异常时执行此方法
	 * 
	 * @param e
	 *            异常信息
	 */
	public void onError(Exception e);

}
