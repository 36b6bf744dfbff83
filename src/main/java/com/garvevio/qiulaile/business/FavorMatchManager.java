/*
 * Keeps, per match type, the user's favourite matches in memory and in the favor-match content
 * provider. Stored rows are scoped by the currently checked radio button and the match type. Each
 * FavorState starts with needsLoad set. The first getFavorMatches or getFavorMatchIds call runs
 * syncFavorsFromDb, which reads the stored ids, matches them against the data center's two date
 * lists and prunes stored ids that no longer appear. After that, addFavorMatch and
 * removeFavorMatch keep matchesByDay, matchIds and the table in step. getFavorMatches rebuilds a
 * MatchLists in the data center's current day and match order from the remembered Match objects.
 */
package com.garvevio.qiulaile.business;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface.DayMatchList;
import com.garvevio.server.Interface.Match;
import com.garvevio.server.Interface.MatchLists;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FavorMatchManager
{
    private String tag = getClass().getName();

    /**
     * Per-type favourite cache: matchesByDay maps a day string to the favourite Match objects seen
     * on that day, and matchIds holds the favourite ids for the type. needsLoad stays true until a
     * getter clears it after the lazy sync.
     */
    private class FavorState
    {
        public TreeMap<String, List<Match>> matchesByDay = new TreeMap<String, List<Match>>();
        public Set<Integer> matchIds = new HashSet<Integer>();
        public Boolean needsLoad = true;
    }
    
    /**
     * Pre-filled with one FavorState for each of the four match types, so lookups for these types
     * never return null; any other MatchType key would give null to the callers.
     */
    private Map<MatchType, FavorState> favorStates = new HashMap<MatchType, FavorState>()
    {{
        put(MatchType.BeiDan, new FavorState());
        put(MatchType.JingCai, new FavorState());
        put(MatchType.RenJiu, new FavorState());
        put(MatchType.All, new FavorState());
    }};
    
    private Map<Integer, String> idToName = new HashMap<Integer, String>();
    
    /**
     * Returns false as soon as one of the two date lists can be neither read from the cache nor
     * loaded; matchIds then holds every stored id and the table is not pruned. Returns true once
     * both lists were scanned.
     */
    private Boolean syncFavorsFromDb(MatchType matchType)
    {
        FavorState filterState = favorStates.get(matchType);
        
        final String[] matchProjection = new String[] { "match_id" };
        // Rows are scoped by the current radio button and the match type, both turned into stored
        // values by SQLiteConfig; the delete below uses the same scope.
        final String[] args = new String[] 
        {  
            String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(MainActivity.getInstance().getCurrentCheckedRadioButtonId())),
            String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType))
        };
        Cursor cur = MainActivity.getInstance().getContentResolver().query(
                                                                           ZuCaiApp.FavorMatchProvider_Url, 
                                                                           matchProjection,     // Select columns
                                                                           "radio_button_id=? and match_type=?",        // Where clause
                                                                           args,                    // Selection args
                                                                           null                 // Sort order
                                                                           );
        // Ids are added to the existing set, so ids from earlier addFavorMatch calls stay and
        // duplicates merge.
        if (cur.moveToFirst()) 
        {
            int columnIndexMatchID = cur.getColumnIndex("match_id");
            do {
                // Get the field values
                int match_id = cur.getInt(columnIndexMatchID);
                filterState.matchIds.add(match_id);
            } while (cur.moveToNext());
        }
        cur.close();
        
        Set<Integer> idsInLists = new HashSet<Integer>();
        
        // dateType 1 and 2 are the two match lists the data center keeps per type; both must be
        // available before anything is pruned.
        for (int i = 0; i < 2; ++i)
        {
            int dateType = (i == 0) ? 1 : 2;
            
            MatchLists matchLists = null;
            
            // 先从dataCenter中读取一下，如有数据，则加载到FavorMatches中。
            if (MainActivity.getInstance().dataCenter != null)
                matchLists = MainActivity.getInstance().dataCenter.getMatchLists(matchType, dateType);
            
            // The cached list is preferred; loadMatchLists is only the fallback when the cache has
            // nothing.
            if (null == matchLists)
            {
                if (MainActivity.getInstance().dataCenter != null)
                    matchLists = MainActivity.getInstance().dataCenter.loadMatchLists(matchType, dateType);
            }
            if (null == matchLists)
            {
                return false;
            }
            
            for (int index = 0; index < matchLists.getDayMatchListCount(); ++index)
            {
                DayMatchList dayMatchList = matchLists.getDayMatchList(index);
                
                for (int matchIndex = 0; matchIndex < dayMatchList.getMatchInfoCount(); ++matchIndex)
                    if (filterState.matchIds.contains(dayMatchList.getMatchInfo(matchIndex).getMatchId()))
                    {
                        // Passing false only fills memory, because the row already exists;
                        // addFavorMatch picks the FavorState from the Match's own type.
                        addFavorMatch(dayMatchList.getMatchInfo(matchIndex), dayMatchList.getDay(), false);
                        // idsInLists collects the ids found in current lists; only ids outside it
                        // are deleted below.
                        idsInLists.add(dayMatchList.getMatchInfo(matchIndex).getMatchId());
                    }
            }
        }
        
        // 将不存在的赛事从favor_match表拿掉。
        for (Integer id : filterState.matchIds)
        {
            // Example: stored ids {3, 8, 12} and lists containing 3 and 12, so only the row for 8
            // is deleted.
            if (!idsInLists.contains(id))
            {
                int rButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
                MainActivity.getInstance().getContentResolver().delete(
                                                                       ZuCaiApp.FavorMatchProvider_Url,
                                                                       "match_id=? and radio_button_id=? and match_type=?",
                                                                       new String[] {String.valueOf(id), 
                                                                                     String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId)), 
                                                                                     String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType))}
                                                                       );
            }
        }
        
        // Memory is trimmed to the same set, so after a successful sync matchIds holds only ids
        // found in the two lists, including any that were added before the sync.
        filterState.matchIds.retainAll(idsInLists);
        return true;
    }
    
    public MatchLists getFavorMatches(MatchType matchType)
    {
        Log.i(tag, "getFavorMatches");
        FavorState filterState = favorStates.get(matchType);
        
        // needsLoad is cleared whatever syncFavorsFromDb returns, so this path makes one attempt;
        // getFavorMatchIds clears it only on success.
        if (filterState.needsLoad)
        {
            syncFavorsFromDb(matchType);
            filterState.needsLoad = false;
        }
        
        List<DayMatchList> dayMatchLists = new ArrayList<DayMatchList>();
        
        TreeMap<String, List<Match>> matchTypeFavorMatches = filterState.matchesByDay;
        
        // Only cached lists are read here, with no loadMatchLists, and days follow the order of
        // the data center's lists rather than the sorted keys of matchesByDay.
        for (int i = 0; i < 2; ++i)
        {
            int dateType = (i == 0) ? 1 : 2;
            MatchLists matchLists = null;
            // 先从dataCenter中读取一下，如有数据，则加载到FavorMatches中。
            if (MainActivity.getInstance().dataCenter != null)
                matchLists = MainActivity.getInstance().dataCenter.getMatchLists(matchType, dateType);
            
            if (matchLists != null)
            {
                for (int index = 0; index < matchLists.getDayMatchListCount(); ++index)
                {
                    // Days with no favourite entry are skipped; a day that has an entry but none
                    // of whose matches are still listed still yields an empty DayMatchList.
                    if (!matchTypeFavorMatches.containsKey(matchLists.getDayMatchList(index).getDay()))
                        continue;
                    
                    DayMatchList dayMatchList = matchLists.getDayMatchList(index);
                    List<Match> matches = new ArrayList<Match>();
                    List<Match> tmp = matchTypeFavorMatches.get(matchLists.getDayMatchList(index).getDay());
                    
                    // The outer loop over the current list keeps that list's order, and the stored
                    // Match object is returned rather than the fresh one. Example: list ids [4, 9,
                    // 2] and stored [2, 4] give [4, 2].
                    for (int matchIndex = 0; matchIndex < dayMatchList.getMatchInfoCount(); ++matchIndex)
                        for (int tmpIndex = 0; tmpIndex < tmp.size(); ++tmpIndex)
                            if (tmp.get(tmpIndex).getMatchId() == dayMatchList.getMatchInfo(matchIndex).getMatchId())
                            {
                                matches.add(tmp.get(tmpIndex));
                                break;
                            }
                    
                    dayMatchLists.add(DayMatchList.newBuilder().addAllMatchInfo(matches).setDay(matchLists.getDayMatchList(index).getDay()).build());
                }
            }
        }
        
        return MatchLists.newBuilder().addAllDayMatchList(dayMatchLists).build();
    }

    /**
     * date is not consulted, and no sync is triggered, so before a getter has loaded this type the
     * answer covers only ids added by addFavorMatch.
     */
    public Boolean isFavorMatch(MatchType matchType, String date, int matchId)
    {
        // 从favorStates.get(matchType).matchIds中查询即可。
        return favorStates.get(matchType).matchIds.contains(matchId);
    }
    
    /**
     * Searches days in sorted key order and removes the first stored Match with the id, then the
     * id from matchIds and the row for the current radio button and matchType. An id that is only
     * in matchIds, with no stored Match, is left in place and only logged.
     */
    public void removeFavorMatch(int matchId, MatchType matchType)
    {
        Map<String, List<Match>> matchTypeFavorMatches = favorStates.get(matchType).matchesByDay;
        
        for (Map.Entry<String, List<Match>> entry : matchTypeFavorMatches.entrySet())
        {
            for (int i = 0; i < entry.getValue().size(); i++)
            {
                if (entry.getValue().get(i).getMatchId() == matchId)
                {
                    int rButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
                    Log.e(tag, "delete match " + matchId + ", match_type: " + SQLiteConfig.convertMatchTypeToDbValue(matchType) + ", radio_button_id: "
                            + SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId));
                    // i is an int, so List.remove removes by position; the method returns right
                    // after, so the shifted indices are never walked.
                    entry.getValue().remove(i);
                    favorStates.get(matchType).matchIds.remove(matchId);
                    
                    int dbCount = MainActivity
                                              .getInstance()
                                              .getContentResolver()
                                              .delete(
                                                      ZuCaiApp.FavorMatchProvider_Url,
                                                      "match_id=? and radio_button_id=? and match_type=?",
                                                      new String[] { String.valueOf(matchId),
                                                                    String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId)),
                                                                    String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType)) });
                    
                    Log.e(tag, "delete row_count " + dbCount);

                    return;
                }
            }
        }
        
        Log.i(tag, "match[" + matchId + "] not in list");
    }

    /**
     * Stores match under date in the FavorState of match.getMatchType(); an id already present for
     * that date returns early, skipping the id set and the insert. With updateFavorState true, a
     * row is inserted for the current radio button and MainActivity's selected match type, which
     * can differ from match.getMatchType().
     */
    public void addFavorMatch(Match match, String date, Boolean updateFavorState)
    {
        Log.e(tag, "add match " + match.getMatchType() + " of day " + date  + " , " + match.getMatchId());
        // 加入到对应日期。
        Map<String, List<Match>> matchTypeFavorMatches = favorStates.get(match.getMatchType()).matchesByDay;
        
        if (!matchTypeFavorMatches.containsKey(date))
            matchTypeFavorMatches.put(date, new ArrayList<Match>());
        
        List<Match> matches = matchTypeFavorMatches.get(date);
        
        for (Match m : matches)
        {
            if (match.getMatchId() == m.getMatchId())
            {
                Log.i(tag, "add match[" + match.getNo() + "] already in list");
                return;
            }
        }
        matches.add(match);
        
        // 将match id添加matchIds
        favorStates.get(match.getMatchType()).matchIds.add(match.getMatchId());
        
        // 加入到DB中存储。
        if (updateFavorState)
        {
            int radioButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
            MatchType matchType = MainActivity.getInstance().getSelectedMatchType();

            ContentResolver cr = MainActivity.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("match_id", match.getMatchId());
            values.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
            values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(radioButtonId));

            Uri uri = cr.insert(ZuCaiApp.FavorMatchProvider_Url, values);
            Log.e("ContentProvider", uri.toString()
                    + ", match_id =" + match.getMatchId()
                    + " match_type = " + SQLiteConfig.convertMatchTypeToDbValue(matchType)
                    + ", radio_button_id = " + SQLiteConfig.convertRIDOfRadioButtonToDbValue(radioButtonId));
        }
    }
    
    // 获得指定match type对应的favor match id set.
    public Set<Integer> getFavorMatchIds(MatchType matchType)
    {
        // The sync is retried on each call until it succeeds. The returned set is the live
        // matchIds, so callers see later changes and any edits they make reach the cache.
        FavorState filterState = favorStates.get(matchType);

        if (filterState.needsLoad)
        {
            if (syncFavorsFromDb(matchType))
                filterState.needsLoad = false;
        }
        
        return filterState.matchIds;
    }
}
