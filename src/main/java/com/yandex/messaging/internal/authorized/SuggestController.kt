/*
 * Fetches user suggestions on the IO dispatcher: it normalizes the query, caches every returned
 * user, then returns their ids.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getSuggest
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.quark.utils.getOrElse
import java.io.IOException
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers

class SuggestController(
    private val apiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val chatScopeHolder: ChatScopeHolder
) {

    /**
     * Returns null when the call gives no response, and throws IOException carrying the error code
     * when the call fails.
     */
    suspend fun getSuggest(suggestQuery: GetSuggestParam): List<String>? = withContext(dispatchers.io) {
        suggestQuery.query?.let {
            // Rewrites the caller's param in place, so it keeps the normalized query afterward; a
            // null query is left as is.
            suggestQuery.query = cacheStorage.normalizeQuery(it)
        }

        val response = apiCalls.getSuggest(coroutineContext, suggestQuery).getOrElse { throw IOException("suggest failed: ${it.code}") } ?: return@withContext null

        val users = response.users

        // Save the suggested users to the local cache before returning their ids
        cacheStorage.createMessageCacheUpdater().use { updater ->
            for (user in users.orEmpty()) {
                updater.updateUser(user)
            }

            // Flushes inside use, before the updater is closed.
            updater.flushUpdates()
        }

        // A null users list yields null, while an empty list yields an empty list.
        users?.map { user ->
            user.userId
        }
    }
}
