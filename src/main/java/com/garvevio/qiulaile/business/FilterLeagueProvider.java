/*
 * Content provider for the filter_leagues table. Insert, delete and query pass their arguments to
 * SQLite on that single table whatever the uri; getType reports no type and update writes nothing.
 */
package com.garvevio.qiulaile.business;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

public class FilterLeagueProvider extends ContentProvider {

    private String tag = this.getClass().getName();

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * League, radio button id and match type columns as created in SQLiteConfig; _ID comes from
     * BaseColumns.
     */
    public static final class FilterLeagueTable implements BaseColumns {
        public static final String LEAGUE = "league";
        public static final String RADIO_BUTTON_ID = "radio_button_id";
        public static final String MATCH_TYPE = "match_type";
    }

    @Override
    public int delete(Uri uri, String selection, String[] whereArgs) {
        // Reopens the writable handle on each call; SQLiteOpenHelper returns the cached one once
        // it is open.
        database = dbHelper.getWritableDatabase();
        int count = database.delete(SQLiteConfig.FILTER_LEAGUE_TABLE_NAME, selection, whereArgs);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        database = dbHelper.getWritableDatabase();
        // If the insert fails, rowId is -1 and the returned uri carries that -1.
        long rowId = database.insert(SQLiteConfig.FILTER_LEAGUE_TABLE_NAME, "", values);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext(), SQLiteConfig.DB_NAME);
        // The helper is always non-null here, so the provider reports success; database errors
        // surface on first use.
        return (dbHelper == null) ? false : true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        database = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(SQLiteConfig.FILTER_LEAGUE_TABLE_NAME);
        String groupBy = null;
        String having = null;
        // Rows come back ungrouped; the caller must close the returned cursor.
        Cursor cursor = builder.query(database, projection, selection,
                selectionArgs, groupBy, having, sortOrder);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Nothing is written; the affected count is always 0.
        return 0;
    }
}
