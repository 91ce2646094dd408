package unnamed

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.ProxyInfo

/**
 * The Mob server's data requests through a proxy: the recent notifications and the config.
 */
interface DataGateway {
    suspend fun <T> request(
        proxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        listener: MobResponseListener<T>,
    ): MobLoadState<T>

    suspend fun requestConfig(
        proxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        params: MobConfigParams,
    ): MobLoadState<MobConfig>
}
