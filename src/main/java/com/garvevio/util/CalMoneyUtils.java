/*
 * Works out the stake and the highest possible winnings for a set of football match picks held by
 * ZuCaiApp, and writes both into TextViews. For the stake, the entry points read the multiplier
 * from text such as 3倍. They flatten each match's picks into CodeValue items with getMatchInfo or
 * its 任选 variants, then count notes with cal and combination; each note costs 2. For the winnings,
 * allSingleMatch uses singleMatchSp to get each match's best odds sum over consistent picks,
 * checked by calSingleSp and checkItemSet. calChuanSp and combine then multiply these values
 * across every 串 of the chosen size and add the products. All working state is in static fields
 * that each path clears before use; cal, callRjMoneyByOthers and calMoneyByOthers are synchronized
 * on the class.
 */
package com.garvevio.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.CodeValue;
import com.garvevio.qiulaile.bean.MatchOdds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the fields below form one workspace shared by every caller in the
 * process.
 */
public class CalMoneyUtils {
    /**
     * Index in the per-match odds list mapped to that match's best odds, for the combination
     * combine is building; an entry is put before recursing and removed after.
     */
    private static HashMap<Integer, Double> selectedSps = new HashMap<>();
    /**
     * Product of odds for each combination combine keeps; calChuanSp clears it before the walk and
     * sums it after.
     */
    private static List<Double> comboResults = new ArrayList<>();
    /**
     * Indexes of 胆 matches combine has reached so far; it only grows during a walk and is cleared
     * by calChuanSp.
     */
    private static List<Integer> courageIndexes = new ArrayList<>();

    /**
     * Flat list of picks over all matches, where each item's code is the 1-based match number;
     * built by getMatchInfo or the 任选 builders and read by cal.
     */
    private static List<CodeValue> matchItems = new ArrayList<>();
    /**
     * Match numbers, as strings, of 胆 matches; combination counts a note only when its match
     * numbers include all of them.
     */
    private static List<String> courageKeys = new ArrayList<>();
    private static int courageCount = 0;//有多少场设胆

    /**
     * Slot to match-number string for the note combination is filling; slot max-1 is filled first
     * and slot 0 completes the note.
     */
    private static HashMap<Integer, String> comboKeys = new HashMap<>();
    /**
     * Match codes already picked on the current combination path, so that a second pick of the
     * same match is skipped; emptied when a note completes.
     */
    private static List<Integer> usedIds = new ArrayList<>();
    private static List<Double> spValues = new ArrayList<>();
    /**
     * labelMap, spMap and nameMap share slot keys: for the subset calSingleSp is filling, each
     * slot maps to the pick's play type as text, its odds and its prefixed name.
     */
    private static HashMap<Integer, String> labelMap = new HashMap<Integer, String>();
    private static HashMap<Integer, Double> spMap = new HashMap<Integer, Double>();
    private static HashMap<Integer, String> nameMap = new HashMap<Integer, String>();

    /**
     * Best odds sum found by calSingleSp for the match being priced; singleMatchSp resets it to 0
     * and returns it.
     */
    private static double maxSp = 0;

    /**
     * 0 serves as "not set yet", so the first value seeds max and an empty list returns 0. For
     * [1.5, 3.2, 2.0] the result is 3.2.
     */
    public static double GetMaxSp(List<Double> sps) {
        double max = 0;
        for (int i = 0; i < sps.size(); i++) {
            if (max == 0) {
                max = sps.get(i);
            } else if (sps.get(i) > max) {
                max = sps.get(i);
            }
        }
        return max;
    }

    /**
     * Note counter that cal resets and combination increments; it keeps the last cal's count until
     * the next call.
     */
    public static int total_note_money = 0;

    /**
     * Tests one 让球 pick (side) against the line handicapId and the other picks of the same match,
     * returning false on any clash. checkItemSet passes the full-time half of the 半全场 pick as
     * leftSideScore and the score pick as score. totalGoals is -1 when no total was picked. Scores
     * 99:98, 100:100 and 101:102 are the values checkItemSet gives 胜其他, 平其他 and 负其他.
     */
    private static boolean checkHandicapSide(String side, int handicapId, int totalGoals, String leftSideScore,
                                             int home_score, int away_score, String score) {
        boolean legal = true;
        if (side.equals("让球胜")) {
            // Negative handicap n: the set needs at least |n|+1 total goals and no 负 or 平 on the
            // compared result. It also needs a home score that beats the away score by at least
            // |n|+1. For -1 that means 2:0 passes and 2:1 and 1:0 fail.
            if (handicapId < 0) {
                int t = Math.abs(handicapId);
                if (totalGoals != -1 && totalGoals < t + 1) {
                    legal = false;
                }
                if (!TextUtils.isEmpty(leftSideScore)) {
                    if (leftSideScore.equals("负") || leftSideScore.equals("平")) {
                        legal = false;
                    }
                }
                if (!TextUtils.isEmpty(score)) {
                    if (home_score < ++t || home_score <= away_score || (home_score < 99 && home_score - away_score < t)) {
                        legal = false;
                    }
                }
            } else if (handicapId < 2) {
                if (!TextUtils.isEmpty(leftSideScore)) {
                    if (leftSideScore.equals("负")) {
                        legal = false;
                    }
                }
                if (!TextUtils.isEmpty(score)) {
                    if (home_score + handicapId <= away_score) {
                        legal = false;
                    }
                }
            }
        } else if (side.equals("让球平")) {
            // Positive line: 让球平 needs away to win by exactly the line, so a 0-goal total fails, a
            // 胜 or 平 full-time result fails, and home plus line must equal away with home behind.
            // With +1, 0:1 and 1:2 pass; 0:0 and 1:0 fail.
            if (handicapId > 0) {
                if (totalGoals != -1 && totalGoals == 0) {
                    legal = false;
                }
                if (!TextUtils.isEmpty(leftSideScore)) {
                    if (leftSideScore.equals("胜") || leftSideScore.equals("平")) {
                        legal = false;
                    }
                }
                if (!TextUtils.isEmpty(score)) {
                    if (home_score + handicapId != away_score || home_score >= away_score) {
                        legal = false;
                    }
                }
            } else {
                // Zero or negative line: home must lead by exactly the size of the line. With -1,
                // 1:0 and 2:1 pass and 1:1 fails; a 0-goal total and a 平 or 负 full-time result
                // also fail.
                int h = Math.abs(handicapId);
                if (totalGoals != -1 && totalGoals == 0) {
                    legal = false;
                }
                if (!TextUtils.isEmpty(leftSideScore)) {
                    if (leftSideScore.equals("平") || leftSideScore.equals("负")) {
                        legal = false;
                    }
                }
                if (!TextUtils.isEmpty(score)) {
                    if (home_score - h != away_score || home_score <= away_score) {
                        legal = false;
                    }
                }
            }

        } else if (side.equals("让球负")) {
            // Positive line: away must win by more than the line, so at least line+1 goals, a
            // full-time result other than 胜 or 平, and home plus line below away. With +1, 0:2
            // passes and 0:1 fails because 0+1 is not below 1.
            if (handicapId > 0) {
                if (totalGoals != -1 && totalGoals < handicapId + 1) {
                    legal = false;
                }
                if (!TextUtils.isEmpty(leftSideScore)) {
                    if (leftSideScore.equals("胜") || leftSideScore.equals("平")) {
                        legal = false;
                    }
                }
                if (!TextUtils.isEmpty(score)) {
                    if (home_score + handicapId >= away_score || home_score >= away_score) {
                        legal = false;
                    }
                }
            } else {
                // Among negative lines only -1 is tested: any home win then makes the handicap
                // result 胜 or 平, so a 胜 full-time result or a home-ahead score fails. 1:1 passes
                // because 1-1 is below 1.
                if (Math.abs(handicapId) == 1) {
                    if (!TextUtils.isEmpty(leftSideScore)) {
                        if (leftSideScore.equals("胜")) {
                            legal = false;
                        }
                    }
                    if (!TextUtils.isEmpty(score)) {
                        if (home_score > away_score) {
                            legal = false;
                        }
                    }
                }
            }

        }
        return legal;
    }

