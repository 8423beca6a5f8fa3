/*
 * Static forwarding helpers over a SortedSetMultimap, in pairs that make the same call but return
 * it typed as Collection or as Set: values for a key, values removed for a key, and values
 * replaced for a key.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;
import java.util.Set;

public final class p1_2 {
    /**
     * The key may be null per the annotation; a and b differ only in their declared return type.
     */
    public static Collection a(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.get(key);
    }

    public static Set b(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection c(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Set d(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Collection e(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        // Replaces the values under obj with those from iterable; the returned values may be
        // dropped, as the annotation allows.
        return sortedSetMultimap.replaceValues(obj, iterable);
    }

    @CanIgnoreReturnValue
    public static Set f(SortedSetMultimap sortedSetMultimap, Object obj, Iterable iterable) {
        return sortedSetMultimap.replaceValues(obj, iterable);
    }
}
