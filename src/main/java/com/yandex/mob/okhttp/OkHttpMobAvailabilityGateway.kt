/*
 * Pings the given proxy's ping path on the IO dispatcher and maps the outcome to MobPing. Only a
 * response whose code OkHttp counts as successful (200–299) gives Available.
 */
package com.yandex.mob.okhttp

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.network.MobPing
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.HeaderMap
import unnamed.HttpClientSupplier
import unnamed.MobPaths
import unnamed.MobPingService
import unnamed.MobQuery
import unnamed.buildGetRequest
import unnamed.executeAwait

/**
 * Pings a proxy: available when the ping answers with a success code.
 */
class OkHttpMobAvailabilityGateway(
    private val httpClientProvider: HttpClientSupplier,
    private val ioDispatcher: CoroutineDispatcher,
) : MobPingService {
    override suspend fun requestMobPing(query: MobQuery, headers: HeaderMap, mobSelectedProxy: ProxyInfo): MobPing =
        withContext(ioDispatcher) {
            try {
                // use closes the response once its status has been read; the body is never
                // consumed.
                httpClientProvider.get().newCall(buildGetRequest(mobSelectedProxy, MobPaths.PING, query, headers))
                    .executeAwait().use { if (it.isSuccessful) MobPing.Available else MobPing.Unavailable }
            } catch (e: Exception) {
                // Errors in building or sending the request also end as Unavailable instead of
                // propagating.
                MobPing.Unavailable
            }
        }
}
