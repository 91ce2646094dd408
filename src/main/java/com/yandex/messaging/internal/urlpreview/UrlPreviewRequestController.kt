/*
 * Fetches link previews from the authorized API and caches successful responses by URL string in a
 * 1000-entry LRU cache, separate from any cache held by callers.
 */
package com.yandex.messaging.internal.urlpreview

import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getUrlPreview
import unnamed.CoroutineDispatchers
import androidx.collection.LruCache as LruCache2
import com.yandex.quark.utils.getOrNull

class UrlPreviewRequestController(
    private val apiCalls: AuthorizedApiCalls,
    private val dispatchers: CoroutineDispatchers
) {

    private val responseCache = LruCache2<String, GetUrlPreviewResponse>(1000)

    /**
     * Returns the cached response for the URL, otherwise requests it and caches a received response.
     */
    suspend fun requestUrlPreview(params: GetUrlPreviewRequestParam): GetUrlPreviewResponse? {
        responseCache.get(params.url)?.let { return it }

        // A failed result becomes null through getOrNull and is not cached, so the next request
        // for that URL calls the API again.
        return apiCalls.getUrlPreview(dispatchers.ioDispatcher(), params).let { response ->
            response.getOrNull()?.also { responseCache.put(params.url, it) }
        }
    }
}
