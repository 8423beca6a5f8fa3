/*
 * A BiFunction that packs its two arguments, in order, into a new Streams.TemporaryPair.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiFunction;

public final class t1_2 implements BiFunction {
  @Override
  public final Object apply(Object obj, Object obj2) {
      return new Streams.TemporaryPair<>(obj, obj2);
  }
}
