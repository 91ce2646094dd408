/*
 * Checks proxy availability for several API names phase by phase and shares each host's ping
 * result across all names and phases. checkAvailability walks phase indices. For each name that
 * has no ok result yet, it takes that name's proxies for the current phase, pings each distinct
 * host at most once through checkProxy, and records the result for every name and proxy pair on
 * that host. When no name has a proxy left at the next index, it builds one report per name that
 * received checks.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.network.MobPing
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.yandex.mob.domain.ApiNameCheckOrderStrategy.ApiNameAvailabilityCheckOrder
import unnamed.MobApiNameAvailabilityReport
import unnamed.MobCheckResult
import unnamed.MobProxyCheckResult
import unnamed.MobQuery
import unnamed.MobPingService
import unnamed.hasText

/**
 * Процессор, выполняющий проверку доступности прокси.
 *
 * Особенности процессора:
 * - использование [MobPingService] для выполнения проверки по всем [MobProxy] вне зависимости от [ApiName];
 * - результаты переиспользуются между разными [ApiName], даже если они находятся в различных фазах;
 * - выбор ДАСС происходит по первому прошедшему результату вне зависимости от сервиса;
 * - остановка всех дальнейших проверок по конкретному [ApiName] после получения первого успешного результата.
 */
internal class SharedParallelAvailabilityReportProcessor(
    private val gateway: MobPingService,
    private val headersComposer: MobHeadersComposer,
    private val ioDispatcher: CoroutineDispatcher,
) : AvailabilityChecker {

    override suspend fun checkAvailability(
        mobQueryParams: MobQuery,
        checkOrders: List<ApiNameAvailabilityCheckOrder>,
        currentSelectedProxies: List<ProxyInfo>,
    ): List<MobApiNameAvailabilityReport> {
        // With no orders, nothing is pinged and no reports are built.
        if (checkOrders.isEmpty()) return emptyList()

        // Holds each host's result for the whole call, so a host pinged in an earlier phase or for
        // another name is reused without a new ping.
        val hostResults = ConcurrentHashMap<String, MobProxyCheckResult>()
        // Holds each name's results in phase order; names that never had a proxy checked get no
        // entry and so no report.
        val checkResultsToApiNames =
            ConcurrentHashMap<String, MutableList<MobProxyCheckResult>>(checkOrders.size)
        // Names listed here are skipped from the next phase on, but every pair of the phase that
        // produced their ok result is still recorded.
        val checkResultsHasOneOk = mutableSetOf<String>()

        // Names with fewer phases drop out through getOrNull; with A having 2 phases and B 3,
        // index 2 yields only B's proxies and index 3 ends the loop.
        var phaseIndex = 0
        while (true) {
            val currentProxiesToApiNames = checkOrders.flatMap { order ->
                if (order.apiName in checkResultsHasOneOk) {
                    emptyList()
                } else {
                    order.checkPhases.getOrNull(phaseIndex)?.map { order.apiName to it } ?: emptyList()
                }
            }
            if (currentProxiesToApiNames.isEmpty()) break

            // Grouping by host means one ping per host per phase, made with the proxy of the
            // host's first pair.
            val proxiesToCheck = currentProxiesToApiNames.groupBy { (_, proxy) -> proxy.host }
            proxiesToCheck.keys
                .map { host ->
                    withContext(ioDispatcher) {
                        async {
                            hostResults[host]
                                ?: proxiesToCheck[host]?.firstOrNull()?.let { checkProxy(mobQueryParams, it.second) }
                        }
                    }
                }
                .forEach { deferred ->
                    deferred.await()?.let { checkResult ->
                        val host = checkResult.mobProxy.host
                        // Caching here lets later phases reuse this host's result.
                        hostResults[host] = checkResult
                        proxiesToCheck[host]?.map { (apiName, proxy) ->
                            if (checkResult.checkResult.ok) {
                                checkResultsHasOneOk.add(apiName)
                            }
                            // The copy swaps in this pair's own proxy, because the shared result
                            // carries the proxy that was actually pinged.
                            checkResultsToApiNames.getOrPut(apiName) { mutableListOf() }.add(checkResult.copy(mobProxy = proxy))
                        }
                    }
                }
            phaseIndex++
        }

        // Report order follows ConcurrentHashMap iteration, not the order of checkOrders.
        return checkResultsToApiNames.map { (apiName, checkResults) ->
            // Пытаемся найти первый успешно проверенный результат.
            val selectedCheckResult = checkResults.firstOrNull { it.checkResult.ok }
            // Если не нашли, попытаемся взять ранее выбранный ДАСС.
            val selectedProxy = selectedCheckResult
                ?.let { ProxyInfo(it.mobProxy, it.checkResult.ignoreDns) }
                ?: currentSelectedProxies.find { currentSelectedProxy -> currentSelectedProxy.proxy.apiName == apiName }
            // selectedProxy stays null when no check was ok and no earlier proxy matches the name.
            MobApiNameAvailabilityReport(
                apiName = apiName,
                checks = checkResults,
                selectedProxy = selectedProxy,
            )
        }
    }

    private suspend fun checkProxy(
        mobQueryParams: MobQuery,
        mobProxy: MobProxy,
    ): MobProxyCheckResult {
        val proxyQueryParams = MobQuery(listOf("mobpr" to mobProxy.proxyId))
        val headers = headersComposer.compose()
        val requestQueryParams = mobQueryParams.merge(proxyQueryParams)
        // The first attempt always uses ignoreDns = false.
        val proxyInfo = ProxyInfo(mobProxy, false)
        val firstCheckResult = gateway.requestMobPing(requestQueryParams, headers, proxyInfo)
        // An Unavailable answer fails at once, without a retry, only when hasText() is false;
        // every other non-Available answer falls through to the DNS-ignoring retry.
        return if (firstCheckResult == MobPing.Unavailable && !mobProxy.hasText()) {
            MobProxyCheckResult(
                mobProxy = mobProxy,
                checkResult = MobCheckResult(ok = false, ignoreDns = false),
            )
        } else if (firstCheckResult == MobPing.Available) {
            MobProxyCheckResult(
                mobProxy = mobProxy,
                checkResult = MobCheckResult(ok = true, ignoreDns = false),
            )
        } else {
            // Повторная проверка с игнорированием DNS.
            val secondCheckResult = gateway.requestMobPing(requestQueryParams, headers, ProxyInfo(mobProxy, true))
            // ignoreDns is recorded as true even when the retry fails; ok depends only on the
            // second ping returning Available.
            MobProxyCheckResult(
                mobProxy = mobProxy,
                checkResult = MobCheckResult(
                    ok = secondCheckResult == MobPing.Available,
                    ignoreDns = true,
                ),
            )
        }
    }
}
