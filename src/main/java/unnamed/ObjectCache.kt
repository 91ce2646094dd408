package unnamed

import android.content.Context
import com.yandex.mapkit.geometry.Point

/**
 * The cached pin images and state of one map object's placemark; cleared with the placemark.
 */
internal interface ObjectCache<Obj> {
    fun clear()

    /**
     * The pin for obj at point, its taps bound by tapBinder; null when none is drawn.
     */
    fun createPin(context: Context, obj: Obj, point: Point, tapBinder: PlacemarkTapBinder): PlacemarkLayerUpdater<Obj>?

    /**
     * The pin last created and not yet released.
     */
    fun activePin(): PlacemarkLayerUpdater<Obj>?

    fun release()

    /**
     * Applies what was cached while the placemark did not exist yet.
     */
    fun flush()
}
