/*
 * A BinaryOperator that merges two partial results of a mode-chosen kind, a sibling of t0_2 and
 * y_2 covering other builders.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class u0_2 implements BinaryOperator {
    public final int a;

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Modes 0 to 2 use the first argument's combine; 3 and 4 use static helpers, with 4 taking
        // untyped arguments; 5 and any higher value merge two Multisets through Multisets.b.
        switch (a) {
            case 0:
                return ((Maps.Accumulator) obj).combine((Maps.Accumulator) obj2);
            case 1:
                return ((ImmutableSortedSet.Builder) obj).combine((ImmutableSortedSet.Builder) obj2);
            case 2:
                return ((ImmutableBiMap.Builder) obj).combine((ImmutableBiMap.Builder) obj2);
            case 3:
                return ImmutableTable.h((ImmutableTable.Builder) obj, (ImmutableTable.Builder) obj2);
            case 4:
                return Maps.e(obj, obj2);
            default:
                return Multisets.b((Multiset) obj, (Multiset) obj2);
        }
    }

    public u0_2(int i) {
        this.a = i;
    }
}
