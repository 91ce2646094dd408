package unnamed

import com.yandex.mob.api.model.ProxyInfo
import ru.yandex.yx_mob.pigeon.ProxySelectionData

internal fun ProxyInfo.toPigeonModel(): ProxySelectionData = ProxySelectionData(
    id = mainProxy.id,
    baseUrl = mainProxy.ip.takeIf { isIpConnection && !it.isNullOrBlank() } ?: mainProxy.host,
    host = mainProxy.targetHost,
    ip = mainProxy.ipAddress ?: mainProxy.impressionId,
    isIpConnection = isIpConnection && !mainProxy.ip.isNullOrBlank(),
)
