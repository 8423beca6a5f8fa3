/*
 * Walks an array front to back; reading past the end throws NoSuchElementException and leaves
 * index at array.size.
 */
package kotlin.jvm.internal

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index -= 1
            throw NoSuchElementException(e.message)
        }
    }
}
