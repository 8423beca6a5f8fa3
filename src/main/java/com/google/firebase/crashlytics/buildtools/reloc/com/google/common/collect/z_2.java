/*
 * Returns the multimap that a filtered set multimap wraps, without its filter.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

public final class z_2 {
  public static Multimap a(FilteredSetMultimap filteredSetMultimap) {
      return filteredSetMultimap.unfiltered();
  }
}
