/*
 * Supplier of accumulators chosen by mode: an ImmutableList builder, an ImmutableBiMap builder, a
 * LinkedHashMap, or the results of ImmutableTable.d and Maps.d. Modes 0 to 2 create a new object
 * on every call.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class n_2 implements Supplier {
    // selects which lambda body get() runs
    public final int a;

    public n_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return ImmutableList.builder();
            case 1:
                return new ImmutableBiMap.Builder<>();
            case 2:
                return new LinkedHashMap<>();
            case 3:
                return ImmutableTable.d();
            // Modes 4 and above reach Maps.d.
            default:
                return Maps.d();
        }
    }
}
