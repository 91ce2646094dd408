/*
 * Wraps a LocationSdk: the read methods pass through to the SDK's last locations and streams,
 * while startLocationUpdates feeds merged input locations and config flows into an SDK pipeline
 * and starts spoofing detection. The subscription field holds that run's disposables. A new start
 * disposes the previous run, and stopLocationUpdates disposes it and clears the field.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.InputConfig
import ru.yandex.taxi.locationsdk.core.api.InputLocationSource
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetector

internal class LocationTracker(
    private val locationSdk: LocationSdk,
    private val inputController: InputLocationSource,
    private val locationSdkConfigProvider: ConfigHolder<LocationSdk.SdkConfig>,
    private val inputConfigProvider: ConfigHolder<InputConfig>,
    private val speedTrackingConfigProvider: ConfigHolder<SpeedTrackingConfig>,
    private val externalLocationProvider: ExternalLocationEmitter,
    private val locationLoggerProvider: LocationStatusProvider,
    private val spoofingDetector: SpoofingDetector,
) : LocationSdkComponent {

    /**
     * Null when no run is active, and disposing it stops both the pipeline and spoofing detection.
     */
    private var subscription: Disposable? = null

    override fun observeOutputLocation(): Observable<Optional<Location.OutputLocation>> =
        locationSdk.observeOutputLocation()

    fun getSdkVersion(): String = locationSdk.getVersion()

    override fun getLocationsByType(): Map<LocationSource, Location> =
        locationSdk.getLastLocations()

    /**
     * Null if the map lacks a realtime output entry or that entry isn't an OutputLocation;
     * getSecondaryLocation does the same for the verified entry.
     */
    override fun getPrimaryLocation(): Location.OutputLocation? =
        locationSdk.getLastLocations()[LocationSource.OutputSource.RealtimeOutputSource] as? Location.OutputLocation

    override fun getSecondaryLocation(): Location.OutputLocation? =
        locationSdk.getLastLocations()[LocationSource.OutputSource.VerifiedOutputSource] as? Location.OutputLocation

    override fun getAllLocations(): Observable<Collection<Location>> =
        locationSdk.observeLocations()

    /**
     * Returns the verified output stream, unlike observeOutputLocation, which returns the SDK's
     * general output stream.
     */
    override fun getOutputLocationStream(): Observable<Optional<Location.OutputLocation>> =
        locationSdk.observeVerifiedOutputLocation()

    fun startLocationUpdates(useElapsedRealtimeForOutputMonotonicity: Boolean) {
        // Disposing first keeps repeated calls from leaving two pipelines and detectors running.
        subscription?.dispose()
        // Three sources are merged: the input controller's locations, driven by its config and the
        // SDK's active priorities, plus LocationProviders.externalLocation and the external
        // emitter.
        val inputLocationStream = Observable.merge(
            inputController.provideLocation(
                inputConfigProvider.getConfigFlow().presentOnlyValues(),
                locationSdk.observeActivePriorities(),
            ),
            LocationProviders.externalLocation,
            externalLocationProvider.observe(),
        )

        // The SDK and input config flows go through presentOnlyValues, while the speed tracking
        // config flow is passed as it is.
        val pipelineDisposable = locationSdk.createPipeline(
            locationSdkConfigProvider.getConfigFlow().presentOnlyValues(),
            inputLocationStream,
            locationLoggerProvider.getCombinedState(),
            speedTrackingConfigProvider.getConfigFlow(),
            useElapsedRealtimeForOutputMonotonicity,
        )

        subscription = CompositeDisposable(
            pipelineDisposable,
            spoofingDetector.startDetection(),
        )
    }

    fun stopLocationUpdates() {
        subscription?.dispose()
        subscription = null
    }
}
