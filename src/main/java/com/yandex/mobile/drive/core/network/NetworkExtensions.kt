/*
 * Turns request paths into OkHttp URLs and OkHttp responses into Result values, all JSON going
 * through one shared Moshi instance. A caller builds the URL with buildUrl and passes the received
 * Response to toResult. On failure the body is decompressed when the header asks for it, parsed as
 * a ResponseError and reported to analytics before the HttpError is returned. decompressedBody and
 * toErrorResult are public, so a caller can also run those steps itself.
 */
package com.yandex.mobile.drive.core.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okio.BufferedSource
import okio.Source
import okio.buffer
import unnamed.Analytics
import unnamed.ConnectionConfig
import unnamed.CustomJsonValue
import unnamed.CustomJsonValueAdapter
import unnamed.DecompressingSource
import unnamed.GeoPoint2
import unnamed.NetworkResponse

object NetworkExtensions {

    /**
     * A string not starting with "http" (which also covers "https") is treated as a path and
     * prefixed with config.host. Inside the with block, this is the combined URL while
     * this@buildUrl is still the original argument. toHttpUrl throws IllegalArgumentException if
     * the result is not a valid URL.
     */
    fun String.buildUrl(
        config: ConnectionConfig,
        params: Map<String, String> = emptyMap(),
    ): HttpUrl = with(
        if (!startsWith("http")) {
            config.host + this
        } else {
            this
        }
    ) {
        val builder = toHttpUrl().newBuilder()
        // Caller params come first, so a path with param a=1 and extra b=2 ends with ?a=1&b=2.
        params.forEach {
            builder.addQueryParameter(it.key, it.value)
        }
        // Extra parameters only go to relative urls that were prefixed with the host
        if (!this@buildUrl.startsWith("http")) {
            config.extraUrlParameters.forEach { (key, value) ->
                builder.addQueryParameter(key, value)
            }
        }
        builder.build()
    }

    private fun createMoshi(): Moshi = Moshi.Builder()
        .add(CustomJsonValue::class.java, CustomJsonValueAdapter())
        .add(Point::class.java, MapkitPointJsonAdapter())
        .add(GeoPoint2::class.java, PointJsonAdapter())
        .add(Polyline::class.java, StringToPolylineJsonAdapter())
        .add(Polygon::class.java, StringToPolygonJsonAdapter())
        .build()

    /**
     * Kotlin's lazy is synchronized by default, so the adapters are registered once and every
     * caller shares that instance.
     */
    private val moshiLazy = lazy { createMoshi() }
    val moshi: Moshi by moshiLazy

    /*
     * Responses compressed with the custom algorithm are marked by this header.
     */
    private fun Response.isCustomCompressionEnabled() =
        headers["Use-Custom-Compression"]?.toBoolean() ?: false

    /**
     * Sends one event per failed response. The duration is truncated to whole seconds, so 1999 ms
     * reports 1. An unparsed error sends an empty message with no_internet true.
     */
    private fun reportResponseError(
        response: NetworkResponse,
        error: ResponseError?,
    ) {
        Analytics.reporter.reportEvent(
            "response_error",
            hashMapOf(
                "url" to response.url,
                "http_code" to response.httpCode,
                "response_time" to TimeUnit.MILLISECONDS.toSeconds(
                    response.endMillis - response.startMillis,
                ),
                "error_message" to (error?.details?.uiMessage ?: ""),
                "no_internet" to (error == null),
            )
        )
    }

    /**
     * Тело ответа; при кастомной компрессии оно декомпрессится здесь.
     */
    fun Response.decompressedBody(): Source {
        val responseBody = body ?: throw IllegalArgumentException("only response from NetworkClient should be used")
        // toBoolean is true only for "true" ignoring case, and a missing header gives false, so
        // the raw source is returned.
        val customCompressionEnabled = isCustomCompressionEnabled()
        val source = responseBody.source()
        return if (customCompressionEnabled) {
            DecompressingSource(source)
        } else {
            source
        }
    }

    /**
     * Reads the whole error body from decompressed. Mismatched or malformed JSON gives a null
     * error, while other failures such as I/O errors still propagate.
     */
    fun Response.toErrorResult(decompressed: BufferedSource): Result.Failure.HttpError {
        val error: ResponseError? = try {
            moshi.adapter(ResponseError::class.java).fromJson(JsonReader.of(decompressed))
        } catch (e: JsonDataException) { /* do nothing */
            null
        } catch (e: JsonEncodingException) { /* do nothing */
            null
        }
        val result = toNetworkResponse()
        reportResponseError(result, error)
        return Result.Failure.HttpError(
            error = error,
            response = result
        )
    }

    /**
     * A success closes the response without reading the body, since Unit carries no data, and then
     * builds the NetworkResponse from the status, URL and timing alone.
     */
    fun Response.toResult(): Result<Unit> {
        return if (isSuccessful) {
            close()
            Result.Success(
                data = Unit,
                response = toNetworkResponse()
            )
        } else {
            // use closes the response after the error body is read, even when parsing throws.
            use {
                val decompressed = decompressedBody().buffer()
                toErrorResult(decompressed)
            }
        }
    }

    fun Response.toNetworkResponse(): NetworkResponse =
        NetworkResponse(
            httpCode = code,
            url = request.url.toString(),
            startMillis = sentRequestAtMillis,
            endMillis = receivedResponseAtMillis
        )
}
