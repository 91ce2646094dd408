/*
 * Pairs an ObjectCache with at most one map placemark. clear empties the cache and drops the
 * placemark reference. With animate, it fades a still-valid placemark out and removes it in the
 * animation callback; without animate, it removes the placemark at once.
 */
package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

internal class PlacemarkCache<Obj>(val cache: ObjectCache<Obj>) {
    var placemark: PlacemarkMapObject? = null

    fun clear(animate: Boolean) {
        cache.clear()

        if (animate) {
            // An invalid placemark is skipped here, so it is neither faded nor removed.
            placemark?.takeIf { it.isValid }?.apply {
                val placemark = this
                setVisible(
                    false,
                    PlacemarkAnimation.visibilityAnimation()
                ) {
                    removePlacemark(
                        placemark
                    )
                }
            }
        } else {
            placemark?.apply { removeFromParent() }
        }
        placemark = null
    }

    private fun removePlacemark(placemark: PlacemarkMapObject) {
        placemark.removeFromParent()
    }

    fun setVisible(isVisible: Boolean) {
        placemark?.takeIf { it.isValid }?.apply {
            setVisible(isVisible, PlacemarkAnimation.visibilityAnimation(), null)
        }
    }
}
