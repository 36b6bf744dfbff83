/*
 * Checked exception that carries only a message string, which it passes to Exception.
 */
package com.brivirix.wa5.sdk.common;

/**
 * 自定义Exception
 */
public class SdkException extends Exception {


	public SdkException(String string) {
		super(string);
	}

}
