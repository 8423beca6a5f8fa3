package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

/**
 * Supplier that passes the stored comparator to a factory on each get(): CollectCollectors when
 * the mode is 0, ImmutableSortedMap otherwise.
 */
public final class h_2 implements Supplier {
    // selects which lambda body get() runs
    public final int a;
    /**
     * Comparator passed unchanged to whichever factory the mode selects, the same one on every
     * call.
     */
    public final Comparator b;

    public h_2(Comparator comparator, int i) {
        this.a = i;
        this.b = comparator;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return CollectCollectors.a(this.b);
            default:
                return ImmutableSortedMap.a(this.b);
        }
    }
}
