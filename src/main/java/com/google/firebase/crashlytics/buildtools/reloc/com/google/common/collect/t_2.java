package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * An IntConsumer that passes each int, with a stored Consumer and IntFunction, to the a helper of
 * the characteristics spliterator class.
 */
public final class t_2 implements IntConsumer {
    public final Consumer a;
    public final IntFunction b;

    @Override
    public final void accept(int i) {
        // Helper b with the same arguments is used by s_2 instead.
        CollectSpliterators$1_1WithCharacteristics.a(a, b, i);
    }

    public t_2(Consumer consumer, IntFunction intFunction) {
        this.a = consumer;
        this.b = intFunction;
    }
}
