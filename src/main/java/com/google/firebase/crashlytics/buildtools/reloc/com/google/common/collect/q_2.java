package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * Static factories for spliterators with fixed flags from the Spliterator constants: 16 is
 * ORDERED, 17 is ORDERED|DISTINCT, and 1297 is IMMUTABLE|NONNULL|ORDERED|DISTINCT.
 */
public final class q_2 {
    public static Spliterator B(Collection collection) {
        return Spliterators.spliterator(collection, 16);
    }

    public static Spliterator C(Object[] objArr, int i) {
        // Covers array slots 0 up to i, exclusive; a negative i or one above objArr.length makes
        // Spliterators throw ArrayIndexOutOfBoundsException.
        return Spliterators.spliterator(objArr, 0, i, 16);
    }

    public static Spliterator i(UnmodifiableIterator unmodifiableIterator, long j) {
        // j is reported as the exact size, so it must equal the number of elements the iterator
        // yields.
        return Spliterators.spliterator(unmodifiableIterator, j, 1297);
    }

    public static Spliterator j(Collection collection) {
        return Spliterators.spliterator(collection, 17);
    }

    public static Spliterator k(Object[] objArr, int i) {
        return Spliterators.spliterator(objArr, 0, i, 17);
    }
}
