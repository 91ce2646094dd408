/*
 * Relays locations pushed through sendLocation to every current subscriber of provide, converting
 * each one to an ExternalLocation. The PublishSubject replays nothing, so a subscriber sees only
 * locations sent after it subscribes.
 */
package unnamed

import com.yandex.mapkit.location.Location
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation.ExternalLocation

internal class MapkitLocationSource : ParamsProvider<LocationEvent.Cursor> {

    private val locationSubject = PublishSubject.create<Location>()

    /**
     * Each subscription tags the locations with its own params.typeId.
     */
    override fun provide(params: LocationEvent.Cursor): Observable<ExternalLocation> =
        locationSubject.map { cursor ->
            cursor.toExternalLocation(params.typeId)
        }

    fun sendLocation(location: Location) {
        locationSubject.onNext(location)
    }
}
