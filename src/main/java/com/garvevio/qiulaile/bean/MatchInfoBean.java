/*
 * Holds one match's display fields as strings plus an int sort order. Setter and getter names
 * differ from the field names and from each other, so each pair must be matched by the field it
 * touches. For example setFraudIndex and getRemarkLevel share venue, setFraudIndexStr and
 * getRemark share notice, and setFraudDesc and getDescription share extra. Every string starts
 * null.
 */
package com.garvevio.qiulaile.bean;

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
    private int sortOrder = 0;

    /**
     * getScheduleId and setScheduleId read and write sortOrder, which starts at 0.
     */
    public int getScheduleId() {
        return sortOrder;
    }

    public void setScheduleId(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setGameName(String leagueShort) {
        this.leagueShort = leagueShort;
    }

    public String getGameName() {
        return leagueShort;
    }

    public void setHomeClub(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeClub() {
        return homeTeam;
    }

    public void setHomeClubLogoUrl(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeClubLogoUrl() {
        return homeLogo;
    }

    public void setAwayClub(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayClub() {
        return awayTeam;
    }

    public void setAwayClubLogoUrl(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayClubLogoUrl() {
        return awayLogo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    /**
     * The odds accessors pair by field: setLastWinOdds with getWinOdds2 on halfScore,
     * setLastDrawOdds with getDrawOdds2 on minute, and setLastLoseOdds with getLoseOdds2 on
     * weather; the setFirst odds setters feed getWinOdds1, getDrawOdds1 and getLoseOdds1 through
     * odds1 to odds3.
     */
    public void setLastWinOdds(String halfScore) {
        this.halfScore = halfScore;
    }

    public String getWinOdds2() {
        return halfScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setLastDrawOdds(String minute) {
        this.minute = minute;
    }

    public String getDrawOdds2() {
        return minute;
    }

    /**
     * Writes startTime, which getMatchDay reads back.
     */
    public void setDay(String startTime) {
        this.startTime = startTime;
    }

    public String getMatchDay() {
        return startTime;
    }

    public void setLastLoseOdds(String weather) {
        this.weather = weather;
    }

    public String getLoseOdds2() {
        return weather;
    }

    /**
     * Stores into referee, the field getMatchId returns.
     */
    public void setMatchId(String referee) {
        this.referee = referee;
    }

    public String getMatchId() {
        return referee;
    }

    public void setFraudIndex(String venue) {
        this.venue = venue;
    }

    public String getRemarkLevel() {
        return venue;
    }

    public void setFirstWinOdds(String odds1) {
        this.odds1 = odds1;
    }

    public String getWinOdds1() {
        return odds1;
    }

    public void setFirstDrawOdds(String odds2) {
        this.odds2 = odds2;
    }

    public String getDrawOdds1() {
        return odds2;
    }

    public void setFirstLoseOdds(String odds3) {
        this.odds3 = odds3;
    }

    public String getLoseOdds1() {
        return odds3;
    }

    public void setFraudIndexStr(String notice) {
        this.notice = notice;
    }

    public String getRemark() {
        return notice;
    }

    public void setFraudDesc(String extra) {
        this.extra = extra;
    }

    public String getDescription() {
        return extra;
    }
}
