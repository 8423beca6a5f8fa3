/*
 * An entry set whose lookups and removals go to the map reached by casting this to TouchState.
 */
package app.util.collections

internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> 
    : AbstractMutableSet<E>() {
    
    override fun contains(element: E): Boolean {
        return (this as TouchState).map.containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        val map = (this as TouchState).map
        map.ensureMutable()
        
        val index = map.indexOf(element.key)
        // Removal requires both the key to be present and its stored value to equal the entry's
        // value.
        if (index >= 0 && map.values!![index] == element.value) {
            map.removeAt(index)
            return true
        }
        return false
    }
}
