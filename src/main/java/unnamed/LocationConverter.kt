/*
 * Converts a platform location fix into the location SDK's input model. The provider string is
 * mapped to a source value, and the elapsed-realtime clock is translated to wall-clock time. An
 * optional checker flags spoofed points. Every optional measurement is filtered so that missing,
 * infinite or NaN values, and for some fields out-of-range ones, become null.
 */
package unnamed

import android.location.LocationManager
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import androidx.core.location.LocationCompat
import android.location.Location as AndroidLocation

internal object LocationConverter {

    fun AndroidLocation.convert(
        timeProvider: LocationSdkTimeProvider,
        spoofingDetector: LocationChecker?
    ): Location.InputLocation.AndroidLocation {
        // Any provider outside the four known names, including a null provider, throws instead of
        // producing a location with an unknown source.
        val source = provider.findSource()
            ?: throw IllegalArgumentException("Unsupported provider: $provider")

        val time = timeProvider.toWallClockTime(elapsedRealtimeNanos)
        // Stays null when no checker is supplied, so the spoofing flag is unknown rather than
        // false.
        val isSpoofed = spoofingDetector?.containsPoint(
            source,
            latitude,
            longitude
        )

        return toInputLocation(source, time, isSpoofed)
    }


    private fun String?.findSource(): AndroidSource? =
        when (this) {
            LocationManager.NETWORK_PROVIDER -> AndroidSource.NetworkSource
            LocationManager.GPS_PROVIDER -> AndroidSource.GpsSource
            LocationManager.FUSED_PROVIDER -> AndroidSource.FusedSource
            LocationManager.PASSIVE_PROVIDER -> AndroidSource.PassiveSource
            else -> null
        }

    private fun AndroidLocation.toInputLocation(
        type: AndroidSource,
        absoluteTimestampNs: Long,
        isSpoofed: Boolean?
    ): Location.InputLocation.AndroidLocation {
        val lat = latitude
        val lon = longitude
        // The checks run on the double before it is narrowed to Float, so NaN and infinity are
        // rejected first.
        val alt =
            if (!hasAltitude() || altitude.isInfinite() || altitude.isNaN()) null else altitude.toFloat()
        val acc = if (!hasAccuracy() || accuracy.isInfinite() || accuracy.isNaN()) null else accuracy
        // Vertical, bearing and speed accuracies also reject zero and negatives. For example, 0.0f
        // becomes null here, while horizontal accuracy only rejects NaN and infinity.
        val vAcc = LocationCompat.getVerticalAccuracyMeters(this).let {
            if (LocationCompat.hasVerticalAccuracy(this) && !it.isInfinite() && !it.isNaN() && it > 0.0f) it else null
        }
        // The raw elapsed-realtime nanoseconds are passed on next to the converted wall-clock
        // timestamp.
        val unc = elapsedRealtimeNanos
        // Bearing must lie in [0, 360). For example, 360.0f is dropped, not wrapped to 0.
        val brn = if (hasBearing() && bearing >= 0.0f && bearing < 360.0f) bearing else null
        val brnAcc = LocationCompat.getBearingAccuracyDegrees(this).let {
            if (LocationCompat.hasBearingAccuracy(this) && !it.isInfinite() && !it.isNaN() && it > 0.0f) it else null
        }
        val spdAcc = LocationCompat.getSpeedAccuracyMetersPerSecond(this).let {
            if (LocationCompat.hasSpeedAccuracy(this) && !it.isInfinite() && !it.isNaN() && it > 0.0f) it else null
        }
        // Negative speeds are treated as missing.
        val spd =
            if (!hasSpeed() || speed.isInfinite() || speed.isNaN() || speed < 0.0f) null else speed
        // Bundle.getInt yields 0 for a missing key, so null only comes from a location without
        // extras.
        val svc = extras?.getInt("satellites")
        return Location.InputLocation.AndroidLocation(
            lat,
            lon,
            alt,
            acc,
            vAcc,
            absoluteTimestampNs,
            unc,
            type,
            brn,
            brnAcc,
            spd,
            spdAcc,
            svc,
            isSpoofed
        )
    }
}
