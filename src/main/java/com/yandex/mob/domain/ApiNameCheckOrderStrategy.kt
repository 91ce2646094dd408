/*
 * Defines how the proxies configured for one API name are grouped into ordered check phases, where
 * each phase is a list of proxies.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo

interface ApiNameCheckOrderStrategy {
    fun buildCheckOrder(
        apiName: String,
        apiNameSelectedProxy: ProxyInfo?,
        apiNameConfigProxies: List<MobProxy>,
    ): ApiNameAvailabilityCheckOrder

    data class ApiNameAvailabilityCheckOrder(
        val apiName: String,
        val checkPhases: List<List<MobProxy>>,
    )
}
