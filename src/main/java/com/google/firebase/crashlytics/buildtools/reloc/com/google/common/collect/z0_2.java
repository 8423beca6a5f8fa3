/*
 * A Supplier that returns a starting holder of a mode-chosen kind on each get, for later filling
 * and merging.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class z0_2 implements Supplier {
    public final int a;

    @Override
    public final Object get() {
        // Modes 0 to 4 make a new optional state, range-set, range-map or list-multimap builder,
        // or linked multiset on every call; 5 and above return what ImmutableTable.e gives.
        switch (a) {
            case 0:
                return new MoreCollectors.ToOptionalState();
            case 1:
                return ImmutableRangeSet.builder();
            case 2:
                return ImmutableRangeMap.builder();
            case 3:
                return ImmutableListMultimap.builder();
            case 4:
                return LinkedHashMultiset.create();
            default:
                return ImmutableTable.e();
        }
    }

    public z0_2(int i) {
        this.a = i;
    }
}
