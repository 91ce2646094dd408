package unnamed

import io.reactivex.Maybe
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

/** The Wi-Fi networks around, for LBS requests; completes empty when none can be had. */
interface WifiNetworksProvider {
    fun getNetworks(config: ProviderConfig.YandexLbsWifi, allowScans: Boolean): Maybe<List<WifiNetwork>>
}
