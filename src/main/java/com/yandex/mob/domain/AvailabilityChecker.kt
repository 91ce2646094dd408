/*
 * Declares a suspending check that takes query parameters, per-API-name check orders and the
 * currently selected proxies, and returns a list of availability reports.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.ProxyInfo
import unnamed.MobApiNameAvailabilityReport
import unnamed.MobQuery

interface AvailabilityChecker {
    suspend fun checkAvailability(
        mobQueryParams: MobQuery,
        checkOrders: List<ApiNameCheckOrderStrategy.ApiNameAvailabilityCheckOrder>,
        currentSelectedProxies: List<ProxyInfo>,
    ): List<MobApiNameAvailabilityReport>
}
