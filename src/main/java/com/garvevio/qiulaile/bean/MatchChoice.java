/*
 * Turns a server MatchBuyChoice into a serializable holder of one match's buy selection: numbering
 * strings, an int number, a match type code and five lists of chosen option codes. The constructor
 * takes only the parts that are present and leaves the rest at Java defaults. The setters let
 * callers overwrite any part afterwards.
 */
package com.garvevio.qiulaile.bean;

import android.text.TextUtils;

import com.garvevio.server.Interface;

import java.io.Serializable;
import java.util.List;

public class MatchChoice implements Serializable {
    private static final long SERIAL_VERSION = -1L;

    private String noStr;
    private String ylotNo;
    private String periodNo;
    private int no;
    private int matchType;

    private List<Integer> spfChoices;
    private List<Integer> rqspfChoices;
    private List<Integer> jqsChoices;
    private List<Integer> bqcChoices;
    private List<Integer> bfChoices;

    /**
     * A null choice yields an object whose strings and lists are null and whose no and matchType
     * are 0.
     */
    public MatchChoice(Interface.MatchBuyChoice choice) {

        if (choice != null) {

            // Empty strings are skipped, so an unset text field stays null here rather than
            // becoming empty; callers testing for absence must check for null.
            if (!TextUtils.isEmpty(choice.getNoStr())) {
                this.noStr = choice.getNoStr();
            }
            if (!TextUtils.isEmpty(choice.getYlotNo())) {
                this.ylotNo = choice.getYlotNo();
            }
            if (!TextUtils.isEmpty(choice.getPeriodNo())) {
                this.periodNo = choice.getPeriodNo();
            }
            this.no = choice.getNo();

            // Stores the enum's integer number rather than the enum itself, so it matches the int
            // taken by setMatchType and returned by getMatchType.
            if (choice.getMatchType() != null) {
                this.matchType = choice.getMatchType().getNumber();
            }

            // Each list is kept as the object the getter returns, so whether it can be modified
            // depends on that getter.
            if( choice.getSpfChoiceList() != null) {
                this.spfChoices = choice.getSpfChoiceList();
            }
            if( choice.getRqspfChoiceList() != null) {
                this.rqspfChoices = choice.getRqspfChoiceList();
            }
            if( choice.getJqsChoiceList() != null) {
                this.jqsChoices = choice.getJqsChoiceList();
            }
            if( choice.getBqcChoiceList() != null) {
                this.bqcChoices = choice.getBqcChoiceList();
            }
            if( choice.getBfChoiceList() != null) {
                this.bfChoices = choice.getBfChoiceList();
            }
        }
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setNoStr(String noStr) {
        this.noStr = noStr;
    }

    public void setSpfChoices(List<Integer> spfChoices) {
        this.spfChoices = spfChoices;
    }

    public String getNoStr() {
        return noStr;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setYlotNo(String ylotNo) {
        this.ylotNo = ylotNo;
    }

    public void setRqspfChoices(List<Integer> rqspfChoices) {
        this.rqspfChoices = rqspfChoices;
    }

    public String getYlotNo() {
        return ylotNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setJqsChoices(List<Integer> jqsChoices) {
        this.jqsChoices = jqsChoices;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setBqcChoices(List<Integer> bqcChoices) {
        this.bqcChoices = bqcChoices;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setBfChoices(List<Integer> bfChoices) {
        this.bfChoices = bfChoices;
    }

    public List<Integer> getSpfChoices() {
        return spfChoices;
    }

    public List<Integer> getRqspfChoices() {
        return rqspfChoices;
    }

    public List<Integer> getJqsChoices() {
        return jqsChoices;
    }

    public List<Integer> getBqcChoices() {
        return bqcChoices;
    }

    public List<Integer> getBfChoices() {
        return bfChoices;
    }
}
