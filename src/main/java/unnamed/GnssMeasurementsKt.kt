package unnamed

import android.annotation.SuppressLint
import android.location.GnssMeasurementsEvent
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp

/** Raw GNSS measurement batches while subscribed (needs the fine location permission). */
@SuppressLint("MissingPermission")
fun LocationManager.observeGnssMeasurements(): Observable<GnssMeasurementsEvent> = Observable.create { emitter ->
    val callback = object : GnssMeasurementsEvent.Callback() {
        override fun onGnssMeasurementsReceived(eventArgs: GnssMeasurementsEvent) {
            emitter.onNext(eventArgs)
        }
    }
    registerGnssMeasurementsCallback(callback, Handler(Looper.getMainLooper()))
    emitter.setCancellable { unregisterGnssMeasurementsCallback(callback) }
}

/** A timed spoofing status: whether spoofed, and when (or until when) it holds. */
val Pair<Boolean, SourceTimestamp<Any>>.isSpoofed: Boolean
    get() = first

val Pair<Boolean, SourceTimestamp<Any>>.timestamp: SourceTimestamp<Any>
    get() = second

/**
 * GNSS engine events while subscribed: 1 when it gets a first fix, 0 when it stops, 2 when it
 * starts (needs the fine location permission).
 */
@SuppressLint("MissingPermission")
fun LocationManager.observeGnssStatus(): Observable<Int> = Observable.create { emitter ->
    val callback = object : android.location.GnssStatus.Callback() {
        override fun onStarted() {
            emitter.onNext(2)
        }

        override fun onStopped() {
            emitter.onNext(0)
        }

        override fun onFirstFix(ttffMillis: Int) {
            emitter.onNext(1)
        }
    }
    registerGnssStatusCallback(callback, Handler(Looper.getMainLooper()))
    emitter.setCancellable { unregisterGnssStatusCallback(callback) }
}
