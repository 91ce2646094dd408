/*
 * Builds a check order that puts each configured proxy in its own phase, so proxies are checked
 * one at a time in config order; the selected proxy is not used.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.domain.ApiNameCheckOrderStrategy.ApiNameAvailabilityCheckOrder

internal class PerProxyCheckOrderStrategy : ApiNameCheckOrderStrategy {

    override fun buildCheckOrder(
        apiName: String,
        apiNameSelectedProxy: ProxyInfo?,
        apiNameConfigProxies: List<MobProxy>,
    ): ApiNameAvailabilityCheckOrder {

        if (apiNameConfigProxies.isEmpty()) {
            return ApiNameAvailabilityCheckOrder(
                apiName = apiName,
                checkPhases = emptyList()
            )
        }

        // Example: proxies [A, B, C] give phases [[A], [B], [C]].
        return ApiNameAvailabilityCheckOrder(
            apiName = apiName,
            checkPhases = apiNameConfigProxies
                .map { proxy -> listOf(proxy) }
        )
    }
}
