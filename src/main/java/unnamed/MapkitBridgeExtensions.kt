package unnamed

import com.yandex.mapkit.location.Location
import io.flutter.plugin.common.EventChannel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.brarinor.flutter_yandex_mapkit.external_api.model.DummyLocationQuality

/** The text sent with a channel error: the throwable with its stack trace. */
fun Throwable.format(): String = stackTraceToString()

/** An event-channel stream handler over this stream: one subscription per listen, on the main thread. */
fun <T : Any> Observable<T>.mapSource(): EventChannel.StreamHandler = object : EventChannel.StreamHandler {
    private var subscription: Disposable? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        subscription?.dispose()
        subscription = observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events.success(it) }, { events.error("error", it.message, it.format()) }, { events.endOfStream() })
    }

    override fun onCancel(arguments: Any?) {
        subscription?.dispose()
        subscription = null
    }
}

/** Rates the locations the bridge hands to MapKit's dummy location manager. */
class DummyLocationManager {
    /** A location with a horizontal accuracy is High; one without is Low. */
    fun qualityOf(locations: Observable<Location>): Observable<DummyLocationQuality> =
        locations.map { if (it.accuracy != null) DummyLocationQuality.High else DummyLocationQuality.Low }
            .distinctUntilChanged()
}
