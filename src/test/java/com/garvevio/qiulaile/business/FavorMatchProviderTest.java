/*
 * Sends one favourite match through FavorMatchProvider by way of the application's
 * ContentResolver. It inserts the row, queries it back by match type, deletes it by match id and
 * then checks that no rows remain.
 */
package com.garvevio.qiulaile.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavorMatchProviderTest {

    /**
     * The content URI the resolver must route to FavorMatchProvider. The same URI serves insert,
     * query and delete.
     */
    private static final Uri URI = Uri.parse("content://com.garvevio.qiulaile.FavorMatchProvider");

    @Test
    public void storesListsAndDeletesAFavouriteMatch() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(FavorMatchProvider.FavorMatchTable.MATCH_ID, 4711);
        values.put(FavorMatchProvider.FavorMatchTable.TITLE, "2026-12-15");
        values.put(FavorMatchProvider.FavorMatchTable.RADIO_BUTTON_ID, 1);
        values.put(FavorMatchProvider.FavorMatchTable.MATCH_TYPE, 2);
        Uri row = resolver.insert(URI, values);
        // insert returns a URI whose last segment is the new row id. An id above 0 means the row
        // was stored, and the segment doubles as the failure message.
        assertTrue(row.getLastPathSegment(), Long.parseLong(row.getLastPathSegment()) > 0);

        String where = FavorMatchProvider.FavorMatchTable.MATCH_TYPE + "=?";
        // The selection argument "2" matches the MATCH_TYPE of 2 stored above. Only one row is
        // expected.
        try (Cursor cursor = resolver.query(URI, null, where, new String[]{"2"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(4711, cursor.getInt(cursor.getColumnIndex(FavorMatchProvider.FavorMatchTable.MATCH_ID)));
        }

        // delete returns the number of rows removed, here exactly 1. The unfiltered query that
        // follows proves the table is empty again.
        assertEquals(1, resolver.delete(URI, FavorMatchProvider.FavorMatchTable.MATCH_ID + "=?", new String[]{"4711"}));
        try (Cursor cursor = resolver.query(URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
