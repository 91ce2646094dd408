package unnamed

import com.yandex.mapkit.LocalizedValue
import com.yandex.mapkit.Time
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Subpolyline

/**
 * Turns map SDK values into the plain maps, lists and strings the Dart side reads.
 */
object Context {
    /** An SDK enum goes to Dart as its constant name. */
    fun toDart(value: Enum<*>): String = value.name

    fun pointToMap(point: Point): Map<String, Double> = mapOf(
        "lat" to point.latitude,
        "lon" to point.longitude
    )

    fun dateTimeToMap(time: Time): Map<String, Any?> = mapOf(
        "value" to time.value,
        "tzOffset" to time.tzOffset,
        "text" to time.text
    )

    fun localizedValueToMap(value: LocalizedValue): Map<String, Any?> = mapOf(
        "value" to value.value,
        "text" to value.text
    )

    fun subpolylineToMap(subpolyline: Subpolyline): Map<String, Any?> = mapOf(
        "begin" to polylinePositionToMap(subpolyline.begin),
        "end" to polylinePositionToMap(subpolyline.end)
    )
}
