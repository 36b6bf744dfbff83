/*
 * Schema definitions shared by DatabaseHelper and the providers: the file name, each table name,
 * the CREATE statements, and two helpers that map a tab's radio button id and a MatchType to the
 * small integers stored in the radio_button_id and match_type columns. Table names appear both as
 * constants and inside the CREATE strings, so a rename must touch both.
 */
package com.garvevio.qiulaile.business;

import com.garvevio.qiulaile.R;
import com.garvevio.server.InterfaceBase;

public class SQLiteConfig {

    /**
     * Every provider opens this one file, so all six tables live in the same database.
     */
    public static final String DB_NAME = "garvevio.db";

    public static final String FILTER_LEAGUE_TABLE_NAME = "filter_leagues";
    public static final String FILTER_HANDICAP_TABLE_NAME = "filter_handicaps";
    public static final String FAVOR_MATCH_TABLE_NAME = "favor_matches";
    public static final String SELECTED_MATCH_TYPE_TABLE_NAME = "selected_match_type";
    public static final String PROGRESS_SETTING_TABLE_NAME = "progress_setting";
    public static final String USERINFO_TABLE_NAME = "userinfo";

    /**
     * Each table keys rows with an autoincrement integer id; the other column names match the
     * constants in the providers' table classes.
     */
    public static final String CREATE_FILTER_LEAGUE_TABLE_SQL =
            "create table filter_leagues (" +
                    "id integer primary key autoincrement," +
                    "league varchar(32)," +
                    "radio_button_id integer," +
                    "match_type integer)";
    public static final String CREATE_FILTER_HANDICAP_TABLE_SQL =
            "create table filter_handicaps (" +
                    "id integer primary key autoincrement," +
                    "handicap integer," +
                    "radio_button_id integer," +
                    "match_type integer)";
    public static final String CREATE_FAVOR_MATCH_TABLE_SQL =
            "create table favor_matches (" +
                    "id integer primary key autoincrement," +
                    "match_id integer," +
                    "title varchar(32)," +
                    "radio_button_id integer," +
                    "match_type integer)";
    public static final String CREATE_SELECTED_MATCH_TYPE_TABLE_SQL =
            "create table selected_match_type (" +
                    "id integer primary key autoincrement," +
                    "position integer, " +
                    "radio_button_id integer)";
    public static final String CREATE_PROGRESS_SETTING_TABLE_SQL =
            "create table progress_setting (" +
                    "id integer primary key autoincrement," +
                    "match_type integer," +
                    "setting_type integer," +
                    "value integer)";
    public static final String CREATE_USERINFO_TABLE_SQL =
            "create table userinfo (" +
                    "id integer primary key autoincrement," +
                    "phone_number varchar(16)," +
                    "password_md5 varchar(32)," +
                    "salt varchar(8)," +
                    "nick varchar(32)" +
                    ")";

    /**
     * RadioButton ID转换为数据库存储值
     */
    public static int convertRIDOfRadioButtonToDbValue(Integer radioButtonId) {
        // Example: R.id.match_tab gives 1, R.id.recommend_tab gives 2, any other id gives 0; a
        // null argument throws NullPointerException when unboxed for the comparison.
        int dbValue = 0;
        if (radioButtonId == R.id.match_tab) {
            dbValue = 1;
        } else if (radioButtonId == R.id.recommend_tab) {
            dbValue = 2;
        }
        return dbValue;
    }

    /**
     * 比赛类型转换为数据库存储值
     */
    public static int convertMatchTypeToDbValue(InterfaceBase.MatchType matchType) {
        // BeiDan maps to 1, JingCai to 2 and RenJiu to 3; any other value or null stays 0.
        int dbValue = 0;
        if (matchType == InterfaceBase.MatchType.BeiDan) {
            dbValue = 1;
        } else if (matchType == InterfaceBase.MatchType.JingCai) {
            dbValue = 2;
        } else if (matchType == InterfaceBase.MatchType.RenJiu) {
            dbValue = 3;
        }
        return dbValue;
    }
}
