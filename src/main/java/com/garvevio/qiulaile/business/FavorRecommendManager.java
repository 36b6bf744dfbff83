/*
 * Keeps, per match type, the recommended matches the user has favourited, grouped by
 * recommend-list title, in memory and in the favor-match table with an extra title column. The
 * first getFavorRecommends or isRecommended call for a type runs syncRecommendsFromDb. That sync
 * rebuilds recommendsByTitle from the stored (match_id, title) pairs found in the data center's
 * four recommend list types, then rewrites the table. addRecommend and removeRecommend keep memory
 * and rows in step afterwards. getFavorRecommends produces a RecommendLists in the data center's
 * order from the stored RecommendMatch objects.
 */
package com.garvevio.qiulaile.business;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface.RecommendList;
import com.garvevio.server.Interface.RecommendList.RecommendMatch;
import com.garvevio.server.Interface.RecommendLists;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FavorRecommendManager
{
    private String tag = getClass().getName();

    /**
     * recommendsByTitle maps a list title to its favourited RecommendMatch objects; needsLoad is
     * true until the first lazy sync has run.
     */
    private class RecommendState
    {
        public TreeMap<String, List<RecommendMatch>> recommendsByTitle = new TreeMap<String, List<RecommendMatch>>();
        public Boolean needsLoad = true;
    }
    
    /**
     * One state per match type, created up front so that get never returns null for these four
     * types.
     */
    private Map<MatchType, RecommendState> favorStates = new HashMap<MatchType, RecommendState>()
    {{
        put(MatchType.BeiDan, new RecommendState());
        put(MatchType.JingCai, new RecommendState());
        put(MatchType.RenJiu, new RecommendState());
        put(MatchType.All, new RecommendState());
    }};
    
    /**
     * Reports whether an already built list carries titleName. Entries with empty titles are
     * skipped, and titleName must be non-null whenever a non-empty title is compared with it.
     */
    private boolean containsTitle(List<RecommendList> recommendLists, String titleName)
    {
    	if(recommendLists ==null || recommendLists.size() ==0)
    		return false;
    	
    	for (RecommendList recommendList : recommendLists) {
			if (TextUtils.isEmpty(recommendList.getTitleName())) {
				continue;
			}
			if (titleName.equals(recommendList.getTitleName())) {
				return true;
			}
		}
    	return false;
    }
    
    /**
     * Reads stored (match_id, title) pairs and loads recommend lists for types 1 to 4. Pairs still
     * present in those lists are added to memory. All rows for this radio button and type are then
     * deleted, and only the matched pairs are inserted again. When no lists load, the rows are kept.
     */
    private void syncRecommendsFromDb(MatchType matchType)
    {
        // Groups stored rows by title. Example: rows (5, "A"), (7, "A") and (5, "B") give {A: {5,
        // 7}, B: {5}}; a null title from the cursor becomes a null key, which HashMap allows.
        Map<String, Set<Integer>> titleToReommendMatchIds = new HashMap<String, Set<Integer>>();
        RecommendState filterState = favorStates.get(matchType);
        
        final String[] matchProjection = new String[] { "match_id", "title" };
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
        if (cur.moveToFirst()) 
        {
            int columnIndexMatchID = cur.getColumnIndex("match_id");
            int columnIndexTitle = cur.getColumnIndex("title");
            do {
            	
                // Get the field values
                int match_id = cur.getInt(columnIndexMatchID);
                String title = cur.getString(columnIndexTitle);
                
                if (!titleToReommendMatchIds.containsKey(title))
                	titleToReommendMatchIds.put(title, new HashSet<Integer>());
                titleToReommendMatchIds.get(title).add(match_id);
                
            } while (cur.moveToNext());
        }
        cur.close();
        
        // 遍历当前最新的stmatchesbytitle，清除过期、匹配的添加到favor
        Map<String, Set<Integer>> alreadyFavors = new HashMap<String, Set<Integer>>();
        
        int type = 1;
        boolean anyLoaded = false;
        // Types 1 to 4 are fetched with loadRecommendLists, not read from the cache as
        // getFavorRecommends does.
        for (int i = 0; i < 4; ++i)
        {
        	type = i+1;
        	RecommendLists lists = null;
            if (MainActivity.getInstance().dataCenter != null)
               lists = MainActivity.getInstance().dataCenter.loadRecommendLists(matchType, type);

            if (lists == null)
            	continue;
            anyLoaded = true;
            for (int z = 0; z < lists.getRecommendListCount(); z++) {
            	RecommendList recommendList = lists.getRecommendList(z);
            	String title = recommendList.getTitleName();
            	for (int j = 0; j < recommendList.getRecommendMatchCount(); j++) {
            		RecommendMatch recommendMatch = recommendList.getRecommendMatch(j);
            		int match_id = recommendMatch.getMatch().getMatchId();
            		
            		// Both title and id must match: id 5 stored under A does not make id 5 under
            		// title B a favourite.
            		if(titleToReommendMatchIds.containsKey(title) && titleToReommendMatchIds.get(title).contains(match_id))
            		{
            			// 是收藏比赛，加入到filterState中。
            			addRecommend(recommendMatch, recommendList.getTitleName(), false);
            			if (!alreadyFavors.containsKey(title))
            			{
            				alreadyFavors.put(title, new HashSet<Integer>());
            			}
            			alreadyFavors.get(title).add(match_id);
            		}
				}
			}
        }
        // 将不存在的赛事从favor_match表拿掉。 With no lists loaded (offline) the stored rows stay.
        if (!anyLoaded)
            return;
        // Rows are rewritten from alreadyFavors, so a pair survives only if it appeared in a type
        // that loaded. Example: stored {A: {5, 7}} and loaded lists holding A with 5 only leave
        // the table with (5, A).
        int rButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
        String rButtonIdString = String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId));
        String matchTypeString = String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType));
        ContentResolver contentResolver = MainActivity.getInstance().getContentResolver();
        contentResolver.delete(ZuCaiApp.FavorMatchProvider_Url, 
        		"radio_button_id=? and match_type=?",
                  new String[] {rButtonIdString,matchTypeString});
        
        for (Map.Entry<String, Set<Integer>> titleToReommendIds : alreadyFavors.entrySet()) {
            for (Integer match_id : titleToReommendIds.getValue()) {
            	 ContentValues values = new ContentValues();
                 values.put("match_id", match_id);
                 values.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
                 values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId));
                 values.put("title", titleToReommendIds.getKey());
                 Uri uri = contentResolver.insert(ZuCaiApp.FavorMatchProvider_Url, values);
                 Log.e("ContentProvider", uri.toString());
                 
			}
        }
    }
    
    public RecommendLists getFavorRecommends(MatchType matchType) {
        RecommendState filterState = favorStates.get(matchType);

        // needsLoad is cleared after one attempt, even when no list loaded and memory stayed
        // empty.
        if (filterState.needsLoad) {
            syncRecommendsFromDb(matchType);
            filterState.needsLoad = false;
        }

        List<RecommendList> recommendlists = new ArrayList<RecommendList>();

        TreeMap<String, List<RecommendMatch>> alreadyFavorRecommends = filterState.recommendsByTitle;

        int type = 1;
        // Only cached lists are read; types are visited 1 to 4 and titles in each list's own
        // order.
        for (int i = 0; i < 4; ++i) {
        	type = i + 1;
            RecommendLists lists = null;

            // 先从dataCenter中读取一下，如有数据，则加载到FavorMatches中。
            if (MainActivity.getInstance().dataCenter != null)
                lists = MainActivity.getInstance().dataCenter.getRecommendLists(matchType,type);

            if (lists == null)
                continue;

            for (int index = 0; index < lists.getRecommendListCount(); ++index) {
                if (!alreadyFavorRecommends.containsKey(lists.getRecommendList(index).getTitleName()))
                    continue;

                RecommendList recommendList = lists.getRecommendList(index);
                List<RecommendMatch> matches = new ArrayList<RecommendList.RecommendMatch>();
                List<RecommendMatch> tmp = alreadyFavorRecommends.get(lists.getRecommendList(index).getTitleName());

                // Keeps the current list's order and returns the stored RecommendMatch objects.
                // Example: list ids [4, 9, 2] and stored [2, 4] give [4, 2].
                for (int matchIndex = 0; matchIndex < recommendList.getRecommendMatchCount(); ++matchIndex)
                    for (int tmpIndex = 0; tmpIndex < tmp.size(); ++tmpIndex)
                        if (tmp.get(tmpIndex).getMatch().getMatchId() == recommendList.getRecommendMatch(matchIndex).getMatch().getMatchId()) {
                            matches.add(tmp.get(tmpIndex));
                            break;
                        }
                
                // A title already added under an earlier type is not added again, so the first
                // type holding it wins; a title with no remaining matches still yields an empty
                // list.
                if (!containsTitle(recommendlists, lists.getRecommendList(index).getTitleName())) {
                	recommendlists.add(RecommendList.newBuilder().addAllRecommendMatch(matches)
                                           .setTitleName(lists.getRecommendList(index).getTitleName()).build());
				}
                Log.d("adasda", "Assadadadad");
            }
        }

        return RecommendLists.newBuilder().addAllRecommendList(recommendlists).build();
    }

    /**
     * Adds match under title in the state of match.getMatch().getMatchType(); a duplicate id under
     * the same title returns before any insert. The inserted row stores title and uses
     * MainActivity's selected match type and the current radio button.
     */
    public void addRecommend(RecommendMatch match, String title, Boolean updateFavorState) {
        Log.e(tag, "add recommend match " + match.getMatch().getMatchType() + ", " + match.getMatch().getMatchId());
        // 加入到对应标题下。
        Map<String, List<RecommendMatch>> matchTypeFavorMatches = favorStates.get(match.getMatch().getMatchType()).recommendsByTitle;

        if (!matchTypeFavorMatches.containsKey(title))
            matchTypeFavorMatches.put(title, new ArrayList<RecommendMatch>());

        List<RecommendMatch> matches = matchTypeFavorMatches.get(title);

        for (RecommendMatch m : matches) {
            if (match.getMatch().getMatchId() == m.getMatch().getMatchId()) {
                Log.i(tag, "add recommend match[" + match.getMatch().getNo() + "] already in list");
                return;
            }
        }
        matches.add(match);

        // 加入到DB中存储。
        if (updateFavorState) {
            int radioButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
            MatchType matchType = MainActivity.getInstance().getSelectedMatchType();

            ContentResolver cr = MainActivity.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("match_id", match.getMatch().getMatchId());
            values.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
            values.put("radio_button_id", SQLiteConfig.convertRIDOfRadioButtonToDbValue(radioButtonId));
            values.put("title", title);

            Uri uri = cr.insert(ZuCaiApp.FavorMatchProvider_Url, values);
            Log.e("ContentProvider", uri.toString());
        }
    }

    /**
     * Deletes the first entry with matchId under title, then the row matching id, radio button,
     * type and title. title must already be a key for this type, because the list is used without
     * a null check; when the id is absent only a log line is written.
     */
    public void removeRecommend(MatchType matchType, String title, int matchId) {
        Map<String, List<RecommendMatch>> matchTypeFavorMatches = favorStates.get(matchType).recommendsByTitle;

        List<RecommendMatch> matches = matchTypeFavorMatches.get(title);
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i).getMatch().getMatchId() == matchId) {
                // Removal by index; the method returns at once, so the shifted list is not walked
                // further.
                matches.remove(i);

                int rButtonId = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
                MainActivity.getInstance().getContentResolver()
                            .delete(ZuCaiApp.FavorMatchProvider_Url,
                                    "match_id=? and radio_button_id=? and match_type=? and title=?",
                                    new String[] { String.valueOf(matchId),
                                                  String.valueOf(SQLiteConfig.convertRIDOfRadioButtonToDbValue(rButtonId)),
                                                  String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType)), title });

                return;
            }
        }

        Log.i(tag, "match[" + matchId + "] not in list");
    }

    /**
     * Unlike removeRecommend, this triggers the lazy sync first, then looks the id up only under
     * the given title.
     */
    public Boolean isRecommended(MatchType matchType, String title, int matchId) {
        RecommendState filterState = favorStates.get(matchType);

        if (filterState.needsLoad) {
            syncRecommendsFromDb(matchType);
            filterState.needsLoad = false;
        }

        if (filterState.recommendsByTitle.containsKey(title)) {
            List<RecommendMatch> matches = filterState.recommendsByTitle.get(title);

            for (RecommendMatch m : matches)
                if (m.getMatch().getMatchId() == matchId)
                    return true;
        }

        return false;
    }
}
