/*
 * Holds the settings of one bet as plain mutable state: the match's team and league names, a
 * chosen MatchChoice, per-type choice and odds maps, a remark, visibility and lock flags, a period
 * number, a times count and a bet type. Values go in through setters and come back through getters
 * with no checks, and each setter stores the reference it is given.
 */
package com.garvevio.qiulaile.bean;

import java.util.HashMap;
import java.util.List;

public class BetConfigBean {
    private String homeName;
    private String awayName;
    private String leagueName;
    private MatchChoice choice;
    /**
     * Keyed by an integer type code, each value being the list of choice codes for that type; the
     * map passed to the setter is kept as is, so the caller and this bean see the same edits.
     */
    private HashMap<Integer, List<Integer>> choicesByType;
    /**
     * Per-type odds lists under integer keys like choicesByType, also stored by reference.
     */
    private HashMap<Integer, List<Double>> oddsByType;
    private String remark;
    private boolean visible;
    private boolean locked;
    private String periodNo;
    private int times;
    private int betType;

    public void setChoice(MatchChoice choice) {
        this.choice = choice;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setOddsByType(HashMap<Integer, List<Double>> oddsByType) {
        this.oddsByType = oddsByType;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    /**
     * Writes the visible flag, the one isVisible returns; there is no setter named setVisible
     * here.
     */
    public void setFixed(boolean visible) {
        this.visible = visible;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setChoicesByType(HashMap<Integer, List<Integer>> choicesByType) {
        this.choicesByType = choicesByType;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public HashMap<Integer, List<Integer>> getChoicesByType() {
        return choicesByType;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAwayName() {
        return awayName;
    }

    public HashMap<Integer, List<Double>> getOddsByType() {
        return oddsByType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public MatchChoice getChoice() {
        return choice;
    }
}
