package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.Oj0
import unnamed.observeGnssStatus
import unnamed.ww4

internal class GnssCapabilitiesProvider(
    private val context: Context,
    private val log: Logger
) {

    fun isSupported(): ww4<Boolean> =
        checkSupport()
            .r {
                log.d("GnssCapabilitiesProvider", it)
                false
            }

    /**
     * A failure to get the service is logged and becomes null, so callers treat it as no location
     * manager.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun getLocationManager(): LocationManager? =
        runCatching {
            Oj0.j(context, LocationManager::class.java)
        }.onFailure {
            log.d("GnssCapabilitiesProvider", it)
        }.getOrNull()

    /**
     * Without a location manager the answer is false and nothing is observed. Only status 1
     * compares as supported in the mapping below.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun isAvailableApi24to30(): ww4<Boolean> =
        getLocationManager()?.let { locationManager ->
            locationManager.observeGnssStatus()
                .O { status ->
                    // статус 2 не учитываем и ждём следующего статуса
                    when (status) {
                        0, 1 -> true
                        2 -> false
                        else -> true
                    }
                }
                .f0 { it == 1 }
                .P(false)
        } ?: ww4.o(false)

    /**
     * Reports false when either the location manager or its capabilities are unavailable.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @RequiresApi(Build.VERSION_CODES.S)
    private fun hasMeasurements(): Boolean =
        getLocationManager()?.gnssCapabilities?.hasMeasurements() ?: false

    /**
     * API 31 (S) and later read the platform GNSS capabilities directly. Older versions infer
     * support from the GNSS status stream instead, because gnssCapabilities is only available from
     * S.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun checkSupport(): ww4<Boolean> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ww4.m(::hasMeasurements)
        else isAvailableApi24to30()

    companion object
}
