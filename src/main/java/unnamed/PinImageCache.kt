package unnamed

import android.content.Context
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

/**
 * The pin images and tracked properties of one map object's placemark, as CarPlacemarkCacheFactory
 * builds it: [adder] puts the image on a layer (pins with one image form one group), [image] draws
 * the object's image, [icon] sets an image on a placemark, and each of [extras] re-applies one
 * property (z-index, direction) when it changes. A pin is drawn only when its image has a bitmap.
 */
internal class PinImageCache<Obj>(
    private val adder: (ImageProvider) -> PlacemarkAdder,
    private val extras: List<ExtraPlacemarkCache<Obj, *>>,
    private val image: (Obj) -> ImageProvider,
    private val icon: (ImageProvider) -> PlacemarkUpdater<ImageProvider>,
) : ObjectCache<Obj> {

    private var active: PlacemarkLayerUpdater<Obj>? = null

    override fun clear() {
        active = null
        extras.forEach { it.reset() }
    }

    override fun createPin(context: Context, obj: Obj, point: Point, tapBinder: PlacemarkTapBinder): PlacemarkLayerUpdater<Obj>? {
        val provider = image(obj)
        if (provider.image == null) return null
        val pin = PlacemarkLayerUpdater<Obj>(
            point,
            adder(provider),
            listOf(icon(provider)),
            tapBinder,
            extras.mapNotNull { it.update(obj) },
        )
        active = pin
        return pin
    }

    override fun activePin(): PlacemarkLayerUpdater<Obj>? = active

    override fun release() {
        active = null
    }

    override fun flush() {
        extras.forEach { it.commit() }
    }
}

/**
 * One tracked property of a pin: [value] reads it from the object, [tracker] gives an updater when
 * it changed.
 */
internal class ExtraPlacemarkCache<Obj, Prop : Any>(
    private val tracker: ChangeTracker<Prop>,
    private val value: Obj.() -> Prop,
) {
    fun update(obj: Obj): PlacemarkUpdater<*>? = tracker.update(obj.value())

    fun commit() = tracker.commit()

    fun reset() = tracker.reset()
}

/** Pins of one image and icon style, added to a layer in one batch. */
internal class StyledIcon(private val image: ImageProvider, private val style: IconStyle) : PlacemarkAdder {
    override val group: PlacemarkAdder.Group = PinGroup(image.id)

    override fun addPlacemarks(points: List<Point>, layer: MapObjectCollection): List<PlacemarkMapObject> =
        layer.addPlacemarks(points, image, style)
}

/** Pins of one image in the default icon style. */
internal class PlainIcon(private val image: ImageProvider) : PlacemarkAdder {
    override val group: PlacemarkAdder.Group = PinGroup(image.id)

    override fun addPlacemarks(points: List<Point>, layer: MapObjectCollection): List<PlacemarkMapObject> =
        layer.addPlacemarks(points, image, IconStyle())
}

private class PinGroup(override val id: String) : PlacemarkAdder.Group

/** Sets a placemark's image and icon style. */
internal class PlacemarkIcon(override val value: ImageProvider, private val style: IconStyle) : PlacemarkUpdater<ImageProvider> {
    override fun updatePlacemark(placemarkMapObject: PlacemarkMapObject) {
        placemarkMapObject.setIcon(value, style)
    }
}

/** Sets a placemark's z-index. */
internal class ZIndexChange(override val value: Float) : PlacemarkUpdater<Float> {
    override fun updatePlacemark(placemarkMapObject: PlacemarkMapObject) {
        placemarkMapObject.zIndex = value
    }
}

/** Turns a placemark to a course in degrees. */
internal class DirectionChange(override val value: Int) : PlacemarkUpdater<Int> {
    override fun updatePlacemark(placemarkMapObject: PlacemarkMapObject) {
        placemarkMapObject.direction = value.toFloat()
    }
}
