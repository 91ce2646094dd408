/*
 * Walks a trie node buffer whose entries occupy two slots each. next advances index by two and
 * returns the slot just before the new index, which is the entry's value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator

internal class ValueIterator<K, V> : TrieNodeBaseIterator<K, V, V>() {
    override fun next(): V {
        assertCondition(hasNextKey())
        index = index + 2
        @Suppress("UNCHECKED_CAST")
        return buffer[index - 1] as V
    }

}
