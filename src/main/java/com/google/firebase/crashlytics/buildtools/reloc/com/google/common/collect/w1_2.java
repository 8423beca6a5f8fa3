/*
 * A Runnable that, when run, closes the one stream it holds, or hands a whole array of streams to
 * a helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class w1_2 implements Runnable {
    public final int a;
    public final Object b;

    @Override
    public final void run() {
        int i = a;
        Object obj = b;
        // Modes 0, 2 and any value above 2 close a LongStream, IntStream or Stream in turn; mode 1
        // needs b to be a Stream array.
        switch (i) {
            case 0:
                ((LongStream) obj).close();
                return;
            case 1:
                Streams.d((Stream[]) obj);
                return;
            case 2:
                ((IntStream) obj).close();
                return;
            default:
                ((Stream) obj).close();
                return;
        }
    }

    public w1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
