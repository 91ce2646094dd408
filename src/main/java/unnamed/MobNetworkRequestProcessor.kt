package unnamed

import com.yandex.mob.api.model.ProxyInfo

/**
 * Runs a request to the Mob server through the proxy selected for the "mob" API, with the config
 * and proxy ids as query parameters.
 */
interface MobNetworkRequestProcessor {
    suspend fun <T> process(request: suspend (ProxyInfo, HeaderMap, MobQuery) -> MobLoadState<T>): MobLoadState<T>
}
