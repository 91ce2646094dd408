/*
 * Groups keyed map points with one shared icon image and an optional icon style.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.image.ImageProvider

data class PlacemarksForAddData(
    val placemarks: Map<String, Point>,
    val icon: ImageProvider,
    val iconStyle: IconStyle?,
)
