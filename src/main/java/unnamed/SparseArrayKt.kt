/*
 * Reimplements internal SparseArrayCompat operations as extensions. Removal only marks a slot with
 * the library's DELETED marker and sets the garbage flag. Lookups binary-search the keys and treat
 * marked slots as absent, and gc compacts the arrays. The suppressions give these extensions
 * access to the library's internal keys, values, size, garbage and binarySearch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXTENSION_SHADOWED_BY_MEMBER")

package unnamed

import androidx.collection.SparseArrayCompat
import androidx.collection.internal.binarySearch

internal fun <E> SparseArrayCompat<E>.gc() {
    compact()
}

// The library's own removal marker, read back from a slot it has just removed.
val DELETED: Any = SparseArrayCompat<Any>().apply { put(0, Unit); remove(0) }.values[0]!!

/**
 * Slides each live entry left over the marked slots, keeping key order. Vacated value slots are
 * nulled and size shrinks, e.g. [a, DELETED, b] becomes [a, b] with size 2.
 */
private fun <E> SparseArrayCompat<E>.compact() {
    val size = size
    val keys = keys
    val values = values

    var current = 0

    for (i in 0 until size) {
        val element = values[i]
        if (element !== DELETED) {
            if (i != current) {
                keys[current] = keys[i]
                values[current] = element
                values[i] = null
            }
            current++
        }
    }
    garbage = false
    this.size = current
}

internal operator fun <E> SparseArrayCompat<E>.get(key: Int): E? {
    val index = binarySearch(keys, size, key)
    // A key that was removed but not yet compacted is reported as missing.
    if (index < 0 || values[index] === DELETED) {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    return values[index] as E
}

internal fun <E> SparseArrayCompat<E>.getOrDefault(key: Int, defaultValue: E): E {
    val index = binarySearch(keys, size, key)
    @Suppress("UNCHECKED_CAST")
    return if (index < 0 || values[index] === DELETED) {
        defaultValue
    } else {
        values[index] as E
    }
}

internal fun <E> SparseArrayCompat<E>.remove(key: Int) {
    val index = binarySearch(keys, size, key)
    // Removing an absent or already removed key changes nothing and leaves the garbage flag as it
    // was.
    if (index >= 0 && values[index] !== DELETED) {
        values[index] = DELETED
        garbage = true
    }
}
