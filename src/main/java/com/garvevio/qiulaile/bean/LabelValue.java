/*
 * Pairs a text label with an int value; the label starts null and the value zero.
 */
package com.garvevio.qiulaile.bean;

public class LabelValue {
    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
