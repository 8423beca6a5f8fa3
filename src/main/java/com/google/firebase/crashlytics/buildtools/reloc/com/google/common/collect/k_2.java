/*
 * Feeds one stream element into a mutable accumulator using two captured functions. The mode picks
 * one of five targets: an ImmutableSortedMap.Builder, an ImmutableRangeMap.Builder, a
 * Maps.Accumulator, an ImmutableListMultimap.Builder or a Multimap. Each branch casts the first
 * argument to its target type and passes both functions in stored order.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class k_2 implements BiConsumer {
    // selects which lambda body accept() runs
    public final int a;
    public final Function b;
    public final Function c;

    public k_2(Function function, Function function2, int i) {
        this.a = i;
        this.b = function;
        this.c = function2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // The accumulator's runtime type must match the mode, for example a Maps.Accumulator for
        // mode 2; otherwise the cast throws ClassCastException.
        switch (this.a) {
            case 0:
                CollectCollectors.d(this.b, this.c, (ImmutableSortedMap.Builder) obj, obj2);
                return;
            case 1:
                CollectCollectors.c(this.b, this.c, (ImmutableRangeMap.Builder) obj, obj2);
                return;
            case 2:
                Maps.a(this.b, this.c, (Maps.Accumulator) obj, obj2);
                return;
            case 3:
                ImmutableListMultimap.g(this.b, this.c, (ImmutableListMultimap.Builder) obj, obj2);
                return;
            // Modes 4 and above all land here.
            default:
                Multimaps.d(this.b, this.c, (Multimap) obj, obj2);
                return;
        }
    }
}
