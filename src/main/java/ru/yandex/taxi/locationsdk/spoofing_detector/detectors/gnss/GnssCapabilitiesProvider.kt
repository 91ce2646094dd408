/*
 * Reports, as a Single, whether the device can deliver GNSS measurements. On Android S and later
 * it reads the location manager's GNSS capabilities. On older versions it waits for the first GNSS
 * status other than 2, and only status 1 counts as support. Errors and a missing location manager
 * both give false, and failures are logged.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss

import io.reactivex.Single

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import ru.yandex.taxi.locationsdk.core.log.Logger
import androidx.core.content.ContextCompat
import unnamed.observeGnssStatus

internal class GnssCapabilitiesProvider(
    private val context: Context,
    private val log: Logger
) {

    /**
     * Errors from either path are logged and replaced with false, so subscribers get a value
     * instead of an error.
     */
    fun isSupported(): Single<Boolean> =
        checkSupport()
            .onErrorReturn {
                log.error("GnssCapabilitiesProvider", it)
                false
            }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun getLocationManager(): LocationManager? =
        runCatching {
            ContextCompat.getSystemService(context, LocationManager::class.java)
        }.onFailure {
            log.error("GnssCapabilitiesProvider", it)
        }.getOrNull()

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun isAvailableApi24to30(): Single<Boolean> =
        getLocationManager()?.let { locationManager ->
            locationManager.observeGnssStatus()
                .filter { status ->
                    // статус 2 не учитываем и ждём следующего статуса
                    when (status) {
                        0, 1 -> true
                        // Status 2 is dropped, so the Single keeps waiting for a later status; if
                        // the stream completes first, first(false) gives false.
                        2 -> false
                        else -> true
                    }
                }
                .map { it == 1 }
                .first(false)
        } ?: Single.just(false)

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @RequiresApi(Build.VERSION_CODES.S)
    private fun hasMeasurements(): Boolean =
        getLocationManager()?.gnssCapabilities?.hasMeasurements() ?: false

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun checkSupport(): Single<Boolean> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Single.fromCallable(::hasMeasurements)
        else isAvailableApi24to30()

    companion object
}
