/*
 * Streams fused locations from Google Play services by registering a callback with
 * FusedLocationProviderClient on the main looper. Each raw fix goes through the shared discard
 * filter, and the fixes that pass are mapped into SDK input locations. Registration and removal
 * both run on uiScheduler, and the emitter's cancellable removes the callback when the subscriber
 * disposes. Subscribe and unsubscribe failures are logged, not emitted as errors, so a failed
 * registration leaves an open stream that yields nothing.
 */
package ru.yandex.taxi.locationsdk.support.android.fused.impl

import io.reactivex.Observable
import io.reactivex.Scheduler

import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.location.LocationResult
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.android.filter.AndroidLocationFilter
import unnamed.FusedLocationProvider
import io.reactivex.ObservableEmitter
import unnamed.AndroidLocationMapper
import com.google.android.gms.location.LocationCallback
import unnamed.LocationSdkTimeProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import unnamed.toLocationRequest
import unnamed.toOptional

internal class GmsLocationProvider(
    private val mapper: AndroidLocationMapper,
    private val timeProvider: LocationSdkTimeProvider,
    private val appContext: Context,
    private val uiScheduler: Scheduler,
    private val logger: Logger
) : FusedLocationProvider {

    override fun getLocationObservable(config: ProviderConfig.Fused): Observable<InputLocation.AndroidLocation> =
        getAndroidLocationObservable(config)
            .map { androidLocation ->
                val elapsedTimeNs = SystemClock.elapsedRealtimeNanos()
                // The timestamp is taken after filtering, so it can be slightly later than the
                // clock reading the filter used; mapper results are wrapped as optionals so that
                // the next step can drop the ones that are absent.
                mapper.toInputLocation(androidLocation, elapsedTimeNs).toOptional()
            }
            .presentOnlyValues()

    private fun getAndroidLocationObservable(config: ProviderConfig.Fused): Observable<Location> =
        with(AndroidLocationFilter) {
            // The with block brings the filter object's extension function into scope for this
            // chain.
            createLocationObservable(config)
                .filterLocationsWithLogging(
                    type = LocationSource.InputSource.AndroidSource.FusedSource,
                    logger = logger,
                    discardConfig = config.discardConfig,
                    elapsedRealtimeNanos = { SystemClock.elapsedRealtimeNanos() },
                )
        }

    /**
     * Running subscribe and dispose on uiScheduler keeps registration and removal of the callback
     * on the same scheduler.
     */
    private fun createLocationObservable(config: ProviderConfig.Fused): Observable<Location> =
        Observable.create<Location> { emitter -> subscribeLocationUpdates(config, emitter) }
            .subscribeOn(uiScheduler)
            .unsubscribeOn(uiScheduler)

    private fun subscribeLocationUpdates(config: ProviderConfig.Fused, emitter: ObservableEmitter<Location>) {
        val request = config.toLocationRequest()
        // A fresh callback per subscription gives each subscriber its own registration, which its
        // own cancellable later removes.
        val locationCallback = GmsLocationCallback(emitter)
        val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
        // The cancellable is set before the request, so disposing the subscription removes the
        // callback even if the request threw.
        emitter.setCancellable { unsubscribeLocationUpdates(fusedClient, locationCallback, config) }
        val mainLooper = Looper.getMainLooper()
        try {
            // Passing the main looper means location callbacks, and therefore emissions, arrive on
            // the main thread.
            fusedClient.requestLocationUpdates(request, locationCallback, mainLooper)
            logger.warning(
                "subscribed to location provider",
                "request" to "$request",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        } catch (e: RuntimeException) {
            // On a RuntimeException the emitter neither errors nor completes, so downstream simply
            // receives no locations.
            logger.error(
                "LocationProviderSubscription", e,
                "request" to "$request",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        }
    }

    private fun unsubscribeLocationUpdates(
        fusedClient: FusedLocationProviderClient,
        locationCallback: GmsLocationCallback,
        config: ProviderConfig.Fused
    ) {
        try {
            fusedClient.removeLocationUpdates(locationCallback)
            logger.warning(
                "unsubscribed from location provider",
                "type" to "fused(gms)",
                "config" to "$config"
            )
        } catch (e: RuntimeException) {
            logger.error(
                "LocationProviderUnsubscription", e,
                "type" to "fused(gms)",
                "config" to "$config"
            )
        }
    }

    class GmsLocationCallback internal constructor(private val emitter: ObservableEmitter<Location>) : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the most recent location of each result is forwarded; any earlier fixes batched
            // in the same result are not emitted, and a result with no last location emits
            // nothing.
            locationResult.lastLocation?.let { emitter.onNext(it) }
        }
    }
}
