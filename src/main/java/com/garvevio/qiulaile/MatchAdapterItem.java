package com.garvevio.qiulaile;

import com.garvevio.server.Interface;

/**
 * realTimeScore is not set by the constructor and stays null until assigned. day, dayString and
 * showDayString are set only by the constructors that take them.
 */
public class MatchAdapterItem {

    public Interface.Match match;
    public Interface.ProgressPrediction prediction;
    public Interface.RealTimeScore realTimeScore;
    public String day;
    public String dayString;
    public boolean showDayString;


    public MatchAdapterItem(Interface.Match m, Interface.ProgressPrediction p){
        match = m;
        prediction = p;
    }

    public MatchAdapterItem(String day, Interface.Match m, Interface.ProgressPrediction p) {
        this(m, p);
        this.day = day;
    }

    public MatchAdapterItem(String day, Interface.Match m, Interface.ProgressPrediction p, String dayString, boolean showDayString) {
        this(day, m, p);
        this.dayString = dayString;
        this.showDayString = showDayString;
    }
}
