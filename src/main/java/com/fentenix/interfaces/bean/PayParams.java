package com.fentenix.interfaces.bean;

/**
 * Model class used to hold pay parameters.
 */
public class PayParams {

    // The name of the param
    private String name;

    // the value that binding with name
    private String value;

    // the type of the param
    private String type = "Ph";

    // extra field
    private String extra;

    // the data
    private String data;

    /**
     * type starts as "Ph" and every other field starts as null.
     */
    public PayParams() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the "Ph" default. Any value, null included, is stored as given.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
