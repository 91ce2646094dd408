@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator

/** Each key and value pair of the node's buffer, as an entry that writes through [parentIterator]. */
internal class EntryIterator<K, V>(private val parentIterator: PersistentMapIterator<K, V>) :
    TrieNodeBaseIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    override fun next(): MutableMap.MutableEntry<K, V> {
        index += 2
        return IteratorEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
