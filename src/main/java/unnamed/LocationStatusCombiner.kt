package unnamed

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSdkListener
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

class LocationStatusCombiner(
    ringBufferLoggerProvider: RingBufferLoggerProvider,
    metricaLoggerProvider: MetricaLoggerProvider,
    accumulatorConfigProvider: ConfigHolder<AccumulatorConfig>
) : LocationStatusProvider {
    private val ringBufferLogger: RingBufferLoggerProvider = ringBufferLoggerProvider
    private val metricaLogger: MetricaLoggerProvider = metricaLoggerProvider
    /**
     * Shares one config subscription, replays the latest value to new subscribers, and disconnects
     * after the last one leaves.
     */
    private val locationState: Observable<Optional<LocationSdkListener>> =
        accumulatorConfigProvider.getConfigFlow()
            .map(AccumulatorConfigMapper<LocationSdkListener>(LocationSdkFactory))
            .replay(1)
            .refCount()

    override fun getLocationUpdates(): Observable<Optional<LocationSdkListener>> {
        return locationState.hide()
    }

    override fun getCombinedState(): Observable<Optional<SdkEventListener>> {
        // Emits nothing until all three sources have emitted once, then emits on each change.
        return Observable.combineLatest(
            locationState,
            ringBufferLogger.observeLogger(),
            metricaLogger.observeLogger(),
            CombinedStateFunction()
        )
    }
}
