package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.Location

/** Where Dart's external locations go in, and where the SDK reads them as an input source. */
internal interface ExternalLocationEmitter {
    fun push(externalLocation: LocationFix)

    fun observe(): Observable<Location.InputLocation.ExternalLocation>
}
