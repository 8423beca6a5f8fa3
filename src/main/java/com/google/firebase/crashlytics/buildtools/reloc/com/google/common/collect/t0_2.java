/*
 * A BinaryOperator that merges two partial results of one kind, chosen by mode, and returns the
 * merged value.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class t0_2 implements BinaryOperator {
    public final int a;

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Modes 0 through 6 call combine on the first argument with the second and return whatever
        // combine returns; modes 7 through 9 use static helpers; 10 and any larger value fall to
        // the Tables helper, which takes untyped arguments.
        switch (a) {
            case 0:
                return ((Maps.Accumulator) obj).combine((Maps.Accumulator) obj2);
            case 1:
                return ((MoreCollectors.ToOptionalState) obj).combine((MoreCollectors.ToOptionalState) obj2);
            case 2:
                return ((ImmutableRangeSet.Builder) obj).combine((ImmutableRangeSet.Builder) obj2);
            case 3:
                return ((ImmutableList.Builder) obj).combine((ImmutableList.Builder) obj2);
            case 4:
                return ((ImmutableSortedMap.Builder) obj).combine((ImmutableSortedMap.Builder) obj2);
            case 5:
                return ((ImmutableRangeMap.Builder) obj).combine((ImmutableRangeMap.Builder) obj2);
            case 6:
                return ((ImmutableListMultimap.Builder) obj).combine((ImmutableListMultimap.Builder) obj2);
            case 7:
                // Modes 7 and 8 take both arguments as Multisets but pass them to different
                // helpers, one for the plain multiset type and one for the sorted one.
                return ImmutableMultiset.a((Multiset) obj, (Multiset) obj2);
            case 8:
                return ImmutableSortedMultiset.p((Multiset) obj, (Multiset) obj2);
            case 9:
                return Multimaps.b((Multimap) obj, (Multimap) obj2);
            default:
                return Tables.a(obj, obj2);
        }
    }

    public t0_2(int i) {
        this.a = i;
    }
}
