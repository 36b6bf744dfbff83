/*
 * Builds the in-play goal distribution section of a match detail screen from a GqInfo passed in
 * the fragment arguments. onCreateView inflates and caches the root view and binds its containers.
 * onActivityCreated, which the lifecycle runs afterwards, builds the rows once, guarded by
 * needsLoad: one row per GoalDistribution, with a title, an optional notice and up to seven win
 * and seven lose values. updateData rebuilds the rows from fresh data, but only after the
 * ForeLinearlayout callback has set isUpdate, which a rebuild clears again.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;
import com.garvevio.util.TextViewHelper;
import com.garvevio.view.ForeLinearlayout;

import java.util.List;

//滚球进球分布
public class RollGoalFragment extends Fragment{
    /**
     * Cached root view; onCreateView inflates it only while null, so the same view tree, with the
     * rows already added to it, survives later onCreateView calls.
     */
    private View rootView;
    /**
     * Stays true until onActivityCreated finishes a full build. After that onActivityCreated
     * returns at once, so rows are not appended a second time to the reused addContainer.
     */
    private boolean needsLoad = true;
    private ForeLinearlayout foreLayout;
    private LinearLayout addContainer, homeLayout;
    /**
     * Taken from the activity in onCreateView and used to inflate one row per goal distribution.
     */
    private LayoutInflater inflater;
    /**
     * Public gate for updateData: set true by the ForeLinearlayout action callback and cleared
     * after updateData rebuilds. While it is false, updateData ignores incoming data.
     */
    public boolean isUpdate = false;

    /**
     * Static, so loading these in onActivityCreated of any instance overwrites the values shared
     * by all instances.
     */
    private static int toastTextColor;
    private static int listTimeTextColor;
    private static int playingScoreColor;

    /**
     * Filled from the arguments in onActivityCreated; a null or empty name is stored as "", so
     * later reads never see null.
     */
    private String homeClubName = "";
    private String awayClubName = "";
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (! needsLoad) {
            return ;
        }

        toastTextColor = getResources().getColor(R.color.ColorToastText);
        listTimeTextColor = getResources().getColor(R.color.ColorListTextTime);
        playingScoreColor = getResources().getColor(R.color.ColorScorePlaying);
        Bundle bundle = getArguments();

        //球队名称
        homeClubName = bundle.getString("homeClubName");
        if (TextUtils.isEmpty(homeClubName)) {
            homeClubName = "";
        }

        awayClubName = bundle.getString("awayClubName");
        if (TextUtils.isEmpty(awayClubName)) {
            awayClubName = "";
        }

        Interface.GqInfo gqInfo = (Interface.GqInfo) bundle.getSerializable("gqInfo");
        Interface.GqGoalInfo goalInfo = gqInfo.getGoalInfo();
        // A null goal info hides the whole section through the final else branch, and no callback
        // is registered here.
        if (goalInfo != null) {
            Interface.AreaContent contentInfo = goalInfo.getContent();

            foreLayout.bindArea(contentInfo, getActivity(), "赛事详情-滚球进球分布");
            // The callback sets isUpdate so that the next updateData call rebuilds the rows.
            // Without it, updateData ignores new data until isUpdate is set some other way.
            foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                @Override
                public void onAction() {
                    isUpdate = true;
                }
            });

            homeLayout.setVisibility(View.VISIBLE);
            //主队进球、主队失球
            List<Interface.GoalDistribution> goalDistributionsList = goalInfo.getGoalDistributionsList();
            // The section stays visible only with at least one distribution; a null or empty list
            // hides homeLayout and adds no rows.
            if (goalDistributionsList != null && goalDistributionsList.size() > 0) {
                homeLayout.setVisibility(View.VISIBLE);

                for(Interface.GoalDistribution goalDistribution : goalDistributionsList) {
                    // Null entries produce no row. A list holding only nulls leaves homeLayout
                    // visible but with no rows.
                    if (goalDistribution == null) {
                        continue;
                    }
                    // Inflated with a null parent, so the row's root layout_* attributes are not
                    // applied; addView later gives it the container's default layout params.
                    View view = inflater.inflate(R.layout.layout_roll_goal, null);
                    TextView title = (TextView) view.findViewById(R.id.id_txt_title);
                    TextView id_txt_notice = (TextView) view.findViewById(R.id.id_txt_notice1);
                    TextView mainWin1 = (TextView) view.findViewById(R.id.id_txt_main_win1);
                    TextView mainWin2 = (TextView) view.findViewById(R.id.id_txt_main_win2);
                    TextView mainWin3 = (TextView) view.findViewById(R.id.id_txt_main_win3);
                    TextView mainWin4 = (TextView) view.findViewById(R.id.id_txt_main_win4);
                    TextView mainWin5 = (TextView) view.findViewById(R.id.id_txt_main_win5);
                    TextView mainWin6 = (TextView) view.findViewById(R.id.id_txt_main_win6);
                    TextView mainWin7 = (TextView) view.findViewById(R.id.id_txt_main_win7);
                    TextView mainLose1 = (TextView) view.findViewById(R.id.id_txt_main_lose1);
                    TextView mainLose2 = (TextView) view.findViewById(R.id.id_txt_main_lose2);
                    TextView mainLose3 = (TextView) view.findViewById(R.id.id_txt_main_lose3);
                    TextView mainLose4 = (TextView) view.findViewById(R.id.id_txt_main_lose4);
                    TextView mainLose5 = (TextView) view.findViewById(R.id.id_txt_main_lose5);
                    TextView mainLose6 = (TextView) view.findViewById(R.id.id_txt_main_lose6);
                    TextView mainLose7 = (TextView) view.findViewById(R.id.id_txt_main_lose7);
                    TextViewHelper.setTextOrHide(title, goalDistribution.getTitle());
                    // The notice is shown only when its text is non-empty. It uses GONE rather
                    // than INVISIBLE so an empty notice takes no space.
                    if (!TextUtils.isEmpty(goalDistribution.getText())) {
                        id_txt_notice.setVisibility(View.VISIBLE);
                        id_txt_notice.setText(goalDistribution.getText());
                    } else {
                        id_txt_notice.setVisibility(View.GONE);
                    }

                    List<Double> winGoals = goalDistribution.getWinGoalsList();
                    List<Double> loseGoals = goalDistribution.getLoseGoalsList();
                    // Values map by index onto the seven win views: index 0 to mainWin1 through
                    // index 6 to mainWin7. Entries past index 6 are ignored, and views with no
                    // entry keep the text from the row layout. Example: [1.0, 2.5, 0.0] sets win1
                    // to win3 to "1.0", "2.5" and "0.0" and leaves win4 to win7 as inflated. The
                    // concatenation uses Double.toString, so a value of 2 shows as "2.0".
                    if (winGoals != null && winGoals.size() > 0) {
                        for (int i = 0; i < winGoals.size(); i++) {
                            double value = winGoals.get(i);
                            if (i == 0) {
                                mainWin1.setText("" + value);
                            } else if (i == 1) {
                                mainWin2.setText("" + value);
                            } else if (i == 2) {
                                mainWin3.setText("" + value);
                            } else if (i == 3) {
                                mainWin4.setText("" + value);
                            } else if (i == 4) {
                                mainWin5.setText("" + value);
                            } else if (i == 5) {
                                mainWin6.setText("" + value);
                            } else if (i == 6) {
                                mainWin7.setText("" + value);
                            }
                        }
                    }

                    // Same index mapping for the lose values onto mainLose1 to mainLose7. The win
                    // and lose lists are handled separately, so their lengths may differ.
                    if (loseGoals != null && loseGoals.size() > 0) {
                        for (int i = 0; i < loseGoals.size(); i++) {
                            double value = loseGoals.get(i);
                            if (i == 0) {
                                mainLose1.setText("" + value);
                            } else if (i == 1) {
                                mainLose2.setText("" + value);
                            } else if (i == 2) {
                                mainLose3.setText("" + value);
                            } else if (i == 3) {
                                mainLose4.setText("" + value);
                            } else if (i == 4) {
                                mainLose5.setText("" + value);
                            } else if (i == 5) {
                                mainLose6.setText("" + value);
                            } else if (i == 6) {
                                mainLose7.setText("" + value);
                            }
                        }
                    }
                    // Appended without clearing the container first; needsLoad keeps this path to
                    // a single run per instance.
                    addContainer.addView(view);
                }
            } else {
                homeLayout.setVisibility(View.GONE);
            }
        } else {
            homeLayout.setVisibility(View.GONE);
        }
        // Set last, so a build cut short by an exception leaves needsLoad true and is attempted
        // again on the next onActivityCreated.
        needsLoad = false;
    }

    /**
     * Must be called after onCreateView has bound the views. It does nothing unless isUpdate is
     * true and gqInfo is non-null. A null gqInfo leaves isUpdate true, so a later call still
     * applies its data. The row-building steps mirror those in onActivityCreated.
     */
    public void updateData(Interface.GqInfo gqInfo) {
        if (isUpdate) {
            if (gqInfo != null) {
                Interface.GqGoalInfo goalInfo = gqInfo.getGoalInfo();
                if (goalInfo != null) {
                    Interface.AreaContent contentInfo = goalInfo.getContent();
                    // Rebinds the area and registers the callback again, so the next user action
                    // sets isUpdate once more for the following update.
                    foreLayout.bindArea(contentInfo, getActivity(), "赛事详情-滚球进球分布");
                    foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                        @Override
                        public void onAction() {
                            isUpdate = true;
                        }
                    });

                    homeLayout.setVisibility(View.VISIBLE);
                    //主队进球、主队失球
                    List<Interface.GoalDistribution> goalDistributionsList = goalInfo.getGoalDistributionsList();
                    if (goalDistributionsList != null && goalDistributionsList.size() > 0) {
                        homeLayout.setVisibility(View.VISIBLE);
                        // Old rows are cleared before rebuilding, so they are replaced rather than
                        // appended. This happens only in the non-empty branch, so with an empty
                        // list the old rows stay in addContainer while homeLayout is hidden.
                        addContainer.removeAllViews();

                        for (Interface.GoalDistribution goalDistribution : goalDistributionsList) {
                            if (goalDistribution == null) {
                                continue;
                            }
                            View view = inflater.inflate(R.layout.layout_roll_goal, null);
                            TextView title = (TextView) view.findViewById(R.id.id_txt_title);
                            TextView id_txt_notice = (TextView) view.findViewById(R.id.id_txt_notice1);
                            TextView mainWin1 = (TextView) view.findViewById(R.id.id_txt_main_win1);
                            TextView mainWin2 = (TextView) view.findViewById(R.id.id_txt_main_win2);
                            TextView mainWin3 = (TextView) view.findViewById(R.id.id_txt_main_win3);
                            TextView mainWin4 = (TextView) view.findViewById(R.id.id_txt_main_win4);
                            TextView mainWin5 = (TextView) view.findViewById(R.id.id_txt_main_win5);
                            TextView mainWin6 = (TextView) view.findViewById(R.id.id_txt_main_win6);
                            TextView mainWin7 = (TextView) view.findViewById(R.id.id_txt_main_win7);
                            TextView mainLose1 = (TextView) view.findViewById(R.id.id_txt_main_lose1);
                            TextView mainLose2 = (TextView) view.findViewById(R.id.id_txt_main_lose2);
                            TextView mainLose3 = (TextView) view.findViewById(R.id.id_txt_main_lose3);
                            TextView mainLose4 = (TextView) view.findViewById(R.id.id_txt_main_lose4);
                            TextView mainLose5 = (TextView) view.findViewById(R.id.id_txt_main_lose5);
                            TextView mainLose6 = (TextView) view.findViewById(R.id.id_txt_main_lose6);
                            TextView mainLose7 = (TextView) view.findViewById(R.id.id_txt_main_lose7);
                            TextViewHelper.setTextOrHide(title, goalDistribution.getTitle());
                            if (!TextUtils.isEmpty(goalDistribution.getText())) {
                                id_txt_notice.setVisibility(View.VISIBLE);
                                id_txt_notice.setText(goalDistribution.getText());
                            } else {
                                id_txt_notice.setVisibility(View.GONE);
                            }

                            List<Double> winGoals = goalDistribution.getWinGoalsList();
                            List<Double> loseGoals = goalDistribution.getLoseGoalsList();
                            // Same index-to-view mapping as the initial build: index 0 to 6 fill
                            // mainWin1 to mainWin7, and any later entries are dropped.
                            if (winGoals != null && winGoals.size() > 0) {
                                for (int i = 0; i < winGoals.size(); i++) {
                                    double value = winGoals.get(i);
                                    if (i == 0) {
                                        mainWin1.setText("" + value);
                                    } else if (i == 1) {
                                        mainWin2.setText("" + value);
                                    } else if (i == 2) {
                                        mainWin3.setText("" + value);
                                    } else if (i == 3) {
                                        mainWin4.setText("" + value);
                                    } else if (i == 4) {
                                        mainWin5.setText("" + value);
                                    } else if (i == 5) {
                                        mainWin6.setText("" + value);
                                    } else if (i == 6) {
                                        mainWin7.setText("" + value);
                                    }
                                }
                            }
                            if (loseGoals != null && loseGoals.size() > 0) {
                                for (int i = 0; i < loseGoals.size(); i++) {
                                    double value = loseGoals.get(i);
                                    if (i == 0) {
                                        mainLose1.setText("" + value);
                                    } else if (i == 1) {
                                        mainLose2.setText("" + value);
                                    } else if (i == 2) {
                                        mainLose3.setText("" + value);
                                    } else if (i == 3) {
                                        mainLose4.setText("" + value);
                                    } else if (i == 4) {
                                        mainLose5.setText("" + value);
                                    } else if (i == 5) {
                                        mainLose6.setText("" + value);
                                    } else if (i == 6) {
                                        mainLose7.setText("" + value);
                                    }
                                }
                            }
                            addContainer.addView(view);
                        }
                    } else {
                        homeLayout.setVisibility(View.GONE);
                    }
                } else {
                    homeLayout.setVisibility(View.GONE);
                }
                // Cleared after any attempt with a non-null gqInfo, including when goalInfo is
                // null. Further calls are then ignored until the callback fires again.
                isUpdate = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once; later calls return the cached tree with its rows.
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_roll_goal, container, false);

            // Uses an inflater from the activity rather than the parameter, kept in a field for
            // inflating rows after this method returns.
            this.inflater = LayoutInflater.from(getActivity());
            foreLayout = (ForeLinearlayout)rootView.findViewById(R.id.id_layout_fore);
            addContainer = (LinearLayout)rootView.findViewById(R.id.id_layout_add);
            homeLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_home);
        }

        return rootView;
    }
}
