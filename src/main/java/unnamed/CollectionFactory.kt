package unnamed

import com.yandex.mapkit.map.MapObjectCollection

/**
 * Child collections of a drive map layer, one per z-index.
 */
object CollectionFactory {
    fun create(parent: MapObjectCollection, zIndex: Int): MapObjectCollection =
        parent.addCollection().apply { this.zIndex = zIndex.toFloat() }
}
