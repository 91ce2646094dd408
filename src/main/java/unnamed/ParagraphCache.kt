/*
 * Caches text layout results keyed by their layout input in an LRU cache that holds at most
 * capacity entries.
 */
package unnamed

import androidx.collection.LruCache
import androidx.compose.ui.text.TextLayoutResult

import androidx.compose.ui.text.TextLayoutInput

internal class ParagraphCache(capacity: Int) {
    private val cache = LruCache<LayoutCacheKey, TextLayoutResult>(capacity)

    fun get(params: TextLayoutInput): TextLayoutResult? {
        // A hit whose fonts have gone stale is treated as a miss, but it stays in the cache until
        // it is replaced or evicted.
        val stub = cache.get(LayoutCacheKey(params)) ?: return null
        // Cached layouts built with stale resolved fonts are not reused
        return stub.takeUnless { it.multiParagraph.intrinsics.hasStaleResolvedFonts }
    }

    fun put(params: TextLayoutInput, result: TextLayoutResult) = cache.put(LayoutCacheKey(params), result)
}
