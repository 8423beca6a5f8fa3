/*
 * Read-only List over an enum array that answers contains and indexOf in constant time by checking
 * the element's ordinal slot.
 */
package app.enumlist

import java.io.Serializable

class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), Serializable {
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override val size: Int
        get() = entries.size

    /**
     * Expects entries in ordinal order; otherwise a present element whose ordinal slot holds
     * another constant yields -1.
     */
    override fun indexOf(element: T): Int = element.ordinal.let { if (entries.getOrNull(it) == element) it else -1 }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
