package com.garvevio.qiulaile;

/**
 * 刷新接口.
 */
public interface Refreshable {
	// 响应刷新.
	public void refresh();
}
