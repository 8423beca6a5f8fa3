/*
 * Supplier that hands its stored comparator to CollectCollectors.f when the mode is 0 and to
 * ImmutableSortedMultiset.m otherwise, returning that call's result on each get().
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class j_2 implements Supplier {
    // selects which lambda body get() runs
    public final int a;
    /**
     * Comparator fixed at construction and passed to the chosen factory every time.
     */
    public final Comparator b;

    public j_2(Comparator comparator, int i) {
        this.a = i;
        this.b = comparator;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return CollectCollectors.f(this.b);
            default:
                return ImmutableSortedMultiset.m(this.b);
        }
    }
}
