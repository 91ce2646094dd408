/*
 * Presents a PersistentVectorMap's values as a Collection: size and contains delegate to the map,
 * and iteration walks map.node.
 */
package unnamed

internal class MapValuesCollection<K, V>(private val map: PersistentVectorMap<K, V>) :
    AbstractCollection<V>(),
    ObservableCollection<V> {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<V> = EightSlotPersistentMap(map.node)

    override fun contains(element: V) = map.containsValue(element)
}
