/*
 * Builds OkHttp GET and POST requests aimed at a proxy's host and runs calls from coroutines.
 */
package unnamed

import com.yandex.mob.api.model.ProxyInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

private fun buildUrl(
    proxy: ProxyInfo,
    queryParams: MobQuery,
    path: String
): HttpUrl =
    HttpUrl.Builder().apply {
        // The scheme is always https, and the host comes from the proxy.
        scheme("https")
        host(proxy.proxy.host)
        // addPathSegments splits the path on slashes, so "a/b" becomes two segments.
        addPathSegments(path)
        // Parameters are added in list order, and a repeated name adds a second value rather than
        // replacing the first.
        queryParams.params.forEach { addQueryParameter(it.first, it.second) }
    }.build()

/**
 * execute() blocks the calling thread. If the coroutine is cancelled as it resumes, the response
 * is closed and the call is cancelled.
 */
internal suspend fun Call.executeAwait(): Response =
    suspendCancellableCoroutine { cont ->
        cont.resume(execute()) { _, response, _ ->
            response.close()
            this.cancel()
        }
    }

internal fun buildGetRequest(
    proxy: ProxyInfo,
    path: String,
    queryParams: MobQuery,
    headers: HeaderMap
): Request =
    Request.Builder().apply {
        get()
        url(buildUrl(proxy, queryParams, path))
        // Each request is tagged with the address resolved from the proxy.
        tag(HostAddress(ProxyAddresses.resolve(proxy)))
        // This call replaces every header already set on the builder with the given map.
        this.headers(headers.map.toHeaders())
    }.build()

internal fun buildPostRequest(
    proxy: ProxyInfo,
    path: String,
    queryParams: MobQuery,
    headers: HeaderMap,
    body: RequestBody
): Request =
    Request.Builder().apply {
        // Differs from the GET builder only in the method and body; the URL, tag and headers are
        // built the same way.
        post(body)
        url(buildUrl(proxy, queryParams, path))
        tag(HostAddress(ProxyAddresses.resolve(proxy)))
        this.headers(headers.map.toHeaders())
    }.build()
