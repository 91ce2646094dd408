/*
 * Turns map cursor updates into external input locations. Updates move to the UI scheduler and are
 * debounced by the cursor's throttle time. Each is then converted with the cursor's type id and
 * may be replaced by a route reference position. The controller singleton supplies both the cursor
 * stream and the reference lookup.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location

internal class ExternalLocationSource(
    private val uiScheduler: Scheduler,
) : ParamsProvider<LocationEvent.Cursor> {
    override fun provide(params: LocationEvent.Cursor) : Observable<Location.InputLocation.ExternalLocation> {
        return LocationManagerController.instance
            .cursorLocationUpdates()
            .observeOn(uiScheduler)
            .debounce(params.throttleTimeMillis, TimeUnit.MILLISECONDS, uiScheduler)
            .map { location -> location.mapToOptional(params) }
            .presentOnlyValues()
    }

    // Replaces the cursor position with the referenced location when one is known;
    // a required route position that cannot be found drops the location.
    private fun mockLocation(
        cursor: com.yandex.mapkit.location.Location,
        params: LocationEvent.Cursor,
    ): Location.InputLocation.ExternalLocation? {
        val location = cursor.toExternalLocation(params.typeId)
        val mockData = params.routePosition
            ?: return location

        val referenceLocation = LocationManagerController.instance
            .findReference(mockData.routeId)

        return if (referenceLocation != null) {
            location.copy(
                latDegrees = referenceLocation.latitude,
                lonDegrees = referenceLocation.longitude,
                accuracyHorizontalM = referenceLocation.accuracy.toFloat(),
            )
        } else if (mockData.routePositionRequired) {
            null
        } else {
            location
        }
    }

    /**
     * Wrapping the nullable result in an Optional lets a dropped location pass through map, which
     * cannot return null in RxJava 2.
     */
    private fun com.yandex.mapkit.location.Location.mapToOptional(params: LocationEvent.Cursor,) : Optional<Location.InputLocation.ExternalLocation> {
        return mockLocation(
            cursor = this,
            params = params,
        ).toOptional()
    }
}
