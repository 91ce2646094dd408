package unnamed

import com.yandex.mapkit.location.Location
import io.reactivex.Observable
import ru.brarinor.flutter_yandex_mapkit.external_api.model.DummyLocationQuality

/** The text sent with a channel error: the throwable with its stack trace. */
fun Throwable.format(): String = stackTraceToString()

/** Rates the locations the bridge hands to MapKit's dummy location manager. */
class DummyLocationManager {
    /** A location with a horizontal accuracy is High; one without is Low. */
    fun qualityOf(locations: Observable<Location>): Observable<DummyLocationQuality> =
        locations.map { if (it.accuracy != null) DummyLocationQuality.High else DummyLocationQuality.Low }
            .distinctUntilChanged()
}
