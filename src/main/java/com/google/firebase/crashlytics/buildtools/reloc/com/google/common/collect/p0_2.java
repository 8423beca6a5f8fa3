package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

/**
 * Supplier that, for mode 0, calls Iterables$1.a on a stored Iterable. For any other mode it calls
 * build() on a stored MultimapBuilder.SetMultimapBuilder on every get().
 */
public final class p0_2 implements Supplier {
    // selects which lambda body get() runs
    public final int a;
    public final Object b;

    public p0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return Iterables$1.a((Iterable) this.b);
            default:
                return ((MultimapBuilder.SetMultimapBuilder) this.b).build();
        }
    }
}
