/*
 * Iterates the entries of a persistent hash map trie, starting from the given root node and
 * yielding values, with a path of eight ValueIterator slots.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

internal class EightSlotPersistentMap<K, V>(node: TrieNode<K, V>) : PersistentHashMapBaseIterator<K, V, V>(
    node,
    Array((1 shl 3)) {
        ValueIterator<K, V>()
    }
)
