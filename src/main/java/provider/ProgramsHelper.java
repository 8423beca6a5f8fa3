/*
 * Queries the provider at ProgramsContract.CONTENT_URI for the data column only, ordered by row
 * id, and parses each row's JSON into a MediaProgram. getProgramList does the query, and
 * getProgramMap reuses it, keying each program by its list position. An empty ci returns an empty
 * result without querying.
 */
package provider;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.videoplayer.network.datatype.media.MediaProgram;

import logging.Logger;

import qe.ProgramsContract;

/**
 * The programs saved in MyProgramsProvider (my_programs, one JSON program a row) for the signed-in
 * user (ci); none without a user.
 */
public final class ProgramsHelper {

    /**
     * One shared mapper that ignores JSON fields MediaProgram does not declare, so extra stored
     * fields do not fail a row.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ProgramsHelper() {
    }

    public static ArrayList<MediaProgram> getProgramList(Context context, String ci) {
        ArrayList<MediaProgram> programs = new ArrayList<>();
        if (TextUtils.isEmpty(ci)) {
            return programs;
        }
        String[] projection = {ProgramsContract.COLUMN_DATA};
        try (Cursor cursor = context.getContentResolver().query(ProgramsContract.CONTENT_URI, projection, null, null, ProgramsContract.COLUMN_ID)) {
            // A null cursor leaves the list empty, and try-with-resources closes a non-null one.
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(0);
                // Rows with a null or empty data column are skipped, not parsed.
                if (!TextUtils.isEmpty(data)) {
                    programs.add(MAPPER.readValue(data, MediaProgram.class));
                }
            }
        } catch (Exception e) {
            // A query or parse failure is logged and ends the loop, so the list keeps only the
            // rows read before it.
            Logger.error(e);
        }
        return programs;
    }

    /** The same programs by position, 0 to size - 1. */
    public static HashMap<Integer, MediaProgram> getProgramMap(Context context, String ci) {
        HashMap<Integer, MediaProgram> map = new HashMap<>();
        ArrayList<MediaProgram> programs = getProgramList(context, ci);
        for (int n = 0; n < programs.size(); n++) {
            map.put(n, programs.get(n));
        }
        return map;
    }
}
