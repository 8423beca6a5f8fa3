/*
 * Reads the element at an index from the target held in b, with the mode choosing one of four
 * targets: an ImmutableSet.Indexed, an ImmutableSortedMap$1_1EntrySet$1, an ArrayTable through its
 * static helper, or an ImmutableList. The target is kept as a Serializable and cast on each call.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.io.Serializable;
import java.util.function.IntFunction;

public final class i0_2 implements IntFunction {
    // selects which lambda body apply() runs
    public final int a;
    /**
     * The target must match the mode; a mismatch fails the cast with ClassCastException when apply
     * runs, not at construction.
     */
    public final Serializable b;

    public i0_2(Serializable serializable, int i) {
        this.a = i;
        this.b = serializable;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int index) {
        switch (this.a) {
            case 0:
                return ((ImmutableSet.Indexed) this.b).get(index);
            case 1:
                return ((ImmutableSortedMap$1_1EntrySet$1) this.b).get(index);
            case 2:
                return ArrayTable.b((ArrayTable) this.b, index);
            // Modes 3 and above all reach this ImmutableList branch.
            default:
                return ((ImmutableList) this.b).get(index);
        }
    }
}
