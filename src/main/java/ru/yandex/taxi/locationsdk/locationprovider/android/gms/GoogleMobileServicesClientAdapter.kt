/*
 * Turns fused location updates from Google Play services into a Flow of platform locations.
 * Collecting the flow registers a callback, and every location of each result goes into the flow.
 * A failed registration ends the flow with that error. Cancelling the collector removes the
 * callback. The adapter's request is first converted into a LocationRequest.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android.gms

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidMobileServicesClientAdapter

/** Fused locations from Google Play services' FusedLocationProviderClient. */
internal class GoogleMobileServicesClientAdapter(
    private val context: Context,
    private val log: Logger,
) : AndroidMobileServicesClientAdapter {

    override fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: AndroidMobileServicesClientAdapter.Request): Flow<Location> = callbackFlow {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A single result can hold several fixes, and they are sent in order.
                // trySendBlocking waits for buffer space rather than dropping a fix.
                locationResult.locations.forEach { trySendBlocking(it) }
            }
        }
        // Callbacks arrive on the main looper. Closing the channel with the error ends the
        // collector's flow with that exception.
        client.requestLocationUpdates(request.toLocationRequest(), callback, Looper.getMainLooper())
            .addOnFailureListener { e ->
                log.error(TAG, e)
                channel.close(e)
            }
        // Suspends until the collector cancels or the channel is closed, including on failure, and
        // then unregisters the callback.
        awaitClose { client.removeLocationUpdates(callback) }
    }

    /**
     * The interval is cut to whole milliseconds, so 1.5 s becomes 1500. A null minInterval keeps
     * the builder's default minimum interval.
     */
    private fun AndroidMobileServicesClientAdapter.Request.toLocationRequest(): LocationRequest =
        LocationRequest.Builder(
            when (priority) {
                AndroidMobileServicesClientAdapter.Request.Priority.HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
                AndroidMobileServicesClientAdapter.Request.Priority.BALANCED_POWER_ACCURACY -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                AndroidMobileServicesClientAdapter.Request.Priority.LOW_POWER -> LocationRequest.PRIORITY_LOW_POWER
                // PASSIVE maps to the no-power priority, which only receives fixes other clients
                // request.
                AndroidMobileServicesClientAdapter.Request.Priority.PASSIVE -> LocationRequest.PRIORITY_NO_POWER
            },
            interval.inWholeMilliseconds,
        )
            .setMinUpdateDistanceMeters(minDistance.inMeters.toFloat())
            .also { builder -> minInterval?.let { builder.setMinUpdateIntervalMillis(it.inWholeMilliseconds) } }
            .build()

    private companion object {
        // The tag that registration failures are logged under.
        const val TAG = "GoogleMobileServicesClient"
    }
}
