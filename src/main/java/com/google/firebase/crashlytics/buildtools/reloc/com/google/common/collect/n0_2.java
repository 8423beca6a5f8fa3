package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.DoubleStream;
import java.util.stream.LongStream;

/**
 * Turns a finished accumulation state or a source value into its result, with the mode picking one
 * of seventeen conversions. These include building from builders and accumulators, handing an
 * Optional to Comparators.c, and making a Map.Entry unmodifiable. Others copy mutable maps,
 * multisets and multimaps into immutable ones, or pass an Iterable, a LongStream or a DoubleStream
 * to Streams helpers. No state is kept beyond the mode.
 */
public final class n0_2 implements Function {
    // selects which lambda body apply() runs
    public final int a;

    public n0_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object state) {
        // Each case casts state to the type it expects, and a wrong type for the mode throws
        // ClassCastException. Cases 0 to 15 match exactly; any value from 16 up reaches the
        // DoubleStream branch.
        switch (this.a) {
            case 0:
                return ImmutableTable.g((ImmutableTable.CollectorState) state);
            case 1:
                return ((Maps.Accumulator) state).toImmutableMap();
            case 2:
                return ((MoreCollectors.ToOptionalState) state).getOptional();
            case 3:
                return ((ImmutableRangeSet.Builder) state).build();
            case 4:
                return ((ImmutableList.Builder) state).build();
            case 5:
                return ((ImmutableSortedMap.Builder) state).build();
            case 6:
                return ((ImmutableRangeMap.Builder) state).build();
            case 7:
                return Comparators.c((Optional) state);
            case 8:
                return Maps.unmodifiableEntry((Map.Entry) state);
            case 9:
                return ((ImmutableListMultimap.Builder) state).build();
            case 10:
                // Modes 10, 12 and 13 copy a mutable container into an immutable one.
                return ImmutableMap.copyOf((LinkedHashMap) state);
            case 11:
                return ImmutableMultiset.f((Multiset) state);
            case 12:
                return ImmutableSetMultimap.copyOf((SetMultimap) state);
            case 13:
                // copyOfSorted keeps the TreeMap's comparator, so the result has the same key
                // order.
                return ImmutableSortedMap.copyOfSorted((TreeMap) state);
            case 14:
                return Streams.stream((Iterable) state);
            case 15:
                return Streams.b((LongStream) state);
            default:
                return Streams.c((DoubleStream) state);
        }
    }
}
