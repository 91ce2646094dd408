package ru.yandex.taxi.locationsdk.support.android.fused.impl

import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.location.LocationResult
import ru.yandex.taxi.common.optional.presentValues
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.android.filter.AndroidLocationFilter
import unnamed.FusedLocationProvider
import unnamed.Hg3
import unnamed.LocationMapper
import unnamed.Rv2
import unnamed.TimeProvider
import unnamed.ZF1
import unnamed.ay2
import unnamed.mj4
import unnamed.toLocationRequest
import unnamed.toOptional
import unnamed.ug3

class GmsLocationProvider(
    private val locationMapper: LocationMapper,
    private val timeProvider: TimeProvider,
    private val context: Context,
    private val uiScheduler: mj4,
    private val logger: Logger
) : FusedLocationProvider {

    override fun getLocationObservable(config: ProviderConfig.FusedConfig): ug3<InputLocation.AndroidLocation> =
        getAndroidLocationObservable(config)
            .f0 { androidLocation ->
                val elapsedTimeNs = SystemClock.elapsedRealtimeNanos()
                // The mapper's result is wrapped as an optional and presentValues keeps only
                // present ones, so locations the mapper cannot convert are dropped.
                locationMapper.toInputLocation(androidLocation, elapsedTimeNs).toOptional()
            }
            .presentValues()

    private fun getAndroidLocationObservable(config: ProviderConfig.FusedConfig): ug3<Location> =
        with(AndroidLocationFilter) {
            // Filtering runs on raw Android locations before mapping, so rejected fixes never
            // reach the mapper.
            createLocationObservable(config)
                .filterLocationsWithLogging(
                    type = LocationSource.AndroidSource.Fused.Gms,
                    logger = logger,
                    discardConfig = config.discardConfig,
                    elapsedRealtimeNanos = { SystemClock.elapsedRealtimeNanos() },
                )
        }

    private fun createLocationObservable(config: ProviderConfig.FusedConfig): ug3<Location> =
        ug3.w<Location> { emitter -> subscribeLocationUpdates(config, emitter) }
            .J0(uiScheduler)
            .b1(uiScheduler)

    private fun subscribeLocationUpdates(config: ProviderConfig.FusedConfig, emitter: Hg3<Location>) {
        val request = config.toLocationRequest()
        // The same callback instance is passed to both the request and the removal, so removal
        // targets exactly this subscription.
        val locationCallback = GmsLocationCallback(emitter)
        val fusedClient: ZF1 = ay2.a(context)
        // The unsubscribe action is handed to the emitter before the request is made, so it is
        // already in place even when the request throws.
        emitter.d { unsubscribeLocationUpdates(fusedClient, locationCallback, config) }
        // Updates are delivered on the main looper.
        val mainLooper = Looper.getMainLooper()
        try {
            fusedClient.m(request, locationCallback, mainLooper)
            logger.warning(
                "subscribed to location provider",
                "request" to "$request",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        } catch (e: RuntimeException) {
            // A failed request is only logged; the emitter gets no error, so subscribers see no
            // locations rather than a failure.
            logger.error(
                "LocationProviderSubscription", e,
                "request" to "$request",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        }
    }

    private fun unsubscribeLocationUpdates(
        fusedClient: ZF1,
        locationCallback: GmsLocationCallback,
        config: ProviderConfig.FusedConfig
    ) {
        try {
            fusedClient.c(locationCallback)
            logger.warning(
                "unsubscribed from location provider",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        } catch (e: RuntimeException) {
            // A failed removal is logged and swallowed, so teardown never throws.
            logger.error(
                "LocationProviderUnsubscription", e,
                "type" to "fused(gms)",
                "config" to "$config"
            )
        }
    }

    class GmsLocationCallback internal constructor(private val emitter: Hg3<Location>) : Rv2() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the last location of a result is emitted; earlier fixes in the same batch are
            // dropped, and a null one emits nothing.
            locationResult.lastLocation?.let { emitter.c(it) }
        }
    }
}
