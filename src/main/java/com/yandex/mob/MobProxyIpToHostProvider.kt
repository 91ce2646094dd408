/*
 * Maps an IP back to the host names of checked proxies using it, blocking the caller while results
 * are fetched.
 */
package com.yandex.mob

import kotlinx.coroutines.runBlocking
import unnamed.AvailabilityCheckSource
import unnamed.IpHostProvider

class MobProxyIpToHostProvider(
    private val configurationProvider: AvailabilityCheckSource,
) : IpHostProvider {

    override fun hostsFor(ip: String): List<String> = runBlocking {
        val proxies = configurationProvider.getCheckResults()
        val hosts = mutableListOf<String>()

        // Each match adds its host, then its default host if set; duplicates stay.
        proxies.filter { it.hostIp == ip }.onEach {
            hosts.add(it.host)
            it.ipDefaultHost?.let(hosts::add)
        }

        hosts
    }
}
