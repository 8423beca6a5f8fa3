/*
 * Turns an index into a value for IntFunction callers. The mode picks one of three targets: an
 * ArrayTable.ArrayMap entry, a CompactHashMap.EntrySetView element, or an ImmutableList element.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public final class f_2 implements IntFunction {
    // selects which lambda body apply() runs
    public final int a;
    /**
     * The target the index is applied to; its runtime type must match the mode in a, or the cast
     * in apply() throws ClassCastException.
     */
    public final Object b;

    public f_2(Object collection, int i) {
        this.a = i;
        this.b = collection;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int index) {
        switch (this.a) {
            case 0:
                return ((ArrayTable.ArrayMap) this.b).getEntry(index);
            case 1:
                return CompactHashMap.EntrySetView.a((CompactHashMap.EntrySetView) this.b, index);
            default:
                // Any mode other than 0 or 1 lands here and treats b as an ImmutableList.
                return ((ImmutableList) this.b).get(index);
        }
    }
}
