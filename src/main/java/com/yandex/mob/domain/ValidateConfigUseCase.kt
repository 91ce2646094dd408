/*
 * Validates each proxy in a config and returns proxy and cause pairs for the failing proxies only.
 * The required host and base URL are checked first, and the optional IP pair is checked only when
 * the required pair passes. Each pair is parsed through the factory, must share a host and must
 * carry no query.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobProxy
import unnamed.ApiClientFactory

class ValidateConfigUseCase(
    private val factory: ApiClientFactory,
) {

    fun validateConfig(config: MobConfig) = config.proxyList
        .asSequence()
        .map { proxy -> proxy to (checkRequiredUrls(proxy) ?: checkOptionalUrls(proxy)) }
        .filter { (_, maybeInvalidCause) -> maybeInvalidCause != null }
        .map { (mobProxy, cause) -> mobProxy to cause as InvalidCause }
        .toList()

    private fun checkRequiredUrls(mobProxy: MobProxy): InvalidCause? {
        val host = mobProxy.host
        val baseUrl = mobProxy.baseUrl
        if (host.isBlank() || baseUrl.isBlank()) return InvalidCause.UrlParsingFailed
        return findInvalidCause(host, baseUrl)
    }

    private fun checkOptionalUrls(mobProxy: MobProxy): InvalidCause? {
        val hostIp = mobProxy.hostIp
        val baseUrlIp = mobProxy.baseUrlIp
        // With both IP fields absent, the proxy has no IP variant and passes; exactly one set is a
        // parsing failure.
        if (hostIp.isNullOrBlank() && baseUrlIp.isNullOrBlank()) return null
        if (hostIp.isNullOrBlank() || baseUrlIp.isNullOrBlank()) return InvalidCause.UrlParsingFailed
        return findInvalidCause(hostIp, baseUrlIp)
    }

    private fun findInvalidCause(host: String, baseUrl: String): InvalidCause? {
        val hostParts = factory.createApiForHost(host) ?: return InvalidCause.UrlParsingFailed
        val baseUrlParts = factory.createApi(baseUrl) ?: return InvalidCause.UrlParsingFailed
        // Example: host a.com with base URL b.com/api yields DifferentHosts.
        if (hostParts.host != baseUrlParts.host) return InvalidCause.DifferentHosts
        if (baseUrlParts.query.isNotEmpty()) return InvalidCause.AdditionalQuery
        return null
    }

    enum class InvalidCause {
        UrlParsingFailed,
        DifferentHosts,
        AdditionalQuery
    }
}
