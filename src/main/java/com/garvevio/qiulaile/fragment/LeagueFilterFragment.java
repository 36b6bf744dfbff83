/*
 * Builds a grid of toggle buttons, one per distinct league name found in the loaded match data,
 * and keeps a select-all and a drop-all toggle in step with them. onViewCreated collects names
 * from the activity's data center. When the match_tab radio button is checked it reads the match
 * lists for mtype 1 and 2; otherwise it reads the recommend lists for mtype 1. getLeagueNames
 * reads the saved league names for the selected match type from the filter content provider, and
 * those names decide which buttons start checked. Page start and end are reported to MobclickAgent
 * in onCreateView and onDestroyView.
 */
package com.garvevio.qiulaile.fragment;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.SQLiteConfig;
import com.garvevio.server.Interface;
import com.garvevio.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LeagueFilterFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with onPageEnd in onDestroyView, which uses the same simple class name as the
        // page key.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.filter_fragment_saishi, container, false);
    }

    @Override
    @TargetApi(14)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity activity = MainActivity.getInstance();
        // A HashSet keeps one entry per league even when it appears in many matches or days, so
        // each league gets one button; button order follows the set's iteration order and is not
        // sorted.
        Set<String> allLeagueSet = new HashSet<String>();
        Log.i("@@@@@@", "currentTabPosition = " + activity.getCurrentCheckedRadioButtonId());
        if (activity.getCurrentCheckedRadioButtonId() == R.id.match_tab) {
            // Two passes feed the same set: i 0 reads mtype 1 and i 1 reads mtype 2.
            for (int i = 0; i < 2; i++) {
                int mtype = i == 0 ? 1 : 2;
                // A null dataCenter or a null list adds nothing for that pass, so with no data the
                // grid is empty.
                if (activity.dataCenter != null) {
                    Interface.MatchLists matchList = activity.dataCenter.getMatchLists(activity.getSelectedMatchType(), mtype);
                    if (null != matchList) {
                        for (int j = 0; j < matchList.getDayMatchListCount(); j++) {
                            Interface.DayMatchList dayMatchList = matchList.getDayMatchList(j);
                            for (int k = 0; k < dayMatchList.getMatchInfoCount(); k++) {
                                Interface.Match match = dayMatchList.getMatchInfo(k);
                                allLeagueSet.add(match.getGameName());
                            }
                        }
                    }
                }
            }
        } else {
            if (activity.dataCenter != null) {
                // Only mtype 1 is read on this branch, unlike the two passes above.
                Interface.RecommendLists recommendList = activity.dataCenter.getRecommendLists(activity.getSelectedMatchType(), 1);
                if (null != recommendList) {
                    for (int j = 0; j < recommendList.getRecommendListCount(); j++) {
                        Interface.RecommendList oneRecommendList = recommendList.getRecommendList(j);
                        for (int k = 0; k < oneRecommendList.getRecommendMatchCount(); k++) {
                            Interface.RecommendList.RecommendMatch recommendMatch = oneRecommendList.getRecommendMatch(k);
                            allLeagueSet.add(recommendMatch.getMatch().getGameName());
                        }
                    }
                }
            }
        }

        // Saved names that match no collected league simply check no button.
        final Set<String> leagueList = getLeagueNames();


        final GridLayout candidateLeagues = (GridLayout) view.findViewById(R.id.candidate_leagues);

        final ToggleButton selectAllButton = (ToggleButton) view.findViewById(R.id.saishi_filter_select_all);
        final ToggleButton dropAllButton = (ToggleButton) view.findViewById(R.id.saishi_filter_drop_all);

        candidateLeagues.setBackgroundColor(getResources().getColor(R.color.ColorFilterActivityBackground));

        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float scale = MainActivity.getInstance().getResources().getDisplayMetrics().density;

        for (String gameName : allLeagueSet) {
            ToggleButton leagueButton = new ToggleButton(view.getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Converts dp to px with rounding: at density 3.0, 7 × 3 + 0.5 = 21.5, which truncates
            // to 21 px.
            int margin = (int) (7.0f * scale + 0.5f);
            // Four columns, with room left for five margins: on a 1080 px screen with a 21 px
            // margin, (1080 − 105) / 4 = 243 px per button.
            params.width = (screenWidth - margin * 5) / 4;
            params.height = (int) (30.0f * scale + 0.5f);
            params.topMargin = margin;
            params.leftMargin = margin;
            // Same text on and off, so the label never changes and the checked state shows only
            // through the background drawable.
            leagueButton.setTextOn(gameName);
            leagueButton.setTextOff(gameName);
            leagueButton.setTextSize(13.0f);
            leagueButton.setTextColor(getResources().getColor(R.color.ColorSaishiToogleButtonText));
            // An empty saved set means no filter has been stored, so every league starts checked.
            leagueButton.setChecked(leagueList.isEmpty() || leagueList.contains(gameName));
            leagueButton.setLayoutParams(params);
            leagueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.saishi_filter_toggle));
            // Each tap rescans every button in the grid and sets the two master toggles from the
            // result.
            leagueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean checked = true;
                    Boolean unchecked = true;
                    // checked stays true only if no button is off, and unchecked only if no button
                    // is on; one on and one off clears both.
                    for (int i = 0; i < candidateLeagues.getChildCount(); i++) {
                        ToggleButton toggleButton = (ToggleButton) candidateLeagues.getChildAt(i);
                        if (toggleButton.isChecked()) {
                            unchecked = false;
                        } else {
                            checked = false;
                        }
                    }
                    selectAllButton.setChecked(checked);
                    dropAllButton.setChecked(unchecked);
                }
            });
            candidateLeagues.addView(leagueButton);
        }

        // The same scan runs once here to set the masters' starting state; with an empty grid both
        // end up checked.
        Boolean checked = true;
        Boolean unchecked = true;
        for (int i = 0; i < candidateLeagues.getChildCount(); i++) {
            ToggleButton toggleButton = (ToggleButton) candidateLeagues.getChildAt(i);
            if (toggleButton.isChecked()) {
                unchecked = false;
            } else {
                checked = false;
            }
        }
        selectAllButton.setChecked(checked);
        dropAllButton.setChecked(unchecked);

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped when onClick runs; if the tap turned it on, every
                // league is checked and drop-all is cleared.
                if (selectAllButton.isChecked()) {
                    for (int i = 0; i < candidateLeagues.getChildCount(); i++) {
                        ToggleButton toggleButton = (ToggleButton) candidateLeagues.getChildAt(i);
                        toggleButton.setChecked(true);
                    }
                    dropAllButton.setChecked(false);
                } else
                    selectAllButton.setChecked(true);
            }
        });

        dropAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of select-all: turning it on unchecks every league and clears select-all,
                // and a tap that would turn it off is undone.
                if (dropAllButton.isChecked()) {
                    for (int i = 0; i < candidateLeagues.getChildCount(); i++) {
                        ToggleButton toggleButton = (ToggleButton) candidateLeagues.getChildAt(i);
                        toggleButton.setChecked(false);
                    }
                    selectAllButton.setChecked(false);
                } else
                    dropAllButton.setChecked(true);
            }
        });

    }

    /**
     * Returns the league names stored for the selected match type; an empty result means every
     * button starts checked.
     */
    private Set<String> getLeagueNames() {
        Set<String> result = new HashSet<String>();

        String[] projection = {"id", "league"};
        // The selected match type is converted to its database value and bound to the match_type=?
        // selection.
        int matchTypeValue = SQLiteConfig.convertMatchTypeToDbValue(MainActivity.getInstance().getSelectedMatchType());
        String[] selectionArgs = {String.valueOf(matchTypeValue)};
        Cursor cursor = MainActivity.getInstance().getContentResolver().query(ZuCaiApp.FilterLeagueProvider_Url, projection, "match_type=?", selectionArgs, null);

        // moveToFirst returns false for an empty cursor, so no rows give an empty set.
        if (cursor.moveToFirst()) {
            do {
                cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("league"));
                result.add(name);
            } while (cursor.moveToNext());
        }
        // Closed before returning, so the caller gets only the copied names.
        cursor.close();
        return result;
    }

    @Override
    public void onDestroyView() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }

    /**
     * No-op: the grid is built once in onViewCreated and is not rebuilt when data arrives.
     */
    @Override
    public void onDataLoaded(Object onDataLoadedResult, int dataVersion) {

    }

    @Override
    public void init() {
    }

    @Override
    public void refresh() {
    }
}
