/*
 * Formats an HTTP/1.1 request line; plain-HTTP requests through an HTTP proxy use the full URL as
 * the target, and all others use the encoded path and query.
 */
package unnamed

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Request

object RequestLineBuilder {

    private fun shouldUseAbsoluteUrl(request: Request, proxyType: Proxy.Type): Boolean {
        return !request.isHttps && proxyType == Proxy.Type.HTTP
    }

    fun buildRequestLine(request: Request, proxyType: Proxy.Type): String {
        return buildString {
            append(request.method)
            append(' ')
            if (shouldUseAbsoluteUrl(request, proxyType)) {
                append(request.url)
            } else {
                append(getPathWithQuery(request.url))
            }
            append(" HTTP/1.1")
        }
    }

    fun getPathWithQuery(url: HttpUrl): String = buildString {
        append(url.encodedPath)
        // Path /a with query b=1 gives /a?b=1; with no query, no '?' is appended.
        url.encodedQuery?.let { query ->
            append('?')
            append(query)
        }
    }

}
