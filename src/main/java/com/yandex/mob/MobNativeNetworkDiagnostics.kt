package com.yandex.mob

import unnamed.HostResolver

/**
 * Answers traceroute with traceRoute's message, and reverseLookup with ping's result for the host.
 */
class MobNativeNetworkDiagnostics : HostResolver {

    override suspend fun traceroute(host: String): String =
        traceRoute(host).message

    override suspend fun reverseLookup(host: String): String =
        ping(host)
}
