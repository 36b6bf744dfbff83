/*
 * Wraps a RecommendList and one of its RecommendMatch entries, together with a title, a reason and
 * a selected flag that starts false.
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

public class RecommendBean {
    /**
     * The fields have package access, so other classes in this package can read or change them
     * without the setters.
     */
    Interface.RecommendList recommendList;
    Interface.RecommendList.RecommendMatch recommendMatch;
    String title;
    String reason;
    boolean selected = false;

    public void setRecommendMatch(Interface.RecommendList.RecommendMatch recommendMatch) {
        this.recommendMatch = recommendMatch;
    }

    public void setRecommendList(Interface.RecommendList recommendList) {
        this.recommendList = recommendList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public Interface.RecommendList.RecommendMatch getRecommendMatch() {
        return recommendMatch;
    }

    public Interface.RecommendList getRecommendList() {
        return recommendList;
    }
}
