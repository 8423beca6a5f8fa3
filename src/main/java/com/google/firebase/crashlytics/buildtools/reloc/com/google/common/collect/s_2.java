package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * An IntConsumer that passes each int, along with a stored Consumer and IntFunction, to the b
 * helper of the characteristics spliterator class.
 */
public final class s_2 implements IntConsumer {
    public final Consumer a;
    public final IntFunction b;

    @Override
    public final void accept(int i) {
        // The same inputs go to helper a in t_2, so the two classes differ only in which helper
        // they call.
        CollectSpliterators$1_1WithCharacteristics.b(a, b, i);
    }

    public s_2(Consumer consumer, IntFunction intFunction) {
        this.a = consumer;
        this.b = intFunction;
    }
}
