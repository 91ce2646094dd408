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

private fun AndroidLocationProviderType.asLocationManagerProviderName() =
    when (this) {
        AndroidLocationProviderType.GPS -> LocationManager.GPS_PROVIDER
        AndroidLocationProviderType.NETWORK -> LocationManager.NETWORK_PROVIDER
        AndroidLocationProviderType.PASSIVE -> LocationManager.PASSIVE_PROVIDER
        AndroidLocationProviderType.FUSED -> LocationManager.FUSED_PROVIDER
    }

private fun LocationManagerAdapter.Request.asLocationRequestCompat(): LocationRequestCompat {
    // Without an interval, Long.MAX_VALUE is LocationRequestCompat's passive interval: the request
    // only receives locations that other requests trigger.
    val interval = interval?.inWholeMilliseconds
        ?: Long.MAX_VALUE

    return LocationRequestCompat.Builder(interval)
        .setMinUpdateDistanceMeters(minDistance.valueMeters.toFloat())
        .setQuality(quality.asLocationRequestCompatQuality())
        .also { builder ->
            // Without an explicit interval the minimum interval falls back to the default one
            val minInterval = if (this.interval != null) {
                // With an explicit interval, a null minimum stays null and the builder's own
                // default minimum applies.
                minInterval
            } else {
                minInterval ?: AndroidLocationUpdatesRequest.defaultMinInterval
            }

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
        // Each location is forwarded with trySendBlocking, which blocks the executor thread while
        // the channel buffer is full.
        val listener = LocationListenerCompat(this::trySendBlocking)

        try {
            LocationManagerCompat.requestLocationUpdates(
                this@requestLocationUpdates,
                provider,
                request,
                executor,
                listener,
            )

            onLocationUpdatesRequested()
        } catch (ex: Throwable) {
            // The callback decides whether a registration failure ends the flow; returning false
            // leaves it open with no updates until the collector cancels.
            if (onRequestLocationUpdatesFailureClose(ex)) {
                channel.close(ex)
            }
        }

        // awaitClose keeps the flow alive until cancellation or close, then removes the listener;
        // removal failures are reported, not rethrown.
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
