/*
 * Wraps the persistent-collections builder iterator so that entries of a PersistentHashMapBuilder
 * can be walked, removed or updated during iteration. The file-level suppression allows use of
 * those internal classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator

internal class PersistentMapIterator<K, V>(builder: PersistentHashMapBuilder<K,V>) : MutableIterator<MutableMap.MutableEntry<K, V>> {
    /**
     * Each entry iterator in the array is bound to this wrapper.
     */
    private val delegate = PersistentHashMapBuilderBaseIterator(
            builder,
            Array(8) { EntryIterator(this)})

    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): MutableMap.MutableEntry<K, V> = delegate.next()

    override fun remove() = delegate.remove()

    /**
     * Writes newValue for key back into the builder through the delegate.
     */
    fun put(key: K, newValue: V) = delegate.setValue(key, newValue)
}
