/*
 * Wraps a compose-runtime TrieNode as a read-only Map whose put and remove return new maps and
 * leave the receiver unchanged. The size is stored as given and never recounted from the trie, so
 * every constructor call must pass the matching count. The file-level Suppress allows access to
 * the library's internal trie classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapEntries
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapKeys
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

internal open class PersistentVectorMap<K, V>(
    val node: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>() {

    override fun containsKey(key: K): Boolean {
        return node.containsKey(key.hashCode(), key, 0)
    }

    override fun get(key: K): V? {
        return node.get(key.hashCode(), key, 0)
    }

    open fun put(key: K, value: V): PersistentVectorMap<K, V> {
        // A null result means the trie did not change, so the same instance is returned. Otherwise
        // the size is adjusted by the trie's sizeDelta.
        val newNode = node.put(key.hashCode(), key, value, 0) ?: return this

        return PersistentVectorMap(
            newNode.node,
            size + newNode.sizeDelta
        )
    }

    open fun remove(key: K): PersistentVectorMap<K, V> {
        val newNode = node.remove(key.hashCode(), key, 0)
        // If the key is absent, the trie returns the identical node, and this instance is kept.
        if (node === newNode) {
            return this
        }
        // A null node means the last entry was removed, so the shared empty singleton is used.
        if (newNode == null) {
            return emptyOf()
        }

        return PersistentVectorMap(
            newNode,
            size - 1
        )
    }

    private fun createEntries(): ImmutableSet<Map.Entry<K, V>> {
        return PersistentHashMapEntries(PersistentHashMap(node, size))
    }

    /**
     * Each access wraps a fresh PersistentHashMap view over the same node and size; nothing is
     * cached.
     */
    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntries()

    override val keys: ImmutableSet<K>
        get() = PersistentHashMapKeys(PersistentHashMap(node, size))

    override val values: ObservableCollection<V>
        get() = MapValuesCollection(this)

    companion object {

        private val EMPTY: PersistentVectorMap<Nothing, Nothing> =
            PersistentVectorMap(TrieNode.EMPTY, 0)

        // The unchecked cast is harmless because EMPTY holds no keys or values of any type.
        fun <K, V> emptyOf(): PersistentVectorMap<K, V> = EMPTY as PersistentVectorMap<K, V>
    }
}
