/*
 * Supplies Android platform location fixes as an Rx stream for one chosen source (GPS, network or
 * passive). `observeLocations` builds a raw stream that registers a `LocationManager` listener on
 * `uiScheduler`, and adds an optional timeout-and-resubscribe wrapper. `AndroidLocationFilter`
 * then screens the fixes using the config's discard settings. Fixes that pass are mapped into SDK
 * input locations. Disposing the subscription removes the listener, again on `uiScheduler`, so
 * registration and removal happen on the same scheduler.
 */
package ru.yandex.taxi.locationsdk.support.android

import io.reactivex.Observable
import io.reactivex.Scheduler

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.android.filter.AndroidLocationFilter
import io.reactivex.ObservableEmitter
import androidx.annotation.Keep
import unnamed.AndroidLocationMapper
import unnamed.LocationSdkTimeProvider
import unnamed.toOptional

internal class AndroidLocationProvider(
        private val locationMapper: AndroidLocationMapper,
        private val timeProvider: LocationSdkTimeProvider,
        private val context: Context,
        private val uiScheduler: Scheduler,
        private val logger: Logger
) {

    private fun createFilteredObservable(type: InputSource.AndroidSource, config: ProviderConfig.Android): Observable<Location> {
        val observable = createLocationObservable(type, config)

        // The filter gets a clock lambda instead of a fixed value, so elapsed-realtime nanos are
        // read fresh each time it checks a location.
        return with(AndroidLocationFilter) { observable.filterLocationsWithLogging(type, logger,
                config.discardConfig) { SystemClock.elapsedRealtimeNanos() } }
    }

    private fun createLocationObservable(type: InputSource.AndroidSource, config: ProviderConfig.Android): Observable<Location> {
        val baseObservable = Observable
                .create<Location> { emitter ->
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    // A missing location service is the only case that ends the stream with an
                    // error; subscription failures further down are only logged.
                    if (locationManager == null) {
                        emitter.onError(RuntimeException("Location service is not supported"))
                        return@create
                    }
                    val listener: LocationListener = LocationEmitterListener(emitter)
                    // The cancellable is set before requesting updates, so disposing at any point
                    // afterwards still unregisters the listener; removal failures are logged
                    // instead of thrown.
                    emitter.setCancellable {
                        try {
                            locationManager.removeUpdates(listener)
                            logger.warning("unsubscribed from location provider",
                                    "type" to type.toString(),
                                    "config" to config.toString())
                        } catch (x: RuntimeException) {
                            logger.error("LocationProviderUnsubscription",
                                    x,
                                    "type" to type.toString(),
                                    "config" to config.toString())
                        }
                    }
                    // Failures while requesting updates, for example a `SecurityException` when
                    // permission is missing, are logged and not passed to the emitter. The stream
                    // then emits nothing, unless a retry timeout later resubscribes.
                    try {
                        val providerName = getProviderName(type)
                        // An unknown source or a provider absent on the device leaves the stream
                        // open and silent. If `retryTimeoutMs` is set, it eventually times out and
                        // resubscribes.
                        if (providerName != null && locationManager.allProviders.contains(providerName)) {
                            // A null `minDistanceM` means no distance threshold, so updates arrive
                            // purely on `intervalMs`.
                            locationManager.requestLocationUpdates(providerName, config.intervalMs, config.minDistanceM
                                    ?: 0.0f, listener)
                            logger.warning("subscribed to location provider",
                                    "provider" to providerName,
                                    "type" to type.toString(),
                                    "config" to config.toString())
                        } else {
                            logger.verbose("Provider does not exist",
                                    "type" to type.toString())
                        }
                    } catch (x: RuntimeException) {
                        logger.error("LocationProviderSubscription",
                                x,
                                "type" to type.toString(),
                                "config" to config.toString())
                    }
                }
                .subscribeOn(uiScheduler)
                .unsubscribeOn(uiScheduler)

        // The configured timeout is raised to at least 10000 ms. A `retryTimeoutMs` of 3000
        // becomes 10000, while 15000 stays 15000. With no `retryTimeoutMs` there is no timeout at
        // all.
        return config.retryTimeoutMs?.let { timeout ->
            baseObservable.retryOnTimeoutWithDelay(maxOf(timeout, 10000), config.retryDelayMs, TimeUnit.MILLISECONDS, uiScheduler)
        } ?: baseObservable
    }

    /**
     * Observable which passes all items from this observable and resubscribes to it
     * if the error is a timeout error
     *
     * @param timeout time before timeout error
     * @param delay delay between this observable unsubscription and resubscription
     */
    private fun <T> Observable<T>.retryOnTimeoutWithDelay(timeout: Long, delay: Long, timeUnit: TimeUnit, scheduler: Scheduler) =
            this.timeout(timeout, timeUnit, scheduler)
                    .retryWhen {
                        // Each error is mapped here: a timeout becomes a timer whose single tick
                        // after `delay` triggers resubscription, and any other error is re-emitted
                        // to end the stream.
                        it.switchMap {
                            if (it is TimeoutException)
                                Observable.timer(delay, timeUnit, scheduler)
                            else
                                Observable.error(it)
                        }
                    }

    /**
     * Any `AndroidSource` other than the three mapped ones yields null, which the subscriber
     * treats as a nonexistent provider.
     */
    private fun getProviderName(type: InputSource.AndroidSource): String? {
        return when (type) {
            InputSource.AndroidSource.GpsSource -> LocationManager.GPS_PROVIDER
            InputSource.AndroidSource.NetworkSource -> LocationManager.NETWORK_PROVIDER
            InputSource.AndroidSource.PassiveSource -> LocationManager.PASSIVE_PROVIDER
            else -> {
                logger.error("AndroidLocationProvider", Exception("Unsupported location type"), "type" to type.toString())
                null
            }
        }
    }

    /**
     * Each filtered fix is converted with the current elapsed-realtime nanos. The mapper result is
     * wrapped by `toOptional` and passed through `presentOnlyValues`, so the caller receives
     * `AndroidLocation` values only.
     */
    fun observeLocations(type: InputSource.AndroidSource, config: ProviderConfig.Android): Observable<InputLocation.AndroidLocation> = createFilteredObservable(type, config)
            .map {
                locationMapper.toInputLocation(it, SystemClock.elapsedRealtimeNanos()).toOptional()
            }.presentOnlyValues()

    /**
     * Only location changes reach the emitter; provider enable, disable and status callbacks are
     * deliberately ignored and never end the stream.
     */
    private class LocationEmitterListener(private val emitter: ObservableEmitter<Location>) : LocationListener {
        override fun onLocationChanged(location: Location) {
            emitter.onNext(location)
        }

        override fun onProviderDisabled(provider: String) {

        }

        override fun onProviderEnabled(provider: String) {

        }

        @Keep
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

        }
    }
}
