/*
 * Maps a ProxyInfo to ProxySelectionData. It uses baseUrlIp and reports an IP connection only when
 * isIpConnection is set and baseUrlIp is not blank.
 */
package unnamed

import com.yandex.mob.api.model.ProxyInfo
import ru.yandex.yx_mob.pigeon.ProxySelectionData

internal fun ProxyInfo.toPigeonModel(): ProxySelectionData = ProxySelectionData(
    id = proxy.proxyId,
    baseUrl = proxy.baseUrlIp.takeIf { isIpConnection && !it.isNullOrBlank() } ?: proxy.baseUrl,
    host = proxy.host,
    ip = proxy.ip ?: proxy.hostIp,
    isIpConnection = isIpConnection && !proxy.baseUrlIp.isNullOrBlank(),
)
