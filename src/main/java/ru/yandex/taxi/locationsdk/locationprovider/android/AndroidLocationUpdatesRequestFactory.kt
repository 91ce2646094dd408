/*
 * Builds AndroidLocationUpdatesRequest values in one of two ways. The first takes a single
 * provider type and maps it to a quality. The second, for fused use, takes a quality and an
 * ordered list of fused backends chosen by two flags. Both paths replace a null minDistance with
 * Distance.zero, so the request they build never lacks a distance. The first path passes neither
 * minInterval nor a fused order. The second passes neither restartOnTimeout nor includePassive, so
 * the constructor's values apply for those.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

import kotlin.time.Duration
import unnamed.Distance

internal object AndroidLocationUpdatesRequestFactory {
    /**
     * Создает [AndroidLocationUpdatesRequest] с основным провайдером -- [providerType]
     */
    fun create(
        providerType: AndroidLocationProviderType,
        interval: Duration,
        minDistance: Distance?,
        restartOnTimeout: AndroidLocationUpdatesRequest.RestartOnTimeout?,
        discardConfig: AndroidLocationUpdatesRequest.DiscardConfig,
        includePassive: Boolean
    ): AndroidLocationUpdatesRequest {
        // minInterval is null here, so the LocationManager mapping uses only interval for
        // non-passive quality. With no fused order given, selectFusedProvider falls back to
        // defaultFusedProviderOrder. Example: NETWORK with minDistance null gives
        // BALANCED_POWER_ACCURACY and Distance.zero.
        val request = AndroidLocationUpdatesRequest(
            interval = interval,
            minInterval = null,
            minDistance = minDistance ?: Distance.zero,
            quality = providerType.toClientQuality(),
            restartOnTimeout = restartOnTimeout,
            discardConfig = discardConfig,
            includePassive = includePassive
        )

        return request
    }

    /**
     * Создает [AndroidLocationUpdatesRequest] с основным fused-провайдером
     */
    fun createWithProviderOrder(
        interval: Duration,
        minDistance: Distance?,
        fastestInterval: Duration?,
        quality: AndroidLocationUpdatesRequest.Quality,
        preferHms: Boolean,
        allowLocationManager: Boolean,
        discardConfig: AndroidLocationUpdatesRequest.DiscardConfig
    ): AndroidLocationUpdatesRequest {
        // Four fixed orders; selectFusedProvider takes the first available entry, so the position
        // in each list is the priority.
        val fusedPreferenceOrderWithLm =
            listOf(
                AndroidFusedLocationProviderType.MobileServicesClient.Google,
                AndroidFusedLocationProviderType.MobileServicesClient.Huawei,
                AndroidFusedLocationProviderType.LocationManager
            )

        val fusedPreferenceOrderWithLmHms =
            listOf(
                AndroidFusedLocationProviderType.MobileServicesClient.Huawei,
                AndroidFusedLocationProviderType.MobileServicesClient.Google,
                AndroidFusedLocationProviderType.LocationManager
            )

        // Orders without LocationManager: if no mobile services client is available, selection
        // yields null and the resulting flow is empty.
        val fusedPreferenceOrder =
            listOf(
                AndroidFusedLocationProviderType.MobileServicesClient.Google,
                AndroidFusedLocationProviderType.MobileServicesClient.Huawei
            )

        val fusedPreferenceOrderHms =
            listOf(
                AndroidFusedLocationProviderType.MobileServicesClient.Huawei,
                AndroidFusedLocationProviderType.MobileServicesClient.Google,
            )

        // The four flag combinations each pick one list. Example: preferHms=true and
        // allowLocationManager=false gives Huawei, then Google, with no LocationManager fallback.
        val fusedProviderOrder = when {
            preferHms && allowLocationManager -> fusedPreferenceOrderWithLmHms
            preferHms && !allowLocationManager -> fusedPreferenceOrderHms
            !preferHms && allowLocationManager -> fusedPreferenceOrderWithLm
            else -> fusedPreferenceOrder
        }

        // fastestInterval becomes minInterval. It is passed through unchanged to both the
        // LocationManager and mobile services mappings.
        val request = AndroidLocationUpdatesRequest(
            interval = interval,
            minInterval = fastestInterval,
            minDistance = minDistance ?: Distance.zero,
            quality = quality,
            fusedProviderPreferenceOrder = fusedProviderOrder,
            discardConfig = discardConfig
        )
        return request
    }

    /**
     * No provider type maps to Quality.PASSIVE. PASSIVE and NETWORK both become
     * BALANCED_POWER_ACCURACY, while GPS and FUSED become HIGH_ACCURACY.
     */
    private fun AndroidLocationProviderType.toClientQuality(): AndroidLocationUpdatesRequest.Quality {
        return when (this) {
            AndroidLocationProviderType.GPS -> AndroidLocationUpdatesRequest.Quality.HIGH_ACCURACY
            AndroidLocationProviderType.NETWORK -> AndroidLocationUpdatesRequest.Quality.BALANCED_POWER_ACCURACY
            AndroidLocationProviderType.PASSIVE -> AndroidLocationUpdatesRequest.Quality.BALANCED_POWER_ACCURACY
            AndroidLocationProviderType.FUSED -> AndroidLocationUpdatesRequest.Quality.HIGH_ACCURACY
        }
    }
}
