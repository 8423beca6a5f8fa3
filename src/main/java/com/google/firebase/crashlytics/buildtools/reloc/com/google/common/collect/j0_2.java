/*
 * Builds spliterators with fixed characteristic flags taken from the standard Spliterator
 * constants.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

public final class j0_2 {
    public static Spliterator e(Iterator iterator, long j) {
        // 65 is SIZED|DISTINCT; j is reported as the exact size, so it must equal the number of
        // elements the iterator yields.
        return Spliterators.spliterator(iterator, j, 65);
    }

    public static Spliterator h(Set set) {
        // 17 is ORDERED|DISTINCT; Spliterators adds SIZED and SUBSIZED from the set's size.
        return Spliterators.spliterator(set, 17);
    }
}
