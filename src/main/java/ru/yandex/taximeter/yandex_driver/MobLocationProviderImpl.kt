/*
 * Turns points from LocationProviders.outputLocation into a Flow of LocationInfo coordinates.
 * startLocationUpdates subscribes and writes each point's latitude and longitude into a state
 * flow, and locationUpdatesFlow reads that state. Collectors get nothing until
 * startLocationUpdates has run and a first point has arrived.
 */
package ru.yandex.taximeter.yandex_driver

import com.yandex.mob.LocationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.LocationProvider
import unnamed.LocationProviders

class MobLocationProviderImpl : LocationProvider {

    private var subscription: Disposable? = null

    private val locationState: MutableStateFlow<Pair<Double, Double>?> = MutableStateFlow(null)

    /**
     * filterNotNull skips the initial null, and distinctUntilChanged drops a Coordinates equal to
     * the one just sent.
     */
    override fun locationUpdatesFlow(): Flow<LocationInfo> = locationState
        .filterNotNull()
        .map { (latitude, longitude) ->
            LocationInfo.Coordinates(latitude, longitude)
        }
        .distinctUntilChanged()

    fun startLocationUpdates() {
        // The timeout errors the stream if 30 seconds pass with no new point, after which no more
        // points are written.
        subscription =  LocationProviders.outputLocation
            .timeout(locationTimeoutMillis, TimeUnit.MILLISECONDS)
            .subscribe({ locationPoint ->
                locationState.value = Pair(locationPoint.latDegrees, locationPoint.lonDegrees)
            }, {
                // The timeout's error ends the stream; the last point stays.
            })
    }

    private companion object {
        private const val locationTimeoutMillis = 30_000L
    }
}
