/*
 * Bridges a MapKit LocationListener to an RxJava emitter: each location update is pushed through
 * onNext, and status updates are dropped.
 */
package unnamed

import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import io.reactivex.ObservableEmitter

class LocationListenerAdapter internal constructor(
    private val emitter: ObservableEmitter<Location>
) : LocationListener {
    override fun onLocationStatusUpdated(status: LocationStatus) = Unit

    override fun onLocationUpdated(location: Location) {
        emitter.onNext(location)
    }
}
