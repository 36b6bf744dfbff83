/*
 * Named, coded group of OptionBean entries; the items list is stored and returned by reference.
 */
package com.garvevio.qiulaile.bean;

import java.util.List;

public class CategoryBean {
    private String name;
    private String code;
    /**
     * Null until setItems is called, so callers reading it first must handle null.
     */
    private List<OptionBean> items;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void setItems(List<OptionBean> items) {
        this.items = items;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OptionBean> getItems() {
        return items;
    }
}
