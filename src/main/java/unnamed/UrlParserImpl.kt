/*
 * Parses a base URL, or a bare host with an https scheme added, into protocol, host and query
 * parts, yielding null when parsing fails.
 */
package unnamed

import java.net.URI
import java.net.URL

internal class UrlParserImpl: ApiClientFactory {

    override fun createApi(baseUrl: String): UrlParts? = baseUrl.toURLOrNull()?.toUrlParts()

    private fun String.toURLOrNull(): URL? =
        try {
            URI(this).toURL()
        } catch (e: Exception) {
            null
        }

    override fun createApiForHost(host: String): UrlParts? = "https://$host".toURLOrNull()?.toUrlParts()

    /**
     * Missing parts become empty strings.
     */
    private fun URL.toUrlParts() = UrlParts(protocol.orEmpty(), host.orEmpty(), query.orEmpty())

    companion object
}
