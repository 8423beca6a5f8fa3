/*
 * Predicate over a captured set. Modes 0 and 1 delegate to Sets$1.a and Sets$3.b with the set and
 * the tested object, and any other mode tests plain membership with contains.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class k1_2 implements Predicate {
    // selects which lambda body test() runs
    public final int a;
    public final Set b;

    public k1_2(Set set, int i) {
        this.a = i;
        this.b = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object object) {
        switch (this.a) {
            case 0:
                return Sets$1.a(this.b, object);
            case 1:
                return Sets$3.b(this.b, object);
            default:
                // The result follows the set's own contains, including how it treats null.
                return this.b.contains(object);
        }
    }
}
