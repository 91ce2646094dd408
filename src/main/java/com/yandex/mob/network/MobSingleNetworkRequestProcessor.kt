/*
 * Sends a single Mob request through the proxy chosen by mobProxy, with the query built by
 * mobQuery. The retry processor uses the same two helpers, so both processors choose the proxy and
 * query the same way.
 */
package com.yandex.mob.network

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.data.selectedProxy
import unnamed.AvailabilityCheckSource
import unnamed.HeaderMap
import unnamed.MobLoadState
import unnamed.MobNetworkRequestProcessor
import unnamed.MobQuery
import unnamed.SelectedProxiesStorage

/**
 * One attempt through the selected "mob" proxy (the config's first "mob" proxy while none is
 * selected).
 */
internal class MobSingleNetworkRequestProcessor(
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val availabilityCheckSource: AvailabilityCheckSource,
) : MobNetworkRequestProcessor {
    override suspend fun <T> process(request: suspend (ProxyInfo, HeaderMap, MobQuery) -> MobLoadState<T>): MobLoadState<T> {
        val proxy = mobProxy(selectedProxiesStorage, availabilityCheckSource)
        // Headers start empty here; the request lambda adds the SDK's own headers.
        return request(proxy, HeaderMap(emptyMap()), mobQuery(availabilityCheckSource, proxy))
    }
}

internal const val MOB_API_NAME = "mob"

/**
 * Prefers the stored selection for the "mob" API. Otherwise it wraps the first "mob" check result
 * as a non-IP connection. first throws NoSuchElementException when no such result exists.
 */
internal suspend fun mobProxy(storage: SelectedProxiesStorage, configuration: AvailabilityCheckSource): ProxyInfo =
    storage.selectedProxy(MOB_API_NAME)
        ?: ProxyInfo(configuration.getCheckResults().first { it.apiName == MOB_API_NAME }, false)

/**
 * The provider name goes under "mobcf" and the chosen proxy's id under "mobpr".
 */
internal suspend fun mobQuery(configuration: AvailabilityCheckSource, proxy: ProxyInfo): MobQuery =
    MobQuery(listOf("mobcf" to configuration.getProviderName(), "mobpr" to proxy.proxy.proxyId))
