/*
 * A Predicate that forwards each tested value, with a stored collection and inner predicate, to a
 * static helper of the filtered or transformed collection class.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.AbstractCollection;
import java.util.function.Predicate;

public final class u_2 implements Predicate {
    public final int a;
    public final AbstractCollection c;
    public final Predicate b;

    @Override
    public final boolean test(Object obj) {
        // Mode 0 requires c to be a FilteredCollection; any other mode requires a
        // TransformedCollection, and the wrong class throws ClassCastException.
        switch (a) {
            case 0:
                return Collections2.FilteredCollection.b((Collections2.FilteredCollection) c, b, obj);
            default:
                return Collections2.TransformedCollection.a((Collections2.TransformedCollection) c, b, obj);
        }
    }

    public u_2(AbstractCollection abstractCollection, Predicate predicate, int i) {
        this.a = i;
        this.c = abstractCollection;
        this.b = predicate;
    }
}
