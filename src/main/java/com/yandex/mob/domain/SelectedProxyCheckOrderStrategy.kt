/*
 * Builds a two-phase check order: the first phase holds the selected proxy and the first
 * configured proxy, and the second holds every remaining configured proxy.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.domain.ApiNameCheckOrderStrategy.ApiNameAvailabilityCheckOrder

internal class SelectedProxyCheckOrderStrategy : ApiNameCheckOrderStrategy {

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
        // Only the proxy inside the selection is compared; a null selection falls through to the
        // else branch.
        val selectedProxy = apiNameSelectedProxy?.proxy
        val first = apiNameConfigProxies.first()

        val firstPhase = when {
            // совпало
            first == selectedProxy && selectedProxy != null -> listOf(selectedProxy)
            // выбранный прокси не первый — проверяем оба
            selectedProxy != null -> listOf(selectedProxy, first)
            // выбранного прокси нет
            else -> listOf(first)
        }
        // Removes first-phase proxies by equality, so [A, B, C] with B selected gives [[B, A],
        // [C]]; a single matching proxy leaves an empty second phase.
        val secondPhase = apiNameConfigProxies.filterNot(firstPhase::contains)
        return ApiNameAvailabilityCheckOrder(
            apiName = apiName,
            checkPhases = listOf(firstPhase, secondPhase)
        )
    }
}
