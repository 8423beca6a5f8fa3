package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

/**
 * Function that pairs a captured object with each input. Mode 0 passes a captured Map.Entry and
 * the input entry to StandardTable.b; other modes pass both to ImmutableMultimap.a.
 */
public final class q1_2 implements Function {
    // selects which lambda body apply() runs
    public final int a;
    public final Object b;

    public q1_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                // In mode 0 both b and the input must be Map.Entry instances, or the casts throw.
                return StandardTable.b((Map.Entry) this.b, (Map.Entry) input);
            default:
                return ImmutableMultimap.a(this.b, input);
        }
    }
}
