/*
 * Returns the values collection of the given BiMap by calling values() on it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;

public final class g_2 {
    public static Collection a(BiMap biMap) {
        return biMap.values();
    }
}
