package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import com.yandex.mapkit.location.Location as MapkitLocation
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationManagerType
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationType

/**
 * Keeps one params slot per MapkitLocationType; each slot decides which location sources are
 * subscribed.
 */
internal class LocationSourceController {

    private val mainLocations = CursorLocationSource(qd.a())
    private val mapkitLocations = MapkitLocationSource()
    private val computationLocations = ComputationLocationSource(rj4.a())
    private val cursorParams = BehaviorSubject.l1(Optional.empty<LocationEvent.Cursor>())
    private val fusedParams = BehaviorSubject.l1(Optional.empty<LocationEvent.LocationManager>())
    private val outdoorParams = BehaviorSubject.l1(Optional.empty<LocationEvent.LocationManager>())
    private val fusedSensorsParams = BehaviorSubject.l1(Optional.empty<LocationEvent.LocationManager>())

    private val locationsSource = object : LocationProviders.ExternalLocationSource {
        override fun observeExternalLocation(): Observable<Location.InputLocation.ExternalLocation> {
            // The cursor slot drives both mainLocations and mapkitLocations, while the three
            // location-manager slots each subscribe computationLocations separately.
            return Observable.j0(
                listOf(
                    subscribeParams(cursorParams, mainLocations),
                    subscribeParams(cursorParams, mapkitLocations),
                    subscribeParams(fusedParams, computationLocations),
                    subscribeParams(fusedSensorsParams, computationLocations),
                    subscribeParams(outdoorParams, computationLocations),
                )
            )
        }
    }

    private fun <Params : LocationEvent> subscribeParams(
        params: Observable<Optional<Params>>,
        provider: ParamsProvider<Params>
    ): Observable<Location.InputLocation.ExternalLocation> {
        // Only non-empty params produce locations; an empty value switches the source off
        return params.y().L0 { optional ->
            optional.orNull()?.let(provider::provide) ?: Observable.m0()
        }
    }

    /**
     * Until this runs, none of the subscriptions below are reachable; stopTracking undoes it by
     * passing null.
     */
    fun startTracking() {
        LocationProviders.ExternalLocationSource.setExternalProvider(locationsSource)
    }

    fun resetAll() {
        // Covers every enum value, so all four slots go back to empty.
        MapkitLocationType.values().forEach(::resetType)
    }

    fun resetType(type: MapkitLocationType) {
        when (type) {
            MapkitLocationType.Cursor -> cursorParams.c(Optional.empty())
            MapkitLocationType.Fused -> fusedParams.c(Optional.empty())
            MapkitLocationType.Outdoor -> outdoorParams.c(Optional.empty())
            MapkitLocationType.FusedSensors -> fusedSensorsParams.c(Optional.empty())
        }
    }

    /**
     * A LocationManager event only touches the slot for its own type; Cursor events never affect
     * the computation slots.
     */
    fun updateParams(params: LocationEvent) {
        when (params) {
            is LocationEvent.Cursor -> cursorParams.c(params.toOptional())
            is LocationEvent.LocationManager -> when (params.type) {
                MapkitLocationManagerType.Fused -> fusedParams.c(params.toOptional())
                MapkitLocationManagerType.Outdoor -> outdoorParams.c(params.toOptional())
                MapkitLocationManagerType.FusedSensors -> fusedSensorsParams.c(params.toOptional())
            }
        }
    }

    /**
     * mapkitLocations is subscribed only under cursorParams, so its provide is not called while
     * the cursor slot is empty.
     */
    fun onLocation(mapkitLocation: MapkitLocation) {
        mapkitLocations.sendLocation(mapkitLocation)
    }

    fun stopTracking() {
        LocationProviders.ExternalLocationSource.setExternalProvider(null)
    }
}
