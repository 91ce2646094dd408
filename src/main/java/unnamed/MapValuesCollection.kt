package unnamed

/**
 * Read-only view over the map's values. Size and contains go to the map on every call.
 */
class MapValuesCollection<K, V>(private val map: PersistentMap<K, V>) :
    BaseCollection<V>(),
    ObservableCollection<V> {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<V> = MapValuesIterator(map.node())

    override fun contains(element: V) = map.containsValue(element)
}
