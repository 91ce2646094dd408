/*
 * Builds the map object caches for cars and fueling stations, each a PinImageCache wired from four
 * pieces: a lambda that wraps an image into a styled or plain icon, a list of ExtraPlacemarkCache
 * trackers that push per-object changes, a lambda that makes the image provider for one object,
 * and a lambda that turns that image into a PlacemarkIcon. The four IconStyle fields are built
 * once and shared by every cache this factory creates. Car caches differ in icon style, image
 * provider and whether course is tracked. The station cache tracks nothing extra.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.content.fueling.Station
import com.yandex.runtime.image.ImageProvider
import com.yango.driver.beta.R

internal class CarPlacemarkCacheFactory(private val context: Context) {
    /**
     * Applied with no anchor or rotation; used by the electric and pinned car caches.
     */
    private val defaultStyle = IconStyle()
    /**
     * Centred horizontally; in MapKit's normalized icon coordinates a y of 1.5 is half an icon
     * height below the bottom edge, so the pin is drawn above the car's point.
     */
    private val anchoredStyle = IconStyle().apply {
        setAnchor(PointF(0.5f, 1.5f))
    }
    /**
     * ROTATE lets MapKit turn the icon by the placemark direction, which the course cache updates
     * through DirectionChange.
     */
    private val rotatedStyle = IconStyle().apply {
        setRotationType(RotationType.ROTATE)
    }
    private val stationStyle = IconStyle().setAnchor(PointF(0.5f, 0.43333334f))

    /**
     * Branch order sets priority: a promotion wins over isFuture, which wins over isElectric. An
     * electric car with a promotion therefore gets SaleBadge, and a car with none of the three
     * gets EmptyCarBadge.
     */
    private fun selectCarIcon(car: Car): BubbleDetails {
        return when {
            CarPromotions.promotionOf(car) != null -> SaleBadge(context)
            car.isFuture -> FutureBubbleDetails(context)
            car.isElectric -> FuelLevelBadge(
                context,
                car.fuel,
                car.isPorsche,
                car.isElectric
            )
            else -> EmptyCarBadge()
        }
    }

    /**
     * Each placemark's z-index is kept in sync through a Float tracker, which reads the zIndex of
     * model and falls back to 0f when model is null. The bubble image combines the car's colour
     * scheme with the badge chosen by selectCarIcon.
     */
    fun createBaseCarCache(): ObjectCache<Car> {
        return PinImageCache(
            { StyledIcon(it, anchoredStyle) },
            listOf(
                ExtraPlacemarkCache(
                    ChangeTracker<Float>(
                        { it },
                        { ZIndexChange(it) }
                    ),
                    { model?.zIndex ?: 0f }
                )
            ),
            { car -> BubbleImageProvider(context, CarColorScheme.fromCar(car), selectCarIcon(car)) },
            { PlacemarkIcon(it, anchoredStyle) }
        )
    }

    /**
     * Tracks two values per car: course as an Int that emits DirectionChange, and z-index as in
     * the base cache. The arrow image comes from CarArrowImageProvider.
     */
    fun createCourseCarCache(): ObjectCache<Car> {
        return PinImageCache(
            { StyledIcon(it, rotatedStyle) },
            listOf(
                ExtraPlacemarkCache(
                    ChangeTracker<Int>(
                        { it },
                        { DirectionChange(it) }
                    ),
                    { course }
                ),
                ExtraPlacemarkCache(
                    ChangeTracker<Float>(
                        { it },
                        { ZIndexChange(it) }
                    ),
                    { model?.zIndex ?: 0f }
                )
            ),
            { car -> CarArrowImageProvider(context, car) },
            { PlacemarkIcon(it, rotatedStyle) }
        )
    }

    fun createElectricCarCache(): ObjectCache<Car> {
        return PinImageCache(
            { PlainIcon(it) },
            listOf(
                ExtraPlacemarkCache(
                    ChangeTracker<Float>(
                        { it },
                        { ZIndexChange(it) }
                    ),
                    { model?.zIndex ?: 0f }
                )
            ),
            { car -> CarIconImageProvider(context, car) },
            { PlacemarkIcon(it, defaultStyle) }
        )
    }

    fun createPinnedCarCache(): ObjectCache<Car> {
        return PinImageCache(
            { PlainIcon(it) },
            listOf(
                ExtraPlacemarkCache(
                    ChangeTracker<Float>(
                        { it },
                        { ZIndexChange(it) }
                    ),
                    { model?.zIndex ?: 0f }
                )
            ),
            { car -> PromotionPinImageProvider(CarPromotions.promotionOf(car)) },
            { PlacemarkIcon(it, defaultStyle) }
        )
    }

    /**
     * No extra trackers, so only the image is handled. Every station gets the same
     * fueling_station_pin resource with stationStyle.
     */
    fun createStationCache(): ObjectCache<Station> {
        return PinImageCache(
            { StyledIcon(it, stationStyle) },
            listOf(),
            { ImageProvider.fromResource(context, R.drawable.fueling_station_pin)
 },
            { PlacemarkIcon(it, stationStyle) }
        )
    }

}
