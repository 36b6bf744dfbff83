/*
 * Mutable holder for two strings, first and second, each with its own getter and setter; both
 * start as null.
 */
package com.minevio.pay.activity;

public class StringPair{
	private String first;
	private String second;
	public String getFirst() {
		return first;
	}
	public void setFirst(String value) {
		this.first = value;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String value) {
		this.second = value;
	}
}
