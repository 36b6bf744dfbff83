/*
 * Holds league and handicap filters in memory per tab and match type, and stores the latest choice
 * in two content-provider tables. Each setter writes the same selection into the FilterInfo of
 * both tabs in tabIds and records whether it differs from what was held. It then marks which kind
 * of filter is active and replaces the stored rows for the match type. getFilterInfo only reads
 * the in-memory map.
 */
package com.garvevio.qiulaile.business;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FilterManager
{
    /**
     * Tabs that share one filter; both setters update every id here, whatever radioButtonId is
     * passed.
     */
    private static int tabIds[] = {R.id.match_tab, R.id.recommend_tab};
    
    /**
     * Maps tab id to match type to FilterInfo. Entries are created lazily by the setters, so
     * getFilterInfo returns null before the first set for that pair.
     */
    private Map<Integer, Map<MatchType, FilterInfo>> filters = new HashMap<Integer, Map<MatchType, FilterInfo>>();
    
    public FilterInfo getFilterInfo(Integer radioButtonId, MatchType matchType)
    {
        if (!filters.containsKey(radioButtonId) || !filters.get(radioButtonId).containsKey(matchType))
        {
            return null;
        }
        else
        {
            return filters.get(radioButtonId).get(matchType);
        }
    }

    /**
     * radioButtonId only labels the inserted rows; memory is updated for each tab in tabIds.
     */
    public void setLeagueFilter(Integer radioButtonId, MatchType matchType, Set<String> leagues)
    {
        for (int id : tabIds)
        {
            if (!filters.containsKey(id))
                filters.put(id, new HashMap<MatchType, FilterInfo>());
            
            Map<MatchType, FilterInfo> tmpFilters = filters.get(id);
            
            if (!tmpFilters.containsKey(matchType))
            {
                tmpFilters.put(matchType, new FilterInfo());
            }
            
            FilterInfo tmpFilter = tmpFilters.get(matchType);

            // isChanged ends false only when the new set has the same size and every element is
            // already held. Example: held {a, b} and new {b, a} give false; new {a} gives true.
            tmpFilter.isChanged = false;
            if (tmpFilter.leagues.size() == leagues.size())
            {
                for (String league : leagues)
                    if (!tmpFilter.leagues.contains(league))
                    {
                        tmpFilter.isChanged = true;
                        break;
                    }
            }
            else
            {
                tmpFilter.isChanged = true;
            }

            // Marks leagues as the active filter, replacing a handicap choice; the caller's set is
            // kept by reference, not copied.
            tmpFilter.validFilter = FilterInfo.ValidFilter.SAISHI;
            tmpFilter.leagues = leagues;
        }
        
        // 将当前league存储到SQLite中， 先删除，之后重新插入。
        ContentResolver cr = MainActivity.getInstance().getContentResolver();
        // The delete is scoped by match type alone, so rows of every radio button id for this type
        // go before one row per league is inserted for radioButtonId; an empty set leaves no rows.
        cr.delete(ZuCaiApp.FilterLeagueProvider_Url, "match_type=?", new String[] {String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType))});
        
        for (String league : leagues)
        {
            ContentValues values = new ContentValues();
            values.put("league", league);
            values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(radioButtonId));
            values.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
            
            Uri uri = cr.insert(ZuCaiApp.FilterLeagueProvider_Url, values);
            Log.e("ContentProvider", uri.toString());
        }
    }

    /**
     * Works like setLeagueFilter but for handicap values: it writes to the handicap table and
     * marks RANGQIU as active.
     */
    public void setHandicapFilter(Integer radioButtonId, MatchType matchType, Set<Integer> rangqius)
    {
        for (int id : tabIds)
        {
            if (!filters.containsKey(id))
                filters.put(id, new HashMap<MatchType, FilterInfo>());
            
            Map<MatchType, FilterInfo> tmpFilters = filters.get(id);
            
            if (!tmpFilters.containsKey(matchType))
            {
                tmpFilters.put(matchType, new FilterInfo());
            }
            
            FilterInfo tmpFilter = tmpFilters.get(matchType);

            tmpFilter.isChanged = false;
            if (tmpFilter.rangqius.size() == rangqius.size())
            {
                for (Integer rangqiu : rangqius)
                    if (!tmpFilter.rangqius.contains(rangqiu))
                    {
                        tmpFilter.isChanged = true;
                        break;
                    }
            }
            else
            {
                tmpFilter.isChanged = true;
            }

            tmpFilter.validFilter = FilterInfo.ValidFilter.RANGQIU;
            tmpFilter.rangqius = rangqius;
        }
        
        // 将当前rangqius存储到SQLite中， 先删除，之后重新插入。
        ContentResolver cr = MainActivity.getInstance().getContentResolver();
        // Same delete-then-insert replacement as for leagues, scoped only by match type.
        cr.delete(ZuCaiApp.FilterHandicapProvider_Url, "match_type=?", new String[] {String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType))});
        
        for (Integer rangqiu : rangqius)
        {
            ContentValues values = new ContentValues();
            values.put("handicap", rangqiu);
            values.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
            values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(radioButtonId));
            
            Uri uri = cr.insert(ZuCaiApp.FilterHandicapProvider_Url, values);
            Log.e("ContentProvider", uri.toString());
        }
    }
}
