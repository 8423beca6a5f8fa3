/*
 * A Consumer that either records each value in an optional-state holder or adds it to a
 * collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.Consumer;

public final class u1_2 implements Consumer {
    public final int a;
    public final Object b;

    @Override
    public final void accept(Object obj) {
        // Mode 0 passes the value to set on b; any other mode calls add on b as a Collection,
        // ignoring add's boolean result.
        switch (a) {
            case 0:
                ((_1OptionalState) b).set(obj);
                return;
            default:
                ((Collection) b).add(obj);
                return;
        }
    }

    /**
     * The target comes before the mode.
     */
    public u1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
