/*
 * A Function that maps each input through a stored object chosen by mode: a navigable map view, a
 * table row, or a Function.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class y0_2 implements Function {
    public final int a;
    public final Object b;

    @Override
    public final Object apply(Object obj) {
        // Mode 0 passes the view and input to a helper; mode 1 wraps a Map.Entry through the row's
        // wrapEntry; any other mode passes the Function and input to ImmutableListMultimap.e.
        switch (a) {
            case 0:
                return Maps.NavigableAsMapView.a((Maps.NavigableAsMapView) b, obj);
            case 1:
                return ((StandardTable.Row) b).wrapEntry((Map.Entry) obj);
            default:
                return ImmutableListMultimap.e((Function) b, obj);
        }
    }

    public y0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
