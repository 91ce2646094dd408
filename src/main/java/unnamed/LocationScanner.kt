/*
 * Declares a scanner that turns GSM and Wi-Fi provider configs into an Observable stream of LBS
 * locations.
 */
package unnamed

import io.reactivex.Observable

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

internal interface LocationScanner {

    fun scanLocation(
        gsmConfig: ProviderConfig.YandexLbsGsm,
        wifiConfig: ProviderConfig.YandexLbsWifi,
    ): Observable<Location.InputLocation.YandexLbsLocation>
}
