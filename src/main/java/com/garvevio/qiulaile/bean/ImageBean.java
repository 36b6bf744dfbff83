/*
 * Pairs a Bitmap with a text line.
 */
package com.garvevio.qiulaile.bean;

import android.graphics.Bitmap;

public class ImageBean {
    private Bitmap icon;
    /**
     * Starts as an empty string, so getText returns non-null until setText(null) is called.
     */
    private String text = "";

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
