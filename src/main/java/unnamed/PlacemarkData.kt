package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.image.ImageProvider

/**
 * One placemark to add: where, its icon and an optional style.
 */
data class PlacemarkData(
    val point: Point,
    val icon: ImageProvider,
    val iconStyle: IconStyle?,
)
