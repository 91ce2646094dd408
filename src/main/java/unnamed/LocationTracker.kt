package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentValues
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
    private val externalLocationProvider: ExternalLocationProvider,
    private val locationLoggerProvider: LocationLoggerProvider,
    private val spoofingDetector: SpoofingDetector,
) : LocationOutputSource {

    /**
     * Holds the pipeline and spoofing detection together. It is null before start and after stop.
     */
    private var subscription: Disposable? = null

    override fun observeOutputLocation(): Observable<Optional<Location.OutputLocation>> =
        locationSdk.observeOutputLocation()

    fun getSdkVersion(): String = locationSdk.version

    override fun getLocationsByType(): Map<LocationSource, Location> =
        locationSdk.lastLocations

    /**
     * Returns null when no realtime output exists or the stored value is not an OutputLocation.
     */
    override fun getPrimaryLocation(): Location.OutputLocation? =
        locationSdk.lastLocations[LocationSource.OutputSource.RealtimeOutputSource] as? Location.OutputLocation

    /**
     * Same as the primary location, but read from the verified output source.
     */
    override fun getSecondaryLocation(): Location.OutputLocation? =
        locationSdk.lastLocations[LocationSource.OutputSource.VerifiedOutputSource] as? Location.OutputLocation

    override fun getAllLocations(): Observable<Collection<Location>> =
        locationSdk.observeLocations()

    /**
     * Unlike observeOutputLocation, this exposes the verified output stream.
     */
    override fun getOutputLocationStream(): Observable<Optional<Location.OutputLocation>> =
        locationSdk.observeVerifiedOutputLocation()

    fun startLocationUpdates(useElapsedRealtimeForOutputMonotonicity: Boolean) {
        // Passes the controller's locations, driven by present input config values and the SDK's
        // active priorities, together with two external location sources.
        val inputLocationStream = Observable.i0(
            inputController.provideLocation(
                inputConfigProvider.getConfigFlow().presentValues(),
                locationSdk.observeActivePriorities(),
            ),
            LocationProviders.getExternalLocation(),
            externalLocationProvider.observeExternalLocation(),
        )

        // presentValues drops absent SDK configs, while the speed tracking config flow is passed
        // as is.
        val pipelineDisposable = locationSdk.createPipeline(
            locationSdkConfigProvider.getConfigFlow().presentValues(),
            inputLocationStream,
            locationLoggerProvider.getLogger(),
            speedTrackingConfigProvider.getConfigFlow(),
            useElapsedRealtimeForOutputMonotonicity,
        )

        // Both disposables sit in one CompositeDisposable, so a single dispose stops the pipeline
        // and spoofing detection together.
        subscription = CompositeDisposable(
            pipelineDisposable,
            spoofingDetector.startDetection(),
        )
    }

    /**
     * A repeated call does nothing, because subscription is already null.
     */
    fun stopLocationUpdates() {
        subscription?.dispose()
        subscription = null
    }
}
