/*
 * Contract for a mobile-services location backend. AndroidPlatformLocationProvider checks
 * isAvailable to choose among them, then collects requestLocationUpdates with a Request built by
 * toFusedClientRequest.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import unnamed.Distance

internal interface AndroidMobileServicesClientAdapter {
    fun isAvailable(): Boolean
    fun requestLocationUpdates(request: Request): Flow<Location>

    /**
     * interval and minDistance are non-null here; the mapper substitutes defaults before building
     * it.
     */
    data class Request(
        val interval: Duration,
        val minInterval: Duration?,
        val minDistance: Distance,
        val priority: Priority
    ) {
        enum class Priority {
            HIGH_ACCURACY,
            BALANCED_POWER_ACCURACY,
            LOW_POWER,
            PASSIVE
        }
    }
}
