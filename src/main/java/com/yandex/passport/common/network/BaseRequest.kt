/*
 * Builds an OkHttp request step by step. Headers go into one Request.Builder, which starts with a
 * User-Agent, while the path and query go into an HttpUrl.Builder. build() joins the two. Null
 * header or query values are skipped rather than added.
 */
package com.yandex.passport.common.network

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.UserAgentProvider
import okhttp3.HttpUrl
import okhttp3.Request

open class BaseRequest(baseUrl: String) {

    private val headersBuilder: Request.Builder = Request.Builder()
        .header("User-Agent", UserAgentProvider.getUserAgent())
    private val urlBuilder: HttpUrl.Builder = UrlUtils.toHttpUrlBuilder(baseUrl)

    protected fun getHeadersBuilder() = headersBuilder
    protected fun getUrlBuilder() = urlBuilder

    open fun build(): Request {
        headersBuilder.url(urlBuilder.build())
        return headersBuilder.build()
    }

    /**
     * header() replaces any earlier value for that name, including the User-Agent.
     */
    fun addHeader(name: String, value: String?) {
        value?.let { headersBuilder.header(name, it) }
    }

    fun addPath(path: String) {
        // A leading slash is removed, so "/a/b" adds the segments a and b.
        val subPath = if (path.startsWith("/")) {
            path.substring(1)
        } else {
            path
        }
        urlBuilder.addPathSegments(subPath)
    }

    fun addQueryParameter(name: String, value: String?) {
        value?.let { urlBuilder.addQueryParameter(name, it) }
    }

    fun addQueryParameters(map: Map<String, String>) {
        map.forEach { (name, value) -> addQueryParameter(name, value) }
    }
}
