package com.yandex.xplat.common

import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.HttpNetwork
import unnamed.HttpRequest
import unnamed.ItemCodec
import unnamed.Promise
import unnamed.RequestInterceptor
import unnamed.anyToString

enum class NetworkMethod {
    get, post;

    /** The HTTP method's name as it goes on the wire ("GET", "POST"). */
    fun raw(): String = name.uppercase()
}

/** How a request's params travel: as a JSON body or as a url-encoded form. */
enum class RequestEncodingKind { json, url }

/**
 * The HTTP transport: sends a request to baseUrl + targetPath on a worker thread and answers the
 * parsed JSON reply. A reply other than 2xx is an error carrying the HTTP code.
 */
class DefaultNetwork(
    private val baseUrlProvider: () -> URL,
    private val serializer: ItemCodec,
    private val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build(),
    private val onRequestFinished: ((path: String, isSuccess: Boolean, xRequestId: String?, traceparent: String?) -> Unit)? = null,
) : HttpNetwork {
    constructor(
        baseUrl: URL,
        serializer: ItemCodec,
        client: OkHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build(),
        onRequestFinished: ((path: String, isSuccess: Boolean, xRequestId: String?, traceparent: String?) -> Unit)? = null,
    ) : this({ baseUrl }, serializer, client, onRequestFinished)

    /**
     * A network built from a NetworkConfig: the configurer shapes the client, the interceptors join it;
     * each finished request is reported with its path, success, the reply's request id and the trace header.
     */
    constructor(
        baseUrl: URL,
        config: unnamed.NetworkConfig,
        serializer: ItemCodec,
        onRequestFinished: (path: String, isSuccess: Boolean, xRequestId: String?, traceparent: String?) -> Unit,
    ) : this({ baseUrl }, serializer, clientOf(config), onRequestFinished)

    /** The same, with a base URL asked for again at each request (a backend whose host may change between calls). */
    constructor(
        baseUrlProvider: () -> URL,
        config: unnamed.NetworkConfig,
        serializer: ItemCodec,
        onRequestFinished: (path: String, isSuccess: Boolean, xRequestId: String?, traceparent: String?) -> Unit,
    ) : this(baseUrlProvider, serializer, clientOf(config), onRequestFinished)

    override fun execute(request: HttpRequest): Promise<JsonItem> {
        val result = KromiseImpl<JsonItem>()
        executor.execute {
            var reported = false
            try {
                val base = baseUrlProvider().toString().trimEnd('/') + "/" + request.targetPath().trimStart('/')
                val url = base.toHttpUrl().newBuilder()
                request.urlExtra().asMapOfItems().forEach { (k, v) -> url.addQueryParameter(k, plain(v)) }
                val builder = Request.Builder()
                request.headersExtra().asMapOfItems().forEach { (k, v) -> builder.header(k, plain(v)) }
                if (request.method() == NetworkMethod.get) {
                    request.params().asMapOfItems().forEach { (k, v) -> url.addQueryParameter(k, plain(v)) }
                    builder.get()
                } else {
                    // The body as the first commit's RequestBodyFactory builds it for the request's encoding.
                    val content = unnamed.RequestBodyFactory.createRequestBody(serializer, unnamed.RequestEncoding(request.encoding()), request.method(), request.params())
                    content.queryParams.forEach { (k, v) -> v.anyToString()?.let { url.addQueryParameter(k, it) } }
                    builder.post(content.body ?: ByteArray(0).toRequestBody())
                }
                val sent = builder.url(url.build()).build()
                client.newCall(sent).execute().use { response ->
                    onRequestFinished?.invoke(request.targetPath(), response.isSuccessful, response.header("X-Request-Id"), sent.header("traceparent"))
                    reported = true
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        result.reject(NetworkError(response.code, text))
                    } else {
                        val parsed = serializer.parse(text.ifEmpty { "{}" })
                        if (parsed.isError()) result.reject(parsed.getError()) else result.resolve(parsed.getValue())
                    }
                }
            } catch (e: YSError) {
                result.reject(e)
            } catch (e: Exception) {
                if (!reported) onRequestFinished?.invoke(request.targetPath(), false, null, null)
                result.reject(YSError("Network failure: ${e.message}"))
            }
        }
        return result
    }

    private fun plain(item: JsonItem): String = when (item) {
        is unnamed.JsonStringItem -> item.value
        else -> item.toJsonString()
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()

        fun clientOf(config: unnamed.NetworkConfig): OkHttpClient {
            var builder = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            config.sslContextCreator?.let { builder = it.configure(builder) }
            config.interceptors.forEach { builder.addInterceptor(it) }
            return builder.build()
        }
    }
}

/** An HTTP reply other than 2xx, with its code and body. */
class NetworkError(val code: Int, val body: String) : YSError("HTTP $code: $body")

/** The JSON text codec for network bodies. */
class JsonSerializer : ItemCodec {
    override fun parse(item: String): unnamed.FileResult<JsonItem> = parseJsonItem(item)
    override fun serialize(item: JsonItem): unnamed.FileResult<String> = unnamed.FileResult(item.toJsonString(), null)
}

/** Runs each request through the interceptors in order, then sends it. */
class NetworkIntermediate(private val network: HttpNetwork, private val interceptors: List<RequestInterceptor>) : HttpNetwork {
    override fun execute(request: HttpRequest): Promise<JsonItem> {
        var chain: Promise<HttpRequest> = resolve(request)
        for (interceptor in interceptors) {
            chain = chain.flatMap { interceptor.intercept(it) }
        }
        return chain.flatMap { network.execute(it) }
    }
}
