/*
 * Builds a check order with one phase that holds every configured proxy in config order; the
 * selected proxy is not used.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.domain.ApiNameCheckOrderStrategy.ApiNameAvailabilityCheckOrder

internal class SingleBatchCheckOrderStrategy : ApiNameCheckOrderStrategy {

    override fun buildCheckOrder(
        apiName: String,
        apiNameSelectedProxy: ProxyInfo?,
        apiNameConfigProxies: List<MobProxy>,
    ): ApiNameAvailabilityCheckOrder {
        // Unlike the per-proxy and selected-proxy strategies, an empty config gives one empty
        // phase rather than no phases.
        return ApiNameAvailabilityCheckOrder(
            apiName = apiName,
            checkPhases = listOf(apiNameConfigProxies)
        )
    }
}
