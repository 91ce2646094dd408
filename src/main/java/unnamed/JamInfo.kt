package unnamed

import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.navigation.JamType

/**
 * Holds an optional polyline, an optional time and a list of jam types. The polyline is exposed
 * only through getPolyline.
 */
class JamInfo(
    private val polyline: Polyline?,
    val time: Long?,
    val jamTypes: List<JamType>
) {
    fun getPolyline(): Polyline? {
        return polyline
    }
}
