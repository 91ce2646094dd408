/*
 * Turns location arguments from a Flutter method call into a MapKit Location wrapped in a Result.
 * Latitude, longitude and the timestamp in nanoseconds are required; every other field may be
 * absent and passes through as null.
 */
package unnamed

import android.os.SystemClock
import io.flutter.plugin.common.MethodCall
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import java.util.concurrent.TimeUnit
import ru.yandex.yx_location_sdk_mapkit_bridge.mappers.FlutterLocationParsingException

internal object FlutterLocationMapper {

    /**
     * @see SystemClock.elapsedRealtime
     */
    private fun toElapsedRealtime(absoluteMs: Long): Long {
        // Moves a wall-clock time onto the elapsed-realtime clock by keeping its offset from now:
        // a timestamp 2000 ms in the past lands 2000 ms before the current elapsedRealtime.
        val deltaMs = absoluteMs - System.currentTimeMillis()
        return SystemClock.elapsedRealtime() + deltaMs
    }

    fun parseLocation(call: MethodCall): Result<Location> {
        // Reading as Number accepts any boxed numeric type and converts it; a missing key gives
        // null.
        val latDegrees = call.argument<Number>("latDegrees")?.toDouble()
        val lonDegrees = call.argument<Number>("lonDegrees")?.toDouble()
        val accuracyHorizontalM = call.argument<Number>("accuracyHorizontalM")?.toDouble()
        val accuracyVerticalM = call.argument<Number>("accuracyVerticalM")?.toDouble()
        val altitudeM = call.argument<Number>("altitudeM")?.toDouble()
        val actualityTimestampNs = call.argument<Number>("actualityTimestampNs")?.toLong()
        val bearingDegrees = call.argument<Number>("bearingDegrees")?.toDouble()
        val speedMS = call.argument<Number>("speedMS")?.toDouble()

        return if (latDegrees != null && lonDegrees != null && actualityTimestampNs != null) {
            // Nanoseconds are truncated to whole milliseconds, e.g. 1500999999 ns becomes 1500 ms.
            val actualityTimestampMs = TimeUnit.NANOSECONDS.toMillis(actualityTimestampNs)
            Result.success(Location(
                Point(latDegrees, lonDegrees),
                accuracyHorizontalM,
                altitudeM,
                accuracyVerticalM,
                bearingDegrees,
                speedMS,
                null,
                null,
                actualityTimestampMs,
                toElapsedRealtime(actualityTimestampMs)
            ))
        } else {
            // Reports which required values were null instead of throwing.
            Result.failure(
                FlutterLocationParsingException(
                    "Can't set location. Required field was null. " +
                                "latDegrees: $latDegrees, lonDegrees: $lonDegrees, " +
                                "actualityTimestampNs: $actualityTimestampNs"
                )
            )
        }
    }
}
