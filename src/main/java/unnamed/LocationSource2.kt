package unnamed

import com.yandex.mapkit.location.Location
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation.ExternalLocation

class LocationSource2 : ParamsProvider<LocationParams.Cursor2> {

    /**
     * PublishSubject does not replay, so only current subscribers receive each location.
     */
    private val locationSubject = PublishSubject.create<Location>()

    /**
     * Each subscription tags the locations with its own params.source.
     */
    override fun observeLocations(params: LocationParams.Cursor2): Observable<ExternalLocation> =
        locationSubject.map { cursor ->
            cursor.toExternalLocation(params.source)
        }

    fun sendLocation(location: Location) {
        locationSubject.onNext(location)
    }
}
