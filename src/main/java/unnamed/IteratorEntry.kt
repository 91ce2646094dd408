/*
 * Map entry handed out by a persistent map iterator, whose setValue also writes the new value to
 * the owner through put; the suppression allows extending the library's internal MapEntry.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry

internal class IteratorEntry<K, V>(
    private val owner: PersistentMapIterator<K, V>,
    key : K,
    value: V
) : MapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    override var value: V = value
        private set

    /**
     * Changes only this entry, not the owning iterator.
     */
    fun updateValue(value: V) { this.value = value }

    override fun setValue(newValue: V): V {
        val oldValue = this.value
        updateValue(newValue)
        owner.put(key, newValue)
        return oldValue
    }
}
