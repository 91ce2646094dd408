package unnamed

import com.yandex.mapkit.map.MapObjectCollection

/**
 * One map object collection of a drive map (the selected car's precision circle): its objects
 * cleared together and shown or hidden together.
 */
internal class MapCollectionHolder(private val collection: MapObjectCollection) {
    fun collection(): MapObjectCollection = collection

    fun clear() {
        if (collection.isValid) collection.clear()
    }

    fun setVisible(visible: Boolean) {
        if (collection.isValid) collection.isVisible = visible
    }
}
