/*
 * Turns server match records (Match, OrderMatch, RecommendMatch) into string-keyed maps for
 * display, and also formats percentages, names match types, checks for an installed app and
 * validates passwords and nicknames. The three map builders share key names such as "no",
 * "home_club", "match_id" and "status". Each of them rewrites the JingCai number by turning spaces
 * into line breaks, and recommendMatchToMap uses formatPercent for its text score.
 */
package com.garvevio.qiulaile.business;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface.Match;
import com.garvevio.server.Interface.OrderMatch;
import com.garvevio.server.Interface.RecommendList.RecommendMatch;
import com.garvevio.server.InterfaceBase.MatchType;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MatchUtils {

    /**
     * 按指定小数位数格式化为百分比
     */
    public static String formatPercent(double f, int digit) {
        // The percent instance multiplies by 100 and follows the default locale. Setting both min
        // and max fraction digits fixes the decimals: 0.1234 with digit 1 gives "12.3%", and 0.875
        // with digit 0 rounds half-even to "88%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(digit);
        numberFormat.setMinimumFractionDigits(digit);
        return numberFormat.format(f);
    }

    /**
     * 返回比赛类型的中文名称, 未知类型返回空串
     */
    public static String getMatchTypeName(MatchType matchType) {
        // Any type other than the three checked, including null, falls through to the empty
        // string.
        String NAME_CHAR = "";
        if (matchType == MatchType.BeiDan) {
            NAME_CHAR = "北单";
        } else if (matchType == MatchType.JingCai) {
            NAME_CHAR = "竞彩";
        } else if (matchType == MatchType.RenJiu) {
            NAME_CHAR = "胜负彩";
        }
        return NAME_CHAR;
    }

    /**
     * Match fields come from orderMatch.getMatch(), while the pick and the fixed flag come from
     * the order itself. Unlike the other builders, it stores no "handicap".
     */
    public static HashMap<String, Object> orderMatchToMap(final OrderMatch orderMatch) {

        // Double-brace initialization: the map is an anonymous HashMap subclass whose initializer
        // runs the puts below and reads the captured final orderMatch.
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            String no = orderMatch.getMatch().getNo();
            if (orderMatch.getMatch().getMatchType() == MatchType.JingCai) {
                // For JingCai each space becomes a line break, so "A B" shows as two lines; other
                // types keep the number as is.
                no = no.replace(" ", "\n");
            }
            put("game_name", orderMatch.getMatch().getGameName());
            put("no", no);
            put("clubs", orderMatch.getMatch().getHomeClub() + " vs " + orderMatch.getMatch().getAwayClub());
            put("recommendation", orderMatch.getChoice());
            put("isfixed", orderMatch.getFixed() ? "胆" : "");
            put("time", orderMatch.getMatch().getMatchDaytime());
            put("home_club", orderMatch.getMatch().getHomeClub());
            put("away_club", orderMatch.getMatch().getAwayClub());
            put("home_club_logo_url", orderMatch.getMatch().getHomeClubLogoUrl());
            put("away_club_logo_url", orderMatch.getMatch().getAwayClubLogoUrl());
            put("match_id", orderMatch.getMatch().getMatchId());
            put("status", orderMatch.getMatch().getMatchStatus());
            put("match_type", orderMatch.getMatch().getMatchType());
            put("home_club_rank", orderMatch.getMatch().getHomeRank());
            put("away_club_rank", orderMatch.getMatch().getAwayRank());
        }};
        return map;
    }

    public static HashMap<String, Object> recommendMatchToMap(final RecommendMatch recommendMatch) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String no = recommendMatch.getMatch().getNo();
        if (recommendMatch.getMatch().getMatchType() == MatchType.JingCai) {
            no = no.replace(" ", "\n");
        }
        map.put("no", no);
        map.put("game_name", recommendMatch.getMatch().getGameName());
        map.put("time", recommendMatch.getMatch().getMatchDaytime());
        // "possibility" keeps the raw fraction, and "possibility_str" is its label with zero
        // decimals: 0.72 gives "推荐度: 72%".
        map.put("possibility", recommendMatch.getPossibility());
        map.put("possibility_str", "推荐度: " + MatchUtils.formatPercent(recommendMatch.getPossibility(), 0));
        map.put("home_club", recommendMatch.getMatch().getHomeClub());
        map.put("away_club", recommendMatch.getMatch().getAwayClub());
        map.put("recommendation", recommendMatch.getPrediction());
        map.put("home_club_logo_url", recommendMatch.getMatch().getHomeClubLogoUrl());
        map.put("away_club_logo_url", recommendMatch.getMatch().getAwayClubLogoUrl());
        map.put("match_id", recommendMatch.getMatch().getMatchId());
        map.put("status", recommendMatch.getMatch().getMatchStatus());
        map.put("match_type", recommendMatch.getMatch().getMatchType());
        map.put("handicap", recommendMatch.getMatch().getRate());
        map.put("home_club_rank", recommendMatch.getMatch().getHomeRank());
        map.put("away_club_rank", recommendMatch.getMatch().getAwayRank());
        return map;
    }

    /**
     * Besides the shared fields, adds the realtime score object with its current minute and
     * status, and the Match itself under "match" so callers can reach fields not copied out.
     */
    public static Map<String, Object> matchToMap(Match match) {
        Map<String, Object> map = new HashMap<String, Object>();

        String no = match.getNo();
        if (match.getMatchType() == MatchType.JingCai) {
            no = no.replace(" ", "\n");
        }
        map.put("no", no);
        map.put("game_name", match.getGameName());
        map.put("time", match.getMatchDaytime());
        map.put("handicap", match.getRate());
        map.put("home_club", match.getHomeClub());
        map.put("status", match.getMatchStatus());
        map.put("away_club", match.getAwayClub());
        map.put("home_club_logo_url", match.getHomeClubLogoUrl());
        map.put("away_club_logo_url", match.getAwayClubLogoUrl());
        map.put("match_id", match.getMatchId());
        map.put("match_type", match.getMatchType());
        map.put("cur_minute", match.getRealtimeScore().getCurMinute());
        map.put("realtime_status", match.getRealtimeScore().getMatchStatus());
        map.put("realtime_score", match.getRealtimeScore());
        map.put("home_club_rank", match.getHomeRank());
        map.put("away_club_rank", match.getAwayRank());
        map.put("match", match);
        return map;
    }

    /**
     * 判断是否安装支付宝
     */
    public static boolean isAlipayInstalled() {

        // With no MainActivity instance there is no PackageManager to ask, so the check reports
        // true.
        if (MainActivity.getInstance() == null) {
            return true;
        }
        Uri uri = Uri.parse("alipays://platformapi/startapp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles a VIEW intent for this
        // URI, which counts as not installed.
        ComponentName componentName = intent.resolveActivity(MainActivity.getInstance().getPackageManager());
        return componentName != null;
    }

    /**
     * 密码需要为6～12位，不能包括空格，必须为数字或字母，
     */
    public static boolean isValidPassword(String password) {
        // matches() must cover the whole input, so only 6 to 12 ASCII letters or digits pass:
        // "abc12" fails on length and "abc 123" on the space.
        String str = "^([a-zA-Z0-9]{6,12})";
        return Pattern.compile(str).matcher(password).matches();
    }

    /**
     * 昵称需要为3～12位，不能包括空格，必须以字母或中文开头，支持数字、字母、中文三种组成,一个汉字算一个字符
     */
    public static boolean isValidNickname(String nickName) {

        // One leading letter or CJK character in U+4E00 to U+9FA5, then 2 to 11 letters, digits or
        // such characters, 3 to 12 in all. "1ab" fails because a digit cannot lead, and "ab" fails
        // as too short.
        String str = "^([a-zA-Z\\u4e00-\\u9fa5])([a-zA-Z0-9\\u4e00-\\u9fa5]{2,11})";
        return Pattern.compile(str).matcher(nickName).matches();
    }
}
