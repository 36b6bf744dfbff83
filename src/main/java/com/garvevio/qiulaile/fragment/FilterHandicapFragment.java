/*
 * Builds a grid of handicap filter toggles for the currently selected match type and keeps a
 * select-all and a drop-all toggle in step with them. Each grid button is sized to a third of the
 * screen width, and it starts checked when its handicap is in the set read from the filter
 * provider, or when that set is empty. A click on a grid button rescans every child to update both
 * master toggles. A click on a master toggle sets every grid button and clears the other master.
 * Analytics page tracking starts when the view is created and ends when it is destroyed.
 */
package com.garvevio.qiulaile.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Display;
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

import java.util.HashSet;
import java.util.Set;

public class FilterHandicapFragment extends BaseFragment {
    @Override
    public void refresh() {}

    @Override
    public void init() {}

    @Override
    public void onDestroyView() {
        // Closes the page-duration record opened by onPageStart in onCreateView, so each view
        // lifetime is counted once.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracking opens at view creation, not at resume, so it matches the onPageEnd call in
        // onDestroyView.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        return inflater.inflate(R.layout.filter_fragment_rangqiu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GridLayout gridLayout = (GridLayout) view.findViewById(R.id.candidate_odds);
        final ToggleButton selectAllButton = (ToggleButton) view.findViewById(R.id.rangqiu_filter_select_all);
        final ToggleButton dropAllButton = (ToggleButton) view.findViewById(R.id.rangqiu_filter_drop_all);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // Width in pixels; the button sizes below split this value into three columns.
        final int phoneWidth = display.getWidth();

        // If any of the three views is missing from the layout, nothing is wired and the buttons
        // keep their layout defaults.
        if (gridLayout != null && selectAllButton != null && dropAllButton != null) {
            // Read once before the loop, so every button is tested against the same saved set.
            final Set<Integer> loadedCheckedHandicaps = loadCheckedHandicaps();
            ToggleButton toggleButton;

            // Density converts dp to pixels, and adding 0.5f before the int cast rounds to the
            // nearest pixel.
            float dens = MainActivity.getInstance().getResources().getDisplayMetrics().density;
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                toggleButton = (ToggleButton) gridLayout.getChildAt(i);

                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) toggleButton.getLayoutParams();
                int margin = (int) (7 * dens + 0.5f);
                // Four margins come off the row: three left margins plus one spare at the right
                // edge. With density 2 the margin is (int)14.5 = 14, and on a 1080-pixel screen
                // the width is (1080 - 56) / 3 = 341.
                layoutParams.width = (phoneWidth - margin * 4) / 3;
                layoutParams.height = (int) (30 * dens + 0.5f);
                layoutParams.topMargin = margin;
                layoutParams.leftMargin = margin;
                toggleButton.setLayoutParams(layoutParams);

                // A child whose id matches no case keeps 0, so it behaves like the handicap-0
                // button.
                int judgeValue = 0;
                switch (toggleButton.getId()) {
                    case R.id.handicap_minus_3:
                        judgeValue = -3;
                        break;
                    case R.id.handicap_minus_2:
                        judgeValue = -2;
                        break;
                    case R.id.handicap_minus_1:
                        judgeValue = -1;
                        break;
                    case R.id.handicap_0:
                        judgeValue = 0;
                        break;
                    case R.id.handicap_1:
                        judgeValue = 1;
                        break;
                    case R.id.handicap_2:
                        judgeValue = 2;
                        break;
                    case R.id.handicap_3:
                        judgeValue = 3;
                        break;
                }
                // An empty set means nothing is saved for this match type, so every button starts
                // checked.
                if (loadedCheckedHandicaps.isEmpty() || loadedCheckedHandicaps.contains(judgeValue)) {
                    toggleButton.setChecked(true);
                } else {
                    toggleButton.setChecked(false);
                }
                // ToggleButton has already flipped its own state by the time onClick runs, so the
                // scan sees the new state.
                toggleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If all seven buttons are checked, select-all turns on and drop-all off.
                        // A mix turns both off, and none checked turns drop-all on.
                        boolean isAllSelected = true;
                        boolean isDropAll = true;
                        for (int i = 0; i < gridLayout.getChildCount(); i++) {
                            ToggleButton handicapToggleButton = (ToggleButton) gridLayout.getChildAt(i);
                            if (handicapToggleButton.isChecked()) {
                                isDropAll = false;
                            } else {
                                isAllSelected = false;
                            }
                        }
                        selectAllButton.setChecked(isAllSelected);
                        dropAllButton.setChecked(isDropAll);
                    }
                });
            }

            // The same scan runs once at setup, so the master toggles match the loaded state
            // before any click.
            boolean isAllSelected = true;
            boolean isDropAll = true;
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                ToggleButton handicapToggleButton = (ToggleButton) gridLayout.getChildAt(i);
                if (handicapToggleButton.isChecked()) {
                    isDropAll = false;
                } else {
                    isAllSelected = false;
                }
            }
            selectAllButton.setChecked(isAllSelected);
            dropAllButton.setChecked(isDropAll);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When it was just switched on, every grid button is checked and drop-all is
                    // cleared, because the two cannot both be on.
                    if (selectAllButton.isChecked()) {
                        for (int i = 0; i < gridLayout.getChildCount(); i++) {
                            ToggleButton handicapToggleButton = (ToggleButton) gridLayout.getChildAt(i);
                            handicapToggleButton.setChecked(true);
                        }
                        dropAllButton.setChecked(false);
                    } else {
                        // A click on an already-checked select-all has just turned it off, and
                        // this turns it back on. It clears only when a grid button is unchecked.
                        selectAllButton.setChecked(true);
                    }
                }
            });
            dropAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dropAllButton.isChecked()) {
                        for (int i = 0; i < gridLayout.getChildCount(); i++) {
                            ToggleButton handicapToggleButton = (ToggleButton) gridLayout.getChildAt(i);
                            handicapToggleButton.setChecked(false);
                        }
                        selectAllButton.setChecked(false);
                    } else {
                        // Mirrors select-all: drop-all cannot be unchecked directly, only by
                        // checking a grid button.
                        dropAllButton.setChecked(true);
                    }
                }
            });
        }
    }

    // 读取当前比赛类型已保存的让球筛选项
    private Set<Integer> loadCheckedHandicaps() {
        // Queries rows whose match_type equals the database value of the selected match type and
        // collects the handicap column. Repeated values collapse in the set.
        Set<Integer> handicaps = new HashSet<>();
        String[] projection = new String[] {"handicap"};
        String[] args = new String[] {String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(
                MainActivity.getInstance().getSelectedMatchType()))};
        Cursor cursor = MainActivity.getInstance().getContentResolver().query(
                ZuCaiApp.FilterHandicapProvider_Url,
                projection,
                "match_type=?",
                args,
                null);
        // moveToFirst is false when no rows match, and the empty set that results makes the caller
        // check every button.
        if (cursor.moveToFirst()) {
            do {
                int handicap = cursor.getInt(cursor.getColumnIndex("handicap"));
                handicaps.add(handicap);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return handicaps;
    }

    @Override
    public void onDataLoaded(Object data, int extra) {}
}
