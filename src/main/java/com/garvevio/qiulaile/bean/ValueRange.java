/*
 * Holds a min, a max and a value; min and max start at 0 and value at -1 until set, and no check
 * ties them together.
 */
package com.garvevio.qiulaile.bean;

public class ValueRange {
    private int min, max;
    private int value = -1;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
