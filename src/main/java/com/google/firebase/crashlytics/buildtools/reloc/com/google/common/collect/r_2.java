/*
 * A Consumer whose mode in a picks which of two static helpers receives each element, together
 * with the two objects stored at construction.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.Function;

public final class r_2 implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    @Override
    public final void accept(Object obj) {
        // Mode 0 goes to the flat-map spliterator helper with a java.util.function.Function; every
        // other mode takes the default branch with a Consumer and a Guava base Function, and a
        // mismatched b or c throws ClassCastException.
        switch (a) {
            case 0:
                CollectSpliterators$1_1FlatMapSpliterator.b((CollectSpliterators$1_1FlatMapSpliterator) b, (Function) c, obj);
                return;
            default:
                Iterables$5.a((Consumer) b, (com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Function) c, obj);
                return;
        }
    }

    public r_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }
}
