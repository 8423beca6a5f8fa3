/*
 * Static helpers that return a SortedMultiset's element set, typed once as Set and once as
 * SortedSet; both call the same elementSet().
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

public final class n1_2 {
    public static Set a(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }

    public static SortedSet b(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }
}
