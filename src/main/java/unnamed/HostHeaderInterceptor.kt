package unnamed

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a `Host` header to the request if host set in tag is different to
 * the one in the url. URI to resolve is built with the host in the tag.
 */
class HostHeaderInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a HostAddress tag pass through unchanged.
        val hostAddress = request.tag() as? HostAddress ?: return chain.proceed(request)
        if (hostAddress.host == request.url.host) return chain.proceed(request)

        val originalUrl = request.url
        val url = originalUrl
            .newBuilder()
            .host(hostAddress.host)
            .build()

        // The connection goes to the tagged host while Host keeps the URL's own. For example, URL
        // host h1 with tag host h2 connects to h2 and sends Host: h1.
        val updatedRequest = request.newBuilder()
            .url(url)
            .header("Host", originalUrl.host)
            .build()
        return chain.proceed(updatedRequest)
    }

}
