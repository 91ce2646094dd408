// Stand-in for Play services fused location (com.google.android.gms:play-services-location): the
// fused engine runs in Play services on the device, so the client only holds the callbacks it was
// given; Play services' results are delivered to them as it sends them (see deliver).
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task

class LocationRequest private constructor(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
    val minUpdateDistanceMeters: Float,
) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        private var minUpdateIntervalMillis = intervalMillis
        private var minUpdateDistanceMeters = 0f

        fun setMinUpdateIntervalMillis(millis: Long): Builder = apply { minUpdateIntervalMillis = millis }
        fun setMinUpdateDistanceMeters(meters: Float): Builder = apply { minUpdateDistanceMeters = meters }
        fun build(): LocationRequest = LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, minUpdateDistanceMeters)
    }

    override fun toString(): String =
        "LocationRequest[priority=$priority, interval=$intervalMillis, minInterval=$minUpdateIntervalMillis, minDistance=$minUpdateDistanceMeters]"

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
        const val PRIORITY_LOW_POWER = 104
        const val PRIORITY_NO_POWER = 105
    }
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class FusedLocationProviderClient internal constructor(private val context: Context) {
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        active[callback] = Handler(looper)
        return Task.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        active.remove(callback)
        return Task.forResult(null)
    }

    companion object {
        private val active: MutableMap<LocationCallback, Handler> = LinkedHashMap()

        /** Play services' side: hands a result to every registered callback, on its looper. */
        fun deliver(result: LocationResult) {
            active.toMap().forEach { (callback, handler) -> handler.post { callback.onLocationResult(result) } }
        }
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)
}
