/*
 * Names a list of LabelValue items.
 */
package com.garvevio.qiulaile.bean;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    private String name;
    /**
     * Starts as an empty list, so getItems is non-null until setItems replaces it, possibly with
     * null.
     */
    private List<LabelValue> items = new ArrayList<LabelValue>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<LabelValue> items) {
        this.items = items;
    }

    public List<LabelValue> getItems() {
        return items;
    }
}
