package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

/**
 * BiConsumer that adds each incoming element to the ImmutableSortedSet.Builder passed as the first
 * argument.
 */
public final class i_2 implements BiConsumer {

    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object obj) {
        // The first argument must be an ImmutableSortedSet.Builder, or the cast throws.
        ImmutableSortedSet.Builder setBuilder = (ImmutableSortedSet.Builder) builder;
        setBuilder.add(obj);
    }
}
