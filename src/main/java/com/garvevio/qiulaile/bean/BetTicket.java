/*
 * Carries one match's ticket state: team, league and numbering strings, the chosen MatchChoice,
 * two MatchBuyChoice builders, per-type choice, rq-choice and odds maps, extra string pairs, two
 * counters and four flags. Several accessors read a field under a different name, so callers must
 * pair getters and setters by the field they touch rather than by name. Nothing is validated, and
 * each setter keeps the reference it is given.
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

import java.util.HashMap;
import java.util.List;

public class BetTicket {
    private int betType;
    private MatchChoice choice;
    /**
     * pendingBuilder and buyBuilder each have their own setter and getter, so filling one leaves
     * the other unchanged unless the same builder instance was passed to both.
     */
    private Interface.MatchBuyChoice.Builder pendingBuilder;
    private Interface.MatchBuyChoice.Builder buyBuilder;
    private HashMap<Integer, List<Integer>> choicesByType;
    private HashMap<Integer, List<Integer>> rqChoicesByType;
    private HashMap<Integer, List<Double>> oddsByType;
    private String leagueName;
    private String homeName;
    private String awayName;
    private String matchNo;
    private String noStr;
    private String remark;
    private String ylotNo;
    private String periodNo;
    /**
     * Free-form string pairs; null until setExtras is called.
     */
    private HashMap<String,String> extras;
    private int total;
    private int count;
    /**
     * All four flags start false and are set independently of one another.
     */
    private boolean selected = false;
    private boolean checked = false;
    private boolean locked = false;
    private boolean visible = false;

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setNoStr(String noStr) {
        this.noStr = noStr;
    }

    /**
     * Returns the same map passed to setChoicesByType; nothing is computed here.
     */
    public HashMap<Integer, List<Integer>> getOptimizedChoices() {
        return choicesByType;
    }

    public void setChoicesByType(HashMap<Integer, List<Integer>> choicesByType) {
        this.choicesByType = choicesByType;
    }

    /**
     * Writes the same homeName field as setHomeName, so whichever of the two runs last wins.
     */
    public void setHomeNameAlt(String homeName) {
        this.homeName = homeName;
    }

    public void setRqChoicesByType(HashMap<Integer, List<Integer>> rqChoicesByType) {
        this.rqChoicesByType = rqChoicesByType;
    }

    /**
     * Reads oddsByType, which setOddsByType writes.
     */
    public HashMap<Integer, List<Double>> getOddsMap() {
        return oddsByType;
    }

    public void setOddsByType(HashMap<Integer, List<Double>> odds) {
        this.oddsByType = odds;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public void setChoice(MatchChoice choice) {
        this.choice = choice;
    }

    public void setPendingBuilder(Interface.MatchBuyChoice.Builder pendingBuilder) {
        this.pendingBuilder = pendingBuilder;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Reports the checked flag written by setChecked.
     */
    public boolean isOptimizedFixed() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNoStr() {
        return noStr;
    }

    /**
     * Returns remark, written by setRemark.
     */
    public String getExplain() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns count, written by setCount.
     */
    public int getSelection() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBuyBuilder(Interface.MatchBuyChoice.Builder buyBuilder) {
        this.buyBuilder = buyBuilder;
    }

    public MatchChoice getChoice() {
        return choice;
    }

    public Interface.MatchBuyChoice.Builder getPendingBuilder() {
        return pendingBuilder;
    }

    public String getYlotNo() {
        return ylotNo;
    }

    public void setYlotNo(String ylotNo) {
        this.ylotNo = ylotNo;
    }

    /**
     * Returns total, written by setTotal.
     */
    public int getTimes() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Interface.MatchBuyChoice.Builder getBuyBuilder() {
        return buyBuilder;
    }

    public int getBetType() {
        return betType;
    }

    public HashMap<Integer, List<Integer>> getRqChoicesByType() {
        return rqChoicesByType;
    }

    /**
     * getMainTeam and getVisitTeam read homeName and awayName, set by setHomeName or
     * setHomeNameAlt and by setAwayName.
     */
    public String getMainTeam() {
        return homeName;
    }

    public String getVisitTeam() {
        return awayName;
    }

    /**
     * Returns leagueName; matchNo is read by getMatchNo.
     */
    public String getMatchId() {
        return leagueName;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public HashMap<String,String> getExtras() {
        return extras;
    }

}
