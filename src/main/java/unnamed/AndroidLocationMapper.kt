/*
 * Converts an Android Location into the SDK's AndroidLocation input model, or drops it when its
 * provider name is not one of the four known ones. toInputLocation first maps the provider to a
 * source type, then asks the optional spoof detector about the point, and then fills each optional
 * field through a private extension. Each extension returns null unless the Location reports the
 * value and the value is finite and in a plausible range. The fix time is moved onto the time
 * provider's clock by using the current elapsed-realtime reading passed in by the caller.
 */
package unnamed

import android.location.Location
import android.location.LocationManager.FUSED_PROVIDER
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.location.LocationManager.PASSIVE_PROVIDER
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.log.Logger

internal class AndroidLocationMapper(
    private val timeProvider: LocationSdkTimeProvider,
    private val logger: Logger,
    private val spoofingDetector: LocationChecker?
) {

    /**
     * nowElapsedRealtimeNs must be read from the same elapsed-realtime clock as
     * Location.elapsedRealtimeNanos, because the fix age is taken as their difference.
     */
    fun toInputLocation(
        location: Location,
        nowElapsedRealtimeNs: Long
    ): ru.yandex.taxi.locationsdk.core.api.Location.InputLocation.AndroidLocation? {
        // A null or unknown provider makes parseProvider throw. The error is logged with an empty
        // string in place of a null provider, and the whole location is dropped.
        val source = try {
            parseProvider(location.provider)
        } catch (exception: IllegalArgumentException) {
            logger.error(
                "ProviderParsing", exception, "provider" to location.provider.orEmpty()
            )
            return null
        }
        // isSpoofed stays null when no detector was supplied, rather than false.
        val isSpoofedLocation = spoofingDetector?.containsPoint(
            source, location.latitude, location.longitude
        )
        // A null result means the Location has no extras at all. Bundle.getInt returns 0 for a
        // missing key, so an absent "satellites" entry gives 0.
        val satelliteCount = location.extras?.getInt("satellites")
        return ru.yandex.taxi.locationsdk.core.api.Location.InputLocation.AndroidLocation(
            latDegrees = location.latitude,
            lonDegrees = location.longitude,
            altitudeM = location.toAltitude(),
            accuracyHorizontalM = location.toAccuracy(),
            accuracyVerticalM = location.toVerticalAccuracy(),
            actualityTimestampNs = location.toElapsedRealtimeNs(nowElapsedRealtimeNs),
            elapsedRealtimeNs = location.elapsedRealtimeNanos,
            type = source,
            bearingDegrees = location.toBearing(),
            bearingAccuracyDegrees = location.toBearingAccuracy(),
            speedMS = location.toSpeed(),
            speedAccuracyMS = location.toSpeedAccuracy(),
            satellitesInFix = satelliteCount,
            isSpoofed = isSpoofedLocation
        )
    }

    /**
     * Altitude is a Double and is narrowed to Float only after it passes the finite check.
     */
    private fun Location.toAltitude(): Float? = altitude
        .takeIf { hasAltitude() && !it.isInfinite() && !it.isNaN() }
        ?.toFloat()

    /**
     * Accuracy must be strictly positive, so a reported 0 is treated as unknown.
     */
    private fun Location.toAccuracy(): Float? = accuracy
        .takeIf { hasAccuracy() && !it.isInfinite() && !it.isNaN() && it > 0.0f }

    private fun Location.toVerticalAccuracy(): Float? = verticalAccuracyMeters
        .takeIf { hasVerticalAccuracy() && !it.isInfinite() && !it.isNaN() && it > 0.0f }

    /**
     * Bearing is accepted in [0, 360): 359.9 passes, but 360.0 and negative values become null.
     */
    private fun Location.toBearing(): Float? = bearing
        .takeIf { hasBearing() && !it.isInfinite() && !it.isNaN() && it >= 0.0f && it < 360.0f }

    private fun Location.toBearingAccuracy(): Float? = bearingAccuracyDegrees
        .takeIf { hasBearingAccuracy() && !it.isInfinite() && !it.isNaN() && it > 0.0f }

    private fun Location.toSpeed(): Float? = speed
        .takeIf { hasSpeed() && !it.isInfinite() && !it.isNaN() && it >= 0.0f }

    private fun Location.toSpeedAccuracy(): Float? = speedAccuracyMetersPerSecond
        .takeIf { hasSpeedAccuracy() && !it.isInfinite() && !it.isNaN() && it > 0.0f }

    /**
     * The time provider's value for "now" is shifted back by the fix's age. For example,
     * now=10_000_000_000 and fix=9_500_000_000 gives toWallClockTime(now) − 500_000_000.
     */
    private fun Location.toElapsedRealtimeNs(nowElapsedRealtimeNs: Long): Long = (
        timeProvider.toWallClockTime(nowElapsedRealtimeNs) +
            (elapsedRealtimeNanos - nowElapsedRealtimeNs)
    )

    /**
     * Only the four LocationManager provider constants are mapped. Any other name, including null,
     * throws IllegalArgumentException, which toInputLocation catches.
     */
    private fun parseProvider(provider: String?): LocationSource.InputSource.AndroidSource {
        return when (provider) {
            GPS_PROVIDER -> LocationSource.InputSource.AndroidSource.GpsSource
            NETWORK_PROVIDER -> LocationSource.InputSource.AndroidSource.NetworkSource
            FUSED_PROVIDER -> LocationSource.InputSource.AndroidSource.FusedSource
            PASSIVE_PROVIDER -> LocationSource.InputSource.AndroidSource.PassiveSource
            else -> throw IllegalArgumentException("Unexpected provider type: $provider")
        }
    }
}
