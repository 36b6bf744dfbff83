/*
 * Holds one statistics row: title, label, extra and remark text, five lists of chosen option
 * codes, five odds lists named the same way, a checked flag and a position. It can be serialized
 * and cloned, but the clone is shallow, so both copies share the same lists. Lists are stored by
 * reference and start null, while label, extra and remark start as empty strings.
 */
package com.garvevio.qiulaile.bean;

import java.io.Serializable;
import java.util.List;

public class StatisticsBean implements Serializable, Cloneable{
    private String title;

    private String label = "";
    private String extra = "";
    private String remark = "";

    private List<Integer> spfChoices;
    private List<Integer> rqspfChoices;
    private List<Integer> jqsChoices;
    private List<Integer> bqcChoices;
    private List<Integer> bfChoices;

    private List<Double> spfOdds;
    private List<Double> rqspfOdds;
    private List<Double> jqsOdds;
    private List<Double> bqcOdds;
    private List<Double> bfOdds;

    private boolean checked = false;

    /**
     * Stays -1 until setPosition is called; nothing checks later values.
     */
    private int position = -1;

    public String getLabel() {
        return label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSpfChoices(List<Integer> spfChoices) {
        this.spfChoices = spfChoices;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRqspfChoices(List<Integer> rqspfChoices) {
        this.rqspfChoices = rqspfChoices;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setJqsChoices(List<Integer> jqsChoices) {
        this.jqsChoices = jqsChoices;
    }

    @Override
    public Object clone(){
        // Object.clone copies the fields one by one, so the copy and this bean share the choice
        // and odds list objects. A change made inside a list through one bean shows in the other,
        // while a list replaced via a setter does not.
        StatisticsBean o = null;  
        try{  
            o = (StatisticsBean)super.clone();  
        }catch(CloneNotSupportedException e){  
            e.printStackTrace();  
        }  
        return o;  
    }

    public int getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBqcChoices(List<Integer> bqcChoices) {
        this.bqcChoices = bqcChoices;
    }

    public void setBfChoices(List<Integer> bfChoices) {
        this.bfChoices = bfChoices;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<Integer> getSpfChoices() {
        return spfChoices;
    }

    public void setSpfOdds(List<Double> spfOdds) {
        this.spfOdds = spfOdds;
    }

    public List<Integer> getRqspfChoices() {
        return rqspfChoices;
    }

    public void setRqspfOdds(List<Double> odds) {
        this.rqspfOdds = odds;
    }

    public List<Integer> getJqsChoices() {
        return jqsChoices;
    }

    public void setJqsOdds(List<Double> jqsOdds) {
        this.jqsOdds = jqsOdds;
    }

    public List<Integer> getBqcChoices() {
        return bqcChoices;
    }

    public void setBqcOdds(List<Double> bqcOdds) {
        this.bqcOdds = bqcOdds;
    }

    public List<Integer> getBfChoices() {
        return bfChoices;
    }

    public void setBfOdds(List<Double> bfOdds) {
        this.bfOdds = bfOdds;
    }

    public List<Double> getSpfOdds() {
        return spfOdds;
    }

    public String getTitle() {
        return title;
    }

    public List<Double> getRqspfOdds() {
        return rqspfOdds;
    }

    /**
     * getGoalNumOdds, getHalfFullResultOdds and getScoreOdds return jqsOdds, bqcOdds and bfOdds,
     * which setJqsOdds, setBqcOdds and setBfOdds write.
     */
    public List<Double> getGoalNumOdds() {
        return jqsOdds;
    }

    public List<Double> getHalfFullResultOdds() {
        return bqcOdds;
    }

    public List<Double> getScoreOdds() {
        return bfOdds;
    }
}
