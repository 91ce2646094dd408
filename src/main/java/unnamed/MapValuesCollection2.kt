/*
 * Live, mutable view of a persistent hash map builder's values. Size, iteration and contains read
 * the builder directly, and clear empties the whole map. Add throws UnsupportedOperationException,
 * since a value cannot be added without a key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderValuesIterator

internal class MapValuesCollection2<K, V>(private val builder: PersistentHashMapBuilder<K, V>) : AbstractMutableCollection<V>(), MutableCollection<V> {
    override val size: Int get() = builder.size

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override fun contains(element: V): Boolean {
        return builder.containsValue(element)
    }

    override fun iterator(): MutableIterator<V> = PersistentHashMapBuilderValuesIterator(builder)
}
