/*
 * Adapts the shared history loader to threads by overriding its stat name and its request builder;
 * the constructor passes every dependency unchanged to HistoryLoader.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.proto.ChatDataFilter
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.DebugSettingsStore
import unnamed.LazyProvider
import unnamed.NoBootstrapToggle
import unnamed.PerformanceStats
import unnamed.MessengerConnection

class ThreadsHistoryLoader(
    cacheStorage: CacheStorage,
    socketConnection: LazyProvider<MessengerConnection>,
    performanceStatAccumulator: LazyProvider<PerformanceStats>,
    debugFeatures: DebugSettingsStore,
    noBootstrapFeatureToggle: LazyProvider<NoBootstrapToggle>
) : HistoryLoader(
    cacheStorage,
    socketConnection,
    performanceStatAccumulator,
    debugFeatures,
    noBootstrapFeatureToggle
) {

    /**
     * Fixed stat name that replaces the base class's value for this loader.
     */
    override val historyStatName: String = "time2history4threads"

    /**
     * Builds a new request on each call, so callers never share or mutate one instance.
     */
    override fun createHistoryRequest(minChatVersion: Long): HistoryRequest {
        val request = HistoryRequest()
        // Only limit, threads and filter are set; every other request field keeps its default.
        request.limit = 1
        request.threads = true
        // The filter is attached as a freshly constructed ChatDataFilter rather than left unset.
        request.filter = ChatDataFilter()
        return request
    }

}
