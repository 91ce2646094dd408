/*
 * Pages a message's reactions keyed by their timestamp. The initial load starts at Long.MAX_VALUE,
 * each earlier page starts one below the given key, and loadAfter always answers with an empty
 * page. Every load resolves the chat component through the user component binder and sends a
 * list-reactions request, and that request's callback delivers the page. Each load's cancellable
 * is kept so close can cancel all of them.
 */
package unnamed

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.paging.ItemDataSource

internal class ReactionsDataSource(
    internal val messageRef: ServerMessageRef, private val userScopeBridge: UserComponentBinder
) : ItemDataSource<Long, Reaction> {

    private val activeRequests = mutableListOf<CancellableCall>()

    override fun close() {
        for (request in activeRequests) {
            request.cancel()
        }
    }

    override fun getKey(item: Reaction): Long {
        return item.timestamp
    }

    override fun loadBefore(
            key: Long,
            loadSize: Int,
            callback: ItemDataSource.Callback<Reaction>
    ) {
        // Subtracting 1 starts the page just below the given item: key 1700 requests from 1699.
        // loadSize is ignored, and PAGE_SIZE applies instead.
        loadPageAt(key - 1, callback)
    }

    override fun loadAfter(
            key: Long,
            loadSize: Int,
            callback: ItemDataSource.Callback<Reaction>
    ) {
        callback.onResult(ItemDataSource.Page.empty())
    }

    override fun loadInitial(callback: ItemDataSource.Callback<Reaction>) {
        loadPageAt(Long.MAX_VALUE, callback)
    }

    private fun loadPageAt(
            timestamp: Long,
            callback: ItemDataSource.Callback<Reaction>
    ) {
        // Inside the binder's callback, a null chatId or a missing chat component throws instead
        // of sending the request.
        activeRequests += userScopeBridge.createCancellable {
            val request = it.chatScopeHolder.getComponentById(
                messageRef.chatId ?: throw NullPointerException("chatId must be initialized")
            ) ?: error("chat component must be initialized")
            val holder = ReactionsRequestCallback(
                this,
                request,
                timestamp,
                callback
            )

            it.socketConnection.sendListReactionsRequest(holder)
        }
    }

    companion object {
        /**
         * Used as the request limit and, in ReactionsRequestCallback, to decide hasNext.
         */
        const val PAGE_SIZE = 50
    }
}
