/*
 * Bridges a coroutine-based platform location provider to RxJava streams of converted SDK
 * locations. Both public methods request updates from the provider as a Flow, run upstream work on
 * the computation dispatcher, and convert each platform location with the time provider and
 * optional spoofing checker. They drop locations that fail to convert and deliver the rest on the
 * computation scheduler. The two methods differ only in how the provider type and request are
 * built: from an Android source and config, or fixed to FUSED with a fused config.
 */
package ru.yandex.taxi.locationsdk.support.androidcoroutineadapter

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.asObservable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.Android
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.Fused
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationProviderType
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidPlatformLocationProvider
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.LocationChecker
import unnamed.LocationConverter
import io.reactivex.Observable
import io.reactivex.Scheduler
import unnamed.LocationSdkTimeProvider
import unnamed.toFusedLocationRequest
import unnamed.toLocationRequest
import unnamed.toProviderType

@Suppress("MatchingDeclarationName")
internal class CoroutineToRxAndroidLocationProviderAdapter(
    private val provider: AndroidPlatformLocationProvider,
    private val spoofingDetector: LocationChecker?,
    private val computationDispatcher: CoroutineDispatcher,
    private val computationScheduler: Scheduler,
    private val timeProvider: LocationSdkTimeProvider,
    private val log: Logger
) {

    // Converts a platform location; a failed conversion is logged and the location dropped.
    private fun android.location.Location.convertLocation(): Location.InputLocation.AndroidLocation? =
        runCatching { with(LocationConverter) { convert(timeProvider, spoofingDetector) } }
            .onFailure { log.error(TAG, it) }
            .getOrNull()

    /**
     * The provider type comes from the given source, and the request is built from the Android
     * config together with that source.
     */
    public fun getAndroidLocationObservable(
        type: AndroidSource,
        config: Android
    ): Observable<Location.InputLocation.AndroidLocation> {
        val events = provider.requestLocationUpdates(type.toProviderType(), config.toLocationRequest(type))
        // flowOn moves the upstream provider flow onto the computation dispatcher, asObservable
        // collects the mapping step in that dispatcher's context, and observeOn hands each
        // emission to the Rx computation scheduler for subscribers.
        return events.flowOn(computationDispatcher)
            .mapNotNull { it.convertLocation() }
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
    }

    public fun getFusedLocationObservable(
        config: Fused
    ): Observable<Location.InputLocation.AndroidLocation> {
        val events = provider.requestLocationUpdates(AndroidLocationProviderType.FUSED, config.toFusedLocationRequest())
        return events.flowOn(computationDispatcher)
            .mapNotNull { it.convertLocation() }
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
    }

    private companion object {
        private const val TAG = "CoroutineToRxAndroidLocationProvider"
    }
}
