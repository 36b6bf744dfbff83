/*
 * Label, value and count for one picker entry; both strings start empty and the count at 0, so
 * getters return non-null values until a null is set.
 */
package com.garvevio.qiulaile.bean;

public class PickerOption {
    private String label = "";
    private String value = "";
    private int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
