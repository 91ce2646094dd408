/*
 * Fetches Wi-Fi networks from the provider as a Single, using an empty list as the value when the
 * source yields none.
 */
package unnamed

import io.reactivex.Single
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

fun WifiNetworksProvider.locationsOrEmpty(config: ProviderConfig.YandexLbsWifi, allowScans: Boolean): Single<List<WifiNetwork>> {
    val locations = getNetworks(config, allowScans)
    val single = locations.toSingle(emptyList())
    return single
}
