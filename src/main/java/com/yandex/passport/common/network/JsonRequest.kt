/*
 * Builds a POST request with a JSON body. contentProvider is called only when build() runs, so the
 * body reflects the state at that moment.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

class JsonRequest(
    baseUrl: String,
    private val contentProvider: () -> String
) : BaseRequest(baseUrl) {

    private val mediaType =
        "application/json; charset=utf-8".toMediaType()

    private val contentType = "application/json; charset=utf-8"

    override fun build(): Request {
        getHeadersBuilder().url(getUrlBuilder().build())
        getHeadersBuilder().post(buildBody())
        // addHeader appends, so any earlier content-type stays alongside this one.
        getHeadersBuilder().addHeader("content-type", contentType)
        return getHeadersBuilder().build()
    }

    private fun buildBody(): RequestBody =
        RequestBody.create(mediaType, contentProvider())

}
