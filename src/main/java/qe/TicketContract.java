package qe;

import android.net.Uri;

/**
 * The my_tickets table of MyTicketProvider: one row per saved item, with the item's id and its data as JSON.
 */
public interface TicketContract {
    String TABLE = "my_tickets";
    Uri CONTENT_URI = Uri.parse("content://kr.co.raltalin.videoplayer.database.MyTicketProvider/" + TABLE);

    String COLUMN_ID = "_id";
    String COLUMN_ITEM_ID = "ticket_id";
    String COLUMN_DATA = "data";
}
