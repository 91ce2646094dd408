/*
 * Posts the acknowledgement params as JSON to the notify path through the given proxy, on the IO
 * dispatcher. There are three outcomes: a MobApiResponse of Unit with the response headers, a
 * MobApiError with code, message and headers, or a FailureState when an exception is thrown.
 */
package com.yandex.mob.okhttp

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.params.MobRemoteNotificationNotifyParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiRequestService
import unnamed.FailureState
import unnamed.HeaderMap
import unnamed.HttpClientSupplier
import unnamed.MobLoadState
import unnamed.MobApiError
import unnamed.MobApiResponse
import unnamed.MobPaths
import unnamed.MobQuery
import unnamed.buildPostRequest
import unnamed.executeAwait
import unnamed.json
import unnamed.reader

/**
 * Acknowledges a handled Mob push to the server.
 */
class OkHttpMobRemoteNotificationsGateway(
    private val httpClientProvider: HttpClientSupplier,
    private val ioDispatcher: CoroutineDispatcher,
) : ApiRequestService {
    override suspend fun send(
        mobSelectedProxy: ProxyInfo,
        query: MobQuery,
        headers: HeaderMap,
        body: MobRemoteNotificationNotifyParams,
    ): MobLoadState<Unit> = withContext(ioDispatcher) {
        try {
            // The media type is parsed on each call here rather than kept as a constant.
            val requestBody = json.encodeToString(MobRemoteNotificationNotifyParams.serializer(), body)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            httpClientProvider.get().newCall(buildPostRequest(mobSelectedProxy, MobPaths.NOTIFY, query, headers, requestBody))
                .executeAwait().use {
                    // Only the status line and headers are used. For example, a 404 answer becomes
                    // MobApiError(404, its message, its headers).
                    if (it.isSuccessful) MobApiResponse(Unit, it.headers.reader()) else MobApiError(it.code, it.message, it.headers.reader())
                }
        } catch (e: Exception) {
            // Encoding, network and header-reading errors all end as FailureState.
            FailureState(e)
        }
    }
}
