/*
 * Produces a link preview for a message when previews are enabled. It serves a result from an LRU
 * cache keyed by the whole params when possible. Otherwise, on the IO dispatcher, it takes the
 * explicit URL or extracts one from the text and asks the user component's request controller.
 * Non-empty results are cached only for cacheable params. An empty response is returned when
 * previews are disabled, no URL is found or the controller yields null.
 */
package com.yandex.messaging.internal.urlpreview

import com.yandex.messaging.core.net.entities.GetUrlPreviewRequestParam
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.LinkDetector
import androidx.collection.LruCache as LruCache2
import unnamed.PatternMatcher
import unnamed.UrlPatterns
import unnamed.UrlPreviewParams
import java.util.Locale

internal class GetUrlPreviewUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentBinder
) : SimpleUseCase<UrlPreviewParams, GetUrlPreviewResponse>(dispatchers.defaultDispatcher()) {

    private val ioContext = dispatchers.ioDispatcher()
    /**
     * Holds up to 1000 previews; the least recently used entry is evicted first.
     */
    private val urlPreviewCache = LruCache2<UrlPreviewParams, GetUrlPreviewResponse>(1000)

    private suspend fun getUrlPreviewInternal(request: UrlPreviewParams): GetUrlPreviewResponse {
        // An explicit URL wins over one found in the text.
        val url = request.url() ?: extractUrl(request.text()) ?: return GetUrlPreviewResponse.Companion.empty()
        // Suspends until the user component is available.
        return userScopeBridge.awaitUserComponent()
            .urlPreviewRequestController()
            .requestUrlPreview(
                GetUrlPreviewRequestParam(
                    url,
                    "full"
                )
            )
            ?: GetUrlPreviewResponse.Companion.empty()
    }

    // Falls back to the first token separated by whitespace or parentheses that looks like a web address.
    private fun extractUrl(text: String): String? {
        // run reaches this through withContext(ioContext), which satisfies this assertion.
        dispatchers.assertIoThread()
        LinkDetector().findLink(text)?.let {
            return it
        }

        // Tokens are tested in order and the first match is returned in its original case, since
        // lowercasing is used only for matching; forEach yields Unit, which the let turns into
        // null when nothing matches.
        return text.split("[\\s()]+".toRegex()).forEach {
            if (PatternMatcher.matches(UrlPatterns.instance.webUrl(), it.lowercase(Locale.getDefault()))) {
                return it
            }
        }.let { null }
    }

    override suspend fun run(params: UrlPreviewParams): GetUrlPreviewResponse {
        if (params.isEnabled()) {
            urlPreviewCache.get(params)?.let { return it }

            return withContext(ioContext) {
                getUrlPreviewInternal(params)
            }.also { previewFromServer ->
                if (params.isCacheable() && previewFromServer != GetUrlPreviewResponse.Companion.empty()) {
                    urlPreviewCache.put(params, previewFromServer)
                }
            }
        }
        return GetUrlPreviewResponse.Companion.empty()
    }

}
