/*
 * Sends the Mob server's notification poll (GET) and config request (POST with a JSON body) on the
 * IO dispatcher. The caller's listener parses notification responses. Config responses are parsed
 * by a listener built from MobConfig's serializer. Any exception while building, sending or
 * parsing becomes a FailureState, which is the state the retry processor answers with a second
 * attempt.
 */
package com.yandex.mob.okhttp

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.ProxyInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DataGateway
import unnamed.FailureState
import unnamed.HeaderMap
import unnamed.HttpClientSupplier
import unnamed.MobLoadState
import unnamed.MobConfigParams
import unnamed.MobPaths
import unnamed.MobQuery
import unnamed.MobResponseListener
import unnamed.buildGetRequest
import unnamed.buildPostRequest
import unnamed.executeAwait
import unnamed.json

/**
 * The Mob server's notifications (GET) and config (POST of the config params) over OkHttp; a
 * request that fails to complete is a FailureState.
 */
class OkHttpMobDataGateway(
    private val httpClientProvider: HttpClientSupplier,
    private val ioDispatcher: CoroutineDispatcher,
) : DataGateway {
    override suspend fun <T> request(
        proxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        listener: MobResponseListener<T>,
    ): MobLoadState<T> = withContext(ioDispatcher) {
        try {
            // use closes the response after the listener has parsed it, even if parsing throws.
            httpClientProvider.get().newCall(buildGetRequest(proxy, MobPaths.NOTIFICATIONS, query, headers))
                .executeAwait().use { listener.parse(it) }
        } catch (e: Exception) {
            FailureState(e)
        }
    }

    /**
     * Unlike request, the parser is fixed here, so callers always get a MobConfig load state.
     */
    override suspend fun requestConfig(
        proxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        params: MobConfigParams,
    ): MobLoadState<MobConfig> = withContext(ioDispatcher) {
        try {
            // The params are encoded with the shared json instance and sent as the body.
            val body = json.encodeToString(MobConfigParams.serializer(), params).toRequestBody(JSON)
            httpClientProvider.get().newCall(buildPostRequest(proxy, MobPaths.CONFIG, query, headers, body))
                .executeAwait().use { MobResponseListener(MobConfig.MobConfigSerializer).parse(it) }
        } catch (e: Exception) {
            // Serialization failures end here too, as a FailureState.
            FailureState(e)
        }
    }

    private companion object {
        /**
         * Built once per class and reused for every config body.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
