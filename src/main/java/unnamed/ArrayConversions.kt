/*
 * Copies a collection's elements into arrays the way Java's toArray methods do. Both functions
 * take size only as a first guess: they keep reading while the iterator has more, grow the buffer
 * by about half when it fills, and trim it when the iterator ends early. toArray always returns a
 * new Object array. toTypedArray reuses the caller's array when it is large enough, and otherwise
 * allocates one with the same component type.
 */
@file:JvmName("ArrayConversions")

package unnamed

import androidx.annotation.Keep

/**
 * A shared zero-length result, so an empty collection allocates nothing.
 */
private val EMPTY = arrayOf<Any?>()

@Keep
internal fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {  // ---- collection has more elements than its size
            if (!iterator.hasNext()) {
                return result
            }
            // With i = 10, (31) ushr 1 gives 15, a 1.5x growth. ushr keeps an overflowed i * 3 + 1
            // non-negative, and the next check catches a result that is not larger than i.
            var newCapacity = (i * 3 + 1).ushr(1) // x1.5
            if (newCapacity <= i) { // ---- overflow
                if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newCapacity = Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // The iterator ended before size was reached, so the array is trimmed to the i
            // elements actually read.
            return result.copyOf(i)
        }
    }
}

@Keep
internal fun toTypedArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    var a = a
    val size = collection.size
    if (size == 0) {
        if (a.isNotEmpty()) a[0] = null
    } else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (a.isNotEmpty()) a[0] = null
        } else {
            var i = 0

            @Suppress("UNCHECKED_CAST")
            var result =
                if (size <= a.size) (a) else java.lang.reflect.Array.newInstance(
                    a.javaClass.componentType, size
                ) as Array<Any?>
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {  // ---- collection has more elements than its size
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newCapacity = (i * 3 + 1).ushr(1) // x1.5
                    if (newCapacity <= i) { // ---- overflow
                        if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCapacity = Integer.MAX_VALUE - 2
                    }
                    result = result.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // The caller's array was used and has spare room, so a null after the last
                    // element marks where the data ends.
                    if (result === a) {
                        a[i] = null // null-terminate
                    } else {
                        a = result.copyOf(i)
                    }
                    return a
                }
            }
        }
    }
    return a
}
