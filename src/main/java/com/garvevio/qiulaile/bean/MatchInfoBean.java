package com.garvevio.qiulaile.bean;

/**
 * Display fields for one match. Every field is a String, including odds and times, and stays null
 * until set.
 */
public class MatchInfoBean {
    private String leagueShort;
    private String homeTeam;
    private String awayTeam;
    private String homeLogo;
    private String awayLogo;
    private String score;
    private String halfScore;
    private String status;
    private String minute;
    private String startTime;
    private String weather;
    private String referee;
    private String venue;
    private String odds1;
    private String odds2;
    private String odds3;
    private String notice;
    private String extra;
    /**
     * Defaults to 0, so objects that never get a sortOrder all share that position.
     */
    private int sortOrder = 0;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLeagueShort(String leagueShort) {
        this.leagueShort = leagueShort;
    }

    public String getLeagueShort() {
        return leagueShort;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getMinute() {
        return minute;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather() {
        return weather;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getReferee() {
        return referee;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenue() {
        return venue;
    }

    public void setOdds1(String odds1) {
        this.odds1 = odds1;
    }

    public String getOdds1() {
        return odds1;
    }

    public void setOdds2(String odds2) {
        this.odds2 = odds2;
    }

    public String getOdds2() {
        return odds2;
    }

    public void setOdds3(String odds3) {
        this.odds3 = odds3;
    }

    public String getOdds3() {
        return odds3;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
