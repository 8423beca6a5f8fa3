/*
 * A Runnable that closes the single stream it holds, its type chosen by mode.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class x1_2 implements Runnable {
    public final int a;
    public final Object b;

    @Override
    public final void run() {
        int i = a;
        Object obj = b;
        // Mode 0 closes a LongStream, 1 a DoubleStream, 2 a Stream, and 3 or any other value an
        // IntStream; b must match or the cast throws.
        switch (i) {
            case 0:
                ((LongStream) obj).close();
                return;
            case 1:
                ((DoubleStream) obj).close();
                return;
            case 2:
                ((Stream) obj).close();
                return;
            default:
                ((IntStream) obj).close();
                return;
        }
    }

    public x1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
