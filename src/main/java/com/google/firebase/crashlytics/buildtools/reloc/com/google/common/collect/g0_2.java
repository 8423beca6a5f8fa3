/*
 * Turns a value into an int for ToIntFunction callers, delegating to ImmutableMultiset when the
 * mode is 0 and to ImmutableSortedMultiset otherwise.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ToIntFunction;

public final class g0_2 implements ToIntFunction {
    // selects which lambda body applyAsInt() runs
    public final int a;

    public g0_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object value) {
        switch (this.a) {
            case 0:
                return ImmutableMultiset.j(value);
            // Every mode except 0 falls through to this branch.
            default:
                return ImmutableSortedMultiset.k(value);
        }
    }
}
