package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

interface LocationScanner {

    /**
     * Needs both GSM and Wi-Fi settings and emits YandexLbsLocation values.
     */
    fun scanLocation(
        gsmConfig: ProviderConfig.YandexLbsGsm,
        wifiConfig: ProviderConfig.YandexLbsWifi,
    ): Observable3<Location.InputLocation.YandexLbsLocation>
}
