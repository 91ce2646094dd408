package unnamed

import com.yandex.mob.api.model.ProxyInfo

/**
 * What the Mob SDK answers for one API name: the selected proxy, and the query parameters,
 * headers and metrica parameters that requests to it carry.
 */
class MobDataResponse(
    val provision: ProxyInfo,
    val config: MobQuery,
    val headers: Map<String, String>,
    val metricaParams: Map<String, String>,
)
