package unnamed

import com.yandex.mobile.drive.map.cars.Car

/**
 * The placemarks of one car pin, one per way a car is drawn: the bubble, the course arrow, the car
 * icon and the promotion pin.
 */
internal class PinCache(factory: CarPlacemarkCacheFactory) {
    val base = PlacemarkCache(factory.createBaseCarCache())
    val course = PlacemarkCache(factory.createCourseCarCache())
    val electric = PlacemarkCache(factory.createElectricCarCache())
    val pinned = PlacemarkCache(factory.createPinnedCarCache())

    private val all: List<PlacemarkCache<Car>> = listOf(base, course, electric, pinned)

    fun intersects(params: MapRequest): Boolean = all.any { it.intersects(params) }

    fun clear(animate: Boolean) = all.forEach { it.clear(animate) }

    fun setVisible(visible: Boolean) = all.forEach { it.setVisible(visible) }
}

/** Whether the holder's placemark stands inside the request's area. */
internal fun <Obj> PlacemarkCache<Obj>.intersects(params: MapRequest): Boolean {
    val placemark = placemark?.takeIf { it.isValid } ?: return false
    return params.contains(placemark.geometry)
}
