/*
 * Holds one API name's proxy check results and the selected proxy, which may be null.
 */
package unnamed

import com.yandex.mob.api.model.ProxyInfo

data class MobApiNameAvailabilityReport(
    val apiName: String,
    val checks: List<MobProxyCheckResult>,
    val selectedProxy: ProxyInfo?,
)
