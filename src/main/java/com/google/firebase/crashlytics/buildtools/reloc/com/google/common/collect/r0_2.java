/*
 * Static helpers that pass a key, and for replacement an Iterable of new values, to a ListMultimap
 * and return its result typed only as a Collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;

public final class r0_2 {
  /**
   * The key may be null by its annotation; whether null is accepted is left to the multimap's own
   * get.
   */
  public static Collection a(ListMultimap listMultimap, @NullableDecl Object obj) {
      return listMultimap.get(obj);
  }

  @CanIgnoreReturnValue
  public static Collection b(ListMultimap listMultimap, @NullableDecl Object obj) {
      return listMultimap.removeAll(obj);
  }

  @CanIgnoreReturnValue
  public static Collection c(ListMultimap listMultimap, Object obj, Iterable iterable) {
      return listMultimap.replaceValues(obj, iterable);
  }
}
