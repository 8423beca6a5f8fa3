package qe;

import android.net.Uri;

/**
 * The my_programs table of MyProgramsProvider: one row per saved item, with the item's id and its data as JSON.
 */
public interface ProgramsContract {
    String TABLE = "my_programs";
    Uri CONTENT_URI = Uri.parse("content://kr.co.raltalin.videoplayer.database.MyProgramsProvider/" + TABLE);

    String COLUMN_ID = "_id";
    String COLUMN_ITEM_ID = "program_id";
    String COLUMN_DATA = "data";
}
