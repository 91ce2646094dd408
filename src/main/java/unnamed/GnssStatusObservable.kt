/*
 * Wraps the platform GNSS status callback in an RxJava source. Subscribing registers a callback
 * that turns each status change into a satellite source and emits it, and disposing the
 * subscription unregisters that callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.yandex.taxi.locationsdk.core.log.Logger

/** Emits a satellite snapshot on each GNSS status change, while subscribed. */
internal class GnssStatusObservable(
    private val locationManager: LocationManager,
    private val logger: Logger,
) : ObservableOnSubscribe<SatelliteSource> {

    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: ObservableEmitter<SatelliteSource>) {
        val callback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                emitter.onNext(GnssSatelliteSource(status, logger))
            }
        }
        // Callbacks run on the main looper whatever thread subscribes, so items reach subscribers
        // on the main thread.
        locationManager.registerGnssStatusCallback(callback, Handler(Looper.getMainLooper()))
        emitter.setCancellable { locationManager.unregisterGnssStatusCallback(callback) }
    }
}
