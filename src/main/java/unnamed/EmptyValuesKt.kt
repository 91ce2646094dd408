/*
 * Hands out empty int containers: a new mutable set on each call, and one shared empty array.
 */
package unnamed

import androidx.collection.MutableIntSet

private val EMPTY_HOLDER = MutableIntSet(0)

private val EMPTY_INTS = IntArray(0)

internal fun newEmptyExpression(): MutableIntSet {
    return MutableIntSet()
}

internal fun emptyValues(): IntArray {
    return EMPTY_INTS
}
