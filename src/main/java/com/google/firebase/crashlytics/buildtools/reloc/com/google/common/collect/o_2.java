/*
 * Consumer that forwards each element, together with two captured objects, to one of five handlers
 * picked by mode: CollectSpliterators$1, Collections2.FilteredCollection, Maps.AsMapView,
 * Maps.NavigableAsMapView and ImmutableMultimap. The captured pair is held untyped and cast per
 * branch, so which object sits in which field matters.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class o_2 implements Consumer {
    // selects which lambda body accept() runs
    public final int a;
    /**
     * The role of b depends on the mode: a Consumer in modes 0 and 1, a map view in modes 2 and 3,
     * and a BiConsumer otherwise.
     */
    public final Object b;
    /**
     * In mode 1 c holds the FilteredCollection, while in modes 2 and 3 it holds the BiConsumer.
     */
    public final Object c;

    /**
     * The caller must pass the two objects in the order the chosen mode casts them; a swap fails
     * with ClassCastException on the first accept.
     */
    public o_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                CollectSpliterators$1.b((Consumer) this.b, (Function) this.c, obj);
                return;
            case 1:
                Collections2.FilteredCollection.f((Collections2.FilteredCollection) this.c, (Consumer) this.b, obj);
                return;
            case 2:
                Maps.AsMapView.a((Maps.AsMapView) this.b, (BiConsumer) this.c, obj);
                return;
            case 3:
                Maps.NavigableAsMapView.b((Maps.NavigableAsMapView) this.b, (BiConsumer) this.c, obj);
                return;
            default:
                ImmutableMultimap.d((BiConsumer) this.b, this.c, obj);
                return;
        }
    }

    /**
     * Shortcut for mode 1 that takes the collection first and stores it in c, so the argument
     * order differs from the field order.
     */
    public o_2(Collections2.FilteredCollection filteredCollection, Consumer consumer) {
        this.a = 1;
        this.c = filteredCollection;
        this.b = consumer;
    }
}
