/*
 * Builds maps from API name to MobDataResponse for a set of requested API names, based on the
 * currently selected proxies. observeValues recomputes the map on every proxiesFlow emission and
 * never touches the cache. fetchValues runs under the mutex. It reads a cached or freshly built
 * map through selectForApis, and when some requested name has no exact-key entry, it hands off to
 * fillMissingApis, which completes the map and overwrites the cache. clear empties the cache under
 * the same mutex.
 */
package com.yandex.mob.data

import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.domain.MobOtherRequestsHeadersComposer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.ApiValueSource
import unnamed.AvailabilityCheckSource
import unnamed.DefaultConfigProvider
import unnamed.MobDataResponse
import unnamed.MobQuery
import unnamed.SelectedProxiesStorage

/**
 * In-memory implementation of [ApiValueSource].
 * Selects proxies directly from [SelectedProxiesStorage] and caches results in memory.
 *
 * Selection logic:
 * - a proxy matches an API name if its API name is equal to it, or is the API name
 *   followed by "_" and a numeric suffix
 * - APIs without a selected proxy fall back to the proxies of the default configuration
 */
internal class MobProvisionMapMemoryStorage(
    private val defaultConfigProvider: DefaultConfigProvider,
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val configurationProvider: AvailabilityCheckSource,
    private val headersComposer: MobOtherRequestsHeadersComposer,
    private val environment: MobEnvironment,
) : ApiValueSource {

    /**
     * Keyed by the exact set of requested names, so the same names in any order share one entry.
     * It is written only on the fetchValues path and is not invalidated when the selected proxies
     * change; only clear empties it.
     */
    private val selectionCache = mutableMapOf<Set<String>, Map<String, MobDataResponse>>()
    private val mutex = Mutex()

    override fun observeValues(vararg apiNames: String): Flow<Map<String, MobDataResponse>> {
        val keys = apiNames.toSet()
        // conflate lets a slow collector skip intermediate maps, and distinctUntilChanged
        // suppresses maps equal to the previous one.
        return selectedProxiesStorage.proxiesFlow().map { proxies ->
            provisionMap(proxies, keys)
        }.conflate().distinctUntilChanged()
    }

    override suspend fun fetchValues(apiNames: Array<String>): Map<String, MobDataResponse> {
        mutex.withLock {
            val keys = apiNames.toSet()
            val result = selectForApis(keys)
            // Result keys are the proxies' own API names, so a requested "search" served only by
            // "search_2" still counts as missing here and is resolved in fillMissingApis.
            val missing = keys - result.keys
            return if (missing.isNotEmpty()) {
                fillMissingApis(result, missing, keys)
            } else {
                result
            }
        }
    }

    override suspend fun clear() {
        mutex.withLock {
            selectionCache.clear()
        }
    }

    private suspend fun selectForApis(apiNames: Set<String>): Map<String, MobDataResponse> {
        val cached = selectionCache[apiNames]
        if (cached != null) return cached

        val proxies = selectedProxiesStorage.selectedProxies()
        val result = provisionMap(proxies, apiNames)
        selectionCache[apiNames] = result
        return result
    }

    private suspend fun provisionMap(
        proxies: List<ProxyInfo>,
        apiNames: Set<String>,
    ): Map<String, MobDataResponse> = withContext(Dispatchers.Default) {
        // With key "search", the names "search" and "search_12" match, while "search_" fails the
        // length check and "search_a1" fails the digit check.
        val deferred = proxies.filter { proxy ->
            val apiName = proxy.proxy.apiName
            apiNames.any { key ->
                apiName == key || (apiName.startsWith("${key}_") && apiName.length > key.length + 1 &&
                    apiName.substring(key.length + 1).all { it.isDigit() })
            }
        }

        // Entries are keyed by the proxy's API name rather than the requested key, and a later
        // proxy with the same API name replaces an earlier one. queryProxy suspends once per
        // matched proxy.
        deferred.associate { proxyInfo ->
            proxyInfo.proxy.apiName to MobDataResponse(
                proxyInfo,
                queryProxy(proxyInfo),
                headersComposer.compose().map,
                mapOf(
                    MOB_CONFIG_ID to configurationProvider.getProviderName(),
                    MOB_PROXY_ID to proxyInfo.proxy.proxyId,
                ),
            )
        }
    }

    private fun fillMissingApis(
        result: Map<String, MobDataResponse>,
        missing: Set<String>,
        requestedApis: Set<String>,
    ): Map<String, MobDataResponse> {
        // Missing APIs are served by the proxies of the default configuration
        val config = defaultConfigProvider.getConfig(environment)
        // associateBy keeps the last default proxy listed for each API name.
        val defaultProxies = config.proxyList
            .filter { it.apiName in missing }
            .associateBy { it.apiName }

        val fallback = defaultProxies.mapValues { (_, proxy) ->
            MobDataResponse(
                ProxyInfo(proxy, isIpConnection = false),
                MobQuery(emptyList()),
                emptyMap(),
                mapOf(MOB_CONFIG_ID to config.configId, MOB_PROXY_ID to proxy.proxyId),
            )
        }

        val full = buildMap {
            // For each requested name, the lookup order is: exact entry, then the first suffixed
            // entry in result's iteration order, then the default proxy. Names with none of these
            // are left out, and suffixed keys from result are dropped from the returned map.
            requestedApis.forEach { apiName ->
                val entry = result[apiName]
                    ?: result.entries.firstOrNull { (name, _) ->
                        name.startsWith("${apiName}_") && name.length > apiName.length + 1 &&
                            name.substring(apiName.length + 1).all { it.isDigit() }
                    }?.value
                    ?: fallback[apiName]
                if (entry != null) {
                    put(apiName, entry)
                }
            }
        }

        // Replaces the entry stored by selectForApis, so a repeat fetch of the same set returns
        // the completed map without redoing the fallback.
        selectionCache[requestedApis] = full
        return full
    }

    private suspend fun queryProxy(selectedProxy: ProxyInfo): MobQuery {
        // The query uses the check result's configId, while the response metadata in provisionMap
        // uses getProviderName.
        val configId = configurationProvider.getCheckResult().configId
        return MobQuery(
            listOf(
                MOB_CONFIG_ID_QUERY_NAME to configId,
                MOB_PROXY_ID_QUERY_NAME to selectedProxy.proxy.proxyId,
            ),
        )
    }

    /**
     * The first two constants are response metadata keys; the last two are query parameter names.
     */
    private companion object {
        const val MOB_CONFIG_ID = "mobConfigId"
        const val MOB_PROXY_ID = "mobProxyId"
        const val MOB_CONFIG_ID_QUERY_NAME = "mobcf"
        const val MOB_PROXY_ID_QUERY_NAME = "mobpr"
    }
}
