/*
 * A Function that, by mode, turns one input into a derived value: an immutable map or builder
 * result, an entry or cell value, a spliterator, or the output of a static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.Function;
import java.util.stream.IntStream;

public final class v0_2 implements Function {
    public final int a;

    @Override
    public final Object apply(Object obj) {
        // The input is cast to a type fixed by each mode, so a caller must pair a mode with that
        // type or get ClassCastException.
        switch (a) {
            case 0:
                return ((Maps.Accumulator) obj).toImmutableMap();
            case 1:
                return MutableClassToInstanceMap$2.r((Map.Entry) obj);
            case 2:
                return StandardTable.a((Map.Entry) obj);
            case 3:
                // Mode 3 returns the collection's own spliterator without traversing it.
                return ((Collection) obj).spliterator();
            case 4:
                return ((Table.Cell) obj).getValue();
            case 5:
                return ((ImmutableSortedSet.Builder) obj).build();
            case 6:
                return ((ImmutableBiMap.Builder) obj).build();
            case 7:
                return Comparators.b((Optional) obj);
            // Modes 8 and 10 do the same thing, both returning the entry's value.
            case 8:
                return ((Map.Entry) obj).getValue();
            case 9:
                return ImmutableTable.a((ImmutableTable.Builder) obj);
            case 10:
                return ((Map.Entry) obj).getValue();
            case 11:
                return Multisets.c((Multiset.Entry) obj);
            case 12:
                return Streams.f((IntStream) obj);
            // Modes 13 and above all fall through here and take a Spliterator.
            default:
                return Streams.a((Spliterator) obj);
        }
    }

    public v0_2(int i) {
        this.a = i;
    }
}
