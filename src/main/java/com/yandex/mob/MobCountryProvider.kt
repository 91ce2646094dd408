/*
 * Turns location updates into a stream of country codes. Coordinate updates are reverse-geocoded
 * on the injected dispatcher through one lazily built Geocoder. A host-name update is turned into
 * a code from the host string instead. Below API 33 the blocking Geocoder call is used; on 33 and
 * later, the listener-based call is bridged into a suspension. Lookup errors and empty answers
 * become SdkResult.Failure values rather than exceptions, and consecutive results that compare
 * equal are dropped.
 */
package com.yandex.mob

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CountryIso
import unnamed.CountryProvider
import unnamed.LocationProvider
import unnamed.SdkResult

class MobCountryProvider(
    private val context: Context,
    private val mobLocationProvider: LocationProvider,
    private val dispatcher: CoroutineDispatcher
) : CountryProvider {

    /**
     * The synchronized lazy builds the Geocoder only once, on the first lookup, even when lookups
     * run on several dispatcher threads.
     */
    private val geocoder: Geocoder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createGeocoder() }

    private fun createGeocoder() = Geocoder(context, Locale.getDefault())

    /**
     * Running on the dispatcher matters below API 33, where the geocoder call blocks the calling
     * thread until it answers.
     */
    private suspend fun computeIso(lat: Double, lon: Double): SdkResult =
        withContext(dispatcher) {
            try {
                // Only one address is requested, so the country comes from the geocoder's best
                // match.
                val result = geocoder.getFromLocationCompat(lat, lon, 1)
                // Addresses with a blank country code are skipped; an empty or all-blank list
                // falls through to the EmptyResponse failure.
                val countryLookupResult = result?.firstOrNull { it.countryCode.isNotBlank() }
                if (countryLookupResult != null) {
                    SdkResult.Success(
                        info = CountryIso(iso = countryLookupResult.countryCode),
                    )
                } else {
                    SdkResult.Failure(
                        errorDomain = "EmptyResponse",
                        errorDescription = "Geocoder response is empty"
                    )
                }
            } catch (e: Exception) {
                // An error from the listener path arrives here as an exception. The exception's
                // class name becomes the domain, and a null message becomes an empty description.
                SdkResult.Failure(
                    errorDomain = e.javaClass.name,
                    errorDescription = e.message.orEmpty()
                )
            }
        }

    @Suppress("DEPRECATION")
    private suspend fun Geocoder.getFromLocationCompat(
        lat: Double,
        lon: Double,
        maxResults: Int,
    ): List<Address> {
        // A null answer from either call is turned into an empty list, so the caller only has to
        // handle emptiness.
        return if (Build.VERSION.SDK_INT < 33) {
            getFromLocation(lat, lon, maxResults)
                ?: emptyList()
        } else {
            getFromLocationAsync(lat, lon, maxResults)
                ?: emptyList()
        }
    }

    /**
     * The coroutine is suspended until the listener resumes it, with either the addresses or an
     * exception.
     */
    @RequiresApi(33)
    private suspend fun Geocoder.getFromLocationAsync(
        lat: Double,
        lon: Double,
        maxResults: Int,
    ): List<Address> = suspendCoroutine { continuation ->
        getFromLocation(
            lat, lon, maxResults, GeocodeResultListener(continuation)
        )
    }

    /**
     * onError wraps the geocoder's message in an Exception, so the caller's catch turns it into a
     * Failure.
     */
    private class GeocodeResultListener(
        private val continuation: Continuation<List<Address>>
    ) :
        Geocoder.GeocodeListener {

        override fun onGeocode(result: MutableList<Address>) {
            continuation.resumeWith(Result.success(result))
        }

        override fun onError(errorMessage: String?) {
            continuation.resumeWith(Result.failure(Exception(errorMessage)))
        }
    }

    override fun countryInfoFlow(): Flow<SdkResult> =
        mobLocationProvider
            .locationUpdatesFlow()
            .map {
                // A host-name update keeps at most two leading characters, upper-cased: "de.host"
                // gives "DE", and a null host gives an empty code.
                when (it) {
                    is LocationInfo.Coordinates ->
                        computeIso(lat = it.lat, lon = it.lng)
                    is LocationInfo.HostName ->
                        SdkResult.Success(
                            info = CountryIso(iso = it.host.orEmpty().take(2).uppercase()),
                        )
                }
            }
            .distinctUntilChanged()
}
