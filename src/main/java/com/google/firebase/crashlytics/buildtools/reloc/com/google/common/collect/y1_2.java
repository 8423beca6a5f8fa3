/*
 * A Runnable that closes the one stream it holds.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.DoubleStream;
import java.util.stream.Stream;

public final class y1_2 implements Runnable {
    public final int a;
    public final Object b;

    @Override
    public final void run() {
        int i = a;
        Object obj = b;
        // Modes 0 and 1 both close a Stream; every other mode closes a DoubleStream.
        switch (i) {
            case 0:
                ((Stream) obj).close();
                return;
            case 1:
                ((Stream) obj).close();
                return;
            default:
                ((DoubleStream) obj).close();
                return;
        }
    }

    public y1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
