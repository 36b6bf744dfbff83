/*
 * Holds one match for a list screen: the server Match and publish record, a sort index, display
 * strings, a rank, and two maps keyed by integer type code for chosen options and odds. Strings
 * default to empty and the maps to empty HashMaps, so the getters return non-null until a setter
 * passes null. initChoices and getFilledChoices both prepare the choice map with keys 0 to 5 but
 * differ in whether existing selections survive.
 */
package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchDataBean implements Serializable{
    private Interface.Match match;
    private int sortIndex;
    private Interface.MatchForRcmPublish rcmPublish;

    /**
     * Keys 0 to 5 are the slots the two helpers below create; both leave any other keys alone.
     */
    private HashMap<Integer, List<Integer>> choicesByType = new HashMap<>();
    private String homeName = "";
    private String awayName = "";
    private String leagueName = "";
    private String matchTime = "";
    private String odds = "";
    private String analysis = "";
    private int rank = 0;
    private String summary = "";
    private HashMap<Integer, List<Double>> oddsByType = new HashMap<>();


    public Interface.Match getMatch() {
        return match;
    }

    public void setSortIndex(int i) {
        this.sortIndex = i;
    }

    public void setMatch(Interface.Match match) {
        this.match = match;
    }

    public void setRcmPublish(Interface.MatchForRcmPublish rcmPublish) {
        this.rcmPublish = rcmPublish;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setOddsByType(HashMap<Integer, List<Double>> oddsByType) {
        this.oddsByType= oddsByType;
    }

    public HashMap<Integer, List<Double>> getOddsByType(){
        return oddsByType;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setChoicesByType(HashMap<Integer, List<Integer>> choicesByType) {
        this.choicesByType = choicesByType;
    }

    public String getAnalysis() {
        return this.analysis;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeName() {
        return this.homeName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getOdds() {
        return odds;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getRank() {
        return rank;
    }

    public Interface.MatchForRcmPublish getRcmPublish() {
        return rcmPublish;
    }

    public void initChoices() {
        // Overwrites keys 0 to 5 with new empty lists and discards earlier selections; for example
        // a map holding 2 -> [1, 3] ends with 2 -> []. Throws NullPointerException if
        // setChoicesByType was given null.
        choicesByType.put(0, new ArrayList<Integer>());
        choicesByType.put(1, new ArrayList<Integer>());
        choicesByType.put(2, new ArrayList<Integer>());
        choicesByType.put(3, new ArrayList<Integer>());
        choicesByType.put(4, new ArrayList<Integer>());
        choicesByType.put(5, new ArrayList<Integer>());
    }

    /**
     * Adds an empty list only where a key from 0 to 5 is absent or maps to null, then returns the
     * live map. For example {2 -> [1, 3]} gains 0, 1, 3, 4 and 5 -> [] while 2 -> [1, 3] is kept,
     * and changes made through the returned map show up in this bean.
     */
    public HashMap<Integer, List<Integer>> getFilledChoices() {
        if( choicesByType.get(0) == null) {
            choicesByType.put(0, new ArrayList<Integer>());
        }
        if( choicesByType.get(1) == null) {
            choicesByType.put(1, new ArrayList<Integer>());
        }
        if( choicesByType.get(2) == null) {
            choicesByType.put(2, new ArrayList<Integer>());
        }
        if( choicesByType.get(3) == null) {
            choicesByType.put(3, new ArrayList<Integer>());
        }
        if( choicesByType.get(4) == null) {
            choicesByType.put(4, new ArrayList<Integer>());
        }
        if( choicesByType.get(5) == null) {
            choicesByType.put(5, new ArrayList<Integer>());
        }

        return choicesByType;
    }
}
