// Stand-in for androidx.core:core's location helpers (androidx.core.location; an AAR, not on the class
// path): LocationRequestCompat, LocationListenerCompat and LocationManagerCompat (location updates, GNSS
// measurements) as the code calls them, doing what the library does on API 31+ (the platform
// LocationRequest and executor APIs).
package androidx.core.location

import android.annotation.SuppressLint
import android.location.GnssMeasurementsEvent
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import java.util.concurrent.Executor

class LocationRequestCompat private constructor(
    val intervalMillis: Long,
    val quality: Int,
    val minUpdateIntervalMillis: Long,
    val minUpdateDistanceMeters: Float,
) {
    class Builder(private val intervalMillis: Long) {
        private var quality = QUALITY_BALANCED_POWER_ACCURACY
        private var minUpdateIntervalMillis = -1L
        private var minUpdateDistanceMeters = 0f

        fun setQuality(quality: Int): Builder = apply { this.quality = quality }
        fun setMinUpdateIntervalMillis(millis: Long): Builder = apply { minUpdateIntervalMillis = millis }
        fun setMinUpdateDistanceMeters(meters: Float): Builder = apply { minUpdateDistanceMeters = meters }

        fun build(): LocationRequestCompat = LocationRequestCompat(
            intervalMillis,
            quality,
            if (minUpdateIntervalMillis < 0) intervalMillis else minOf(minUpdateIntervalMillis, intervalMillis),
            minUpdateDistanceMeters,
        )
    }

    fun toLocationRequest(): LocationRequest =
        LocationRequest.Builder(intervalMillis)
            .setQuality(quality)
            .setMinUpdateIntervalMillis(minUpdateIntervalMillis)
            .setMinUpdateDistanceMeters(minUpdateDistanceMeters)
            .build()

    companion object {
        const val PASSIVE_INTERVAL = Long.MAX_VALUE
        const val QUALITY_HIGH_ACCURACY = 100
        const val QUALITY_BALANCED_POWER_ACCURACY = 102
        const val QUALITY_LOW_POWER = 104
    }
}

fun interface LocationListenerCompat : LocationListener

object LocationManagerCompat {
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun requestLocationUpdates(
        locationManager: LocationManager,
        provider: String,
        locationRequest: LocationRequestCompat,
        executor: Executor,
        listener: LocationListenerCompat,
    ) {
        locationManager.requestLocationUpdates(provider, locationRequest.toLocationRequest(), executor, listener)
    }

    @JvmStatic
    fun removeUpdates(locationManager: LocationManager, listener: LocationListenerCompat) {
        locationManager.removeUpdates(listener)
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun registerGnssMeasurementsCallback(
        locationManager: LocationManager,
        executor: Executor,
        callback: GnssMeasurementsEvent.Callback,
    ): Boolean = locationManager.registerGnssMeasurementsCallback(executor, callback)

    @JvmStatic
    fun unregisterGnssMeasurementsCallback(locationManager: LocationManager, callback: GnssMeasurementsEvent.Callback) {
        locationManager.unregisterGnssMeasurementsCallback(callback)
    }
}

object LocationCompat {
    @JvmStatic fun hasVerticalAccuracy(location: android.location.Location): Boolean = location.hasVerticalAccuracy()
    @JvmStatic fun getVerticalAccuracyMeters(location: android.location.Location): Float = location.verticalAccuracyMeters
    @JvmStatic fun hasBearingAccuracy(location: android.location.Location): Boolean = location.hasBearingAccuracy()
    @JvmStatic fun getBearingAccuracyDegrees(location: android.location.Location): Float = location.bearingAccuracyDegrees
    @JvmStatic fun hasSpeedAccuracy(location: android.location.Location): Boolean = location.hasSpeedAccuracy()
    @JvmStatic fun getSpeedAccuracyMetersPerSecond(location: android.location.Location): Float = location.speedAccuracyMetersPerSecond
}
