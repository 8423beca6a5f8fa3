/*
 * Feeds one input into an accumulator using a captured function and a second helper whose type
 * depends on the mode. Mode 0 targets an ImmutableBiMap.Builder, mode 1 a Maps.Accumulator, and
 * any other mode a Multiset with an int count function.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class m_2 implements BiConsumer {
    // selects which lambda body accept() runs
    public final int a;
    public final Function b;
    // a value Function or a count ToIntFunction, depending on a
    public final Object c;

    public m_2(Function function, Object obj, int i) {
        this.a = i;
        this.b = function;
        this.c = obj;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object accumulator, Object input) {
        switch (this.a) {
            case 0:
                // Here c must be a Function and the accumulator an ImmutableBiMap.Builder; either
                // mismatch makes a cast throw.
                CollectCollectors.e(this.b, (Function) this.c, (ImmutableBiMap.Builder) accumulator, input);
                return;
            case 1:
                Maps.b(this.b, (Function) this.c, (Maps.Accumulator) accumulator, input);
                return;
            default:
                // Here c must be a ToIntFunction and the accumulator a Multiset; a Function stored
                // in c fails the cast.
                Multisets.a(this.b, (ToIntFunction) this.c, (Multiset) accumulator, input);
                return;
        }
    }
}
