package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Consumer that hands each element, with a captured BiConsumer, to a helper chosen by mode.
 * JdkBackedImmutableMap.a and c1_2.b take a Map.Entry, while Streams.e takes a
 * Streams.TemporaryPair.
 */
public final class q0_2 implements Consumer {
    // selects which lambda body accept() runs
    public final int a;
    public final BiConsumer b;

    public q0_2(BiConsumer biConsumer, int i) {
        this.a = i;
        this.b = biConsumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                JdkBackedImmutableMap.a(this.b, (Map.Entry) obj);
                return;
            case 1:
                Streams.e(this.b, (Streams.TemporaryPair) obj);
                return;
            default:
                // Modes 2 and above land here; the element must be a Map.Entry, or the cast
                // throws.
                c1_2.b(this.b, (Map.Entry) obj);
                return;
        }
    }
}
