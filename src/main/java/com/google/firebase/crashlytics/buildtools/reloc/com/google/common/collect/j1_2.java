/*
 * Static forwarding helpers over a SetMultimap. They return its entries, the values for a key, the
 * values removed for a key and the replaced values, each typed as a plain Collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;

public final class j1_2 {
    public static Collection a(SetMultimap setMultimap) {
        return setMultimap.entries();
    }

    /**
     * The key may be null per the annotation; how null is handled is up to the multimap's own get.
     */
    public static Collection b(SetMultimap setMultimap, @NullableDecl Object key) {
        return setMultimap.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection c(SetMultimap setMultimap, @NullableDecl Object key) {
        return setMultimap.removeAll(key);
    }

    @CanIgnoreReturnValue
    public static Collection d(SetMultimap setMultimap, Object obj, Iterable iterable) {
        return setMultimap.replaceValues(obj, iterable);
    }
}
