/*
 * Wraps GNSS measurement callbacks on a LocationManager into RxJava Observables. One stream emits
 * measurement events and the other emits status codes. Each subscription registers its own
 * callback with ImmediateExecutor. It also sets a cancellable that unregisters that callback when
 * the subscriber disposes. Both streams register through registerGnssMeasurementsCallback and
 * differ only in which callback method forwards to the emitter.
 */
package unnamed

import android.location.GnssMeasurementsEvent
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Delivers GNSS measurements messages
 *
 * @param this@observeGnssMeasurementEvents manager
 * @return emits [GnssMeasurementsEvent]
 */
fun LocationManager.observeGnssMeasurementEvents(): Observable<GnssMeasurementsEvent> {
  // Observable.create runs this block once per subscriber, so two subscribers register two
  // separate callbacks.
  return Observable.create { emitter ->
    subscribeGnssMeasurements(this, emitter)
  }
}

private fun subscribeGnssMeasurements(locationManager: LocationManager,
                                      emitter: ObservableEmitter<GnssMeasurementsEvent>) {
  val callback = GnssMeasurementsCallback(emitter)
  LocationManagerCompat.registerGnssMeasurementsCallback(locationManager, ImmediateExecutor.INSTANCE, callback)
  // The callback stays registered until the subscription is disposed, and disposal unregisters
  // exactly this callback instance.
  emitter.setCancellable { unsubscribeGnssMeasurements(locationManager, callback) }
}

private fun unsubscribeGnssMeasurements(
    locationManager: LocationManager,
    callback: GnssMeasurementsCallback
) {
  LocationManagerCompat.unregisterGnssMeasurementsCallback(locationManager, callback)
}

internal class GnssMeasurementsCallback(
    private val emitter: ObservableEmitter<GnssMeasurementsEvent>
) : GnssMeasurementsEvent.Callback() {
  override fun onGnssMeasurementsReceived(event: GnssMeasurementsEvent?) {
    // Null events are dropped, because RxJava rejects null items in onNext.
    event?.let(emitter::onNext)
  }
}

/**
 * Delivers GNSS status updates
 *
 * @param this@observeGnssStatus manager
 * @return emits the status codes passed to [GnssMeasurementsEvent.Callback.onStatusChanged]
 */
fun LocationManager.observeGnssStatus(): Observable<Int> {
  return Observable.create { emitter ->
    subscribeGnssStatus(this, emitter)
  }
}

private fun subscribeGnssStatus(
    locationManager: LocationManager, emitter: ObservableEmitter<Int>) {
  val callback = GnssStatusCallback(emitter)
  // Registers as a measurements callback, but only onStatusChanged is overridden, so measurement
  // events are not forwarded by this stream.
  LocationManagerCompat.registerGnssMeasurementsCallback(locationManager, ImmediateExecutor.INSTANCE, callback)
  emitter.setCancellable { unsubscribeGnssStatus(locationManager, callback) }
}

private fun unsubscribeGnssStatus(locationManager: LocationManager, callback: GnssStatusCallback) {
  LocationManagerCompat.unregisterGnssMeasurementsCallback(locationManager, callback)
}

internal class GnssStatusCallback(
    private val emitter: ObservableEmitter<Int>
) : GnssMeasurementsEvent.Callback() {
  override fun onStatusChanged(status: Int) {
    // The raw integer status is emitted as received.
    emitter.onNext(status)
  }
}
