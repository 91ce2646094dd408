/*
 * Maps a stream of accumulator configs to a shared stream of optional location listeners, and
 * merges it with two logger streams into one optional event listener. combineLatest emits only
 * once all three streams have emitted, then again on every later change.
 */
package unnamed

import io.reactivex.Observable

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSdkListener
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.support.loggers.impl.ThrottlingLocationLogger

internal class LocationStatusCombiner(
    ringBufferLoggerProvider: DumpableLoggerProvider,
    metricaLoggerProvider: ChunkLoggerProvider,
    accumulatorConfigProvider: ConfigHolder<AccumulatorConfig>
) : LocationStatusProvider {
    private val ringBufferLogger: DumpableLoggerProvider = ringBufferLoggerProvider
    private val metricaLogger: ChunkLoggerProvider = metricaLoggerProvider
    /**
     * replay(1).refCount() shares one upstream subscription, so each config builds one accumulator
     * for all subscribers, and late subscribers get the latest value.
     */
    private val locationState: Observable<Optional<LocationSdkListener>> =
        accumulatorConfigProvider.getConfigFlow()
            .map(AccumulatorConfigMapper<LocationSdkListener>(LocationSdkFactory))
            .replay(1)
            .refCount()

    override fun getLocationUpdates(): Observable<Optional<LocationSdkListener>> {
        // hide() keeps callers from seeing the shared source's identity.
        return locationState.hide()
    }

    override fun getCombinedState(): Observable<Optional<SdkEventListener>> {
        return Observable.combineLatest(
            locationState,
            ringBufferLogger.loggerStream,
            metricaLogger.loggerStream,
            CombinedStateFunction<Optional<LocationSdkListener>, Optional<LocationEventOutput>, Optional<ThrottlingLocationLogger>, Optional<SdkEventListener>>()
        )
    }
}
