/*
 * A BiConsumer that passes both arguments with a stored Consumer to a helper of the map key-set or
 * values view.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class x0_2 implements BiConsumer {
    public final int a;
    public final Consumer b;

    @Override
    public final void accept(Object obj, Object obj2) {
        // Mode 0 uses the key-set helper; any other mode the values helper.
        switch (a) {
            case 0:
                Maps.KeySet.a(b, obj, obj2);
                return;
            default:
                Maps.Values.a(b, obj, obj2);
                return;
        }
    }

    public x0_2(Consumer consumer, int i) {
        this.a = i;
        this.b = consumer;
    }
}
