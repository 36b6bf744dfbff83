/*
 * Performs a blocking HTTP GET through HttpURLConnection and reads a 200 response body as text.
 * The shared instance's fetch method runs fetchContent on the caller's own thread. Android rejects
 * network access on the main thread, so callers need a background thread.
 */
package com.brivirix.wa5.sdk.common.net;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通过GET请求获取URL内容
 */
public class HttpFetcher {

	private static HttpFetcher instance;

	private HttpFetcher() {

	}

	public static HttpFetcher getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (instance == null)
			instance = new HttpFetcher();
		return instance;
	}

	/**
	 * Returns the body with its line breaks removed: lines "a" and "b" give "ab". Returns null for
	 * a malformed URL, a non-200 status, an empty body or a read error, after printing the error.
	 */
	private static String fetchContent(String action) {
		String content = null;

		URL url = null;
		// 创建一个url对象
		try {
			url = new URL(action);
		} catch (MalformedURLException e) {
			System.out.println("url地址错误");
			e.printStackTrace();
			return content;
		}
		HttpURLConnection url_con = null;
		try {
			url_con = (HttpURLConnection) url.openConnection();
			url_con.connect();// 获取连接
		} catch (IOException e) {
			e.printStackTrace();
		}

		InputStream in;

		try {
			if (url_con.getResponseCode() == 200) {
				in = url_con.getInputStream();
				InputStreamReader in2 = new InputStreamReader(in);
				BufferedReader buffer = new BufferedReader(in2);
				StringBuffer strb = new StringBuffer();
				String line;
				while ((line = buffer.readLine()) != null) {
					content = strb.append(line).toString();
				}
				buffer.close();
				in2.close();
				in.close();
				url_con.disconnect();// 断开连接
			} else {
				System.err.println("异常码" + url_con.getResponseCode());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This disconnect also runs in finally, so the connection is released on both status
			// branches and after an IOException.
			if (url_con != null)
				url_con.disconnect();// 断开连接
		}

		return content;
	}

	public void fetch(String action, Context context) {
		fetchContent(action);
	}

}
