/*
 * Posts a batch of location requests as JSON to a configured endpoint and maps the reply into a
 * map of location fixes. The request data becomes an API model stamped with
 * SystemClock.elapsedRealtime and is serialized with Gson. It is then sent with a blocking OkHttp
 * call inside Single.fromCallable, so nothing runs until subscription and the work happens on the
 * subscribing scheduler. Failed calls and bad responses yield an empty map rather than an error.
 */
package unnamed

import io.reactivex.Single

import android.net.Uri
import android.os.SystemClock
import com.google.gson.Gson
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsBatchResponseApiModel

internal class LbsBatchRepository(
    private val lazyOkHttpClient: Lazy<OkHttpClient>,
    private val lazyGson: Lazy<Gson>,
    private val sdkLogger: Logger
) {

    /**
     * Both getters read lazily, so Gson and OkHttpClient are created only on the first fetch.
     */
    private val gson: Gson get() = lazyGson.value
    private val client: OkHttpClient get() = lazyOkHttpClient.value

    fun fetchBatch(data: Map<String, LbsRequestData>, config: NativeRequestConfig.NativeRequests): Single<Map<String, LbsLocationFix>> {
        return Single.fromCallable {
            // Map.plus lets this Content-Type override one already in config.headers.
            val headers = config.headers.plus(mapOf("Content-Type" to "application/json"))

            val url = Uri.parse(config.url)

            // Only the scheme, host and path segments of config.url are used; query parameters
            // come from config.query.
            val httpUrl = HttpUrl.Builder()
                .scheme(url.scheme.orEmpty())
                .host(url.host.orEmpty())
                .addPathSegments(url.pathSegments.joinToString("/"))
                .apply {
                    for ((key, value) in config.query) {
                        addQueryParameter(key, value)
                    }
                }
                .build()

            val stubBatch = LbsRequestMapper.toLbsBatchRequestApiModel(
                data,
                SystemClock.elapsedRealtime()
            )
            val body = gson.toJson(stubBatch)
            val httpBody = body.toRequestBody("application/json".toMediaType())

            // Only failures from here on become an empty map; a bad URL or a serialization error
            // reaches the subscriber as an error.
            try {
                val httpRequest = Request.Builder()
                    .url(httpUrl)
                    .headers(headers.toHeaders())
                    .post(httpBody)
                    .build()

                val httpResponse = client.newCall(httpRequest)
                    .execute()

                // Any code other than 200, including other 2xx codes, throws and lands in the
                // catch below.
                if (httpResponse.code != 200) {
                    throw IllegalStateException("Error on lbs_batch code=${httpResponse.code}, body=${httpResponse.body?.string()}")
                }
                val batchResponse = httpResponse.body?.string()?.let {
                    parseBatchResponse(it)
                }
                return@fromCallable batchResponse?.let {
                    BatchResponseMapper.toLbsBatchDataMap(it)
                } ?: emptyMap()
            } catch (e: Exception) {
                sdkLogger.error("LbsInput", e)
                return@fromCallable emptyMap<String, LbsLocationFix>()
            }
        }
    }

    private fun parseBatchResponse(responseString: String): LbsBatchResponseApiModel? {
        return gson.fromJson(responseString, LbsBatchResponseApiModel::class.java)
    }
}
