/*
 * Produces the location flow for a provider type and request. requestLocationUpdates chains four
 * steps: source selection (optionally merged with a passive copy), an optional restart on timeout,
 * discard filtering with logging against the elapsed-realtime clock, and an unlimited buffer.
 * FUSED picks the first available backend from the request's order, or the default order. That
 * backend is a mobile services adapter or the lazily built LocationManagerAdapter, while other
 * provider types go straight to LocationManagerAdapter. Availability checks catch and log
 * exceptions and treat the backend as unavailable.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

import android.content.Context
import android.location.Location
import android.os.SystemClock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.impl.AndroidDiscardedLocationFiltrationAndLogging
import ru.yandex.taxi.locationsdk.locationprovider.android.impl.LocationManagerAdapter
import ru.yandex.taxi.locationsdk.locationprovider.android.util.retryOnTimeoutWithDelay

/**
 * Требует прав ACCESS_COARSE_LOCATION и ACCESS_FINE_LOCATION
 */
internal class AndroidPlatformLocationProvider(
    private val context: Context,
    private val log: Logger,
    private val mobileServicesAdapters: Map<AndroidFusedLocationProviderType.MobileServicesClient, AndroidMobileServicesClientAdapter>
) {
    /**
     * Built on first use. A FUSED request whose order reaches an available mobile services client
     * before LocationManager never creates it.
     */
    private val locationManagerAdapter: LocationManagerAdapter by lazy { LocationManagerAdapter(context, log) }

    @Throws(SecurityException::class, IllegalStateException::class)
    fun requestLocationUpdates(
        providerType: AndroidLocationProviderType,
        request: AndroidLocationUpdatesRequest
    ): Flow<Location> {
        // The timeout restart wraps the unfiltered source and filtering runs on its output. The
        // final unlimited buffer lets upstream emit without waiting for the collector, at the cost
        // of unbounded queueing.
        return requestLocationUpdatesWithPassiveIfNeeded(providerType, request)
            .retryOnTimeoutIfNeeded(request.restartOnTimeout)
            .filterAndLogDiscarded(providerType, request)
            .buffer(Channel.UNLIMITED)
    }

    @Throws(SecurityException::class, IllegalStateException::class)
    private fun requestLocationUpdatesWithPassiveIfNeeded(
        provider: AndroidLocationProviderType,
        request: AndroidLocationUpdatesRequest
    ): Flow<Location> {
        // A passive copy is added only when all four conditions hold. Example: GPS with
        // includePassive and a 5 s interval gets a second request identical except for quality
        // PASSIVE.
        val passiveRequest = if (request.includePassive && provider != AndroidLocationProviderType.PASSIVE && request.interval != null &&
            request.quality != AndroidLocationUpdatesRequest.Quality.PASSIVE
        ) {
            request.copy(
                quality = AndroidLocationUpdatesRequest.Quality.PASSIVE
            )
        } else {
            null
        }
        val requestWithoutPassive = selectLocationUpdates(provider, request)
        if (passiveRequest == null) {
            return requestWithoutPassive
        }
        // The passive copy runs through the same selection. For FUSED this repeats the
        // availability checks, and a mobile services backend receives Priority.PASSIVE.
        val requestOnlyPassive = selectLocationUpdates(provider, passiveRequest)
        // merge interleaves both streams. distinctUntilChanged drops a location only when it is
        // equivalent to the one emitted just before it. A fix delivered by both streams back to
        // back is therefore emitted once, but non-adjacent repeats pass.
        return merge(
            requestWithoutPassive,
            requestOnlyPassive
        ).distinctUntilChanged(::areLocationsEquivalentWhenIncludingPassive)
    }

    private fun selectLocationUpdates(
        provider: AndroidLocationProviderType,
        request: AndroidLocationUpdatesRequest
    ): Flow<Location> {
        // В LocationManager провайдер настоящий, а не fused
        return when (provider) {
            AndroidLocationProviderType.FUSED -> {
                val selected = selectFusedProvider(request.fusedProviderPreferenceOrder)
                log.warning("Selecting fused provider", "selected" to selected.toString(), "request" to request.toString())
                when (selected) {
                    is AndroidFusedLocationProviderType.MobileServicesClient -> {
                        // An adapter missing from the map yields an empty flow rather than an
                        // exception.
                        val adapter = mobileServicesAdapters[selected]
                        adapter?.requestLocationUpdates(request.toFusedClientRequest()) ?: emptyFlow()
                    }

                    AndroidFusedLocationProviderType.LocationManager -> {
                        // Here provider is FUSED, so LocationManager is asked for its fused
                        // provider.
                        locationManagerAdapter.requestLocationUpdates(request.toLocationManagerRequest(provider))
                    }

                    // No available backend: the flow completes at once without emitting or
                    // failing.
                    null -> emptyFlow()
                }
            }

            else -> locationManagerAdapter.requestLocationUpdates(request.toLocationManagerRequest(provider))
        }
    }

    /**
     * @return HUAWEI, GMS, LOCATION_MANAGER (FUSED) or null
     */
    private fun selectFusedProvider(
        fusedProviderPreferenceOrder: List<AndroidFusedLocationProviderType>?
    ): AndroidFusedLocationProviderType? {
        val providers = fusedProviderPreferenceOrder ?: AndroidLocationUpdatesRequest.defaultFusedProviderOrder

        // Checks stop at the first available entry; later backends are never queried.
        return providers.firstOrNull(::isProviderAvailable)
    }

    private fun isProviderAvailable(provider: AndroidFusedLocationProviderType): Boolean {
        @Suppress("USELESS_CAST") // чтобы из if'ов сделать exhaustive when
        return runCatching {
            when (provider) {
                AndroidFusedLocationProviderType.LocationManager -> locationManagerAdapter.isProviderEnabled(
                    AndroidLocationProviderType.FUSED
                )

                is AndroidFusedLocationProviderType.MobileServicesClient -> mobileServicesAdapters[provider]?.isAvailable()
                    ?: false
            } as Boolean
        }.onFailure { e ->
            log.error(TAG, e)
        }.getOrDefault(false)
    }

    private fun Flow<Location>.retryOnTimeoutIfNeeded(
        restartOnTimeout: AndroidLocationUpdatesRequest.RestartOnTimeout?
    ): Flow<Location> {
        // Without restartOnTimeout the source is returned unchanged. The delay is truncated to
        // whole milliseconds, so 250.7 ms becomes 250.
        return restartOnTimeout?.let { retryOnTimeoutWithDelay(it.cappedTimeout, it.delay.inWholeMilliseconds) } ?: this
    }

    private fun Flow<Location>.filterAndLogDiscarded(
        locationProvider: AndroidLocationProviderType,
        request: AndroidLocationUpdatesRequest
    ): Flow<Location> {
        val locations = this
        // with brings the object into scope so its member extension can be called. The clock is
        // passed as a property reference, so it reads SystemClock each time it is invoked.
        return with(AndroidDiscardedLocationFiltrationAndLogging) { locations.filterAndLogDiscarded(
            locationProvider,
            request.discardConfig,
            log,
            ::nowElapsedRealtimeNs
        ) }
    }

    /**
     * Uses the same time base as Location.elapsedRealtimeNanos, so location ages can be computed
     * by subtraction.
     */
    private val nowElapsedRealtimeNs: Long
        get() = SystemClock.elapsedRealtimeNanos()

    companion object {
        private const val TAG = "AndroidLocationProvider"
    }
}
