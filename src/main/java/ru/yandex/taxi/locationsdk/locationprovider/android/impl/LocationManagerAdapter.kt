/*
 * Turns a provider type and request settings into a cold Flow of platform Location updates. The
 * adapter maps the request to a LocationRequestCompat and the provider to a LocationManager name.
 * The private LocationManager extension then registers a listener inside callbackFlow each time
 * the flow is collected, reporting each step through logging callbacks. Listener callbacks are
 * posted to the main looper, and cancelling collection removes the listener. A failed registration
 * closes the flow with that error, because the adapter's failure callback returns true.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android.impl

import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationProviderType
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationUpdatesRequest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlin.time.Duration
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.Distance

private fun AndroidLocationProviderType.asLocationManagerProviderName() =
    when (this) {
        AndroidLocationProviderType.GPS -> LocationManager.GPS_PROVIDER
        AndroidLocationProviderType.NETWORK -> LocationManager.NETWORK_PROVIDER
        AndroidLocationProviderType.PASSIVE -> LocationManager.PASSIVE_PROVIDER
        AndroidLocationProviderType.FUSED -> LocationManager.FUSED_PROVIDER
    }

private fun LocationManagerAdapter.Request.asLocationRequestCompat(): LocationRequestCompat {
    // A null interval becomes Long.MAX_VALUE, the value LocationRequestCompat uses as its passive
    // interval.
    val interval = interval?.inWholeMilliseconds
        ?: Long.MAX_VALUE

    return LocationRequestCompat.Builder(interval)
        .setMinUpdateDistanceMeters(minDistance.inMeters.toFloat())
        .setQuality(quality.asLocationRequestCompatQuality())
        .also { builder ->
            // Without an explicit interval the minimum interval falls back to the default one
            val minInterval = if (this.interval != null) {
                minInterval
            } else {
                minInterval ?: AndroidLocationUpdatesRequest.defaultMinInterval
            }

            // Example: interval null and minInterval null gives defaultMinInterval. Interval 5 s
            // and minInterval null sets nothing, so the builder keeps its own minimum.
            // inWholeMilliseconds truncates, so 1.9 ms becomes 1.
            minInterval?.let { builder.setMinUpdateIntervalMillis(it.inWholeMilliseconds) }
        }
        .build()
}

private fun LocationManagerAdapter.Request.Quality.asLocationRequestCompatQuality(): Int {
    return when (this) {
        LocationManagerAdapter.Request.Quality.HIGH_ACCURACY ->
            LocationRequestCompat.QUALITY_HIGH_ACCURACY
        LocationManagerAdapter.Request.Quality.BALANCED_POWER_ACCURACY ->
            LocationRequestCompat.QUALITY_BALANCED_POWER_ACCURACY
        LocationManagerAdapter.Request.Quality.LOW_POWER ->
            LocationRequestCompat.QUALITY_LOW_POWER
    }
}

/**
 * Each collection registers its own listener, so two collectors mean two registrations. The
 * listener pushes every Location into the flow's channel.
 */
@Throws(SecurityException::class)
private fun LocationManager.requestLocationUpdates(
    provider: String,
    request: LocationRequestCompat,
    executor: Executor,
    onLocationUpdatesRequested: () -> Unit,
    onLocationUpdatesRemoved: () -> Unit,
    onRequestLocationUpdatesFailureClose: (Throwable) -> Boolean,
    onRemoveLocationUpdatesFailure: (Throwable) -> Unit,
): Flow<Location> {
    return callbackFlow {
        val listener = LocationListenerCompat(this::trySendBlocking)

        try {
            LocationManagerCompat.requestLocationUpdates(
                this@requestLocationUpdates,
                provider,
                request,
                executor,
                listener,
            )

            // Logged only when registration returned without throwing.
            onLocationUpdatesRequested()
        } catch (ex: Throwable) {
            // If this returns false, the flow stays open without updates until the collector
            // cancels.
            if (onRequestLocationUpdatesFailureClose(ex)) {
                channel.close(ex)
            }
        }

        // callbackFlow requires this suspension, or it fails when the block ends. It also runs
        // after the close at the failure branch, so removal is attempted even for a listener that
        // was never registered. Removal errors go to the callback instead of the collector.
        awaitClose {
            try {
                LocationManagerCompat.removeUpdates(this@requestLocationUpdates, listener)
                onLocationUpdatesRemoved()
            } catch (ex: Throwable) {
                onRemoveLocationUpdatesFailure(ex)
            }
        }
    }
}

/**
 * Location updates of one platform provider through the LocationManager, delivered on the main
 * thread.
 */
internal class LocationManagerAdapter(
    private val context: Context,
    private val log: Logger,
) {
    internal data class Request(
        val provider: AndroidLocationProviderType,
        val interval: Duration?,
        val minInterval: Duration?,
        val minDistance: Distance,
        val quality: Quality,
    ) {
        enum class Quality { HIGH_ACCURACY, BALANCED_POWER_ACCURACY, LOW_POWER }
    }

    /**
     * Resolved on first use, so isProviderEnabled and requestLocationUpdates are where a missing
     * location service surfaces as IllegalStateException.
     */
    private val locationManager: LocationManager by lazy {
        ContextCompat.getSystemService(context, LocationManager::class.java)
            ?: throw IllegalStateException("Location service is not supported")
    }

    fun isProviderEnabled(provider: AndroidLocationProviderType): Boolean =
        locationManager.isProviderEnabled(provider.asLocationManagerProviderName())

    @Throws(SecurityException::class, IllegalStateException::class)
    fun requestLocationUpdates(request: Request): Flow<Location> {
        val provider = request.provider.asLocationManagerProviderName()
        // Every listener callback is posted to this handler, so Locations are sent into the flow
        // from the main thread.
        val mainThread = Handler(Looper.getMainLooper())
        return locationManager.requestLocationUpdates(
            provider,
            request.asLocationRequestCompat(),
            Executor { mainThread.post(it) },
            onLocationUpdatesRequested = { log.warning("subscribed to location provider", "provider" to provider, "request" to request.toString()) },
            onLocationUpdatesRemoved = { log.warning("unsubscribed from location provider", "provider" to provider) },
            onRequestLocationUpdatesFailureClose = { e -> log.error("LocationProviderSubscription", e, "provider" to provider); true },
            onRemoveLocationUpdatesFailure = { e -> log.error("LocationProviderUnsubscription", e, "provider" to provider) },
        )
    }
}
