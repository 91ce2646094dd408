package unnamed

/**
 * Values view over builder: clearing it clears the whole builder, and the size follows the
 * builder.
 */
class MapValuesCollection2<K, V>(private val builder: rw3<K, V>) : AbstractMutableCollection<V>(), MutableCollection<V> {
    override val size: Int get() = builder.size

    /**
     * A bare value has no key, so adding one is always rejected.
     */
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override fun contains(element: V): Boolean {
        return builder.containsValue(element)
    }

    override fun iterator(): MutableIterator<V> = yw3(builder)
}
