/*
 * BiConsumer that passes each (state, element) pair to ImmutableTable.f, along with three
 * functions and a binary operator captured at construction; the state must be an
 * ImmutableTable.CollectorState.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class l0_2 implements BiConsumer {
    public final Function a;
    public final Function b;
    public final Function c;
    /**
     * Operator handed on unchanged as the fourth argument to ImmutableTable.f.
     */
    public final BinaryOperator d;

    public l0_2(Function function, Function function2, Function function3, BinaryOperator binaryOperator) {
        this.a = function;
        this.b = function2;
        this.c = function3;
        this.d = binaryOperator;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object state, Object obj) {
        ImmutableTable.f(this.a, this.b, this.c, this.d, (ImmutableTable.CollectorState) state, obj);
    }
}
