/*
 * Returns the element set of a SortedMultisetBridge by calling its elementSet().
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;

public final class o1_2 {
    public static Set a(SortedMultisetBridge sortedMultisetBridge) {
        return sortedMultisetBridge.elementSet();
    }
}
