/*
 * Resolves host names from an in-memory host-to-IP map of proxies. init() fills it from the stored
 * config and starts a background collector that adds later config updates. Until init() runs,
 * resolve() returns an empty list.
 */
package com.yandex.mob

import com.yandex.mob.api.model.MobProxy
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import unnamed.ConfigDataStorage
import unnamed.DnsResolver
import unnamed.ScopeDelegate

class MobProxiesDns(
    private val scopeDelegate: ScopeDelegate,
    private val mobConfigStorage: ConfigDataStorage,
) : DnsResolver {

    /**
     * The config collector writes to this map while resolve() may read it at the same time.
     */
    private val resolvedHosts = ConcurrentHashMap<String, String>()

    private fun cacheProxy(proxy: MobProxy) {
        // Proxies without an IP are skipped. A later entry for the same host replaces the earlier
        // IP.
        proxy.hostIp?.let {
            resolvedHosts[proxy.host] = it
        }
    }

    @Throws(UnknownHostException::class)
    override fun resolve(host: String): List<InetAddress> {
        // A host missing from the map gives an empty list, not an exception.
        return resolvedHosts[host]?.let { listOf(InetAddress.getByName(it)) }.orEmpty()
    }

    // Fills the cache from the stored config, then keeps it updated on config changes.
    override suspend fun init() {
        mobConfigStorage.getConfig()?.proxyList?.forEach(::cacheProxy)
        scopeDelegate.launch {
            // Errors in the config stream are swallowed, which ends the updates. Entries are only
            // added or replaced, never removed.
            mobConfigStorage.observeConfig()
                .map { it.proxyList }
                .catch { }
                .collect { it.forEach(::cacheProxy) }
        }
    }
}
