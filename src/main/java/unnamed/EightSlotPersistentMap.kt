package unnamed

class EightSlotPersistentMap<K, V>(node: MapNode<K, V>) : BaseValueIterator<K, V, V>(
    node,
    Array((1 shl 3)) {
        ValueIterator<K, V>()
    }
)
