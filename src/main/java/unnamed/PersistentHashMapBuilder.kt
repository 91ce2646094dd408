/*
 * A mutable map that edits a hash trie in place, starting from an existing PersistentVectorMap and
 * producing a new one on build. Each edit passes the builder itself to TrieNode, which reports
 * replaced or removed values through oldValue and count changes through size. Setting size
 * increments modCount. build returns the old map when the root node is unchanged; otherwise it
 * wraps the current root and starts a fresh Ownership.
 */
package unnamed

open class PersistentHashMapBuilder<K : Any?, V : Any?>(private var oldMap: PersistentVectorMap<K, V>) :
    DelegatingMap<K, V>(),
    MutableMap<K, V> {
    var ownership = Ownership()
        protected set
    var trieNode = oldMap.node
        private set
    var oldValue: V? = null
    var modCount: Int = 0
    override var size: Int = oldMap.size
        set(value) {
            field = value
            modCount++
        }

    open fun build(): PersistentVectorMap<K, V> {
        oldMap =
            if (trieNode === oldMap.node) {
                oldMap
            } else {
                ownership = Ownership()
                PersistentVectorMap(trieNode, size)
            }
        return oldMap
    }

    override fun createEntrySet(): MutableSet<MutableMap.MutableEntry<K, V>> {
        return MapEntrySet<K, V>(this)
    }

    override fun createKeySet(): MutableSet<K> {
        return MapKeysSet(this)
    }

    override fun createValues(): MutableCollection<V> {
        return MapValuesCollection(this)
    }

    override fun containsKey(key: K): Boolean {
        return trieNode.containsKey(key?.hashCode() ?: 0, key, 0)
    }

    override operator fun get(key: K): V? {
        return trieNode.get(key?.hashCode() ?: 0, key, 0)
    }

    override fun put(key: K, value: V): V? {
        // This is reset first so that a key that was absent returns null, not a value left over
        // from an earlier call. Null keys hash to 0.
        oldValue = null
        trieNode = trieNode.mutablePut(key?.hashCode() ?: 0, key, value, 0, this)
        return oldValue
    }

    override fun remove(key: K): V? {
        oldValue = null
        trieNode = trieNode.mutableRemove(key?.hashCode() ?: 0, key, 0, this) ?: TrieNode.empty()
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        val fromPersistentVectorMap = from as? PersistentVectorMap<K, V>
        val fromPersistentHashMapBuilder = from as? PersistentHashMapBuilder<K, V>
        // A builder argument is built first so its trie can be merged node by node. Any other kind
        // of map falls back to per-entry puts.
        val fromMap = fromPersistentVectorMap ?: fromPersistentHashMapBuilder?.build()
        if (fromMap != null) {
            val intersectionCounter = DeltaCounter()
            val oldSize = size
            trieNode = trieNode.mutablePutAll(fromMap.node, 0, intersectionCounter, this)
            // Shared keys count once: 3 entries plus 4 incoming, with 2 keys in common, gives 3 +
            // 4 - 2 = 5.
            val newSize = oldSize + fromMap.size - intersectionCounter.count
            if (oldSize != newSize) {
                size = newSize
            }
        } else {
            super.putAll(from)
        }
    }

    override fun clear() {
        trieNode = TrieNode.empty()
        size = 0
    }

    /** Removes the entry only when [key] is mapped to [value]. */
    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        trieNode = trieNode.mutableRemove(key?.hashCode() ?: 0, key, value, 0, this) ?: TrieNode.empty()
        // The result depends on TrieNode lowering size only when both the key and the value match.
        return oldSize != size
    }
}
