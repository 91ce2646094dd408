/*
 * Declares three ways to build location streams: one for Yandex LBS from optional GSM and Wi-Fi
 * configs, and two for Android locations. The Android streams are chosen either by source type
 * plus an Android config, or by a Fused config alone.
 */
package ru.yandex.taxi.locationsdk.core.api

import io.reactivex.Observable

internal interface LocationProviderFactory {

    fun createYandexLbsLocation(
        gsmConfig: ProviderConfig.YandexLbsGsm?,
        wifiConfig: ProviderConfig.YandexLbsWifi?
    ): Observable<Location.InputLocation.YandexLbsLocation>

    fun createAndroidLocationByType(
        type: LocationSource.InputSource.AndroidSource,
        providerConfig: ProviderConfig.Android
    ): Observable<Location.InputLocation.AndroidLocation>

    fun createAndroidLocationByConfig(
        providerConfig: ProviderConfig.Fused
    ): Observable<Location.InputLocation.AndroidLocation>
}
