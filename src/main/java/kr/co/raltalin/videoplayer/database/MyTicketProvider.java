/*
 * Serves the my_tickets table of a local SQLite database through an Android content provider.
 * onCreate creates the TicketDatabaseHelper, and the four data methods depend on it. Each data
 * method checks the URI with the shared static matcher and proceeds only for the table URI. It
 * hands the caller's arguments to SQLite and, after writing, notifies observers of the request
 * URI. Failures are caught and logged, and returned as -1 for counts or null for URIs and cursors.
 */
package kr.co.raltalin.videoplayer.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import logging.Logger;
import qe.TicketContract;
import qe.TicketDatabaseHelper;

public class MyTicketProvider extends ContentProvider implements TicketContract
{
	/**
	 * The static matcher's authority is this class's qualified name, so only URIs with that
	 * authority can match.
	 */
	public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	public TicketDatabaseHelper dbHelper;
	
	// 0: whole table, 1: single row by id
	static {
		uriMatcher.addURI(MyTicketProvider.class.getName(), "my_tickets", 0);
		// Numeric ids only, so my_tickets/8 gives code 1 and my_tickets/x matches nothing.
		uriMatcher.addURI(MyTicketProvider.class.getName(), "my_tickets" + "/#", 1);
	}
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		int ret = -1;
		
		Logger.d(">> delete()");
		Logger.d("++ selection: [%s]", selection);
		
		// Anything but code 0, including an item URI, returns -1 before the database is touched.
		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return ret;
		}
		
		try {
			// Deletes the rows matching selection, or all rows if it is null, and returns how many
			// were removed.
			ret = dbHelper.getWritableDatabase().delete("my_tickets", selection, selectionArgs);
			// This runs even when the count is zero.
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}

	@Override
	public final String getType(Uri uri) {
		
		// Only here is code 1 recognised, as the single-item MIME type, beside the directory type
		// for code 0.
		switch(uriMatcher.match(uri)) {
		case 0:
			return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyTicketProvider." + "my_tickets";
		case 1:
			return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyTicketProvider." + "my_tickets";
		}
		
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		
		long id = -1;
		
		Uri queryUri = null;
		
		Logger.d(">> insert()");
		Logger.d("++ values: [%s]", values);
		
		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return null;
		}
		
		try {
			id = dbHelper.getWritableDatabase().insert("my_tickets", null, values);
			// Only a positive row id counts as success, because SQLite insert returns -1 on
			// failure; id 4 becomes CONTENT_URI/4.
			if(id > 0) {
				queryUri = ContentUris.withAppendedId(CONTENT_URI, id);
				getContext().getContentResolver().notifyChange(uri, null);
			}
			
			Logger.d("++ id: [%d]", id);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return queryUri;
	}

	@Override
	public final boolean onCreate() {
		try {
			Logger.d(">> onCreate()");
			
			// A throw here makes onCreate return false, with dbHelper still null.
			dbHelper = new TicketDatabaseHelper(getContext());
		} catch (Exception e) {
			Logger.error(e);
			
			return false;
		}
		
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return null;
		}
		
		try {
			// Group-by and having are null, and a null projection selects all columns.
			cursor = dbHelper.getReadableDatabase().query("my_tickets", projection, selection, selectionArgs, null, null, sortOrder);
			
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return cursor;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int ret = -1;
		
		
		Logger.d(">> update()");
		Logger.d("++ values: [%s]", values);
		Logger.d("++ selection: [%s]", selection);
		
		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return ret;
		}
		
		try {
			// The count of changed rows is returned, and a null selection updates every row.
			ret = dbHelper.getWritableDatabase().update("my_tickets", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}
}
