/*
 * Holds two ints; setHeight and getHeight share the field named width, and setWidth and getWidth
 * share the one named height.
 */
package com.garvevio.qiulaile.bean;

public class SizeBean {
    private int width;
    private int height;

    public int getHeight() {
        return this.width;
    }

    public void setHeight(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.height;
    }

    public void setWidth(int height) {
        this.height = height;
    }
}
