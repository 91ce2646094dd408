package ru.yandex.taxi.locationsdk.core.api

import unnamed.EventStream

interface LocationProviderFactory {

    /**
     * One stream serves both GSM and Wi-Fi, so both configs are passed together.
     */
    fun createYandexLbsLocation(
        gsmConfig: ProviderConfig.GsmConfig,
        wifiConfig: ProviderConfig.WifiConfig
    ): EventStream<Location.InputLocation.YandexLbsLocation>

    fun createAndroidLocationByType(
        type: LocationSource.InputSource.AndroidSource,
        providerConfig: ProviderConfig.AndroidConfig
    ): EventStream<Location.InputLocation.AndroidLocation>

    /**
     * No source type is passed; the fused config alone selects this provider.
     */
    fun createAndroidLocationByConfig(
        providerConfig: ProviderConfig.FusedConfig
    ): EventStream<Location.InputLocation.AndroidLocation>
}
