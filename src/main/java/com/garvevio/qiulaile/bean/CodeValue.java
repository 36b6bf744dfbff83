/*
 * Pairs an integer code with a double value in a mutable holder; both read zero until set.
 */
package com.garvevio.qiulaile.bean;

public class CodeValue {
    private int code;
    private double value;

    public int getCode() {
        return code;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getValue() {
        return value;
    }
}
