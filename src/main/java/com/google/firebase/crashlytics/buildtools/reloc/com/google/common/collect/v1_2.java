/*
 * A Consumer that either records each value in an optional-state holder or passes it, as a
 * Multiset.Entry, to a helper along with a stored Consumer.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;

public final class v1_2 implements Consumer {
    public final int a;
    public final Object b;

    @Override
    public final void accept(Object obj) {
        // Mode 0 calls set on b; any other mode needs b to be a Consumer and each value to be a
        // Multiset.Entry.
        switch (a) {
            case 0:
                ((_1OptionalState) b).set(obj);
                return;
            default:
                f1_2.d((Consumer) b, (Multiset.Entry) obj);
                return;
        }
    }

    public v1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
