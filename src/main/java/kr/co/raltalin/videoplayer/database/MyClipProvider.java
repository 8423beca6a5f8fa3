/*
 * Serves the my_clip_selection table of a local SQLite database through an Android content
 * provider. onCreate builds the ClipDatabaseHelper, and every data method reads or writes through
 * it. Each data method first checks the URI against the shared static matcher and acts only on the
 * whole-table code. Selection and arguments pass straight to SQLite, and writes notify observers
 * of the request URI. Errors are logged and come back as -1 or null instead of being thrown.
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
import qe.ClipContract;
import qe.ClipDatabaseHelper;

public class MyClipProvider extends ContentProvider implements ClipContract
{
	/**
	 * The matcher is shared by all instances and its authority is this class's fully qualified
	 * name, so a URI with any other authority matches nothing.
	 */
	public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	public ClipDatabaseHelper dbHelper;
	
	// 0: whole table, 1: single row by id
	static {
		uriMatcher.addURI(MyClipProvider.class.getName(), "my_clip_selection", 0);
		// The # wildcard matches only a numeric segment: my_clip_selection/12 gives code 1, while
		// my_clip_selection/abc gives NO_MATCH.
		uriMatcher.addURI(MyClipProvider.class.getName(), "my_clip_selection" + "/#", 1);
	}
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		int ret = -1;
		
		Logger.d(">> delete()");
		Logger.d("++ selection: [%s]", selection);
		
		// Only code 0 gets through, so an item URI such as my_clip_selection/5 returns -1; to
		// target one row, callers put the condition in selection.
		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return ret;
		}
		
		try {
			// A null selection deletes every row, and the result is the count removed.
			ret = dbHelper.getWritableDatabase().delete("my_clip_selection", selection, selectionArgs);
			// Observers are notified even when no row matched.
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}

	@Override
	public final String getType(Uri uri) {
		
		// This is the only method that handles code 1: 0 gives the directory MIME type, 1 the
		// single-item type, and anything else null.
		switch(uriMatcher.match(uri)) {
		case 0:
			return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyClipProvider." + "my_clip_selection";
		case 1:
			return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyClipProvider." + "my_clip_selection";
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
			id = dbHelper.getWritableDatabase().insert("my_clip_selection", null, values);
			// SQLite insert returns -1 on failure, so only a positive id builds a result URI and
			// notifies observers; for example, id 7 yields CONTENT_URI/7.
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
			
			// If this constructor throws, onCreate returns false and dbHelper stays null.
			dbHelper = new ClipDatabaseHelper(getContext());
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
			// Group-by and having are always null; a null projection returns every column.
			cursor = dbHelper.getReadableDatabase().query("my_clip_selection", projection, selection, selectionArgs, null, null, sortOrder);
			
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
			// Returns the number of rows changed, and a null selection updates them all.
			ret = dbHelper.getWritableDatabase().update("my_clip_selection", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}
}
