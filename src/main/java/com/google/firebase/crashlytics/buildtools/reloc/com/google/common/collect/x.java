/*
 * A BiConsumer that adds one element, the second argument, into the accumulator given as the
 * first, with the accumulator kind chosen by mode.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class x implements BiConsumer {
    public final int a;

    @Override
    public final void accept(Object obj, Object obj2) {
        // Mode 0 offers it to a TopKSelector, mode 1 uses a MoreCollectors helper, mode 2 casts it
        // to Enum for a Sets.Accumulator, and 3 or more add it to an ImmutableSet.Builder.
        switch (a) {
            case 0:
                ((TopKSelector) obj).offer(obj2);
                return;
            case 1:
                MoreCollectors.a((MoreCollectors.ToOptionalState) obj, obj2);
                return;
            case 2:
                ((Sets.Accumulator) obj).add((Enum) obj2);
                return;
            default:
                ((ImmutableSet.Builder) obj).add(obj2);
                return;
        }
    }

    public x(int i) {
        this.a = i;
    }
}
