/*
 * Implements Compose's PersistentCompositionLocalMap on the persistent hash map that Compose ships
 * internally, reaching its node, ownership and trie API through the suppressed visibility checks.
 * putValue and the builder both wrap their resulting trie in this class, so updates keep the
 * Compose-facing type, and get resolves a local through Compose's read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ValueHolder as ServedValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import androidx.compose.runtime.read

class PersistentCompositionLocalMap(
    node: TrieNode<CompositionLocal<Any?>, ServedValueHolder<Any?>>,
    size: Int
) : PersistentHashMap<CompositionLocal<Any?>, ServedValueHolder<Any?>>(node, size), androidx.compose.runtime.PersistentCompositionLocalMap {

    override fun putValue(
        key: CompositionLocal<Any?>,
        value: ServedValueHolder<Any?>
    ): androidx.compose.runtime.PersistentCompositionLocalMap {
        // The trie put starts at shift 0 with the key's hash. It yields null when the key already
        // holds that same value, and in that case this instance is returned unchanged.
        val modification = (this as PersistentHashMap<CompositionLocal<Any?>, ServedValueHolder<Any?>>).node.put(key.hashCode(), key, value, 0) ?: return this
        // sizeDelta is 1 for a new key and 0 for a replaced value, so a map of size 3 becomes 4 or
        // stays 3.
        return PersistentCompositionLocalMap(modification.node, size + modification.sizeDelta)
    }

    override fun builder(): PersistentCompositionLocalMapBuilder = PersistentCompositionLocalMapBuilder(this)

    override fun <T> get(key: CompositionLocal<T>): T {
        return read(key)
    }

    class PersistentCompositionLocalMapBuilder(
        private var map: PersistentCompositionLocalMap
    ) : PersistentHashMapBuilder<CompositionLocal<Any?>, ServedValueHolder<Any?>>(map),
        androidx.compose.runtime.PersistentCompositionLocalMap.Builder {

        override fun build(): PersistentCompositionLocalMap {
            // Reuse the last built map while the trie is unchanged
            val node = (this as PersistentHashMapBuilder<CompositionLocal<Any?>, ServedValueHolder<Any?>>).node
            return if (node === (map as PersistentHashMap<CompositionLocal<Any?>, ServedValueHolder<Any?>>).node) {
                map
            } else {
                // A fresh ownership token makes later edits through this builder copy nodes
                // instead of mutating the trie now shared with the returned map.
                ownership = MutabilityOwnership()
                PersistentCompositionLocalMap(node, size)
            }.also { map = it }
        }
    }

    companion object {
        /**
         * Shared empty map over the empty trie; the cast only retypes the generic node.
         */
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentCompositionLocalMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ServedValueHolder<Any?>>,
            0
        )
    }
}
