/*
 * Groups a title and a subtitle with a list of HistoryMatch entries; every field stays null until
 * its setter runs, and the list is kept as the reference passed in.
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

import java.util.List;

public class HistoryBean {
    private String title;
    private String subtitle;
    private List<Interface.HistoryMatch> matches;

    public List<Interface.HistoryMatch> getMatches() {
        return matches;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMatches(List<Interface.HistoryMatch> matches) {
        this.matches = matches;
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
