package qe;

import android.net.Uri;

/**
 * The my_clip_selection table of MyClipProvider: one row per saved item, with the item's id and its data as JSON.
 */
public interface ClipContract {
    String TABLE = "my_clip_selection";
    Uri CONTENT_URI = Uri.parse("content://kr.co.raltalin.videoplayer.database.MyClipProvider/" + TABLE);

    String COLUMN_ID = "_id";
    String COLUMN_ITEM_ID = "clip_id";
    String COLUMN_DATA = "data";
}
