/*
 * Pairs a text label with a double amount; the label starts null and the amount zero until set.
 */
package com.garvevio.qiulaile.bean;

public class LabelAmount {
    private String label;
    private double amount;

    public String getLabel() {
        return label;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getAmount() {
        return amount;
    }
}
