/*
 * Predicate over a captured set that delegates to Sets$3.a when the mode is 0 and otherwise tests
 * membership with the set's contains.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class l1_2 implements Predicate {
    // selects which lambda body test() runs
    public final int a;
    public final Set b;

    public l1_2(Set set, int i) {
        this.a = i;
        this.b = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object input) {
        switch (this.a) {
            case 0:
                return Sets$3.a(this.b, input);
            default:
                // Any mode other than 0 reaches this branch, so the result is exactly the set's
                // contains answer.
                return this.b.contains(input);
        }
    }
}
