/*
 * Iterates the keys of a Compose persistent hash map trie. It reuses the library's internal base
 * iterator and seeds it with eight TrieNodeKeysIterator instances. The file-level suppression
 * allows access to those internal implementation classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeKeysIterator

internal class HashTrie<K, V>(
    node: TrieNode<K, V>
) : PersistentHashMapBaseIterator<K, V, K>(node, Array<TrieNodeBaseIterator<K, V, K>>(8) { TrieNodeKeysIterator<K, V>() })
