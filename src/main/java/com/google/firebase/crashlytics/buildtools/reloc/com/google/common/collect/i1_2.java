/*
 * Static helpers that fetch a RowSortedTable's row key set and row map by calling rowKeySet() and
 * rowMap(), returned as a plain Set and Map.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.Set;

public final class i1_2 {
    public static Set a(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowKeySet();
    }

    public static Map b(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowMap();
    }
}
