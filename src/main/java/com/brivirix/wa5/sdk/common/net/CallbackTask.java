/*
 * HttpUtil.downloadFile posts this Runnable to its Handler, so the callback's onSuccess receives
 * the downloaded file on that Handler's thread; a null callback is skipped.
 */
package com.brivirix.wa5.sdk.common.net;

/**
 * 执行回调任务
 *
 */
final class CallbackTask implements Runnable {

	private final Object data;
	private final HttpCallback callback;
final HttpUtil outer;
	CallbackTask(HttpUtil httpUtil, HttpCallback callback, Object data) {
	 this.outer = httpUtil;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public final void run() {
		if (callback != null) {
			callback.onSuccess(data);
		}
	}
}
