/*
 * Adapts MapKit location managers into the external-location streams that params slots feed.
 * ComputationLocationSource reads the event's options, picks a manager factory by the event's
 * type, and hands both to LocationManagerController. Each update it gets back is moved onto the
 * injected scheduler and converted to an external location tagged with the event's typeId.
 */
package unnamed

import com.yandex.mapkit.MapKit
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.experimental.FusedProviderOptions
import io.reactivex.Observable
import io.reactivex.Scheduler
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationManagerType

/** Turns the params of one LocationSourceController slot into the external locations it feeds. */
internal fun interface ParamsProvider<Params : LocationEvent> {
    fun provide(params: Params): Observable<Location.InputLocation.ExternalLocation>
}

/** Locations of a MapKit location manager of the requested type, mapped on the given scheduler. */
internal class ComputationLocationSource(private val scheduler: Scheduler) : ParamsProvider<LocationEvent.LocationManager> {
    override fun provide(params: LocationEvent.LocationManager): Observable<Location.InputLocation.ExternalLocation> {
        val options = params.params
        // A null purpose falls back to GENERAL, and the background-location flag is passed on as
        // given.
        val mapkitParams = MapkitLocationParams(options.purpose ?: Purpose.GENERAL, options.allowBackgroundLocation)
        // observeOn comes before map, so the conversion to an external location runs on the given
        // scheduler.
        return LocationManagerController.locationManagerUpdates(managerFactory(params.type), mapkitParams)
            .observeOn(scheduler)
            .map { it.toExternalLocation(params.typeId) }
    }

    /**
     * This when has no else branch, so each new manager type needs its own case here.
     */
    private fun managerFactory(type: MapkitLocationManagerType): (MapKit) -> LocationManager = when (type) {
        MapkitLocationManagerType.Fused -> { kit -> kit.createYandexFusedLocationManager() }
        MapkitLocationManagerType.Outdoor -> { kit -> kit.createOutdoorLocationManager() }
        MapkitLocationManagerType.FusedSensors -> { kit -> kit.createExperimentalYandexFusedSensorsLocationManager(FusedProviderOptions()) }
    }
}
