/*
 * Converts locations between the taxi location SDK and MapKit. A validity check looks for
 * non-finite coordinates or optional metrics. MapKit locations become external input locations,
 * with millisecond times turned into nanoseconds. Output locations become MapKit locations, with
 * the speed chosen by the forwarding mode.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.yx_location_sdk_mapkit_bridge.SpeedForwardingMode

/**
 * Returns true only when latitude and longitude are finite and horizontal accuracy, vertical
 * accuracy, bearing and speed are each null or finite. Elvis binds tighter than &&, so each "?:
 * true" treats its own null metric as passing. Value ranges, such as latitude beyond 90, are not
 * checked.
 */
internal fun Location.OutputLocation.isValidLocation(): Boolean {
    return !(latDegrees.isInfinite() || latDegrees.isNaN()) &&
            !(lonDegrees.isInfinite() || lonDegrees.isNaN()) &&
            accuracyHorizontalM?.let { !it.isInfinite() && !it.isNaN() } ?: true &&
            accuracyVerticalM?.let { !it.isInfinite() && !it.isNaN() } ?: true &&
            bearingDegrees?.let { !it.isInfinite() && !it.isNaN() } ?: true &&
            speedMS?.let { !it.isInfinite() && !it.isNaN() } ?: true
}

/**
 * Copies the position as is and turns the optional doubles into floats, keeping nulls. Vertical
 * accuracy comes from altitudeAccuracy and bearing from heading. Both timestamps go from ms to ns,
 * so 1500 ms becomes 1,500,000,000 ns. The typeId becomes the external source type.
 */
internal fun com.yandex.mapkit.location.Location.toExternalLocation(
    typeId: String,
): Location.InputLocation.ExternalLocation {
    return Location.InputLocation.ExternalLocation(
        latDegrees = position.latitude,
        lonDegrees = position.longitude,
        altitudeM = altitude?.toFloat(),
        accuracyHorizontalM = accuracy?.toFloat(),
        accuracyVerticalM = altitudeAccuracy?.toFloat(),
        actualityTimestampNs = TimeUnit.MILLISECONDS.toNanos(absoluteTimestamp),
        elapsedRealtimeNs = TimeUnit.MILLISECONDS.toNanos(relativeTimestamp),
        type = ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.ExternalSource(typeId),
        bearingDegrees = heading?.toFloat(),
        speedMS = speed?.toFloat(),
    )
}

internal fun Location.OutputLocation.toMapkitLocation(
    hardwareSpeed: HardwareSpeed?,
    mode: SpeedForwardingMode,
): com.yandex.mapkit.location.Location {
    // Example with a location speed of 0 and a hardware speed of 5 m/s: nullsOnly yields 0, while
    // nullsAndZeroes and always yield 5. With a location speed of 3 and no hardware speed, all
    // three modes yield 3. With both null, speed is null.
    val speed = when (mode) {
        SpeedForwardingMode.nullsOnly -> speedMS?.toDouble()
            ?: hardwareSpeed?.toMetersPerSecond()
        SpeedForwardingMode.nullsAndZeroes -> {
            // Keeps the location's speed unless it is null or the location's value is exactly
            // zero; a null hardwareSpeed keeps the location's speed.
            if (speedMS != null && (speedMS != 0f || hardwareSpeed == null)) {
                speedMS?.toDouble()
            } else {
                hardwareSpeed?.toMetersPerSecond()
            }
        }
        SpeedForwardingMode.always -> hardwareSpeed?.toMetersPerSecond() ?: speedMS?.toDouble()
    }
    // The arguments are positional, so their order must match MapKit's Location constructor. Both
    // timestamps pass through nsToMs on the way back.
    return com.yandex.mapkit.location.Location(
        Point(latDegrees, lonDegrees),
        accuracyHorizontalM?.toDouble(),
        altitudeM?.toDouble(),
        accuracyVerticalM?.toDouble(),
        bearingDegrees?.toDouble(),
        speed,
        null,
        null,
        actualityTimestampNs.nsToMs(),
        elapsedRealtimeNs.nsToMs(),
    )
}
