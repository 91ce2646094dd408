package unnamed

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source

/**
 * Отсекает тело ответа, если он больше заданного предела.
 *
 * Для того, чтобы отсечь тело ответа, должен быть выставлен заголовок [HEADER].
 * В этом случае, если тело ответа оказалось больше лимита, тело будет отсечено.
 */
class ResponseSizeLimitInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The header only instructs this interceptor, so it is stripped before the request goes
        // out; the limit is read from the original request.
        val requestWithoutMaxSizeHeader = request.newBuilder()
            .removeHeader(HEADER)
            .build()
        val response = chain.proceed(requestWithoutMaxSizeHeader)

        val responseBody = response.body!!
        // Only the first header value counts. A missing or non-numeric value leaves the response
        // as is.
        val clippedBody = request
            .headers(HEADER)
            .firstOrNull()
            ?.toLongOrNull()
            ?.let { maxContentLength ->
                val contentType = responseBody.contentType()
                // The original reported length is passed through, not the limit.
                val contentLength = responseBody.contentLength()
                val stream = responseBody.byteStream()
                val streamClippedByMaxContentLength = LimitedInputStream(stream, maxContentLength)

                return response.newBuilder()
                    .body(
                        streamClippedByMaxContentLength.source().buffer().asResponseBody(
                            contentType,
                            contentLength,
                        )
                    )
                    .build()
            }

        return clippedBody ?: response
    }

    companion object {
        private const val HEADER = "Max-Size"
    }
}
