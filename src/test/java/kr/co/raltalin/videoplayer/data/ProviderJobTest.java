/*
 * These tests reach three content providers through the application's ContentResolver, which
 * routes each URI to its provider by authority. The clip and program tests insert a row keyed by
 * an item id with a JSON data string, query it back by that id, and then delete through the table
 * URI. The clip test also updates the data before deleting. The ticket test checks that a
 * single-row URI is only typed: the query answers null and the delete answers -1.
 */
package kr.co.raltalin.videoplayer.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qe.ClipContract;
import qe.ProgramsContract;
import qe.TicketContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local content providers, reached through a ContentResolver as other code would: the
 * system finds each by the authority the manifest gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobTest {

    @Test
    public void savedClipIsReadBackUpdatedAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        ContentValues values = new ContentValues();
        values.put(ClipContract.COLUMN_ITEM_ID, "clip-1");
        values.put(ClipContract.COLUMN_DATA, "{\"title\":\"a\"}");
        Uri row = resolver.insert(ClipContract.CONTENT_URI, values);
        assertNotNull(row);
        // parseId reads the URI's last path segment, so a positive number means the provider
        // appended the new row's id to the table URI.
        assertTrue(ContentUris.parseId(row) > 0);

        // Try-with-resources closes the cursor before the update and delete below.
        try (Cursor cursor = resolver.query(ClipContract.CONTENT_URI, null, ClipContract.COLUMN_ITEM_ID + "=?", new String[]{"clip-1"}, null)) {
            assertNotNull(cursor);
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("{\"title\":\"a\"}", cursor.getString(cursor.getColumnIndexOrThrow(ClipContract.COLUMN_DATA)));
        }

        ContentValues changed = new ContentValues();
        changed.put(ClipContract.COLUMN_DATA, "{}");
        // The update counts matching rows, and only the row inserted with item id clip-1 matches,
        // so 1.
        assertEquals(1, resolver.update(ClipContract.CONTENT_URI, changed, ClipContract.COLUMN_ITEM_ID + "=?", new String[]{"clip-1"}));
        // A null selection deletes every row in the table, so the count is 1 only when the
        // inserted row is the table's only row.
        assertEquals(1, resolver.delete(ClipContract.CONTENT_URI, null, null));
    }

    @Test
    public void singleRowUriIsOnlyTyped() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Appending id 1 gives a URI for one row rather than for the whole table.
        Uri one = ContentUris.withAppendedId(TicketContract.CONTENT_URI, 1);

        assertNull(resolver.query(one, null, null, null, null));
        assertEquals(-1, resolver.delete(one, null, null));
        // CURSOR_ITEM_BASE_TYPE is the platform's prefix for one-row MIME types; the suffix after
        // the slash must match the provider's string exactly.
        assertEquals(ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyTicketProvider.my_tickets", resolver.getType(one));
    }

    /** The my-programs provider (the old clip selection page's programs): a saved program is read back and deleted. */
    @Test
    public void savedProgramIsReadBackAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ProgramsContract.COLUMN_ITEM_ID, "P001");
        values.put(ProgramsContract.COLUMN_DATA, "{\"title\":\"p\"}");
        assertNotNull(resolver.insert(ProgramsContract.CONTENT_URI, values));
        try (Cursor cursor = resolver.query(ProgramsContract.CONTENT_URI, null, ProgramsContract.COLUMN_ITEM_ID + "=?", new String[]{"P001"}, null)) {
            assertNotNull(cursor);
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("{\"title\":\"p\"}", cursor.getString(cursor.getColumnIndexOrThrow(ProgramsContract.COLUMN_DATA)));
        }
        // As in the clip test, a null selection deletes every row, so 1 holds only when the saved
        // program is the table's only row.
        assertEquals(1, resolver.delete(ProgramsContract.CONTENT_URI, null, null));
    }
}
