/*
 * Describes a named group of ValueRange items together with a label list, an index list, start and
 * end indexes and a selected index, all stored as given without checks.
 */
package com.garvevio.qiulaile.bean;

import java.util.List;

public class OddsGroup {
    private String groupName;
    private List<ValueRange> items;
    private List<String> labels;
    private List<Integer> indexes;
    /**
     * startIndex and endIndex default to 0 and are not checked against each other or against the
     * lists.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Starts at -1, which is outside any list position, until setSelectedIndex is called; later
     * values are not checked against the sizes of items or labels.
     */
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItems(List<ValueRange> items) {
        this.items = items;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ValueRange> getItems() {
        return items;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<Integer> getIndexes() {
        return indexes;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
