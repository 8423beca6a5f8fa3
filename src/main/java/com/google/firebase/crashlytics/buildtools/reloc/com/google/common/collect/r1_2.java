/*
 * Reports whether a long or double spliterator has the bit tested by each method set among its
 * characteristics.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public final class r1_2 {
  // 16384 is Spliterator.SUBSIZED
  public static boolean A(Spliterator.OfLong ofLong) {
      return ofLong.hasCharacteristics(16384);
  }

  /**
   * Same bit test as A, applied to a double spliterator.
   */
  public static boolean z(Spliterator.OfDouble ofDouble) {
      return ofDouble.hasCharacteristics(16384);
  }
}
