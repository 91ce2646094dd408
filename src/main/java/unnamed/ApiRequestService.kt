package unnamed

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.params.MobRemoteNotificationNotifyParams

interface ApiRequestService {
    /**
     * Sends the notify params through the given proxy; outcome comes back as MobLoadState.
     */
    suspend fun send(
        mobSelectedProxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        body: MobRemoteNotificationNotifyParams
    ): MobLoadState<Unit>
}
