/*
 * Serves the my_programs table of a local SQLite database as an Android content provider backed by
 * a ProgramsDatabaseHelper that onCreate creates. Delete, insert, query and update all send the
 * URI through the static matcher and continue only for the whole-table code. They then pass the
 * caller's selection, arguments and values directly to SQLite. After a write they notify observers
 * of the request URI. Exceptions are logged, never rethrown, and surface as -1 or null.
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
import qe.ProgramsContract;
import qe.ProgramsDatabaseHelper;

public class MyProgramsProvider extends ContentProvider implements ProgramsContract
{
	/**
	 * The authority registered here is MyProgramsProvider's full class name, and URIs under any
	 * other authority fall to NO_MATCH.
	 */
	public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	public ProgramsDatabaseHelper dbHelper;
	
	// 0: whole table, 1: single row by id
	static {
		uriMatcher.addURI(MyProgramsProvider.class.getName(), "my_programs", 0);
		// The /# form accepts digits only, so my_programs/3 is code 1.
		uriMatcher.addURI(MyProgramsProvider.class.getName(), "my_programs" + "/#", 1);
	}
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		int ret = -1;
		
		Logger.d(">> delete()");
		Logger.d("++ selection: [%s]", selection);
		
		// Code 1 is rejected here as well as unmatched URIs, so deleting by id means supplying the
		// id through selection.
		switch(uriMatcher.match(uri)) {
		case 0:
			break;
		default:
			Logger.d("-- 유효한 uri가 아님!");
			return ret;
		}
		
		try {
			// The result is the count of deleted rows, and a null selection clears the table.
			ret = dbHelper.getWritableDatabase().delete("my_programs", selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}

	@Override
	public final String getType(Uri uri) {
		
		// 0 maps to the directory type and 1 to the item type, so this method covers both
		// registered paths; anything else returns null.
		switch(uriMatcher.match(uri)) {
		case 0:
			return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyProgramsProvider." + "my_programs";
		case 1:
			return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.kr.co.sbs.videoplayer.database.MyProgramsProvider." + "my_programs";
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
			id = dbHelper.getWritableDatabase().insert("my_programs", null, values);
			// A result of -1 from SQLite means the insert failed, so no URI is built; on success,
			// for example id 12, the URI is CONTENT_URI/12.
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
			
			// Every data method dereferences dbHelper, which is left null when this throws and
			// onCreate returns false.
			dbHelper = new ProgramsDatabaseHelper(getContext());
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
			// No grouping or having clause is applied; a null sortOrder leaves the row order to
			// SQLite.
			cursor = dbHelper.getReadableDatabase().query("my_programs", projection, selection, selectionArgs, null, null, sortOrder);
			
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
			// Yields the number of updated rows, or -1 if the call threw.
			ret = dbHelper.getWritableDatabase().update("my_programs", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.d("++ ret: [%d]", ret);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return ret;
	}
}
