/*
 * Builds an IntSet from varargs, presized to their count; duplicates collapse.
 */
package unnamed

import androidx.collection.MutableIntSet

import androidx.collection.IntSet

inline fun intSetOf(vararg elements: Int): IntSet = MutableIntSet(elements.size).apply { addAll(elements) }

private val EMPTY_SET: IntSet = MutableIntSet(0)
