package com.garvevio.qiulaile.bean;

import com.garvevio.server.Interface;

/**
 * realTimeScore is not set by the constructor and stays null until assigned.
 */
public class EasyMatchAdapterItem {

    public Interface.Match match;
    public Interface.ProgressPrediction prediction;
    public Interface.RealTimeScore realTimeScore;


    public EasyMatchAdapterItem(Interface.Match m, Interface.ProgressPrediction p){
        match = m;
        prediction = p;
    }
}
