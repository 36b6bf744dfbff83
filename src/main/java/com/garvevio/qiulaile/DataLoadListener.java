package com.garvevio.qiulaile;

/**
 * 数据加载回调接口. DataCenter 的 request* 方法在主线程上回调.
 */
public interface DataLoadListener {
	// data 为服务器返回的结果(失败时为 null), extra 为请求时传入的标识.
	public void onDataLoaded(Object data, int extra);
}
