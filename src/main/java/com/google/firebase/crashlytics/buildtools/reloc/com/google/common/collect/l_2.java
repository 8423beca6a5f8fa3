/*
 * BiConsumer that adds one input into an accumulator through two captured functions. By mode it
 * calls CollectCollectors.b for an ImmutableMap.Builder, ImmutableSetMultimap.g for its builder,
 * or Multimaps.c for a plain Multimap, always passing the functions in stored order b then c.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class l_2 implements BiConsumer {
    // selects which lambda body accept() runs
    public final int a;
    public final Function b;
    public final Function c;

    public l_2(Function function, Function function2, int i) {
        this.a = i;
        this.b = function;
        this.c = function2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object accumulator, Object input) {
        switch (this.a) {
            case 0:
                CollectCollectors.b(this.b, this.c, (ImmutableMap.Builder) accumulator, input);
                return;
            case 1:
                ImmutableSetMultimap.g(this.b, this.c, (ImmutableSetMultimap.Builder) accumulator, input);
                return;
            // Modes 2 and above land here; the accumulator must then be a Multimap, or the cast
            // throws.
            default:
                Multimaps.c(this.b, this.c, (Multimap) accumulator, input);
                return;
        }
    }
}
