/*
 * Collects location parameters for each source kind and, while registered as the external
 * provider, turns them into one merged stream of external locations. Each kind's params sit in a
 * BehaviorSubject holding an Optional: updateParams fills it, resetType empties it, and
 * subscribeParams switches the matching source on or off to follow it. onLocation forwards mapkit
 * locations to the source that the cursor params switch. startTracking registers the merged stream
 * with LocationProviders and stopTracking removes it.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.yandex.mapkit.location.Location as MapkitLocation
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationManagerType
import ru.yandex.yx_location_sdk_mapkit_bridge.mapkit_locations.MapkitLocationType

internal class LocationSourceController {

    private val mainLocations = ExternalLocationSource(AndroidSchedulers.mainThread())
    private val mapkitLocations = MapkitLocationSource()
    private val computationLocations = ComputationLocationSource(Schedulers.computation())
    /**
     * Each subject starts empty, so a new subscriber gets the latest params at once, and a source
     * stays off until params arrive.
     */
    private val cursorParams = BehaviorSubject.createDefault(Optional.empty<LocationEvent.Cursor>())
    private val fusedParams = BehaviorSubject.createDefault(Optional.empty<LocationEvent.LocationManager>())
    private val outdoorParams = BehaviorSubject.createDefault(Optional.empty<LocationEvent.LocationManager>())
    private val fusedSensorsParams = BehaviorSubject.createDefault(Optional.empty<LocationEvent.LocationManager>())

    private val locationsSource = object : LocationProviders.ExternalLocationSource {
        override fun observeExternalLocation(): Observable<Location.InputLocation.ExternalLocation> {
            // Cursor params drive two sources, and the three location-manager kinds share the
            // computation source, each through its own subscription; merge emits from all five
            // together.
            return Observable.merge(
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

    /**
     * distinctUntilChanged skips params equal to the previous ones, so the provider is not
     * restarted for them, and switchMap disposes the previous provider stream on each new value;
     * for example, a new Fused event replaces the old Fused subscription.
     */
    private fun <Params : LocationEvent> subscribeParams(
        params: Observable<Optional<Params>>,
        provider: ParamsProvider<Params>
    ): Observable<Location.InputLocation.ExternalLocation> {
        // Only non-empty params produce locations; an empty value switches the source off
        return params.distinctUntilChanged().switchMap { optional ->
            optional.orNull()?.let(provider::provide) ?: Observable.empty()
        }
    }

    fun startTracking() {
        LocationProviders.setExternalProvider(locationsSource)
    }

    fun resetAll() {
        // Empties every kind's params, which ends all five source subscriptions in the merged
        // stream.
        MapkitLocationType.values().forEach(::resetType)
    }

    fun resetType(type: MapkitLocationType) {
        when (type) {
            MapkitLocationType.Cursor -> cursorParams.onNext(Optional.empty())
            MapkitLocationType.Fused -> fusedParams.onNext(Optional.empty())
            MapkitLocationType.Outdoor -> outdoorParams.onNext(Optional.empty())
            MapkitLocationType.FusedSensors -> fusedSensorsParams.onNext(Optional.empty())
        }
    }

    /**
     * Routes the event by its class and, for location managers, by type; each call replaces the
     * earlier params of that kind.
     */
    fun updateParams(params: LocationEvent) {
        when (params) {
            is LocationEvent.Cursor -> cursorParams.onNext(params.toOptional())
            is LocationEvent.LocationManager -> when (params.type) {
                MapkitLocationManagerType.Fused -> fusedParams.onNext(params.toOptional())
                MapkitLocationManagerType.Outdoor -> outdoorParams.onNext(params.toOptional())
                MapkitLocationManagerType.FusedSensors -> fusedSensorsParams.onNext(params.toOptional())
            }
        }
    }

    fun onLocation(mapkitLocation: MapkitLocation) {
        mapkitLocations.sendLocation(mapkitLocation)
    }

    fun stopTracking() {
        // The subjects keep their last params, so a later subscription to the merged stream starts
        // from them.
        LocationProviders.setExternalProvider(null)
    }
}
