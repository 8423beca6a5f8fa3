/*
 * A Predicate that forwards each tested value, with a stored list and inner predicate, to a static
 * helper of the transforming list class chosen by mode.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.AbstractList;
import java.util.function.Predicate;

public final class s0_2 implements Predicate {
    public final int a;
    public final AbstractList c;
    public final Predicate b;

    @Override
    public final boolean test(Object obj) {
        // Mode 0 treats c as a random-access transforming list; any other value treats it as a
        // sequential one, so c must be of the matching class.
        switch (a) {
            case 0:
                return Lists.TransformingRandomAccessList.a((Lists.TransformingRandomAccessList) c, b, obj);
            default:
                return Lists.TransformingSequentialList.a((Lists.TransformingSequentialList) c, b, obj);
        }
    }

    /**
     * Arguments come list, predicate, mode, which is not the order the fields are declared in.
     */
    public s0_2(AbstractList abstractList, Predicate predicate, int i) {
        this.a = i;
        this.c = abstractList;
        this.b = predicate;
    }
}
