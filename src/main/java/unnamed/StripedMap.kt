/*
 * Iterates over the keys of a PersistentHashMapBuilder through the library's builder base
 * iterator, given a path of eight TrieNodeKeysIterator levels. The file-level suppression lets it
 * refer to library classes marked internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeKeysIterator

/**
 * Passing K as the third type argument makes each step of the iteration yield a key.
 */
internal class StripedMap<K, V>(builder: PersistentHashMapBuilder<K, V>) : PersistentHashMapBuilderBaseIterator<K, V, K>(builder, Array<TrieNodeBaseIterator<K, V, K>>(8) { TrieNodeKeysIterator<K, V>() })
