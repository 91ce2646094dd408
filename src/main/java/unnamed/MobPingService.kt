/*
 * Suspending call that requests a MobPing for a query, headers and selected proxy.
 */
package unnamed

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.network.MobPing

public interface MobPingService {
    public suspend fun requestMobPing(
        query: MobQuery,
        headers: HeaderMap,
        mobSelectedProxy: ProxyInfo,
    ): MobPing
}
