/*
 * IntFunction that returns the element at an index: from an IndexedImmutableSet when the mode is
 * 0, otherwise through ArrayTable.a applied to an ArrayTable.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.io.Serializable;
import java.util.function.IntFunction;

public final class o0_2 implements IntFunction {
    // selects which lambda body apply() runs
    public final int a;
    /**
     * Target object stored as Serializable and cast in apply(); its type must match the mode, or
     * the cast throws.
     */
    public final Serializable b;

    public o0_2(Serializable serializable, int i) {
        this.a = i;
        this.b = serializable;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int index) {
        switch (this.a) {
            case 0:
                return ((IndexedImmutableSet) this.b).get(index);
            default:
                return ArrayTable.a((ArrayTable) this.b, index);
        }
    }
}
