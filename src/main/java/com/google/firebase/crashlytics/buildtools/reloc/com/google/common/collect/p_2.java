/*
 * Consumer that passes each element, with a stored Consumer and Function, to a CollectSpliterators
 * helper. The constructor used sets the mode, so the argument order picks the branch.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.Function;

public final class p_2 implements Consumer {
    // selects which lambda body accept() runs; set by the constructor used
    public final int a;
    public final Consumer c;
    public final Function b;

    /**
     * Consumer-first order sets mode 0, which calls CollectSpliterators$1.a.
     */
    public p_2(Consumer consumer, Function function) {
        this.a = 0;
        this.c = consumer;
        this.b = function;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                CollectSpliterators$1.a(this.c, this.b, obj);
                return;
            default:
                {
                    Function mapper = this.b;
                    CollectSpliterators$1_1FlatMapSpliterator.a(this.c, mapper, obj);
                    return;
                }
        }
    }

    /**
     * Function-first order sets mode 1, which calls CollectSpliterators$1_1FlatMapSpliterator.a;
     * both constructors fill the same two fields.
     */
    public p_2(Function function, Consumer consumer) {
        this.a = 1;
        this.b = function;
        this.c = consumer;
    }
}
