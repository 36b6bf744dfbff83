/*
 * Shows one filter page, chosen by comparing the "filterType" extra with three string-resource
 * titles: league, odds and handicap. The matching fragment is loaded into the content area, and
 * the extra also becomes the toolbar title. When the user leaves by the toolbar navigation or the
 * back key, applyFilter reads the toggle buttons in the loaded fragment's grid. It then hands the
 * selection to MainActivity's filter manager, keyed by that activity's checked radio button and
 * selected match type. applyFilter has no branch for the odds title, so leaving that page stores
 * nothing here. The page also reports pause and resume to MobclickAgent and calls PushAgent's
 * onAppStart on creation.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.fragment.FilterHandicapFragment;
import com.garvevio.qiulaile.fragment.LeagueFilterFragment;
import com.garvevio.qiulaile.fragment.FilterPeilvFragment;
import com.garvevio.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MatchFilterActivity extends BaseActivity {

    /**
     * Reads resources through MainActivity's instance, so this page relies on that activity still
     * existing.
     */
    private String getResString(int resId){
        return MainActivity.getInstance().getResources().getString(resId);
    }

    /**
     * Needs the "filterType" extra and MainActivity's dataCenter. It compares the extra with the
     * same resource strings as onCreate, so the branch taken matches the fragment that was loaded.
     */
    private void applyFilter(){
        MainActivity mainActivity = MainActivity.getInstance();
        Bundle extra = this.getIntent().getExtras();
        String filterType = extra.getString("filterType");

        String saishiTitleString = getResString(R.string.saishi_filter_title);
        String rangqiuTitleString = getResString(R.string.rangqiu_filter_title);
        if (filterType.equals(saishiTitleString)) {
            Set<String> selectedLeagues = new HashSet<String>();
            GridLayout candidatesView = (GridLayout)findViewById(R.id.candidate_leagues);

            // Every child of the grid is cast to ToggleButton. The text of each checked button is
            // collected, and repeated texts collapse into one entry in the set.
            for (int i = 0; i < candidatesView.getChildCount(); i++) {
                ToggleButton but = (ToggleButton) candidatesView.getChildAt(i);
                if (but.isChecked()) {
                    Log.i("55555", "filter league: " + but.getText());
                    selectedLeagues.add(but.getText().toString());

                }
            }

            // Passes the set even when it is empty, for the radio button and match type currently
            // selected in MainActivity.
            mainActivity.dataCenter.getFilterManager().setLeagueFilter(new Integer(mainActivity.getCurrentCheckedRadioButtonId()), mainActivity.getSelectedMatchType(), selectedLeagues);
        }
        else if (filterType.equals(rangqiuTitleString)) {
            Set<Integer> selectedCandidates = new HashSet<Integer>();
            GridLayout candidateOddses = (GridLayout)findViewById(R.id.candidate_odds);
            for (int index = 0; index < candidateOddses.getChildCount(); index++) {
                ToggleButton candidate = (ToggleButton)candidateOddses.getChildAt(index);
                if (candidate.isChecked()) {
                    int odd = 0;
                    // Maps each handicap button id to its value from -3 to 3; for example,
                    // handicap_minus_2 adds -2. A checked child with any other id adds 0, the same
                    // value as handicap_0.
                    switch (candidate.getId()) {
                        case R.id.handicap_minus_3:
                            odd = -3;
                            break;
                        case R.id.handicap_minus_2:
                            odd = -2;
                            break;
                        case R.id.handicap_minus_1:
                            odd = -1;
                            break;
                        case R.id.handicap_0:
                            odd = 0;
                            break;
                        case R.id.handicap_1:
                            odd = 1;
                            break;
                        case R.id.handicap_2:
                            odd = 2;
                            break;
                        case R.id.handicap_3:
                            odd = 3;
                            break;
                    }
                    Log.e("55555", "add rangqiu: " + odd);
                    selectedCandidates.add(odd);
                }
            }

            mainActivity.dataCenter.getFilterManager().setHandicapFilter(mainActivity.getCurrentCheckedRadioButtonId(), mainActivity.getSelectedMatchType(), selectedCandidates);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_filter_activity);
        Bundle extra = this.getIntent().getExtras();

        TextView filterTitle = (TextView) findViewById(R.id.match_filter_page_toolbar_title);
        String filterType = extra.getString("filterType");
        filterTitle.setText(filterType);
        String saishiTitleString = getResString(R.string.saishi_filter_title);
        String peilvTitleString = getResString(R.string.peilv_filter_title);
        String rangqiuTitleString = getResString(R.string.rangqiu_filter_title);

        Toolbar supToolbar;
        supToolbar = (Toolbar) findViewById(R.id.match_filter_page_toolbar);
        setSupportActionBar(supToolbar);
        // The navigation arrow stores the current selection before closing, the same as the back
        // key.
        supToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // If filterType matches none of the three titles, an empty transaction is committed and
        // the content area stays blank.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(filterType.equals(saishiTitleString))
        {
            fragmentTransaction.replace(R.id.match_filter_page_content,new LeagueFilterFragment());
        }
        else if(filterType.equals(peilvTitleString))
        {
            fragmentTransaction.replace(R.id.match_filter_page_content,new FilterPeilvFragment());
        }
        else if (filterType.equals(rangqiuTitleString)) {
            fragmentTransaction.replace(R.id.match_filter_page_content, new FilterHandicapFragment());
        }
        // commit runs asynchronously, so the fragment's grids exist only afterwards; applyFilter
        // reads them later, when the page is left.
        fragmentTransaction.commit();
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back stores the selection and finishes. The event still goes to super.onKeyDown, whose
        // result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            applyFilter();
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }


    /**
     * Pairs with the MobclickAgent.onResume call below so the analytics library sees each pause
     * and resume of this page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
