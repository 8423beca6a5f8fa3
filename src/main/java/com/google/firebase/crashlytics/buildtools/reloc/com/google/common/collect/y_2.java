/*
 * A BinaryOperator that merges two partial results of a mode-chosen kind and returns the result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class y_2 implements BinaryOperator {
    public final int a;

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Modes 0 through 5 call combine on the first argument with the second: TopKSelector,
        // optional state, Sets.Accumulator, and the set, map and set-multimap builders; 6 and any
        // larger value merge two Multimaps through Multimaps.a.
        switch (a) {
            case 0:
                return ((TopKSelector) obj).combine((TopKSelector) obj2);
            case 1:
                return ((MoreCollectors.ToOptionalState) obj).combine((MoreCollectors.ToOptionalState) obj2);
            case 2:
                return ((Sets.Accumulator) obj).combine((Sets.Accumulator) obj2);
            case 3:
                return ((ImmutableSet.Builder) obj).combine((ImmutableSet.Builder) obj2);
            case 4:
                return ((ImmutableMap.Builder) obj).combine((ImmutableMap.Builder) obj2);
            case 5:
                return ((ImmutableSetMultimap.Builder) obj).combine((ImmutableSetMultimap.Builder) obj2);
            default:
                return Multimaps.a((Multimap) obj, (Multimap) obj2);
        }
    }

    public y_2(int i) {
        this.a = i;
    }
}
