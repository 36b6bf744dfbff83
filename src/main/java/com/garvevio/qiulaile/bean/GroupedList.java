package com.garvevio.qiulaile.bean;

import java.util.List;

public class GroupedList {
    private String header;
    private List<MatchInfoBean> items;

    // position 0 is the header, the rest are the items
    public int getItemCount() { return items.size() + 1; }
    /**
     * With 3 items, getItemCount is 4 and getItem(2) returns items.get(1). Items must be set
     * before either call.
     */
    public Object getItem(int i) { return i == 0 ? header : items.get(i - 1); }
    public void setTitle(String header) { this.header = header; }
    public void setMatchList(List<MatchInfoBean> items) { this.items = items; }
}
