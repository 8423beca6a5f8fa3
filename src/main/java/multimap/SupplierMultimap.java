/*
 * A multimap over a caller-given map, where f() hands out whatever a Supplier of lists returns,
 * and e() and h() pick their views by the backing map's kind: navigable, sorted or plain.
 */
package multimap;

import com.google.common.base.Supplier;
import com.google.common.collect.a_2;
import com.google.common.collect.b_2;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class SupplierMultimap<K, V> extends a_2<K, V> {
  /**
   * Transient, so Java serialization skips it, and the constructor leaves it null: it must be set
   * before f() is first called.
   */
  public transient Supplier<? extends List<V>> valueSupplier;


  @Override
  public final Map<K, Collection<V>> e() {
    Map<K, Collection<V>> map = this.e;
    // NavigableMap is tested first because every NavigableMap is also a SortedMap.
    return (map instanceof NavigableMap)
        ? new b_2.f_2((NavigableMap) map)
        : (map instanceof SortedMap)
            ? new b_2.i_2((SortedMap) map)
            : new b_2.c_2(map);
  }

  @Override
  public final Collection<V> f() {
    return valueSupplier.get();
  }


  @Override
  public final Set<K> h() {
    Map<K, Collection<V>> map = this.e;
    return (map instanceof NavigableMap)
        ? new b_2.g_2((NavigableMap) map)
        : (map instanceof SortedMap)
            ? new b_2.j_2((SortedMap) map)
            : new b_2.e_2(map);
  }

  public SupplierMultimap(Map<K, Collection<V>> map) {
    super(map);
  }

}
