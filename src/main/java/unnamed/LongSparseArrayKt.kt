/*
 * Iterates the keys of a LongSparseArray in index order, checking the current size on every
 * hasNext call.
 */
package unnamed

import android.util.LongSparseArray

public fun <T> longIteratorOf(array: LongSparseArray<T>): PrimitiveLongIterator = object: PrimitiveLongIterator() {
private var index = 0

override public fun nextValue(): Long {
return array.keyAt(index++)
}

override public fun hasNext(): Boolean {
return index < array.size()
}
}
