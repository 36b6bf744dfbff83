/*
 * Option with an int id and three strings. Every string starts empty and the id starts at 0, so a
 * fresh instance never returns null from its getters.
 */
package com.garvevio.qiulaile.bean;

public class OptionBean {
    /**
     * 0 is both the default and a possible real id, so a caller cannot tell an unset id from id 0.
     */
    private int id = 0;
    private String title = "";
    private String subtitle = "";
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
