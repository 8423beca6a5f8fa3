/*
 * BinaryOperator that combines two ImmutableTable.CollectorState values by calling
 * ImmutableTable.b with the operator captured at construction; both arguments must be
 * CollectorState instances, or the casts throw.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class m0_2 implements BinaryOperator {
    public final BinaryOperator a;

    public m0_2(BinaryOperator binaryOperator) {
        this.a = binaryOperator;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object left, Object right) {
        return ImmutableTable.b(this.a, (ImmutableTable.CollectorState) left, (ImmutableTable.CollectorState) right);
    }
}
