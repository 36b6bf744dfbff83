/*
 * Holds one active filter kind with its criteria and decides whether a match passes. filter reads
 * only the set that belongs to validFilter, and returns false for PEILV or when no kind is set.
 */
package com.garvevio.qiulaile.business;

import com.garvevio.server.Interface;

import java.util.HashSet;
import java.util.Set;

public class FilterInfo {
    public enum ValidFilter{
        SAISHI ,RANGQIU ,PEILV
    }
    public Set<String> leagues =  new HashSet<>();//String
    public Set<Integer> rangqius =  new HashSet<>();
    public double[] peilvs = new double[]{0,0};
    public ValidFilter validFilter;
    public Boolean isChanged = false;

    public Boolean filter(Interface.Match match){
        Boolean ret = false;
        if(this.validFilter == ValidFilter.SAISHI){
            ret = leagues.contains(match.getGameName());
        }
        else if(this.validFilter == ValidFilter.RANGQIU){
            // Handicaps are clamped to -3..3 before the lookup, so 5 becomes 3 and passes when
            // rangqius holds 3.
            int handicap = match.getHandicap();
            if(handicap > 3){
                handicap = 3;
            }
            if(handicap < -3)
            {
                handicap = -3;
            }
            ret = rangqius.contains(handicap);
        }
        else if(this.validFilter == ValidFilter.PEILV){

        }
        return ret;
    }
}
