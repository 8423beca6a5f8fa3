/*
 * A Predicate over a stored collection: mode 0 asks a FilteredCollection helper, any other mode
 * tests membership.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class v_2 implements Predicate {
    public final int a;
    public final Collection b;

    @Override
    public final boolean test(Object obj) {
        switch (a) {
            case 0:
                return Collections2.FilteredCollection.a(obj, b);
            default:
                // Uses the collection's own contains, so its equality rules and any exception for
                // a null value apply.
                return b.contains(obj);
        }
    }

    public v_2(int i, Collection collection) {
        this.a = i;
        this.b = collection;
    }
}
