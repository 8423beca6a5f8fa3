/*
 * BiConsumer that forwards each (builder, element) pair to ImmutableTable.c together with the
 * three functions captured at construction, so the caller supplies only the builder and the
 * element.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class k0_2 implements BiConsumer {
    public final Function a;
    public final Function b;
    public final Function c;

    public k0_2(Function function, Function function2, Function function3) {
        this.a = function;
        this.b = function2;
        this.c = function3;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object obj) {
        // The first argument must be an ImmutableTable.Builder; the functions are passed in their
        // stored order a, b, c.
        ImmutableTable.c(this.a, this.b, this.c, (ImmutableTable.Builder) builder, obj);
    }
}
