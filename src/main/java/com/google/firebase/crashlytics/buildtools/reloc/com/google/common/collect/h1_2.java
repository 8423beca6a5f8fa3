/*
 * Bulk operations on a RangeSet, each applying a single-range call to every Range from an
 * iterable: add all, check that all are enclosed, and remove all.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

public final class h1_2 {

    public static void a(RangeSet rangeSet, Iterable iterable) {
        // Each element is cast to Range as it is read, so a non-Range element throws
        // ClassCastException partway through, after earlier ranges were already added.
        for (Range range : (Iterable<Range>) iterable) {
            rangeSet.add(range);
        }
    }

    public static boolean b(RangeSet rangeSet, Iterable iterable) {
        for (Range range : (Iterable<Range>) iterable) {
            // Stops at the first range that is not enclosed and returns false; an empty iterable
            // yields true.
            if (!rangeSet.encloses(range)) {
                return false;
            }
        }
        return true;
    }

    public static void c(RangeSet rangeSet, Iterable iterable) {
        for (Range range : (Iterable<Range>) iterable) {
            rangeSet.remove(range);
        }
    }
}
