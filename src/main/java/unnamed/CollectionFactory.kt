package unnamed

import com.yandex.mapkit.map.MapObjectCollection

/**
 * Child collections of a drive map layer, one per z-index.
 */
object CollectionFactory {
    fun create(parent: MapObjectCollection, zIndex: Int): MapObjectCollection =
        parent.addCollection().apply { this.zIndex = zIndex.toFloat() }

    /** A collection of the map's main layer at this z-index. */
    internal fun createCollection(map: DriveMapController, zIndex: Int): MapObjectCollection =
        createMainLayerCollection(map, zIndex)
}

internal fun createMainLayerCollection(map: DriveMapController, zIndex: Int): MapObjectCollection =
    map.mainLayer.getCollectionForZIndex(zIndex)

internal fun createOverlayLayerCollection(map: DriveMapController, zIndex: Int): MapObjectCollection =
    map.overlayLayer.getCollectionForZIndex(zIndex)

internal fun createChildCollection(parent: MapObjectCollection, zIndex: Int): MapObjectCollection =
    CollectionFactory.create(parent, zIndex)

/** Built on first use, on the thread that uses it (the map's main thread). */
internal fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
