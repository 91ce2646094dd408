/*
 * Layer with an id, z-index and collection; getCollectionForZIndex passes zIndex * 10000 to
 * CollectionFactory.create, so 3 gives 30000.
 */
package unnamed

import com.yandex.mapkit.map.MapObjectCollection

class MapObjectLayer(
    val id: String,
    val zIndex: Int,
    val collection: MapObjectCollection
) {
    fun getCollectionForZIndex(zIndex: Int) = CollectionFactory.create(collection, zIndex * 10000)
}
