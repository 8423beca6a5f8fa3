/*
 * A Supplier whose each get asks Comparators.a for a value built from the stored int and
 * Comparator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class w_2 implements Supplier {
    public final int a;
    public final Comparator b;

    @Override
    public final Object get() {
        // The int is passed on unchanged, so its meaning belongs to Comparators.a.
        return Comparators.a(a, b);
    }

    public w_2(int i, Comparator comparator) {
        this.a = i;
        this.b = comparator;
    }
}
