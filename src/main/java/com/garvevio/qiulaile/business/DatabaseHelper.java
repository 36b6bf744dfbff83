/*
 * Opens the app's SQLite file through SQLiteOpenHelper and owns its schema. On a fresh file
 * onCreate runs the six CREATE statements from SQLiteConfig. On an older file onUpgrade adds only
 * the tables that version lacks. Each provider in this package builds its own instance over the
 * same file name.
 */
package com.garvevio.qiulaile.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevio.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {

    private String tag = this.getClass().getName();

    /**
     * Version used by the two-argument constructor; raising it makes SQLiteOpenHelper call
     * onUpgrade with the stored version as oldVersion on the next open.
     */
    private static final int DB_VERSION = 4;

    public DatabaseHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        // A null cursor factory selects the default cursor implementation.
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(tag, "DatabaseHelper onCreate");
        String createTableSql = null;

        // SQLiteOpenHelper runs onCreate inside a transaction, so if one statement throws, no
        // version is recorded and creation is retried on the next open.
        createTableSql = SQLiteConfig.CREATE_FILTER_LEAGUE_TABLE_SQL;
        db.execSQL(createTableSql);

        createTableSql = SQLiteConfig.CREATE_FILTER_HANDICAP_TABLE_SQL;
        db.execSQL(createTableSql);

        createTableSql = SQLiteConfig.CREATE_FAVOR_MATCH_TABLE_SQL;
        db.execSQL(createTableSql);

        createTableSql = SQLiteConfig.CREATE_SELECTED_MATCH_TYPE_TABLE_SQL;
        db.execSQL(createTableSql);

        createTableSql = SQLiteConfig.CREATE_PROGRESS_SETTING_TABLE_SQL;
        db.execSQL(createTableSql);

        createTableSql = SQLiteConfig.CREATE_USERINFO_TABLE_SQL;
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tag, "DatabaseHelper onUpgrade");
        // create the tables that were added after the old schema version
        if (oldVersion < 3) {
            // Example: a file at version 2 gets progress_setting here and userinfo below; a file
            // at version 3 skips this and gets only userinfo.
            db.execSQL(SQLiteConfig.CREATE_PROGRESS_SETTING_TABLE_SQL);
        }
        if (oldVersion < 4) {
            db.execSQL(SQLiteConfig.CREATE_USERINFO_TABLE_SQL);
        }
    }

}