    /**
     * Cross-checks the picks of one match two at a time and returns false at the first clash. With
     * the argument order checkItemSet uses, side holds the 让球 pick and every_game_result the
     * total-goals pick. two_game_score holds the 半全场 pick and score holds the score pick. Each
     * block runs only when both of its picks are present.
     */
    private static boolean checkScoreRule(String side, String every_game_result, String two_game_score,
                                          String score, String leftSideScore, String rightSideScore, int away_score, int home_score,
                                          int totalGoals, int handicapId) {
        // 让球 pick against score, using the same score tests as checkHandicapSide but without its
        // total-goals and full-time tests.
        if (!TextUtils.isEmpty(side) && !TextUtils.isEmpty(score)) {
            if (side.equals("让球胜")) {
                if (handicapId < 0) {
                    int t = Math.abs(handicapId);
                    if (!TextUtils.isEmpty(score)) {
                        if (home_score < ++t || home_score <= away_score || (home_score < 99 && home_score - away_score < t)) {
                            return false;
                        }
                    }
                } else if (handicapId < 2) {
                    if (!TextUtils.isEmpty(score)) {
                        if (home_score + handicapId <= away_score) {
                            return false;
                        }
                    }
                }
            } else if (side.equals("让球平")) {
                if (handicapId > 0) {
                    if (!TextUtils.isEmpty(score)) {
                        if (home_score + handicapId != away_score || home_score >= away_score) {
                            return false;
                        }
                    }
                } else {
                    int h = Math.abs(handicapId);

                    if (!TextUtils.isEmpty(score)) {
                        if (home_score - h != away_score || home_score <= away_score) {
                            return false;
                        }
                    }
                }

            } else if (side.equals("让球负")) {
                if (handicapId > 0) {
                    if (!TextUtils.isEmpty(score)) {
                        if (home_score + handicapId >= away_score || home_score >= away_score) {
                            return false;
                        }
                    }
                } else {
                    if (Math.abs(handicapId) == 1) {
                        if (!TextUtils.isEmpty(score)) {
                            if (home_score > away_score) {
                                return false;
                            }
                        }
                    }
                }

            }
        }
        // 半全场 against score, first step: a changed result needs the side that led or pulled level
        // to have scored. 负:胜 rejects 1:0 because away has no goal, 胜:平 rejects 0:0, and 胜:负
        // rejects 0:2. 其他 sentinels of the wrong kind are rejected as well.
        if (!TextUtils.isEmpty(two_game_score) && !TextUtils.isEmpty(score)) {
            if (leftSideScore.equals("负") && rightSideScore.equals("胜")
                    && (away_score < 1 || home_score == 100 || home_score == 101)) {
                return false;
            } else if (rightSideScore.equals("平")) {
                if (leftSideScore.equals("胜")) {
                    if (home_score < 1 || home_score == 99 || home_score == 101) {
                        return false;
                    }

                } else if (leftSideScore.equals("负")) {
                    if (away_score < 1 || home_score == 99 || home_score == 101) {
                        return false;
                    }
                }
            } else if (rightSideScore.equals("负") && leftSideScore.equals("胜")
                    && (home_score < 1 || home_score == 99 || home_score == 100)) {
                return false;

            }

            // The full-time half must agree with the score. Real scores are compared directly,
            // while among the sentinels 平 keeps only 100 (平其他), 胜 only 99 (胜其他) and 负 only 101
            // (负其他). 胜 with 2:1 passes; 平 with 2:1 fails.
            if (rightSideScore.equals("平")) {
                if (home_score >= 99) {
                    if (home_score == 99 || home_score == 101) {
                        return false;
                    }
                } else {
                    if (!(home_score == away_score)) {
                        return false;
                    }
                }
            }
            if (rightSideScore.equals("胜")) {
                if (home_score >= 99) {
                    if (home_score == 100 || home_score == 101) {
                        return false;
                    }
                } else {
                    if (!(home_score > away_score)) {
                        return false;
                    }
                }

            }
            if (rightSideScore.equals("负")) {
                if (home_score >= 99) {
                    if (home_score == 99 || home_score == 100) {
                        return false;
                    }
                } else {
                    if (!(home_score < away_score)) {
                        return false;
                    }
                }
            }
        }

        // Score against total goals: a real score must add up to the total. 胜其他 and 负其他 need 6 or
        // more goals, and 平其他 needs exactly 7.
        if (!TextUtils.isEmpty(every_game_result) && !TextUtils.isEmpty(score) && totalGoals != -1) {
            if (score.contains("其他")) {
                if (home_score == 99) {
                    if (totalGoals < 6) {
                        return false;
                    }
                } else if (home_score == 100) {
                    if (!(totalGoals == 7)) {
                        return false;
                    }

                } else if (home_score == 101) {
                    if (!(totalGoals >= 6)) {
                        return false;
                    }

                }

            } else {
                // A real score must sum to the picked total: 2:1 passes with 3球 and fails with 2球.
                if (!(home_score + away_score == totalGoals)) {
                    return false;
                }
            }

        }
        // Half/full against total goals: a 胜/负 swap between the sides needs at least 3 goals. A 平
        // on the right rules out totals of 1, 3 and 5, and needs at least 2 goals when the left is
        // 胜 or 负. Equal 胜 or 负 sides, or 平 on the left with 胜/负 on the right, need at least 1 goal.
        if (!TextUtils.isEmpty(every_game_result) && !TextUtils.isEmpty(two_game_score) && totalGoals != -1) {
            if ((leftSideScore.equals("胜") && rightSideScore.equals("负"))
                    || (leftSideScore.equals("负") && rightSideScore.equals("胜"))) {
                if (totalGoals < 3) {
                    return false;
                }
            } else if (rightSideScore.equals("平")) {
                if (totalGoals == 1 || totalGoals == 3 || totalGoals == 5) {
                    return false;
                } else if (leftSideScore.equals("胜") || leftSideScore.equals("负")) {
                    if (totalGoals < 2) {
                        return false;
                    }
                }
            }
            if (leftSideScore.equals(rightSideScore) && !rightSideScore.equals("平") && totalGoals < 1) {
                return false;
            }
            if (leftSideScore.equals("平") && (rightSideScore.equals("胜") || rightSideScore.equals("负"))
                    && totalGoals < 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查一组选项能否同时成立
     */
    private static boolean checkItemSet(HashMap<Integer, String> result, int handicap) {
        String side = "";
        String handicapId = "";
        String potLetter = "";
        String score = "";
        String every_game_result = "";
        String two_game_score = "";
        // -1 marks "no total picked"; the tests below skip their total checks on it.
        int totalGoals = -1;
        int home_score = -1;
        int away_score = -1;
        String leftSideScore = "";
        String rightSideScore = "";

        if (result.get(0) != null) {
            side = result.get(0);//胜平负
        }
        if (result.get(1) != null) {
            handicapId = result.get(1);
            // potLetter is the last character of the 让球 pick, so 让球负 gives 负.
            potLetter = handicapId.substring(handicapId.length() - 1, handicapId.length());
        }
        if (result.get(2) != null) {
            score = result.get(2);
            // The local score holds the total pick, such as 3球, whose first character is the goal
            // count; a parse failure counts as 0 goals.
            try {
                totalGoals = Integer.valueOf(score.substring(0, 1));
            } catch (Exception e) {
                e.printStackTrace();
                totalGoals = 0;
            }
        }
        if (result.get(3) != null) {
            every_game_result = result.get(3);
            try {
                // A 半全场 text such as 胜:平 splits at the colon into leftSideScore 胜 (half time) and
                // rightSideScore 平 (full time); a missing colon leaves both empty.
                int b = every_game_result.indexOf(":");
                leftSideScore = every_game_result.substring(0, b);
                rightSideScore = every_game_result.substring(b + 1, every_game_result.length());
            } catch (Exception e) {
                e.printStackTrace();
                leftSideScore = "";
                rightSideScore = "";
            }

        }
        if (result.get(4) != null) {
            two_game_score = result.get(4);
            try {
                // 其他 scores become sentinel pairs: 胜其他 99:98, 平其他 100:100, 负其他 101:102. These keep
                // the home/away order of the result and are spotted by home_score >= 99. Other
                // scores are read as single digits, so 2:1 gives 2 and 1, and a parse failure
                // gives 0:0.
                if (two_game_score.contains("其他")) {
                    if (two_game_score.contains("胜")) {
                        home_score = 99;
                        away_score = 98;
                    } else if (two_game_score.contains("平")) {
                        home_score = 100;
                        away_score = 100;
                    } else if (two_game_score.contains("负")) {
                        home_score = 101;
                        away_score = 102;
                    }
                } else {
                    home_score = Integer.valueOf(two_game_score.substring(0, 1));
                    away_score = Integer.valueOf(two_game_score.substring(2, 3));
                }
            } catch (Exception e) {
                e.printStackTrace();
                home_score = 0;
                away_score = 0;
            }

        }

        // With a 胜平负 pick, its own rules run here followed by checkScoreRule; checkHandicapSide
        // runs only in the branch without one.
        if (!TextUtils.isEmpty(side)) {
            if (side.equals("主胜")) {
                //让球
                if (!TextUtils.isEmpty(handicapId)) {
                    // A home win on line -1 gives a handicap result of 胜 or 平, never 负. Other
                    // negative lines allow any 让球 pick here. On a line of 0 or more a home win
                    // stays a 让球胜, so 平 and 负 fail.
                    if (handicap < 0) {
                        if (Math.abs(handicap) == 1) {
                            if (potLetter.equals("负")) {
                                return false;
                            }
                        }
                    } else {
                        if (potLetter.equals("平") || potLetter.equals("负")) {
                            return false;
                        }
                    }

                }
                //总进球数
                if (!TextUtils.isEmpty(score)) {
                    // A home win needs at least one goal, so 0球 fails.
                    if (totalGoals < 1) {
                        return false;
                    }
                }
                //半全场
                if (!TextUtils.isEmpty(every_game_result)) {
                    if (rightSideScore.equals("平") || rightSideScore.equals("负")) {
                        return false;
                    }
                }
                //比分
                if (!TextUtils.isEmpty(two_game_score)) {
                    // Of the 其他 scores only 胜其他 (99) passes. A real score must be a home win and,
                    // when a total was picked, sum to it: 2:1 passes with 3球 and fails with 2球.
                    if (home_score >= 99) {
                        if (!(home_score == 99)) {
                            return false;
                        }
                    } else {
                        if (!(home_score > away_score && (totalGoals == -1 || totalGoals == home_score + away_score))) {
                            return false;
                        }
                    }
                }
            } else if (side.equals("平")) {
                //让球
                if (!TextUtils.isEmpty(handicapId)) {
                    // A draw on a negative line is a 让球负, so 胜 and 平 fail; on a line of 0 or more,
                    // 平 and 负 fail.
                    if (handicap < 0) {
                        if (potLetter.equals("胜") || potLetter.equals("平")) {
                            return false;
                        }
                    } else {
                        if (potLetter.equals("平") || potLetter.equals("负")) {
                            return false;
                        }
                    }

                }
                //总进球数
                if (!TextUtils.isEmpty(score)) {
                    // Draws have even totals, so 1, 3 and 5 goals fail.
                    if (totalGoals == 1 || totalGoals == 3 || totalGoals == 5) {
                        return false;
                    }
                }
                //半全场
                if (!TextUtils.isEmpty(every_game_result)) {
                    if (rightSideScore.equals("胜") || rightSideScore.equals("负")) {
                        return false;
                    }
                }
                //比分
                if (!TextUtils.isEmpty(two_game_score)) {
                    // Only 平其他 (100) or a real level score that matches any picked total passes.
                    if (home_score >= 99) {
                        if (!(home_score == 100)) {
                            return false;
                        }
                    } else {
                        if (!(home_score == away_score && (totalGoals == -1 || totalGoals == home_score + away_score))) {
                            return false;
                        }
                    }
                }
            } else if (side.equals("客胜")) {
                //让球
                if (!TextUtils.isEmpty(handicapId)) {
                    if (handicap < 0) {
                        if (potLetter.equals("胜") || potLetter.equals("平")) {
                            return false;
                        }
                    } else {
                        if (handicap <= 1) {
                            if (potLetter.equals("胜")) {
                                return false;
                            }
                        }
                    }
                }
                //总进球数
                if (!TextUtils.isEmpty(score)) {
                    if (totalGoals < 1) {
                        return false;
                    }
                }
                //半全场
                if (!TextUtils.isEmpty(every_game_result)) {
                    if (rightSideScore.equals("胜") || rightSideScore.equals("平")) {
                        return false;
                    }
                }
                //比分
                if (!TextUtils.isEmpty(two_game_score)) {
                    // Only 负其他 (101) or a real away win that matches any picked total passes.
                    if (home_score >= 99) {
                        if (!(home_score == 101)) {
                            return false;
                        }
                    } else {
                        if (!(home_score < away_score && (totalGoals == -1 || totalGoals == home_score + away_score))) {
                            return false;
                        }
                    }
                }
            }
            //重复项比较
            if (!checkScoreRule(handicapId, score, every_game_result, two_game_score, leftSideScore, rightSideScore,
                    away_score, home_score, totalGoals, handicap)) {
                return false;
            }

        } else {
            //判断让球胜
            if (!TextUtils.isEmpty(handicapId)) {
                // Without a 胜平负 pick, the 让球 pick is tested against the total, the full-time half
                // and the score before the pair-wise rules run.
                if (!checkHandicapSide(handicapId, handicap, totalGoals, rightSideScore, home_score, away_score,
                        two_game_score)) {
                    return false;
                }
                if (!checkScoreRule(handicapId, score, every_game_result, two_game_score, leftSideScore, rightSideScore,
                        away_score, home_score, totalGoals, handicap)) {
                    return false;
                }

            } else {

                //重复项比较
                if (!checkScoreRule(handicapId, score, every_game_result, two_game_score, leftSideScore, rightSideScore,
                        away_score, home_score, totalGoals, handicap)) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * @param tickets 可自由组合的数组
     */
    public static double allSingleMatch(int times, int price, List<BetTicket> tickets) {
        // Type 0 takes 胆 flags from ZuCaiApp.isCourageByMatch; the result is the odds figure times
        // times times 2.
        return allSingleMatch(times, price, tickets, 0);
    }

    /**
     * type 0 reads 胆 flags from the app's own choice; any other type uses the recommendation check.
     */
    private static double allSingleMatch(int times, int price, List<BetTicket> tickets, int type) {
        // sp is the odds figure per unit. For one match it is the best consistent sum from
        // singleMatchSp; for several it is calChuanSp's sum of products over every price-sized
        // combination. An empty list gives 0.
        double sp;
        if (tickets.size() >= 1) {
            if (tickets.size() == 1) {//单场
                HashMap<Integer, List<Integer>> playSelectMap = tickets.get(0).getRqChoicesByType();
                HashMap<Integer, List<Double>> playOptionMap = tickets.get(0).getOddsMap();
                int handicap = 0;//让球数
                // The handicap line is read from getPeriodNo(): a value containing + loses its
                // first character, so +1 gives 1, -1 parses as -1, and anything unparsable counts
                // as 0.
                try {
                    if (tickets.get(0).getPeriodNo().contains("+")) {
                        String tt = tickets.get(0).getPeriodNo();
                        handicap = Integer.valueOf(tt.substring(1, tt.length()));
                    } else {
                        handicap = Integer.valueOf(tickets.get(0).getPeriodNo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handicap = 0;
                }

                //取最高赔率
                sp = singleMatchSp(playSelectMap, playOptionMap, handicap);
                Log.d("asdasd", "sdasda" + sp);
            } else {
                List<Double> sps = new ArrayList<>();//记录所有场次最大的赔率
                List<Boolean> flags = new ArrayList<>();
                for (BetTicket bt : tickets) {
                    HashMap<Integer, List<Integer>> playSelectMap = bt.getRqChoicesByType();
                    HashMap<Integer, List<Double>> playOptionMap = bt.getOddsMap();
                    // type chooses the 胆 source; sps and flags are filled in step so that combine
                    // can match them by index.
                    boolean flag = type == 0 ? ZuCaiApp.getInstance().isCourageByMatch(bt.getMatchId())
                            : ZuCaiApp.getInstance().isCourageByRcmMatch(bt.getMatchId(), tickets);//是否加胆
                    int handicap = 0;//让球数
                    try {
                        // Same line parsing as the single-match branch.
                        if (bt.getPeriodNo().contains("+")) {
                            String tt = bt.getPeriodNo();
                            handicap = Integer.valueOf(tt.substring(1, tt.length()));
                        } else {
                            handicap = Integer.valueOf(bt.getPeriodNo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handicap = 0;
                    }

                    double maxSp = singleMatchSp(playSelectMap, playOptionMap, handicap);
                    sps.add(maxSp);
                    flags.add(flag);
                }

                sp = calChuanSp(sps, price, flags);
            }
        } else {
            sp = 0.0;
        }
        // Each note costs 2, so an odds figure of 13.5 at 2 times returns 54.0.
        return sp * times * 2.0;
    }

    /**
     * Sums, over every set of price matches that contains all 胆 matches, the product of their best
     * odds. With [2.0, 3.0, 1.5], price 2 and no 胆 this is 6 + 3 + 4.5 = 13.5. A price above the
     * number of matches, or an empty list, gives 0.
     */
    public static double calChuanSp(List<Double> maxSp, int price, List<Boolean> flags) {
        //组合场次赔率
        double sp = 0.0;
        if (price <= maxSp.size() && maxSp.size() > 0) {
            // Both lists are static and filled by combine, so they are cleared first or earlier
            // results would be added in.
            comboResults.clear();
            courageIndexes.clear();
            combine(0, price, maxSp, flags);
            //将所有赔率求和
            double maxSp2 = 0.0;
            for (Double sp2 : comboResults) {
                maxSp2 = maxSp2 + sp2;
            }
            sp = maxSp2;
            Log.d("asdasd", "sdasda" + maxSp2);
        }
        return sp;
    }

    /**
     * Recursively picks count more indexes from start onward, keeping the path in selectedSps. At
     * the final pick it multiplies the chosen odds into comboResults when the path holds every 胆
     * index.
     */
    public static void combine(int start, int count, List<Double> maxSp, List<Boolean> flags) {
        int count2 = 0;
        List<Integer> recom_chuan_nums = ZuCaiApp.getInstance().chuan_nums;
        List<BetTicket> recom = ZuCaiApp.getInstance().getChoiceData();
        int chuanIndex = 8;//默认串起序号
        if (recom_chuan_nums.size() == 0) {
            chuanIndex = recom.size() > 8 ? 8 : recom.size(); //最大可串的序号
        } else {
            int max_result = 0;
            for (int i = 0; i < recom_chuan_nums.size(); i++) {
                if (max_result == 0) {
                    max_result = recom_chuan_nums.get(i);
                } else {
                    if (recom_chuan_nums.get(i) < max_result) {
                        max_result = recom_chuan_nums.get(i);
                    }
                }
            }
            chuanIndex = max_result;
        }

        // count2 is the number of 胆 matches in flags.
        for(boolean g : flags){
            if(g){
                count2++;
            }
        }

        if (count == 1) {
            for (int i = start; i < maxSp.size(); i++) {
                selectedSps.put(i, maxSp.get(i));
                // An index joins courageIndexes the first time it is put on a path and stays
                // there. A combination holding every 胆 index has put all of them by its last pick,
                // so the size test can pass, and containsAll then rejects paths lacking one. With
                // flags [false, false, true] and two picks, {0,1} is skipped and {0,2}, {1,2} are
                // kept.
                if (flags.get(i) && !courageIndexes.contains(i)) {
                    courageIndexes.add(i);
                }
                List<Integer> keys = new ArrayList<>();
                List<Double> values = new ArrayList<>();
                for (Map.Entry<Integer, Double> entry : selectedSps.entrySet()) {
                    keys.add(entry.getKey());
                    values.add(entry.getValue());
                }
                Log.d("asdasdad", "数组集合是：----------" + values.toString());
                //加胆的场次，数组中都包括在内，那么这个数组就需要保留下来
                if (keys.containsAll(courageIndexes) && courageIndexes.size() == count2) {
                    Log.d("asdasdad", "加胆数组集合是：----------" + values.toString());
                    double maxSp2 = 1;
                    for (Double sp2 : values) {
                        maxSp2 = maxSp2 * sp2;
                    }
                    comboResults.add(maxSp2);
                }

                // Removing the pick lets the next i take this slot.
                selectedSps.remove(i);
            }
        } else if (count > 1) {
            // The bound size - count leaves enough later indexes for the remaining picks; with 3
            // matches and count 2, i runs from 0 to 1.
            for (int i = start; i <= maxSp.size() - count; i++) {
                selectedSps.put(i, maxSp.get(i));
                if (flags.get(i) && !courageIndexes.contains(i)) {
                    courageIndexes.add(i);
                }
                combine(i + 1, count - 1, maxSp, flags);
                selectedSps.remove(i);
            }
        }
    }

    /**
     * 单场最大赔率计算
     */
    public static double singleMatchSp(HashMap<Integer, List<Integer>> playSelectMap,
                                       HashMap<Integer, List<Double>> playOptionMap, int handicap) {
        // The odds map must hold five play types, and each list must reach the highest option
        // index read below (3, 3, 8, 9 and 31 entries); otherwise the match is worth 0.
        if (playOptionMap.size() < 5) {
            return 0.0;
        }

        //获取玩法选中项
        List<Integer> bf = playSelectMap.get(0);//胜平负
        List<Integer> rmb = playSelectMap.get(1);//让球胜平负
        List<Integer> zjqs = playSelectMap.get(2);//总进球数
        List<Integer> bqsf = playSelectMap.get(3);//半全胜负
        List<Integer> bf2 = playSelectMap.get(4);//比分


        //获取玩法选中赔率
        List<Double> bfSps = playOptionMap.get(0);//胜平负
        List<Double> rmbSps = playOptionMap.get(1);//让球胜平负
        List<Double> zjqsSps = playOptionMap.get(2);//总进球数
        List<Double> bqsfSps = playOptionMap.get(3);//半全胜负
        List<Double> bf2Sps = playOptionMap.get(4);//比分

        if (bfSps.size() < 3) {
            return 0.0;
        } else if (rmbSps.size() < 3) {
            return 0.0;
        } else if (zjqsSps.size() < 8) {
            return 0.0;
        } else if (bqsfSps.size() < 9) {
            return 0.0;
        } else if (bf2Sps.size() < 31) {
            return 0.0;
        } else {
            // Each selected option becomes a MatchOdds whose count field is its play type 0 to 4
            // and whose name has a prefix a- to e- for that type. Option numbers are 1-based, so
            // option o reads odds index o - 1.
            List<MatchOdds> opts = new ArrayList<>();
            // count is the number of play types with at least one pick, and bounds the subset
            // sizes tried below.
            int count = 0;
            if (bf != null && bf.size() > 0) {
                count++;
                for (Integer o : bf) {
                    MatchOdds opt = new MatchOdds();
                    opt.setCount(0);
                    if (o == 1) {
                        opt.setName("a-" + "主胜");
                        opt.setRate(bfSps.get(0));
                    } else if (o == 2) {
                        opt.setName("a-" + "平");
                        opt.setRate(bfSps.get(1));
                    } else if (o == 3) {
                        opt.setName("a-" + "客胜");
                        opt.setRate(bfSps.get(2));
                    }
                    opts.add(opt);
                }
            }

            if (rmb != null && rmb.size() > 0) {
                count++;
                for (Integer o : rmb) {
                    MatchOdds opt = new MatchOdds();
                    opt.setCount(1);
                    if (o == 1) {
                        opt.setName("b-" + "让球胜");
                        opt.setRate(rmbSps.get(0));
                    } else if (o == 2) {
                        opt.setName("b-" + "让球平");
                        opt.setRate(rmbSps.get(1));
                    } else if (o == 3) {
                        opt.setName("b-" + "让球负");
                        opt.setRate(rmbSps.get(2));
                    }
                    opts.add(opt);
                }
            }
            if (zjqs != null && zjqs.size() > 0) {
                count++;
                for (Integer o : zjqs) {
                    MatchOdds opt = new MatchOdds();
                    opt.setCount(2);
                    if (o == 1) {
                        opt.setName("c-" + "0球");
                        opt.setRate(zjqsSps.get(0));
                    } else if (o == 2) {
                        opt.setName("c-" + "1球");
                        opt.setRate(zjqsSps.get(1));
                    } else if (o == 3) {
                        opt.setName("c-" + "2球");
                        opt.setRate(zjqsSps.get(2));
                    } else if (o == 4) {
                        opt.setName("c-" + "3球");
                        opt.setRate(zjqsSps.get(3));
                    } else if (o == 5) {
                        opt.setName("c-" + "4球");
                        opt.setRate(zjqsSps.get(4));
                    } else if (o == 6) {
                        opt.setName("c-" + "5球");
                        opt.setRate(zjqsSps.get(5));
                    } else if (o == 7) {
                        opt.setName("c-" + "6球");
                        opt.setRate(zjqsSps.get(6));
                    } else if (o == 8) {
                        opt.setName("c-" + "7球");
                        opt.setRate(zjqsSps.get(7));
                    }
                    opts.add(opt);
                }
            }
            if (bqsf != null && bqsf.size() > 0) {
                count++;
                for (Integer o : bqsf) {
                    MatchOdds opt = new MatchOdds();
                    opt.setCount(3);
                    if (o == 1) {
                        opt.setName("d-" + "胜:胜");
                        opt.setRate(bqsfSps.get(0));
                    } else if (o == 2) {
                        opt.setName("d-" + "胜:平");
                        opt.setRate(bqsfSps.get(1));
                    } else if (o == 3) {
                        opt.setName("d-" + "胜:负");
                        opt.setRate(bqsfSps.get(2));
                    } else if (o == 4) {
                        opt.setName("d-" + "平:胜");
                        opt.setRate(bqsfSps.get(3));
                    } else if (o == 5) {
                        opt.setName("d-" + "平:平");
                        opt.setRate(bqsfSps.get(4));
                    } else if (o == 6) {
                        opt.setName("d-" + "平:负");
                        opt.setRate(bqsfSps.get(5));
                    } else if (o == 7) {
                        opt.setName("d-" + "负:胜");
                        opt.setRate(bqsfSps.get(6));
                    } else if (o == 8) {
                        opt.setName("d-" + "负:平");
                        opt.setRate(bqsfSps.get(7));
                    } else if (o == 9) {
                        opt.setName("d-" + "负:负");
                        opt.setRate(bqsfSps.get(8));
                    }
                    opts.add(opt);
                }
            }
            if (bf2 != null && bf2.size() > 0) {
                count++;
                for (Integer o : bf2) {
                    MatchOdds opt = new MatchOdds();
                    opt.setCount(4);
                    if (o == 1) {
                        opt.setName("e-" + "胜其他");
                        opt.setRate(bf2Sps.get(0));
                    } else if (o == 2) {
                        opt.setName("e-" + "1:0");
                        opt.setRate(bf2Sps.get(1));
                    } else if (o == 3) {
                        opt.setName("e-" + "2:0");
                        opt.setRate(bf2Sps.get(2));
                    } else if (o == 4) {
                        opt.setName("e-" + "2:1");
                        opt.setRate(bf2Sps.get(3));
                    } else if (o == 5) {
                        opt.setName("e-" + "3:0");
                        opt.setRate(bf2Sps.get(4));
                    } else if (o == 6) {
                        opt.setName("e-" + "3:1");
                        opt.setRate(bf2Sps.get(5));
                    } else if (o == 7) {
                        opt.setName("e-" + "3:2");
                        opt.setRate(bf2Sps.get(6));
                    } else if (o == 8) {
                        opt.setName("e-" + "4:0");
                        opt.setRate(bf2Sps.get(7));
                    } else if (o == 9) {
                        opt.setName("e-" + "4:1");
                        opt.setRate(bf2Sps.get(8));
                    } else if (o == 10) {
                        opt.setName("e-" + "4:2");
                        opt.setRate(bf2Sps.get(9));
                    } else if (o == 11) {
                        opt.setName("e-" + "5:0");
                        opt.setRate(bf2Sps.get(10));
                    } else if (o == 12) {
                        opt.setName("e-" + "5:1");
                        opt.setRate(bf2Sps.get(11));
                    } else if (o == 13) {
                        opt.setName("e-" + "5:2");
                        opt.setRate(bf2Sps.get(12));
                    } else if (o == 14) {
                        opt.setName("e-" + "平其他");
                        opt.setRate(bf2Sps.get(13));
                    } else if (o == 15) {
                        opt.setName("e-" + "0:0");
                        opt.setRate(bf2Sps.get(14));
                    } else if (o == 16) {
                        opt.setName("e-" + "1:1");
                        opt.setRate(bf2Sps.get(15));
                    } else if (o == 17) {
                        opt.setName("e-" + "2:2");
                        opt.setRate(bf2Sps.get(16));
                    } else if (o == 18) {
                        opt.setName("e-" + "3:3");
                        opt.setRate(bf2Sps.get(17));
                    } else if (o == 19) {
                        opt.setName("e-" + "负其他");
                        opt.setRate(bf2Sps.get(18));
                    } else if (o == 20) {
                        opt.setName("e-" + "0:1");
                        opt.setRate(bf2Sps.get(19));
                    } else if (o == 21) {
                        opt.setName("e-" + "0:2");
                        opt.setRate(bf2Sps.get(20));
                    } else if (o == 22) {
                        opt.setName("e-" + "1:2");
                        opt.setRate(bf2Sps.get(21));
                    } else if (o == 23) {
                        opt.setName("e-" + "0:3");
                        opt.setRate(bf2Sps.get(22));
                    } else if (o == 24) {
                        opt.setName("e-" + "1:3");
                        opt.setRate(bf2Sps.get(23));
                    } else if (o == 25) {
                        opt.setName("e-" + "2:3");
                        opt.setRate(bf2Sps.get(24));
                    } else if (o == 26) {
                        opt.setName("e-" + "0:4");
                        opt.setRate(bf2Sps.get(25));
                    } else if (o == 27) {
                        opt.setName("e-" + "1:4");
                        opt.setRate(bf2Sps.get(26));
                    } else if (o == 28) {
                        opt.setName("e-" + "2:4");
                        opt.setRate(bf2Sps.get(27));
                    } else if (o == 29) {
                        opt.setName("e-" + "0:5");
                        opt.setRate(bf2Sps.get(28));
                    } else if (o == 30) {
                        opt.setName("e-" + "1:5");
                        opt.setRate(bf2Sps.get(29));
                    } else if (o == 31) {
                        opt.setName("e-" + "2:5");
                        opt.setRate(bf2Sps.get(30));
                    }
                    opts.add(opt);
                }
            }

            // The three maps and maxSp are shared with calSingleSp and reset per match. Sizes go
            // up from 1, so each size overwrites exactly the slots it uses and no larger slot is
            // left over.
            spMap.clear();
            nameMap.clear();
            labelMap.clear();
            maxSp = 0;
            // For picks 主胜 1.8, 1:0 6.0 and 0:1 7.0 (count 2), size 1 gives 7.0. Size 2 drops the
            // two scores (same play) and 主胜 with 0:1, leaving 主胜 plus 1:0, 7.8, which is returned.
            for (int i = 0; i < count; i++) {
                calSingleSp(opts, i + 1, opts.size() - 1, handicap);
            }
            return maxSp;
        }
    }

    /**
     * 计算单场赔率
     */
    public static void calSingleSp(List<MatchOdds> opts, int total, int start, int handicap) {
        // Fills slots total-1 down to 0 with opts indexes taken in falling order from start, so
        // each subset of that size is visited once. At slot 0 a subset with one pick per play type
        // that checkItemSet accepts has its odds summed. maxSp keeps the largest such sum.
        if (total > 0) {
            // i stops at total - 1 so that enough lower indexes remain for the other slots.
            for (int i = start; i >= total - 1; i--) {
                labelMap.put(total - 1, opts.get(i).getCount() + "");
                spMap.put(total - 1, opts.get(i).getRate());
                nameMap.put(total - 1, opts.get(i).getName());
                if ((total - 1) == 0) {
                    if (checkRepeat(new ArrayList<>(labelMap.values()))) {
                        List<String> s = new ArrayList<>(nameMap.values());
                        String des = "";
                        String a = "";
                        String b = "";
                        String c = "";
                        String d = "";
                        String e = "";
                        // Names are sorted back by their prefix letter and the text after the
                        // two-character prefix is kept, so d-胜:平 is stored as 胜:平 under play type
                        // 3.
                        for (String t : s) {
                            if (t.contains("a")) {
                                a = t.substring(2, t.length());
                            } else if (t.contains("b")) {
                                b = t.substring(2, t.length());
                            } else if (t.contains("c")) {
                                c = t.substring(2, t.length());
                            } else if (t.contains("d")) {
                                d = t.substring(2, t.length());
                            } else if (t.contains("e")) {
                                e = t.substring(2, t.length());
                            }
                            des += "---" + t;
                        }
                        HashMap<Integer, String> jj = new HashMap<Integer, String>();
                        if (!TextUtils.isEmpty(a)) {
                            jj.put(0, a);
                        }
                        if (!TextUtils.isEmpty(b)) {
                            jj.put(1, b);
                        }
                        if (!TextUtils.isEmpty(c)) {
                            jj.put(2, c);
                        }
                        if (!TextUtils.isEmpty(d)) {
                            jj.put(3, d);
                        }
                        if (!TextUtils.isEmpty(e)) {
                            jj.put(4, e);
                        }
                        boolean result = checkItemSet(jj,handicap);
                        if(result){
                            // The odds of the picks in a subset are added, not multiplied.
                            double sp = 0;
                            List<Double> ds = new ArrayList<>(spMap.values());
                            for (int j = 0; j < ds.size(); j++) {
                                sp += ds.get(j);
                            }
                            // 0 doubles as "nothing accepted yet".
                            if(maxSp == 0){
                                maxSp = sp;
                            }else{
                                if(sp > maxSp){
                                    maxSp = sp;
                                }
                            }
                            if(sp == maxSp){
                                Log.d("bbbbbbbbbbbbbbbbbb", des+"---赔率"+sp+"---最大赔率----->>>>>>>>>>>>>"+maxSp);
                            }else{
                                Log.d("bbbbbbbbbbbbbbbbbb", des+"---赔率"+sp+"---最大赔率"+ maxSp);
                            }
                        }
                    }
                }
                // With total - 1 equal to 0 this call does nothing, so reaching it after the
                // slot-0 check costs no extra work.
                calSingleSp(opts, total - 1, i - 1, handicap);
            }
        }
    }

    /**
     * True when no string appears twice: labels 0 and 4 pass, 4 and 4 fail.
     */
    public static boolean checkRepeat(List<String> list) {
        List<String> clist = new ArrayList<>();
        for (String key : list) {
            if (clist.contains(key)) {
                return false;
            } else {
                clist.add(key);
            }
        }
        return true;
    }

    //按串数统计组合数，返回金额
    public static synchronized int cal(int max, List<CodeValue> items, int matchCount, int courageNum, boolean isJc) {
        // max is the number of matches per note. Only max, items and the courageKeys field decide
        // the count; the counter is reset before the walk, and the count is doubled because each
        // note costs 2.
        spValues.clear();
        comboKeys.clear();
        total_note_money = 0;
        combination(items, max, items.size() - 1);
        return total_note_money * 2;
    }

    /**
     * Walks items from index spc downward, putting a match code in slot max-1 and recursing below
     * spf for the remaining slots. A completed note is counted only if its codes include every 胆
     * match. With codes [1,1,2] and max 2, the notes are the pairs of each code-1 pick with the
     * code-2 pick. That makes 2 notes, so cal returns 4.
     */
    public static void combination(List<CodeValue> datas, int max, int spc) {
        if (max > 0) {
            for (int spf = spc; spf >= max - 1; spf--) {//spf 赔率标记
                if (usedIds.contains(datas.get(spf).getCode())) {
                    // If a skipped repeat is the last index this level may use, the path's codes
                    // are cleared before the loop ends.
                    if (spf == max - 1) {
                        usedIds.clear();
                    }
                    continue;
                }
                usedIds.add(datas.get(spf).getCode());
                comboKeys.put(max - 1, "" + datas.get(spf).getCode());
                if (max - 1 == 0) {
                    List<String> list = new ArrayList<String>(comboKeys.values());
                    // With no 胆 matches courageKeys is empty and every note counts.
                    if (list.containsAll(courageKeys)) {
                        total_note_money++;
                    }
                    usedIds.clear();
                }
                combination(datas, max - 1, spf - 1);
            }
        }

    }

    /**
     * Stake for 任选 picks: each note has 9 matches (cal with max 9). Picks come from recommend when
     * it has entries, otherwise from ZuCaiApp's 任选 choices. The total is cal's money times the
     * multiplier.
     */
    public static synchronized void callRjMoneyByOthers(TextView tx_multiple, TextView tx_total_money, TextView tx_note_count, List<BetTicket> recommend) {
        // && binds tighter than ||, so this runs when recommend has entries or the app's 任选 list
        // does.
        if (recommend != null && recommend.size() != 0 ||
                ZuCaiApp.getInstance().getRjChoiceData().size() != 0) {
            // The multiplier text looks like 5倍. A null view means 1, while text without 倍 or with
            // a non-number leaves 0, which makes the total 0.
            int multi = 0;
            if (tx_multiple == null) {
                multi = 1;
            } else {
                try {
                    String a = tx_multiple.getText().toString();
                    multi = Integer.valueOf(a.substring(0, a.indexOf("倍")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The builders append to these static lists, so they are emptied first.
            matchItems.clear();
            courageKeys.clear();
            courageCount = 0;
            if (recommend != null && recommend.size() != 0) {
                getRjOrderMatchInfo(recommend);
            } else {
                getRjMatchInfo();
            }
            int count = 0;
            if (recommend != null && recommend.size() != 0) {
                count = cal(9, matchItems, recommend.size(), 0, false);
            } else {
                List<BuyChoiceBean> rjChoiceData = ZuCaiApp.getInstance().getRjChoiceData();
                count = cal(9, matchItems, rjChoiceData.size(), 0, false);
            }

            int total_price = count * multi;

            if (tx_total_money != null) {
                tx_total_money.setText("共" + total_price + "元");
            }
            // cal returns notes times 2, so 3 notes at 2倍 show 共12元 and 3注.
            tx_note_count.setText(count == 0 ? "0" + "注" : count / 2 + "注");
        }
    }

    /**
     * Updates the total stake and the highest winnings for the app's own choices. Winnings add
     * allSingleMatch over each 串 size in chuan_nums, or use getMaxChuan capped at the match count.
     * The stake adds cal's money for each size times the multiplier.
     */
    public static synchronized void calMoneyByOthers(TextView tx_multiple, TextView tx_every_note_money, TextView tx_total_money) {
        int multi = 0;
        if (tx_multiple == null) {
            multi = 1;
        } else {
            try {
                String a = tx_multiple.getText().toString();
                multi = Integer.valueOf(a.substring(0, a.indexOf("倍")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<BetTicket> chuandata = ZuCaiApp.getInstance().getChoiceData();
        // With nothing selected both views stay unchanged.
        if (chuandata.size() == 0) {
            return;
        }

        double maxSp = 0;
        List<Integer> recom_chuan_nums = ZuCaiApp.getInstance().chuan_nums;
        if (chuandata.size() >= 1) {
            // One match is priced as a single (price 1) whatever chuan_nums holds.
            if (chuandata.size() == 1) {
                maxSp += allSingleMatch(multi, 1, chuandata);
            } else {
                if (recom_chuan_nums.size() > 0) {//按串
                    for (Integer chuan : recom_chuan_nums) {
                        maxSp += allSingleMatch(multi, chuan, chuandata);
                    }
                } else {
                    int chuanNum1 = ZuCaiApp.getInstance().getMaxChuan();
                    // With fewer matches than getMaxChuan allows, all matches form one 串.
                    if (chuandata.size() <= chuanNum1) {
                        maxSp += allSingleMatch(multi, chuandata.size(), chuandata);
                    } else {
                        maxSp += allSingleMatch(multi, chuanNum1, chuandata);
                    }
                }
            }
        }

        int sp_count_results = 0;
        if (recom_chuan_nums.size() > 0) {


            // getMatchInfo runs again for each size, after the lists it appends to are cleared.
            for (int chuan : recom_chuan_nums) {
                matchItems.clear();
                courageKeys.clear();
                courageCount = 0;
                getMatchInfo(ZuCaiApp.getInstance().getChoiceData(), 0);
                if (chuan == chuandata.size()) {
                    sp_count_results += (cal(chuan, matchItems, chuandata.size(), 0, true)) * multi;
                } else {
                    sp_count_results += (cal(chuan, matchItems, chuandata.size(), courageCount, true)) * multi;
                }
            }
        } else {
            matchItems.clear();
            courageKeys.clear();
            courageCount = 0;
            getMatchInfo(ZuCaiApp.getInstance().getChoiceData(), 0);
            int chuan = ZuCaiApp.getInstance().getMaxChuan();
            if (chuandata.size() <= chuan) {
                sp_count_results += (cal(chuandata.size(), matchItems, chuandata.size(), 0, true)) * multi;
            } else {
                sp_count_results += (cal(chuan, matchItems, chuandata.size(), 0, true)) * multi;
            }
        }

        tx_total_money.setText("共" + sp_count_results + "元");
        // "#.00" keeps two decimals, so 54.0 shows as 最高54.00元.
        if (maxSp > 0) {
            DecimalFormat df = new DecimalFormat("#.00");
            tx_every_note_money.setText("最高" + df.format(maxSp) + "元");
        } else {
            tx_every_note_money.setText("最高0.00元");
        }
    }

    /**
     * Same steps as calMoneyByOthers for a passed list: type 1 takes 胆 flags from
     * isCourageByRcmMatch, and sizes come from recom_chuan_nums or getRecomMaxChuan instead of the
     * app's own values.
     */
    public static void calMoneyByOthers2(List<BetTicket> chuandata, TextView multi, TextView avg, TextView total) {
        int multi2 = 0;
        if (multi == null) {
            multi2 = 1;
        } else {
            try {
                String a = multi.getText().toString();
                multi2 = Integer.valueOf(a.substring(0, a.indexOf("倍")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (chuandata == null || chuandata.size() == 0) {
            return;
        }

        double maxSp = 0;
        List<Integer> recom_chuan_nums = ZuCaiApp.getInstance().recom_chuan_nums;
        if (chuandata.size() >= 1) {
            if (chuandata.size() == 1) {
                maxSp += allSingleMatch(multi2, 1, chuandata, 1);
            } else {
                if (recom_chuan_nums.size() > 0) {//按串
                    for (Integer chuan : recom_chuan_nums) {
                        maxSp += allSingleMatch(multi2, chuan, chuandata, 1);
                    }
                } else {
                    int chuanNum1 = ZuCaiApp.getInstance().getRecomMaxChuan(chuandata);
                    if (chuandata.size() <= chuanNum1) {
                        maxSp += allSingleMatch(multi2, chuandata.size(), chuandata, 1);
                    } else {
                        maxSp += allSingleMatch(multi2, chuanNum1, chuandata, 1);
                    }
                }
            }
        }

        int sp_count_results = 0;
        if (recom_chuan_nums.size() > 0) {


            for (int chuan : recom_chuan_nums) {
                matchItems.clear();
                courageKeys.clear();
                courageCount = 0;
                getMatchInfo(chuandata, 1);
                if (chuan == chuandata.size()) {
                    sp_count_results += (cal(chuan, matchItems, chuandata.size(), 0, true)) * multi2;
                } else {
                    sp_count_results += (cal(chuan, matchItems, chuandata.size(), courageCount, true)) * multi2;
                }
            }
        } else {
            matchItems.clear();
            courageKeys.clear();
            courageCount = 0;
            getMatchInfo(chuandata, 1);
            int chuan = ZuCaiApp.getInstance().getRecomMaxChuan(chuandata);
            if (chuandata.size() <= chuan) {
                sp_count_results += (cal(chuandata.size(), matchItems, chuandata.size(), 0, true)) * multi2;
            } else {
                sp_count_results += (cal(chuan, matchItems, chuandata.size(), 0, true)) * multi2;
            }
        }

        total.setText("共" + sp_count_results + "元");
        if (maxSp > 0) {
            DecimalFormat df = new DecimalFormat("#.00");
            avg.setText("最高" + df.format(maxSp) + "元");
        } else {
            avg.setText("最高0.00元");
        }
    }

    /**
     * Flattens each ticket's picks into CodeValue items for cal: each pick gets code equal to the
     * ticket's 1-based position and value equal to a running index across tickets. Tickets with 2
     * and 3 picks give codes 1,1,2,2,2 and values 0 to 4. A 胆 ticket adds its number to
     * courageKeys and raises courageCount; with no picks it raises courageCount without adding a
     * key.
     */
    public static void getMatchInfo(List<BetTicket> chuandata, int type) {
        int roundId = 1;
        int code = 0;
        boolean flag = false;
        for (BetTicket recommendMatchBean : chuandata) {
            HashMap<Integer, List<Integer>> playOpts = recommendMatchBean.getRqChoicesByType();
            List<Integer> playId_opt = new ArrayList<>();
            int loop_count = 0;

            if (type == 0) {
                flag = ZuCaiApp.getInstance().isCourageByMatch(recommendMatchBean.getMatchId());
            } else {
                flag = ZuCaiApp.getInstance().isCourageByRcmMatch(recommendMatchBean.getMatchId(),chuandata);
            }


            // Picks of all five play types count alike, each being one choice for that match in
            // the note count.
            if (playOpts.get(0) != null) {
                loop_count += playOpts.get(0).size();
            }
            if (playOpts.get(1) != null) {
                loop_count += playOpts.get(1).size();
            }
            if (playOpts.get(2) != null) {
                loop_count += playOpts.get(2).size();
            }
            if (playOpts.get(3) != null) {
                loop_count += playOpts.get(3).size();
            }
            if (playOpts.get(4) != null) {
                loop_count += playOpts.get(4).size();
            }

            for (int index = 0; index < loop_count; index++) {
                playId_opt.add(index + code);
            }
            code += loop_count;

            for (Integer opts : playId_opt) {
                CodeValue value = new CodeValue();
                value.setValue((double) opts);
                value.setCode(roundId);
                if (flag) {
                    if (!courageKeys.contains(roundId + "")) {
                        courageKeys.add(roundId + "");
                    }
                }
                matchItems.add(value);
            }
            if (flag) {
                courageCount++;
            }
            roundId++;
        }
    }

    //整理任选场次的选项
    public static void getRjMatchInfo() {
        // Same layout as getMatchInfo, using each BuyChoiceBean's getIds() as its picks and
        // isCourageByRjMatch on the bean's code as the 胆 flag.
        List<BuyChoiceBean> choiceData = ZuCaiApp.getInstance().getRjChoiceData();
        int roundId = 1;
        int code = 0;
        for (BuyChoiceBean recommendMatchBean : choiceData) {
            List<Integer> selectOpts = recommendMatchBean.getIds();
            List<Integer> playId_opt = new ArrayList<>();
            boolean isCourage = ZuCaiApp.getInstance().isCourageByRjMatch(recommendMatchBean.getCode());
            int loop_count = selectOpts.size();

            for (int index = 0; index < loop_count; index++) {
                playId_opt.add(index + code);
            }
            code += loop_count;

            for (Integer opts : playId_opt) {
                CodeValue value = new CodeValue();
                value.setValue((double) opts);
                value.setCode(roundId);
                if (isCourage) {
                    if (!courageKeys.contains(roundId + "")) {
                        courageKeys.add(roundId + "");
                    }
                }
                matchItems.add(value);
            }

            if (isCourage) {
                courageCount++;
            }
            roundId++;
        }
    }

    //整理订单中任选场次的选项
    public static void getRjOrderMatchInfo(List<BetTicket> orderChoiceData) {
        // Same layout again, taking picks from play type 0 of each ticket and using isSelected()
        // as the 胆 flag.
        int roundId = 1;
        int code = 0;
        for (BetTicket recommendMatchBean : orderChoiceData) {
            List<Integer> selectOpts = recommendMatchBean.getRqChoicesByType().get(0);
            List<Integer> playId_opt = new ArrayList<>();
            boolean isCourage = recommendMatchBean.isSelected();
            int loop_count = selectOpts.size();

            for (int index = 0; index < loop_count; index++) {
                playId_opt.add(index + code);
            }
            code += loop_count;

            for (Integer opts : playId_opt) {
                CodeValue value = new CodeValue();
                value.setValue((double) opts);
                value.setCode(roundId);
                if (isCourage) {
                    if (!courageKeys.contains(roundId + "")) {
                        courageKeys.add(roundId + "");
                    }
                }
                matchItems.add(value);
            }

            if (isCourage) {
                courageCount++;
            }
            roundId++;
        }
    }

}
