/*
 * Small static bridges between iterators, spliterators and streams, plus a characteristic bit
 * check on an int spliterator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class s1_2 {
  // 16384 is Spliterator.SUBSIZED
  public static boolean B(Spliterator.OfInt ofInt) {
      return ofInt.hasCharacteristics(16384);
  }

  /**
   * Characteristics 0 means the spliterator reports no ordering, size or other guarantees.
   */
  public static Spliterator n(Iterator it) {
      return Spliterators.spliteratorUnknownSize(it, 0);
  }

  /**
   * The false argument makes the returned stream sequential, not parallel.
   */
  public static Stream t(Spliterator spliterator) {
      return StreamSupport.stream(spliterator, false);
  }
}
